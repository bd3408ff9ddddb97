/*
 * Turns EventBus request events into HTTP POST calls for trading-account, Spdb, simulated-trading
 * and points endpoints, and turns each reply back into a matching response event. One instance
 * listens on the default EventBus between onCreate and onDestroy, and every handler runs on an
 * EventBus background thread. A request handler builds its response event first and attaches the
 * request to it. It sends the request's auth and/or data JSON as form fields, parses the raw reply
 * with a type-specific parser, and on success may store the body in TranscationAccountManeger or
 * TranscationDataManeger or copy part of it onto the event. Failures fill the event's message, and
 * for some handlers its codes, from the reply's warnings and errors through three private helpers
 * before the event is posted. handleSystemLoginEvent links app-level login changes to trading
 * logout and local data clearing.
 */
package com.bellalor.yubeitd.newtranscationtd.service;

import android.util.Log;

import com.bellalor.yubeitd.newtranscationtd.bean.IntegralAddResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedCurrentCommissionOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedCurrentFinishOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedHistoryCommissionOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedHistoryFinishOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedHomeProfitRankListResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedInfoResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedInfoUserIdResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedMarketResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedOpenResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedPositionResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedProductResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedProfitRankListResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedStopListResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbCurrentCommisionOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbCurrentDelayPositionResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbCurrentFinishOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbFundRepertoryResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbGetBalanceResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbGetMoneyResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbHistoryCommissionOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbHistoryFinishOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbInterBankChargeMoneyResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbOutInMoneyApplyResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbOutInMoneySerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbProductListDataResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TradeIntegralResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransBankCodeResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentCommissionOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentDelayPositionResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentFinishOrderSerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentMoneyResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransExchangeListResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransFeeDetailResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransGetTextVerifyResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransHistoryCommissionResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransHistoryFinishResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransLoginResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransLogoutResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransOutInMoneyApplyResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransOutInMoneySerialResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransProductCodeResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQueryUserResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseBankCodeBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseExcptionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseLoginBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserQueryBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseVarietyCodeBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransUserAppAuthorityResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransUserQueryResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransUserRateResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransUserTradeAccountResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransVarietyCodeResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCloseLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCloseShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedHistoryCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedHistoryFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedHomeProfitRankListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedInfoEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedInfoUserIdEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedMarketEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedPositionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedProductEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedProfitRankListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedRequestOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopCreateEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopDetailEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopUpdateEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentCommisionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentDelayPositionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayCloseLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayCloseShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetBalanceEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbHistoryCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbHistoryFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbInterBankChargeMondyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneyApplyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneySerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbProductListDataEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbRequestOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TradeIntegralAddEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TradeIntegralEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCityEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentDelayPositionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentOutInMoneySerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayCloseLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayCloseShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransExchangeListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransFeeDetailEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransGetTextVerifyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransHistoryCommissionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransHistoryFinishEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLoginEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLogoutEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOutInMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOutInMoneySerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransProductCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryBankCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryUserEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransReplaceVarietyCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransStorageEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransSyntheticalEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserAppAuthorityEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserQueryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserRateEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserTradeAccountEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransVarietyCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.IntegralAddParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedCurrentCommissionOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedCurrentFinishOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedHistoryCommissionOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedHistoryFinishOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedHomeProfitRankListParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedInfoParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedInfoUserIdParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedMarketParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedOpenParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedPositionParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedProductParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedProfitRankListParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedStopListParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbCurrentCommisionOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbCurrentDelayPositionParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbCurrentFinishOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbFundRepertoryParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbGetBalanceParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbGetMoneyParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbHistoryCommissionOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbHistoryFinishOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbInterBankChargeMoneyParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbOutInMoneyApplyParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbOutInMoneySerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SpdbProductListDataParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TradeIntegralParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransCurrentCommissionOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransCurrentDelayPositionParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransCurrentFinishOrderSerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransCurrentMoneyParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransExchangeListParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransFeeDetailParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransGetTextVerifyParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransHistoryCommissionParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransHistoryFinishParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransLoginParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransLogoutParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransOutInMoneyApplyParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransOutInMoneySerialParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransProductCodeParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransQueryBankCodeParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransQueryUserParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransResponseBaseParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransUserAppAuthorityParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransUserQueryParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransUserRateParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransUserTradeAccountParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransVarietyCodeParser;
import com.bellalor.yubeitd.newtranscationtd.constant.ApiConstant;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps no per-request state. Each handler holds its response event in a local final variable that
 * the anonymous callback captures, so two requests of the same kind in flight at once never share
 * an event object. Shared results live only in the two manager singletons the handlers write to.
 */
public class TranscationService {

    /**
     * Created lazily by getInstance and read without a lock on the fast path once it is set.
     */
    private static TranscationService instance;
    /**
     * Log tag used by the two Log.d calls, one in the user-info query and one in the bank-code
     * query.
     */
    protected static final String TAG = "TranscationService";
    /**
     * Private so the only instance comes from getInstance. It does no setup, and joining the bus
     * is left to onCreate.
     */
    private TranscationService() {

    }

    /**
     * Double-checked creation. The outer null test avoids taking the class lock on every call
     * after the first. The inner test stops a second thread, which also passed the outer test
     * while the first was creating the instance, from building another one.
     */
    public static TranscationService getInstance() {
        if (instance == null) {
            synchronized (TranscationService.class) {
                if (instance == null) {
                    instance = new TranscationService();
                }
            }
        }
        return instance;
    }

    /**
     * Until this runs, request events posted to the default bus reach none of the handlers here.
     * Calling it twice without onDestroy in between makes EventBus throw, because the same
     * subscriber is already registered.
     */
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * After this, new request events find no handler here. HTTP calls already in flight still
     * finish and post their responses, because their callbacks reach the bus through
     * EventBus.getDefault() and do not depend on this registration.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a user-facing message by joining the text of every warning in order with no
     * separator. For example, warnings "A" then "B" give "AB". Errors are not read, so a reply
     * whose warnings list is empty yields an empty string even if it has errors.
     */
    private String getExceptionString(TransResponseInfo info) {
        StringBuffer sb = new StringBuffer();
        List<TransResponseExcptionItem> warnings = info.getWarnings();
        for (TransResponseExcptionItem item : warnings) {
            sb.append(item.getText());
        }
        return sb.toString();
    }

    /**
     * Joins all error codes and then all warning codes into one string with no separator. For
     * example, errors [E1] and warnings [W1, W2] give "E1W1W2". Callers test the result with
     * String.contains to see whether a given code appears anywhere in the text.
     */
    private String getExceptionCodes(TransResponseInfo info) {
        StringBuffer sb = new StringBuffer();
        List<TransResponseExcptionItem> errors = info.getErrors();
        for (TransResponseExcptionItem item : errors) {
            sb.append(item.getCode());
        }
        // Warning codes are appended after every error code, so the text lists errors first.
        List<TransResponseExcptionItem> warnings = info.getWarnings();
        for (TransResponseExcptionItem item : warnings) {
            sb.append(item.getCode());
        }
        return sb.toString();
    }

    /**
     * 获取了TransRespon中的ExceptionCode
     */
    private List<String> getExceptionCodeList(TransResponseInfo info) {
        // Gives the same codes in the same order as getExceptionCodes, errors first and then
        // warnings, but as separate list entries. Duplicates are kept. An info with two empty
        // lists gives an empty list, which callers pass on to saveErrCodes unchanged.
        List<String> codes = new ArrayList<>();
        List<TransResponseExcptionItem> errors = info.getErrors();
        for (TransResponseExcptionItem item : errors) {
            codes.add(item.getCode());
        }
        List<TransResponseExcptionItem> warnings = info.getWarnings();
        for (TransResponseExcptionItem item : warnings) {
            codes.add(item.getCode());
        }
        return codes;
    }

