package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One strategy of StrategyBean result_list (filled by Gson). */
public class StrategyModel implements Serializable {
	private static final long serialVersionUID = -3116107689137951448L;
}
