/*
 * Static drawing helpers for the chart views. Each takes a Canvas, usually with a caller's Paint,
 * and issues canvas calls for rectangles, Line objects, dashed paths, text, circles and bitmaps.
 * Many helpers change the passed Paint (colour, style, stroke width, path effect or shadow layer)
 * and leave it that way, so a caller that reuses one Paint sees those settings on later draws.
 * clearLineF puts back the colour and transfer mode it changes. paintKLine walks a list of
 * KLineModel candles, drawing wicks and bodies and then the markers through drawUp and drawDown.
 */
package com.bellalor.yubeitd.common.view.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bellalor.yubeitd.common.view.graphics.model.KLineModel;

import java.util.List;

/**
 * 绘制画图的基本规则。例如，画竖线，绘制长方形，绘制圆角（角度），绘制渐变等
 **/
public class Painter {
    private static Bitmap mUpBmp;
    private static Bitmap mDwonBmp;
    /**
     * 绘制长方形的公共类
     *
     * @param rect
     * @param paint
     * @param canvas
     **/
    public static void paintRect(Rect rect, Paint paint, Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    /**
     * 绘制RactF长方形的公共类
     *
     * @param rect
     * @param paint
     * @param canvas
     **/
    public static void paintRectF(RectF rect, Paint paint, Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    /**
     * Rect i is drawn in colors[i], so colors needs at least as many entries as rects. The paint
     * keeps the last colour after the call.
     */
    public static void paintRects(Rect[] rects, Paint paint, Canvas canvas, Integer[] colors) {
        int count = 0;
        for (Rect rect : rects) {
            paint.setColor(colors[count]);
            canvas.drawRect(rect, paint);
            count++;
        }
    }

    /**
     * styles is indexed like colors and must be as long as rects; the paint keeps the last colour
     * and style.
     */
    public static void paintRects(Rect[] rects, Paint paint, Canvas canvas, Integer[] colors,
                                  Paint.Style[] styles) {
        int count = 0;
        for (Rect rect : rects) {
            paint.setColor(colors[count]);
            paint.setStyle(styles[count]);
            canvas.drawRect(rect, paint);
            count++;
        }
    }

    /**
     * 绘制阴影线的公共方法
     *
     * @param p
     * @param path
     **/
    public static void drawShadow(Paint p, Path path, Canvas canvas) {
        canvas.drawPath(path, p);
    }

    /**
     * 绘制基本线条的公共类：单根线条
     *
     * @param cl
     * @param paint
     * @param canvas
     **/
    public static void paintLine(Line cl, Paint paint, Canvas canvas) {
        // Reads the int coordinates only; a Line built from floats has them all at 0 and draws a
        // zero-length segment at the origin.
        canvas.drawLine(cl.getStartX(), cl.getStartY(), cl.getStopX(), cl.getStopY(), paint);
    }

    /**
     * 绘制单根线条
     *
     * @param cl
     * @param paint
     * @param canvas
     **/
    public static void paintLineF(Line cl, Paint paint, Canvas canvas) {
        // Reads the float coordinates only; a Line built from ints has them all at 0.
        canvas.drawLine(cl.getStartXF(), cl.getStartYF(), cl.getStopXF(), cl.getStopYF(), paint);
    }

    /**
     * 清除单根线条
     *
     * @param cl
     * @param paint
     * @param canvas
     **/
    public static void clearLineF(Line cl, Paint paint, Canvas canvas) {
        // Restores the caller's paint colour and transfer mode afterwards.
        int oldColor = paint.getColor();
        Xfermode oldMode = paint.getXfermode();
        paint.setColor(Color.TRANSPARENT);
        // CLEAR mode writes transparent pixels along the stroke, erasing whatever is already under
        // the line on this canvas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawLine(cl.getStartXF(), cl.getStartYF(), cl.getStopXF(), cl.getStopYF(), paint);
        paint.setXfermode(oldMode);
        paint.setColor(oldColor);
    }

    /**
     * 根据K线数据集合绘制分时线条
     *
     * @param lines
     * @param paint
     * @param canvas
     **/
    public static void paintLines(List<Line> lines, Paint paint, Canvas canvas) {
        // Sets a stroke width of 2 on the caller's paint and leaves it there; a null or empty list
        // draws nothing.
        paint.setStrokeWidth(2);
        if (null != lines && lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawLine(lines.get(i).getStartX(), lines
                        .get(i).getStartY(), lines.get(i).getStopX(), lines.get(i)
                        .getStopY(), paint);
            }
        }
    }

    /**
     * 绘制一批线条
     *
     * @param lines
     * @param paint
     * @param canvas
     **/
    public static void paintLines(Line[] lines, Paint paint, Canvas canvas, Integer[] colors) {
        // colors is indexed like lines and needs at least as many entries; every element of lines
        // must be non-null here.
        if (null != lines && lines.length > 0) {
            int count = 0;
            for (Line line : lines) {
                paint.setColor(colors[count]);
                canvas.drawLine(line.getStartX(), line.getStartY(), line.getStopX(), line
                        .getStopY(), paint);
                ++count;
            }
        }
    }

    public static void paintLines(Line[] lines, Paint paint, Canvas canvas) {
        // Null entries are skipped, so a partly filled array can be passed.
        if (null != lines && lines.length > 0) {
            int lineCount = lines.length;
            for (int i = 0; i < lineCount; i++) {
                Line line = lines[i];
                if (null != line) {
                    canvas.drawLine(line.getStartX(), line.getStartY(), line.getStopX(), line
                            .getStopY(), paint);
                }
            }
        }
    }

    /**
     * 绘制一批虚线段
     *
     * @param lines
     * @param paint
     * @param canvas
     **/
    public static void paintBrokenLines(Line[] lines, Paint paint, Canvas canvas) {
        if (null != lines && lines.length > 0) {
            int lineCount = lines.length;
            for (int i = 0; i < lineCount; i++) {
                Line line = lines[i];
                if (null != line) {
                    // Each line becomes a two-point Path drawn with a dash effect of 5 px on and 5
                    // px off, at phase 1. The effect stays on the caller's paint, so later draws
                    // with that paint are dashed too.
                    Path path2 = new Path();
                    path2.moveTo(line.getStartX(), line.getStartY());
                    path2.lineTo(line.getStopX(), line
                            .getStopY());
                    PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                    paint.setPathEffect(effects);
                    paintLine(paint, canvas, path2);
                }
            }
        }
    }

    /**
     * 绘制单根虚线段
     *
     * @param line
     * @param paint
     * @param canvas
     **/
    public static void paintBrokenLine(Line line, Paint paint, Canvas canvas) {
        if (null != line) {
            Path path2 = new Path();
            path2.moveTo(line.getStartX(), line.getStartY());
            path2.lineTo(line.getStopX(), line
                    .getStopY());
            // Same dash pattern as paintBrokenLines, and likewise left on the paint.
            PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
            paint.setPathEffect(effects);
            paintLine(paint, canvas, path2);
        }
    }

    /**
     * Draws any path with the paint as it is; both dashed-line helpers draw through this method.
     */
    public static void paintLine(Paint paint, Canvas canvas, Path path) {
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制K线
     *
     * @param paint
     * @param canvas
     **/
    public static void paintKLine(int type, Paint paint, Canvas canvas, List<KLineModel> kLineModels, int ratio) {
        // For each candle: set colour and style from the model, draw the upper and lower wick
        // lines when present, then draw the body rect. Markers follow: type 1 draws one at the dkx
        // point, and any other type draws up to four at the zgsx points. Up markers sit one radius
        // above their point and down markers one radius below.
        for (KLineModel model : kLineModels) {
            paint.setColor(model.getColor());
            paint.setStyle(model.getStyle());
            if (null != model.getShadowLine())
                paintLine(model.getShadowLine(), paint, canvas);
            if (null != model.getUnderShadowLine())
                paintLine(model.getUnderShadowLine(), paint, canvas);
            // The 5 px shadow stays on the caller's paint, so the next candle's wicks are drawn
            // with this candle's shadow colour.
            paint.setShadowLayer(5, 1, 1, model.getColor());
            paintRect(model.getkRect(), paint, canvas);
            // Separate paint for marker circles: a down marker first fills a circle with p, then
            // drawDown draws its own circle of the same radius and colour, with the white arrow on
            // top.
            Paint p = new Paint();
            // 标记圆的半径，固定值，不使用参数 ratio
            float nRatio = 16.0F;
            //绘制买卖点
            if (type == 1) {//买卖点
                if (null != model.getDkxPoint()) {
                    // isbIsUp picks the green up marker; otherwise the red down marker is drawn.
                    if (model.isbIsUp()) {
                        p.setColor(Color.rgb(93, 207, 93));
                        drawUp(canvas, model.getDkxPoint().x, model.getDkxPoint().y - nRatio, nRatio);
                    } else {
                        p.setColor(Color.rgb(237, 82, 83));
                        paintPoint(model.getDkxPoint().x, model.getDkxPoint().y + nRatio, p, canvas, nRatio);
                        drawDown(canvas, model.getDkxPoint().x, model.getDkxPoint().y + nRatio, nRatio);
                    }
                }
            } else {//中介顺向
                // Each of the four zgsx points is handled like the dkx point, each with its own up
                // flag.
                if (null != model.getZgsxPoint1()) {
                    if (model.iszGIsUp1()) {
                        p.setColor(Color.rgb(93, 207, 93));
                        drawUp(canvas, model.getZgsxPoint1().x, model.getZgsxPoint1().y - nRatio, nRatio);
                    } else {
                        p.setColor(Color.rgb(237, 82, 83));
                        paintPoint(model.getZgsxPoint1().x, model.getZgsxPoint1().y + nRatio, p, canvas, nRatio);
                        drawDown(canvas, model.getZgsxPoint1().x, model.getZgsxPoint1().y + nRatio, nRatio);
                    }
                }
                if (null != model.getZgsxPoint2()) {
                    if (model.iszGIsUp2()) {
                        p.setColor(Color.rgb(93, 207, 93));
                        drawUp(canvas, model.getZgsxPoint2().x, model.getZgsxPoint2().y - nRatio, nRatio);
                    } else {
                        p.setColor(Color.rgb(237, 82, 83));
                        paintPoint(model.getZgsxPoint2().x, model.getZgsxPoint2().y + nRatio, p, canvas, nRatio);
                        drawDown(canvas, model.getZgsxPoint2().x, model.getZgsxPoint2().y + nRatio, nRatio);
                    }
                }
                if (null != model.getZgsxPoint3()) {
                    if (model.iszGIsUp3()) {
                        p.setColor(Color.rgb(93, 207, 93));
                        drawUp(canvas, model.getZgsxPoint3().x, model.getZgsxPoint3().y - nRatio, nRatio);
                    } else {
                        p.setColor(Color.rgb(237, 82, 83));
                        paintPoint(model.getZgsxPoint3().x, model.getZgsxPoint3().y + nRatio, p, canvas, nRatio);
                        drawDown(canvas, model.getZgsxPoint3().x, model.getZgsxPoint3().y + nRatio, nRatio);
                    }
                }
                if (null != model.getZgsxPoint4()) {
                    if (model.iszGIsUp4()) {
                        p.setColor(Color.rgb(93, 207, 93));
                        drawUp(canvas, model.getZgsxPoint4().x, model.getZgsxPoint4().y - nRatio, nRatio);
                    } else {
                        p.setColor(Color.rgb(237, 82, 83));
                        paintPoint(model.getZgsxPoint4().x, model.getZgsxPoint4().y + nRatio, p, canvas, nRatio);
                        drawDown(canvas, model.getZgsxPoint4().x, model.getZgsxPoint4().y + nRatio, nRatio);
                    }
                }
            }
        }
    }

    /**
     * Draws a filled green circle of radius ratio, then a white four-point path. Its three outer
     * vertices lie on the circle; for r = 16 they are (x-13.86, y-8), (x+13.86, y-8) and (x,
     * y+16). The fourth vertex, at the centre, cuts a notch, giving an arrowhead whose tip is at
     * the bottom.
     */
    private static void drawUp(Canvas canvas, float x, float y, float ratio) {
        final float agrs = (float) Math.sqrt(3);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(93, 207, 93));
        canvas.drawCircle(x, y, ratio, paint);
        paint.setColor(Color.WHITE);
        Path path = new Path();
        path.reset();
        path.moveTo(x - ratio * agrs / 2, y - ratio / 2);
        path.lineTo(x, y);
        path.lineTo(x + ratio * agrs / 2, y - ratio / 2);
        path.lineTo(x, y + ratio);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Mirror image of drawUp in red: the outer vertices are (x, y-r) and (x ± r·√3/2, y+r/2), with
     * the notch at the centre, so the tip is at the top.
     */
    private static void drawDown(Canvas canvas, float x, float y, float ratio) {
        final float agrs = (float) Math.sqrt(3);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(237, 82, 83));
        canvas.drawCircle(x, y, ratio, paint);
        paint.setColor(Color.WHITE);
        Path path = new Path();
        path.reset();
        path.moveTo(x, y - ratio);
        path.lineTo(x - ratio * agrs / 2, y + ratio / 2);
        path.lineTo(x, y);
        path.lineTo(x + ratio * agrs / 2, y + ratio / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制文字
     *
     * @param paint
     * @param canvas
     **/
    public static void paintText(String textContent, Paint paint, Canvas canvas, Point paintPoint) {
        // y is the text baseline, as Canvas.drawText takes it, not the top of the text.
        canvas.drawText(textContent, paintPoint.x, paintPoint.y, paint);
    }

    public static void paintPoint(float x, float y, Paint paint, Canvas canvas, float ratio) {
        canvas.drawCircle(x, y, ratio, paint);
    }
    public static void paintCircle(float x, float y, float redius, Paint paint, Canvas canvas) {
        canvas.drawCircle(x, y, redius, paint);
    }

    public static void paintBitmap(Canvas canvas,Bitmap bmp, float x, float y, Paint paint) {
        canvas.drawBitmap(bmp, x, y, paint);
    }

    /**
     * 在两组线条之间绘制连线
     *
     * @param frontLines 提供起点的线条
     * @param afterLines 提供终点的线条
     * @param paint
     * @param canvas
     **/
    public static void paintTwoLines(List<Line> frontLines, List<Line> afterLines, Paint
            paint, Canvas canvas) {
        // Joins the start of frontLines[i-1] to the stop of afterLines[i]. For three lines each
        // this gives f0→a1 and f1→a2. The loop stops where either list runs out.
        paint.setStrokeWidth(2);
        if (null != frontLines && frontLines.size() > 0 && null != afterLines && afterLines.size() > 0) {
            // With 2 front lines and 5 after lines, maxCount is min(3, 5) = 3, so i runs over 1
            // and 2 and draws f0→a1 and f1→a2.
            int maxCount = Math.min(frontLines.size() + 1, afterLines.size());
            for (int i = 1; i < maxCount; i++) {
                canvas.drawLine(frontLines.get(i - 1).getStartX(), frontLines
                        .get(i - 1).getStartY(), afterLines.get(i).getStopX(), afterLines.get(i)
                        .getStopY(), paint);
            }
        }
    }

}
