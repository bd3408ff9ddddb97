package com.bellalor.yubeitd.crm.chat.bean;

import com.bellalor.yubeitd.crm.bean.CrmCustomerServiceUserData;

/**
 * 聊天室人员
 * Its fields are those of CrmCustomerServiceUserData; role "1" is the question-and-answer manager (问答管理员).
 */
public class ChatResponseRoomUserListItem extends CrmCustomerServiceUserData {
}
