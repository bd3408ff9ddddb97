/*
 * Single-method callback interface that a caller invokes to trigger a retry action.
 */
package com.bellalor.yubeitd.newtranscationtd.page.util;

/**
 * 点击重试按钮监听器
 */
public interface OnRetryClickListener {
    void OnRetryClick();
}