    /**
     * Sends the request's auth and data JSON to API_USERQUERY. On a successful reply it replaces
     * the user-query body kept by TranscationAccountManeger, and a successful reply with no body
     * clears that stored body instead of leaving older data in place. The response event is posted
     * from both the reply and the error callback.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTransUserQueryRequest(TransUserQueryEvent.UserQueryRequestEvent requestEvent) {
        // Created before the call and captured by the callback, so the single object linked to its
        // request by setBaseEvent is the one posted on whichever path the call takes.
        final TransUserQueryEvent.UserQueryResponseEvent responseEvent = new TransUserQueryEvent.UserQueryResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_USERQUERY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String arg0, int arg1) {
                        // The raw reply text is parsed here. If parse returns null, neither branch
                        // below runs and the event is posted without success or message being set.
                        TransUserQueryResponse response = new TransUserQueryParser(arg0).parse();
                        if (response != null) {
                            // Success depends only on the info block's flag. The body is handled
                            // separately and may be absent even on a successful reply.
                            if (response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                TransResponseUserQueryBody body = response.getBody();
                                if (body != null) {
                                    //保存本地人员信息数据
                                    TranscationAccountManeger.getInstance().saveUserQueryBody(body);
                                } else {
                                    TranscationAccountManeger.getInstance().clearUserQueryBody();
                                }
                            } else {
                                // A failed reply gets a message only when it carries at least one
                                // warning. Errors alone leave message unset.
                                if (response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Posted after the store or clear above, so a subscriber that reads the
                        // account manager on receiving this event sees the updated user data.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Transport or HTTP failures post the event without setting success or
                        // message, so subscribers see the same fields as for an unparsable reply.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Posts the login credentials from the request's auth and data JSON to API_USERLOGIN. A
     * successful reply with a body is saved as the login body in TranscationAccountManeger, and a
     * successful reply without one clears the saved login body.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestLoginEvent(TransLoginEvent.RequestEvent requestEvent) {
        final TransLoginEvent.ResponseEvent responseEvent = new TransLoginEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_USERLOGIN)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        // Here the parameter named body is the raw JSON text. The parsed login
                        // data is taken from response.getBody() a few lines below.
                        TransLoginResponse response = new TransLoginParser(body).parse();
                        if (response != null) {
                            if (response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                // The login body is held apart from the success flag: success
                                // alone does not guarantee login data, so the null case is handled
                                // explicitly.
                                TransResponseLoginBody loginInfo = response.getBody();
                                if (loginInfo != null) {
                                    TranscationAccountManeger.getInstance().saveUserLoginBody(loginInfo);
                                } else {
                                    TranscationAccountManeger.getInstance().clearUserLoginBody();
                                }
                            } else {
                                if (response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    // Only warning texts make up the message, joined without
                                    // separators by getExceptionString.
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // The event is posted after the login body has been saved or cleared, so a
                        // subscriber reacting to success can read the account manager at once.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call posts the same event object with only its base request
                        // attached, so subscribers can still match it to the login attempt.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Queries user details from API_QUERYUSER and passes the reply body to
     * TranscationDataManeger.saveMTransUserInfo. Unlike the user-query handler above, the body is
     * handed over as it is, null included, with no separate clear call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestQueryUserEvent(TransQueryUserEvent.RequestEvent requestEvent) {
        final TransQueryUserEvent.ResponseEvent responseEvent = new TransQueryUserEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_QUERYUSER)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        // Writes the raw JSON to the debug log before parsing, so it is logged
                        // even when parsing then fails.
                        Log.d(TAG, "信息arg0 ==" + json);
                        TransQueryUserResponse response = new TransQueryUserParser(json).parse();
                        if (response != null) {
                            // Both info and its success flag are tested, so a reply without an
                            // info block goes to the else branch, where the same null check leaves
                            // message unset.
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                TranscationDataManeger.getInstance().saveMTransUserInfo(response.getBody());
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Posted once per reply, after the user info has been saved on success.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure nothing is saved, so any user info stored by an earlier query
                        // stays as it was.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Fetches rate data from API_USERRATE and saves the body into TranscationDataManeger. A null
     * parse result and a failed info share a single else branch.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestUserRateEvent(TransUserRateEvent.RequestEvent requestEvent) {
        final TransUserRateEvent.ResponseEvent responseEvent = new TransUserRateEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_USERRATE)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransUserRateResponse response = new TransUserRateParser(body).parse();
                        // One combined test: only a parsed reply whose info reports success counts
                        // as success. Every other case, including a null response, goes to the
                        // else branch.
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            TranscationDataManeger.getInstance().saveMUserRateBody(response.getBody());
                        } else {
                            // The null checks are repeated because this branch is also reached
                            // when response itself is null.
                            if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                responseEvent.message = getExceptionString(response.getInfo());
                            }
                        }
                        // Posted after saveMUserRateBody on success, so readers of the data
                        // manager see the new rates when the event arrives.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure leaves the stored rate data untouched and posts the
                        // event without success.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Loads current fund figures from API_CURRENTMONEY and passes the body to
     * saveMCurrentMoneyInfo. The event carries only success and message, so the figures are read
     * from the data manager rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCurrentMoneyEvent(TransCurrentMoneyEvent.RequestEvent requestEvent) {
        final TransCurrentMoneyEvent.ResponseEvent responseEvent = new TransCurrentMoneyEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_CURRENTMONEY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransCurrentMoneyResponse response = new TransCurrentMoneyParser(body).parse();
                        if (response != null) {
                            // Info is checked for null before its flag, so a reply without an info
                            // block is treated as a failure with no message.
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                // The body is saved without a null check of its own. The data
                                // manager receives whatever the parser produced.
                                TranscationDataManeger.getInstance().saveMCurrentMoneyInfo(response.getBody());
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Posted after the save, so the data manager already holds the new figures
                        // when subscribers act on success.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures post the event without touching the stored figures.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Requests a text verification from API_GETTEXTVERIFY. The parsed body is not put in any
     * shared store but copied onto the response event with setBody, so only subscribers of this
     * event receive it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestGetTextVerifyEvent(TransGetTextVerifyEvent.RequestEvent requestEvent) {
        final TransGetTextVerifyEvent.ResponseEvent responseEvent = new TransGetTextVerifyEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_GETTEXTVERIFY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransGetTextVerifyResponse response = new TransGetTextVerifyParser(body).parse();
                        if (response != null) {
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                // The body travels on the event itself, so a subscriber must take
                                // it from the event rather than from a manager.
                                responseEvent.setBody(response.getBody());
                            } else {
                                // Unlike its neighbours, this branch sets message whenever info is
                                // present, without first checking that the warnings list is
                                // non-empty.
                                if (response.getInfo() != null) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Posted for both success and failure replies, and also when parse
                        // returned null.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No body is set on the error path, so subscribers get the event without
                        // one.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Sends the logout call to API_LOGOUT and reports only success or the warning text. It clears
     * no local state itself. handleSystemLoginEvent posts a RequestEvent of this type for one
     * account kind, and that request arrives here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestLogoutEvent(TransLogoutEvent.RequestEvent requestEvent) {
        final TransLogoutEvent.ResponseEvent responseEvent = new TransLogoutEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_LOGOUT)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        // Parsed with the logout parser, but only its info block is read. The body
                        // is not used.
                        TransLogoutResponse response = new TransLogoutParser(body).parse();
                        if (response != null) {
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                // Success alone tells subscribers that the server accepted the
                                // logout. Nothing is stored.
                                responseEvent.setSuccess(true);
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Posted for every parsed or unparsed reply, so a subscriber waiting on
                        // logout always gets an event whenever a reply arrives.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the event goes out without success, so a
                        // subscriber can keep the user logged in or retry.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Fetches product codes from API_PRODUCTCODE. A successful reply with a body replaces the
     * stored product codes, and a successful reply without a body clears them so old codes are not
     * kept.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestProductCodeEvent(TransProductCodeEvent.RequestEvent requestEvent) {
        final TransProductCodeEvent.ResponseEvent responseEvent = new TransProductCodeEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_PRODUCTCODE)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransProductCodeResponse response = new TransProductCodeParser(body).parse();
                        if (response != null) {
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                // Kept in a local variable so the null test and the save both use
                                // the same body reference.
                                TransResponseProductCodeBody productBody = response.getBody();
                                if (productBody != null) {
                                    TranscationDataManeger.getInstance().saveMProductcode(productBody);
                                } else {
                                    // Reached only on a successful reply that has no body. A
                                    // failed reply keeps the previous codes.
                                    TranscationDataManeger.getInstance().clearMProductcode();
                                }
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Subscribers read the product codes from TranscationDataManeger once this
                        // event arrives, because the event does not carry them.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Places a deferred long open order at API_DELAYOPENLONG. The reply is parsed only as the
     * generic TransResponseBean, since just the info block's success flag and warnings are used,
     * and nothing is stored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestDelayOpenLongEvent(TransDelayOpenLongEvent.RequestEvent requestEvent) {
        final TransDelayOpenLongEvent.ResponseEvent responseEvent = new TransDelayOpenLongEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_DELAYOPENLONG)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        // TransResponseBaseParser is the generic parser that the order-style
                        // handlers in this class use when they need no body.
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                        } else {
                            // Only warning texts reach the message. No codes are passed on here,
                            // unlike the two delay-close handlers below.
                            if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                responseEvent.message = getExceptionString(response.getInfo());
                            }
                        }
                        // Subscribers get only success or a message. Any follow-up, such as
                        // reloading positions, has to be triggered by them.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Same flow as the long open, but the order goes to API_DELAYOPENSHORT.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestDelayOpenShortEvent(TransDelayOpenShortEvent.RequestEvent requestEvent) {
        final TransDelayOpenShortEvent.ResponseEvent responseEvent = new TransDelayOpenShortEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_DELAYOPENSHORT)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        // Here the raw reply parameter is named json. It is parsed with the same
                        // generic parser as the long open.
                        TransResponseBean response = new TransResponseBaseParser(json).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                        } else {
                            if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                // The message is set only when the failed reply carries at least
                                // one warning.
                                responseEvent.message = getExceptionString(response.getInfo());
                            }
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure posts the event without success or message.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Closes a deferred long position through API_DELAYCLOSELONG. On failure it also fills the
     * event's codes list with each warning's code, so subscribers can branch on a specific code
     * instead of searching joined text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCloseDelayLongEvent(TransDelayCloseLongEvent.RequestEvent requestEvent) {
        final TransDelayCloseLongEvent.ResponseEvent responseEvent = new TransDelayCloseLongEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_DELAYCLOSELONG)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        TransResponseBean response = new TransResponseBaseParser(json).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Only warning codes are collected, in their original order. Error
                            // codes are not added. Warnings W1 then W2 add "W1" and then "W2" to
                            // the list.
                            for (int i = 0; i < response.getInfo().getWarnings().size(); i++) {
                                TransResponseExcptionItem item = response.getInfo().getWarnings().get(i);
                                // Appends to the event's existing codes list, so a fresh
                                // ResponseEvent must already hold a list.
                                responseEvent.codes.add(item.getCode());
                            }
                            // The message is built from the same warnings whose codes were just
                            // collected, so codes and text describe the same entries.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // One post covers success, failure with warnings, and every other reply.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the codes list stays as the fresh event created
                        // it.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Mirrors the long close for API_DELAYCLOSESHORT, with the same per-warning codes list and
     * message.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCloseDelayShortEvent(TransDelayCloseShortEvent.RequestEvent requestEvent) {
        final TransDelayCloseShortEvent.ResponseEvent responseEvent = new TransDelayCloseShortEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_DELAYCLOSESHORT)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        TransResponseBean response = new TransResponseBaseParser(json).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            //错误码
                            for (int i = 0; i < response.getInfo().getWarnings().size(); i++) {
                                // Each warning's code is added to codes as its own entry, so the
                                // list length equals the warnings count.
                                TransResponseExcptionItem item = response.getInfo().getWarnings().get(i);
                                responseEvent.codes.add(item.getCode());
                            }
                            // Set after the codes. A subscriber gets both the joined warning text
                            // and the separate codes.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure posts the event with neither codes nor message filled.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Loads today's commission orders from API_CURRENTCOMMISSIONORDERSERIAL. The load-more flag
     * decides whether the returned page is added to the stored list or replaces it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCurrentCommissionOrderSerialEvent(TransCurrentCommissionOrderSerialEvent.RequestEvent requestEvent) {
        final TransCurrentCommissionOrderSerialEvent.ResponseEvent responseEvent = new TransCurrentCommissionOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_CURRENTCOMMISSIONORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransCurrentCommissionOrderSerialResponse response = new TransCurrentCommissionOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // isLoadMore is read from the response event, which only setBaseEvent
                            // has touched by now, so its value is whatever that call set or the
                            // event's default. True appends the page through loadMore, and false
                            // replaces the stored body through save.
                            if (responseEvent.isLoadMore) {
                                TranscationDataManeger.getInstance().loadMoremCurrentCommissionOrderSerialBody(response.getBody());
                            } else {
                                TranscationDataManeger.getInstance().savemCurrentCommissionOrderSerialBody(response.getBody());
                            }
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // On failure the stored list is left as it was. Only the warning text
                            // goes to subscribers.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // Posted after the page has been stored, so a list screen refreshed on
                        // success reads the merged data.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Cancels an order at API_REQUESTORDERCANCEL. It reports only success or warning text and does
     * not update any order list held in the data manager.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestOrderCancelEvent(TransOrderCancelEvent.RequestEvent requestEvent) {
        final TransOrderCancelEvent.ResponseEvent responseEvent = new TransOrderCancelEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_REQUESTORDERCANCEL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        // The generic parser is enough here, because the cancel reply's body is
                        // not read.
                        TransResponseBean response = new TransResponseBaseParser(json).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Only warnings produce a message. A failure carrying only errors is
                            // posted with an empty message field left unset.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Loads today's completed orders from API_CURRENTFINISHORDERSERIAL and applies the same
     * append-or-replace rule as the commission list, chosen by isLoadMore.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCurrentFinishOrderSerialEvent(TransCurrentFinishOrderSerialEvent.RequestEvent requestEvent) {
        final TransCurrentFinishOrderSerialEvent.ResponseEvent responseEvent = new TransCurrentFinishOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_CURRENTFINISHORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransCurrentFinishOrderSerialResponse response = new TransCurrentFinishOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // True adds this page to the finished orders already stored, and false
                            // replaces them, so the first page of a refresh must be sent with the
                            // flag off.
                            if (responseEvent.isLoadMore) {
                                TranscationDataManeger.getInstance().loadMoremCurrentFinishOrderSerialBody(response.getBody());
                            } else {
                                TranscationDataManeger.getInstance().savemCurrentFinishOrderSerialBody(response.getBody());
                            }
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // A failed page leaves the stored finished orders unchanged.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Reads current deferred positions from API_CURRENTDELAYPOSITION and replaces the saved
     * position list.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCurrentDelayPositionEvent(TransCurrentDelayPositionEvent.RequestEvent requestEvent) {
        final TransCurrentDelayPositionEvent.ResponseEvent responseEvent = new TransCurrentDelayPositionEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_CURRENTDELAYPOSITION)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransCurrentDelayPositionResponse response = new TransCurrentDelayPositionParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The list is saved only when both the body and its list exist. A
                            // successful reply without them still reports success but leaves the
                            // previously saved positions in place.
                            if (response.getBody() != null && response.getBody().getList() != null) {
                                TranscationDataManeger.getInstance().savemPositionList(response.getBody().getList());
                            }
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Warning texts become the message, and the stored positions are kept.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // Posted after the save, so position screens that reload on success read
                        // the new list.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Queries historic commission orders from API_COMMISSION. Unlike the current-day lists, paging
     * is passed to one data-manager method as a boolean argument instead of choosing between two
     * methods.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestHistoryCommissionEvent(TransHistoryCommissionEvent.RequestEvent requestEvent) {
        final TransHistoryCommissionEvent.ResponseEvent responseEvent = new TransHistoryCommissionEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_COMMISSION)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransHistoryCommissionResponse response = new TransHistoryCommissionParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The load-more flag is forwarded with the body, and the data manager
                            // decides whether to append or replace.
                            TranscationDataManeger.getInstance().saveHistoryCommissionData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // On failure nothing is passed to the data manager, so the stored
                            // history stays as it was.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Queries historic completed orders from API_FINISHORDERSERIAL and forwards the body and the
     * load-more flag to saveHistoryFinishData.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestHistoryFinishEvent(TransHistoryFinishEvent.RequestEvent requestEvent) {
        final TransHistoryFinishEvent.ResponseEvent responseEvent = new TransHistoryFinishEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_FINISHORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransHistoryFinishResponse response = new TransHistoryFinishParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The same paging rule as the commission history: the data manager
                            // receives the flag and merges or replaces.
                            TranscationDataManeger.getInstance().saveHistoryFinishData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Only a failed reply with warnings sets the message. The stored
                            // history is untouched.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Fetches variety codes from API_VARIETYCODE. A successful reply with a body replaces the
     * stored codes, and one without a body clears them.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestVarietyCodeEvent(TransVarietyCodeEvent.RequestEvent requestEvent) {
        final TransVarietyCodeEvent.ResponseEvent responseEvent = new TransVarietyCodeEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_VARIETYCODE)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransVarietyCodeResponse response = new TransVarietyCodeParser(body).parse();
                        if (response != null) {
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                // Named body2 because the callback's parameter already uses the
                                // name body for the raw reply text.
                                TransResponseVarietyCodeBody body2 = response.getBody();
                                if (body2 != null) {
                                    TranscationDataManeger.getInstance().saveMVarietyCode(body2);
                                } else {
                                    // Reached only when the reply succeeded but carried no body.
                                    // Failed replies keep the old codes.
                                    TranscationDataManeger.getInstance().clearMVarietyCode();
                                }
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Subscribers read the codes from TranscationDataManeger, because the
                        // event carries none.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Sends the request's auth and data JSON to API_REPLACEVARIETYCODE. A transport failure posts
     * the response event without success or message.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestReplaceVarietyCodeEvent(TransReplaceVarietyCodeEvent.RequestEvent requestEvent) {
        final TransReplaceVarietyCodeEvent.ResponseEvent responseEvent = new TransReplaceVarietyCodeEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_REPLACEVARIETYCODE)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String arg0, int arg1) {
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Posts the event that setBaseEvent linked to the request, so a subscriber
                        // can tell which request failed.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Sends the request's auth and data JSON to API_CITY. A transport failure posts the prepared
     * response event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCityEvent(TransCityEvent.RequestEvent requestEvent) {
        final TransCityEvent.ResponseEvent responseEvent = new TransCityEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_CITY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String arg0, int arg1) {
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // The event is posted as created, with only its base request attached.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Sends the request's auth and data JSON to API_STORAGE. A transport failure posts the
     * prepared response event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleStorageEvent(TransStorageEvent.RequestEvent requestEvent) {
        final TransStorageEvent.ResponseEvent responseEvent = new TransStorageEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_STORAGE)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String arg0, int arg1) {
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Posted without success or message, so subscribers treat it as a failure.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Sends the request's auth and data JSON to API_SYNTHETICAL. A transport failure posts the
     * prepared response event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestSyntheticalEvent(TransSyntheticalEvent.RequestEvent requestEvent) {
        final TransSyntheticalEvent.ResponseEvent responseEvent = new TransSyntheticalEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SYNTHETICAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String arg0, int arg1) {
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Carries only the base request that setBaseEvent attached.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 查询银行卡
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handlerRequestQueryBankCodeEvent(TransQueryBankCodeEvent.RequestEvent requestEvent) {
        // Queries the user's bank card data from API_QUERYBANKCODE. A successful reply with a body
        // replaces the stored bank data, and one without a body clears it.
        final TransQueryBankCodeEvent.ResponseEvent responseEvent = new TransQueryBankCodeEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_QUERYBANKCODE)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int arg1) {
                        // Logs the raw reply at debug level before parsing, under this class's
                        // tag.
                        Log.d(TAG, "Bank查询==" + json);
                        TransBankCodeResponse response = new TransQueryBankCodeParser(json).parse();
                        if (response != null) {
                            // A reply without info is treated as a failure, and the nested test in
                            // the else branch then leaves message unset.
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                TransResponseBankCodeBody bankBody = response.getBody();
                                if (bankBody != null) {
                                    TranscationDataManeger.getInstance().saveBankCode(bankBody);
                                } else {
                                    // Clearing on an empty successful reply keeps a removed card
                                    // from still showing from older data.
                                    TranscationDataManeger.getInstance().clearBankCode();
                                }
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.message = getExceptionString(response.getInfo());
                                }
                            }
                        }
                        // Posted after the store or clear, so subscribers can read the bank data
                        // from the data manager at once.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // A transport failure leaves the stored bank data as it was.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 出入账
     *
     * @param requestEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestOutInMoneyApplyEvent(TransOutInMoneyEvent.RequestEvent requestEvent) {
        // Submits a money in/out application to API_OUTINMONEYAPPLY. Only success or warning text
        // is reported, and the reply body is not read.
        final TransOutInMoneyEvent.ResponseEvent responseEvent = new TransOutInMoneyEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_OUTINMONEYAPPLY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        // Parsed with the apply-specific parser, although only the info block is
                        // used below.
                        TransOutInMoneyApplyResponse response = new TransOutInMoneyApplyParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // The message is set only when the failed reply has at least one
                            // warning.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors post the event without success, so the application's
                        // outcome is unknown to subscribers.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Loads the current money in/out records from API_CURRENTOUTINMONEYSERIAL. It uses the same
     * parser and the same save method as the general in/out history below, passing the load-more
     * flag along.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestCurrentOutInMoneySerialEvent(TransCurrentOutInMoneySerialEvent.RequestEvent requestEvent) {
        final TransCurrentOutInMoneySerialEvent.ResponseEvent responseEvent = new TransCurrentOutInMoneySerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_CURRENTOUTINMONEYSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Declared before onResponse, but it only runs for failed calls, and it
                        // posts the event unchanged.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransOutInMoneySerialResponse response = new TransOutInMoneySerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // This shares saveOutInMoneySerialData with
                            // handleRequestOutInMoneySerialEvent, so both queries write to the
                            // same stored records.
                            TranscationDataManeger.getInstance().saveOutInMoneySerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // On failure the stored records are not touched. Only warning text is
                            // reported.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Loads money in/out records from API_OUTINMONEYSERIAL and stores them through
     * saveOutInMoneySerialData with the load-more flag.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestOutInMoneySerialEvent(TransOutInMoneySerialEvent.RequestEvent requestEvent) {
        final TransOutInMoneySerialEvent.ResponseEvent responseEvent = new TransOutInMoneySerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_OUTINMONEYSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransOutInMoneySerialResponse response = new TransOutInMoneySerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The data manager gets the body and the paging flag, and it decides
                            // whether to append or replace.
                            TranscationDataManeger.getInstance().saveOutInMoneySerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Warning texts alone make up the message. Errors are not included.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Fetches fee details from API_FEEDETAIL. Like the text-verify handler, it copies the body
     * onto the event with setBody instead of storing it in a manager.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleRequestFeeDetailEvent(TransFeeDetailEvent.RequestEvent event) {
        final TransFeeDetailEvent.ResponseEvent responseEvent = new TransFeeDetailEvent.ResponseEvent();
        responseEvent.setBaseEvent(event);
        String auth = event.getAuthJson();
        String data = event.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_FEEDETAIL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        TransFeeDetailResponse response = new TransFeeDetailParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The body goes only to subscribers of this event. Nothing shared
                            // keeps it.
                            responseEvent.setBody(response.getBody());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Only a failed reply with warnings gets a message.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the event carries no body.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 登录退出广播
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSystemLoginEvent(LoginEvent event) {
        // Only eventType 1 or 2 acts. Any other value returns without effect. For those two types
        // it marks the app as logged out and then either logs out of the trading account or clears
        // the local trading and simulated data, depending on whether a trading login exists.
        if (event.eventType == 1 || event.eventType == 2) {
            // Set before either branch, so the flag is true whether or not a trading account is
            // logged in.
            AppConstant.isLogOuted = true;
            //清除数据
            if (TranscationAccountManeger.getInstance().isLogin()) {
                // Trade-account kind 1 gets a locally built, already successful logout response,
                // with no server call. Kind 2 posts a logout RequestEvent, which
                // handleRequestLogoutEvent in this service receives and sends to the server. Any
                // other value posts nothing.
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    TransLogoutEvent.ResponseEvent responseEvent = new TransLogoutEvent.ResponseEvent();
                    // Marked successful by hand because no server call is made for this account
                    // kind, so subscribers react as if a logout reply had succeeded.
                    responseEvent.setSuccess(true);
                    EventBus.getDefault().post(responseEvent);
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    // This request gets no auth or data set here, so the logout call sends
                    // whatever getAuthJson and getDataJson return for a fresh event.
                    TransLogoutEvent.RequestEvent requestEvent = new TransLogoutEvent.RequestEvent();
                    EventBus.getDefault().post(requestEvent);
                }
            } else {
                //清除本地人员信息数据
                TranscationAccountManeger.getInstance().clearUserQueryBody();
                // In the not-logged-in branch four stores are cleared in sequence. The logged-in
                // branch clears none of them here.
                TranscationAccountManeger.getInstance().clearUserTradeAccount();
                TranscationAccountManeger.getInstance().clearSimulatedAccountData();
                // Simulated data in TranscationDataManeger is cleared after the account manager's
                // simulated data, finishing the local reset.
                TranscationDataManeger.getInstance().clearSimulatedData();
            }
        }
    }

    /*
    * 方式二：
    交易账户开户问题
    * */

