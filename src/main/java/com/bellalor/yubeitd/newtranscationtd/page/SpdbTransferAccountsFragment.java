/*
 * Hosts a three-page ViewPager of transfer-in, transfer-out and transfer-records fragments under a
 * balance header with refresh, recharge and withdraw controls. The balance is fetched through
 * events: loadData shows a progress dialog and posts a balance request on the default EventBus,
 * and handleSpdbGetBalanceEvent later hides the dialog and reads the result from
 * TranscationDataManeger. Reloads are triggered by setUserVisibleHint, onResume and the refresh
 * icon, gated by isViewCreated and isLoadDataComplete. The three tab labels and the pager are kept
 * in step through currentPagePosition. Page analytics remember the last tracked page in the static
 * AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION, which is shared across instances.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbAfterRechargeShowTipsEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetBalanceEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneyApplyEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.data.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpdbTransferAccountsFragment extends BaseFragment {
    private ImageView mRefreshIcon;
    private TextView mMoneyValue, mTabLeft, mTabCenter, mTabRight;
    private Button mRechargeButton, mWithdrawButton;
    /**
     * Child pages in tab order, so list index 0, 1 and 2 match the left, center and right tabs and
     * the adapter titles.
     */
    private List<BaseFragment> pages;
    private ViewPager mViewPager;
    private PopupWindow mRechargeTipsPopup;
    /**
     * Index of the selected tab; onClick and onPageSelected both update it so the highlighted
     * label always matches the pager item.
     */
    private int currentPagePosition = 0;
    /**
     * isLoadDataComplete turns true when a request is posted, not when it answers, and onStop
     * clears it; isViewCreated is set only at the end of initView so no request is posted before
     * the views exist.
     */
    private boolean isLoadDataComplete = false, isViewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so the subscriber methods,
        // which touch mViewPager and mMoneyValue, run only while the view exists; EventBus rejects
        // registering the same object twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){//当前Fragment是显示状态
            // Both branches reload once the view exists; before that nothing is posted and
            // onResume covers the first load.
            if(!isLoadDataComplete && isViewCreated) {//如果加载数据未完成，则加载数据
                loadData();//加载数据
            } else if(isViewCreated){//刷新
                // Returning to this page reloads the balance, since onResume may not be called.
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, after onStop cleared the flag, coming back to the app while this page is
        // visible and logged in posts exactly one new request.
        if(TranscationAccountManeger.getInstance().isLogin() && getUserVisibleHint() && !isLoadDataComplete) {//可见情况下没有加载数据则加载，如果有则不加载
            loadData();//加载数据
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the visible instance is marked stale, so a page the user is not looking at does not
        // reload on its next onResume.
        if(getUserVisibleHint()) {
            isLoadDataComplete = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A popup still showing would stay on the activity window after this view is gone, so it
        // is dismissed here.
        if(mRechargeTipsPopup != null && mRechargeTipsPopup.isShowing()){
            mRechargeTipsPopup.dismiss();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.spdb_transfer_account;
    }

    @Override
    public  String getFragmentName(){
        return null;
    }

    @Override
    protected void initView(int id, View view) {
        mRefreshIcon = (ImageView) view.findViewById(R.id.spdb_transfer_account_refresh_icon);
        mMoneyValue = (TextView) view.findViewById(R.id.spdb_transfer_account_bank_money_value);
        mTabLeft = (TextView) view.findViewById(R.id.spdb_transfer_account_tab_left);
        mTabCenter = (TextView) view.findViewById(R.id.spdb_transfer_account_tab_center);
        mTabRight = (TextView) view.findViewById(R.id.spdb_transfer_account_tab_right);
        mRechargeButton = (Button) view.findViewById(R.id.spdb_transfer_account_recharge);
        mWithdrawButton = (Button) view.findViewById(R.id.spdb_transfer_account_withdraw);
        mViewPager = (ViewPager) view.findViewById(R.id.spdb_transfer_account_viewpager);

        mRefreshIcon.setOnClickListener(this);
        mRechargeButton.setOnClickListener(this);
        mWithdrawButton.setOnClickListener(this);
        mTabLeft.setOnClickListener(this);
        mTabCenter.setOnClickListener(this);
        mTabRight.setOnClickListener(this);

        // Selecting the tab first highlights the left label for the starting position 0;
        // isViewCreated is set last so visibility callbacks never load before the pager is ready.
        setTabSelct();
        initPages();//初始化Pager
        isViewCreated = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.spdb_transfer_account_tab_left:{
                // Skipping when already selected avoids a redundant setCurrentItem; after a
                // change, onPageSelected sees the same position and leaves the tabs alone but
                // still runs the analytics.
                if(currentPagePosition != 0){
                    currentPagePosition = 0;
                    setTabSelct();
                    mViewPager.setCurrentItem(currentPagePosition);
                }
            }break;
            case R.id.spdb_transfer_account_tab_center:{
                if(1 != currentPagePosition){
                    currentPagePosition = 1;
                    setTabSelct();
                    mViewPager.setCurrentItem(currentPagePosition);
                }
            }break;
            case R.id.spdb_transfer_account_tab_right:{
                if(2 != currentPagePosition){
                    currentPagePosition = 2;
                    setTabSelct();
                    mViewPager.setCurrentItem(currentPagePosition);
                }
            }break;
            case R.id.spdb_transfer_account_recharge:{
                StatisticsService.get().onEvent("click_trade_tranfer_rechargeBtn_PF");
                // The new fragment is added over mRootFrag in the shared content container with a
                // back-stack entry, so Back pops it and shows mRootFrag again;
                // commitAllowingStateLoss lets the commit go through even after state was saved.
                SpdbRechargeFragment fragment = new SpdbRechargeFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent,fragment);
                transaction.addToBackStack(null);
                transaction.hide(mRootFrag);
                transaction.show(fragment);
                transaction.commitAllowingStateLoss();
            }break;
            case R.id.spdb_transfer_account_withdraw:{
                StatisticsService.get().onEvent("click_trade_tranfer_withdrawBtn_PF");
                SpdbWithdrawFragment fragment = new SpdbWithdrawFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent,fragment);
                transaction.addToBackStack(null);
                transaction.hide(mRootFrag);
                transaction.show(fragment);
                transaction.commitAllowingStateLoss();
            }break;
            case R.id.spdb_transfer_account_refresh_icon:{
                loadData();//刷新相当于加载一次
            }break;
        }

    }

    /**
     * The order here must match the tab indices used in onClick and setTabSelct and the three
     * titles passed to the adapter.
     */
    private void initPages(){
        pages = new ArrayList<>();
        pages.add(new SpdbTransferAccountMoneyInFragment());//入金
        pages.add(new SpdbTransferAccountMoneyOutFragment());//出金
        pages.add(new SpdbTransferAccountMoneySerialFragment());//出入金明细
        mViewPager.setAdapter(new TransferAccountsAdapter(getChildFragmentManager(), 
                pages, new String[]{"入金", "出金", "出入金明细"}));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //Tab的随之滑动
                if (position != currentPagePosition){
                    currentPagePosition = position;
                    setTabSelct();
                }

                //统计出来出金这一块
                if(position != AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION){
                    //结束上一个pager的统计
                    if(AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION == 0){
                        StatisticsService.get().onPageEnd("page_trade_transferIn_PF");
                    }else if(1 == AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION){
                        StatisticsService.get().onPageEnd("page_trade_transferOut_PF");
                    }else if(2 == AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION){
                        StatisticsService.get().onPageEnd("page_trade_transferRecords_PF");
                    }
                    //开启当前pager的统计
                    if(0 == position){
                        StatisticsService.get().onPageStart("page_trade_transferIn_PF");
                    }else if(1 == position){
                        StatisticsService.get().onPageStart("page_trade_transferOut_PF");
                    }else if(2 == position){
                        StatisticsService.get().onPageStart("page_trade_transferRecords_PF");
                    }
                    //更新
                    AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabSelct(){
        // Exactly one label is selected for any position from 0 to 2.
        mTabLeft.setSelected(currentPagePosition == 0);
        mTabCenter.setSelected(1 == currentPagePosition);
        mTabRight.setSelected(2 == currentPagePosition);
    }

    private void updateBalance(){
        // When no balance body is cached, the previously shown text stays as it is.
        if(TranscationDataManeger.getInstance().getSpdbBalanceBody()!=null){
            mMoneyValue.setText(TranscationDataManeger.getInstance().getSpdbBalanceBody().getAccountBalance());
        }
    }

    private void loadData(){
        // The flag is set before the response arrives, so a failed request still counts as loaded
        // until onStop clears it.
        isLoadDataComplete = true;
        requestEBankBalance();//获取平台余额
    }

    /**
     * 获取平台余额
     */
    private void requestEBankBalance(){
        ((BaseActivity)getActivity()).showProgressDialog();
        // The answer comes back as a ResponseEvent on the main thread; SpdbWithdrawFragment also
        // subscribes to that type, so every registered subscriber receives each response.
        SpdbGetBalanceEvent.RequestEvent event = new SpdbGetBalanceEvent.RequestEvent();
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbGetBalanceEvent(SpdbGetBalanceEvent.ResponseEvent responseEvent){
        ((BaseActivity)getActivity()).hideProgressDialog();
        // On failure only the message is shown and the old balance text is kept.
        if(responseEvent.isSuccess()){
            updateBalance();
        }else{
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handSpdbOutInMoneyApplyEvent(SpdbOutInMoneyApplyEvent.ResponseEvent responseEvent){
        if(responseEvent.isSuccess()){
            // Moving the pager fires onPageSelected, which updates the tab labels and the page
            // analytics.
            mViewPager.setCurrentItem(2);//当体现或充值成功后跳转到出入金明细
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbAfterRechargeTipsEvent(SpdbAfterRechargeShowTipsEvent event){
        // The tips popup is shown once for each event received, with no check for one already
        // showing.
        showSpdbAfterRechargeTips();
    }

    public void showSpdbAfterRechargeTips(){
        View rootContentView = LayoutInflater.from(getContext()).inflate(R.layout.spdb_after_recharge_tips_layout,null);
        // A full-screen popup anchored at the top of MainActivity's parent view; the field keeps
        // it so onDestroyView can dismiss it.
        final PopupWindow popupWindow = new PopupWindow(rootContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRechargeTipsPopup = popupWindow;
        popupWindow.showAtLocation(((MainActivity)getActivity()).getParentView(), Gravity.TOP,0,0);
        rootContentView.findViewById(R.id.spdb_after_recharge_tips_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录USERid
                PreferencesUtil.get().putSharedPreferencesValue("yubeipref","spdbAfterRechargeUserId",
                        GlobalData.get().mUserInfoBean.getId(),getContext());
                popupWindow.dismiss();
            }
        });
    }
}
