/*
 * Runs a full-screen live-broadcast page that plays a stream, shows a price quote for one selected
 * product, and hosts a group chat plus three popups: a question thread with an assistant, a list
 * of viewpoints and a course web page. Data arrives through two paths. Chat, history and quote
 * traffic come over the EventBus as events that the fragment posts and receives on the main
 * thread. Team and viewpoint lists come from HTTP calls whose results return in onUpdateUI by task
 * id. The view's lifecycle sets the order: onCreateView registers for events and joins the room,
 * initView builds the video and subscribes to quotes, and onDestroyView unregisters and tears
 * everything down through exit().
 */
package com.bellalor.yubeitd.live.page;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ImportantStrategyBean;
import com.bellalor.yubeitd.bean.ImportantStrategyModel;
import com.bellalor.yubeitd.bean.TeamViewpointBean;
import com.bellalor.yubeitd.bean.TeamViewpointModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ImportantStrategyParse;
import com.bellalor.yubeitd.common.parse.TeamViewpointParse;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseRoomUserListItem;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.data.GroupChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatGroupHistoryEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatHistoryEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatRoomEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatRoomUserListEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatSendMessageResponseEvent;
import com.bellalor.yubeitd.events.SoftKeyBoardEvent;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.live.constant.LiveConstant;
import com.bellalor.yubeitd.live.data.LiveDataManager;
import com.bellalor.yubeitd.live.event.NewLiveMarketSelectedEvent;
import com.bellalor.yubeitd.live.page.adapter.NewLiveChatAdapter;
import com.bellalor.yubeitd.live.page.adapter.NewLiveQuestionAdapter;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.event.MarketEvent;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.net.socketkeepalive.QuotationClientService;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.Utils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single class drives every part of the page, so its fields hold both the main views and the
 * views of each popup. Popup fields stay null until that popup is first shown.
 */
public class NewLiveFragment extends BaseFragment implements View.OnTouchListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, DropRefreshListView.RefrshListViewListener {

    private RelativeLayout mVideoLayout;
    private VideoView mVideoView;
    private RelativeLayout mBackView;
    private RelativeLayout mShareView;
    private RelativeLayout mUnderVideoLayout;
    private TextView mNoticeText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mCourseEntrance;
    private ListView mChatListView;
    private TextView mMarketProductName;
    private TextView mMarketProductPrice;
    private TextView mMarketProductPriceChangeValue;
    private TextView mMarketProductPriceChangePercent;
    private LinearLayout mQuestionEntrance;
    private LinearLayout mViewpointEntrance;
    private ImageView mChatInputOpenView;
    private View mChatInputView;
    private EditText mChatEditView;
    private Button mChatSendView;

    /**
     * These two sizes give only the video's aspect ratio. The video height and the top margin of
     * every popup are derived from them, so each popup's content starts just below the video.
     */
    private float srcHeight = 405;
    private float srcWidth = 730;
    /**
     * Stays false until the first onResume, so the first resume does not call resume() on a player
     * that playVideo has only just set up. It also keeps onPause from pausing before that point.
     */
    private boolean needResume;
    /**
     * Set at the start of onDestroyView so quote events already queued for delivery are ignored
     * once teardown has begun.
     */
    private boolean isDestroyed;
    /**
     * Set only when the quote server confirms the subscription. exit() cancels the subscription
     * only when this is true.
     */
    private boolean isSubcribed;

    private PopupWindow mCoursePopupWindow;
    private LinearLayout mCourseContent;
    private View mCourseCloseView;
    private WebView mCourseWebView;

    private NewLiveChatAdapter mGroupChatAdapter;

    /**
     * Starts at 0, which matches neither CHAT_SEND constant, so the first text change always
     * applies a button style.
     */
    private int chatSendButtonState;

    private static final int CHAT_SEND_EMPTY = 1;
    private static final int CHAT_SEND_FULL = 2;

    private PopupWindow mQuestionPopupWindow;
    private RelativeLayout mQuestionContent;
    private View mQuestionCloseView;
    private View mQuestionEditEntrance;
    private DropRefreshListView mQuestionMessageListView;
    private RelativeLayout mQuestionEditLayout;
    private EditText mQuestionEditText;
    private Button mQuestionSendButton;
    private TextView mQuestionRemainText;
    private NewLiveQuestionAdapter mQuestionAdapter;
    private View mQuestionEmptyView;
    private ImageView mQuestionEmptyImage;
    private TextView mQuestionEmptyText;

    // 记录问答第一条的id
    private String questionMessageStartedId;

    /**
     * Starts at 0 for the same reason as chatSendButtonState, so the first edit always styles the
     * question send button.
     */
    private int questionSendState;

    private static final int QUESTION_SEND_EMPTY = 1;
    private static final int QUESTION_SEND_FULL = 2;

    private LinearLayout mViewPointContentView;
    private View mViewpointCloseView;
    private ListView mViewpointListView;
    private ViewpointAdapter mViewpointAdapter;
    private PopupWindow mViewpointPopupWindow;

