/*
 * Holds the service addresses the app calls, as public constant strings on a single interface. The
 * isDebug flag picks between intranet and outside hosts for the main trade server, the newer API
 * server, the trade web pages and the account-opening pages. Each endpoint is built by appending a
 * fixed path to one of four bases: API_HOST, NEW_API_HOST, SPDB_TRADE_HOST or
 * SIMULATED_TRADE_HOST. The bank and simulated hosts, and most of the page URLs, are fixed and do
 * not follow isDebug. The fields are set in textual order when the interface is initialized.
 */
package com.bellalor.yubeitd.newtranscationtd.constant;

/**
 * Every field here is implicitly public static final. Fields are initialized top to bottom, so a
 * field read before its declaration is only correct when it is a compile-time constant that the
 * compiler inlines.
 */
public interface ApiConstant {
    /*
     * 域名
     */
    boolean isDebug = false;

    /**
     * isDebug is a constant false, so this ternary is a constant expression and API_HOST is the
     * outside host. Classes that read it get the value copied in when they are compiled, so
     * changing isDebug needs those classes rebuilt too. The forward references to the two host
     * fields work only because both are plain string literals. If either became a runtime
     * expression, the forward read would see null.
     */
    String API_HOST = isDebug ? ApiConstant.API_HOST_INTRANET : ApiConstant.API_HOST_OUTSIDE;   //交易后台接口的调用地址
    /**
     * Selected only when isDebug is true; the endpoints below then move to this host with the same
     * paths.
     */
    String API_HOST_INTRANET = "http://192.168.100.175:8080/trade-server/";
     String API_HOST_OUTSIDE = "https://server.tdapp.example/";
    String NEW_API_HOST = isDebug ? ApiConstant.NEW_API_HOST_INTRANET : ApiConstant.NEW_API_HOST_OUTSIDE;   //新接口的调用地址
    String NEW_API_HOST_INTRANET = "http://192.168.100.5:8010/trade-api/";
    String NEW_API_HOST_OUTSIDE = "http://api.tdapp.example/";
    StringBuilder tradeWebBuilder = new StringBuilder();
    String TRADE_WEB_URL = tradeWebBuilder.append(isDebug ? ApiConstant.TRADE_WEB_INTRANET : ApiConstant.TRADE_WEB_OUTSIDE).append(ApiConstant.TRADE_WEB_COMMON).toString();
    /**
     * Ends with "mobile=", so the caller must append the mobile number to TRADE_WEB_URL to form a
     * usable login link.
     */
    String TRADE_WEB_COMMON = "goldTD/wx/user/login?mobile=";
    String TRADE_WEB_INTRANET = "http://wxtest.tradetest.example/";
    String TRADE_WEB_OUTSIDE = "http://trade.tdapp.example/";


    /**
     * Fixed, not switched by isDebug. Bank endpoints append paths under "server/0002/", while the
     * main trade endpoints use "server/0001/" on API_HOST.
     */
    String SPDB_TRADE_HOST = "https://server.tdapp.example/server/0002/";           //浦发接口域名
    /**
     * Fixed host, not switched by isDebug. Most simulated endpoints add "server/mock/" before
     * their path.
     */
    String SIMULATED_TRADE_HOST = "http://mockapi.tdapp.example/";                  //模拟接口域名
    /**
     * Built from TRADE_WEB_OUTSIDE directly, so it and the next URL stay on the outside host
     * whatever isDebug holds. Concatenation of two constants keeps these compile-time constants.
     */
    String URL_SPDBTRADE = TRADE_WEB_OUTSIDE + "goldTD/wx/pf/index";                //浦发交易h5地址
    String URL_SPDBOPENACCOUNT = TRADE_WEB_OUTSIDE + "static/common/gold/weixin/html/pfopenaccount/open.html?agent=YBHJ";

    /**
     * Picks the account-opening questionnaire page by the same isDebug switch; both targets are
     * literals, so the forward reference is inlined.
     */
    String TRADE_OPEN_URL = isDebug ? ApiConstant.TRADE_OPEN_INTRANET : ApiConstant.TRADE_OPEN_OUTSIDE;
    String TRADE_OPEN_INTRANET = "http://203.0.113.10:49080/wx/open/question.html?TagBranchID=B0001003&TagSubBranchID=BA000009&Mark=5a0389c91ec83b0d4fd451162b366631";
    String TRADE_OPEN_OUTSIDE = "http://g31.openacct.example:90/wx/open/question.html?TagBranchID=BD001&TagSubBranchID=BD00132";


