/*
 * Declares an activity that inherits all its behavior from Umeng's WBShareCallBackActivity.
 */
package com.bellalor.yubeitd;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
