package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellalor.yubeitd.bean.NoticeDataBean;

/**
 * Scrolling notice strip. Each notice's content runs from the right edge until it has left on the
 * left, then the next one follows, round the list. currentTextPosition is the notice on show, so
 * a tap on the strip can open its link.
 */
public class AlwaysMarqueeTextView extends TextView {

	public static int currentTextPosition = 0;

	private NoticeDataBean noticeDataBean;
	private String text = "";
	private float textLength;
	private float viewWidth;
	private float step;
	private float speed;
	private boolean isStarting = false;

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		speed = context.getResources().getDisplayMetrics().density;
	}

	public NoticeDataBean getNoticeDataBean() {
		return noticeDataBean;
	}

	public void setNoticeDataBean(NoticeDataBean noticeDataBean) {
		this.noticeDataBean = noticeDataBean;
	}

	/** Takes the screen width as the run length and loads the notice at currentTextPosition. */
	public void init(WindowManager windowManager) {
		viewWidth = windowManager.getDefaultDisplay().getWidth();
		loadText();
	}

	public void startScroll() {
		isStarting = true;
		invalidate();
	}

	private void loadText() {
		if (currentTextPosition >= noticeDataBean.getResult_list().size()) {
			currentTextPosition = 0;
		}
		text = noticeDataBean.getResult_list().get(currentTextPosition).getContent();
		if (text == null) {
			text = "";
		}
		textLength = getPaint().measureText(text);
		step = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (noticeDataBean == null) {
			super.onDraw(canvas);
			return;
		}
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		Paint.FontMetrics fm = paint.getFontMetrics();
		float y = (getHeight() - fm.ascent - fm.descent) / 2;
		canvas.drawText(text, viewWidth - step, y, paint);
		if (!isStarting) {
			return;
		}
		step += speed;
		// Fully gone on the left: move on to the next notice.
		if (step > viewWidth + textLength) {
			currentTextPosition++;
			loadText();
		}
		invalidate();
	}
}
