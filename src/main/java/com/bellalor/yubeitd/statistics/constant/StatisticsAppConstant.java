/*
 * Defines the string codes that name pages and user actions for statistics reporting. Every page
 * code starts with page_, and most action codes start with click_. The codes are grouped by
 * screen, with a parallel set carrying a _PF suffix. Every member is a public static final String
 * set from a literal, so each is a compile-time constant that javac copies into any class using
 * it. An edited value therefore reaches callers only after they are recompiled. The class holds no
 * state or methods, and a receiver must match each code as an exact, case-sensitive string.
 */
package com.bellalor.yubeitd.statistics.constant;

/**
 * Description 常量
 */

public class StatisticsAppConstant {
    //页面级统计

    public static final String PAGE_HOME = "page_home";//首页
    /**
     * Sub-page codes append an underscore and a segment to their parent code: page_home plus _home
     * gives this value. The hierarchy lives only in the string; nothing here links a parent to its
     * children.
     */
    public static final String PAGE_HOME_HOME = "page_home_home";//首页/首页
    public static final String PAGE_HOME_VIEWPOINT = "page_home_viewpoint";//首页/观点
    public static final String PAGE_VIEWPOINT_DETAILS = "page_viewpoint_details";//专家观点详情页
    public static final String PAGE_MARKET = "page_market";//行情
    /**
     * Segments after page_ keep camelCase, as allMarket does here. Because codes are compared as
     * exact strings, changing the case of any letter produces a different code.
     */
    public static final String PAGE_MARKET_ALLMARKET = "page_market_allMarket";//行情/品种行情
    public static final String PAGE_MARKET_FLASHNEWS = "page_market_flashNews";//行情/实时快讯
    public static final String PAGE_MARKET_FAVORITE = "page_market_favorite";//自选报价
    public static final String PAGE_TRADE = "page_trade";//交易
    public static final String PAGE_TRADE_LOGIN = "page_trade_login";//交易/登录
    public static final String PAGE_TRADE_OPENACCOUNT = "page_trade_openAccount";//交易/开户（有账号，未开户）
    public static final String PAGE_TRADE_NOOPENACCOUNT = "page_trade_noOpenAccount";//交易/无开户页面（无账号）
    /**
     * This value keeps an upper-case EA segment while most others here are lower camelCase, so it
     * must be sent exactly as written.
     */
    public static final String PAGE_EA = "page_EA";//EA页面统计
    public static final String PAGE_TRADE_BUYANDSELL = "page_trade_buyAndSell";//下单界面
    public static final String PAGE_TRADE_POSITION = "page_trade_position";//持仓界面
    public static final String PAGE_TRADE_TRANSFERIN = "page_trade_transferIn";//转入
    public static final String PAGE_TRADE_TRANSFEROUT = "page_trade_transferOut";//转出
    /**
     * Trade-record codes form their own branch under page_tradeRecords rather than under
     * page_trade, so the entrust and deal tabs below extend that prefix.
     */
    public static final String PAGE_TRADERECORDS = "page_tradeRecords";//交易/成交记录
    public static final String PAGE_TRADERECORDS_ENTRUST = "page_tradeRecords_entrust";//交易/成交记录/委托记录
    public static final String PAGE_TRADERECORDS_DEAL = "page_tradeRecords_deal";//交易/成交记录/成交记录
    public static final String PAGE_TRADE_TRANSFERRECORDS = "page_trade_transferRecords";//转入/出记录
    public static final String PAGE_INVITE = "page_invite";//邀请界面
    public static final String PAGE_MINE = "page_mine";//我（我的）
    public static final String PAGE_USERINFOMATION = "page_userInfomation";//我（我的）/用户信息
    public static final String PAGE_BINDEMAIL = "page_bindEmail";//我（我的）/用户信息/绑定邮箱
    public static final String PAGE_EDITPASSWORD = "page_editPassword";//我（我的）/用户信息/修改密码
    public static final String PAGE_EDITNICKNAME = "page_editNickname";//我（我的）/用户信息/编辑昵称
    public static final String PAGE_OPENACCOUNT = "page_openAccount";//我（我的）/用户信息/开户
    /**
     * The codes from here down to the explanation page share the page_tradeSimulate prefix, seven
     * in all, so one prefix groups every simulated-trading page.
     */
    public static final String PAGE_TRADESIMULATE = "page_tradeSimulate";//我（我的）/模拟交易
    public static final String PAGE_TRADESIMULATE_BUYANDSELL = "page_tradeSimulate_buyAndSell";//模拟交易/买卖界面
    public static final String PAGE_TRADESIMULATE_TRADERECORDS = "page_tradeSimulate_tradeRecords";//模拟交易/成交记录
    public static final String PAGE_TRADESIMULATE_TRADERECORDS_DEAL = "page_tradeSimulate_tradeRecords_deal";//交易/模拟交易/成交记录/成交记录
    public static final String PAGE_TRADESIMULATE_TRADERECORDS_ENTRUSST = "page_tradeSimulate_tradeRecords_entrust";//交易/模拟交易/成交记录/委托记录
    public static final String PAGE_TRADESIMULATE_ASSET_DETAILS = "page_tradeSimulate_asset_details";//交易/模拟交易/资产详情
    public static final String PAGE_TRADESIMULATE_NOUNEXPLAIN = "page_tradeSimulate_nounExplain";// 模拟持仓说明
    /**
     * Registration is tracked as two page codes, one for each step, so a view of each step is
     * reported on its own.
     */
    public static final String PAGE_REGISTER_VERIFYPHONENUM = "page_register_verifyPhoneNum";//注册/验证手机号
    public static final String PAGE_REGISTER_SETPASSWORD = "page_register_setPassword";//注册/设置密码
    public static final String PAGE_LOGIN = "page_login";//登录
    public static final String PAGE_FINDPASSWORD = "page_findPassword";//找回密码
    public static final String PAGE_SETTING = "page_setting";//我（我的）/设置
    public static final String PAGE_NOTIFICATION = "page_notification";//我（我的）/消息
    public static final String PAGE_MYCUSTOMERSERVICE = "page_myCustomerService";//我（我的）/我的客服
    public static final String PAGE_MYCOLLECTION = "page_myCollection";//我（我的）/我的收藏
    public static final String PAGE_MYCOLLECTION_VIEWPOINTS = "page_myCollection_viewpoints";//我（我的）/我的收藏/观点
    public static final String PAGE_MYCOLLECTION_NEWS = "page_myCollection_news";//我（我的）/我的收藏/资讯
    public static final String PAGE_FINANCIALVIDEO_ROOT = "page_financialVideo_root";//财经视频列表
    public static final String PAGE_FINANCIALVIDEO_PLAY = "page_financialVideo_play";//财经视频播放
    public static final String PAGE_LIVEVIDEO = "page_liveVideo";//随时恭候
    public static final String PAGE_TRANSFERINSUCCESS = "page_transferInSuccess";//转入成功
    public static final String PAGE_TRANSFERINFAILED = "page_transferInFailed";//转入失败
    public static final String PAGE_INVESTMENTCOLLEGE = "page_InvestmentCollege";//投资大学
    public static final String PAGE_ASSET_DETAILS = "page_asset_details";//资产详情界面
    /**
     * A code ending in _PF pairs with a plain counterpart, here page_asset_details; the PF group
     * further down follows the same pairing.
     */
    public static final String PAGE_ASSET_DETAILS_PF = "page_asset_details_PF";//资产详情界面--PIF
    /**
     * The exclusive section uses page_exclusive as its root, adds a tab code for each category,
     * and gives each category a matching code with a _details suffix for its content page.
     */
    public static final String PAGE_EXCLUSIVE = "page_exclusive";//独家页面
    public static final String PAGE_EXCLUSIVE_SUBJECTS = "page_exclusive_subjects";//独家/专题
    public static final String PAGE_EXCLUSIVE_REPORTS = "page_exclusive_reports";//独家/调研报告
    public static final String PAGE_EXCLUSIVE_COMMENTS = "page_exclusive_comments";//独家/点评
    public static final String PAGE_EXCLUSIVE_IMPORTANTNEWS = "page_exclusive_importantNews";//独家/重要新闻
    public static final String PAGE_EXCLUSIVE_GOLDCOMMENT = "page_exclusive_goldComment";//独家/金评
    public static final String PAGE_EXCLUSIVE_SUBJECTS_DETAILS = "page_exclusive_subjects_details";//独家/专题（内容页）
    public static final String PAGE_EXCLUSIVE_REPORTS_DETAILS = "page_exclusive_reports_details";//独家/调研报告（内容页）
    public static final String PAGE_EXCLUSIVE_COMMENTS_DETAILS = "page_exclusive_comments_details";//独家/点评（内容页）
    public static final String PAGE_EXCLUSIVE_IMPORTANTNEWS_DETAILS = "page_exclusive_ImportantNews_details";//独家/重要新闻（内容页）
    public static final String PAGE_EXCLUSIVE_GOLDCOMMENT_DETAILS = "page_exclusive_goldComment_details";// 独家/金评（内容页）

