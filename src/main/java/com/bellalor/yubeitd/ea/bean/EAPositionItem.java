package com.bellalor.yubeitd.ea.bean;

/**
 * One entry of the EA position response. No caller reads its fields.
 */
public class EAPositionItem {
}
