/*
 * Gathers shared app constants in one final class: preference names and keys, storage paths built
 * from the SD card root, numeric ids for requests, messages and tasks, market plate ids and names,
 * chart period strings, and default indicator parameters. Several fields are static but not final,
 * so they act as process-wide mutable state. The ids taken from the TASK_ID counter depend on
 * declaration order.
 */
package com.bellalor.yubeitd.common.constant;

import android.os.Build;

import com.bellalor.yubeitd.service.SystemService;

/**
 * Declared final so it cannot be subclassed; every member is static and read through the class
 * name.
 */
public final class Constants {

    /**
     * Renaming this or any PREFS_ string below means values saved under the old string are no
     * longer found by lookups that use the new one.
     */
    public static final String PREFS_NAME = "yubeipref";

    public static final String PREFS_USERINFOJSON = "userinfojson";

    public static final String PREFS_LIVEINFOJSON = "liveInfoJson";

    public static final String PREFS_TRANSACTION_LOG = "transactionLog";

    public static final String PREFS_HASFREEEDIT = "hasfreeedit";

    public static final String PREFS_LOGIN_MOBILE = "yubei_login_mobile";

    public static final String PREFS_LOGIN_PASSWORD = "yubei_login_password";

    public static final String CACHE_DIR = "yubeigold";

    /**
     * These paths are computed once, when Constants is first initialized, by calling
     * SystemService.getSDCardRootPath(), so a root that changes later is not reflected. With a
     * root of /sdcard this one is /sdcard/wisegeek/fore/, the only path here ending in a slash.
     */
    public static final String FORE_DETAIL_PAHT = SystemService.getSDCardRootPath() + "/wisegeek/fore/";

    public static final String TLINE_PATH = SystemService.getSDCardRootPath() + "/yubeigold/tline";

    public static final String KLINE_PATH = SystemService.getSDCardRootPath() + "/yubeigold/kline";

    public static final String FREE_PAHT = SystemService.getSDCardRootPath() + "/yubeigold/free";

    public static final String MARKET_PAHT = SystemService.getSDCardRootPath() + "/jiaoyijie/market";

    public static final String LOGINFREE_PAHT = SystemService.getSDCardRootPath() + "/jiaoyijie/userfree";// 存储交易界面选择免息贷款

    public static final String TRANSACTION_LOG_PATH = SystemService.getSDCardRootPath() + "/jiaoyijie/transaction";

    /**
     * Built from CACHE_DIR, so a root of /sdcard gives /sdcard/yubeigold, the same folder the
     * tline, kline and free paths above sit under.
     */
    public static final String ROOT_PAHT = SystemService.getSDCardRootPath() + "/" + CACHE_DIR;

    /**
     * Must stay declared after ROOT_PAHT, because reading a static field by simple name before its
     * declaration is an illegal forward reference; a root of /sdcard gives
     * /sdcard/yubeigold/nativecodecontrol.
     */
    public static final String CODE_VERSON_PATH = ROOT_PAHT + "/nativecodecontrol";// 品种代码版本控制存放文件夹名称

    /**
     * Static initializers run in textual order, so this starts at 0 and each TASK_ID++ below hands
     * out the current value, then increments it; being public and non-final, it can still be
     * changed after initialization.
     */
    public static int TASK_ID = 0;

    public static final int GET_USER_INFO = 3000;

    /**
     * Request ids 1001 to 1004 each have a counterpart below without the _REQUEST suffix: 2001,
     * 2002, 2003 and 2007.
     */
    public static final int MSGID_REALTIME_MARKET_REQUEST = 1001;

    public static final int MSGID_KLINEVIEW_REQUEST = 1002;

    public static final int MSGID_TRADING_DATA_REQUEST = 1003;

    public static final int MSGID_TIMELINE_REQUEST = 1004;

    public static final int MSGID_REALTIME_MARKET = 2001;

    public static final int MSGID_KLINEVIEW = 2002;

    public static final int MSGID_TRADING_DATA = 2003;

    public static final int MSGID_TIMELINE = 2007;

    /** 交易页面pushreceiver 当有推送消息的item需要提交返回的task_id */
    public static final int MSGID_SUBSCRIBE = 7013;

    /**
     * Task ids from here down to TEAM_LIST_TASK are fixed literals, so unlike the TASK_ID++ ids
     * their values do not move when declarations are reordered.
     */
    public static final int CALADER_DATA_TASK = 1002;

    /** 广告 */
    public static final int CALADER_ADVERT_TASK = 1003;

    public static final int CALADER_COMING_TASK = 1004;

