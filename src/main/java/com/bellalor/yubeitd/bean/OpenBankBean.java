package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One bank of the open-account bank list (filled by Gson). */
public class OpenBankBean implements Serializable {
	private static final long serialVersionUID = -4478660494749800538L;
}
