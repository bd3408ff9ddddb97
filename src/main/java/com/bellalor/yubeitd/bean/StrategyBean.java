/*
 * Holds one page of strategy results: a PageInfoBean with paging details and the list of
 * StrategyModel entries for that page. It is Serializable and built either with both parts at once
 * or through setters after the no-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 策略列表
 */
public class StrategyBean implements Serializable {
    private static final long serialVersionUID = -7657135571581939614L;

    private PageInfoBean page_info;//页码信息
    private List<StrategyModel> result_list; //数据信息

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<StrategyModel> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<StrategyModel> result_list) {
        this.result_list = result_list;
    }

    /**
     * Stores both references as given; the list is not copied, so later changes to the caller's
     * list show up here.
     */
    public StrategyBean(PageInfoBean page_info,
                        List<StrategyModel> result_list) {
        super();
        this.page_info = page_info;
        this.result_list = result_list;
    }

    /**
     * Both fields stay null until set, so callers must check result_list before iterating it.
     */
    public StrategyBean() {
        super();
    }

    /**
     * result_list prints through List.toString, which prints each StrategyModel through its own
     * toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "StrategyBean [page_info=" + page_info + ", result_list="
                + result_list + "]";
    }


}