    //PF页面统计
    public static final String PAGE_TRADE_BUYANDSELL_PF = "page_trade_buyAndSell_PF";//下单界面--PF
    /**
     * Each code in this group is its plain counterpart with _PF appended; for example,
     * page_trade_transferIn becomes page_trade_transferIn_PF. Together with the PF order-page code
     * just above, the group covers eight pages.
     */
    public static final String PAGE_TRADE_TRANSFERIN_PF = "page_trade_transferIn_PF";//转入--PF
    public static final String PAGE_TRADE_TRANSFEROUT_PF = "page_trade_transferOut_PF";//转出--PF
    public static final String PAGE_TRADE_TRANSFERRECORDS_PF = "page_trade_transferRecords_PF";//转入/出记录（PFI）页面统计
    public static final String PAGE_TRADERECORDS_PF = "page_tradeRecords_PF";//交易/成交记录(PFI)
    public static final String PAGE_TRADERECORDS_ENTRUST_PF = "page_tradeRecords_entrust_PF";//交易/成交记录(PFI)/委托记录
    public static final String PAGE_TRADERECORDS_DEAL_PF = "page_tradeRecords_deal_PF";//交易/成交记录/成交记录(PFI)
    public static final String PAGE_TRADE_POSITION_PF = "page_trade_position_PF";//持仓界面--PFI

