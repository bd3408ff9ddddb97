/*
 * Standalone account-opening screen that shows a background image scaled to the screen width. Its
 * button opens the trade web page in "open" mode, and the left header area closes the screen. Page
 * statistics start in onCreate and end in onDestroy, so each page start is closed when the
 * activity goes away.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.sync.PicUtil;

public class PreOpenActivity extends BaseActivity{

	private ImageView background;
	private Button btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_preopen_layout);
		StatisticsService.get().onPageStart("page_trade_openAccount");
		initView();
	}

	private void initView() {
		TextView titleTextView = (TextView)findViewById(R.id.text_center);
		titleTextView.setText("立即开户");
		background = (ImageView) findViewById(R.id.img_trade_preopen);
		// The drawable is converted to a bitmap, rescaled by screen width, and wrapped back as a
		// drawable before it is set.
		Bitmap bitmap = PicUtil.drawable2Bitmap(R.drawable.trade_preopen_bg,
				PreOpenActivity.this);
		bitmap = PicUtil.zoomBitmapByScreenWidth(bitmap, PreOpenActivity.this);
		Drawable drawable = PicUtil.bitmap2Drawable(bitmap);
		background.setImageDrawable(drawable);
		btn = (Button) findViewById(R.id.btn_trade_preopen);
		btn.setOnClickListener(this);
		findViewById(R.id.layout_left).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_trade_preopen:
			toTradeWebPage("open");
			break;
		case R.id.layout_left:
			finishScreen();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		StatisticsService.get().onPageEnd("page_trade_openAccount");
	}


}
