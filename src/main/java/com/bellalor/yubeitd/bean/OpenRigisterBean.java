package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** register_msg of the open-account history. */
public class OpenRigisterBean implements Serializable {
	private static final long serialVersionUID = 773687209217472831L;
}
