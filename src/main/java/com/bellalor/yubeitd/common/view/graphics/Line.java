/*
 * A serializable line segment for chart drawing that keeps two independent coordinate sets: int
 * coordinates with Point objects, and float coordinates with PointF objects. Each constructor
 * fills only one set and leaves the other at zero or null. Painter's paintLine and paintLines read
 * the int getters, while paintLineF and clearLineF read the float getters, so callers must fill
 * the set that their drawing call reads.
 */
package com.bellalor.yubeitd.common.view.graphics;

import android.graphics.Point;
import android.graphics.PointF;

import java.io.Serializable;

/**
 * K线图中基本线对象
 **/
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
     * A zero-length line at the origin in the int set; the PointF fields stay null.
     */
    public Line() {
        this(0, 0, 0, 0);
    }

    /**
     * Delegates to the int constructor, which creates new Points, then replaces them with the
     * caller's objects. Later changes to those Points therefore show through getStartPoint but not
     * through getStartX.
     */
    public Line(Point startPoint, Point stopPoint) {
        this(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y);
        this.startPoint = startPoint;
        this.stopPoint = stopPoint;
    }

    /**
     * Same as the Point constructor, for the float set; the int coordinates stay 0 and the Point
     * fields stay null.
     */
    public Line(PointF startPointF, PointF stopPointF) {
        this(startPointF.x, startPointF.y, stopPointF.x, stopPointF.y);
        this.startPointF = startPointF;
        this.stopPointF = stopPointF;
    }

    public Line(int startX, int startY, int stopX, int stopY) {
        super();
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.startPoint = new Point(this.startX, this.startY);
        this.stopPoint = new Point(this.stopX, this.stopY);
    }

    public Line(float startXF, float startYF, float stopXF, float stopYF) {
        super();
        this.startXF = startXF;
        this.startYF = startYF;
        this.stopXF = stopXF;
        this.stopYF = stopYF;
        this.startPointF = new PointF(this.startXF, this.startYF);
        this.stopPointF = new PointF(this.stopXF, this.stopYF);
    }


    /**
     * Updates only the int coordinates; startPoint and stopPoint keep their old objects and
     * values.
     */
    public void set(int startX, int startY, int stopX, int stopY) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
    }


    /**
     * Updates only the float coordinates; the PointF fields are left as they were.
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
     * Copies the point's x and y into the int coordinates; a null point clears the field but
     * leaves startX and startY unchanged.
     */
    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
        if (null != startPoint) {
            startX = startPoint.x;
            startY = startPoint.y;
        }
    }

    public Point getStopPoint() {
        return stopPoint;
    }

    public void setStopPoint(Point stopPoint) {
        this.stopPoint = stopPoint;
        if (null != stopPoint) {
            stopX = stopPoint.x;
            stopY = stopPoint.y;
        }
    }


    public int getStartX() {
        return startX;
    }

    /**
     * Changes only the int value; startPoint keeps its old x.
     */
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
     * Unlike setStartPoint, this stores the PointF without copying its values into startXF and
     * startYF.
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
     * True only when x exactly equals one end's x and y lies within startY to stopY inclusive. For
     * the line (10,5)-(10,20), the point (10,12) gives true, (10,25) gives false and (11,12) gives
     * false. If startY is greater than stopY, no y passes.
     */
    public boolean contains(int x, int y) {
        if ((x == startX || x == stopX)) {
            if (y < startY || y > stopY) {
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * Same rule applied to the float set, using exact float equality for x.
     */
    public boolean contains(float x, float y) {
        if ((x == startXF || x == stopXF)) {
            if (y < startYF || y > stopYF) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Line [startPoint=" + startPoint + ", stopPoint=" + stopPoint + ", startPointF=" + startPointF
                + ", stopPointF=" + stopPointF + ", startX=" + startX + ", startY=" + startY + ", stopX=" + stopX
                + ", stopY=" + stopY + ", startXF=" + startXF + ", startYF=" + startYF + ", stopXF=" + stopXF
                + ", stopYF=" + stopYF + "]";
    }

}
