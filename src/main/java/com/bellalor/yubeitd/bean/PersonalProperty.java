package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** data of download_custom_property: property_value holds the favourite codes, comma separated. */
public class PersonalProperty implements Serializable {
	private static final long serialVersionUID = -1012261929069792990L;
	private String property_value;

	public String getProperty_value() {
		return property_value;
	}
}
