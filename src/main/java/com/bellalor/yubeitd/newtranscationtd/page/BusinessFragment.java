/*
 * Hosts the three trading tabs (buy/sell, position, transfer) in a ViewPager tied to a TabLayout,
 * and sends page-start and page-end statistics for whichever sub-page is showing. The sub-page
 * name comes from the shared static AppConstant.TRANSCTION_CURRENT_PAGE, from
 * AppConstant.TRANSFERACCOUNT_PAGE_POSITION on the transfer tab, and from the trade account:
 * account 1 adds a "_PF" suffix and account 2 adds none. onCreateView opens the statistics span
 * and onDestroyView closes it, and onPageSelected closes one span and opens the next in between.
 * Because the tab index is static, onResume uses it to restore the tab after the view is rebuilt.
 * EventBus is registered between onCreateView and onDestroyView, so TransActionToPageEvent can
 * switch tabs only during that window.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransActionToPageEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易
 */
public class BusinessFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles, whose indices match the order of the fragments added in setupViewPager.
     */
    private static final String[] titles = {"买入/卖出", "持仓", "转账"};

    @Override
    protected int getViewId() {
        return R.layout.fragment_business;
    }
    @Override
    public String getFragmentName() {
        return "宇贝黄金";
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so subscriber
        // calls only arrive while the view exists.
        EventBus.getDefault().register(this);
        // Statistics are sent only when logged in. "page_trade" is always started, then one
        // sub-page name chosen by tab, transfer sub-position and account. For example, tab 2,
        // transfer position 1 and account 1 give "page_trade_transferOut_PF". An account other
        // than 1 or 2 starts only "page_trade".
        if(TranscationAccountManeger.getInstance().isLogin()){
            StatisticsService.get().onPageStart("page_trade");
            if(AppConstant.TRANSCTION_CURRENT_PAGE == 0){
                if( 1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_trade_buyAndSell_PF");
                }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_trade_buyAndSell");
                }
            }else if(1 == AppConstant.TRANSCTION_CURRENT_PAGE){
                if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    StatisticsService.get().onPageStart("page_trade_position_PF");
                }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    StatisticsService.get().onPageStart("page_trade_position");
                }
            }else if(2 == AppConstant.TRANSCTION_CURRENT_PAGE) {
                // On the transfer tab the sub-position selects the page: 0 is transfer in, 1 is
                // transfer out and 2 is records.
                if (AppConstant.TRANSFERACCOUNT_PAGE_POSITION== 0) {
                    if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageStart("page_trade_transferIn_PF");
                    }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageStart("page_trade_transferIn");
                    }
                } else if (1 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION) {
                    if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageStart("page_trade_transferOut_PF");
                    }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageStart("page_trade_transferOut");
                    }
                } else if (2 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION) {
                    if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageStart("page_trade_transferRecords_PF");
                    }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageStart("page_trade_transferRecords");
                    }
                }
            }

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        setupViewPager();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selecting the tab moves the pager through setupWithViewPager. The stored index must be 0
        // to 2, because getTabAt returns null for any other value.
        setCurrentPage(AppConstant.TRANSCTION_CURRENT_PAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        // Mirrors the tree in onCreateView and reads the same static state, so each span ends
        // under the name it was started with, unless that state changed in between.
        if(TranscationAccountManeger.getInstance().isLogin()){
            StatisticsService.get().onPageEnd("page_trade");
            if(AppConstant.TRANSCTION_CURRENT_PAGE == 0){
                if( 1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_trade_buyAndSell_PF");
                }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_trade_buyAndSell");
                }
            }else if(1 == AppConstant.TRANSCTION_CURRENT_PAGE){
                if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    StatisticsService.get().onPageEnd("page_trade_position_PF");
                }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    StatisticsService.get().onPageEnd("page_trade_position");
                }
            }else if(2 == AppConstant.TRANSCTION_CURRENT_PAGE) {
                if (AppConstant.TRANSFERACCOUNT_PAGE_POSITION == 0) {
                    if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageEnd("page_trade_transferIn_PF");
                    }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageEnd("page_trade_transferIn");
                    }
                } else if (1 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION) {
                    if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageEnd("page_trade_transferOut_PF");
                    }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageEnd("page_trade_transferOut");
                    }
                } else if (2 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION) {
                    if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageEnd("page_trade_transferRecords_PF");
                    }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        StatisticsService.get().onPageEnd("page_trade_transferRecords");
                    }
                }
            }

        }

    }

    private List<BaseFragment> list;
    private void setupViewPager() {
        // Holds the three page fragments in title order.
        list = new ArrayList<>(3);
        list.add(new TransactionFragment());
        list.add(new PositionFragment());

        // The transfer page depends on the account at setup time: account 1 gets
        // SpdbTransferAccountsFragment and every other value gets TransferAccountsFragment. A
        // later account change does not swap it until the view is rebuilt.
        if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            list.add(new SpdbTransferAccountsFragment());
        }else {
            list.add(new TransferAccountsFragment());
        }


        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        viewPager.setAdapter(new BusinessAdapter(getChildFragmentManager(), list, titles));

        // Builds the tabs from the adapter's titles and links them both ways, so a tap moves the
        // pager and a swipe selects the tab.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int account = TranscationAccountManeger.getInstance().getCurrentTradeAccount();
                // Account 1 adds "_PF" to every name. Any other value adds nothing, but the guard
                // below then allows only account 2.
                String suffix = 1 == account ? "_PF" : "";
                // Events are sent only when the page really changes, the user is logged in and the
                // account is 1 or 2. The old page's span ends first, then the new one starts. For
                // example, account 2 moving from tab 0 to tab 1 ends "page_trade_buyAndSell" and
                // starts "page_trade_position". Reselecting the stored tab, as onResume does,
                // sends nothing.
                if (position != AppConstant.TRANSCTION_CURRENT_PAGE
                        && TranscationAccountManeger.getInstance().isLogin()
                        && (1 == account || 2 == account)) {

                    // 埋点切出
                    if(AppConstant.TRANSCTION_CURRENT_PAGE == 0){
                        StatisticsService.get().onPageEnd("page_trade_buyAndSell" + suffix);
                    }else if(1 == AppConstant.TRANSCTION_CURRENT_PAGE){
                        StatisticsService.get().onPageEnd("page_trade_position" + suffix);
                    }else if(2 == AppConstant.TRANSCTION_CURRENT_PAGE){
                        if(AppConstant.TRANSFERACCOUNT_PAGE_POSITION == 0){
                            StatisticsService.get().onPageEnd("page_trade_transferIn" + suffix);
                        }else if(1 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION){
                            StatisticsService.get().onPageEnd("page_trade_transferOut" + suffix);
                        }else if(2 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION){
                            StatisticsService.get().onPageEnd("page_trade_transferRecords" + suffix);
                        }
                    }
                    // 埋点切入
                    if(position == 0){
                        StatisticsService.get().onPageStart("page_trade_buyAndSell" + suffix);
                    }else if(1 == position){
                        StatisticsService.get().onPageStart("page_trade_position" + suffix);
                    }else if(2 == position){
                        // The transfer sub-position is only read here; this class never writes it.
                        if(AppConstant.TRANSFERACCOUNT_PAGE_POSITION == 0){
                            StatisticsService.get().onPageStart("page_trade_transferIn" + suffix);
                        }else if(1 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION){
                            StatisticsService.get().onPageStart("page_trade_transferOut" + suffix);
                        }else if(2 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION){
                            StatisticsService.get().onPageStart("page_trade_transferRecords" + suffix);
                        }
                    }



                }
                // Stored whether or not the user is logged in, so onResume and the next
                // onCreateView or onDestroyView see the latest tab.
                AppConstant.TRANSCTION_CURRENT_PAGE = position;
                // Keeps the tab indicator in step when the page was changed by a swipe.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换到事件指定的页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleActionToPageEvent(TransActionToPageEvent event) {
        // The tab is selected before the static index is set, so onPageSelected still sees the
        // page being left and records the page switch.
        setCurrentPage(event.pagePosition);
        AppConstant.TRANSCTION_CURRENT_PAGE = event.pagePosition;

    }

    /**
     * Selecting the tab moves the pager, which calls onPageSelected and records the statistics
     * switch. Only valid after initView has set tabLayout.
     */
    public void setCurrentPage(int position) {
        tabLayout.getTabAt(position).select();
    }
}
