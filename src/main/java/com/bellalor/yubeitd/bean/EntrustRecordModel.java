package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Entrust record reply: R0..R4 as sent; beans holds the records of R4 when R1 is true. */
public class EntrustRecordModel implements Serializable {
	private static final long serialVersionUID = -3526149429262175656L;
	private String R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;
	private List<EntrustRecordBean> beans = new ArrayList<EntrustRecordBean>();

	public List<EntrustRecordBean> getBeans() {
		return beans;
	}

	public boolean isR1() {
		return R1;
	}

	public void setR0(String R0) {
		this.R0 = R0;
	}

	public void setR1(boolean R1) {
		this.R1 = R1;
	}

	public void setR2(String R2) {
		this.R2 = R2;
	}

	public void setR3(String R3) {
		this.R3 = R3;
	}

	public void setR4(String R4) {
		this.R4 = R4;
	}
}