    /**
     * 查询交易所
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handExchangeListEvent(TransExchangeListEvent.RequestEvent requestEvent) {
        // Fetches the exchange list from API_EXCHANGELIST. Unlike the earlier handlers, only the
        // data JSON is sent and no auth field, and the body goes to TranscationAccountManeger
        // instead of the data manager.
        final TransExchangeListEvent.ResponseEvent responseEvent = new TransExchangeListEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_EXCHANGELIST)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event without storing anything.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransExchangeListResponse response = new TransExchangeListParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The exchange list is kept in the account manager, where the
                            // account-opening flow reads it.
                            TranscationAccountManeger.getInstance().setExchangeListBody(response.getBody());
                        } else if (response != null && response.getInfo() != null && !response.getInfo().isSuccess()) {
                            if (response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                // The message is set only for a failed reply that carries
                                // warnings.
                                responseEvent.message = getExceptionString(response.getInfo());
                            }
                        }
                        // Posted after setExchangeListBody, so subscribers find the list already
                        // stored when success arrives.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 查询用户交易账户
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handUserTradeAccountEvent(TransUserTradeAccountEvent.RequestEvent requestEvent) {
        // Queries the user's trading accounts from API_USERTRADEACCOUNT, sending only the data
        // JSON, and stores the body with setUserTradeAccountBody.
        final TransUserTradeAccountEvent.ResponseEvent responseEvent = new TransUserTradeAccountEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_USERTRADEACCOUNT)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransUserTradeAccountResponse response = new TransUserTradeAccountParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The stored body replaces what the account manager held, and a
                            // successful reply with a null body is passed on as null.
                            TranscationAccountManeger.getInstance().setUserTradeAccountBody(response.getBody());
                        } else if (response != null && response.getInfo() != null && !response.getInfo().isSuccess()) {
                            if (response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                // Warning text becomes the message, and the stored trade-account
                                // data stays as it was.
                                responseEvent.message = getExceptionString(response.getInfo());
                            }
                        }
                        // Subscribers read the account data from TranscationAccountManeger after
                        // this event, because the event carries none.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 判断是否开通、登录交易账户
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handUserAppAuthorityEvent(TransUserAppAuthorityEvent.RequestEvent requestEvent) {
        // Checks whether the user has opened and logged in to a trading account, via
        // API_USERAPPAUTHORITY. It reads the payload through getData rather than getDataJson and
        // stores the reply with saveUserAppAuthority.
        final TransUserAppAuthorityEvent.ResponseEvent responseEvent = new TransUserAppAuthorityEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_USERAPPAUTHORITY)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures leave the stored authority as it was.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransUserAppAuthorityResponse response = new TransUserAppAuthorityParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The authority body is saved on every successful reply, null
                            // included.
                            TranscationAccountManeger.getInstance().saveUserAppAuthority(response.getBody());
                        } else if (response != null && response.getInfo() != null && !response.getInfo().isSuccess()) {
                            if (response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                // The message is filled only when the failed reply has warnings.
                                responseEvent.message = getExceptionString(response.getInfo());
                            }
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 获取浦发产品列表
     *
     * @param requestEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbProductListEvent(SpdbProductListDataEvent.RequestEvent requestEvent) {
        // Loads the Spdb product list from API_SPDBPRODUCTLIST, sending only the data JSON, and
        // saves the body in the data manager.
        final SpdbProductListDataEvent.ResponseEvent responseEvent = new SpdbProductListDataEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBPRODUCTLIST)
                .addParams("data", requestEvent.getDataJson())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted as created when the call fails, and the saved product list is
                        // kept.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbProductListDataResponse response = new SpdbProductListDataParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Replaces the stored Spdb product list with this reply's body.
                            TranscationDataManeger.getInstance().saveSpdbProductList(response.getBody());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // The Spdb handlers test only that warnings is non-null, so an empty
                            // warnings list still reaches getExceptionString and sets message to
                            // an empty string.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发库存基金
     *
     * @param requestEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbFundRepertoryEvent(SpdbFundRepertoryEvent.RequestEvent requestEvent) {
        // Loads Spdb fund inventory data from API_SPDBFUNDREPERTORY and keeps only the user-info
        // part of the body in the data manager.
        final SpdbFundRepertoryEvent.ResponseEvent responseEvent = new SpdbFundRepertoryEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBFUNDREPERTORY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failure posts the event without success or message.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbFundRepertoryResponse response = new SpdbFundRepertoryParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // On success the user-info object inside the body is saved through
                            // setSpdbFundUserInfo, and the rest of the body is not stored.
                            responseEvent.setSuccess(true);
                            //保存数据
                            TranscationDataManeger.getInstance().setSpdbFundUserInfo(response.getBody().getUserInfo());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // The message is built whenever warnings is non-null, even if the list
                            // is empty.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // Posted after the save, so subscribers can read the saved fund user info
                        // at once.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 延期证券长仓买入
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbDelayOpenLongEvent(SpdbDelayOpenLongEvent.RequestEvent requestEvent) {
        // Places an Spdb deferred long buy order at API_SPDBOPENLONG with auth and data. Only the
        // generic info block is read, and nothing is stored.
        final SpdbDelayOpenLongEvent.ResponseEvent responseEvent = new SpdbDelayOpenLongEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBOPENLONG)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event with no result fields set.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Success is the only result, because the order reply body is not
                            // parsed into a specific type.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // An empty non-null warnings list yields an empty message here.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 延期证券短仓卖出
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbDelayOpenShortEvent(SpdbDelayOpenShortEvent.RequestEvent requestEvent) {
        // Places an Spdb deferred short sell order at API_SPDBOPENShort, handled exactly like the
        // long buy above.
        final SpdbDelayOpenShortEvent.ResponseEvent responseEvent = new SpdbDelayOpenShortEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBOPENShort)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted unchanged when the call itself fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // The reply is parsed generically, and only the success flag is used.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // Warnings, even an empty list, set the message.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 主动查询延期委托当日委托
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbCurrentCommistionOrderSerialEvent(SpdbCurrentCommisionOrderSerialEvent.RequestEvent requestEvent) {
        // Loads today's Spdb deferred commission orders from API_SPDBCURRENTCOMMISIONORDERSERIAL.
        // It appends or replaces by isLoadMore, and on failure it can mark the error as not to be
        // shown.
        final SpdbCurrentCommisionOrderSerialEvent.ResponseEvent responseEvent = new SpdbCurrentCommisionOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBCURRENTCOMMISIONORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted without success or flags when the call fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbCurrentCommisionOrderSerialResponse response = new SpdbCurrentCommisionOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The flag is read from the response event after setBaseEvent. True
                            // adds the page through loadMore, and false replaces the stored list
                            // through save.
                            if (responseEvent.isLoadMore) {
                                TranscationDataManeger.getInstance().loadMoremSpdbCurrentCommissionOrderSerialBody(response.getBody());
                            } else {
                                TranscationDataManeger.getInstance().saveMSpdbCurrentCommisionOrderSerialData(response.getBody());
                            }
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // All error and warning codes are joined and searched as text. If
                            // either listed code appears anywhere in it, the event is flagged with
                            // setNeedNotShowErr(true). For example, joined text "E1WHJ0113"
                            // matches the second code.
                            String codes = getExceptionCodes(response.getInfo());
                            if (codes.contains("WHJ2113") || codes.contains("WHJ0113")) {
                                responseEvent.setNeedNotShowErr(true);
                            }
                            // The message is still filled when the flag is set, so subscribers
                            // decide with the flag whether to display it.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // Posted after the list has been stored on success, or after the flag and
                        // message have been set on failure.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 撤单
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbRequestOrderCancelEvent(SpdbRequestOrderCancelEvent.RequestEvent requestEvent) {
        // Cancels an Spdb order through API_SPDBREQUESTORDERCANCEL. Only the success flag or the
        // warning text is reported.
        final SpdbRequestOrderCancelEvent.ResponseEvent responseEvent = new SpdbRequestOrderCancelEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBREQUESTORDERCANCEL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event unchanged.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Nothing is updated locally on success. Order lists stay as they are
                            // until another query refreshes them.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // A non-null warnings list, even an empty one, sets the message.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 查询当日延期成交
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbCurrentFinishOrderSerialEvent(SpdbCurrentFinishOrderSerialEvent.RequestEvent requestEvent) {
        // Loads today's Spdb deferred completed orders from API_SPDBCURRENTFINISHORDERSERIAL,
        // appending or replacing by isLoadMore, and flags the same two codes as not to be shown.
        final SpdbCurrentFinishOrderSerialEvent.ResponseEvent responseEvent = new SpdbCurrentFinishOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBCURRENTFINISHORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failure posts the event with only its base request.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbCurrentFinishOrderSerialResponse response = new SpdbCurrentFinishOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // True appends the page to the stored Spdb completed orders, and false
                            // replaces them.
                            if (responseEvent.isLoadMore) {
                                TranscationDataManeger.getInstance().loadMoreSpdbCurrentFinishOrderSerial(response.getBody());
                            } else {
                                TranscationDataManeger.getInstance().saveSpdbCurrentFinishOrderSerial(response.getBody());
                            }
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // Here the message is set before the code check. The order makes no
                            // difference, because both read the same info.
                            responseEvent.message = getExceptionString(response.getInfo());
                            String codes = getExceptionCodes(response.getInfo());
                            // A match on either code anywhere in the joined error-and-warning text
                            // sets the hide flag.
                            if (codes.contains("WHJ2113") || codes.contains("WHJ0113")) {
                                responseEvent.setNeedNotShowErr(true);
                            }
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 查询当日延期持仓
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbCurrentDelayPositionEvent(SpdbCurrentDelayPositionEvent.RequestEvent requestEvent) {
        // Loads current Spdb deferred positions from API_SPDBCURRENTDELAYPOSITION and saves the
        // list. On failure it flags three codes, one more than the current-order queries, as not
        // to be shown.
        final SpdbCurrentDelayPositionEvent.ResponseEvent responseEvent = new SpdbCurrentDelayPositionEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBCURRENTDELAYPOSITION)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure posts the event, and the saved Spdb positions stay as
                        // they were.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbCurrentDelayPositionResponse response = new SpdbCurrentDelayPositionParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The list is taken from the body and saved directly. The body is
                            // assumed present when info reports success.
                            TranscationDataManeger.getInstance().savemSpdbPositionList(response.getBody().getList());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            //判断交易权限
                            responseEvent.message = getExceptionString(response.getInfo());
                            // The codes are joined as text. Containing any of the three listed
                            // codes sets setNeedNotShowErr(true) while the message is still
                            // filled.
                            String codes = getExceptionCodes(response.getInfo());
                            if (codes.contains("WHJ2113") || codes.contains("WHJ0113") || codes.contains("WHJ0201")) {
                                responseEvent.setNeedNotShowErr(true);
                            }
                        }
                        // Posted once after either the save or the flag handling.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 延期证券长仓卖出
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbDelayCloseLongEvent(SpdbDelayCloseLongEvent.RequestEvent requestEvent) {
        // Sends an Spdb deferred long sell to API_SPDBCLOSELONG. Unlike the Spdb open orders, a
        // message is only set when the warnings list is non-empty.
        final SpdbDelayCloseLongEvent.ResponseEvent responseEvent = new SpdbDelayCloseLongEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBCLOSELONG)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event with no result.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Only success is reported. Positions are not refreshed here.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // The message is the joined warning text. No codes are passed on.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 延期证券短仓买入
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbDelayCloseShortEvent(SpdbDelayCloseShortEvent.RequestEvent requestEvent) {
        // Sends an Spdb deferred short buy to API_SPDBCLOSESHORT, handled like the long sell
        // above.
        final SpdbDelayCloseShortEvent.ResponseEvent responseEvent = new SpdbDelayCloseShortEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBCLOSESHORT)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted as created when the call fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // The success flag is the whole result of this close order.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Set only when at least one warning exists.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 延期历史委托单
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbHistoryCommissionOrderSerialEvent(SpdbHistoryCommissionOrderSerialEvent.RequestEvent requestEvent) {
        // Loads Spdb deferred historic commission orders from
        // API_SPDBHISTORYCOMMISSIONORDERSERIAL. On success and on a warned failure alike it calls
        // the same save method, with the real body in the first case and null in the second,
        // passing isLoadMore both times.
        final SpdbHistoryCommissionOrderSerialEvent.ResponseEvent responseEvent = new SpdbHistoryCommissionOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBHISTORYCOMMISSIONORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure skips the save entirely, unlike the warned-failure
                        // path.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbHistoryCommissionOrderSerialResponse response = new SpdbHistoryCommissionOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The data manager receives the body and the paging flag together and
                            // merges or replaces.
                            TranscationDataManeger.getInstance().saveSpdbHistoryCommissionOrderSerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Passing null with the same flag routes the failure through the same
                            // save method, so the stored history is updated for a failed page in
                            // the same place it takes results.
                            TranscationDataManeger.getInstance().saveSpdbHistoryCommissionOrderSerialData(null, responseEvent.isLoadMore);
                            //判断交易权限
                            responseEvent.message = getExceptionString(response.getInfo());
                            String codes = getExceptionCodes(response.getInfo());
                            // Any of the three listed codes in the joined text sets the hide flag,
                            // and the message is kept for subscribers that still want it.
                            if (codes.contains("WHJ2113") || codes.contains("WHJ0113") || codes.contains("WHJ0201")) {
                                responseEvent.setNeedNotShowErr(true);
                            }
                        }
                        // Posted after the save and flag handling on every parsed reply.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 查询当日延期历史成交
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbHistoryFinishOrderSerialEvent(SpdbHistoryFinishOrderSerialEvent.RequestEvent requestEvent) {
        // Loads Spdb deferred historic completed orders from API_SPDBHISTORYFINISHORDERSERIAL with
        // the same save-or-save-null pattern and the same three-code hide rule as the commission
        // history.
        final SpdbHistoryFinishOrderSerialEvent.ResponseEvent responseEvent = new SpdbHistoryFinishOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBHISTORYFINISHORDERSERIAL)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failure posts the event without calling the save method.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbHistoryFinishOrderSerialResponse response = new SpdbHistoryFinishOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Body and paging flag go to saveSpdbHistoryFinishOrderSerialData.
                            TranscationDataManeger.getInstance().saveSpdbHistoryFinishOrderSerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // A warned failure still calls the save method, with null in place of
                            // a body.
                            TranscationDataManeger.getInstance().saveSpdbHistoryFinishOrderSerialData(null, responseEvent.isLoadMore);
                            //判断交易权限
                            responseEvent.message = getExceptionString(response.getInfo());
                            String codes = getExceptionCodes(response.getInfo());
                            // The hide flag is set when any listed code appears in the joined
                            // error-and-warning text.
                            if (codes.contains("WHJ2113") || codes.contains("WHJ0113") || codes.contains("WHJ0201")) {
                                responseEvent.setNeedNotShowErr(true);
                            }
                        }
                        // Subscribers get success, or a message with the hide flag, after the
                        // store has been updated.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 获取余额事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbGetBalanceEvent(SpdbGetBalanceEvent.RequestEvent requestEvent) {
        // Fetches the Spdb balance from API_SPDBGETBALANCE and saves the whole body with
        // setSpdbBalanceBody.
        final SpdbGetBalanceEvent.ResponseEvent responseEvent = new SpdbGetBalanceEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String auth = requestEvent.getAuthJson();
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBGETBALANCE)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event, and the stored balance is kept.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbGetBalanceResponse response = new SpdbGetBalanceParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // On success the body is saved through setSpdbBalanceBody, so balance
                            // screens read it from the data manager.
                            responseEvent.setSuccess(true);
                            //保存Response中的数据
                            TranscationDataManeger.getInstance().setSpdbBalanceBody(response.getBody());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // The message is set only when the failed reply has at least one
                            // warning.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // Posted after the balance has been saved.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 银证转账
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbInterBankRechargeMoneyEvent(SpdbInterBankChargeMondyEvent.RequestEvent requestEvent) {
        // Requests an Spdb bank-securities transfer at API_SPDBINTERBANKCHARGEMONEY. On a failure
        // with warnings it passes both the joined warning text and the joined code string to the
        // event.
        final SpdbInterBankChargeMondyEvent.ResponseEvent responseEvent = new SpdbInterBankChargeMondyEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBINTERBANKCHARGEMONEY)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted without message or codes when the call fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbInterBankChargeMoneyResponse response = new SpdbInterBankChargeMoneyParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Only success is reported. Balances are not refreshed here.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            responseEvent.message = getExceptionString(response.getInfo());
                            // setCodes gets the single joined string from getExceptionCodes,
                            // errors first and then warnings. For example, errors [E1] and
                            // warnings [W1] give "E1W1".
                            responseEvent.setCodes(getExceptionCodes(response.getInfo()));
                        }
                        // Posted once per reply after message and codes are set.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 转账
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbOutInMoneyApplyEvent(SpdbOutInMoneyApplyEvent.RequestEvent requestEvent) {
        // Submits an Spdb transfer application to API_SPDBOUTINMONEAPPLY. On success it copies the
        // URL from the reply body onto the event.
        final SpdbOutInMoneyApplyEvent.ResponseEvent responseEvent = new SpdbOutInMoneyApplyEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBOUTINMONEAPPLY)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event without a URL.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbOutInMoneyApplyResponse response = new SpdbOutInMoneyApplyParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The URL is taken from the body when info reports success, so
                            // subscribers read it from the event.
                            responseEvent.setUrl(response.getBody().getUrl());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // The message is filled only if warnings exist.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 浦发 转账查询
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbOutInMoneySerialEvent(SpdbOutInMoneySerialEvent.RequestEvent requestEvent) {
        // Queries Spdb transfer records from API_SPDBOUTINMONESERIAL. It uses the same
        // save-or-save-null pattern and three-code hide rule as the Spdb history queries.
        final SpdbOutInMoneySerialEvent.ResponseEvent responseEvent = new SpdbOutInMoneySerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBOUTINMONESERIAL)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures post the event without touching the stored records.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbOutInMoneySerialResponse response = new SpdbOutInMoneySerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The body and isLoadMore go to saveSpdbOutInMoneySerialData, which
                            // merges or replaces.
                            TranscationDataManeger.getInstance().saveSpdbOutInMoneySerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // A warned failure calls the same save method with null and the same
                            // paging flag.
                            TranscationDataManeger.getInstance().saveSpdbOutInMoneySerialData(null, responseEvent.isLoadMore);
                            //判断交易权限
                            responseEvent.message = getExceptionString(response.getInfo());
                            String codes = getExceptionCodes(response.getInfo());
                            // Any of the three listed codes in the joined text sets
                            // setNeedNotShowErr(true).
                            if (codes.contains("WHJ2113") || codes.contains("WHJ0113") || codes.contains("WHJ0201")) {
                                responseEvent.setNeedNotShowErr(true);
                            }
                        }
                        // Posted after storage and flags have been handled.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }


    /**
     * 方式二：
     * 浦发交易资金相关
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSpdbGetMoneyEvent(SpdbGetMoneyEvent.RequestEvent requestEvent) {
        // Requests Spdb trading-fund data from API_SPDBGETMONEY. On success it copies the URL from
        // the reply body onto the event, like the transfer application.
        final SpdbGetMoneyEvent.ResponseEvent responseEvent = new SpdbGetMoneyEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        String auth = requestEvent.getAuthJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SPDBGETMONEY)
                .addParams("data", data)
                .addParams("auth", auth)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event without a URL.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SpdbGetMoneyResponse response = new SpdbGetMoneyParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The event carries the URL, and no data manager stores it.
                            responseEvent.setUrl(response.getBody().getUrl());
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Warnings, when present, become the message.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 方式二 模拟产品行情
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedMarketEvent(SimulatedMarketEvent.RequestEvent requestEvent) {
        // Loads simulated market data from API_SIMULATEDBASEDATAMARKET, sending only the request's
        // getData payload, and saves it. It then sets the simulated global selection to the data
        // manager's current market, if there is one.
        final SimulatedMarketEvent.ResponseEvent responseEvent = new SimulatedMarketEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDBASEDATAMARKET)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event, and no default market is set.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedMarketResponse response = new SimulatedMarketParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Saved first, because the current-market lookup just below reads from
                            // what this call stored.
                            TranscationDataManeger.getInstance().saveSimulatedMarketData(response.getBody());
                            //默认选择
                            if (TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket() != null) {
                                // Passes the current market's code as the second argument to
                                // setmSimulatedGlobal and empty strings for the other two.
                                TranscationAccountManeger.getInstance().setmSimulatedGlobal("", TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getCode(), "");
                            }
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Only warned failures set the message. This handler does not collect
                            // error codes.
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 方式二 模拟账号信息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedInfoEvent(SimulatedInfoEvent.RequestEvent requestEvent) {
        // Fetches simulated account information from API_SIMULATEDACCOUNTINFO and stores the body
        // in the data manager's simulated account map under the body's market code.
        final SimulatedInfoEvent.ResponseEvent responseEvent = new SimulatedInfoEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDACCOUNTINFO)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event, and the account map is unchanged.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedInfoResponse response = new SimulatedInfoParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The key is the body's own market code, so each market's account info
                            // is kept under its own code in the map.
                            TranscationDataManeger.getInstance().getmSimulatedAccountMaps().put(response.getBody().getMarketCode(), response.getBody());
                        } else if (response != null && response.getInfo() != null) {
                            // The simulated handlers pass error and warning codes as a list
                            // through saveErrCodes and set the message from warnings. This branch
                            // runs for any failed reply that has info.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        // Posted once the map entry has been stored or the error fields filled.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 方式二 查询模拟账号信息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedInfoUserIdEvent(SimulatedInfoUserIdEvent.RequestEvent requestEvent) {
        // Looks up the simulated account by user from API_SIMULATEDACCOUNTINFOUSERID, stores it in
        // the simulated account map by market code, and sets the simulated global account.
        final SimulatedInfoUserIdEvent.ResponseEvent responseEvent = new SimulatedInfoUserIdEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDACCOUNTINFOUSERID)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure neither the map nor the global account changes.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedInfoUserIdResponse response = new SimulatedInfoUserIdParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Stored under the body's market code in the same map that
                            // handleSimulatedInfoEvent fills.
                            TranscationDataManeger.getInstance().getmSimulatedAccountMaps().put(response.getBody().getMarketCode(), response.getBody());
                            // Passes the account as the first argument with empty strings for the
                            // market code and the third value, the reverse of the market handler's
                            // call.
                            TranscationAccountManeger.getInstance().setmSimulatedGlobal(response.getBody().getAccount(), "", "");
                        } else if (response != null && response.getInfo() != null) {
                            // Errors and warnings are both kept as codes, while only warnings make
                            // up the message.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 方式二 模拟开户
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedOpenEvent(SimulatedOpenEvent.RequestEvent requestEvent) {
        // Opens a simulated account through API_SIMULATEDACCOUNTOPEN. On success it stores the new
        // account by market code and sets it as the simulated global account, like the user-id
        // lookup.
        final SimulatedOpenEvent.ResponseEvent responseEvent = new SimulatedOpenEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDACCOUNTOPEN)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event without storing an account.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedOpenResponse response = new SimulatedOpenParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The new account joins the same map the info handlers fill, under its
                            // market code.
                            TranscationDataManeger.getInstance().getmSimulatedAccountMaps().put(response.getBody().getMarketCode(), response.getBody());
                            // The opened account becomes the simulated global account, and the
                            // other two arguments are passed as empty strings.
                            TranscationAccountManeger.getInstance().setmSimulatedGlobal(response.getBody().getAccount(), "", "");
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                            // Unlike most simulated handlers, error fields are filled only when at
                            // least one warning exists.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 方式二 模拟产品选择
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedProductEvent(SimulatedProductEvent.RequestEvent requestEvent) {
        // Loads the simulated product list from API_SIMULATEDPRODUCT and saves it in the data
        // manager.
        final SimulatedProductEvent.ResponseEvent responseEvent = new SimulatedProductEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDPRODUCT)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network errors post the event, and the stored product list stays as it
                        // was.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedProductResponse response = new SimulatedProductParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Replaces the stored simulated product list with this body.
                            TranscationDataManeger.getInstance().saveSimulatedProductList(response.getBody());
                        } else if (response != null && response.getInfo() != null) {
                            // Any failed reply with info gets both the code list and the warning
                            // message.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /*********** 模拟交易部分*/

