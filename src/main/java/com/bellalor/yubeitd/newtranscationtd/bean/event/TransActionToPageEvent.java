/*
 * Carries a page position, set at construction, in a public mutable field.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

public class TransActionToPageEvent {
    public int pagePosition;

    public TransActionToPageEvent(int pagePosition) {
        this.pagePosition = pagePosition;
    }
}
