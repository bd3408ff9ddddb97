/*
 * Carries a list of OpenPlatformBean entries together with a service phone number, as a plain
 * holder read and written only through its getters and setters.
 */
package com.bellalor.yubeitd.bean;

import java.util.List;

/**
 * 平台信息Bean
 */
public class PlatformInfoBean {

    /**
     * Stays null until setResult_list is called, so code iterating it must handle null.
     */
    private List<OpenPlatformBean> result_list;
    private String service_phone_num;

    public void setResult_list(List<OpenPlatformBean> result_list) {
        this.result_list = result_list;
    }

    public List<OpenPlatformBean> getResult_list() {
        return result_list;
    }

    public void setService_phone_num(String service_phone_num) {
        this.service_phone_num = service_phone_num;
    }

    public String getService_phone_num() {
        return service_phone_num;
    }


}
