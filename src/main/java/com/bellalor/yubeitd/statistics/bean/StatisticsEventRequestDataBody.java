/*
 * Adds a list of event entries to the app and user info inherited from StatisticsRequestDataBody;
 * the list is null until set.
 */
package com.bellalor.yubeitd.statistics.bean;

import java.util.List;

/**
 * Description 事件轨迹集合统计
 */
public class StatisticsEventRequestDataBody extends StatisticsRequestDataBody {
    private List<StatisticsEventModel> list;

    public List<StatisticsEventModel> getList() {
        return list;
    }

    public void setList(List<StatisticsEventModel> list) {
        this.list = list;
    }
}
