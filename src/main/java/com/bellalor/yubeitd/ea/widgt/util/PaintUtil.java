/*
 * Lazily created shared instance that draws a Line on an Android Canvas with a given Paint; it
 * keeps no drawing state, so one instance serves every caller.
 */
package com.bellalor.yubeitd.ea.widgt.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bellalor.yubeitd.ea.widgt.bean.Line;

public class PaintUtil {

    private static PaintUtil instance;

    private PaintUtil(){}

    public static PaintUtil get() {
        if (instance == null) {
            synchronized (PaintUtil.class) {
                if (instance == null) {
                    instance = new PaintUtil();
                }
            }
        }
        return instance;
    }
    public void paintLineF(Line line,Paint paint,Canvas canvas){
        // Uses the Line's float coordinates directly; the Paint decides colour and stroke.
        canvas.drawLine(line.getStartXF(),line.getStartYF(),line.getStopXF(),line.getStopYF(),paint);
    }

}
