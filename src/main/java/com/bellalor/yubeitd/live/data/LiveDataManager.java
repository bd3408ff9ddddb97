/*
 * A lazily created singleton that holds the live page's market list, the currently selected
 * market, an array of market codes built from that list, and real-time quotes keyed by contract
 * code. initMarketData appends a map's values, selects the first market and rebuilds the code
 * array. saveQuotationData merges each quote response into the quote map. Because initMarketData
 * appends rather than replaces, clearMarketData must run before loading a fresh map, or markets
 * are duplicated.
 */
package com.bellalor.yubeitd.live.data;

import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述：行情数据管理器
 */
public class LiveDataManager {

    /**
     * volatile lets the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile LiveDataManager manager;
    private List<ForeExchgeModel> marketData = new ArrayList<>();
    private Map<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> marketRealDataMap =
            new HashMap<>();
    private ForeExchgeModel currentMarket;

    private LiveDataManager() {

    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the first check from each creating one.
     */
    public static LiveDataManager get() {
        if (manager == null) {
            synchronized (LiveDataManager.class) {
                if (manager == null) {
                    manager = new LiveDataManager();
                }
            }
        }

        return manager;
    }

    public ForeExchgeModel getCurrentMarket() {
        return currentMarket;
    }

    public void setCurrentMarket(ForeExchgeModel currentMarket) {
        this.currentMarket = currentMarket;
    }

    public List<ForeExchgeModel> getMarketData() {
        return marketData;
    }

    public Map<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> getMarketRealDataMap() {
        return marketRealDataMap;
    }


    /**
     * List order follows the map's entry iteration order, so which market becomes current depends
     * on the map type passed in. A null or empty map changes nothing.
     */
    public void initMarketData(Map<String, ForeExchgeModel> map) {
        if (map != null && !map.isEmpty()) {
            for (Iterator<Map.Entry<String, ForeExchgeModel>> it = map.entrySet().iterator();
                 it.hasNext(); ) {
                Map.Entry<String, ForeExchgeModel> item = it.next();
                marketData.add(item.getValue());
            }

            // The first market becomes current, and the request codes are rebuilt from the whole
            // list, including entries from earlier calls.
            if (!marketData.isEmpty()) {
                setCurrentMarket(marketData.get(0));
                setQuotationRequestCodes();
            }
        }
    }

    private String[] quotationRequestCodes;

    /**
     * Copies each market's code into a fresh array in list order, for example two markets give a
     * two-element array; an empty list leaves the array null.
     */
    private void setQuotationRequestCodes() {
        List<String> codes = new ArrayList<>();
        for (ForeExchgeModel item : marketData) {
            codes.add(item.getCode());
        }
        if (quotationRequestCodes != null) {
            quotationRequestCodes = null;
        }

        if (!codes.isEmpty()) {
            quotationRequestCodes = new String[codes.size()];
            codes.toArray(quotationRequestCodes);
        }
    }

    public String[] getQuotationRequestCodes() {
        return quotationRequestCodes;
    }

    /**
     * A later quote with the same contract code replaces the earlier one, so the map keeps only
     * the latest quote per contract. Null entries inside the list are skipped.
     */
    public void saveQuotationData(RealTimeQuoteData.RealTimeQuoteDataResponse response) {
        if (response != null) {
            List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> realTimeQuoteData =
                    response.getRealDatasList();
            if (realTimeQuoteData != null && !realTimeQuoteData.isEmpty()) {
                for (int index = 0; index < realTimeQuoteData.size(); index++) {
                    RealTimeQuoteData.RealTimeQuoteDataResponse.RealData data = realTimeQuoteData.get(index);
                    if (data != null) {
                        marketRealDataMap.put(data.getContractCode(), data);
                    }
                }
            }
        }
    }

    public void clearMarketData() {
        marketData.clear();
        marketRealDataMap.clear();
        currentMarket = null;
    }
}