    /**
     * Both choices end with "channelCode=", so the caller appends the channel code before loading
     * the page.
     */
    String TRADE_PREOPEN_URL = isDebug ? ApiConstant.TRADE_PREOPEN_INTRANET : ApiConstant.TRADE_PREOPEN_OUTSIDE;
    String TRADE_PREOPEN_INTRANET = "http://192.168.100.5:8080/gold-web/static/html/verification/mobile/pcverification_mobile.html?agentCode=YBHJ&advertCode=KH&channelCode=";
    String TRADE_PREOPEN_OUTSIDE = "http://m.tdapp.example/yx/verification/mobile/pcverification_mobile.html?agentCode=YBHJ&advertCode=KH&channelCode=";

    String TRADE_WORD_EXPLAIN_URL = "http://www.tdapp.example/yx/tradeStatic/explanation_FirmPlate.html";
    String TRADE_WORD_EXPLAIN_SIMULATED_URL = "http://www.tdapp.example/yx/tradeStatic/explanation_Analog.html"; //模拟交易专用

    String TRADE_HOW_USE_FIVE_URL = "http://trade.tdapp.example/goldTD/wx/the5orderExplain";
    String TRADE_INTEGRAL_SIGN_URL = "http://m.tdapp.example/yx/pointsmall/SignIn.html";
    String TRADE_INTEGRAL_STORES_URL = "http://m.tdapp.example/yx/pointsmall/productList.html";
    /**
     * Ends with "?", so the caller appends its own query parameters.
     */
    String TRADE_MONEY_OUT_IN_EXCEPTION_URL = "http://trade.tdapp.example/static/common/gold/weixin/html/transferExplain.html?";


    String OPEN_ACCOUNT_COURSE_URL = "http://www.tdapp.example/yx/openingSteps/index.html";


    String TRADE_INVESTMENT_INSTITUTE_URL = "http://m.tdapp.example/yx/yubeiPublic_m/collegeZS.html";

    /**
     * 一、用户交易
     */

    // 用户查询
    StringBuilder userQueryBuilder = new StringBuilder();
    String API_USERQUERY = userQueryBuilder.append(API_HOST).append("server/0001/security/userQuery").toString();

    // 用户登陆
    StringBuilder userLoginBuilder = new StringBuilder();
    String API_USERLOGIN = userLoginBuilder.append(API_HOST).append("server/0001/security/login").toString();

    // 手机验证码
    StringBuilder getTextVerifyBuilder = new StringBuilder();
    String API_GETTEXTVERIFY = getTextVerifyBuilder.append(API_HOST).append("server/0001/security/getTextVerify").toString();

    // 密码重置
    StringBuilder resetPasswordBuilder = new StringBuilder();
    String API_RESETPASSWORD = resetPasswordBuilder.append(API_HOST).append("server/0001/security/resetPassword").toString();

    // 用户登出
    StringBuilder logoutBuilder = new StringBuilder();
    String API_LOGOUT = logoutBuilder.append(API_HOST).append("server/0001/security/logout").toString();

    // 用户查询
    StringBuilder queryUserBuilder = new StringBuilder();
    /**
     * Labelled the same as API_USERQUERY but points at a different path (user/queryUser rather
     * than security/userQuery). Callers must pick the field by path, not by label.
     */
    String API_QUERYUSER = queryUserBuilder.append(API_HOST).append("server/0001/user/queryUser").toString();

    // 行情查询
    StringBuilder quotationGetBuilder = new StringBuilder();
    String API_QUOTATIONGET = quotationGetBuilder.append(API_HOST).append("server/0001/quotation/get").toString();

    // 行情列表
    StringBuilder quotationListBuilder = new StringBuilder();
    String API_QUOTATIONLIST = quotationListBuilder.append(API_HOST).append("server/0001/quotation/list").toString();

