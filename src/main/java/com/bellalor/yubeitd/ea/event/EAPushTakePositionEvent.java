/*
 * Carries no data; EAFrag subscribes to this type and loads the EA position page when it arrives.
 */
package com.bellalor.yubeitd.ea.event;

public class EAPushTakePositionEvent {
}
