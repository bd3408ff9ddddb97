/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

public class ExitAccountEvent {
}
