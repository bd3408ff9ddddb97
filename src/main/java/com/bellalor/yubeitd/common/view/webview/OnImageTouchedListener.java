/*
 * Callback contract with a single void, argument-free method, onImageTouched, which implementers
 * fill in.
 */
package com.bellalor.yubeitd.common.view.webview;

public interface OnImageTouchedListener {
    void onImageTouched();
}