    @Override
    protected int getViewId() {
        return R.layout.new_live_layout;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every tappable view in the page and in the question popup shares this handler, so ids
        // from both layouts are routed here.
        switch (v.getId()) {
            case R.id.new_live_back:
                ((MainActivity) getActivity()).goBack();
                break;
            case R.id.new_live_course_entrance:
                showCoursePopupWindow();
                break;
            case R.id.new_live_chat_float_input_open:
                // Opening the input swaps the floating button for the edit row and hides the
                // bottom bar. handleSoftKeyBoardEvent reverses this when the keyboard closes.
                if (GlobalData.get().mUserInfoBean == null) { //判断用户是否登录
                    tipsLogin(this);
                } else {
                    mChatInputOpenView.setVisibility(View.GONE);
                    mChatInputView.setVisibility(View.VISIBLE);
                    mChatEditView.requestFocus();
                    showInputMethod(mChatEditView);
                    mBottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.new_live_question_entrance:
                if (GlobalData.get().mUserInfoBean == null) { //判断用户是否登录
                    tipsLogin(this);
                } else {
                    // requestQuestionHistory reads the question manager's id, so a default
                    // assistant entry is stored here when none exists. This means the popup can
                    // always request history.
                    if (GroupChatDataManagement.get().getmQuestionManager() == null) {
                        ChatResponseRoomUserListItem item = new ChatResponseRoomUserListItem();
                        item.setHead("/static/images/head/head_assistant.png");
                        item.setId("207");
                        item.setName("直播间—小助理");
                        item.setNickname("直播间—小助理");
                        item.setRole("1");
                        GroupChatDataManagement.get().setmQuestionManager(item);
                        showQuestionPopupWindow();
                    } else {
                        showQuestionPopupWindow();
                    }
                }
                break;
            case R.id.new_live_question_edit_entrance:
                mQuestionEditLayout.setVisibility(View.VISIBLE);
                mQuestionEditText.requestFocus();
                showInputMethod(mQuestionEditText);
                break;
            // This path has no login check of its own. The popup that holds this button can only
            // be reached after the login check on the question entrance.
            case R.id.new_live_question_input_send:
                String message1 = mQuestionEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(message1)) {
                    sendQuestionMessage(message1);
                }
                break;
            case R.id.new_live_question_close:
                mQuestionPopupWindow.dismiss();
                break;
            case R.id.new_live_chat_input_send:
                if (GlobalData.get().mUserInfoBean == null) { //判断用户是否登录
                    tipsLogin(this);
                } else {
                    // The text is trimmed first, so input made only of whitespace sends nothing.
                    // The field is cleared only later, when a successful send response arrives.
                    String message = mChatEditView.getText().toString().trim();
                    if (!TextUtils.isEmpty(message)) {
                        sendMessage(message);
                    }
                }
                break;
            case R.id.new_live_market_name:
                showMarketSelectDialog();
                break;
            case R.id.new_live_viewpoint_entrance:
                showViewpointPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch given to the root view and the video view. Touches stop here, and
        // each view's own onTouchEvent does not run for them.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTabHostVisible(false);
        // Registration happens before joinRoom posts its event, and both happen once per view
        // creation. This pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        joinRoom();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only arms the flag. Each later resume restarts the paused video,
        // provided the player has not been released by exit().
        if (needResume && mVideoView != null) {
            mVideoView.resume();
        }
        if (!needResume) {
            needResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only after the first resume has set the flag. This mirrors the condition in
        // onResume.
        if (needResume) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is set before anything else so that no quote event refreshes views during
        // teardown.
        isDestroyed = true;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The course popup and its WebView live for the whole view, so they are released only
        // here. The question and viewpoint popups are handled elsewhere.
        if (mCoursePopupWindow != null) {
            mCoursePopupWindow.dismiss();
            mCoursePopupWindow = null;
        }
        if (mCourseWebView != null) {
            mCourseWebView.destroy();
            mCourseWebView = null;
        }
        exit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Going back to a hidden state changes nothing. Only becoming visible again hides the tab
        // bar, which exit() shows again.
        if (!hidden) {
            ((MainActivity) getActivity()).setTabHostVisible(false);
        }
    }

    @Override
    protected void initView(int id, View view) {
        // The root view consumes touches, so taps in empty areas do not fall through.
        view.setOnTouchListener(this);
        mVideoLayout = (RelativeLayout) view.findViewById(R.id.new_live_video_layout);
        mVideoView = (VideoView) view.findViewById(R.id.new_live_video);
        mBackView = (RelativeLayout) view.findViewById(R.id.new_live_back);
        mShareView = (RelativeLayout) view.findViewById(R.id.new_live_share);
        mUnderVideoLayout = (RelativeLayout) view.findViewById(R.id.new_live_under_video);
        mNoticeText = (TextView) view.findViewById(R.id.new_live_notice_value);
        mBottomLayout = (RelativeLayout) view.findViewById(R.id.new_live_bottom);
        mMarketProductName = (TextView) view.findViewById(R.id.new_live_market_name);
        mMarketProductPrice = (TextView) view.findViewById(R.id.new_live_market_price);
        mMarketProductPriceChangeValue = (TextView) view.findViewById(R.id.new_live_market_price_change_value);
        mMarketProductPriceChangePercent = (TextView) view.findViewById(R.id.new_live_market_price_change_percent);
        mQuestionEntrance = (LinearLayout) view.findViewById(R.id.new_live_question_entrance);
        mViewpointEntrance = (LinearLayout) view.findViewById(R.id.new_live_viewpoint_entrance);
        mCourseEntrance = (LinearLayout) view.findViewById(R.id.new_live_course_entrance);
        mChatListView = (ListView) view.findViewById(R.id.new_live_chat_list);
        mChatInputOpenView = (ImageView) view.findViewById(R.id.new_live_chat_float_input_open);
        mChatInputView = view.findViewById(R.id.new_live_chat_input);
        mChatEditView = (EditText) view.findViewById(R.id.new_live_chat_input_edit);
        mChatSendView = (Button) view.findViewById(R.id.new_live_chat_input_send);

        mBackView.setOnClickListener(this);
        mMarketProductName.setOnClickListener(this);
        mViewpointEntrance.setOnClickListener(this);
        mCourseEntrance.setOnClickListener(this);
        mChatInputOpenView.setOnClickListener(this);
        mChatSendView.setOnClickListener(this);
        mQuestionEntrance.setOnClickListener(this);

        // The order matters. The layout is sized before playback starts, and the quote display is
        // filled before loadGroupChat attaches the chat adapter. Setting the orientation to
        // unspecified lets the page rotate, while exit() forces portrait again.
        doVideoFix();
        initVideoView();
        playVideo();
        loadMarket();
        loadGroupChat();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void initVideoView() {
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        // Before the stream starts, the fragment attaches itself as the completion and info
        // listener and applies the chroma setting.
        mVideoView.setVideoChroma(0);
        mVideoView.setOnTouchListener(this);
    }

    private void doVideoFix() {
        float fixWidth = 0f, fixHeight = 0f;
        Configuration configuration = getResources().getConfiguration();
        // Landscape takes the screen width value as the height and scales the width. Portrait
        // takes it as the width and scales the height. For a width value of 1080 in portrait, the
        // height is 405 × 1080 / 730 ≈ 599.2, cast to 599. In landscape the width is 730 × 1080 /
        // 405 = 1946.7, cast to 1946. Any other orientation leaves both at 0.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fixHeight = JiaoYiJieApplication.screenWidth;
            fixWidth = srcWidth * fixHeight / srcHeight;
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fixWidth = JiaoYiJieApplication.screenWidth;
            fixHeight = srcHeight * fixWidth / srcWidth;
        }
        ViewGroup.LayoutParams lp = mVideoLayout.getLayoutParams();
        lp.width = (int) fixWidth;
        lp.height = (int) fixHeight;
        mVideoLayout.setLayoutParams(lp);
    }

    private void playVideo() {
        // Without live info nothing is set on the player, so the video area stays empty.
        if (GlobalData.get().getLiveInfo() != null) {
            Uri localUri = Uri.parse(GlobalData.get().getLiveInfo().getUrl());
            mVideoView.setVideoURI(localUri);
            mVideoView.setMediaController(new MediaController(getContext()));
            mVideoView.requestFocus();
            mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_ZOOM, 0);
        }
    }

    private boolean isPlaying() {
        // Safe to call after exit() has cleared mVideoView, and it reports false in that case.
        return mVideoView != null && mVideoView.isPlaying();
    }

    private void stopPlayer() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    private void startPlayer() {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    private void exit() {
        ((MainActivity) getActivity()).setTabHostVisible(true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mVideoView != null) {
            // The field is cleared after stopPlayback so that later lifecycle or info callbacks
            // take the null-guarded paths.
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        if (isSubcribed) {
            cancelSubCribeQuotation();
        }
        exitRoom();
    }

    /*
     * 音视频资源的MediaPlayer网络信息显示
     * @see io.vov.vitamio.MediaPlayer.OnInfoListener#onInfo(io.vov.vitamio.MediaPlayer, int, int)
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Pauses when buffering starts and restarts when it ends, and marks the player as
        // resumable in both cases. Returning false leaves other info codes to the player's default
        // handling.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (isPlaying()) {
                    stopPlayer();
                    if (!needResume) {
                        needResume = true;
                    }
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                startPlayer();
                if (!needResume) {
                    needResume = true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    private void loadMarket() {
        // The market list is built from the global trade code map. The current market's name is
        // then shown before any price exists, and the subscription is sent so that live prices can
        // arrive.
        LiveDataManager.get().initMarketData(MarketDataManager.get().getmTradeCodeMap());
        mMarketProductName.setText(LiveDataManager.get().getCurrentMarket().getChtName());
        fillMarketPrice();
        subCribeQuotation();
    }

    private int[] getMarketNameLocation() {
        int top = (int) mMarketProductName.getX();
        int left = (int) mMarketProductName.getY();
        // The starting values are overwritten by getLocationOnScreen. The returned array holds the
        // view's on-screen x and y, which the select dialog uses to position itself.
        int[] location = new int[]{top, left};
        mMarketProductName.getLocationOnScreen(location);
        return location;
    }

    private void showMarketSelectDialog() {
        // Each product's display name is copied into an array for the dialog. With no market data,
        // tapping the name does nothing.
        if (LiveDataManager.get().getMarketData() != null && !LiveDataManager.get().getMarketData().isEmpty()) {
            String[] datas = new String[LiveDataManager.get().getMarketData().size()];
            for (int i = 0; i < datas.length; i++) {
                datas[i] = LiveDataManager.get().getMarketData().get(i).getChtName();
            }
            NewLiveMarketSelectDialogFragment.getInstance(getMarketNameLocation(), datas).show(getChildFragmentManager(), "NewLiveMarketSelectDialog");
        }
    }

    private void fillMarketPrice() {
        if (LiveDataManager.get().getCurrentMarket() != null) {
            // Prices come from the stored real-time map keyed by the current market's code. Until
            // a quote for that code has arrived, the old text stays.
            RealTimeQuoteData.RealTimeQuoteDataResponse.RealData data = LiveDataManager.get().getMarketRealDataMap().get(LiveDataManager.get().getCurrentMarket().getCode());
            if (data != null) {
                // The divisor 10000 and pattern "0.00" apply only when no format model is found. A
                // model built from the full code list is cached in the format map, so the next
                // quote for the same contract skips rebuilding it.
                int devideNumber = 10000;
                String format = "0.00";
                MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap().get(data.getContractCode());
                if (formatModel != null) {
                    devideNumber = formatModel.getDevideNumber();
                    format = formatModel.getFormat();
                } else {
                    formatModel = MarketDataUtil.get().formatMarketModel(data.getContractCode(), MarketDataManager.get().getmAllCodeListModel());
                    if (formatModel != null) {
                        devideNumber = formatModel.getDevideNumber();
                        format = formatModel.getFormat();
                        MarketDataManager.get().getFormatMap().put(data.getContractCode(), formatModel);
                    }
                }
                // The raw long prices are turned into strings by DataUtil.formatLong with the
                // chosen pattern and divisor, then parsed back to doubles. The change value is the
                // offset between the previous settlement price and the latest price, and the
                // percentage is that offset relative to the settlement price.
                double lastestPrice = Double.valueOf(DataUtil.formatLong(data.getLatestPrice(), format, devideNumber));
                mMarketProductPrice.setText(TradeDataUtils.formatNumber(lastestPrice));
                double psettlementPrice = Double.valueOf(DataUtil.formatLong(data.getPsettlementPrice(), format, devideNumber));
                double offset = TradeDataUtils.getOffSetOfTwoData(psettlementPrice, lastestPrice);
                mMarketProductPriceChangeValue.setText(TradeDataUtils.formatNumber(offset));
                mMarketProductPriceChangePercent.setText(TradeDataUtils.getPercent(offset, psettlementPrice));
            }
        }
    }

    private void subCribeQuotation() {
        // One subscription covers every code the live data manager supplies, so switching products
        // later does not need a new subscription. The shared sequence id ties this request to the
        // matching cancel.
        String[] codes = LiveDataManager.get().getQuotationRequestCodes();
        if (codes != null) {
            QuotationClientService.get().send(QuotationClientService.get().subScribeRealTimeQuoteData(codes, LiveConstant.QUOTATIONREALTIMESEQID));
        }
    }

    private void cancelSubCribeQuotation() {
        String[] codes = LiveDataManager.get().getQuotationRequestCodes();
        if (codes != null) {
            QuotationClientService.get().send(QuotationClientService.get().subScribeCancelRealTimeQuoteData(codes, LiveConstant.QUOTATIONREALTIMESEQID));
        }
    }

    //产品选择处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketSelectedEvent(NewLiveMarketSelectedEvent event) {
        // The chosen index is read from LiveConstant.CURRENT_MARKET_POSITION, not from the event.
        // That value must be set before this event is posted.
        LiveDataManager.get().setCurrentMarket(LiveDataManager.get().getMarketData().get(LiveConstant.CURRENT_MARKET_POSITION));
        mMarketProductName.setText(LiveDataManager.get().getCurrentMarket().getChtName());
        fillMarketPrice();
    }

    //即时行情数据处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotationReceiveEvent(MarketEvent.QuotationReceiveEvent event) {
        if (!isDestroyed) {
            MessageData data = event.getData();
            if (data != null) {
                // Real-time messages update the stored quotes and redraw the price. Subscribe
                // replies only record whether the subscription took effect. Other message ids are
                // ignored.
                int msgId = data.getHeader().getMsgId();
                if (Constants.MSGID_REALTIME_MARKET == msgId) {
                    LiveDataManager.get().saveQuotationData(QuotationClientService.get().parseRealTimeQuoteData(data));
                    fillMarketPrice();
                } else if (Constants.MSGID_SUBSCRIBE == msgId) {
                    isSubcribeSuccessed(data);
                }
            }
        }
    }

    private void isSubcribeSuccessed(MessageData data) {
        PublishSubscribe.NewsSubscribe s = QuotationClientService.get().parseSubscribeMsg(data);
        // Status 1 marks the subscription as active. Status -1 shows the server's UTF-8 error
        // text. Any other status leaves the flag unchanged.
        int statuCode = s.getStatusCode();
        if (1 == statuCode) {
            isSubcribed = true;
        } else if (-1 == statuCode) {
            ByteString byteString = s.getErrorMsgBytes();
            tips(byteString.toStringUtf8());
        }
    }

    private void showViewpointPopupWindow() {
        // A layout is inflated on every call, but a popup is created and shown only when none
        // exists. The dismiss listener nulls the popup and its views, so the next tap builds a
        // fresh one.
        View contentView = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_live_viewpoint_layout, null);
        if (mViewpointPopupWindow == null) {
            mViewpointPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mViewpointPopupWindow.setFocusable(true);
            mViewpointPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mViewpointPopupWindow.showAtLocation(mBottomLayout, Gravity.BOTTOM, 0, 0);
        }
        mViewPointContentView = (LinearLayout) contentView.findViewById(R.id.new_live_viewpoint_content);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPointContentView.getLayoutParams();
        // The top margin equals the portrait video height, so the list begins below the playing
        // video.
        params.topMargin = (int) (JiaoYiJieApplication.screenWidth * srcHeight / srcWidth);
        mViewPointContentView.setLayoutParams(params);
        mViewpointCloseView = contentView.findViewById(R.id.new_live_viewpoint_close);
        mViewpointListView = (ListView) contentView.findViewById(R.id.new_live_viewpoint_list);
        if (mViewpointAdapter == null) {
            mViewpointAdapter = new ViewpointAdapter();
        }
        mViewpointListView.setAdapter(mViewpointAdapter);

        mViewpointListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the login check, so a logged-out user sees the login
                // prompt without the list.
                mViewpointPopupWindow.dismiss();
                if (GlobalData.get().mUserInfoBean == null) {//判断用户是否登录
                    tipsLogin(NewLiveFragment.this);
                    return;
                }
                // The position indexes the shared viewpoint list directly, the same list the
                // adapter reads.
                if (GlobalData.get().getmViewpointList().get(position) != null) {
                    clickAdverToPage(NewLiveFragment.this, GlobalData.get().getmViewpointList().get(position).getDetail_link());
                }
            }
        });

        mViewpointCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpointPopupWindow.dismiss();
            }
        });
        mViewpointPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewpointPopupWindow = null;
                mViewPointContentView = null;
                mViewpointCloseView = null;
                mViewpointListView = null;
            }
        });

        // Teams are loaded first, and a successful team response then requests viewpoints in
        // onUpdateUI. With teams present, viewpoints are requested only while the list is empty,
        // so a list that is already loaded is never refreshed here.
        if (GlobalData.get().getmTeamMap().isEmpty()) {
            requestTeam();
        } else if (GlobalData.get().getmViewpointList().isEmpty()) {
            requestViewpoint();
        }
    }

    private void requestTeam() {
        ((BaseActivity) getActivity()).showProgressDialog();
        RequestParams params = getCommonParams();

        // Logged-out users are sent with userid "0" and an empty token rather than no parameters.
        if (GlobalData.get().mUserInfoBean != null) {
            params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
            params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        } else {
            params.add("userid", "0");
            params.add("access_token", "");
        }
        // Task id 1215 is what onUpdateUI matches to parse this reply as team data.
        httpRequest("https://api.service.example/api/v1/team/team_return?client_info_args", 1215, params);
    }

    private void requestViewpoint() {
        ((BaseActivity) getActivity()).showProgressDialog();
        RequestParams params = getCommonParams();
        if (GlobalData.get().mUserInfoBean != null) {
            params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
            params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        } else {
            params.add("userid", "0");
            params.add("access_token", "");
        }

        // Only the first page of 20 items is requested, and the reply is matched by task id 1212.
        params.add("page_index", "0");
        params.add("page_size", "20");
        httpRequest("https://api.service.example/NewsCollection/index_app_opinion", 1212, params);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for messages older than the first shown item by using its content
        // id as the start id. With an empty adapter the previous start id is kept, which is null
        // before any refresh.
        if (mQuestionAdapter != null && mQuestionAdapter.getCount() > 0) {
            questionMessageStartedId = mQuestionAdapter.getItem(0).getContentId();
        }
        requestQuestionHistory();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Reads the global viewpoint list on every call instead of holding a copy, so
     * notifyDataSetChanged after saveViewpoint is enough to show new items.
     */
    class ViewpointAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return GlobalData.get().getmViewpointList().size();
        }

        @Override
        public Object getItem(int position) {
            return GlobalData.get().getmViewpointList().isEmpty() ? null : GlobalData.get().getmViewpointList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewpointViewHolder holder = null;
            // Rows are recycled with a holder stored in the view tag. The history label is hidden
            // once, when a row is first inflated.
            if (convertView == null) {
                holder = new ViewpointViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.important_strategy_item,
                        null);
                holder.mHead = (CircleImageView) convertView.findViewById(R.id.iv_team_head);
                holder.mTime = (TextView) convertView.findViewById(R.id.tv_important_strategy_time);
                holder.mSummary = (TextView) convertView.findViewById(R.id.tv_important_strategy_right_summary);
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_important_strategy_right_title);
                convertView.findViewById(R.id.tv_importan_strategy_history).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewpointViewHolder) convertView.getTag();
            }

