/*
 * Holds three RSI values, a Line for each, and an int color for chart drawing. The values and
 * lines are per instance and set through the setters. maxRSI and minRSI are static, so every
 * RsiBean shares one range.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.common.view.graphics.Line;

public class RsiBean {
    /**
     * Static fields shared by all instances: assigning them for one chart changes what every other
     * reader sees. Both start at 0f.
     */
    public static float maxRSI;
    public static float minRSI;
    private Line rsiOneLine;
    private Line rsiTwoLine;
    private Line rsiThreeLine;
    /**
     * Primitive floats default to 0f, so an unset value cannot be told apart from a real RSI of
     * zero.
     */
    private float rsiOne;
    private float rsiTwo;
    private float rsiThree;

    public Line getRsiOneLine() {
        return rsiOneLine;
    }

    public void setRsiOneLine(Line rsiOneLine) {
        this.rsiOneLine = rsiOneLine;
    }

    public Line getRsiTwoLine() {
        return rsiTwoLine;
    }

    public void setRsiTwoLine(Line rsiTwoLine) {
        this.rsiTwoLine = rsiTwoLine;
    }

    public Line getRsiThreeLine() {
        return rsiThreeLine;
    }

    public void setRsiThreeLine(Line rsiThreeLine) {
        this.rsiThreeLine = rsiThreeLine;
    }

    public float getRsiOne() {
        return rsiOne;
    }

    public void setRsiOne(float rsiOne) {
        this.rsiOne = rsiOne;
    }

    public float getRsiTwo() {
        return rsiTwo;
    }

    public void setRsiTwo(float rsiTwo) {
        this.rsiTwo = rsiTwo;
    }

    public float getRsiThree() {
        return rsiThree;
    }

    public void setRsiThree(float rsiThree) {
        this.rsiThree = rsiThree;
    }

    /**
     * An ordinary instance field, despite being declared after the accessors; it is 0 until
     * setColor is called.
     */
    private int color;


    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The output begins with RSIModel and leaves out the static maxRSI and minRSI.
     */
    @Override
    public String toString() {
        return "RSIModel [rsiOneLine=" + rsiOneLine + ", rsiTwoLine="
                + rsiTwoLine + ", rsiThreeLine=" + rsiThreeLine + ", rsiOne="
                + rsiOne + ", rsiTwo=" + rsiTwo + ", rsiThree=" + rsiThree
                + ", color=" + color + "]";
    }


}
