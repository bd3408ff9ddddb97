package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Content of a chat history message. */
public class ChatContent implements Serializable {
	private static final long serialVersionUID = -2949629799872838822L;
}
