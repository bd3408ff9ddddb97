package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** data of the share-content API (filled by Gson). */
public class ShareContentBean implements Serializable {
	private static final long serialVersionUID = -309440573233934685L;
}
