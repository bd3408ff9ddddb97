/*
 * Keeps one EA asset chart object and one EA order list in a lazily created shared instance, so
 * whatever one caller stores through get() is what every other caller reads.
 */
package com.bellalor.yubeitd.ea.data;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseEaAssetChartData;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseEaOrderListItem;

import java.util.ArrayList;
import java.util.List;

public class EaDataManagement {
    private static EaDataManagement instance;
    private EaDataManagement(){}

    public static EaDataManagement get(){
        if (instance == null)
        {
            synchronized (EaDataManagement.class)
            {
                if (null == instance)
                {
                    instance = new EaDataManagement();
                }
            }
        }
        return instance;
    }

    private SimulatedResponseEaAssetChartData mEaAssetChartData;

    private List<SimulatedResponseEaOrderListItem> mEaOrderList = new ArrayList<>();

    public SimulatedResponseEaAssetChartData getmEaAssetChartData() {
        return mEaAssetChartData;
    }

    public void setmEaAssetChartData(SimulatedResponseEaAssetChartData mEaAssetChartData) {
        if (this.mEaAssetChartData !=null){
            this.mEaAssetChartData = null;
        }
        // Clearing first has no further effect: the new value, null included, simply replaces the
        // old one.
        this.mEaAssetChartData = mEaAssetChartData;
    }

    public List<SimulatedResponseEaOrderListItem> getmEaOrderList() {
        return mEaOrderList;
    }

    public void saveMEaOrderList(List<SimulatedResponseEaOrderListItem> list) {
        if (!mEaOrderList.isEmpty()){
            mEaOrderList.clear();
        }
        // The same list object is refilled in place, so a list returned earlier by getmEaOrderList
        // sees this save; null or empty input leaves it empty.
        if (list == null || list.isEmpty()){
            return;
        }
        mEaOrderList.addAll(list);
    }
}