    //点击级统计

    //首页（页级）
    public static final String ClickHome = "click_home";//点击首页按钮

    /**
     * Home click codes extend click_home, which is itself the home-button code, with one further
     * segment for each tapped element.
     */
    public static final String ClickHomeBanner = "click_home_banner";//点击首页Banner
    public static final String ClickHomeBannerPosition = "click_home_banner";//点击首页Banner 位置

    public static final String ClickHomeActivity = "click_home_activity";//点击首页活动

    public static final String ClickHomeEconomicCalendar = "click_home_economicCalendar";//点击首页经济日历
    public static final String ClickHomeFinancialNews = "click_home_financialNews";//点击首页财经资讯
    public static final String ClickHomeFinancialVideo = "click_home_financialVideo";//点击首页财经视屏
    public static final String ClickHomeAnalysisTeamViewPoint = "click_home_analysisTeamViewpoint";
    //点击首页分析团队观点
    public static final String ClickHomeFinanceVideoAndNews = "click_home_financeVideoAndNews";//点击首页财经视频及资讯新闻
    /**
     * Home and mine each have their own investment-college code, this one and click_mine_college
     * below, so taps are counted separately for each entry point.
     */
    public static final String ClickHomeInvestmentCollege = "click_home_InvestmentCollege";//点击投资大学
    public static final String ClickHomeFirmOfferLive = "click_home_firmOfferLive";//点击首页实盘直播
    public static final String ClickHomeOpenAccount = "click_home_openAccount";//点击首页开户按钮
    public static final String ClickHomeLatestConsultation = "click_home_latestConsultation";//点击首页最新点市

    //行情（页级）
    public static final String ClickMarket = "click_market";//点击行情按钮
    /**
     * Market click codes extend click_market. Showing and hiding flash news have separate codes,
     * so each direction of the toggle is counted on its own.
     */
    public static final String ClickMarketEditFavorite = "click_market_editFavorite";//点击编辑自选按钮
    public static final String ClickMarketShowFlashNews = "click_market_showFlashNews";//点击展开快讯
    public static final String ClickMarketHideFlashNews = "click_market_hideFlashNews";//点击收起快讯
    public static final String ClickMarketDeviceLandscape = "click_market_deviceLandscape";//点击设备横屏

    //交易（页级）
    public static final String ClickTrade = "click_trade";//点击交易按钮
    public static final String ClickTradeLogin = "click_trade_login";//点击登录按钮
    /**
     * Not every value in this section uses the click_ prefix. This one starts with trade_, and the
     * two success codes below start with status_ despite their Click names, so grouping codes by a
     * click_ prefix leaves these three out.
     */
    public static final String TradeLoginSuccess = "trade_login_success";//交易登录成功
    public static final String ClickTradeOpenAccount = "click_trade_openAccount";//开户按钮
    public static final String ClickTradeChangeForSimulate = "click_trade_changeForSimulate";//模拟交易
    public static final String ClickRegisterSuccess = "status_register_success";//注册成功
    public static final String ClickLoginSuccess = "status_login_success";//登录成功
    /**
     * The ad code carries an upper-case Ad segment and sits directly under click_launch rather
     * than under any tab prefix.
     */
    public static final String ClickLaunchAd = "click_launch_Ad";//与广告有关的点击量统计

