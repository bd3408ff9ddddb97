/*
 * Holds app-wide constants together with mutable static state that screens share: request keys,
 * trade-type, rate and direction codes, selected product and page positions, login and trade-mode
 * flags, and sequential task and listener ids. The ids are handed out in declaration order from
 * counters that are themselves public statics. The non-final fields are plain statics, so any
 * class can read or overwrite them, and nothing here synchronizes that access.
 */
package com.bellalor.yubeitd.newtranscationtd.constant;

/**
 * 配置常量
 */
public final class AppConstant {
    public static final String KEY = "YOUR_KEY";
    public static final String SECRET = "YOUR_SECRET";
    // 行情期，关键字
    public static final String QUOTATION_REQUEST_KEY = "onRecvDeferQuotation";
    // 交易，关键字
    public static final String TRADESTATUS_REQUEST_KEY = "onRecvRtnDeferInstStateUpdate";

    /**
     * The default, SPDB and simulated accounts each keep their own code and position pair, so
     * changing the selection for one leaves the other two untouched.
     */
    public static String CURRENT_PRODUCTCODE = "";
    public static String SPDB_CURRENT_PRODUCTCODE = "";
    public static String SIMULATED_CURRENT_PRODUCTCODE = "";
    public static int CURRENT_PRODUCT_POSITION=0;
    public static int SPDB_CURRENT_PRODUCT_POSITION=0;
    public static int SIMULATED_CURRENT_PRODUCT_POSITION=0;
    /**
     * Current and previous transaction page indexes both start at 0.
     */
    public static int TRANSCTION_CURRENT_PAGE=0;
    public static int TRANSCTION_PRE_PAGE=0;
    //划转页面的当前位置
    public static int TRANSFERACCOUNT_PAGE_POSITION=0;
    public static int SPDB_TRANSFERACCOUNT_PAGE_POSITION=0;
    public static String CURRENT_BANKCODE="";
    public static int CURRENT_BANKCODE_POSITION=0;
    public static boolean isTradable = true;// 交易状态是否正常 (true 交易时间 false 休息时间)

    public static boolean isFollowOrder = false;
    public static boolean clickTradeButNotLogin = false;
    public static boolean isLogOuted = false;
    /**
     * 当前的账户是不是模拟账户
     */
    public static boolean inSimulated = false;
    /**
     * 是否进入到真实交易
     */
    public static boolean isToRealTrade = false;
    /**
     * 是否进入到模拟交易
     */
    public static boolean isToSimulatedTrade = false;
    // 任务编号计数器
    public static int TASKID = 0;
    // 初始化用户数据
    public static final int INIT_DATA_TASK = TASKID++;
    /**
     * 当前委托撤单
     */
    public static final int CURRENT_COMMISSION_ORDER_CANCEL_TASK = TASKID++;
    /**
     * 历史委托撤单
     */
    public static final int HISTORY_COMMISSION_ORDER_CANCEL_TASK = TASKID++;
    // 用户初始化查询
    public static final int QUERY_USER_INIT_TASK = TASKID++;
    // 用户交易转入
    public static final int IN_MONEY_TASK = TASKID++;
    // 用户交易转出
    public static final int OUT_MONEY_TASK = TASKID++;
    /**
     * 用户在未交易页面退出登录
     */
    public static final int USER_QUERY_NOT_TO_TRADE_TASK = TASKID++;

    /**
     * 退出登录，根据传进来的默认产品code或者位置加载交易界面，加载资金/持仓/委托订单数据
     */
    public static final int USER_QUERY_NEED_TO_TRADE_WITH_PAGEPOSITION_TASK = TASKID++;
    /**
     * 首页 - 行情 开户
     */
    public static final int HOME_OPEN_ACCOUNT = TASKID++;
    /**
     * 首页 - 交易 只做退出登录
     */
    public static final int ONLY_LOGOUT_TRADE = TASKID++;

    /**
     * Static initializers run in textual order, so TASKID++ gives INIT_DATA_TASK 0 and each later
     * task the next integer: SPDB_IN_MONEY_TASK gets 10 and SPDB_OUT_MONEY_TASK gets 11, leaving
     * TASKID at 12. Inserting a task earlier in the class shifts every id after it.
     */
    public static final int SPDB_IN_MONEY_TASK = TASKID++;
    // 用户交易转出
    public static final int SPDB_OUT_MONEY_TASK = TASKID++;

    public static final String USERABLE_LONG_INSUFFICIENT = "HJ4118";
    public static final String USERABLE_SHORT_INSUFFICIENT = "HJ4119";

    /**
     * The post-increment gives SIMULATEDQUOTATIONREALTIMESEQID the value 1001 and leaves
     * QUOTATIONSEQID at 1002 for the next id.
     */
    public static int QUOTATIONSEQID = 1001;
    /**
     * 模拟的实时行情监听器
     */
    public static final int SIMULATEDQUOTATIONREALTIMESEQID = QUOTATIONSEQID++;
    /**
     * 市场编号
     */
    public static final String MarketId = "02";



    // 平仓
    public static final String TRADETYPE_TD_CLOSE_BUY = "4043";
    public static final String TRADETYPE_TD_CLOSE_SELL = "4044";
    // 交割
    public static final String TRADETYPE_TD_RECEIVE = "4045";
    public static final String TRADETYPE_TD_SURRENDER = "4046";
    // 买入开仓
    public static final String TRADETYPE_TD_OPEN_BUY = "4041";
    // 卖出开仓
    public static final String TRADETYPE_TD_OPEN_SELL = "4042";
    public static final String RATE_GENERAL_OPEN = "103";
    public static final String RATE_GENERAL_CLOSE = "104";
    public static final String RATE_DEPOSIT_BUY = "105";
    public static final String RATE_DEPOSIT_SALE = "125";
    public static final String TRADE_DIRECTION_BUY = "b";
    public static final String TRADE_DIRECTION_SELL = "s";

}
