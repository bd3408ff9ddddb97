/*
 * A two-position toggle drawn from two bitmaps: a background track and a thumb that slides across
 * it, with a left and a right label over the two halves. init reads the bitmaps, label texts and
 * the two text colours from styled attributes, and falls back to bundled drawables for any bitmap
 * left unset. onMeasure sizes the view to the background bitmap. onTouchEvent records the finger
 * position and a drag flag, and onDraw turns that state into a thumb offset and label colours. The
 * on/off state changes only when the finger lifts, and a listener registered through
 * setOnSwitchListener is told when it flips.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bellalor.yubeitd.R;

/**
 * 自定义开关
 **/
public class SlipSwitch2 extends View {

    /**
     * True from a touch-down inside the background until the next up or cancel; while it is set,
     * onDraw places the thumb under the finger instead of at the on or off position.
     */
    private boolean isSlipping = false;
    private boolean isSwitchOn = false;
    private Bitmap backgroundImage;  //背景图
    private Bitmap slipImage;  //滑动图
    /**
     * Left edge of the thumb in view pixels. onDraw recomputes it on every draw and clamps it to
     * the range from 0 to the background width minus the thumb width.
     */
    float left_SlipBtn;
    private String leftText = "开";
    private String rightText = "关";
    /**
     * When the switch is on, the left label is drawn in normalColor and the right in
     * highlightColor; when it is off the two colours swap.
     */
    private int normalColor = Color.parseColor("#378EF8"); //未被选中状态
    private int highlightColor = Color.parseColor("#FFFFFF");  //开关选中状态
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    private Paint textPaint;
    private Rect bounds = new Rect();
    private int leftTextX = 0; // 为0、0触发计算，避免onDraw时多次计算
    private int rightTextX = 0; // 为0、0触发计算，避免onDraw时多次计算
    private int textHeight = 0;  //文字高度
    private OnSwitchListener onSwitchListener;
    /**
     * Set by setOnSwitchListener; onTouchEvent calls the listener only while this is true.
     */
    private boolean isSwitchListenerOn = false;
    /**
     * Finger x at touch-down; currentX starts equal to it and then follows each move event for
     * onDraw to read.
     */
    private float previousX;
    private float currentX;
    private boolean isOn;

