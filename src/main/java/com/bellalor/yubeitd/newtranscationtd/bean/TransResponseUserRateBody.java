/*
 * Keeps two lists of the same rate item type, one for user rates and one for VIP rates.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseUserRateBody {

    private List<TransResponseUserRateItem> userRates;

    /**
     * Separate from userRates, so a caller that wants both must read both lists, and either list
     * may be null.
     */
    private List<TransResponseUserRateItem> vipRates;

    public List<TransResponseUserRateItem> getUserRates() {
        return userRates;
    }

    public void setUserRates(List<TransResponseUserRateItem> userRates) {
        this.userRates = userRates;
    }

    public List<TransResponseUserRateItem> getVipRates() {
        return vipRates;
    }

    public void setVipRates(List<TransResponseUserRateItem> vipRates) {
        this.vipRates = vipRates;
    }
}