    /**
     * 模拟持仓
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedPositionEvent(SimulatedPositionEvent.RequestEvent requestEvent) {
        // Loads simulated positions from API_SIMULATEDPOSITION and saves the body's list.
        final SimulatedPositionEvent.ResponseEvent responseEvent = new SimulatedPositionEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDPOSITION)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the saved simulated positions remain as before.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedPositionResponse response = new SimulatedPositionParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The list is taken from the body without a separate check, unlike the
                            // trading position query, which first checks body and list for null.
                            TranscationDataManeger.getInstance().savemSimulatedPositionList(response.getBody().getList());
                        } else if (response != null && response.getInfo() != null) {
                            // Codes from errors and warnings are saved as a list, and the message
                            // comes from warnings.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟买入
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedOpenLongEvent(SimulatedOpenLongEvent.RequestEvent requestEvent) {
        // Places a simulated buy at API_SIMULATEDOPENLONG, sending only data. The reply is parsed
        // generically, and nothing is stored.
        final SimulatedOpenLongEvent.ResponseEvent responseEvent = new SimulatedOpenLongEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDOPENLONG)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event with no codes or message.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Success is the whole result. Positions are not reloaded here.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // Requires a non-null warnings list. The error and warning codes then
                            // go to saveErrCodes, and the message is built from warnings.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟卖出
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedOpenShortEvent(SimulatedOpenShortEvent.RequestEvent requestEvent) {
        // Places a simulated sell at API_SIMULATEDOPENSHORT, handled like the simulated buy.
        final SimulatedOpenShortEvent.ResponseEvent responseEvent = new SimulatedOpenShortEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDOPENSHORT)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted unchanged when the call fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Only the success flag is reported.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // A non-null warnings list lets both codes and message be filled, even
                            // if the list is empty.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-平多
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedCloseLongEvent(SimulatedCloseLongEvent.RequestEvent requestEvent) {
        // Closes a simulated long position through API_SIMULATEDCLOSELONG, with generic parsing
        // and no stored result.
        final SimulatedCloseLongEvent.ResponseEvent responseEvent = new SimulatedCloseLongEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDCLOSELONG)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error posts the event with no result.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Success alone is reported. Position data is refreshed elsewhere, by
                            // a separate query.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // Error codes and warning codes are kept in order, errors first.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-平空
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedCloseShortEvent(SimulatedCloseShortEvent.RequestEvent requestEvent) {
        // Closes a simulated short position through API_SIMULATEDCLOSESHORT, mirroring the long
        // close.
        final SimulatedCloseShortEvent.ResponseEvent responseEvent = new SimulatedCloseShortEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDCLOSESHORT)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted as created when the call itself fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // The generic info success flag is the only result.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // The codes list and the joined warning text are both set for a failed
                            // reply with a warnings list.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟撤单
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedOrderCancelEvent(SimulatedRequestOrderCancelEvent.RequestEvent requestEvent) {
        // Cancels a simulated order at API_SIMULATEDCANCEL. Unlike the other simulated orders, it
        // reads the payload through getDataJson.
        final SimulatedRequestOrderCancelEvent.ResponseEvent responseEvent = new SimulatedRequestOrderCancelEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDCANCEL)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event without codes.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        TransResponseBean response = new TransResponseBaseParser(json).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Success is reported without changing any stored order list.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null && response.getInfo().getWarnings() != null) {
                            // Codes and message are filled only when the warnings list is
                            // non-null.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟当日委托单
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedCurrentCommissionOrderSerialEvent(SimulatedCurrentCommissionOrderSerialEvent.RequestEvent requestEvent) {
        // Loads today's simulated commission orders from API_SIMULATEDCOMMISSIONORDERSERIAL,
        // appending or replacing by the response event's isLoadMore.
        final SimulatedCurrentCommissionOrderSerialEvent.ResponseEvent responseEvent = new SimulatedCurrentCommissionOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDCOMMISSIONORDERSERIAL)
                .addParams("data", requestEvent.getDataJson())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the stored simulated commission orders are not touched.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedCurrentCommissionOrderSerialResponse response = new SimulatedCurrentCommissionOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // True appends through loadMore, and false replaces through save, so a
                            // refresh must start with the flag off.
                            if (responseEvent.isLoadMore) {
                                TranscationDataManeger.getInstance().loadMoremSimulatedCurrentCommissionOrderSerialBody(response.getBody());
                            } else {
                                TranscationDataManeger.getInstance().savemSimulatedCurrentCommissionOrderSerialData(response.getBody());
                            }
                        } else if (response != null && response.getInfo() != null) {
                            // Any failed reply with info fills both the code list and the message.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-查询当日成交
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedCurrentFinishOrderSerialEvent(SimulatedCurrentFinishOrderSerialEvent.RequestEvent requestEvent) {
        // Loads today's simulated completed orders from API_SIMULATEDFINISHORDERSERIAL and applies
        // the same append-or-replace rule.
        final SimulatedCurrentFinishOrderSerialEvent.ResponseEvent responseEvent = new SimulatedCurrentFinishOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDFINISHORDERSERIAL)
                .addParams("data", requestEvent.getDataJson())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failure leaves the stored completed orders as they were.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedCurrentFinishOrderSerialResponse response = new SimulatedCurrentFinishOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The flag comes from the response event after setBaseEvent has run.
                            if (responseEvent.isLoadMore) {
                                TranscationDataManeger.getInstance().loadMoreSimulatedCurrentFinishOrderSerial(response.getBody());
                            } else {
                                TranscationDataManeger.getInstance().saveSimulatedCurrentFinishOrderSerial(response.getBody());
                            }
                        } else if (response != null && response.getInfo() != null) {
                            // Error and warning codes are both passed as a list, and the message
                            // uses warnings only.
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                            responseEvent.message = getExceptionString(response.getInfo());
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }


    /**
     * 模拟历史委托单
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedHistoryCommissionOrderSerialEvent(SimulatedHistoryCommissionOrderSerialEvent.RequestEvent requestEvent) {
        // Loads simulated historic commission orders from
        // API_SIMULATEDHISTORYCOMMISSIONORDERSERIAL. The body and paging flag go to one
        // data-manager method.
        final SimulatedHistoryCommissionOrderSerialEvent.ResponseEvent responseEvent = new SimulatedHistoryCommissionOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDHISTORYCOMMISSIONORDERSERIAL)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure posts the event without saving anything.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedHistoryCommissionOrderSerialResponse response = new SimulatedHistoryCommissionOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The data manager decides from the flag whether to append or replace.
                            TranscationDataManeger.getInstance().saveSimulatedHistoryCommissionOrderSerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null) {
                            // Here the message is set before the codes, with the same result as
                            // the other order.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟-查询当日历史成交
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedHistoryFinishOrderSerialEvent(SimulatedHistoryFinishOrderSerialEvent.RequestEvent requestEvent) {
        // Loads simulated historic completed orders from API_SIMULATEDHISTORYFINISHORDERSERIAL
        // with the same single-method paging.
        final SimulatedHistoryFinishOrderSerialEvent.ResponseEvent responseEvent = new SimulatedHistoryFinishOrderSerialEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getDataJson();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDHISTORYFINISHORDERSERIAL)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the stored history is kept.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedHistoryFinishOrderSerialResponse response = new SimulatedHistoryFinishOrderSerialParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Body and flag are forwarded together for merging or replacing.
                            TranscationDataManeger.getInstance().saveSimulatedHistoryFinishOrderSerialData(response.getBody(), responseEvent.isLoadMore);
                        } else if (response != null && response.getInfo() != null) {
                            // The message and the code list both come from the reply's info block.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-查询止盈止损列表
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedStopListEvent(SimulatedStopListEvent.RequestEvent requestEvent) {
        // Loads the simulated stop-profit and stop-loss list from API_SIMULATEDSTOPLIST and saves
        // the body.
        final SimulatedStopListEvent.ResponseEvent responseEvent = new SimulatedStopListEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDSTOPLIST)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event, and the saved stop list is kept.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedStopListResponse response = new SimulatedStopListParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Replaces the stored stop list with this body.
                            TranscationDataManeger.getInstance().savemSimulatedStopList(response.getBody());
                        } else if (response != null && response.getInfo() != null) {
                            // Any failed reply with info fills message and codes.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-止盈止损设置
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedStopCreateEvent(SimulatedStopCreateEvent.RequestEvent requestEvent) {
        // Creates a simulated stop-profit or stop-loss setting through API_SIMULATEDSTOPCREATE.
        // Only the generic success flag is reported.
        final SimulatedStopCreateEvent.ResponseEvent responseEvent = new SimulatedStopCreateEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDSTOPCREATE)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event without codes.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // The stored stop list is not refreshed here, so it changes only when
                            // the list query runs again.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null) {
                            // Warning text and all codes are passed on for any failed reply with
                            // info.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-止盈止损更新
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedStopUpdateEvent(SimulatedStopUpdateEvent.RequestEvent requestEvent) {
        // Updates a simulated stop setting through API_SIMULATEDSTOPUPDATE, with the same
        // reporting as stop creation.
        final SimulatedStopUpdateEvent.ResponseEvent responseEvent = new SimulatedStopUpdateEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDSTOPUPDATE)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Posted unchanged if the call fails.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Success is reported without updating the saved stop list.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null) {
                            // Message from warnings, and codes from errors then warnings.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-首页盈利榜（无账户）
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedHomeProfitRankListEvent(SimulatedHomeProfitRankListEvent.RequestEvent requestEvent) {
        // Loads the home-page profit ranking for users without an account from
        // API_SIMULATEDHOMERANKLIST and saves the body.
        final SimulatedHomeProfitRankListEvent.ResponseEvent responseEvent = new SimulatedHomeProfitRankListEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDHOMERANKLIST)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error posts the event, and the saved ranking stays as it was.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedHomeProfitRankListResponse response = new SimulatedHomeProfitRankListParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The home ranking is stored separately from the full ranking that
                            // handleSimulatedProfitRankListEvent saves.
                            TranscationDataManeger.getInstance().saveSimulatedHomeProfitRankList(response.getBody());
                        } else if (response != null && response.getInfo() != null) {
                            // Any failed reply with info fills message and codes.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟交易-盈利榜
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedProfitRankListEvent(SimulatedProfitRankListEvent.RequestEvent requestEvent) {
        // Loads the simulated profit ranking from API_SIMULATEDPROFITRANKLIST and saves the body.
        final SimulatedProfitRankListEvent.ResponseEvent responseEvent = new SimulatedProfitRankListEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDPROFITRANKLIST)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event without changing the stored ranking.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        SimulatedProfitRankListResponse response = new SimulatedProfitRankListParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Replaces the stored profit ranking.
                            TranscationDataManeger.getInstance().saveSimulatedProfitRankList(response.getBody());
                        } else if (response != null && response.getInfo() != null) {
                            // Warning text and the code list are set for a failed reply.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 模拟-止盈止损设置页面
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedStopDetailEvent(SimulatedStopDetailEvent.RequestEvent requestEvent) {
        // Submits a simulated stop-setting page request to API_SIMULATEDSTOPDETAIL. Before the
        // call it copies twelve fields from the request onto the response, so subscribers get them
        // on every post, failure included.
        final SimulatedStopDetailEvent.ResponseEvent responseEvent = new SimulatedStopDetailEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        String data = requestEvent.getData();
        // Copied before the call, not in the callback, so the onError post carries the same order
        // and price fields as a successful one.
        responseEvent.initParams(requestEvent.getProductCode(),
                requestEvent.getDirection(),
                requestEvent.getOrderNo(),
                requestEvent.getPriceUnit(),
                requestEvent.getMarketPrice(),
                requestEvent.getLastSettle(),
                requestEvent.getStopProfitTriggerPrice(),
                requestEvent.getStopProfitCommissionPrice(),
                requestEvent.getStopLossTriggerPrice(),
                requestEvent.getStopLossCommissionPrice(),
                requestEvent.getStopProfitStatus(),
                requestEvent.getStopLossStatus());
        // Only the data payload is sent. The copied fields travel on the event, not in the form
        // fields.
        OkHttpUtils.post().tag(this).url(ApiConstant.API_SIMULATEDSTOPDETAIL)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Even on failure the event holds the copied fields, so a page can
                        // redisplay the values it sent.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TransResponseBean response = new TransResponseBaseParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            // Only success is added. The reply body is not read.
                            responseEvent.setSuccess(true);
                        } else if (response != null && response.getInfo() != null) {
                            // Failed replies with info get the message and the codes list.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }
    
    /* 积分相关*/

