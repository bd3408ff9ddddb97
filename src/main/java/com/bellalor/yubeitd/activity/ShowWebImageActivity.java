/*
 * Displays a bitmap handed over through GlobalData under the key "zoom_bitmap" in a zoomable image
 * view, and closes on a touch of the image or on the back key. The caller must store the bitmap
 * before starting this screen. onDestroy removes the entry so the global store drops its
 * reference.
 */
package com.bellalor.yubeitd.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.common.view.webview.OnImageTouchedListener;
import com.bellalor.yubeitd.common.view.webview.ZoomableImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 *
 	@filename				ShowWebImageActivity.java

 	@annotation			web image zoom activity．
 */
public class ShowWebImageActivity extends BaseActivity implements OnImageTouchedListener {

	
	private TextView imageTextView = null;
	private String imagePath = null;
	private ZoomableImageView imageView = null;
	private Bitmap mBitMap ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_show_webimage);
		
		mBitMap = (Bitmap) GlobalData.get().get("zoom_bitmap");
		imageView = (ZoomableImageView) this.findViewById(R.id.show_webimage_imageview);
		imageView.setImageBitmap(mBitMap);
		imageView.setOnImageTouchedListener(this);
	}
	
	/** 
     * 从网络地址读取图片 
     * @param  url 
     * @return drawable 
     * @throws IOException 
     */  
    public static Drawable loadImageFromUrl(String url) throws IOException {  
        // Blocking network read: it opens the URL's content stream and decodes it into a Drawable,
        // so it must not run on the main thread.
        URL imageUrl = new URL(url);  
        InputStream is = (InputStream) imageUrl.getContent();  
        try {  
            Drawable drawable = Drawable.createFromStream(is, "src");  
            return drawable;  
        } finally {  
            // Closing in finally releases the stream even when decoding throws.
            is.close();  
        }  
    }  

	@Override
	public void onImageTouched() {
		// Called by ZoomableImageView through the OnImageTouchedListener registered in onCreate.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalData.get().remove("zoom_bitmap");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            finishScreen();
        }
		return false;
	}

}
