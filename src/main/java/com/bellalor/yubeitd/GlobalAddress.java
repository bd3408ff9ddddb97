package com.bellalor.yubeitd;

/**
 * Where the market code table is published: a small JSON version file ({"versoncode": ...}) and
 * the XML code list it versions.
 */
public class GlobalAddress {

	public static final String VERSON_URL = "http://static.brokerapp.example/nativecodecontrol/yubei_version.json";

	public static final String CODE_LIST_URL = "http://static.brokerapp.example/nativecodecontrol/YuBei_CodeList_Mobile_Android.xml";

}