    // 递延买入建仓
    StringBuilder delayOpenLongBuilder = new StringBuilder();
    /**
     * The four open and close endpoints share the "server/0001/trade/" prefix. The bank versions
     * further down reuse the same suffixes on SPDB_TRADE_HOST.
     */
    String API_DELAYOPENLONG = delayOpenLongBuilder.append(API_HOST).append("server/0001/trade/delayOpenLong").toString();

    // 递延卖出建仓
    StringBuilder delayOpenShortBuilder = new StringBuilder();
    String API_DELAYOPENSHORT = delayOpenShortBuilder.append(API_HOST).append("server/0001/trade/delayOpenShort").toString();

    // 递延多头平仓
    StringBuilder delayCloseLongBuilder = new StringBuilder();
    String API_DELAYCLOSELONG = delayCloseLongBuilder.append(API_HOST).append("server/0001/trade/delayCloseLong").toString();

    // 递延空头平仓
    StringBuilder delayCloseShortBuilder = new StringBuilder();
    String API_DELAYCLOSESHORT = delayCloseShortBuilder.append(API_HOST).append("server/0001/trade/delayCloseShort").toString();

    // 委托撤单
    StringBuilder requestOrderCancelBuilder = new StringBuilder();
    /**
     * Shares its "trade/requestOrderCancel" suffix with API_SPDBREQUESTORDERCANCEL; only the host
     * and the "0001"/"0002" segment differ.
     */
    String API_REQUESTORDERCANCEL = requestOrderCancelBuilder.append(API_HOST).append("server/0001/trade/requestOrderCancel").toString();

    // 当日平仓结算完成确认
    StringBuilder dayCloseConfirmBuilder = new StringBuilder();
    String API_DAYCLOSECONFIRM = dayCloseConfirmBuilder.append(API_HOST).append("server/0001/trade/dayCloseConfirm").toString();

    /**
     * 二、基础数据
     */

    // 栏目列表
    StringBuilder productCodeBuilder = new StringBuilder();
    /**
     * Base-data lookups all sit under "server/0001/baseData/" on API_HOST.
     */
    String API_PRODUCTCODE = productCodeBuilder.append(API_HOST).append("server/0001/baseData/productCode").toString();

    // 品种列表
    StringBuilder varityCodeBuilder = new StringBuilder();
    String API_VARIETYCODE = varityCodeBuilder.append(API_HOST).append("server/0001/baseData/varietyCode").toString();

    // 替代品列表
    StringBuilder replaceVarietyCodeBuilder = new StringBuilder();
    String API_REPLACEVARIETYCODE = replaceVarietyCodeBuilder.append(API_HOST).append("server/0001/baseData/replaceVarietyCode").toString();

    // 城市列表
    StringBuilder cityBuilder = new StringBuilder();
    String API_CITY = cityBuilder.append(API_HOST).append("server/0001/baseData/city").toString();

    // 仓库列表
    StringBuilder storageBuilder = new StringBuilder();
    String API_STORAGE = storageBuilder.append(API_HOST).append("server/0001/baseData/storage").toString();

    // 综合查询
    StringBuilder syntheticalBuilder = new StringBuilder();
    String API_SYNTHETICAL = syntheticalBuilder.append(API_HOST).append("server/0001/baseData/synthetical").toString();


    /**
     * 三、财务
     */

    // 汇率查询
    StringBuilder userRateBuilder = new StringBuilder();
    /**
     * Account and position queries use the "generalQuery" path segment; the bank account-value and
     * position queries below reuse it on the bank host.
     */
    String API_USERRATE = userRateBuilder.append(API_HOST).append("server/0001/generalQuery/userRate").toString();

    // 查询当前资金账户信息
    StringBuilder currentMoneyBuilder = new StringBuilder();
    String API_CURRENTMONEY = currentMoneyBuilder.append(API_HOST).append("server/0001/generalQuery/currentMoney").toString();

    // 当前递延合约列表查询
    StringBuilder currentDelayPositionBuilder = new StringBuilder();
    String API_CURRENTDELAYPOSITION = currentDelayPositionBuilder.append(API_HOST).append("server/0001/generalQuery/currentDelayPosition").toString();

    // 当前递延合约详情查询
    StringBuilder currentDelayPositionDetailBuilder = new StringBuilder();
    String API_CURRENTDELAYPOSITIONDETAIL = currentDelayPositionDetailBuilder.append(API_HOST).append("server/0001/generalQuery/currentDelayPositionDetail").toString();

