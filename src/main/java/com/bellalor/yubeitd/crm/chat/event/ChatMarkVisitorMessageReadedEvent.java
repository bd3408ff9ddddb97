/*
 * Carries no data; only its type tells it apart from other events.
 */
package com.bellalor.yubeitd.crm.chat.event;

public class ChatMarkVisitorMessageReadedEvent {
}