    /**
     * 查询积分
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTradeIntegralEvent(TradeIntegralEvent.RequestEvent requestEvent) {
        // Queries the user's points from API_TRADEINTEGRAL and stores the body with
        // setmIntegralBody.
        final TradeIntegralEvent.ResponseEvent responseEvent = new TradeIntegralEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_TRADEINTEGRAL)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure posts the event, and the stored points stay as they
                        // were.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        TradeIntegralResponse response = new TradeIntegralParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // Replaces the stored points body, null included.
                            TranscationDataManeger.getInstance().setmIntegralBody(response.getBody());
                        } else if (response != null && response.getInfo() != null) {
                            // Any failed reply with info fills the message and the code list.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 增加积分
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTradeIntegralAddEvent(TradeIntegralAddEvent.RequestEvent requestEvent) {
        // Adds points through API_TRADEINTEGRALADD. The request's business code is copied onto the
        // response first, so subscribers can tell which action the result belongs to, even on
        // failure.
        final TradeIntegralAddEvent.ResponseEvent responseEvent = new TradeIntegralAddEvent.ResponseEvent();
        // Set before the call, so the onError post carries the business code too.
        responseEvent.setBusinessCode(requestEvent.getBusinessCode());
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post().tag(this).url(ApiConstant.API_TRADEINTEGRALADD)
                .addParams("data", requestEvent.getDataJson())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call posts the event with its business code but without success
                        // or a return code.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        IntegralAddResponse response = new IntegralAddParser(body).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            // The body is optional even on success. The return code is copied only
                            // when a body exists, and otherwise the event keeps its default.
                            if (response.getBody() != null) {
                                responseEvent.setRetCode(response.getBody().getRetCode());
                            }
                        } else if (response != null && response.getInfo() != null) {
                            // The message comes from warnings, and the codes from errors and
                            // warnings.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        // Posted after the return code or error fields have been set.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }
}