    // 转入转出申请
    StringBuilder outInMoneyApplyBuilder = new StringBuilder();
    /**
     * Transfer apply and bank lookup sit under "money/"; the bank host has its own
     * "money/outInMoneyApply".
     */
    String API_OUTINMONEYAPPLY = outInMoneyApplyBuilder.append(API_HOST).append("server/0001/money/outInMoneyApply").toString();

    // 银行查询
    StringBuilder queryBankCodeBuilder = new StringBuilder();
    String API_QUERYBANKCODE = queryBankCodeBuilder.append(API_HOST).append("server/0001/money/queryBankCode").toString();

    /**
     * 四、当前委托
     */

    // 未结算出入金流水
    StringBuilder currentOutInMoneySerialBuilder = new StringBuilder();
    /**
     * Current-day lists use "pageCurrentQuery", while the history lists below use
     * "pageHistoryQuery" with matching suffixes for the order and fill lists.
     */
    String API_CURRENTOUTINMONEYSERIAL = currentOutInMoneySerialBuilder.append(API_HOST).append("server/0001/pageCurrentQuery/currentOutInMoneySerial").toString();

    // 未完成委托流水
    StringBuilder notFinishRequestOrderBuilder = new StringBuilder();
    String API_NOTFINISHREQUESTORDER = notFinishRequestOrderBuilder.append(API_HOST).append("server/0001/pageCurrentQuery/notFinishRequestOrder").toString();

    // 当前委托流水
    StringBuilder currentCommissionOrderSerialBuilder = new StringBuilder();
    String API_CURRENTCOMMISSIONORDERSERIAL = currentCommissionOrderSerialBuilder.append(API_HOST).append("server/0001/pageCurrentQuery/currentCommissionOrderSerial").toString();

    // 当前成交流水
    StringBuilder currentFinishOrderSerialBuilder = new StringBuilder();
    String API_CURRENTFINISHORDERSERIAL = currentFinishOrderSerialBuilder.append(API_HOST).append("server/0001/pageCurrentQuery/currentFinishOrderSerial").toString();

    /**
     * 五、历史委托
     */

    // 平仓合约
    StringBuilder positionBuilder = new StringBuilder();
    String API_POSITION = positionBuilder.append(API_HOST).append("server/0001/pageHistoryQuery/position").toString();

    // 历史委托流水
    StringBuilder commissionBuilder = new StringBuilder();
    String API_COMMISSION = commissionBuilder.append(API_HOST).append("server/0001/pageHistoryQuery/commission").toString();

    // 历史成交流水
    StringBuilder finishOrderSerialBuilder = new StringBuilder();
    String API_FINISHORDERSERIAL = finishOrderSerialBuilder.append(API_HOST).append("server/0001/pageHistoryQuery/finishOrderSerial").toString();

    // 历史出入金流水
    StringBuilder outInMoneySerialBuilder = new StringBuilder();
    String API_OUTINMONEYSERIAL = outInMoneySerialBuilder.append(API_HOST).append("server/0001/pageHistoryQuery/outInMoneySerial").toString();

    // 费用明细
    StringBuilder feeDetailBuilder = new StringBuilder();
    String API_FEEDETAIL = feeDetailBuilder.append(API_HOST).append("server/0001/pageHistoryQuery/feeDetail").toString();

    /**
     * 六、用户管理
     */

    // 交易所列表
    StringBuilder exchangeListBuilder = new StringBuilder();
    /**
     * Endpoints on NEW_API_HOST append their path directly, with no "server/0001/" segment.
     */
    String API_EXCHANGELIST = exchangeListBuilder.append(NEW_API_HOST).append("exchange/list").toString();

    // 用户交易账号检测
    StringBuilder userTradeAccountBuilder = new StringBuilder();
    String API_USERTRADEACCOUNT = userTradeAccountBuilder.append(NEW_API_HOST).append("gold/user/userTradeAccount").toString();

    // 用户App权限确认
    StringBuilder userAppAuthorityBuilder = new StringBuilder();
    /**
     * Same NEW_API_HOST base as the account check above, so both move together when isDebug
     * changes.
     */
    String API_USERAPPAUTHORITY = userAppAuthorityBuilder.append(NEW_API_HOST).append("gold/user/userAppAuthority").toString();

