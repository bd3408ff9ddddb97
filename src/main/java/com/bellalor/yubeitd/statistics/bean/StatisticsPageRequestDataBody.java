/*
 * Adds a list of page visits to the inherited app and user info; an empty list and a null list are
 * different states.
 */
package com.bellalor.yubeitd.statistics.bean;

import java.util.List;

/**
 * Description 页面轨迹集合统计
 */
public class StatisticsPageRequestDataBody extends StatisticsRequestDataBody {

    private List<StatisticsPageModel> list;

    public List<StatisticsPageModel> getList() {
        return list;
    }

    public void setList(List<StatisticsPageModel> list) {
        this.list = list;
    }
}
