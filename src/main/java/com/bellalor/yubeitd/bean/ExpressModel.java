package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One flash-news item of ExpressBean result_list (filled by Gson). */
public class ExpressModel implements Serializable {
	private static final long serialVersionUID = 2033659676861914222L;
}