            fillViewpointData((ImportantStrategyModel) getItem(position), holder);
            return convertView;
        }
    }

    class ViewpointViewHolder {
        private CircleImageView mHead;
        private TextView mTime;
        private TextView mTitle;
        private TextView mSummary;
    }

    private void fillViewpointData(ImportantStrategyModel obj, ViewpointViewHolder holder) {
        // Without a photo the default head image is set directly. With one, the image is
        // downloaded at 35dp square with the same default as placeholder.
        if (Utils.notEmpty(obj.getPhoto())) {
            Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mHead, obj.getPhoto(), R.drawable.person_head, getContext(), Utils.dip2px(getContext(), 35.0F), Utils.dip2px(getContext(), 35.0F));
        } else {
            holder.mHead.setImageResource(R.drawable.person_head);
        }
        holder.mTime.setText(getTime(obj.getTime()));
        holder.mTitle.setText(obj.getName());
        holder.mSummary.setText(obj.getSummary());
    }

    private String getTime(String time) {
        // Times use the yyyy-MM-dd HH:mm:ss pattern, so substring(11, 16) takes the HH:mm part.
        // Today and yesterday get a word prefix, and older times are reformatted to month, day and
        // time.
        if (Utils.isToday(time, "yyyy-MM-dd HH:mm:ss")) {
            return String.format("今天 %s", time.substring(11, 16));
        }
        if (Utils.isYesterday(time, "yyyy-MM-dd HH:mm:ss")) {
            return String.format("昨天 %s", time.substring(11, 16));
        }
        return Utils.formatTimeByString(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        // 验证网络
        if (data == null) {
            tips("请求超时");
            return;
        }

        if (taskId == 1215) {
            BaseJsonParser jsonParser = new TeamViewpointParse();
            TeamViewpointBean teamViewpointBean = (TeamViewpointBean) jsonParser.parseJson((String) data);
            if (teamViewpointBean != null) {
                // Only retcode "1" is handled. Any other code, or a parse that yields null, ends
                // silently with nothing saved and no message.
                if ("1".equals(teamViewpointBean.getRetcode())) {
                    List<TeamViewpointModel> list = teamViewpointBean.getResult_list();
                    GlobalData.get().saveTeam(list);
                    // Viewpoints are requested only after teams are saved, which keeps the order
                    // set in showViewpointPopupWindow.
                    requestViewpoint();
                }
            }
        } else if (taskId == 1212) {
            BaseJsonParser jsonParser = new ImportantStrategyParse();
            ImportantStrategyBean strategyBean = (ImportantStrategyBean) jsonParser.parseJson((String) data);
            if (strategyBean != null) {
                if ("1".equals(strategyBean.getRetcode())) {
                    GlobalData.get().saveViewpoint(strategyBean.getResult_list(), false);
                    // The list view is null once the viewpoint popup is dismissed, so the adapter
                    // is refreshed only while the list is on screen.
                    if (mViewpointListView != null) {
                        mViewpointAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void showCoursePopupWindow() {
        // The course popup and its page are built and loaded only once. Later taps show the same
        // popup, whose page is kept across dismissals until onDestroyView destroys it.
        if (mCoursePopupWindow == null) {
            View contentView = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_live_course_layout, null);
            mCoursePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCoursePopupWindow.setFocusable(true);
            mCoursePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mCourseContent = (LinearLayout) contentView.findViewById(R.id.new_live_course_content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCourseContent.getLayoutParams();
            params.topMargin = (int) (JiaoYiJieApplication.screenWidth * srcHeight / srcWidth);
            mCourseContent.setLayoutParams(params);
            mCourseCloseView = contentView.findViewById(R.id.new_live_course_close);
            mCourseCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCoursePopupWindow.dismiss();
                }
            });
            mCourseWebView = (WebView) contentView.findViewById(R.id.new_live_course_web);
            loadCourse();
        }
        mCoursePopupWindow.showAtLocation(mBottomLayout, Gravity.BOTTOM, 0, 0);
    }

    private void loadCourse() {
        // The app's own agent string is placed before the WebView default. Caching is turned off
        // so each load fetches fresh content.
        WebSettings webSettings = mCourseWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUserAgentString(Utils.getUserAgentString(getActivity()) + webSettings.getUserAgentString());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        mCourseWebView.requestFocus();

        mCourseWebView.setWebChromeClient(new WebChromeClient() {
        });
        mCourseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The web view is made visible only after a page finishes loading.
                mCourseWebView.setVisibility(View.VISIBLE);
            }
        });
        mCourseWebView.loadUrl("http://m.course.example/yx/classTab/classTab.html");
    }

    private void loadGroupChat() {
        // The adapter is built here, and the chat events refresh it and scroll the list. When one
        // of those events arrives before this runs, the null guard skips the refresh.
        mGroupChatAdapter = new NewLiveChatAdapter(getContext());
        mChatListView.setAdapter(mGroupChatAdapter);

        mChatEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is checked untrimmed, so text made only of spaces still shows the full
                // button style even though onClick will not send it.
                if (TextUtils.isEmpty(s)) {
                    onChatEditChanged(true);
                } else {
                    onChatEditChanged(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onChatEditChanged(boolean isEmpty) {
        if (isEmpty) {
            // Resources are updated only when the state changes. Typing a second character after
            // the first leaves the button as it is.
            if (CHAT_SEND_EMPTY != chatSendButtonState) {
                chatSendButtonState = CHAT_SEND_EMPTY;
                mChatSendView.setBackgroundResource(R.drawable.new_live_chat_message_send_empty);
                mChatSendView.setTextColor(ContextCompat.getColor(getContext(), R.color.word_color_four));
            }
        } else {
            if (CHAT_SEND_FULL != chatSendButtonState) {
                chatSendButtonState = CHAT_SEND_FULL;
                mChatSendView.setBackgroundResource(R.drawable.new_live_chat_message_send_full);
                mChatSendView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }

    private void joinRoom() {
        // The in-room flag is set before type 1 is posted on the room id. exitRoom later posts
        // type 2 after clearing the group chat data.
        GroupChatDataManagement.get().setInGroupRoom(true);
        ChatRoomEvent event = new ChatRoomEvent();
        event.setType(1);
        event.setRoomId(ChatConstant.GROUPCHATROOMID);
        EventBus.getDefault().post(event);
    }

    private void exitRoom() {
        GroupChatDataManagement.get().clear();
        ChatRoomEvent event = new ChatRoomEvent();
        event.setType(2);
        event.setRoomId(ChatConstant.GROUPCHATROOMID);
        EventBus.getDefault().post(event);
    }

    private void sendMessage(String message) {
        ChatRoomEvent event = new ChatRoomEvent();
        // The message is posted as a room event for the group room. The input is cleared only when
        // a success response arrives in handleSendMessageResponseEvent.
        event.sendMessageEvent(message, ChatConstant.GROUPCHATROOMID);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChatGroupHistoryEvent(ChatGroupHistoryEvent event) {
        if (mGroupChatAdapter != null) {
            mGroupChatAdapter.notifyDataSetChanged();
        }

        if (mChatListView != null) {
            // Both chat handlers refresh the list and then jump to the last message, or to
            // position 0 when the list is empty.
            mChatListView.setSelection(GroupChatDataManagement.get().getmChatMessageList().isEmpty() ? 0 : (GroupChatDataManagement.get().getmChatMessageList().size() - 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChatRoomEvent(ChatRoomEvent event) {
        // This fragment also receives the room events it posts itself, such as join and exit. Only
        // type 3 updates the chat list, so its own posts are ignored.
        if (3 == event.getType()) {
            if (mGroupChatAdapter != null) {
                mGroupChatAdapter.notifyDataSetChanged();
            }

            if (mChatListView != null) {
                mChatListView.setSelection(GroupChatDataManagement.get().getmChatMessageList().isEmpty() ? 0 : (GroupChatDataManagement.get().getmChatMessageList().size() - 1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSoftKeyBoardEvent(SoftKeyBoardEvent event) {
        // Only state 2 is handled. The input that gets closed depends on whether the question
        // popup is showing: the question edit row, or else the chat row, which brings back the
        // floating button and bottom bar.
        if (2 == event.getState()) {
            if (mQuestionPopupWindow != null && mQuestionPopupWindow.isShowing()) {
                mQuestionEditText.clearFocus();
                mQuestionEditLayout.setVisibility(View.GONE);
            } else {
                mChatEditView.clearFocus();
                mChatInputView.setVisibility(View.GONE);
                mChatInputOpenView.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendMessageResponseEvent(ChatSendMessageResponseEvent event) {
        if (event.isSuccess()) {
            // A success clears whichever input belongs to the popup now showing. Errors other than
            // the two ban codes show nothing.
            if (mQuestionPopupWindow != null && mQuestionPopupWindow.isShowing()) {
                mQuestionEditText.setText("");
            } else {
                mChatEditView.setText("");
            }
        } else {
            if (ChatSendMessageResponseEvent.ALLISBANNED.equals(event.getErrCode())) {
                tips("全体禁言中");
            } else if (ChatSendMessageResponseEvent.USERISBANNED.equals(event.getErrCode())) {
                tips("你已被禁言");
            }
        }
    }

    private void showQuestionPopupWindow() {
        // The question popup is built once. Only the first build requests history and sets the
        // 300-character hint, and later openings reuse the same list and adapter.
        if (mQuestionPopupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.new_live_question_popupwindow, null);
            mQuestionPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mQuestionPopupWindow.setFocusable(true);
            mQuestionPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mQuestionContent = (RelativeLayout) contentView.findViewById(R.id.new_live_question_content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mQuestionContent.getLayoutParams();
            // The offset is the same as in the other popups, placing the question content under
            // the video area.
            params.topMargin = (int) (JiaoYiJieApplication.screenWidth * srcHeight / srcWidth);
            mQuestionContent.setLayoutParams(params);
            mQuestionCloseView = contentView.findViewById(R.id.new_live_question_close);
            mQuestionEditEntrance = contentView.findViewById(R.id.new_live_question_edit_entrance);
            mQuestionMessageListView = (DropRefreshListView) contentView.findViewById(R.id.new_live_question_message_list);
            mQuestionEmptyView = contentView.findViewById(R.id.new_live_question_message_empty);
            mQuestionEmptyImage = (ImageView) contentView.findViewById(R.id.common_empty_image);
            mQuestionEmptyText = (TextView) contentView.findViewById(R.id.common_empty_text);
            mQuestionEditLayout = (RelativeLayout) contentView.findViewById(R.id.new_live_question_edit_layout);
            mQuestionEditText = (EditText) contentView.findViewById(R.id.new_live_question_edit);
            mQuestionSendButton = (Button) contentView.findViewById(R.id.new_live_question_input_send);
            mQuestionRemainText = (TextView) contentView.findViewById(R.id.new_live_question_edit_remained_count);

            mQuestionCloseView.setOnClickListener(this);
            mQuestionEditEntrance.setOnClickListener(this);
            mQuestionMessageListView.setRefreshListViewListener(this);
            // Only pull-down refresh is enabled. Loading more at the bottom is switched off and
            // the footer hidden, which matches the empty onLoadMore.
            mQuestionMessageListView.setPullRefreshEnable(true);
            mQuestionMessageListView.setPullLoadEnable(false);
            mQuestionMessageListView.setFooterViewVisibale(View.GONE);
            mQuestionEmptyImage.setImageResource(R.drawable.new_live_question_message_empty);
            mQuestionEmptyText.setText("当前还没有提问的内容，赶快和分析师互动吧！");
            mQuestionSendButton.setOnClickListener(this);
            mQuestionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String editStr = mQuestionEditText.getText().toString().trim();
                    // The remaining count uses the trimmed text. For example, "  abc " trims to 3
                    // characters and shows 297.
                    mQuestionRemainText.setText(String.format("您还可以输入%s字", (300 - editStr.length())));
                    if (TextUtils.isEmpty(s)) {
                        onQuestionEditChanged(true);
                    } else {
                        onQuestionEditChanged(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mQuestionRemainText.setText("您还可以输入300字");

            if (mQuestionAdapter == null) {
                mQuestionAdapter = new NewLiveQuestionAdapter(getContext());
            }
            mQuestionMessageListView.setAdapter(mQuestionAdapter);
            // The empty view is set from stored questions before the history request, so earlier
            // messages show at once if present.
            showQuestionEmptyView();
            requestQuestionHistory();
        }
        mQuestionPopupWindow.showAtLocation(mBottomLayout, Gravity.BOTTOM, 0, 0);
    }

    private void onQuestionEditChanged(boolean isEmpty) {
        if (isEmpty) {
            // As with the chat button, the style is changed only when the empty or non-empty state
            // flips.
            if (QUESTION_SEND_EMPTY != questionSendState) {
                questionSendState = QUESTION_SEND_EMPTY;
                mQuestionSendButton.setBackgroundResource(R.drawable.new_live_chat_message_send_empty);
                mQuestionSendButton.setTextColor(ContextCompat.getColor(getContext(), R.color.word_color_four));
            }
        } else {
            if (QUESTION_SEND_FULL != questionSendState) {
                questionSendState = QUESTION_SEND_FULL;
                mQuestionSendButton.setBackgroundResource(R.drawable.new_live_chat_message_send_full);
                mQuestionSendButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }

    private void showUserManagerIsBusy() {
        // A single-button dialog that dismisses itself when tapped.
        final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
        SimpleDilaogView simpleDilaogView = new SimpleDilaogView(getContext());
        simpleDilaogView.setTitle("提示");
        simpleDilaogView.setMsg("抱歉！助理忙碌中，稍后回来");
        simpleDilaogView.setSingleButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(simpleDilaogView.getmView());
        dialog.show();
    }

    private void showQuestionEmptyView() {
        // The placeholder follows the shared question list, not the adapter, so both must read the
        // same data.
        if (GroupChatDataManagement.get().getmQuestionMessageList().isEmpty()) {
            mQuestionEmptyView.setVisibility(View.VISIBLE);
        } else {
            mQuestionEmptyView.setVisibility(View.GONE);
        }
    }

    private void loadQuestionMessage() {
        if (mQuestionAdapter != null) {
            mQuestionAdapter.notifyDataSetChanged();
        }

        // Jumps to the newest question only when the list exists and has items, and then updates
        // the empty placeholder.
        if (mQuestionMessageListView != null && !GroupChatDataManagement.get().getmQuestionMessageList().isEmpty()) {
            mQuestionMessageListView.setSelection(GroupChatDataManagement.get().getmQuestionMessageList().size() - 1);
        }
        showQuestionEmptyView();
    }


    private void requestRoomUserList() {
        // Asks for the user list of the group room. The answer arrives in
        // handleResponseChatRoomUserListEvent.
        ChatRoomUserListEvent.RequestEvent userListEvent = new ChatRoomUserListEvent.RequestEvent();
        userListEvent.setRoomId(ChatConstant.GROUPCHATROOMID);
        EventBus.getDefault().post(userListEvent);
    }

    private void requestQuestionHistory() {
        ChatHistoryEvent.RequestEvent event = new ChatHistoryEvent.RequestEvent();
        // A null start id, as before any refresh, is sent as is. The receiver is the stored
        // question manager, so that entry must exist before this is called.
        event.setStartId(questionMessageStartedId);
        event.setSendUserId(ChatDataManagement.get().getUserId());
        event.setReceiveUserId(GroupChatDataManagement.get().getmQuestionManager().getId());
        event.setRoomId(ChatConstant.GROUPCHATROOMID);
        EventBus.getDefault().post(event);
    }

    private void sendQuestionMessage(String message) {
        ChatEvent event = new ChatEvent();
        // Questions go out as a ChatEvent rather than a room event, for the same room id. Replies
        // arrive in handleQuestionMessageReceiveEvent.
        event.sendMessageEvent(message, ChatConstant.GROUPCHATROOMID);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseChatRoomUserListEvent(ChatRoomUserListEvent.ResponseEvent event) {
        if (event.isSuccess()) {
            // On success the fragment shows the busy dialog when no question manager is stored,
            // and otherwise opens the question popup. Failed responses are ignored.
            if (GroupChatDataManagement.get().getmQuestionManager() == null) {
                showUserManagerIsBusy();
            } else {
                showQuestionPopupWindow();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQuestionMessageHistoryEvent(ChatHistoryEvent.ResponseEvent event) {
        if (mQuestionMessageListView != null) {
            // Stops the pull-to-refresh indicator whether or not the request succeeded.
            mQuestionMessageListView.onLoad();
        }
        // An empty or null list does not replace the stored questions, but the view is still
        // refreshed. A failed response changes nothing else.
        if (event.isSuccess()) {
            if (event.getList() != null && !event.getList().isEmpty()) {
                GroupChatDataManagement.get().savemQuestionMessageList(event.getList());
            }
            loadQuestionMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQuestionMessageReceiveEvent(ChatEvent event) {
        // 接受消息
        if (2 == event.getType()) {
            // Only type 2 messages for the group room are added, and each one is appended to the
            // shared question list before the view refreshes.
            if (ChatConstant.GROUPCHATROOMID.equals(event.getBody().getRoomId())) {
                GroupChatDataManagement.get().addOneQuestionMessage(event.getBody());
                loadQuestionMessage();
            }
        }
    }
}
