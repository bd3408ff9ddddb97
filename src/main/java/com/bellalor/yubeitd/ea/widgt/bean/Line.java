/*
 * Holds the two end points of a line segment in integer and float form, both as Point or PointF
 * objects and as separate coordinate fields. Each constructor fills only the form it takes: the
 * int forms leave the float fields at 0 and the PointF fields null, and the float forms do the
 * reverse. Only setStartPoint and setStopPoint copy a point into the matching coordinate fields;
 * every other setter changes its own fields alone.
 */
package com.bellalor.yubeitd.ea.widgt.bean;

import android.graphics.Point;
import android.graphics.PointF;

import java.io.Serializable;

public class Line implements Serializable {


    private static final long serialVersionUID = 1L;

    private Point startPoint;
    private Point stopPoint;
    private PointF startPointF;
    private PointF stopPointF;

    private int startX;
    private int startY;
    private int stopX;
    private int stopY;

    private float startXF;
    private float startYF;
    private float stopXF;
    private float stopYF;

    /**
     * Produces a line from (0,0) to (0,0) with Point objects set and PointF objects null.
     */
    public Line() {
        this(0, 0, 0, 0);
    }

    /**
     * Copies the coordinates into the int fields, then keeps the passed Point objects in place of
     * the ones the delegated constructor built, so later changes to those objects show through
     * getStartPoint and getStopPoint but not through getStartX and the other int fields.
     */
    public Line(Point startPoint, Point stopPoint) {
        this(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y);
        this.startPoint = startPoint;
        this.stopPoint = stopPoint;
    }

    /**
     * Works like the Point form, but fills the float fields and keeps the passed PointF objects.
     */
    public Line(PointF startPointF, PointF stopPointF) {
        this(startPointF.x, startPointF.y, stopPointF.x, stopPointF.y);
        this.startPointF = startPointF;
        this.stopPointF = stopPointF;
    }

    /**
     * For example, new Line(1, 2, 3, 4) gives startX 1 and stopY 4 with Point objects (1,2) and
     * (3,4), while getStartXF returns 0 and getStartPointF returns null.
     */
    public Line(int startX, int startY, int stopX, int stopY) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.startPoint = new Point(startX, startY);
        this.stopPoint = new Point(stopX, stopY);
    }

    public Line(float startXF, float startYF, float stopXF, float stopYF) {
        this.startXF = startXF;
        this.startYF = startYF;
        this.stopXF = stopXF;
        this.stopYF = stopYF;
        this.startPointF = new PointF(startXF, startYF);
        this.stopPointF = new PointF(stopXF, stopYF);
    }

    /**
     * Changes only the int coordinates; startPoint and stopPoint keep their earlier values.
     */
    public void set(int startX, int startY, int stopX, int stopY) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
    }

    /**
     * Changes only the float coordinates; the PointF objects keep their earlier values.
     */
    public void set(float startXF, float startYF, float stopXF, float stopYF) {
        this.startXF = startXF;
        this.startYF = startYF;
        this.stopXF = stopXF;
        this.stopYF = stopYF;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    /**
     * A null point is stored, but the int coordinates keep their previous values.
     */
    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
        if (startPoint != null) {
            this.startX = startPoint.x;
            this.startY = startPoint.y;
        }
    }

    public Point getStopPoint() {
        return stopPoint;
    }

    public void setStopPoint(Point stopPoint) {
        this.stopPoint = stopPoint;
        if (stopPoint != null) {
            this.stopX = stopPoint.x;
            this.stopY = stopPoint.y;
        }
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getStopX() {
        return stopX;
    }

    public void setStopX(int stopX) {
        this.stopX = stopX;
    }

    public int getStopY() {
        return stopY;
    }

    public void setStopY(int stopY) {
        this.stopY = stopY;
    }

    public PointF getStartPointF() {
        return startPointF;
    }

    /**
     * Unlike setStartPoint, this does not copy into startXF or startYF.
     */
    public void setStartPointF(PointF startPointF) {
        this.startPointF = startPointF;
    }

    public PointF getStopPointF() {
        return stopPointF;
    }

    public void setStopPointF(PointF stopPointF) {
        this.stopPointF = stopPointF;
    }

    public float getStartXF() {
        return startXF;
    }

    public void setStartXF(float startXF) {
        this.startXF = startXF;
    }

    public float getStartYF() {
        return startYF;
    }

    public void setStartYF(float startYF) {
        this.startYF = startYF;
    }

    public float getStopXF() {
        return stopXF;
    }

    public void setStopXF(float stopXF) {
        this.stopXF = stopXF;
    }

    public float getStopYF() {
        return stopYF;
    }

    public void setStopYF(float stopYF) {
        this.stopYF = stopYF;
    }

    /**
     * True when x equals either end's x and y lies between startY and stopY inclusive, so the
     * range test matches nothing unless startY <= stopY. For a line from (5,0) to (5,10),
     * contains(5,3) is true and contains(4,3) and contains(5,11) are false; for (5,10) to (5,0),
     * contains(5,3) is false.
     */
    public boolean contains(int x, int y) {
        return (startX == x || stopX == x) && (y >= startY && y <= stopY);
    }

    /**
     * Runs the same test on the float fields, using exact float equality on x.
     */
    public boolean contains(float x, float y) {
        return (startXF == x || stopXF == x) && (y >= startYF && y <= stopYF);
    }

    @Override
    public String toString() {
        return "Line [startPoint=" + startPoint + ", stopPoint=" + stopPoint
                + ", startPointF=" + startPointF + ", stopPointF=" + stopPointF
                + ", startX=" + startX + ", startY=" + startY + ", stopX="
                + stopX + ", stopY=" + stopY + ", startXF=" + startXF
                + ", startYF=" + startYF + ", stopXF=" + stopXF + ", stopYF="
                + stopYF + "]";
    }

}