    /**
     * Constructor used when the view is inflated from a layout; the attribute set is read in init.
     */
    public SlipSwitch2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlipSwitch2(Context context) {
        // Passes null attributes, so init keeps the default texts and colours and loads the
        // bundled bitmaps.
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        textPaint = new Paint();
        // 12dp converted to pixels with the screen density, for example 24 px at density 2.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.SlipSwitch2);
        for (int i = 0; i < ta.length(); i++) {
            int attr = ta.getIndex(i);
            // 索引对应 R.styleable.SlipSwitch2 中的属性顺序
            switch (attr) {
                case 0:
                    // getBitmap turns whatever drawable the attribute holds into a bitmap that
                    // onDraw can pass to canvas.drawBitmap.
                    backgroundImage = getBitmap(ta.getDrawable(attr));
                    break;
                case 1:
                    highlightColor = ta.getColor(attr, highlightColor);
                    break;
                case 2:
                    leftText = ta.getString(attr);
                    break;
                case 3:
                    normalColor = ta.getColor(attr, normalColor);
                    break;
                case 4:
                    rightText = ta.getString(attr);
                    break;
                case 5:
                    slipImage = getBitmap(ta.getDrawable(attr));
                    break;
                default:
                    break;
            }
        }
        // Returns the typed array to the framework; nothing may be read from ta after this.
        ta.recycle();

        // An attribute that is not given leaves its bitmap null. onMeasure and onDraw dereference
        // both bitmaps, so these fallbacks must run before the first layout.
        if (backgroundImage == null)
            backgroundImage = BitmapFactory.decodeResource(getResources(),
                    R.drawable.switch2_slip_bg);
        if (slipImage == null)
            slipImage = BitmapFactory.decodeResource(getResources(),
                    R.drawable.switch2_slip);

    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Any other drawable is rendered once, at its
     * intrinsic size, into a new bitmap, which has an alpha channel unless the drawable reports
     * itself opaque.
     */
    private Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Stores the state without invalidate and without calling the listener, so the change shows
     * only at the next redraw; updateSwitchState also requests that redraw.
     */
    public void setSwitchState(boolean switchState) {
        this.isSwitchOn = switchState;
    }

    public boolean getSwitchState() {
        return this.isSwitchOn;
    }

    public void updateSwitchState(boolean switchState) {
        this.isSwitchOn = switchState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn at the origin with an identity matrix, so the background exactly fills the size
        // set in onMeasure.
        canvas.drawBitmap(backgroundImage, matrix, paint);
        // While dragging, the thumb centres on the finger: with the finger at 80 and a 40 px
        // thumb, left is 60. Past the background's right edge the thumb pins to the end.
        if (isSlipping) {
            if (currentX > backgroundImage.getWidth()) {
                left_SlipBtn = backgroundImage.getWidth() - slipImage.getWidth();
            } else {
                left_SlipBtn = currentX - slipImage.getWidth() / 2;
            }
        } else if (isSwitchOn) {
            // Half the measured width, in integer division (121 gives 60). If the thumb is wider
            // than half the track, the clamp below pulls it back; for example, a 120 px track and
            // a 70 px thumb give 60, clamped to 50.
            left_SlipBtn = getMeasuredWidth() / 2;
        } else {
            left_SlipBtn = 0;
        }

        if (left_SlipBtn < 0) {
            left_SlipBtn = 0;
        } else if (left_SlipBtn > backgroundImage.getWidth() - slipImage.getWidth()) {
            left_SlipBtn = backgroundImage.getWidth() - slipImage.getWidth();
        }

        canvas.drawBitmap(slipImage, left_SlipBtn, 0, paint);

        // Each label is centred in its half. For width 120 and a 20 px wide left text, leftTextX =
        // (60 - 20) / 2 = 20. The shared baseline centres the text height vertically, raised by 2
        // px.
        if (leftTextX == 0) {
            textPaint.getTextBounds(leftText, 0, leftText.length(), bounds);
            leftTextX = (getMeasuredWidth() / 2 - bounds.right) / 2;
            textHeight = (getMeasuredHeight() + bounds.height()) / 2 - 2;
        }

        if (rightTextX == 0) {
            textPaint.getTextBounds(rightText, 0, rightText.length(), bounds);
            // The right label is offset by the half width, so a 20 px text at width 120 gives 60 +
            // 20 = 80.
            rightTextX = getMeasuredWidth() / 2 + (getMeasuredWidth() / 2 - bounds.right) / 2;
        }

        if (isSwitchOn) {
            textPaint.setColor(normalColor);
            canvas.drawText(leftText, leftTextX, textHeight, textPaint);
            textPaint.setColor(highlightColor);
            canvas.drawText(rightText, rightTextX, textHeight, textPaint);
        } else {
            textPaint.setColor(highlightColor);
            canvas.drawText(leftText, leftTextX, textHeight, textPaint);
            textPaint.setColor(normalColor);
            canvas.drawText(rightText, rightTextX, textHeight, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always exactly the size of the
        // background bitmap.
        setMeasuredDimension(backgroundImage.getWidth(), backgroundImage.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down to the right of or below the background returns false, so the rest
                // of that gesture is not delivered to this view.
                if (event.getX() > backgroundImage.getWidth()
                        || event.getY() > backgroundImage.getHeight()) {
                    return false;
                }
                isSlipping = true;
                previousX = event.getX();
                currentX = previousX;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                isSlipping = false;
                boolean previousSwitchState = isSwitchOn;
                // The new state depends only on which half the finger is lifted over, not on the
                // drag distance, so a plain tap on the right half turns it on. At width 120,
                // lifting at x 60 gives on and at 59.9 gives off.
                if (event.getX() >= (getMeasuredWidth() / 2)) {
                    isSwitchOn = true;
                } else {
                    isSwitchOn = false;
                }

                // The listener is called only for a real change; lifting over the same half as the
                // current state stays silent.
                if (isSwitchListenerOn && previousSwitchState != isSwitchOn) {
                    onSwitchListener.onSwitched(isSwitchOn);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag without changing the state, so the next draw snaps the
                // thumb back to the on or off position.
                isSlipping = false;
                break;
            default:
                break;
        }
        // Every event redraws so the thumb tracks the finger. Returning true keeps the rest of the
        // gesture coming to this view.
        invalidate();
        return true;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
        isSwitchListenerOn = true;
    }

    public interface OnSwitchListener {
        void onSwitched(boolean isSwitchOn);
    }
}
