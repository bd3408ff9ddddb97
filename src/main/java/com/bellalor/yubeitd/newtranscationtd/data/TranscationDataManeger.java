/*
 * Holds, in one process-wide instance, the trading data fetched for three flows: the Trans
 * account, the Spdb account and simulated trading. Each save method takes a response body, filters
 * or reshapes it, and writes it into fields. Their getters return the live lists and maps, so
 * every screen that uses the instance reads the same objects. Paged data follows a
 * save-then-loadMore order: a save replaces the stored page and list, and a loadMore appends to
 * them, which needs the holder a save created first. Position saves split rows that hold both long
 * and short quantities into two rows. clear() resets the Trans and Spdb state, and
 * clearSimulatedData() resets the simulated state.
 */
package com.bellalor.yubeitd.newtranscationtd.data;

import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.newtranscationtd.bean.DelayPositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.FinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.OutInMoneySerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseAccountBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseHistoryCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseHistoryCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseHistoryFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseHistoryFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseMarketItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponsePage;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponsePositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProductItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProfitRankListBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProfitRankListUserInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseStopDetail;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedSelectorItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentCommisionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentCommisionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentDelayPositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseFundRepertoryBodyUserInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseGetBalanceBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseHistoryCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseHistoryCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseHistoryFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseHistoryFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseOutInMoneySerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseOutInMoneySerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponsePage;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseProductListDataBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseProductListDataItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TradeResponseIntegralBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationData;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseBankCodeBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseBankCodeBodyItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseCurrentCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseCurrentFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseCurrentMoneyBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseHistoryComissionBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseHistoryFinishBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseOutInMoneySerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponsePage;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBodyItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseQueryUserBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseQuotationGetBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseQuotationListBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserRateBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserRateItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseVarietyCodeBody;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranscationDataManeger {

    /**
     * Single shared instance, created lazily by getInstance(). The private constructor leaves no
     * other way to build one, so every caller works on the same cached data.
     */
    private static TranscationDataManeger instantce;

    /**
     * Checks for null once without locking and again inside the class lock. Only callers that race
     * past the outer check pay for synchronization, and only one of them constructs the instance.
     */
    public static TranscationDataManeger getInstance() {
        if (instantce == null) {
            synchronized (TranscationDataManeger.class) {
                if (instantce == null) {
                    instantce = new TranscationDataManeger();
                }
            }
        }
        return instantce;
    }

    private TranscationDataManeger() {

    }

    /**
     * Last user-info body passed to saveMTransUserInfo, held by reference until a later save or
     * clear() replaces it.
     */
    private TransResponseQueryUserBody mTransUserInfo;

    //保存查询用户信息接口数据
    public void saveMTransUserInfo(TransResponseQueryUserBody transQueryUserInfo) {
        // Stores the body as given, null included; no copy is made.
        this.mTransUserInfo = transQueryUserInfo;
    }

    public TransResponseQueryUserBody getmTransUserInfo() {
        return mTransUserInfo;
    }

    /**
     * Rate holder built on the first saveMUserRateBody call and reused afterwards; only its user
     * and VIP rate lists are written here. getRateByCodeAndRateType reads it without a null check,
     * so a save must run before any rate lookup.
     */
    private TransResponseUserRateBody mUserRateBody;

    //保存费率数据
    public void saveMUserRateBody(TransResponseUserRateBody mUserRateBody) {
        // Creates the holder only once. Later calls overwrite its two lists but keep the same
        // object, so a reference obtained from getmUserRateBody() reflects every later save.
        if (this.mUserRateBody == null) {
            this.mUserRateBody = new TransResponseUserRateBody();
        }
        // Keeps only entries whose rate type id is one of the four codes tested below, in their
        // original order. For example, user rates with type ids 103, 200 and 105 leave a list of
        // the 103 and 105 entries. The VIP loop applies the same filter.
        List<TransResponseUserRateItem> resultUserRates = new ArrayList<TransResponseUserRateItem>();
        List<TransResponseUserRateItem> resultVipRates = new ArrayList<TransResponseUserRateItem>();
        for (int i = 0; i < mUserRateBody.getUserRates().size(); i++) {
            if ("103".equals(mUserRateBody.getUserRates().get(i).getRateTypeId()) ||
                    "104".equals(mUserRateBody.getUserRates().get(i).getRateTypeId()) ||
                    "125".equals(mUserRateBody.getUserRates().get(i).getRateTypeId()) ||
                    "105".equals(mUserRateBody.getUserRates().get(i).getRateTypeId())) {
                resultUserRates.add(mUserRateBody.getUserRates().get(i));
            }
        }
        for (int i = 0; i < mUserRateBody.getVipRates().size(); i++) {
            if ("103".equals(mUserRateBody.getVipRates().get(i).getRateTypeId()) ||
                    "104".equals(mUserRateBody.getVipRates().get(i).getRateTypeId()) ||
                    "125".equals(mUserRateBody.getVipRates().get(i).getRateTypeId()) ||
                    "105".equals(mUserRateBody.getVipRates().get(i).getRateTypeId())) {
                resultVipRates.add(mUserRateBody.getVipRates().get(i));
            }
        }
        // Only the two filtered lists are copied into the holder; no other field of the incoming
        // body is taken over.
        this.mUserRateBody.setUserRates(resultUserRates);
        this.mUserRateBody.setVipRates(resultVipRates);
    }

    public TransResponseUserRateBody getmUserRateBody() {
        return mUserRateBody;
    }

    /**
     * 传入code 和 rateType 来获取rate（费率），为用户费率与VIP费率之和
     */
    public double getRateByCodeAndRateType(String code, String rateType) {
        // The 0.0100 fallback applies to each side separately when no entry matches both rate type
        // and product code. A code with no rates at all therefore returns 0.0100 + 0.0100 = 0.02,
        // and one with only a user rate of 0.0005 returns 0.0105.
        double userRate = 0.0100;
        double vipRate = 0.0100;
        // The first entry matching both the rate type and the product code wins; the break means
        // later duplicates are never read.
        for (int i = 0; i < mUserRateBody.getUserRates().size(); i++) {
            if (rateType.equals(mUserRateBody.getUserRates().get(i).getRateTypeId()) &&
                    code.equals(mUserRateBody.getUserRates().get(i).getProductCode())) {
                userRate = mUserRateBody.getUserRates().get(i).getRateValue();
                break;
            }
        }
        for (int i = 0; i < mUserRateBody.getVipRates().size(); i++) {
            if (rateType.equals(mUserRateBody.getVipRates().get(i).getRateTypeId()) &&
                    code.equals(mUserRateBody.getVipRates().get(i).getProductCode())) {
                vipRate = mUserRateBody.getVipRates().get(i).getRateValue();
                break;
            }
        }
        // Builds each BigDecimal from the double's decimal string form and adds them with
        // TradeDataUtils.defalutMathContext, instead of relying on binary double addition. For
        // example, a user rate of 0.0003 and a VIP rate of 0.0001 are summed as the decimals
        // 0.0003 and 0.0001.
        double rate = BigDecimal.valueOf(userRate).add(BigDecimal.valueOf(vipRate), TradeDataUtils.defalutMathContext).doubleValue();
        return rate;
    }


    /**
     * Latest current-funds body. Each save replaces it wholesale, and clearMCurrentMoneyInfo() or
     * clear() sets it to null.
     */
    private TransResponseCurrentMoneyBody mCurrentMoneyInfo;

    //保存查询当前资金信息接口数据
    public void saveMCurrentMoneyInfo(TransResponseCurrentMoneyBody mCurrentMoneyInfo) {
        this.mCurrentMoneyInfo = mCurrentMoneyInfo;
    }

    //清空当前用户资金数据
    public void clearMCurrentMoneyInfo() {
        // After this, getmCurrentMoneyInfo() returns null until the next save.
        if (mCurrentMoneyInfo != null) {
            mCurrentMoneyInfo = null;
        }
    }

    public TransResponseCurrentMoneyBody getmCurrentMoneyInfo() {
        return mCurrentMoneyInfo;
    }


    /**
     * Supported product codes with display names, built on first access. The order mini gold,
     * gold, silver decides the order of the filtered product list in saveMProductcode.
     */
    private List<Map<String, String>> mSupportCodes = new ArrayList<Map<String, String>>();

    //获取券商支持的迷你黄金、黄金、白银的code
    public List<Map<String, String>> getmSupportCodes() {
        // Fills the list only while it is empty, so repeated calls return the same three maps.
        // Each map has a "code" key, matched against server product codes, and a "name" key,
        // copied onto the matching item.
        if (mSupportCodes.isEmpty()) {
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("code", "mAu(T+D)");
            map1.put("name", "迷你黄金T+D");
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("code", "Au(T+D)");
            map2.put("name", "黄金T+D");
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("code", "Ag(T+D)");
            map3.put("name", "白银T+D");
            mSupportCodes.add(map1);
            mSupportCodes.add(map2);
            mSupportCodes.add(map3);
        }
        return mSupportCodes;
    }

    /**
     * Filtered product list. saveMProductcode builds it once, and it is kept until
     * clearMProductcode() or clear() sets it back to null.
     */
    private TransResponseProductCodeBody mProductCode;

    public TransResponseProductCodeBody getmProductCode() {
        return mProductCode;
    }


    /**
     * Product chosen by the caller. Within this class only setmCurrentProduct and clear() change
     * it.
     */
    private TransResponseProductCodeBodyItem mCurrentProduct;

    public TransResponseProductCodeBodyItem getmCurrentProduct() {
        return mCurrentProduct;
    }

    public void setmCurrentProduct(TransResponseProductCodeBodyItem mCurrentProduct) {
        this.mCurrentProduct = mCurrentProduct;
    }

    /**
     * Supported products keyed by code, filled by saveMProductcode with the same item objects as
     * the filtered list. A later save with the same code replaces the entry.
     */
    private Map<String, TransResponseProductCodeBodyItem> mProductMaps = new HashMap<String, TransResponseProductCodeBodyItem>();

    /**
     * Returns the live map, so a change made by one caller is seen by every other user of the
     * instance.
     */
    public Map<String, TransResponseProductCodeBodyItem> getmProductMaps() {
        return mProductMaps;
    }

    //保存查询品种接口数据
    public void saveMProductcode(TransResponseProductCodeBody mProductcode) {
        // Does nothing while a filtered list already exists. A refreshed server list is ignored
        // until clearMProductcode() resets the field.
        if (mProductCode == null) {
            mProductCode = new TransResponseProductCodeBody();
            List<TransResponseProductCodeBodyItem> list = new ArrayList<TransResponseProductCodeBodyItem>();
            // The outer loop walks the supported codes, so the result follows their order and
            // drops unsupported codes. For example, a server list [Ag(T+D), X, Au(T+D)] yields
            // [Au(T+D), Ag(T+D)].
            for (int i = 0; i < getmSupportCodes().size(); i++) {
                for (int j = 0; j < mProductcode.getList().size(); j++) {
                    if (mProductcode.getList().get(j).getCode().equals(getmSupportCodes().get(i).get("code"))) {
                        // Renames the server item in place to the local display name, so the item
                        // inside the incoming body changes as well.
                        mProductcode.getList().get(j).setName(getmSupportCodes().get(i).get("name"));
                        list.add(mProductcode.getList().get(j));
                        mProductMaps.put(mProductcode.getList().get(j).getCode(), mProductcode.getList().get(j));
                        // Once as many items have been collected as there are supported codes, the
                        // inner scan over the server list stops early.
                        if (list.size() == getmSupportCodes().size()) {
                            break;
                        }
                    }
                }
            }
            mProductCode.setList(list);
        }
    }

    //清空品种数据
    public void clearMProductcode() {
        // Resetting to null is what lets the next saveMProductcode rebuild the filtered list.
        // mProductMaps is not emptied here, so its entries stay until they are overwritten or
        // clear() runs.
        if (mProductCode != null) {
            mProductCode = null;
        }
    }

    /**
     * Supported bank codes with display names, built on first access by getmSupportBankCodes.
     * Their order sets the order of the filtered bank list.
     */
    private List<Map<String, String>> mSupportBankCodes = new ArrayList<Map<String, String>>();

    //获取券商支持的银行code
    public List<Map<String, String>> getmSupportBankCodes() {
        // Fills the list only while it is empty. Each map carries a "bankCode" key, matched
        // against the server bank list, and a "name" key, copied onto the matching item.
        if (mSupportBankCodes.isEmpty()) {
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("bankCode", "Y001");
            map1.put("name", "建设银行");
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("bankCode", "Y002");
            map2.put("name", "工商银行");
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("bankCode", "Y003");
            map3.put("name", "农商银行");
            mSupportBankCodes.add(map1);
            mSupportBankCodes.add(map2);
            mSupportBankCodes.add(map3);
        }
        return mSupportBankCodes;
    }


    /**
     * Filtered bank list holder. saveBankCode builds it once, and clearBankCode() resets it.
     */
    private TransResponseBankCodeBody mBankCodeBody;

    public TransResponseBankCodeBody getBankCodeBody() {
        return mBankCodeBody;
    }

    /**
     * Bank item chosen by the caller through setCurrenBankCodeItem and read back by
     * getCurrenBanKCodeItem.
     */
    private TransResponseBankCodeBodyItem mBankCodeBodyItem;

    public TransResponseBankCodeBodyItem getCurrenBanKCodeItem() {
        return mBankCodeBodyItem;
    }

    public void setCurrenBankCodeItem(TransResponseBankCodeBodyItem item) {
        this.mBankCodeBodyItem = item;
    }

    /**
     * Supported bank items keyed by bank code. saveBankCode fills it with the same objects held in
     * the filtered list.
     */
    private Map<String, TransResponseBankCodeBodyItem> mBankCodeMaps = new HashMap<String, TransResponseBankCodeBodyItem>();

    public Map<String, TransResponseBankCodeBodyItem> getBankCodeMaps() {
        return mBankCodeMaps;
    }

    //保存银行接口数据
    public void saveBankCode(TransResponseBankCodeBody bankCode) {
        // Uses the same once-only filtering as saveMProductcode. It runs only while no holder
        // exists, keeps items whose bank code is supported, renames them in place and orders them
        // by the supported list.
        if (mBankCodeBody == null) {
            mBankCodeBody = new TransResponseBankCodeBody();
            List<TransResponseBankCodeBodyItem> list = new ArrayList<TransResponseBankCodeBodyItem>();
            for (int i = 0; i < getmSupportBankCodes().size(); i++) {
                for (int j = 0; j < bankCode.getList().size(); j++) {
                    if (bankCode.getList().get(j).getBankCode().equals(getmSupportBankCodes().get(i).get("bankCode"))) {
                        bankCode.getList().get(j).setBankName(getmSupportBankCodes().get(i).get("name"));
                        list.add(bankCode.getList().get(j));
                        mBankCodeMaps.put(bankCode.getList().get(j).getBankCode(), bankCode.getList().get(j));
                        if (list.size() == getmSupportBankCodes().size()) {
                            break;
                        }
                    }
                }
            }
            mBankCodeBody.setList(list);
        }
    }

    //清空银行接口数据
    public void clearBankCode() {
        // Setting the field back to null lets the next saveBankCode rebuild the list; the bank
        // code map is left untouched.
        if (mBankCodeBody != null) {
            mBankCodeBody = null;
        }
    }

    /**
     * Variety codes holder. The first saved body object is kept, and later saves only refill its
     * list.
     */
    private TransResponseVarietyCodeBody mVarietyCode;

    public TransResponseVarietyCodeBody getmVarietyCode() {
        return mVarietyCode;
    }

    //保存品种数据
    public void saveMVarietyCode(TransResponseVarietyCodeBody mVarietyCode) {
        // When a holder exists, its list object is reused: it is emptied and refilled with the new
        // entries, so a list already handed to callers shows the new content. The incoming list
        // reference is adopted only when the holder's list is null.
        if (this.mVarietyCode != null) {
            if (this.mVarietyCode.getList() != null) {
                if (!this.mVarietyCode.getList().isEmpty()) {
                    this.mVarietyCode.getList().clear();
                }
                this.mVarietyCode.getList().addAll(mVarietyCode.getList());
            } else {
                this.mVarietyCode.setList(mVarietyCode.getList());
            }
        } else {
            // The first save stores the incoming body itself, not a copy.
            this.mVarietyCode = mVarietyCode;
        }
    }

    //清空交易品种数据
    public void clearMVarietyCode() {
        // With the field nulled, the next saveMVarietyCode stores its body directly instead of
        // refilling a list.
        if (mVarietyCode != null) {
            mVarietyCode = null;
        }
    }

    /**
     * Latest quotation for a single product. The first body becomes the holder, and later saves
     * replace only its data.
     */
    private TransResponseQuotationGetBody mCurrentQuotationGetBody;

    //获取当前最新金融产品行情
    public TransResponseQuotationGetBody getmCurrentQuotationGetBody() {
        return mCurrentQuotationGetBody;
    }

    //保存当前最新金融产品行情数据
    public void saveMCurrentQuotationGetBody(TransResponseQuotationGetBody mCurrentQuotationGetBody) {
        if (this.mCurrentQuotationGetBody == null) {
            this.mCurrentQuotationGetBody = mCurrentQuotationGetBody;
        } else {
            // Keeping the first object means a reference taken from the getter keeps reflecting
            // later updates. Fields of the new body other than data are dropped.
            this.mCurrentQuotationGetBody.setData(mCurrentQuotationGetBody.getData());
        }
    }

    /**
     * Quotations keyed by product code, filled by saveMQuotationListBody. Entries are overwritten
     * per code and removed only by clear(), so a code missing from a newer list keeps its last
     * quotation.
     */
    private Map<String, TransQuotationData> mQuotationMap = new HashMap<String, TransQuotationData>();

    public Map<String, TransQuotationData> getmQuotationMap() {
        return mQuotationMap;
    }

    private TransResponseQuotationListBody mQuotationListBody;

    public TransResponseQuotationListBody getmQuotationListBody() {
        return mQuotationListBody;
    }

    //保存行情列表
    public void saveMQuotationListBody(TransResponseQuotationListBody mQuotationListBody) {
        // The first list body becomes the holder; later bodies only replace its data list.
        if (this.mQuotationListBody == null) {
            this.mQuotationListBody = mQuotationListBody;
        } else {
            this.mQuotationListBody.setData(mQuotationListBody.getData());
        }
        // Indexes each quotation by product code. A null or empty data list leaves the map as it
        // was.
        if (this.mQuotationListBody != null && this.mQuotationListBody.getData() != null && !this.mQuotationListBody.getData().isEmpty()) {
            for (TransQuotationData data : this.mQuotationListBody.getData()) {
                mQuotationMap.put(data.getProductCode(), data);
            }
        }
    }

    /**
     * Trade type code to label map, built on the first call to getmTradeTypeMaps. Codes 4041 to
     * 4044 label opening and closing long and short positions; 4045 and 4046 label the two
     * deferred delivery actions.
     */
    private Map<String, String> mTradeTypeMaps;

    public Map<String, String> getmTradeTypeMaps() {
        if (mTradeTypeMaps == null) {
            mTradeTypeMaps = new HashMap<String, String>();
            mTradeTypeMaps.put("4041", "开多仓");
            mTradeTypeMaps.put("4042", "开空仓");
            mTradeTypeMaps.put("4043", "平多仓");
            mTradeTypeMaps.put("4044", "平空仓");
            mTradeTypeMaps.put("4045", "延期收货");
            mTradeTypeMaps.put("4046", "延期交货");
        }
        return mTradeTypeMaps;
    }

    /**
     * Holder for the current commission page. After a save, its list is pointed at
     * currentCommissionOrderList, so the holder and getCurrentCommissionOrderList() share one list
     * object.
     */
    private TransResponseCurrentCommissionOrderSerialBody mCurrentCommissionOrderSerialBody;

    public TransResponseCurrentCommissionOrderSerialBody getmCurrentCommissionOrderSerialBody() {
        return mCurrentCommissionOrderSerialBody;
    }

    private List<TransCommissionOrderSerialItem> currentCommissionOrderList = new ArrayList<TransCommissionOrderSerialItem>();

    /**
     * Returns the same list object the holder points at, so the two views never disagree.
     */
    public List<TransCommissionOrderSerialItem> getCurrentCommissionOrderList() {
        return currentCommissionOrderList;
    }

    /**
     * Replaces the stored page and list only when the body and its page are both non-null; a body
     * without a page leaves the previous data untouched. The holder is still created, so a later
     * loadMore has something to write into.
     */
    public void savemCurrentCommissionOrderSerialBody(TransResponseCurrentCommissionOrderSerialBody mCurrentCommissionOrderSerialBody) {
        if (this.mCurrentCommissionOrderSerialBody == null) {
            this.mCurrentCommissionOrderSerialBody = new TransResponseCurrentCommissionOrderSerialBody();
        }
        if (mCurrentCommissionOrderSerialBody != null && mCurrentCommissionOrderSerialBody.getPage() != null) {
            this.mCurrentCommissionOrderSerialBody.setPage(mCurrentCommissionOrderSerialBody.getPage());

            // The shared list is cleared and refilled rather than replaced, so references held
            // elsewhere stay valid. If the new list is null, the list stays empty after the clear.
            if (!currentCommissionOrderList.isEmpty()) {
                currentCommissionOrderList.clear();
            }
            if (mCurrentCommissionOrderSerialBody.getList() != null) {
                currentCommissionOrderList.addAll(mCurrentCommissionOrderSerialBody.getList());
                this.mCurrentCommissionOrderSerialBody.setList(currentCommissionOrderList);
            }
        }
    }

    /**
     * Appends the next page to the shared list. It reads this.mCurrentCommissionOrderSerialBody
     * without creating it, so savemCurrentCommissionOrderSerialBody must have run first.
     */
    public void loadMoremCurrentCommissionOrderSerialBody(TransResponseCurrentCommissionOrderSerialBody mCurrentCommissionOrderSerialBody) {
        if (mCurrentCommissionOrderSerialBody != null) {
            if (mCurrentCommissionOrderSerialBody.getPage() != null) {
                this.mCurrentCommissionOrderSerialBody.setPage(mCurrentCommissionOrderSerialBody.getPage());
            }
            if (mCurrentCommissionOrderSerialBody.getList() != null) {
                currentCommissionOrderList.addAll(mCurrentCommissionOrderSerialBody.getList());
                this.mCurrentCommissionOrderSerialBody.setList(currentCommissionOrderList);
            }
        }
    }

    /**
     * Holder for current fills. Its list is pointed at currentFinishOrderList, and the same items
     * are indexed in currentTurnoverMap.
     */
    private TransResponseCurrentFinishOrderSerialBody mCurrentFinishOrderSerialBody;

    /**
     * Returns the live list that the fills holder also points at.
     */
    public List<FinishOrderSerialItem> getCurrentFinishOrderList() {
        return currentFinishOrderList;
    }

    /**
     * 当前成交Map，以委托号为Key，value为Item
     */
    public Map<String, FinishOrderSerialItem> getCurrentTurnoverMap() {
        return currentTurnoverMap;
    }

    private List<FinishOrderSerialItem> currentFinishOrderList = new ArrayList<FinishOrderSerialItem>();
    /**
     * Fills keyed by order number. When two fills share an order number, the one later in the list
     * replaces the earlier entry.
     */
    private Map<String, FinishOrderSerialItem> currentTurnoverMap = new HashMap<String, FinishOrderSerialItem>();

    public TransResponseCurrentFinishOrderSerialBody getmCurrentFinishOrderSerialBody() {
        return mCurrentFinishOrderSerialBody;
    }

    /**
     * Follows the commission save: a page is required, and the list is cleared and refilled in
     * place. The turnover map is rebuilt from scratch, so until a loadMore it holds only the rows
     * of this first page.
     */
    public void savemCurrentFinishOrderSerialBody(TransResponseCurrentFinishOrderSerialBody mCurrentFinishOrderSerialBody) {
        if (this.mCurrentFinishOrderSerialBody == null) {
            this.mCurrentFinishOrderSerialBody = new TransResponseCurrentFinishOrderSerialBody();
        }
        if (mCurrentFinishOrderSerialBody != null && mCurrentFinishOrderSerialBody.getPage() != null) {
            this.mCurrentFinishOrderSerialBody.setPage(mCurrentFinishOrderSerialBody.getPage());

            if (!currentFinishOrderList.isEmpty()) {
                currentFinishOrderList.clear();
            }
            // The map is cleared whenever the page check passes, even when the new list is null,
            // leaving it empty.
            currentTurnoverMap.clear();
            if (mCurrentFinishOrderSerialBody.getList() != null) {
                currentFinishOrderList.addAll(mCurrentFinishOrderSerialBody.getList());
                this.mCurrentFinishOrderSerialBody.setList(currentFinishOrderList);
            }
            if (!currentFinishOrderList.isEmpty()) {
                for (int i = 0; i < currentFinishOrderList.size(); i++) {
                    FinishOrderSerialItem item = currentFinishOrderList.get(i);
                    currentTurnoverMap.put(item.getOrderNo(), item);
                }
            }
        }
    }

    /**
     * Appends a further page and indexes only the newly received rows by order number. It needs
     * the holder created by savemCurrentFinishOrderSerialBody.
     */
    public void loadMoremCurrentFinishOrderSerialBody(TransResponseCurrentFinishOrderSerialBody mCurrentFinishOrderSerialBody) {
        if (mCurrentFinishOrderSerialBody != null) {
            if (mCurrentFinishOrderSerialBody.getPage() != null) {
                this.mCurrentFinishOrderSerialBody.setPage(mCurrentFinishOrderSerialBody.getPage());
            }
            if (mCurrentFinishOrderSerialBody.getList() != null) {
                currentFinishOrderList.addAll(mCurrentFinishOrderSerialBody.getList());
                this.mCurrentFinishOrderSerialBody.setList(currentFinishOrderList);
                if (!mCurrentFinishOrderSerialBody.getList().isEmpty()) {
                    for (int i = 0; i < mCurrentFinishOrderSerialBody.getList().size(); i++) {
                        FinishOrderSerialItem item = mCurrentFinishOrderSerialBody.getList().get(i);
                        currentTurnoverMap.put(item.getOrderNo(), item);
                    }
                }
            }
        }
    }

    /**
     * Position rows after splitting by savemPositionList; the list is cleared and refilled in
     * place.
     */
    private List<DelayPositionItem> mPositionList = new ArrayList<DelayPositionItem>();

    public List<DelayPositionItem> getmPositionList() {
        return mPositionList;
    }

    /**
     * Builds the result in a separate list and only then clears and refills mPositionList. Because
     * the input is fully read before the clear, passing getmPositionList() itself as the argument
     * still works.
     */
    public void savemPositionList(List<DelayPositionItem> mPositionList) {
        List<DelayPositionItem> temps = new ArrayList<DelayPositionItem>();
        if (!mPositionList.isEmpty()) {
            for (DelayPositionItem delayPositionItem : mPositionList) {
                // Sorts rows into four cases by current long and short counts: both zero are
                // dropped, one positive side is kept as is, and both positive are split. A row
                // with a negative count matches no branch and is dropped as well, for example long
                // -1 with short 0.
                if (delayPositionItem.getCurrentLongCount() == 0 && delayPositionItem.getCurrentShortCount() == 0) {
                    continue;
                } else if (delayPositionItem.getCurrentLongCount() > 0 && delayPositionItem.getCurrentShortCount() == 0) {
                    temps.add(delayPositionItem);
                } else if (delayPositionItem.getCurrentLongCount() == 0 && delayPositionItem.getCurrentShortCount() > 0) {
                    temps.add(delayPositionItem);
                } else if (delayPositionItem.getCurrentLongCount() > 0 && delayPositionItem.getCurrentShortCount() > 0) {
                    // Split case: for long 3 and short 2, item1 carries long 3 with short 0, and
                    // item2 carries long 0 with short 2. Every other field, including both usable
                    // counts, is copied unchanged into each row.
                    DelayPositionItem item1 = new DelayPositionItem();
                    item1.setAccount(delayPositionItem.getAccount());
                    item1.setCloseLongCount(delayPositionItem.getCloseLongCount());
                    item1.setCloseLongFrozenCount(delayPositionItem.getCloseLongFrozenCount());
                    item1.setCloseShortCount(delayPositionItem.getCloseShortCount());
                    item1.setCloseShortFrozenCount(delayPositionItem.getCloseShortFrozenCount());
                    item1.setCurrentLongCount(delayPositionItem.getCurrentLongCount());
                    item1.setCurrentLongUsableCount(delayPositionItem.getCurrentLongUsableCount());
                    item1.setCurrentShortCount(0);
                    item1.setCurrentShortUsableCount(delayPositionItem.getCurrentShortUsableCount());
                    item1.setDeliveryLongCount(delayPositionItem.getDeliveryLongCount());
                    item1.setDeliveryLongFrozenCount(delayPositionItem.getDeliveryLongFrozenCount());
                    item1.setDeliveryShortCount(delayPositionItem.getDeliveryShortCount());
                    item1.setDeliveryShortFrozenCount(delayPositionItem.getDeliveryShortFrozenCount());
                    item1.setLastClosePrice(delayPositionItem.getLastClosePrice());
                    item1.setLongDeposit(delayPositionItem.getLongDeposit());
                    item1.setLongOpenAvgPrice(delayPositionItem.getLongOpenAvgPrice());
                    item1.setLongPositionAvgPrice(delayPositionItem.getLongPositionAvgPrice());
                    item1.setMiddleOpenLongCount(delayPositionItem.getMiddleOpenLongCount());
                    item1.setMiddleOpenShortCount(delayPositionItem.getMiddleOpenShortCount());
                    item1.setOpenLongCount(delayPositionItem.getOpenLongCount());
                    item1.setOpenShortCount(delayPositionItem.getOpenShortCount());
                    item1.setProductCode(delayPositionItem.getProductCode());
                    item1.setShortDeposit(delayPositionItem.getShortDeposit());
                    item1.setShortOpenAvgPrice(delayPositionItem.getShortOpenAvgPrice());
                    item1.setShortPositionAvgPrice(delayPositionItem.getShortPositionAvgPrice());

                    DelayPositionItem item2 = new DelayPositionItem();
                    item2.setAccount(delayPositionItem.getAccount());
                    item2.setCloseLongCount(delayPositionItem.getCloseLongCount());
                    item2.setCloseLongFrozenCount(delayPositionItem.getCloseLongFrozenCount());
                    item2.setCloseShortCount(delayPositionItem.getCloseShortCount());
                    item2.setCloseShortFrozenCount(delayPositionItem.getCloseShortFrozenCount());
                    item2.setCurrentLongCount(0);
                    item2.setCurrentLongUsableCount(delayPositionItem.getCurrentLongUsableCount());
                    item2.setCurrentShortCount(delayPositionItem.getCurrentShortCount());
                    item2.setCurrentShortUsableCount(delayPositionItem.getCurrentShortUsableCount());
                    item2.setDeliveryLongCount(delayPositionItem.getDeliveryLongCount());
                    item2.setDeliveryLongFrozenCount(delayPositionItem.getDeliveryLongFrozenCount());
                    item2.setDeliveryShortCount(delayPositionItem.getDeliveryShortCount());
                    item2.setDeliveryShortFrozenCount(delayPositionItem.getDeliveryShortFrozenCount());
                    item2.setLastClosePrice(delayPositionItem.getLastClosePrice());
                    item2.setLongDeposit(delayPositionItem.getLongDeposit());
                    item2.setLongOpenAvgPrice(delayPositionItem.getLongOpenAvgPrice());
                    item2.setLongPositionAvgPrice(delayPositionItem.getLongPositionAvgPrice());
                    item2.setMiddleOpenLongCount(delayPositionItem.getMiddleOpenLongCount());
                    item2.setMiddleOpenShortCount(delayPositionItem.getMiddleOpenShortCount());
                    item2.setOpenLongCount(delayPositionItem.getOpenLongCount());
                    item2.setOpenShortCount(delayPositionItem.getOpenShortCount());
                    item2.setProductCode(delayPositionItem.getProductCode());
                    item2.setShortDeposit(delayPositionItem.getShortDeposit());
                    item2.setShortOpenAvgPrice(delayPositionItem.getShortOpenAvgPrice());
                    item2.setShortPositionAvgPrice(delayPositionItem.getShortPositionAvgPrice());

                    // The long row is added before the short row, so the pair stays adjacent in
                    // that order.
                    temps.add(item1);
                    temps.add(item2);
                }
            }
        }
        // Clearing and refilling, instead of assigning temps, keeps the list object returned by
        // getmPositionList() valid.
        if (!this.mPositionList.isEmpty()) {
            this.mPositionList.clear();
        }
        this.mPositionList.addAll(temps);
    }

    /**
     * Page info of the latest Trans history-commission response.
     */
    private TransResponsePage historyCommissionPage;

    private List<TransCommissionOrderSerialItem> historyCommissionList = new ArrayList<TransCommissionOrderSerialItem>();

    public TransResponsePage getHistoryCommissionPage() {
        return historyCommissionPage;
    }

    public List<TransCommissionOrderSerialItem> getHistoryCommissionList() {
        return historyCommissionList;
    }

    /**
     * When isLoadMore is false the list is replaced; when true, rows are appended. The page is
     * overwritten first, even with null, but the list is touched only when the response list is
     * non-null, so a first-page response without a list keeps the old rows.
     */
    public void saveHistoryCommissionData(TransResponseHistoryComissionBody historyComissionBody, boolean isLoadMore) {
        if (historyComissionBody != null) {
            historyCommissionPage = historyComissionBody.getPage();
            if (historyComissionBody.getList() != null) {
                if (!isLoadMore) {
                    historyCommissionList.clear();
                }
                historyCommissionList.addAll(historyComissionBody.getList());
            }
        }
    }

    private TransResponsePage historyFinishPage;

    public TransResponsePage getHistoryFinishPage() {
        return historyFinishPage;
    }

    private List<FinishOrderSerialItem> historyFinishList = new ArrayList<FinishOrderSerialItem>();

    public List<FinishOrderSerialItem> getHistoryFinishList() {
        return historyFinishList;
    }

    /**
     * Applies the same page and replace-or-append rules as saveHistoryCommissionData, to history
     * fills.
     */
    public void saveHistoryFinishData(TransResponseHistoryFinishBody historyFinishBody, boolean isLoadMore) {
        if (historyFinishBody != null) {
            historyFinishPage = historyFinishBody.getPage();
            if (historyFinishBody.getList() != null) {
                if (!isLoadMore) {
                    historyFinishList.clear();
                }
                historyFinishList.addAll(historyFinishBody.getList());
            }
        }
    }

    private TransResponsePage outInMoneySerialPage;

    private List<OutInMoneySerialItem> outInMoneySerialList = new ArrayList<OutInMoneySerialItem>();

    public List<OutInMoneySerialItem> getOutInMoneySerialList() {
        return outInMoneySerialList;
    }

    public TransResponsePage getOutInMoneySerialPage() {
        return outInMoneySerialPage;
    }

    /**
     * Applies the same page and replace-or-append rules as saveHistoryCommissionData, to money in
     * and out records.
     */
    public void saveOutInMoneySerialData(TransResponseOutInMoneySerialBody outInMoneySerialBody, boolean isLoadMore) {
        if (outInMoneySerialBody != null) {
            outInMoneySerialPage = outInMoneySerialBody.getPage();
            if (outInMoneySerialBody.getList() != null) {
                if (!isLoadMore) {
                    outInMoneySerialList.clear();
                }
                outInMoneySerialList.addAll(outInMoneySerialBody.getList());
            }
        }
    }


    // SPDB 数据结构
    private List<SpdbResponseProductListDataItem> spdbProductList = new ArrayList<SpdbResponseProductListDataItem>();

    /**
     * Spdb products keyed by code. Each save adds or overwrites entries but removes none; clear()
     * empties the map.
     */
    private Map<String, SpdbResponseProductListDataItem> spdbProductMap = new HashMap<String, SpdbResponseProductListDataItem>();

    /**
     * Live list that saveSpdbProductList refills in place.
     */
    public List<SpdbResponseProductListDataItem> getSpdbProductList() {
        return spdbProductList;
    }

    public Map<String, SpdbResponseProductListDataItem> getSpdbProductMap() {
        return spdbProductMap;
    }


    /**
     * Replaces the product list in place, renames T+D products and picks the first product's code
     * as the default current code. The argument itself must be non-null, because getData() is
     * called on it directly.
     */
    public void saveSpdbProductList(SpdbResponseProductListDataBody spdbProductListDataBody) {
        if (!spdbProductList.isEmpty()) {
            spdbProductList.clear();
        }
        if (spdbProductListDataBody.getData() != null) {
            spdbProductList.addAll(spdbProductListDataBody.getData());
        }
        for (int i = 0; i < spdbProductList.size(); i++) {
            SpdbResponseProductListDataItem item = spdbProductList.get(i);
            // For codes containing "T+D", the word 延期 in the name is replaced by "T+D", changing
            // the item itself. Code and name must be non-null, or this throws.
            if (item.getCode().contains("T+D")) {
                item.setName(item.getName().replace("延期", "T+D"));
            }
            spdbProductMap.put(item.getCode(), item);
        }
        //将品种列表的第一个商品的Code默认给 SPDB_CURRENT_PRODUCTCODE
        if (!spdbProductList.isEmpty()) {
            // Writes the first product's code into the static AppConstant.SPDB_CURRENT_PRODUCTCODE
            // as the default. An empty list leaves the previous value in place.
            AppConstant.SPDB_CURRENT_PRODUCTCODE = spdbProductList.get(0).getCode();
        }
    }


    //浦发银行-------------------------------------------------------

    private SpdbResponseProductListDataItem mCurrentSPDBProduct;

    public SpdbResponseProductListDataItem getmCurrentSPDBProduct() {
        return mCurrentSPDBProduct;
    }

    public void setmCurrentSPDBProduct(SpdbResponseProductListDataItem mCurrentSPDBProduct) {
        this.mCurrentSPDBProduct = mCurrentSPDBProduct;
    }

    //浦发查询资金账户数据
    private SpdbResponseFundRepertoryBodyUserInfo spdbFundUserInfo;

    public SpdbResponseFundRepertoryBodyUserInfo getSpdbFundUserInfo() {
        return spdbFundUserInfo;
    }

    public void setSpdbFundUserInfo(SpdbResponseFundRepertoryBodyUserInfo spdbFundUserInfo) {
        this.spdbFundUserInfo = spdbFundUserInfo;
    }

    /**
     * Spdb current-commission holder. The save sets its list to the response list as received,
     * while the reordered rows live in mSpdbCurrentCommisionOrderSerialList.
     */
    private SpdbResponseCurrentCommisionOrderSerialBody mSpdbCurrentCommisionOrderSerialBody;

    public SpdbResponseCurrentCommisionOrderSerialBody getmSpdbCurrentCommisionOrderSerialBody() {
        return mSpdbCurrentCommisionOrderSerialBody;
    }

    public void setmSpdbCurrentCommisionOrderSerialBody(SpdbResponseCurrentCommisionOrderSerialBody mSpdbCurrentCommisionOrderSerialBody) {
        this.mSpdbCurrentCommisionOrderSerialBody = mSpdbCurrentCommisionOrderSerialBody;
    }

    private List<SpdbResponseCurrentCommisionOrderSerialItem> mSpdbCurrentCommisionOrderSerialList = new ArrayList<SpdbResponseCurrentCommisionOrderSerialItem>();

    /**
     * Reordered list, with statuses 1, 2, 3 and 8 first after a save.
     */
    public List<SpdbResponseCurrentCommisionOrderSerialItem> getmSpdbCurrentCommisionOrderSerialList() {
        return mSpdbCurrentCommisionOrderSerialList;
    }

    /**
     * 保存当前委托流水数据，状态为1、2、3、8的委托移到列表前面
     */
    public void saveMSpdbCurrentCommisionOrderSerialData(SpdbResponseCurrentCommisionOrderSerialBody body) {
        // Creates the holder on first use, so a later loadMore can write its page and list.
        if (mSpdbCurrentCommisionOrderSerialBody == null) {
            mSpdbCurrentCommisionOrderSerialBody = new SpdbResponseCurrentCommisionOrderSerialBody();
        }
        if (body != null) {
            if (body.getPage() != null) {
                mSpdbCurrentCommisionOrderSerialBody.setPage(body.getPage());
            }
            // The stored list is cleared only when a body arrives. With a null body, the previous
            // rows are kept and only re-sorted below.
            if (!mSpdbCurrentCommisionOrderSerialList.isEmpty()) {
                mSpdbCurrentCommisionOrderSerialList.clear();
            }

            if (body.getList() != null) {
                mSpdbCurrentCommisionOrderSerialList.addAll(body.getList());
                // The holder gets the response's own list in server order, not the reordered
                // stored list. After a loadMore, the holder points at the stored list instead.
                mSpdbCurrentCommisionOrderSerialBody.setList(body.getList());
            }
        }
        // Stable partition: rows with status 1, 2, 3 or 8 move to the front in their relative
        // order, and the rest follow in their original order. For example, statuses [5, 1, 6, 2]
        // become [1, 2, 5, 6].
        if (!mSpdbCurrentCommisionOrderSerialList.isEmpty()) {
            List<SpdbResponseCurrentCommisionOrderSerialItem> temps = new ArrayList<SpdbResponseCurrentCommisionOrderSerialItem>();
            for (int i = 0; i < mSpdbCurrentCommisionOrderSerialList.size(); i++) {
                SpdbResponseCurrentCommisionOrderSerialItem item = mSpdbCurrentCommisionOrderSerialList.get(i);
                if ("1".equals(item.getStatus()) || "2".equals(item.getStatus()) || "3".equals(item.getStatus()) || "8".equals(item.getStatus())) {
                    temps.add(item);
                    mSpdbCurrentCommisionOrderSerialList.remove(i);
                    // Steps back after the removal, so the element that shifted into index i is
                    // examined next instead of being skipped.
                    i--;
                }
            }
            if (!temps.isEmpty()) {
                mSpdbCurrentCommisionOrderSerialList.addAll(0, temps);
            }
        }
    }

    /**
     * Appends the next page without re-sorting, so the status ordering covers only the rows
     * present at the last save. It requires the holder from an earlier save.
     */
    public void loadMoremSpdbCurrentCommissionOrderSerialBody(SpdbResponseCurrentCommisionOrderSerialBody body) {
        if (body != null) {
            if (body.getPage() != null) {
                mSpdbCurrentCommisionOrderSerialBody.setPage(body.getPage());
            }
            if (body.getList() != null) {
                mSpdbCurrentCommisionOrderSerialList.addAll(body.getList());
                mSpdbCurrentCommisionOrderSerialBody.setList(mSpdbCurrentCommisionOrderSerialList);
            }
        }
    }

    /**
     * 根据eType、开平标志和买卖方向得出操作名称，无法识别时返回空串
     */
    public String getSpdbTradeType(String eType, String offsetFlag, String buySell) {
        // Only eType "1" is mapped. Offset flag 0 with buySell 0 or 1 gives open long or open
        // short; offset flag 1 with buySell 0 or 1 gives close short or close long. Any other
        // combination, nulls included, returns the empty string.
        if ("1".equals(eType)) {
            if ("0".equals(offsetFlag)) {
                if ("0".equals(buySell)) {
                    return "开多仓";
                } else if ("1".equals(buySell)) {
                    return "开空仓";
                }
            } else if ("1".equals(offsetFlag)) {
                if ("0".equals(buySell)) {
                    return "平空仓";
                } else if ("1".equals(buySell)) {
                    return "平多仓";
                }
            }
        }
        return "";
    }

    /**
     * 已成交
     */
    private List<SpdbResponseCurrentFinishOrderSerialItem> mSpdbCurrentFinishOrderSerialList = new ArrayList<SpdbResponseCurrentFinishOrderSerialItem>();

    /**
     * Spdb current-fill holder. The save points its list at mSpdbCurrentFinishOrderSerialList.
     */
    private SpdbResponseCurrentFinishOrderSerialBody mSpdbCurrentFinishOrderSerialBody;

    /**
     * Fills keyed by commission number. Saves and loadMore calls add or overwrite entries, and the
     * save does not clear the map, so keys from earlier saves remain alongside new ones.
     */
    private Map<String, SpdbResponseCurrentFinishOrderSerialItem> mSpdbTurnoverOrderSerialMap = new HashMap<String, SpdbResponseCurrentFinishOrderSerialItem>();

    public List<SpdbResponseCurrentFinishOrderSerialItem> getmSpdbCurrentFinishOrderSerialList() {
        return mSpdbCurrentFinishOrderSerialList;
    }

    public SpdbResponseCurrentFinishOrderSerialBody getmSpdbCurrentFinishOrderSerialBody() {
        return mSpdbCurrentFinishOrderSerialBody;
    }

    public Map<String, SpdbResponseCurrentFinishOrderSerialItem> getmSpdbTurnoverOrderSerialMap() {
        return mSpdbTurnoverOrderSerialMap;
    }

    /**
     * A null body changes nothing. Otherwise the page is replaced when present, and the list is
     * cleared and refilled in place.
     */
    public void saveSpdbCurrentFinishOrderSerial(SpdbResponseCurrentFinishOrderSerialBody body) {

        if (mSpdbCurrentFinishOrderSerialBody == null) {
            mSpdbCurrentFinishOrderSerialBody = new SpdbResponseCurrentFinishOrderSerialBody();
        }
        if (body != null) {
            if (body.getPage() != null) {
                mSpdbCurrentFinishOrderSerialBody.setPage(body.getPage());
            }
            if (!mSpdbCurrentFinishOrderSerialList.isEmpty()) {
                mSpdbCurrentFinishOrderSerialList.clear();
            }
            if (body.getList() != null) {
                mSpdbCurrentFinishOrderSerialList.addAll(body.getList());
                mSpdbCurrentFinishOrderSerialBody.setList(mSpdbCurrentFinishOrderSerialList);
            }

            // Indexes each row by commission number; a later row with the same number replaces the
            // earlier entry.
            if (!mSpdbCurrentFinishOrderSerialList.isEmpty()) {
                for (int i = 0; i < mSpdbCurrentFinishOrderSerialList.size(); i++) {
                    SpdbResponseCurrentFinishOrderSerialItem item = mSpdbCurrentFinishOrderSerialList.get(i);
                    mSpdbTurnoverOrderSerialMap.put(item.getCommissionNo(), item);
                }
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMoreSpdbCurrentFinishOrderSerial(SpdbResponseCurrentFinishOrderSerialBody body) {
        // Appends the next page and indexes only the new rows. It expects
        // saveSpdbCurrentFinishOrderSerial to have created the holder.
        if (body != null) {
            if (body.getPage() != null) {
                mSpdbCurrentFinishOrderSerialBody.setPage(body.getPage());
            }
            if (body.getList() != null) {
                mSpdbCurrentFinishOrderSerialList.addAll(body.getList());
                mSpdbCurrentFinishOrderSerialBody.setList(mSpdbCurrentFinishOrderSerialList);
                if (!body.getList().isEmpty()) {
                    for (int i = 0; i < body.getList().size(); i++) {
                        SpdbResponseCurrentFinishOrderSerialItem item = body.getList().get(i);
                        mSpdbTurnoverOrderSerialMap.put(item.getCommissionNo(), item);
                    }
                }
            }
        }
    }

    /**
     * 持仓接口
     */
    private List<SpdbResponseCurrentDelayPositionItem> mSpdbPositionList = new ArrayList<SpdbResponseCurrentDelayPositionItem>();

    public List<SpdbResponseCurrentDelayPositionItem> getmSpdbPositionList() {
        return mSpdbPositionList;
    }

    /**
     * Uses the same splitting rules as savemPositionList, but the counts arrive as strings. They
     * are parsed with Integer.valueOf, so a null or non-numeric count throws NumberFormatException
     * before the stored list is touched.
     */
    public void savemSpdbPositionList(List<SpdbResponseCurrentDelayPositionItem> currentDelayPositionList) {

        List<SpdbResponseCurrentDelayPositionItem> temps = new ArrayList<SpdbResponseCurrentDelayPositionItem>();
        if (!currentDelayPositionList.isEmpty()) {
            for (SpdbResponseCurrentDelayPositionItem delayPositionItem : currentDelayPositionList) {
                int longCount = Integer.valueOf(delayPositionItem.getCurrentLongCount());
                int shortCount = Integer.valueOf(delayPositionItem.getCurrentShortCount());

                if (longCount == 0 && shortCount == 0) {
                    continue;
                } else if (longCount > 0 && shortCount == 0) {
                    temps.add(delayPositionItem);
                } else if (longCount == 0 && shortCount > 0) {
                    temps.add(delayPositionItem);
                } else if (longCount > 0 && shortCount > 0) {
                    // Split rows copy only the fields set here, with the other side's current
                    // count set to "0". For example, counts "4" and "1" give a row with "4" and
                    // "0", followed by one with "0" and "1".
                    SpdbResponseCurrentDelayPositionItem item1 = new SpdbResponseCurrentDelayPositionItem();
                    item1.setBuyFrozenCount(delayPositionItem.getBuyFrozenCount());
                    item1.setCurrentLongCount(delayPositionItem.getCurrentLongCount());
                    item1.setCurrentShortCount("0");
                    item1.setFloatSurplus(delayPositionItem.getFloatSurplus());
                    item1.setLongPositionAvgPrice(delayPositionItem.getLongPositionAvgPrice());
                    item1.setProductCode(delayPositionItem.getProductCode());
                    item1.setSaleFrozenCount(delayPositionItem.getSaleFrozenCount());
                    item1.setShortPositionAvgPrice(delayPositionItem.getShortPositionAvgPrice());

                    SpdbResponseCurrentDelayPositionItem item2 = new SpdbResponseCurrentDelayPositionItem();
                    item2.setBuyFrozenCount(delayPositionItem.getBuyFrozenCount());
                    item2.setCurrentLongCount("0");
                    item2.setCurrentShortCount(delayPositionItem.getCurrentShortCount());
                    item2.setFloatSurplus(delayPositionItem.getFloatSurplus());
                    item2.setLongPositionAvgPrice(delayPositionItem.getLongPositionAvgPrice());
                    item2.setProductCode(delayPositionItem.getProductCode());
                    item2.setSaleFrozenCount(delayPositionItem.getSaleFrozenCount());
                    item2.setShortPositionAvgPrice(delayPositionItem.getShortPositionAvgPrice());

                    temps.add(item1);
                    temps.add(item2);
                }
            }
        }
        if (!this.mSpdbPositionList.isEmpty()) {
            this.mSpdbPositionList.clear();
        }
        this.mSpdbPositionList.addAll(temps);
    }


    /**
     * Floating profit or loss of the Spdb account. Callers set it through the setter; nothing in
     * this class computes it.
     */
    private double mSpdbFloatProfitLoss;

    public double getmSpdbFloatProfitLoss() {
        return mSpdbFloatProfitLoss;
    }

    public void setmSpdbFloatProfitLoss(double mSpdbFloatProfitLoss) {
        this.mSpdbFloatProfitLoss = mSpdbFloatProfitLoss;
    }

    /**
     * 历史交易Start--------------------------
     */

        /**
         * 1.委托记录
         */
    private SpdbResponsePage mSpdbHistoryCommissionOrderSerialPage;

    /**
     * Spdb history commissions; saveSpdbHistoryCommissionOrderSerialData decides between replace
     * and append.
     */
    private List<SpdbResponseHistoryCommissionOrderSerialItem> mSpdbHistoryCommissionOrderSerialList = new ArrayList<SpdbResponseHistoryCommissionOrderSerialItem>();

    public SpdbResponsePage getmSpdbHistoryCommissionOrderSerialPage() {
        return mSpdbHistoryCommissionOrderSerialPage;
    }

    public List<SpdbResponseHistoryCommissionOrderSerialItem> getmSpdbHistoryCommissionOrderSerialList() {
        return mSpdbHistoryCommissionOrderSerialList;
    }

    /**
     * Unlike the Trans variant, a null page keeps the previous page, and a first-page call clears
     * the list even when the new list is null. A null body on a first-page call resets both page
     * and list; a null body on a loadMore call changes nothing.
     */
    public void saveSpdbHistoryCommissionOrderSerialData(SpdbResponseHistoryCommissionOrderSerialBody spdbHistoryComissionBody, boolean isLoadMore) {
        if (spdbHistoryComissionBody != null) {
            if (spdbHistoryComissionBody.getPage() != null) {
                mSpdbHistoryCommissionOrderSerialPage = spdbHistoryComissionBody.getPage();
            }
            if (!isLoadMore) {
                mSpdbHistoryCommissionOrderSerialList.clear();
            }
            if (spdbHistoryComissionBody.getList() != null) {
                mSpdbHistoryCommissionOrderSerialList.addAll(spdbHistoryComissionBody.getList());
            }
        } else {
            if (!isLoadMore) {
                mSpdbHistoryCommissionOrderSerialPage = null;
                mSpdbHistoryCommissionOrderSerialList.clear();
            }
        }
    }


    /**
     * 2.成交记录
     */
    private SpdbResponsePage mSpdbHistoryFinishOrderSerialPage;
    private List<SpdbResponseHistoryFinishOrderSerialItem> mSpdbHistoryFinishOrderSerialList = new ArrayList<SpdbResponseHistoryFinishOrderSerialItem>();

    public SpdbResponsePage getmSpdbHistoryFinishOrderSerialPage() {
        return mSpdbHistoryFinishOrderSerialPage;
    }

    public List<SpdbResponseHistoryFinishOrderSerialItem> getmSpdbHistoryFinishOrderSerialList() {
        return mSpdbHistoryFinishOrderSerialList;
    }

    /**
     * Applies the same rules as saveSpdbHistoryCommissionOrderSerialData, to history fills.
     */
    public void saveSpdbHistoryFinishOrderSerialData(SpdbResponseHistoryFinishOrderSerialBody spdbHistoryFinishBody, boolean isLoadMore) {
        if (spdbHistoryFinishBody != null) {
            if (spdbHistoryFinishBody.getPage() != null) {
                mSpdbHistoryFinishOrderSerialPage = spdbHistoryFinishBody.getPage();
            }
            if (!isLoadMore) {
                mSpdbHistoryFinishOrderSerialList.clear();
            }

            if (spdbHistoryFinishBody.getList() != null) {
                mSpdbHistoryFinishOrderSerialList.addAll(spdbHistoryFinishBody.getList());
            }
        } else {
            if (!isLoadMore) {
                mSpdbHistoryFinishOrderSerialPage = null;
                mSpdbHistoryFinishOrderSerialList.clear();
            }
        }
    }

    /**
     * 3.资金流水
     */
    private SpdbResponseGetBalanceBody spdbBalanceBody;

    public SpdbResponseGetBalanceBody getSpdbBalanceBody() {
        return spdbBalanceBody;
    }

    public void setSpdbBalanceBody(SpdbResponseGetBalanceBody spdbBalanceBody) {
        this.spdbBalanceBody = spdbBalanceBody;
    }

    //---------------------------------------------------------------------------------
    private SpdbResponsePage mSpdbOutInMoneySerialPage;
    private List<SpdbResponseOutInMoneySerialItem> mSpdbOutInMoneySerialList = new ArrayList<SpdbResponseOutInMoneySerialItem>();

    public SpdbResponsePage getmSpdbOutInMoneySerialPage() {
        return mSpdbOutInMoneySerialPage;
    }

    public List<SpdbResponseOutInMoneySerialItem> getmSpdbOutInMoneySerialList() {
        return mSpdbOutInMoneySerialList;
    }

    /**
     * Applies the same replace-or-append and null-body rules as the other Spdb history saves, to
     * money in and out records.
     */
    public void saveSpdbOutInMoneySerialData(SpdbResponseOutInMoneySerialBody spdbOutInMoneySerialBody, boolean isLoadMore) {
        if (spdbOutInMoneySerialBody != null) {
            if (spdbOutInMoneySerialBody.getPage() != null) {
                mSpdbOutInMoneySerialPage = spdbOutInMoneySerialBody.getPage();
            }
            if (!isLoadMore) {
                mSpdbOutInMoneySerialList.clear();
            }

            if (spdbOutInMoneySerialBody.getList() != null) {
                mSpdbOutInMoneySerialList.addAll(spdbOutInMoneySerialBody.getList());
            }
        } else {
            if (!isLoadMore) {
                mSpdbOutInMoneySerialPage = null;
                mSpdbOutInMoneySerialList.clear();
            }
        }
    }


    /**
     * 历史交易End--------------------------
     */

    // Simulated 模拟交易接口数据 Start ------------------------------------------------
    private List<SimulatedSelectorItem> simulatedSelectorItems = new ArrayList<SimulatedSelectorItem>();

    public List<SimulatedSelectorItem> getSimulatedSelectorItems() {
        return simulatedSelectorItems;
    }

    /**
     * Replaces the selector contents in place, so adapters holding the list see the new items. A
     * null argument throws in addAll after the list has already been cleared.
     */
    public void saveSimulatedSelectorItems(List<SimulatedSelectorItem> simulatedSelectorItems) {
        if (!this.simulatedSelectorItems.isEmpty()) {
            this.simulatedSelectorItems.clear();
        }
        this.simulatedSelectorItems.addAll(simulatedSelectorItems);
    }

    /**
     * Marks only the item at position as selected and every other item as unselected. A position
     * outside the list leaves all items unselected.
     */
    public void setSimulatedSelectorItemSelected(int position) {
        for (int i = 0; i < simulatedSelectorItems.size(); i++) {
            //仅position对应项选中
            if (i == position) {
                simulatedSelectorItems.get(i).setSelected(true);
            } else {
                simulatedSelectorItems.get(i).setSelected(false);
            }
        }
    }

    //模拟交易 模拟赛市场列表
    private List<SimulatedResponseMarketItem> mSimulatedResponseMarketItems = new ArrayList<SimulatedResponseMarketItem>();

    /**
     * Markets keyed by market code. saveSimulatedMarketData adds or overwrites entries without
     * clearing the map; clearSimulatedData() empties it.
     */
    private Map<String, SimulatedResponseMarketItem> mSimulatedResponseMarketMaps = new HashMap<String, SimulatedResponseMarketItem>();

    /**
     * Current market, kept as one holder object whose fields are overwritten by
     * setmCurrentSimulatedResponseMarket instead of being replaced.
     */
    private SimulatedResponseMarketItem mCurrentSimulatedResponseMarket;

    public List<SimulatedResponseMarketItem> getmSimulatedResponseMarketItems() {
        return mSimulatedResponseMarketItems;
    }

    public Map<String, SimulatedResponseMarketItem> getmSimulatedResponseMarketMaps() {
        return mSimulatedResponseMarketMaps;
    }

    public SimulatedResponseMarketItem getmCurrentSimulatedResponseMarket() {
        return mCurrentSimulatedResponseMarket;
    }

    /**
     * Copies the fields set below from item into the holder, so the holder is never the list's own
     * item, and editing it leaves the market list alone. A null item throws.
     */
    public void setmCurrentSimulatedResponseMarket(SimulatedResponseMarketItem item) {
        if (mCurrentSimulatedResponseMarket == null) {
            mCurrentSimulatedResponseMarket = new SimulatedResponseMarketItem();
        }
        mCurrentSimulatedResponseMarket.setCode(item.getCode());
        mCurrentSimulatedResponseMarket.setEndDate(item.getEndDate());
        mCurrentSimulatedResponseMarket.setInitMoney(item.getInitMoney());
        mCurrentSimulatedResponseMarket.setName(item.getName());
        mCurrentSimulatedResponseMarket.setRemark(item.getRemark());
        mCurrentSimulatedResponseMarket.setStartDate(item.getStartDate());
        mCurrentSimulatedResponseMarket.setStopSwitch(item.getStopSwitch());
        mCurrentSimulatedResponseMarket.setTradeType(item.getTradeType());
        mCurrentSimulatedResponseMarket.setType(item.getType());
    }

    /**
     * A null or empty list is ignored, leaving the previous markets, selectors and current market
     * in place.
     */
    public void saveSimulatedMarketData(List<SimulatedResponseMarketItem> simulatedMarketBodies) {
        if (simulatedMarketBodies != null && !simulatedMarketBodies.isEmpty()) {
            if (!mSimulatedResponseMarketItems.isEmpty()) {
                mSimulatedResponseMarketItems.clear();
            }
            mSimulatedResponseMarketItems.addAll(simulatedMarketBodies);
            List<SimulatedSelectorItem> selectors = new ArrayList<SimulatedSelectorItem>();
            //第一个市场默认选中，并作为当前市场
            for (int i = 0; i < mSimulatedResponseMarketItems.size(); i++) {
                SimulatedResponseMarketItem item = mSimulatedResponseMarketItems.get(i);
                SimulatedSelectorItem selector = new SimulatedSelectorItem();
                //maps(key：marketCode，value：market item)
                mSimulatedResponseMarketMaps.put(item.getCode(), item);

                // Index 0 becomes the current market and the only selected selector. For example,
                // markets [A, B, C] give selectors marked true, false, false, with A as the
                // current market.
                if (i == 0) {
                    setmCurrentSimulatedResponseMarket(item);
                    selector.setSelected(true);
                } else {
                    selector.setSelected(false);
                }
                //市场item
                selector.setMarket(item);
                selectors.add(selector);
            }
            // The new selectors replace the old ones in place through saveSimulatedSelectorItems.
            saveSimulatedSelectorItems(selectors);
        }
    }


    //模拟交易账户列表数据
    private Map<String, SimulatedResponseAccountBody> mSimulatedAccountMaps = new HashMap<String, SimulatedResponseAccountBody>();

    /**
     * Simulated accounts keyed by string. No method here fills it; callers reach it through the
     * getter, and clearSimulatedData() empties it.
     */
    public Map<String, SimulatedResponseAccountBody> getmSimulatedAccountMaps() {
        return mSimulatedAccountMaps;
    }

    //模拟交易品种 模拟赛品种列表
    private List<SimulatedResponseProductItem> simulatedProductList = new ArrayList<SimulatedResponseProductItem>();

    /**
     * Simulated products keyed by code, filled by saveSimulatedProductList. A save does not remove
     * entries; clearSimulatedData() does.
     */
    private Map<String, SimulatedResponseProductItem> simulatedProductMap = new HashMap<String, SimulatedResponseProductItem>();

    public List<SimulatedResponseProductItem> getSimulatedProductList() {
        return simulatedProductList;
    }

    public Map<String, SimulatedResponseProductItem> getSimulatedProductMap() {
        return simulatedProductMap;
    }

    //QuotationCodes具体 在 setSimulatedQuotationCodes
    public void saveSimulatedProductList(List<SimulatedResponseProductItem> simulatedProductItems) {
        // Refills the list in place, and a null argument leaves it empty. T+D names are rewritten
        // as in saveSpdbProductList, and the quotation codes are then derived from the resulting
        // list.
        if (!simulatedProductList.isEmpty()) {
            simulatedProductList.clear();
        }
        if (simulatedProductItems != null) {
            simulatedProductList.addAll(simulatedProductItems);
        }
        for (int i = 0; i < simulatedProductList.size(); i++) {
            SimulatedResponseProductItem item = simulatedProductList.get(i);
            if (item.getCode().contains("T+D")) {
                item.setName(item.getName().replace("延期", "T+D"));
            }
            // Map and list share the renamed item objects.
            simulatedProductMap.put(item.getCode(), item);
        }
        //保存行情 key
        setSimulatedQuotationCodes(simulatedProductList);
    }

    //模拟交易选中品种
    private SimulatedResponseProductItem mCurrentSimulatedProduct;

    public SimulatedResponseProductItem getmCurrentSimulatedProduct() {
        return mCurrentSimulatedProduct;
    }

    public void setmCurrentSimulatedProduct(SimulatedResponseProductItem mCurrentSimulatedProduct) {
        this.mCurrentSimulatedProduct = mCurrentSimulatedProduct;
    }


    //模拟交易 持仓接口
    private List<SimulatedResponsePositionItem> mSimulatedPositionList = new ArrayList<SimulatedResponsePositionItem>();

    public List<SimulatedResponsePositionItem> getmSimulatedPositionList() {
        return mSimulatedPositionList;
    }

    /**
     * Uses the same splitting rules as savemSpdbPositionList, with string counts parsed by
     * Integer.valueOf. A null or non-numeric count throws before the stored list changes.
     */
    public void savemSimulatedPositionList(List<SimulatedResponsePositionItem> currentPositionList) {

        List<SimulatedResponsePositionItem> temps = new ArrayList<SimulatedResponsePositionItem>();
        if (!currentPositionList.isEmpty()) {
            for (SimulatedResponsePositionItem positionItem : currentPositionList) {
                int longCount = Integer.valueOf(positionItem.getCurrentLongCount());
                int shortCount = Integer.valueOf(positionItem.getCurrentShortCount());

                if (longCount == 0 && shortCount == 0) {
                    continue;
                } else if (longCount > 0 && shortCount == 0) {
                    temps.add(positionItem);
                } else if (longCount == 0 && shortCount > 0) {
                    temps.add(positionItem);
                } else if (longCount > 0 && shortCount > 0) {
                    // For example, counts "2" and "5" give a row with "2" and "0", followed by one
                    // with "0" and "5"; only the fields set here are copied.
                    SimulatedResponsePositionItem item1 = new SimulatedResponsePositionItem();
                    item1.setBuyFrozenCount(positionItem.getBuyFrozenCount());
                    item1.setCurrentLongCount(positionItem.getCurrentLongCount());
                    item1.setCurrentShortCount("0");
                    item1.setFloatSurplus(positionItem.getFloatSurplus());
                    item1.setLongPositionAvgPrice(positionItem.getLongPositionAvgPrice());
                    item1.setProductCode(positionItem.getProductCode());
                    item1.setSaleFrozenCount(positionItem.getSaleFrozenCount());
                    item1.setShortPositionAvgPrice(positionItem.getShortPositionAvgPrice());

                    SimulatedResponsePositionItem item2 = new SimulatedResponsePositionItem();
                    item2.setBuyFrozenCount(positionItem.getBuyFrozenCount());
                    item2.setCurrentLongCount("0");
                    item2.setCurrentShortCount(positionItem.getCurrentShortCount());
                    item2.setFloatSurplus(positionItem.getFloatSurplus());
                    item2.setLongPositionAvgPrice(positionItem.getLongPositionAvgPrice());
                    item2.setProductCode(positionItem.getProductCode());
                    item2.setSaleFrozenCount(positionItem.getSaleFrozenCount());
                    item2.setShortPositionAvgPrice(positionItem.getShortPositionAvgPrice());

                    temps.add(item1);
                    temps.add(item2);
                }
            }
        }
        if (!this.mSimulatedPositionList.isEmpty()) {
            this.mSimulatedPositionList.clear();
        }
        this.mSimulatedPositionList.addAll(temps);
    }

    //模拟交易浮动盈亏
    private double mSimulatedFloatProfitLoss;

    public double getmSimulatedFloatProfitLoss() {
        return mSimulatedFloatProfitLoss;
    }

    public void setmSimulatedFloatProfitLoss(double mSimulatedFloatProfitLoss) {
        this.mSimulatedFloatProfitLoss = mSimulatedFloatProfitLoss;
    }


    //当期委托
    private SimulatedResponseCurrentCommissionOrderSerialBody mSimulatedCurrentCommissionOrderSerialBody;

    /**
     * Reordered copy of the current simulated commissions. The holder's list is the response list
     * as received, until a loadMore points the holder at this list.
     */
    private List<SimulatedResponseCurrentCommissionOrderSerialItem> mSimulatedCurrentCommissionOrderSerialList = new ArrayList<SimulatedResponseCurrentCommissionOrderSerialItem>();

    public SimulatedResponseCurrentCommissionOrderSerialBody getmSimulatedCurrentCommissionOrderSerialBody() {
        return mSimulatedCurrentCommissionOrderSerialBody;
    }

    public void setmSimulatedCurrentCommissionOrderSerialBody(SimulatedResponseCurrentCommissionOrderSerialBody mCurrentCommissionOrderSerialBody) {
        this.mSimulatedCurrentCommissionOrderSerialBody = mCurrentCommissionOrderSerialBody;
    }

    public List<SimulatedResponseCurrentCommissionOrderSerialItem> getmSimulatedCurrentCommissionOrderSerialList() {
        return mSimulatedCurrentCommissionOrderSerialList;
    }


    //状态为1的委托移到列表前面
    public void savemSimulatedCurrentCommissionOrderSerialData(SimulatedResponseCurrentCommissionOrderSerialBody body) {
        // Follows the Spdb version, except that only status "1" rows move to the front. For
        // example, statuses [2, 1, 3, 1] become [1, 1, 2, 3].
        if (mSimulatedCurrentCommissionOrderSerialBody == null) {
            mSimulatedCurrentCommissionOrderSerialBody = new SimulatedResponseCurrentCommissionOrderSerialBody();
        }
        if (body != null) {
            if (body.getPage() != null) {
                mSimulatedCurrentCommissionOrderSerialBody.setPage(body.getPage());
            }
            if (!mSimulatedCurrentCommissionOrderSerialList.isEmpty()) {
                mSimulatedCurrentCommissionOrderSerialList.clear();
            }

            if (body.getList() != null) {
                mSimulatedCurrentCommissionOrderSerialList.addAll(body.getList());
                mSimulatedCurrentCommissionOrderSerialBody.setList(body.getList());
            }
        }
        if (!mSimulatedCurrentCommissionOrderSerialList.isEmpty()) {
            List<SimulatedResponseCurrentCommissionOrderSerialItem> temps = new ArrayList<SimulatedResponseCurrentCommissionOrderSerialItem>();
            for (int i = 0; i < mSimulatedCurrentCommissionOrderSerialList.size(); i++) {
                SimulatedResponseCurrentCommissionOrderSerialItem item = mSimulatedCurrentCommissionOrderSerialList.get(i);
                if ("1".equals(item.getStatus())) {
                    temps.add(item);
                    mSimulatedCurrentCommissionOrderSerialList.remove(i);
                    // Decrementing i after the removal keeps the element that shifted into index i
                    // from being skipped.
                    i--;
                }
            }
            if (!temps.isEmpty()) {
                mSimulatedCurrentCommissionOrderSerialList.addAll(0, temps);
            }
        }
    }

    /**
     * Appends without reordering. It dereferences the holder made by the save directly, so a save
     * must come first.
     */
    public void loadMoremSimulatedCurrentCommissionOrderSerialBody(SimulatedResponseCurrentCommissionOrderSerialBody mCurrentCommissionOrderSerialBody) {
        if (mCurrentCommissionOrderSerialBody != null) {
            if (mCurrentCommissionOrderSerialBody.getPage() != null) {
                this.mSimulatedCurrentCommissionOrderSerialBody.setPage(mCurrentCommissionOrderSerialBody.getPage());
            }
            if (mCurrentCommissionOrderSerialBody.getList() != null) {
                mSimulatedCurrentCommissionOrderSerialList.addAll(mCurrentCommissionOrderSerialBody.getList());
                this.mSimulatedCurrentCommissionOrderSerialBody.setList(mSimulatedCurrentCommissionOrderSerialList);
            }
        }
    }


    /**
     * 根据eType、开平标志和买卖方向得出操作名称，无法识别时返回空串
     */
    public String getSimulatedTradeType(String eType, String offsetFlag, String buySell) {
        // For eType "1": offset 0 gives open long for buySell 0 and open short for 1; offset 1
        // gives close long for buySell 0 and close short for 1. Those close labels are the
        // opposite pairing of getSpdbTradeType. Unmatched input returns the empty string.
        if ("1".equals(eType)) {
            if ("0".equals(offsetFlag)) {
                if ("0".equals(buySell)) {
                    return "开多仓";
                } else if ("1".equals(buySell)) {
                    return "开空仓";
                }
            } else if ("1".equals(offsetFlag)) {
                if ("0".equals(buySell)) {
                    return "平多仓";
                } else if ("1".equals(buySell)) {
                    return "平空仓";
                }
            }
        }
        return "";
    }


    //当期成交
    private List<SimulatedResponseCurrentFinishOrderSerialItem> mSimulatedCurrentFinishOrderSerialList = new ArrayList<SimulatedResponseCurrentFinishOrderSerialItem>();

    private SimulatedResponseCurrentFinishOrderSerialBody mSimulatedCurrentFinishOrderSerialBody;

    /**
     * Simulated fills keyed by commission number. Each save adds or overwrites entries without
     * clearing the map, so earlier keys remain.
     */
    private Map<String, SimulatedResponseCurrentFinishOrderSerialItem> mSimulatedTurnoverMap = new HashMap<String, SimulatedResponseCurrentFinishOrderSerialItem>();

    public List<SimulatedResponseCurrentFinishOrderSerialItem> getmSimulatedCurrentFinishOrderSerialList() {
        return mSimulatedCurrentFinishOrderSerialList;
    }

    public SimulatedResponseCurrentFinishOrderSerialBody getmSimulatedCurrentFinishOrderSerialBody() {
        return mSimulatedCurrentFinishOrderSerialBody;
    }

    public Map<String, SimulatedResponseCurrentFinishOrderSerialItem> getmSimulatedTurnoverMap() {
        return mSimulatedTurnoverMap;
    }

    /**
     * Replaces the page when present and refills the list in place. Each row is then indexed by
     * commission number, with later duplicates winning.
     */
    public void saveSimulatedCurrentFinishOrderSerial(SimulatedResponseCurrentFinishOrderSerialBody simulatedResponseCurrentFinishOrderSerialBody) {

        if (mSimulatedCurrentFinishOrderSerialBody == null) {
            mSimulatedCurrentFinishOrderSerialBody = new SimulatedResponseCurrentFinishOrderSerialBody();
        }
        if (simulatedResponseCurrentFinishOrderSerialBody != null) {
            if (simulatedResponseCurrentFinishOrderSerialBody.getPage() != null) {
                mSimulatedCurrentFinishOrderSerialBody.setPage(simulatedResponseCurrentFinishOrderSerialBody.getPage());
            }
            if (!mSimulatedCurrentFinishOrderSerialList.isEmpty()) {
                mSimulatedCurrentFinishOrderSerialList.clear();
            }
            if (simulatedResponseCurrentFinishOrderSerialBody.getList() != null) {
                mSimulatedCurrentFinishOrderSerialList.addAll(simulatedResponseCurrentFinishOrderSerialBody.getList());
                mSimulatedCurrentFinishOrderSerialBody.setList(mSimulatedCurrentFinishOrderSerialList);
            }

            if (!mSimulatedCurrentFinishOrderSerialList.isEmpty()) {
                for (int i = 0; i < mSimulatedCurrentFinishOrderSerialList.size(); i++) {
                    SimulatedResponseCurrentFinishOrderSerialItem item = mSimulatedCurrentFinishOrderSerialList.get(i);
                    mSimulatedTurnoverMap.put(item.getCommissionNo(), item);
                }
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMoreSimulatedCurrentFinishOrderSerial(SimulatedResponseCurrentFinishOrderSerialBody
                                                                  simulatedResponseCurrentFinishOrderSerialBody) {
        // Appends and indexes only the newly received rows. It requires the holder created by
        // saveSimulatedCurrentFinishOrderSerial.
        if (simulatedResponseCurrentFinishOrderSerialBody != null) {
            if (simulatedResponseCurrentFinishOrderSerialBody.getPage() != null) {
                mSimulatedCurrentFinishOrderSerialBody.setPage(simulatedResponseCurrentFinishOrderSerialBody.getPage());
            }
            if (simulatedResponseCurrentFinishOrderSerialBody.getList() != null) {
                mSimulatedCurrentFinishOrderSerialList.addAll(simulatedResponseCurrentFinishOrderSerialBody.getList());
                mSimulatedCurrentFinishOrderSerialBody.setList(mSimulatedCurrentFinishOrderSerialList);
                if (!simulatedResponseCurrentFinishOrderSerialBody.getList().isEmpty()) {
                    for (int i = 0; i < simulatedResponseCurrentFinishOrderSerialBody.getList().size(); i++) {
                        SimulatedResponseCurrentFinishOrderSerialItem item = simulatedResponseCurrentFinishOrderSerialBody.getList().get(i);
                        mSimulatedTurnoverMap.put(item.getCommissionNo(), item);
                    }
                }
            }
        }
    }

    // 历史委托流水
    private SimulatedResponsePage mSimulatedHistoryCommissionOrderSerialPage;

    public SimulatedResponsePage getmSimulatedHistoryCommissionOrderSerialPage() {
        return mSimulatedHistoryCommissionOrderSerialPage;
    }


    private List<SimulatedResponseHistoryCommissionOrderSerialItem> mSimulatedHistoryCommissionOrderSerialList = new ArrayList<SimulatedResponseHistoryCommissionOrderSerialItem>();

    public List<SimulatedResponseHistoryCommissionOrderSerialItem> getmSimulatedHistoryCommissionOrderSerialList() {
        return mSimulatedHistoryCommissionOrderSerialList;
    }

    /**
     * Applies the same replace-or-append and null-body rules as the Spdb history saves: a null
     * page keeps the old page, and a first-page call always clears the list.
     */
    public void saveSimulatedHistoryCommissionOrderSerialData(SimulatedResponseHistoryCommissionOrderSerialBody simulatedHistoryComissionBody, boolean isLoadMore) {
        if (simulatedHistoryComissionBody != null) {
            if (simulatedHistoryComissionBody.getPage() != null) {
                mSimulatedHistoryCommissionOrderSerialPage = simulatedHistoryComissionBody.getPage();
            }
            if (!isLoadMore) {
                mSimulatedHistoryCommissionOrderSerialList.clear();
            }

            if (simulatedHistoryComissionBody.getList() != null) {
                mSimulatedHistoryCommissionOrderSerialList.addAll(simulatedHistoryComissionBody.getList());
            }
        } else {
            if (!isLoadMore) {
                mSimulatedHistoryCommissionOrderSerialPage = null;
                mSimulatedHistoryCommissionOrderSerialList.clear();
            }
        }
    }

    // 历史成交流水
    private SimulatedResponsePage mSimulatedHistoryFinishOrderSerialPage;

    public SimulatedResponsePage getmSimulatedHistoryFinishOrderSerialPage() {
        return mSimulatedHistoryFinishOrderSerialPage;
    }

    private List<SimulatedResponseHistoryFinishOrderSerialItem> mSimulatedHistoryFinishOrderSerialList = new ArrayList<SimulatedResponseHistoryFinishOrderSerialItem>();

    public List<SimulatedResponseHistoryFinishOrderSerialItem> getmSimulatedHistoryFinishOrderSerialList() {
        return mSimulatedHistoryFinishOrderSerialList;
    }

    /**
     * Applies the same rules as saveSimulatedHistoryCommissionOrderSerialData, to history fills.
     */
    public void saveSimulatedHistoryFinishOrderSerialData(SimulatedResponseHistoryFinishOrderSerialBody simulatedHistoryFinisheBody, boolean isLoadMore) {
        if (simulatedHistoryFinisheBody != null) {
            if (simulatedHistoryFinisheBody.getPage() != null) {
                mSimulatedHistoryFinishOrderSerialPage = simulatedHistoryFinisheBody.getPage();
            }
            if (!isLoadMore) {
                mSimulatedHistoryFinishOrderSerialList.clear();
            }

            if (simulatedHistoryFinisheBody.getList() != null) {
                mSimulatedHistoryFinishOrderSerialList.addAll(simulatedHistoryFinisheBody.getList());
            }
        } else {
            if (!isLoadMore) {
                mSimulatedHistoryFinishOrderSerialPage = null;
                mSimulatedHistoryFinishOrderSerialList.clear();
            }
        }
    }

    // 保存止损数据
    private List<SimulatedResponseStopDetail> mSimulatedStopList = new ArrayList<SimulatedResponseStopDetail>();

    //买平、卖平止损数据Map
    private Map<String, SimulatedResponseStopDetail> mSimulatedBuyStopMap = new HashMap<String, SimulatedResponseStopDetail>();
    /**
     * Together with the buy map above, holds stop details by contract code, for direction 1 and
     * direction 2 respectively.
     */
    private Map<String, SimulatedResponseStopDetail> mSimulatedSellStopMap = new HashMap<String, SimulatedResponseStopDetail>();

    public List<SimulatedResponseStopDetail> getmSimulatedStopList() {
        return mSimulatedStopList;
    }

    public Map<String, SimulatedResponseStopDetail> getmSimulatedBuyStopMap() {
        return mSimulatedBuyStopMap;
    }

    public Map<String, SimulatedResponseStopDetail> getmSimulatedSellStopMap() {
        return mSimulatedSellStopMap;
    }

    /**
     * Rebuilds the stop list and both maps from scratch on each call. A null or empty input leaves
     * all three empty.
     */
    public void savemSimulatedStopList(List<SimulatedResponseStopDetail> simulatedStopList) {
        if (!mSimulatedBuyStopMap.isEmpty()) {
            mSimulatedBuyStopMap.clear();
        }
        if (!mSimulatedSellStopMap.isEmpty()) {
            mSimulatedSellStopMap.clear();
        }
        if (!mSimulatedStopList.isEmpty()) {
            mSimulatedStopList.clear();
        }

        if (simulatedStopList != null && !simulatedStopList.isEmpty()) {
            mSimulatedStopList.addAll(simulatedStopList);
        }

        if (!mSimulatedStopList.isEmpty()) {
            for (int i = 0; i < mSimulatedStopList.size(); i++) {
                SimulatedResponseStopDetail detail = mSimulatedStopList.get(i);
                // Direction 1 goes to the buy map and direction 2 to the sell map, keyed by
                // contract code, with a later detail replacing an earlier one for the same code.
                // Any other direction stays only in the list.
                if (1 == detail.getDirection()) {
                    mSimulatedBuyStopMap.put(detail.getContractCode(), detail);
                }
                if (2 == detail.getDirection()) {
                    mSimulatedSellStopMap.put(detail.getContractCode(), detail);
                }
            }
        }

    }


    //模拟交易品种对应的行情code
    private String[] simulatedQuotationCodes;

    public String[] getSimulatedQuotationCodes() {
        // Null before any product save, and also when no product code matched a market model.
        return simulatedQuotationCodes;
    }

    /**
     * Derives quotation codes from product codes through MarketDataManager's code map. The array
     * is reset to null first, so it stays null when nothing matches.
     */
    public void setSimulatedQuotationCodes(List<SimulatedResponseProductItem> simulatedProductItems) {
        if (simulatedQuotationCodes != null) {
            simulatedQuotationCodes = null;
        }
        List<String> codes = new ArrayList<String>();
        // Calls getCodeList() when the market code list model is empty. The lookup below runs
        // right after, against whatever the code map holds at that moment.
        if (MarketDataManager.get().getmAllCodeListModel().isEmpty()) {
            MarketDataManager.get().getCodeList();
        }
        // Products whose code has no model are skipped, so the array keeps product order minus
        // misses. For example, three products where only the first and third are known give a
        // two-element array.
        for (int i = 0; i < simulatedProductItems.size(); i++) {
            ForeExchgeModel model = MarketDataManager.get().getmCodeMap().get(simulatedProductItems.get(i).getCode());
            if (model != null) {
                codes.add(model.getCode());
            }
        }
        if (!codes.isEmpty()) {
            // toArray fills the pre-sized array in list order.
            simulatedQuotationCodes = new String[codes.size()];
            codes.toArray(simulatedQuotationCodes);
        }
    }

    /**
     * Latest real-time quote per contract code, with any prefix up to the first "@" removed from
     * the key. Entries are overwritten but never removed, and clearSimulatedData() does not empty
     * this map.
     */
    private Map<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> mSimulatedQuotationMap = new HashMap<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();

    public Map<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> getmSimulatedQuotationMap() {
        return mSimulatedQuotationMap;
    }

    public void saveSimulatedQuotationData(RealTimeQuoteData.RealTimeQuoteDataResponse response) {
        if (response != null) {
            List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> realDataList = response.getRealDatasList();
            // A null response or an empty quote list changes nothing, and null entries inside the
            // list are skipped.
            if (realDataList != null && !realDataList.isEmpty()) {
                for (int i = 0; i < realDataList.size(); i++) {
                    RealTimeQuoteData.RealTimeQuoteDataResponse.RealData data = realDataList.get(i);
                    if (data != null) {
                        //合约代码含"@"时，去除"@"及其前面的前缀
                        if (data.getContractCode().contains("@")) {
                            // Keeps the text after the first "@": a contract code "X@Au(T+D)" is
                            // stored under "Au(T+D)", and "a@b@c" under "b@c".
                            mSimulatedQuotationMap.put(data.getContractCode().substring(data.getContractCode().indexOf("@") + 1), data);
                        } else {
                            mSimulatedQuotationMap.put(data.getContractCode(), data);
                        }
                    }
                }
            }
        }
    }


    // 排行榜数据
    //个人主页，排行榜列表
    private List<SimulatedResponseProfitRankListUserInfo> mSimulatedResponseHomeProfitRankListBody = new ArrayList<SimulatedResponseProfitRankListUserInfo>();

    public List<SimulatedResponseProfitRankListUserInfo> getmSimulatedResponseHomeProfitRankListBody() {
        return mSimulatedResponseHomeProfitRankListBody;
    }

    //排行榜，完整数据；
    private SimulatedResponseProfitRankListBody mSimulatedResponseProfitRankListBody;

    public SimulatedResponseProfitRankListBody getmSimulatedResponseProfitRankListBody() {
        return mSimulatedResponseProfitRankListBody;
    }

    //排行榜数据
    public void saveSimulatedProfitRankList(SimulatedResponseProfitRankListBody rankListBody) {
        // A null body is ignored. Otherwise the holder, created once, takes the body's three parts
        // by reference, so the holder object callers hold stays the same.
        if (rankListBody != null) {
            if (mSimulatedResponseProfitRankListBody == null) {
                mSimulatedResponseProfitRankListBody = new SimulatedResponseProfitRankListBody();
            }
            mSimulatedResponseProfitRankListBody.setEaInfo(rankListBody.getEaInfo());
            mSimulatedResponseProfitRankListBody.setList(rankListBody.getList());
            mSimulatedResponseProfitRankListBody.setUserInfo(rankListBody.getUserInfo());
        }
    }

    //个人主页，排行榜数据
    public void saveSimulatedHomeProfitRankList(List<SimulatedResponseProfitRankListUserInfo> userInfoList) {
        // Replaces the home-page rank list in place; a null input leaves it empty.
        if (!mSimulatedResponseHomeProfitRankListBody.isEmpty()) {
            mSimulatedResponseHomeProfitRankListBody.clear();
        }
        if (userInfoList != null) {
            mSimulatedResponseHomeProfitRankListBody.addAll(userInfoList);
        }
    }


    // 积分相关
    private TradeResponseIntegralBody mIntegralBody;

    public TradeResponseIntegralBody getmIntegralBody() {
        return mIntegralBody;
    }

    public void setmIntegralBody(TradeResponseIntegralBody mIntegralBody) {
        this.mIntegralBody = mIntegralBody;
    }

    //清空交易数据
    public void clear() {
        // Resets the Trans and Spdb state: single bodies and pages become null, and the listed
        // lists and maps are emptied in place. Fields not handled below, such as the bank code and
        // variety code holders and the turnover maps, keep their values. Simulated state is left
        // to clearSimulatedData().
        if (instantce != null) {
            if (mTransUserInfo != null) {
                mTransUserInfo = null;
            }
            if (mUserRateBody != null) {
                mUserRateBody = null;
            }
            if (mCurrentMoneyInfo != null) {
                mCurrentMoneyInfo = null;
            }
            if (mProductCode != null) {
                mProductCode = null;
            }
            if (mCurrentProduct != null) {
                mCurrentProduct = null;
            }
            if (mCurrentQuotationGetBody != null) {
                mCurrentQuotationGetBody = null;
            }
            if (mQuotationListBody != null) {
                mQuotationListBody = null;
            }
            if (mCurrentCommissionOrderSerialBody != null) {
                mCurrentCommissionOrderSerialBody = null;
            }
            if (mCurrentFinishOrderSerialBody != null) {
                mCurrentFinishOrderSerialBody = null;
            }

            if (historyCommissionPage != null) {
                historyCommissionPage = null;
            }
            if (historyFinishPage != null) {
                historyFinishPage = null;
            }


            if (outInMoneySerialPage != null) {
                outInMoneySerialPage = null;
            }

            if (spdbBalanceBody != null) {
                spdbBalanceBody = null;
            }


            if (spdbFundUserInfo != null) {
                spdbFundUserInfo = null;
            }

            if (mCurrentSPDBProduct != null) {
                mCurrentSPDBProduct = null;
            }

            if (mSpdbCurrentCommisionOrderSerialBody != null) {
                mSpdbCurrentCommisionOrderSerialBody = null;
            }

            if (mSpdbCurrentFinishOrderSerialBody != null) {
                mSpdbCurrentFinishOrderSerialBody = null;
            }

            if (mSpdbHistoryCommissionOrderSerialPage != null) {
                mSpdbHistoryCommissionOrderSerialPage = null;
            }

            if (mSpdbHistoryFinishOrderSerialPage != null) {
                mSpdbHistoryFinishOrderSerialPage = null;
            }

            if (mSpdbOutInMoneySerialPage != null) {
                mSpdbOutInMoneySerialPage = null;
            }


            // Collections are cleared rather than reassigned, because the getters have handed out
            // these same objects.
            mProductMaps.clear();
            mQuotationMap.clear();
            currentCommissionOrderList.clear();
            currentFinishOrderList.clear();
            mPositionList.clear();
            historyCommissionList.clear();
            historyFinishList.clear();
            outInMoneySerialList.clear();
            spdbProductList.clear();
            spdbProductMap.clear();

            mSpdbCurrentCommisionOrderSerialList.clear();
            mSpdbCurrentFinishOrderSerialList.clear();
            mSpdbPositionList.clear();

            mSpdbHistoryCommissionOrderSerialList.clear();
            mSpdbHistoryFinishOrderSerialList.clear();
            mSpdbOutInMoneySerialList.clear();
        }
    }

    //清除模拟交易相关实体数据
    public void clearSimulatedData() {
        // Empties the simulated selectors, markets, accounts, products, positions, commission
        // records and fill records, and nulls their holders. Stop data, the quotation map, the
        // turnover map and the rank lists are not touched here.
        simulatedSelectorItems.clear();
        mSimulatedResponseMarketItems.clear();
        mSimulatedResponseMarketMaps.clear();
        if (mCurrentSimulatedResponseMarket != null) {
            mCurrentSimulatedResponseMarket = null;
        }
        mSimulatedAccountMaps.clear();
        simulatedProductList.clear();
        simulatedProductMap.clear();
        if (mCurrentSimulatedProduct != null) {
            mCurrentSimulatedProduct = null;
        }
        mSimulatedPositionList.clear();
        if (mSimulatedCurrentCommissionOrderSerialBody != null) {
            mSimulatedCurrentCommissionOrderSerialBody = null;
        }
        mSimulatedCurrentCommissionOrderSerialList.clear();
        if (mSimulatedCurrentFinishOrderSerialBody != null) {
            mSimulatedCurrentFinishOrderSerialBody = null;
        }
        mSimulatedCurrentFinishOrderSerialList.clear();

        if (mSimulatedHistoryCommissionOrderSerialPage != null) {
            mSimulatedHistoryCommissionOrderSerialPage = null;
        }
        mSimulatedHistoryCommissionOrderSerialList.clear();

        if (mSimulatedHistoryFinishOrderSerialPage != null) {
            mSimulatedHistoryFinishOrderSerialPage = null;
        }
        mSimulatedHistoryFinishOrderSerialList.clear();
    }

}
