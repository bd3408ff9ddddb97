/*
 * Shows the open EA positions for the currently selected EA type, plus a locked panel that sends
 * the user to open an account or to trading. Positions are fetched by posting a request event on
 * EventBus and come back as a response event. The order list itself lives in EaDataManagement, and
 * the adapter reads it directly. While the page is visible, a self-restarting CountDownTimer
 * requests positions again about every five seconds. A change of the shown EA type triggers a new
 * request and a redraw of the locked panel, whose content comes from the account manager's
 * authority objects and the CRM invite-code data.
 */
package com.bellalor.yubeitd.ea.page;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.ea.data.EaDataManagement;
import com.bellalor.yubeitd.ea.event.ShowEaTypeChangeEvent;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseEaOrderListItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedEaOrderListEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.data.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered on EventBus in onCreateView and unregistered in onDestroyView, so the two subscriber
 * methods, which touch views, run only while the view exists.
 */
public class EAPositionFragment extends BaseFragment {
    private TextView mToPositionHistoryText;

    private ListView mListView;
    private Adapter mAdapter;

    /**
     * Shown in place of the list whenever EaDataManagement holds no orders.
     */
    private View mEmptyView;

    /**
     * 跳转到敞口账户组件
     */
    private View mLockedView;
    /**
     * What this button opens is decided in onClick from the shown EA type and the matching
     * authority's button flag.
     */
    private Button mLockedButton;
    private TextView mLockedTextView;
    private TextView mLockedSuggestionView;