    /** 配置git app更新网址 */
    public static final int SOFT_REQUEST_TASK = 1005;

    /** 策略内容页面请求数据标识 */
    public static final int STRATEGY_LIST_TASK = 1006;

    public static final int STRATEGY_DETAIL_DOCUMENT_TASK = 1008;

    public static final int STRATEGY_DETAIL_STRATEGY_TASK = 1007;

    public static final int INFO_TASK = 1001;

    /**
     * The per-period sequence ids 1016 to 1026 follow the same order of periods as ONE_MINUTES
     * through EIGHT_HOUR and then the daily, weekly and monthly strings.
     */
    public static final int ONE_MINUTES_REALTIME_SEQID = 1016;

    public static final int FIVE_MINUTES_REALTIME_SEQID = 1017;

    public static final int FIFTEEN_MINUTES_REALTIME_SEQID = 1018;

    public static final int THIRTY_MINUTES_REALTIME_SEQID = 1019;

    public static final int ONE_HOUR_REALTIME_SEQID = 1020;

    public static final int TWO_HOUR_REALTIME_SEQID = 1021;

    public static final int FOUR_HOUR_REALTIME_SEQID = 1022;

    public static final int EIGHT_HOUR_REALTIME_SEQID = 1023;

    public static final int DAILY_REALTIME_SEQID = 1024;

    public static final int WEEKLY_REALTIME_SEQID = 1025;

    public static final int MONTH_REALTIME_SEQID = 1026;

    public static final int K_LINE_DETAIL_REALTIME_SEQID = 1014;

    public static final int PRICE_LINE_DETAIL_REALTIME_SEQID = 1015;

    public static final int TIME_LINE_DETAIL_REALTIME_SEQID = 1013;

    public static final int FORE_DETAIL_REALTIME_SEQID = 1012;

    public static final int INFO_FREE_TASK = 1014;

    public static final int EXPRESS_TASK = 1015;

    public static final int CUSTOM_HIS_REQUEST_TASK = 1016;

    public static final int CUSTOM_COMMENT_TASK = 1017;

    public static final int USER_REGISTER_TASK = 1011;

    public static final int USER_LOGIN_TASK = 1012;

    public static final int USER_VERFY_TASK = 1010;

    public static final int CALL_ME_TASK = 1009;

    public static final int USER_UNREAD_TASK = 1018;

    public static final int USER_LOGOUT_TASK = 1021;

    public static final int USER_NEWS_TIPS_TASK = 1022;

    public static final int INFO_COLLECT_ADD_TASK = 1023;

    public static final int INFO_COLLECT_DEL_TASK = 1024;

    public static final int INFO_DETAIL_TASK = 1020;

    public static final int FOREEXCHG_TASK = 1019;

    /**
     * The underscore before TASK in this name and the next is the full-width character U+FF3F,
     * which Java accepts in identifiers; references must use that same character, since an ASCII
     * underscore names a different, undeclared field.
     */
    public static final int INFO_PRAISE_ADD＿TASK = 1025;

    public static final int INFO_PRAISE_DEL＿TASK = 1026;

    public static final int USER_RESET_UNREAD_TASK = 1027;

    public static final int USER_FIND_PWD_TASK = 1030;

    public static final int USER_VERFY_FIND_PWD_TASK = 1029;

    public static final int IMG_UPLOAD_TASK = 1032;

    public static final int CLAN_VIEW_INFO_TASK = 1031;

    public static final int FEEDBACK_TASK = 1033;

    public static final int BIGDATA_TASK = 1034;

    /** 投票数据接口 */
    public static final int BIGDATA_VOTE_TASK = 1035;

    /** 用户是否可以编辑用户资料接口 */
    public static final int USER_QUERY_TASK = 1037;

    public static final int USER_UPDATE_TASK = 1036;

    public static final int LIVE_RADIO_TASK = 1039;

    public static final int Day_Night_Mode_Changed = 1038;

    public static final int PERSON_HEAD_CALLBACK = 1040;

    /** 分析师列表 */
    public static final int ANALYST_TEACHER_QUERY_TASK = 1041;

    public static final int WORD_LIVE_QUERY_TASK = 1042;

    public static final int QUESTION_HISTORY_QUERY_TASK = 1043;

    public static final int QUESTION_SUBMIT_TASK = 1044;

    public static final int SHARE_CONTENT_TASK = 1052;

    public static final int USER_MODIFY_PWD_TASK = 1053;

    public static final int GET_NEWEST_VERSION = 1054;// 获取最新的版本信息

