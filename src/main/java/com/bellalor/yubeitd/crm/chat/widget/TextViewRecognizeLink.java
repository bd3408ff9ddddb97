/*
 * A chat message view that turns web addresses and phone numbers into click spans and tells a long
 * press apart from a link tap. setMessage marks the spans. The LinkMovementMethod set in the
 * constructor delivers taps to LinkSpan.onClick, which dials numbers itself and passes addresses
 * to the link listener. The long-click listener sets a flag and each ACTION_DOWN clears it, so a
 * span ignores the tap that ends a long press.
 */
package com.bellalor.yubeitd.crm.chat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 识别消息中的网址和电话号码：网址点击交给 OnLinkClickListenr，电话号码点击打开拨号；长按整条消息交给
 * OnTextLongClickListener
 */
public class TextViewRecognizeLink extends TextView {
	private static final Pattern URL_PATTERN = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'*+,;=%]+", Pattern.CASE_INSENSITIVE);
	/**
	 * 手机号、带区号的固话、400 电话
	 */
	private static final Pattern PHONE_PATTERN = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4})(?!\\d)");

	private String mMessage;

	private OnLinkClickListenr mOnLinkClickListenr;

	private OnTextLongClickListener mOnTextLongClickListener;

	/**
	 * 长按后抬手不再触发链接点击
	 */
	private boolean isLongClicked;

	public TextViewRecognizeLink(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				isLongClicked = true;
				if (mOnTextLongClickListener != null) {
					mOnTextLongClickListener.onLongClick(mMessage);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A new press clears the flag left by the previous long press.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isLongClicked = false;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Shows the message with its web addresses and phone numbers made clickable. A number inside
	 * an address stays part of the address; "www." addresses are opened as http.
	 */
	public void setMessage(String message) {
		mMessage = message;
		SpannableString text = new SpannableString(message);
		Matcher url = URL_PATTERN.matcher(message);
		while (url.find()) {
			String link = url.group();
			if (link.regionMatches(true, 0, "www.", 0, 4)) {
				link = "http://" + link;
			}
			text.setSpan(new LinkSpan(link, false), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		Matcher phone = PHONE_PATTERN.matcher(message);
		while (phone.find()) {
			// An address span that overlaps the number wins, because addresses are marked first.
			if (text.getSpans(phone.start(), phone.end(), LinkSpan.class).length == 0) {
				text.setSpan(new LinkSpan(phone.group(), true), phone.start(), phone.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		setText(text);
	}

	public void setOnLinkClickListenr(OnLinkClickListenr onLinkClickListenr) {
		mOnLinkClickListenr = onLinkClickListenr;
	}

	public void setOnTextLongClickListenr(OnTextLongClickListener onTextLongClickListener) {
		mOnTextLongClickListener = onTextLongClickListener;
	}

	/**
	 * 网址或电话号码
	 */
	private class LinkSpan extends ClickableSpan {
		private final String value;
		private final boolean isPhone;

		LinkSpan(String value, boolean isPhone) {
			this.value = value;
			this.isPhone = isPhone;
		}

		@Override
		public void onClick(View widget) {
			if (isLongClicked) {
				return;
			}
			if (isPhone) {
				// Opens the dialer with the number filled in; the call itself is left to the user.
				getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
			} else if (mOnLinkClickListenr != null) {
				mOnLinkClickListenr.onClick(value);
			}
		}
	}

	public interface OnLinkClickListenr {
		void onClick(String url);
	}

	public interface OnTextLongClickListener {
		void onLongClick(String message);
	}
}
