// Stand-in for an ad SDK (com.asd.gb.a): the ad formats the app asks for.
package com.asd.gb.a;

public enum McType {
	FULL_SCREEN, MESSAGE_BIG_IMG
}