    //模拟交易
    public static final String ClickTradeSimulateAssetsDetail = "click_tradeSimulate_assetsDetail";//模拟交易--->资产详情
    /**
     * Simulated-trading clicks extend click_tradeSimulate, which is the simulated page codes' stem
     * with page_ replaced by click_.
     */
    public static final String ClickTradeSimulateChangeSimulateMarket = "click_tradeSimulate_changeSimulateMarket";//模拟交易--->切换模拟品种
    public static final String ClickTradeSimulateEntrustHistoryBtn = "click_tradeSimulate_entrustHistoryBtn";//模拟交易--->委托记录
    public static final String ClickTradeSimulateNounExplain = "click_tradeSimulate_nounExplain";//模拟交易--->名词解释
    public static final String ClickTradeSimulateTradeBtn = "click_tradeSimulate_tradeBtn";//模拟交易--->交易按钮
    public static final String ClickTradeSimulateTransactionHistoryBtn = "click_tradeSimulate_transactionHistoryBtn";//模拟交易--->成交记录

    //我（页级）
    public static final String ClickMine = "click_mine";//点击我（我的）按钮
    /**
     * Mine-section clicks extend click_mine with one segment for each menu entry.
     */
    public static final String ClickMineRecommendation = "click_mine_recommendation";//邀请好友赚钱（推荐）
    public static final String ClickMineMessage = "click_mine_message";//消息
    public static final String ClickMineCollege = "click_mine_college";//投资大学

    public static final String ClickYuBeiAppDownload = "click_yubeiApp_download";//点击下载YuBeiApp链接


    //交易 新增(PF)
    public static final String ClickTradeLoginPF = "click_trade_login_PF";//点击登录按钮(PF)
    /**
     * PF transfer clicks share the stem click_trade_tranfer, followed by an action segment and
     * then _PF. The outcome codes below insert a state segment before the outcome.
     */
    public static final String ClickTradeTranferRechargeBtnPF = "click_trade_tranfer_rechargeBtn_PF";
    //转账/记录(PF)--->充值
    public static final String ClickTradeTranferWithdrawBtnPF = "click_trade_tranfer_withdrawBtn_PF"; //转账/记录(PF)--->转出
    /**
     * The two non-PF codes further down carry the same values without the _PF suffix, the same
     * pairing the page codes use.
     */
    public static final String ClickTradeTranferCannotTransferInPF = "click_trade_tranfer_cannotTranferIn_PF";
    //转账/记录(PF)--->不能转入
    public static final String ClickTradeTranferCannotTransferOutPF = "click_trade_tranfer_cannotTranferOut_PF";
    //转账/记录(PF)--->不能转出
    public static final String ClickTradeTranferApplySuccessPF = "click_trade_tranfer_applySuccess_PF";
    //转账/记录(PF)--->申请提交成功
    public static final String ClickTradeTranferStateRechargeSuccessPF = "click_trade_tranfer_state_rechargeSuccess_PF";
    //转账/记录(PF)--->成功
    public static final String ClickTradeTranferStateRechargeFailPF = "click_trade_tranfer_state_rechargeFail_PF";
    //转账/记录(PF)--->取消
    public static final String ClickTradeTranferCannotTranferIn = "click_trade_tranfer_cannotTranferIn";
    //转账/记录--->不能转入
    public static final String ClickTradeTranferCannotTranferOut = "click_trade_tranfer_cannotTranferOut";
    //转账/记录--->不能转出

    public static final String ClickEA = "click_EA";
    /**
     * EA clicks use a lower-case ea segment, while the EA click code above and the EA page code
     * use upper-case EA. Because matching is exact, the two spellings are different prefixes.
     */
    public static final String ClickEaChangeUserAccountType = "click_ea_changeUserAccountType";//切换账户类型
    public static final String ClickEaTradeStrategy = "click_ea_tradeStrategy";//交易策略
    public static final String ClickEaCapacityPossess = "click_ea_capacityPossess";//我有能力找到EA
    public static final String ClickEaCheckOrderHistory = "click_ea_checkOrderHistory";//查看历史实盘
    /**
     * The EA and mine customer-service taps have distinct codes, click_ea_ here and click_me_ on
     * the next line, so the two entry points are counted apart.
     */
    public static final String ClickEaMyCustomerService = "click_ea_myCustomerService";//EA 我的客服
    public static final String ClickMeMyCustomerService = "click_me_myCustomerService";//我的 我的客服

}