    /** 私聊消息 */
    public static final int CHAT_MSG_TASK = 2001;

    /** 群聊消息 */
    public static final int GROUP_CHAT_MSG_TASK = 2000;

    /** 历史聊天 */
    public static final int CHAT_HIS_TASK = 2002;

    /** 会员列表 */
    public static final int MEMBER_LIST_TASK = 2003;

    /** 房间列表 */
    public static final int ROOM_LIST_TASK = 2004;

    /** 房间删除 */
    public static final int ROOM_DELETE_TASK = 2006;

    /** 请求列表 */
    public static final int CALL_REQUEST_LIST_TASK = 2005;

    /** 视频连接请求 */
    public static final int CALL_REMIND_TASK = 2007;

    /** 用户绑定token，push信息 */
    public static final int UPLOAD_PUSH_CLIENTID = 2009;

    /** 修改push参数 */
    public static final int UPDATE_PUSH_TYPE = 2010;

    public static final int USER_BIND_REGISTER_TASK = 3001;

    public static final int EXPRESS_AUTO_KEY = 3001;

    /** 绑定 */
    public static final int BIND_TASK = 3002;

    /** 统计下载量 */
    public static final int COUNT_DOWNLOADS_TASK = 1208;

    public static final int USER_ACTIVE_TASK = 1209;// 注册后激活用户

    /** 实况广告 */
    public static final int LIVE_INFO_TASK = 1207;

    public static final int ADVERTISE_TASK = 1201;

    public static final int NOTICE_TASK = 1202;

    public static final int SPECIAL_SUBJECT_TASK = 1203;

    public static final int STREETS_TASK = 1204;

    /** 悬浮窗广告 */
    public static final int ADVERTISE_FLOATING_TASK = 1205;

    /** 启动页广告 */
    public static final int ADVERTISE_LAUNCHING_TASK = 1206;

    /** 客戶端ID提交 */
    public static final int ADD_PUSH_CLIENTID_TASKID = 1210;

    /** 重要消息 */
    public static final int IMPORTANT_FORE_TASK = 1211;

    /** 重要战略 */
    public static final int IMPORTANT_STRATEGY_TASK = 1212;

    public static final int REQUEST_TO_TRANS = 1213;// 请求跳转界面

    public static final int REQUEST_VIEW_LIVE = 1211;

    public static final int REQUEST_LOGIN = 1214;

    public static final int TEAM_LIST_TASK = 1215;

    /** 视频播放 */
    public static final int GOLD_SILVER_FIVE_MINUTES_TASK = TASK_ID++;

    /**
     * GOLD_SILVER_FIVE_MINUTES_TASK receives 0 and this field 1; adding a TASK_ID++ field above
     * shifts these and every later counter-based id.
     */
    public static final int VIDEO_LIST_TASK = TASK_ID++;

    public static final int CODELIST_DOWNLOAD_TASK = 1102;

    public static final int VERSON_DOWNLOAD_TASK = 1101;

    public static final String STREAM_TYPE_TASK = "stream";

    /** K线更新周期 */
    public static final String ONE_MINUTES = "Min1";

    public static final String FIVE_MINUTES = "Min5";

    public static final String FIFTEEN_MINUTES = "Min15";

    public static final String THIRTY_MINUTES = "Min30";

    public static final String ONE_HOUR = "Hour1";

    public static final String TWO_HOUR = "Hour2";

    public static final String FOUR_HOUR = "Hour4";

    public static final String EIGHT_HOUR = "Hour8";

    /** 交易状态变换start */
    /** 交易数据获取 */

    public static final int BPEX_SEPID = 103;

    /**
     * Plate ids 101 to 112 pair by suffix with the PLATE_ strings below, for example COMEX_SEPID
     * 108 and PLATE_COMEX "COMEX"; the two groups are declared in different orders.
     */
    public static final int COMEX_SEPID = 108;

    public static final int HQMCE_SEPID = 104;

    public static final int METAL_EGHS_SEPID = 106;

    public static final int Metal_SEPID = 107;

    public static final int Oil_SEPID = 109;

    public static final int Direct_SEPID = 110;

    public static final int Cross_SEPID = 111;

    public static final int SZPEX_SEPID = 102;

    public static final int TJPME_SEPID = 101;

    public static final int YUEGUIYIN_SEPID = 105;

    public static final int Index_SEPID = 112;

    public static final String PLATE_BPEX = "BPEX";

    public static final String PLATE_COMEX = "COMEX";

    public static final String PLATE_HQMCE = "HQMCE";

    public static final String PLATE_METAL_EGHS = "METAL_EGHS";

