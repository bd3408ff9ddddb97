/*
 * Draws EA trend lines over a transparent background: fillData hands a data list to an
 * EATrendCalculator, onSizeChanged gives it the view's size, and onDraw asks it for averaged line
 * segments and strokes each with one shared paint. Nothing is drawn until a non-empty data list
 * has been supplied.
 */
package com.bellalor.yubeitd.ea.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.ea.widgt.bean.EATrendAvgBean;
import com.bellalor.yubeitd.ea.widgt.bean.EATrendData;
import com.bellalor.yubeitd.ea.widgt.util.EATrendCalculator;
import com.bellalor.yubeitd.ea.widgt.util.PaintUtil;

import java.util.List;

public class EATrendView extends RelativeLayout {
    private Context mContext;
    private EATrendCalculator calculator;
    private int width;
    private int height;
    private Paint paint;

    public EATrendView(Context context) {
        super(context);
        init(context);
    }

    public EATrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EATrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; the paint strokes 4 pixels wide with anti-aliasing, in a
     * fixed blue until setColor replaces it.
     */
    private void init(Context context) {
        this.mContext = context;
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        calculator = new EATrendCalculator();
        paint = new Paint();
        paint.setColor(Color.parseColor("#02aefe"));
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
    }

    /**
     * Takes effect on the next draw; this method does not invalidate the view itself.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * The calculator needs the current size to place its lines, so it is updated on every size
     * change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        calculator.setWidth(width);
        calculator.setHeight(height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calculator.getDatas() == null || calculator.getDatas().isEmpty()) {
            return;
        }
        drawAveLine(canvas);
    }


    /**
     * Lines the calculator leaves null are skipped rather than painted.
     */
    private void drawAveLine(Canvas canvas) {
        List<EATrendAvgBean> avgBeens = calculator.calculateAvgs();
        if (avgBeens == null || avgBeens.isEmpty()) {
            return;
        }

        for (EATrendAvgBean avgBean : avgBeens) {
            if (avgBean.getLine() != null) {
                PaintUtil.get().paintLineF(avgBean.getLine(), paint, canvas);
            }
        }
    }


    /**
     * postInvalidate schedules the redraw and can be called from a thread other than the UI
     * thread.
     */
    public void fillData(List<EATrendData> datas) {
        calculator.setDatas(datas);
        postInvalidate();
    }


}
