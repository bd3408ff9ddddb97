package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseTradeStatusBody {

    /***
     * 0 夜市 休盘
     * 1 收盘集合竞价
     * 2 人工平仓
     * 3 开盘集合竞价
     * 4 交易
     * 5 休市
     * 6 停牌
     * 7 还盘
     *  */
    private TradeStateData data;

    /**
     * Returns null until setData runs, so check it before reading the state.
     */
    public TradeStateData getData() {
        return data;
    }

    public void setData(TradeStateData data) {
        this.data = data;
    }
}