    public static final String PLATE_Metal = "Metal";

    public static final String PLATE_Oil = "Oil";

    public static final String PLATE_SZPEX = "SZPEX";

    public static final String PLATE_TJPME = "TJPME";

    public static final String PLATE_YUEGUIYIN = "YUEGUIYIN";

    /**
     * The two foreign plate strings contain parentheses and differ from their constant names,
     * unlike the other plate strings.
     */
    public static final String PLATE_Direct = "Foreign(Direct)";

    public static final String PLATE_Cross = "Foreign(Cross)";

    public static final String PLATE_Index = "Index";

    /** 交易状态变换end */

    /** 富易币获取免费 */
    public static final int FOREEXCHGE_FREE_GET = 31;

    public static final int FOREEXCHGE_FREE_SAVE = 32;
    /** 富易币检查免费 */
    public static final int FOREEXCHGE_FREE_CHECK = 33;

    public static final int FREE_SEQID = 113;// 免息点标记

    public static final int FREE_SYNC_UPDATE = 114;// 免息同步修改

    public static final int FREE_SYNC_DOWNLOAD = 115;// 免息同步下载

    public static final int HOME_FORE_SEQID = 116;// 首页参谋部标记

    /**
     * MONTH holds "Monthly", so the string differs from the constant name, as DAILY and WEEKLY do
     * not.
     */
    public static final String DAILY = "Daily";

    public static final String MONTH = "Monthly";

    public static final String WEEKLY = "Weekly";

    /**
     * Also depends on ROOT_PAHT being declared above it; a root of /sdcard gives
     * /sdcard/yubeigold/pageCache.
     */
    public static final String PAGE_CACHE_PATH = ROOT_PAHT + "/pageCache";
    
    /**
     * Static and non-final, so an assignment anywhere changes the value every later reader sees.
     */
    public static int FIRSTVISIBLECOUNT = 200;
    
    /**
     * Assembled once at class load from android.os.Build; a device model "Pixel" on API level 23
     * with release 6.0 yields "Pixel:23,6.0", since Build.VERSION.SDK holds the API level as a
     * string.
     */
    public static final String CLIENT_INFO_ARGS = Build.MODEL + ":" + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;

    /**
     * Continues the TASK_ID sequence after the two counter ids above, so these five receive 2
     * through 6 and leave TASK_ID at 7.
     */
    public static final int PROFIT_CHARTS_TASK = TASK_ID++;

    public static final int EA_PROFIT_CHART_TASK = TASK_ID++;

    public static final int EA_ASSET_CHART_TASK = TASK_ID++;

    public static final int EA_LIST_POST_TASK = TASK_ID++;

    public static final int EA_ORDER_LIST_TASK = TASK_ID++;

    //=================指标参数默认值start=================
    public static int MA1 = 5;

    /**
     * The moving-average defaults are 5, 10 and 20 bars; like every indicator default here they
     * are non-final, so an assignment anywhere replaces them for all later readers.
     */
    public static int MA2 = 10;

    public static int MA3 = 20;

    public static int BOLLDEVIATION = 26;

    public static int BOLLWIDTH = 2;

    public static int KDJDAY1 = 9;

    public static int KDJDAY2 = 3;

    public static int KDJDAY3 = 3;

    /**
     * MACD1, MACD2 and MACD3 hold 12, 26 and 9, the customary fast, slow and signal lengths.
     */
    public static int MACD1 = 12;

    public static int MACD2 = 26;

    public static int MACD3 = 9;

    /**
     * RSI1 to RSI3 hold 6, 12 and 24, each period double the one before.
     */
    public static int RSI1 = 6;

    public static int RSI2 = 12;

    public static int RSI3 = 24;

    public static int ZHUGEMA = 28;

    public static int ZHUGEDEVIATION = 16;

    public static double ZHUGEWIDTH1 = 2.2;

    public static double ZHUGEWIDTH2 = 2.5;

    //=================指标参数默认值end=================

    public static String RET_OK = "1";
    
    /**
     * Written in hexadecimal; the value is 256 in decimal.
     */
    public static int takephoto = 0x100;
    
    /**
     * Starts empty and is static and non-final, so it holds whatever value was last assigned, for
     * the whole process.
     */
    public static String ACCESS_TOKEN = "";

    /**
     * Both file names are non-final statics, so a reassignment changes the name every later reader
     * uses.
     */
    public static String msCodeListVersionName = "yubei_version.json";

    public static String msForeExchgeCodeFileName = "YuBei_CodeList_Mobile_Android.xml";

}