    @Override
    protected int getViewId() {
        return R.layout.ea_position_fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        // isViewCreated gates the timer in setUserVisibleHint, which can be called before the view
        // exists.
        if (!isViewCreated) {
            isViewCreated = true;
        }
        mToPositionHistoryText = (TextView) view.findViewById(R.id.ea_position_to_history_text);
        mToPositionHistoryText.setOnClickListener(this);

        mListView = (ListView) view.findViewById(R.id.ea_position_list);
        mAdapter = new Adapter(getContext());
        mListView.setAdapter(mAdapter);

        mEmptyView = view.findViewById(R.id.ea_position_empty_layout);
        mEmptyView.setOnClickListener(this);

        mLockedView = view.findViewById(R.id.ea_position_locked_view);
        mLockedButton = (Button) view.findViewById(R.id.ea_position_locked_btn);
        mLockedButton.setOnClickListener(this);
        mLockedTextView = (TextView) view.findViewById(R.id.ea_position_locked_text);
        mLockedSuggestionView = (TextView) view.findViewById(R.id.ea_position_locked_suggestion);

        // Initial fetch and panel setup; later updates come from the timer and the EventBus
        // handlers.
        requestPosition();
        showLockedView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ea_position_to_history_text:
                StatisticsService.get().onEvent("click_ea_checkOrderHistory");
                // The history page link carries the current show EA type as its eaType value, so
                // the history matches the list shown here.
                clickAdverToPage(mRootFrag,
                        "http://www.broker.example/yx/EA/historical_order.html?eaType="
                                + EaService.get().getShowEaType());
                break;
            case R.id.ea_position_locked_btn:
                // The open-account page is chosen only when the authority for the shown type has
                // button "1": getmCommonAuthority for type 0, getmSupremacyAuthority for type 1.
                // Any other type or flag goes to the trading tab through MainActivity, so the host
                // activity must be a MainActivity.
                boolean toOpenAccount = false;
                if (EaService.get().getShowEaType() == 0) {
                    if ("1".equals(TranscationAccountManeger.getInstance().getmCommonAuthority().getButton())) {
                        toOpenAccount = true;
                    }
                } else if (1 == EaService.get().getShowEaType()) {
                    if ("1".equals(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getButton())) {
                        toOpenAccount = true;
                    }
                }
                if (toOpenAccount) {
                    // Uses the account manager's open-account URL when it is non-empty, and a
                    // fixed page otherwise.
                    clickAdverToPage(mRootFrag, TextUtils.isEmpty(TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl()) ?
                            "http://trade.broker.example/static/common/gold/weixin/html/pfopenaccount/open.html?agent=YBHJ"
                            : TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl());
                } else {
                    ((MainActivity) getActivity()).toTranscation();
                }
                // Set on both paths, so the trade user account is marked for refresh after either
                // navigation.
                GlobalService.get().setNeedRefreshTradeUserAccount(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts polling and the one-time toast only once the view exists; becoming hidden cancels
        // the timer.
        if (isVisibleToUser && isViewCreated) {
            mTimer.start();
            showmCommonAuthorityToast();
        } else if (!isVisibleToUser && isViewCreated) {
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming a visible page restarts polling, and onPause cancels it under the same
        // visibility condition.
        if (getUserVisibleHint()) {
            mTimer.start();
            showmCommonAuthorityToast();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the show EA type as a string; the answer is handled in
     * handleSimulatedEaOrderListEvent.
     */
    private void requestPosition() {
        SimulatedEaOrderListEvent.RequestEvent event = new SimulatedEaOrderListEvent.RequestEvent();
        event.setEaType(String.valueOf(EaService.get().getShowEaType()));
        EventBus.getDefault().post(event);
    }

    private boolean isFirstTick = true;

    private boolean isViewCreated = false;

    /**
     * Ticks every 5 s within a 60 s window and restarts itself in onFinish, so once started it
     * keeps requesting positions until cancel() is called.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
            requestPosition();
        }

        @Override
        public void onFinish() {
            start();
        }
    };

    /**
     * Decides whether the locked panel shows, and fills its text, suggestion and button from a
     * single authority object.
     */
    private void showLockedView() {
        // 当存在投顾邀请码，position字段 不为空表示存在持仓单
        if (CrmDataManagement.get().getInviteCodeBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
            mLockedView.setVisibility(View.GONE);
            return;
        }

        // For show type 1, the panel appears only when getEaType() is 0 and getmSupremacyAuthority
        // exists; every other case hides it.
        if (1 == EaService.get().getShowEaType()) {
            if (EaService.get().getEaType() == 0) {
                if (TranscationAccountManeger.getInstance().getmSupremacyAuthority() != null) {
                    mLockedView.setVisibility(View.VISIBLE);
                    mLockedTextView.setText(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getText());

                    // The suggestion view is hidden when the suggestion is empty, and its text is
                    // still set right after, so the view is cleared as well.
                    if (TextUtils.isEmpty(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getSuggest())) {
                        mLockedSuggestionView.setVisibility(View.GONE);
                    } else {
                        mLockedSuggestionView.setVisibility(View.VISIBLE);
                    }
                    mLockedSuggestionView.setText(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getSuggest());

                    if ("0".equals(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getSuggest())) {
                        mLockedButton.setVisibility(View.GONE);
                    } else {
                        mLockedButton.setVisibility(View.VISIBLE);
                    }
                    mLockedButton.setText(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getButtonText());
                } else {
                    mLockedView.setVisibility(View.GONE);
                }
            } else {
                mLockedView.setVisibility(View.GONE);
            }
        } else {
            // Any show type other than 1 uses getmCommonAuthority. Show "1" hides the panel, any
            // other value fills it the same way as the type-1 branch, and a null authority hides
            // it.
            if (TranscationAccountManeger.getInstance().getmCommonAuthority() != null) {
                if ("1".equals(TranscationAccountManeger.getInstance().getmCommonAuthority().getShow())) {
                    mLockedView.setVisibility(View.GONE);

                } else {
                    mLockedView.setVisibility(View.VISIBLE);
                    mLockedTextView.setText(TranscationAccountManeger.getInstance().getmCommonAuthority().getText());

                    if (TextUtils.isEmpty(TranscationAccountManeger.getInstance().getmCommonAuthority().getSuggest())) {
                        mLockedSuggestionView.setVisibility(View.GONE);
                    } else {
                        mLockedSuggestionView.setVisibility(View.VISIBLE);
                    }
                    mLockedSuggestionView.setText(TranscationAccountManeger.getInstance().getmCommonAuthority().getSuggest());

                    if ("0".equals(TranscationAccountManeger.getInstance().getmCommonAuthority().getSuggest())) {
                        mLockedButton.setVisibility(View.GONE);
                    } else {
                        mLockedButton.setVisibility(View.VISIBLE);
                    }
                    mLockedButton.setText(TranscationAccountManeger.getInstance().getmCommonAuthority().getButtonText());
                }
            } else {
                mLockedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 普通版已开通时，每个用户只提示一次：已为您开通智投普通版服务
     */
    private void showmCommonAuthorityToast() {
        // Runs only for show type 0, with a logged-in user and a common authority whose show flag
        // is "1".
        if (EaService.get().getShowEaType() == 0 &&
                GlobalData.get().mUserInfoBean != null &&
                TranscationAccountManeger.getInstance().getmCommonAuthority() != null &&
                "1".equals(TranscationAccountManeger.getInstance().getmCommonAuthority().getShow())) {
            // The preference holds the ids of users already shown the toast, as a comma-terminated
            // list such as "7,12,".
            String showmCommonAuthorityToast = (String) PreferencesUtil.get().getSharedPreferencesValue(
                    "yubeipref",
                    "showmCommonAuthorityToast",
                    getContext());
            if (TextUtils.isEmpty(showmCommonAuthorityToast)) {
                showmCommonAuthorityToast = "";
            }
            // Prefixing a comma bounds every id on both sides. With "7,12,", the search in
            // ",7,12," for ",2," fails, so user 2 is not matched, while ",12," matches user 12.
            // For user 7 with an empty value, "," lacks ",7,", so the toast shows and "7," is
            // stored.
            if (!("," + showmCommonAuthorityToast).contains("," + GlobalData.get().mUserInfoBean.getId() + ",")) {
                Toast.makeText(getContext(), "已为您开通智投普通版服务", Toast.LENGTH_SHORT).show();
                PreferencesUtil.get().putSharedPreferencesValue(
                        "yubeipref",
                        "showmCommonAuthorityToast",
                        showmCommonAuthorityToast + GlobalData.get().mUserInfoBean.getId() + ",",
                        getContext()
                );
            }
        }
    }

    /**
     * Runs on the main thread; refetches positions and redraws the panel whenever the shown EA
     * type changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowEaTypeChangeEvent(ShowEaTypeChangeEvent event) {
        requestPosition();
        showLockedView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedEaOrderListEvent(SimulatedEaOrderListEvent.ResponseEvent event) {
        // On failure the adapter is not notified and the message is shown, but the empty check
        // below still uses whatever list EaDataManagement holds.
        if (event.isSuccess()) {
            mAdapter.notifyDataSetChanged();
        } else {
            tips(event.message);
        }
        if (EaDataManagement.get().getmEaOrderList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            // The list is made visible again only when leaving the empty state; otherwise its
            // visibility is left unchanged.
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
        // The panel is redrawn after every response, whether it succeeded or failed.
        showLockedView();
    }

    /**
     * Has no list of its own: count and items come from EaDataManagement on each call, so rows
     * reflect the list as it is when notifyDataSetChanged runs.
     */
    class Adapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return EaDataManagement.get().getmEaOrderList().size();
        }

        @Override
        public SimulatedResponseEaOrderListItem getItem(int position) {
            return EaDataManagement.get().getmEaOrderList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are inflated and looked up once, then reused through the holder kept in
            // the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ea_position_item, null);
                holder.mDirectionIcon = (ImageView) convertView.findViewById(R.id.ea_position_item_direction_icon);
                holder.mContractName = (TextView) convertView.findViewById(R.id.ea_position_item_contract_name);
                holder.mCreateTime = (TextView) convertView.findViewById(R.id.ea_position_item_createtime);
                holder.mCreatePositionPrice = (TextView) convertView.findViewById(R.id.ea_position_item_create_position_price);
                holder.mTakePositionCount = (TextView) convertView.findViewById(R.id.ea_position_item_take_position_count);
                holder.mCurrentProfit = (TextView) convertView.findViewById(R.id.ea_position_item_current_profit);
                holder.mButton = (Button) convertView.findViewById(R.id.ea_position_item_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            fillData(holder, getItem(position));

            return convertView;
        }

        private void fillData(ViewHolder holder, final SimulatedResponseEaOrderListItem item) {
            // Direction "0" gets the buy icon; any other value, including null, gets the sell
            // icon.
            if ("0".equals(item.getDirection())) {
                holder.mDirectionIcon.setImageResource(R.drawable.ea_buy_icon_day);
            } else {
                holder.mDirectionIcon.setImageResource(R.drawable.ea_sell_icon_day);
            }
            holder.mContractName.setText(item.getVarietyName());
            // Drops the first five characters of the operate time; for a yyyy-MM-dd HH:mm:ss value
            // this leaves MM-dd HH:mm:ss.
            holder.mCreateTime.setText(item.getOperateTime().substring(5));

            holder.mCreatePositionPrice.setText(String.valueOf(item.getPrice()));
            holder.mTakePositionCount.setText(String.format("%s手", item.getLots()));
            // Values below zero print as-is in green, while zero and above get a plus sign in red,
            // so 12 shows as "+12" and -3 as "-3".
            holder.mCurrentProfit.setText(item.getProfitLoss() < 0 ? String.valueOf(item.getProfitLoss()) : String.format("+%s", item.getProfitLoss()));
            holder.mCurrentProfit.setTextColor(ContextCompat.getColor(getContext(), item.getProfitLoss() < 0 ? R.color.green : R.color.word_red));
            // A new listener is set on every bind, so a recycled row's button always uses the
            // current item's code and price.
            holder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the in-app follow-trading link, passing the item's variety code and
                    // price as query values.
                    clickAdverToPage(mRootFrag,
                            "jyjapp://followTradingOrder/?code=" + item.getVarietyCode() + "&tradingPrice=" + item.getPrice());
                }
            });
        }

        class ViewHolder {
            /**
             * 操作方向（icon）
             */
            private ImageView mDirectionIcon;
            /**
             * 合约名称
             */
            private TextView mContractName;
            /**
             * 开仓时间
             */
            private TextView mCreateTime;
            /**
             * 开仓价格
             */
            private TextView mCreatePositionPrice;
            /**
             * 持仓手数
             */
            private TextView mTakePositionCount;
            /**
             * 当前盈亏
             */
            private TextView mCurrentProfit;

            /**
             * Follow-trading button of the row.
             */
            private Button mButton;
        }
    }
}