    /**
     * 浦发银行 Api
     * {@link #SPDB_TRADE_HOST}
     */
    //产品列表
    StringBuilder spdbProductListBuilder = new StringBuilder();
    /**
     * Although it sits in the bank group, this one is built on NEW_API_HOST, not SPDB_TRADE_HOST,
     * so it follows isDebug.
     */
    String API_SPDBPRODUCTLIST = spdbProductListBuilder.append(NEW_API_HOST).append("product/listProduct").toString();
    //账户净值
    StringBuilder spdbFundRepertoryBuilder = new StringBuilder();
    String API_SPDBFUNDREPERTORY = spdbFundRepertoryBuilder.append(SPDB_TRADE_HOST).append("generalQuery/fundRepertory").toString();
    //买入建仓
    StringBuilder spdbOpenLongBuilder = new StringBuilder();
    String API_SPDBOPENLONG = spdbOpenLongBuilder.append(SPDB_TRADE_HOST).append("trade/delayOpenLong").toString();
    //卖出建仓
    StringBuilder spdbOpenShortBuilder = new StringBuilder();
    /**
     * Callers must use this field name exactly as written, with its mixed-case ending.
     */
    String API_SPDBOPENShort = spdbOpenShortBuilder.append(SPDB_TRADE_HOST).append("trade/delayOpenShort").toString();
    //委托
    StringBuilder spdbCurrentCommisionOrderSerialBuilder = new StringBuilder();
    String API_SPDBCURRENTCOMMISIONORDERSERIAL = spdbCurrentCommisionOrderSerialBuilder.append(SPDB_TRADE_HOST).append("pageCurrentQuery/currentCommissionOrderSerial").toString();
    //取消委托
    StringBuilder spdbRequestOrderCancelBuilder = new StringBuilder();
    String API_SPDBREQUESTORDERCANCEL = spdbRequestOrderCancelBuilder.append(SPDB_TRADE_HOST).append("trade/requestOrderCancel").toString();
    //成交流水
    StringBuilder spdbCurrentFinishOrderSerialBuilder = new StringBuilder();
    String API_SPDBCURRENTFINISHORDERSERIAL = spdbCurrentFinishOrderSerialBuilder.append(SPDB_TRADE_HOST).append("pageCurrentQuery/currentFinishOrderSerial").toString();
    //持仓
    StringBuilder spdbCurrentDelayPositionBuilder = new StringBuilder();
    String API_SPDBCURRENTDELAYPOSITION = spdbCurrentDelayPositionBuilder.append(SPDB_TRADE_HOST).append("generalQuery/currentDelayPosition").toString();
    //平多
    StringBuilder spdbCloseLongBuilder = new StringBuilder();
    /**
     * The long and short close endpoints reuse the main server's "trade/delayCloseLong" and
     * "trade/delayCloseShort" suffixes under the bank base.
     */
    String API_SPDBCLOSELONG = spdbCloseLongBuilder.append(SPDB_TRADE_HOST).append("trade/delayCloseLong").toString();
    //平空
    StringBuilder spdbCloseShortBuilder = new StringBuilder();
    String API_SPDBCLOSESHORT = spdbCloseShortBuilder.append(SPDB_TRADE_HOST).append("trade/delayCloseShort").toString();
    //历史委托
    StringBuilder spdbHistoryCommissionOrderSerialBuilder = new StringBuilder();
    /**
     * The history lists reuse the main server's "pageHistoryQuery" suffixes under the bank base.
     */
    String API_SPDBHISTORYCOMMISSIONORDERSERIAL = spdbHistoryCommissionOrderSerialBuilder.append(SPDB_TRADE_HOST).append("pageHistoryQuery/commission").toString();
    //历史成交
    StringBuilder spdbHistoryFinishOrderSerialBuilder = new StringBuilder();
    String API_SPDBHISTORYFINISHORDERSERIAL = spdbHistoryFinishOrderSerialBuilder.append(SPDB_TRADE_HOST).append("pageHistoryQuery/finishOrderSerial").toString();
    //溢价余额
    StringBuilder spdbGetBalanceBuilder = new StringBuilder();
    String API_SPDBGETBALANCE = spdbGetBalanceBuilder.append(SPDB_TRADE_HOST).append("user/getBalance").toString();
    //行内转账
    StringBuilder spdbInterBankChargeMoneyBuilder = new StringBuilder();
    /**
     * The path sent is "user/generalChargeMoney"; the field name does not appear in the URL.
     */
    String API_SPDBINTERBANKCHARGEMONEY = spdbInterBankChargeMoneyBuilder.append(SPDB_TRADE_HOST).append("user/generalChargeMoney").toString();
    //行间提现
    StringBuilder spdbGetMoneyBuilder = new StringBuilder();
    String API_SPDBGETMONEY = spdbGetMoneyBuilder.append(SPDB_TRADE_HOST).append("user/getMoney").toString();
    //申请出入金
    StringBuilder spdbOutInMoneyApplyBuilder = new StringBuilder();
    /**
     * Same suffix as API_OUTINMONEYAPPLY, but on the bank host, so the two calls reach different
     * servers.
     */
    String API_SPDBOUTINMONEAPPLY = spdbOutInMoneyApplyBuilder.append(SPDB_TRADE_HOST).append("money/outInMoneyApply").toString();
    //申请出入金流水
    StringBuilder spdbOutInMoneySerialBuilder = new StringBuilder();
    /**
     * Pairs with the apply endpoint above; its path lives under "pageHistoryQuery", not "money".
     */
    String API_SPDBOUTINMONESERIAL = spdbOutInMoneySerialBuilder.append(SPDB_TRADE_HOST).append("pageHistoryQuery/outInMoneySerial").toString();

