/*
 * Empty type: an instance carries no data beyond its class.
 */
package com.bellalor.yubeitd.crm.bean.event;

public class CrmUserLogoutEvent {


}
