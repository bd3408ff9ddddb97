package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One action entry of a detail document (action_list). */
public class DocumentActionModel implements Serializable {
	private static final long serialVersionUID = 726354333192362505L;
}