    /**
     * 模拟交易所
     * {@link #SIMULATED_TRADE_HOST}
     */
    //行情
    StringBuilder simulatedBaseDataMarketBuilder = new StringBuilder();
    String API_SIMULATEDBASEDATAMARKET = simulatedBaseDataMarketBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/baseData/myMarket").toString();
    //账户信息(加锁)
    StringBuilder simulatedAccountInfoBuilder = new StringBuilder();
    String API_SIMULATEDACCOUNTINFO = simulatedAccountInfoBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/account/info").toString();
    //账户信息(加密)
    StringBuilder simulatedAccountInfoUserIdBuilder = new StringBuilder();
    /**
     * Differs from the plain account-info endpoint only by the "infoUserId" suffix; the two are
     * separate calls on the same host.
     */
    String API_SIMULATEDACCOUNTINFOUSERID = simulatedAccountInfoUserIdBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/account/infoUserId").toString();
    //开通模拟交易
    StringBuilder simulatedAccountOpenBuilder = new StringBuilder();
    String API_SIMULATEDACCOUNTOPEN = simulatedAccountOpenBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/account/open").toString();
    //产品列表
    StringBuilder simulatedProductBuilder = new StringBuilder();
    String API_SIMULATEDPRODUCT = simulatedProductBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/baseData/productCode").toString();
    //持仓列表
    StringBuilder simulatedPositionBuilder = new StringBuilder();
    String API_SIMULATEDPOSITION = simulatedPositionBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/generalQuery/currentDelayPosition").toString();
    //买入开仓
    StringBuilder simulatedOpenLongBuilder = new StringBuilder();
    /**
     * Simulated orders use "entrust/open" and "entrust/close" paths rather than the main server's
     * "trade/delay…" names. Code porting a call between modes must switch the constant, not just
     * the host.
     */
    String API_SIMULATEDOPENLONG = simulatedOpenLongBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/entrust/open/long").toString();
    //卖出开仓
    StringBuilder simulatedOpenShortBuilder = new StringBuilder();
    String API_SIMULATEDOPENSHORT = simulatedOpenShortBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/entrust/open/short").toString();
    //买入平仓
    StringBuilder simulatedCloseLongBuilder = new StringBuilder();
    String API_SIMULATEDCLOSELONG = simulatedCloseLongBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/entrust/close/long").toString();
    //卖出平仓
    StringBuilder simulatedCloseShortBuilder = new StringBuilder();
    String API_SIMULATEDCLOSESHORT = simulatedCloseShortBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/entrust/close/short").toString();
    //撤单
    StringBuilder simulatedCancelBuilder = new StringBuilder();
    /**
     * Cancel is one path for all simulated orders: "entrust/cancel".
     */
    String API_SIMULATEDCANCEL = simulatedCancelBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/entrust/cancel").toString();
    //委托列表
    StringBuilder simulatedCommissionOrderSerialBuilder = new StringBuilder();
    String API_SIMULATEDCOMMISSIONORDERSERIAL = simulatedCommissionOrderSerialBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/pageCurrentQuery/currentCommissionOrderSerial").toString();
    //成交列表
    StringBuilder simulatedFinishOrderSerialBuilder = new StringBuilder();
    String API_SIMULATEDFINISHORDERSERIAL = simulatedFinishOrderSerialBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/pageCurrentQuery/currentFinishOrderSerial").toString();
    //历史委托
    StringBuilder simulatedHistoryCommissionOrderSerialBuilder = new StringBuilder();
    /**
     * Simulated history lists mirror the bank and main suffixes under
     * "server/mock/pageHistoryQuery/".
     */
    String API_SIMULATEDHISTORYCOMMISSIONORDERSERIAL = simulatedHistoryCommissionOrderSerialBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/pageHistoryQuery/commission").toString();
    //历史成交
    StringBuilder simulatedHistoryFinishOrderSerialBuilder = new StringBuilder();
    String API_SIMULATEDHISTORYFINISHORDERSERIAL = simulatedHistoryFinishOrderSerialBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/pageHistoryQuery/finishOrderSerial").toString();
    //止盈止损(列表)
    StringBuilder simulatedStopListBuilder = new StringBuilder();
    /**
     * The stop-profit and stop-loss list, create, update and detail calls all share the
     * "server/mock/stop/" prefix.
     */
    String API_SIMULATEDSTOPLIST = simulatedStopListBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/stop/my").toString();
    //止盈止损(创建)
    StringBuilder simulatedStopCreateBuilder = new StringBuilder();
    String API_SIMULATEDSTOPCREATE = simulatedStopCreateBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/stop/create").toString();
    //止盈止损(修改)
    StringBuilder simulatedStopUpdateBuilder = new StringBuilder();
    String API_SIMULATEDSTOPUPDATE = simulatedStopUpdateBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/stop/update").toString();
    //止盈止损(详情)
    StringBuilder simulatedStopDetailBuilder = new StringBuilder();
    String API_SIMULATEDSTOPDETAIL = simulatedStopDetailBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/stop/detail").toString();
    //首页排行榜(列表)
    StringBuilder simulatedHomeRankListBuilder = new StringBuilder();
    /**
     * The home-page ranking ("rank/index") and the full ranking list ("rank/list") are separate
     * calls.
     */
    String API_SIMULATEDHOMERANKLIST = simulatedHomeRankListBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/rank/index").toString();
    //排行(列表)
    StringBuilder simulatedProfitRankListBuilder = new StringBuilder();
    String API_SIMULATEDPROFITRANKLIST = simulatedProfitRankListBuilder.append(SIMULATED_TRADE_HOST).append("server/mock/rank/list").toString();
    //ea资产折线图
    StringBuilder simulatedEaAssetChartBuilder = new StringBuilder();
    /**
     * Unlike the other simulated endpoints, the two chart and list calls append "simulation/…"
     * directly to the host, without "server/mock/".
     */
    String API_SIMULATEDEAASSETCHART = simulatedEaAssetChartBuilder.append(SIMULATED_TRADE_HOST).append("simulation/assetChart").toString();
    //ea持仓列表
    StringBuilder simulatedEaOrderListBuilder = new StringBuilder();
    String API_SIMULATEDEAORDERLIST = simulatedEaOrderListBuilder.append(SIMULATED_TRADE_HOST).append("simulation/order_list").toString();

    /**
     * 云交易积分接口
     */
    // 积分首页数据
    StringBuilder tradeIntegralBuilder = new StringBuilder();
    /**
     * The integral calls use NEW_API_HOST, so they follow isDebug like the user-management
     * endpoints.
     */
    String API_TRADEINTEGRAL = tradeIntegralBuilder.append(NEW_API_HOST).append("integral/info/get").toString();
    // 积分 增加
    StringBuilder tradeIntegralAddBuilder = new StringBuilder();
    String API_TRADEINTEGRALADD = tradeIntegralAddBuilder.append(NEW_API_HOST).append("integral/rule/addIntegral").toString();
}
