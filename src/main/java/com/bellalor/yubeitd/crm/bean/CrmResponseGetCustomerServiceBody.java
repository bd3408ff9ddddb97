/*
 * Inner body of the customer-service response; Gson maps its "userData" JSON object onto userData,
 * leaving it null when absent.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseGetCustomerServiceBody {

    private CrmCustomerServiceUserData userData;

    public CrmCustomerServiceUserData getUserData() {
        return userData;
    }

    public void setUserData(CrmCustomerServiceUserData userData) {
        this.userData = userData;
    }

}
