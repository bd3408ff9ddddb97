/*
 * Shows the simulated-trading profit leaderboard: the signed-in user's avatar, name, profit and
 * rank sit above a pull-to-refresh list of ranked entries. A load is a request event posted on
 * EventBus with the user id and token. The reply arrives as a response event, and the handler then
 * reads the result body from the shared TranscationDataManeger singleton rather than from the
 * event itself. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroyView, so replies are received only while its view exists. While the view is alive the
 * main tab bar is hidden, and it is shown again when the view is destroyed.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.common.view.TouchMoveImageView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProfitRankListUserInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedProfitRankListEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.TradeProfitRankListShowEADialog;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeProfitRankListFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener, View.OnTouchListener
{
    private CircleImageView           mHeadImage;

    private TextView                  mNickName;

    private TextView                  mProfit;

    private TextView                  mRank;

    private DropRefreshListView       mListView;

    /**
     * Floating icon that opens the dialog for the automated entry; it is shown only when the last
     * reply held such an entry and the user's profit was positive.
     */
    private TouchMoveImageView        mEAFloatIcon;

    private TradeProfitRankListAdapter mAdapter;

    @Override
    public String getFragmentName()
    {
        return "排行榜";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Registered here and unregistered in onDestroyView, so the subscriber lives exactly as
        // long as the view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getViewId()
    {
        return R.layout.trade_profit_rank_list_layout;
    }

    @Override
    protected void initView(int rootViewId, View root)
    {
        super.initView(rootViewId, root);

        ((MainActivity) getActivity()).setTabHostVisible(false);

        // Returning true from onTouch consumes every touch on the root, so touches do not pass
        // through to views behind this fragment.
        root.setOnTouchListener(this);
        this.left.setVisibility(View.VISIBLE);

        mHeadImage = (CircleImageView) root
                .findViewById(R.id.trade_profit_rank_list_personal_head);
        mNickName = (TextView) root
                .findViewById(R.id.trade_profit_rank_list_personal_username);
        mProfit = (TextView) root
                .findViewById(R.id.trade_profit_rank_list_personal_profit);
        mRank = (TextView) root
                .findViewById(R.id.trade_profit_rank_list_personal_rank);
        mListView = (DropRefreshListView) root
                .findViewById(R.id.trade_profit_rank_list_view);
        mEAFloatIcon = (TouchMoveImageView) root
                .findViewById(R.id.trade_profit_rank_list_ea_float_icon);

        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setRefreshListViewListener(this);

        mAdapter = new TradeProfitRankListAdapter();
        mListView.setAdapter(mAdapter);

        mEAFloatIcon.setListener(this);

        // Without a signed-in user the header keeps its layout defaults, and requestProfitRankList
        // below posts nothing.
        if (GlobalData.get().mUserInfoBean != null)
        {
            Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mHeadImage, GlobalData.get().mUserInfoBean.getAvatar_url(),
                    R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 27.0F), Utils.dip2px(getActivity(), 27.0F));
            mNickName.setText(GlobalData.get().mUserInfoBean.getNick_name());
        }
        requestProfitRankList();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Re-hides the tab bar each time this fragment becomes visible again, since another screen
        // may have shown it meanwhile.
        if (!hidden)
        {
            ((MainActivity) getActivity()).setTabHostVisible(false);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ((MainActivity) getActivity()).setTabHostVisible(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.layout_left:
            {
                finishScreen();
            }
                break;
            case R.id.trade_profit_rank_list_ea_float_icon:
            {
                showEADialog();
            }
                break;
            default:
                break;
        }
    }

    private void requestProfitRankList()
    {
        // The request needs the user id and access token, so nothing is sent and no progress
        // dialog is shown when no user is signed in.
        if (GlobalData.get().mUserInfoBean != null)
        {
            ((BaseActivity) this.getActivity()).showProgressDialog();
            SimulatedProfitRankListEvent.RequestEvent event = new SimulatedProfitRankListEvent.RequestEvent();
            event.setUserId(GlobalData.get().mUserInfoBean.getId());
            event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
            // The reply comes back through handleSimulateProfitRankListEvent, which hides the
            // progress dialog shown above.
            EventBus.getDefault().post(event);
        }
    }

    private void showEADialog()
    {
        // Uses the cached result of the last leaderboard reply, so nothing happens before a reply
        // holding an automated-entry record has arrived.
        if (TranscationDataManeger.getInstance()
                .getmSimulatedResponseProfitRankListBody() != null
                && TranscationDataManeger.getInstance()
                        .getmSimulatedResponseProfitRankListBody()
                        .getEaInfo() != null)
        {
            SimulatedResponseProfitRankListUserInfo eaInfo = TranscationDataManeger
                    .getInstance()
                    .getmSimulatedResponseProfitRankListBody().getEaInfo();
            TradeProfitRankListShowEADialog dialog = TradeProfitRankListShowEADialog
                    .newInstance(eaInfo.getProfit(), eaInfo.getRank());
            dialog.setCallback(new TradeProfitRankListShowEADialog.TradeProfitRankListEACallback()
            {
                @Override
                public void callback()
                {
                    // Opens the introduction page from whichever fragment is current when the
                    // dialog's button is tapped.
                    BaseFragment.clickAdverToPage(ScreenManager.get().getCurrentFragment(), "http://www.broker.example/yx/EA/introduction.html");
                }
            });
            dialog.show(getChildFragmentManager(), "TradeProfitRankListShowEADialog");
        }
    }

    @Override
    public void onRefresh()
    {
        requestProfitRankList();
    }

    @Override
    public void onLoadMore()
    {
        // The leaderboard has no paging: once a non-empty list is cached, a pull to load more just
        // ends with onLoad(3) instead of sending another request.
        if (TranscationDataManeger.getInstance()
                .getmSimulatedResponseProfitRankListBody() != null
                && !TranscationDataManeger.getInstance()
                        .getmSimulatedResponseProfitRankListBody()
                        .getList().isEmpty())
        {
            // 暂时没有更多内容
            mListView.onLoad(3);
        }
        else
        {
            requestProfitRankList();
        }
    }

    // 排行榜请求结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulateProfitRankListEvent(SimulatedProfitRankListEvent.ResponseEvent event)
    {
        ((BaseActivity) this.getActivity()).hideProgressDialog();
        // Ends the refresh or load-more state whether or not the request succeeded.
        mListView.onLoad();
        if (event.isSuccess())
        {
            if (TranscationDataManeger.getInstance()
                    .getmSimulatedResponseProfitRankListBody() != null)
            {
                SimulatedResponseProfitRankListUserInfo userInfo = TranscationDataManeger
                        .getInstance()
                        .getmSimulatedResponseProfitRankListBody()
                        .getUserInfo();
                if (userInfo != null)
                {
                    // An empty profit string is treated as "0", so the header then shows ¥
                    // followed by zero.
                    mProfit.setText("¥"
                            + DataUtil.getNumberWithComma(Double
                                    .valueOf(TextUtils.isEmpty(userInfo.getProfit()) ? "0"
                                            : userInfo.getProfit())));
                    // The user counts as ranked only if profit is non-empty and positive and rank
                    // is 20 or less; for example rank 7 with profit "120" gives NO.7, while rank
                    // 21 or profit "0" gives the not-ranked text.
                    if (TextUtils.isEmpty(userInfo.getProfit())
                            || Double.valueOf(userInfo.getProfit()) <= 0
                            || 20 < userInfo.getRank())
                    {
                        mRank.setText("本次未上榜");
                    }
                    else
                    {
                        mRank.setText("本次排名NO." + userInfo.getRank());
                    }
                }
                else
                {
                    mProfit.setText("--");
                    mRank.setText("本次未上榜");
                }
                // The float icon needs three things: user info present, profit above zero (empty
                // counts as 0), and an automated-entry record in the body.
                if (userInfo != null && 0 < Double.valueOf(
                        TextUtils.isEmpty(userInfo.getProfit()) ? "0"
                                : userInfo.getProfit()) && TranscationDataManeger
                                        .getInstance()
                                        .getmSimulatedResponseProfitRankListBody()
                                        .getEaInfo() != null)
                {
                    mEAFloatIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    mEAFloatIcon.setVisibility(View.GONE);
                }
                // The whole list is replaced on each reply, since a refresh reloads the full
                // leaderboard.
                mAdapter.replace(TranscationDataManeger.getInstance()
                        .getmSimulatedResponseProfitRankListBody().getList());
            }
        }
    }

    /**
     * Adapter for the leaderboard rows, holding its own copy of the entries from the latest reply.
     */
    class TradeProfitRankListAdapter extends BaseAdapter
    {

        private List<SimulatedResponseProfitRankListUserInfo> list;

        /**
         * Creates the backing list on first use, clears it, then copies in the new entries. A null
         * argument leaves the list empty. Because the entries are copied, later changes to the
         * caller's list do not reach the adapter until replace is called again.
         */
        public void replace(List<SimulatedResponseProfitRankListUserInfo> replace)
        {
            if (list == null)
            {
                list = new ArrayList<SimulatedResponseProfitRankListUserInfo>();
            }
            if (!list.isEmpty())
            {
                list.clear();
            }
            if (null != replace)
            {
                list.addAll(replace);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return null == list ? 0 : list.size();
        }

        @Override
        public SimulatedResponseProfitRankListUserInfo getItem(int position)
        {
            // Returns null only when the list is empty; getView is called only for positions below
            // getCount, so it never sees that null.
            return (null == list || list.isEmpty()) ? null : list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            // Standard view-holder reuse: child lookups run once per inflated row and are stored
            // in the tag for recycled rows.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.trade_profit_rank_list_item_layout, null);
                holder = new ViewHolder();
                holder.mRankImage = (ImageView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_rank_icon);
                holder.mRankText = (TextView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_rank_text);
                holder.mHeadCrown = (ImageView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_head_crown);
                holder.mHeadImage = (CircleImageView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_head_icon);
                holder.mNickName = (TextView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_username_text);
                holder.mProfitChs = (TextView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_profit_chs);
                holder.mProfit = (TextView) convertView.findViewById(
                        R.id.trade_profit_rank_list_item_profit_value);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            convert(holder, getItem(position));
            return convertView;
        }

        class ViewHolder
        {
            private ImageView mRankImage;
            private TextView mRankText;
            private ImageView mHeadCrown;
            private CircleImageView mHeadImage;
            private TextView mNickName;
            private TextView mProfitChs;
            private TextView mProfit;
        }

        void convert(ViewHolder holder, SimulatedResponseProfitRankListUserInfo item)
        {
            holder.mProfitChs.setText("总盈利额");
            // Resets the crown on every bind because rows are recycled, and a row that last showed
            // rank 1 would otherwise keep its crown.
            holder.mHeadCrown.setVisibility(View.GONE);
            // Ranks above 3 show as plain text, while ranks 1 to 3 use medal icons, with the crown
            // added only for rank 1.
            if (3 < item.getRank())
            {
                holder.mRankImage.setVisibility(View.GONE);
                holder.mRankText.setVisibility(View.VISIBLE);
                holder.mRankText.setText(String.valueOf(item.getRank()));
            }
            else
            {
                holder.mRankText.setVisibility(View.GONE);
                holder.mRankImage.setVisibility(View.VISIBLE);
                if (1 == item.getRank())
                {
                    holder.mHeadCrown.setVisibility(View.VISIBLE);
                    holder.mRankImage.setImageResource(
                            R.drawable.trade_profit_rank_list_no1_icon);
                }
                else if (2 == item.getRank())
                {
                    holder.mRankImage.setImageResource(
                            R.drawable.trade_profit_rank_list_no2_icon);
                }
                else if (3 == item.getRank())
                {
                    holder.mRankImage.setImageResource(
                            R.drawable.trade_profit_rank_list_no3_icon);
                }
            }
            // Role 1 rows are normal users with a downloaded 41dp avatar and a fallback name when
            // the nickname is empty; role 2 rows are the automated entry, with a fixed icon and
            // name.
            if (1 == item.getRole())
            {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mHeadImage, item.getHeadImageUrl(),
                        R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 41.0F), Utils.dip2px(getActivity(), 41.0F));
                holder.mNickName
                        .setText(TextUtils.isEmpty(item.getNickName()) ? "该用户不愿透露姓名"
                                : item.getNickName());
            }
            else if (2 == item.getRole())
            {
                holder.mHeadImage.setImageResource(
                        R.drawable.trade_profit_rank_list_ea_headicon);
                holder.mNickName.setText("智投小贝");
            }
            // As in the header, an empty profit is treated as zero before comma formatting.
            holder.mProfit
                    .setText("¥" + DataUtil
                            .getNumberWithComma(
                                    Double.valueOf(TextUtils.isEmpty(item.getProfit()) ? "0"
                                            : item.getProfit())));
        }
    }
}
