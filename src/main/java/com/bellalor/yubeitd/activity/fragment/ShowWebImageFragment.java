/*
 * Shows one image full screen in a zoomable view, in portrait, taking its URL from the "imgUrl"
 * argument. If the image is already in the file cache it is decoded at once; otherwise an async
 * loader fetches it and a callback fills the view. The tap listener is attached only once a bitmap
 * has been set, so tapping, which goes back, does nothing while the image is still loading.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.webview.OnImageTouchedListener;
import com.bellalor.yubeitd.common.view.webview.ZoomableImageView;
import com.bellalor.yubeitd.util.sync.AsynImageLoader;
import com.bellalor.yubeitd.util.sync.FileUtil;

public class ShowWebImageFragment extends BaseFragment implements OnImageTouchedListener {

	private String imgUrl;
	private static final String TAG = ShowWebImageFragment.class.getSimpleName();
	private static final boolean Debug = true;

	private Bitmap mBitmap = null;
	private ZoomableImageView mZoomableImageView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		addScreen();
		// Fixes the activity in portrait before super.onCreate runs.
		mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments Bundle; a missing "imgUrl" key gives an
		// empty URL.
		imgUrl = getArguments().getString("imgUrl", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView(int layoutId, View view) {
		super.initView(layoutId, view);
		mZoomableImageView = (ZoomableImageView)view.findViewById(R.id.show_webimage_imageview);
		// Runs once the view is found, since both load paths write to mZoomableImageView.
		loadImage();
	}

	@Override
	protected int getViewId() {
		return R.layout.wg_show_webimage;
	}

	@Override
	public String getFragmentName() {

		return null;
	}

	@Override
	public void onUpdateUI(int reqType, Object result) {
		super.onUpdateUI(reqType, result);

	}

	@Override
	public void onImageTouched() {
		mOwnActivity.goBack();
	}

	private void loadImage() {
		// The cache file is looked up twice, once to test that it exists and once to get its path.
		if (FileUtil.getCacheFile(imgUrl).exists()) {
			String pathString = FileUtil.getCacheFile(imgUrl).getAbsolutePath();
			mBitmap = BitmapFactory.decodeFile(pathString);
			mZoomableImageView.setImageBitmap(mBitmap);
			mZoomableImageView.setOnImageTouchedListener(this);
		} else {
			AsynImageLoader asynImageLoader = new AsynImageLoader();
			// The callback sets the bitmap and the tap listener the same way as the cached branch
			// above.
			asynImageLoader.showPngAsync(imgUrl, new AsynImageLoader.ImageCallback() {

				@Override
				public void loadImage(String imageUrl, Bitmap bitmap) {
					mBitmap = bitmap;
					mZoomableImageView.setImageBitmap(mBitmap);
					mZoomableImageView.setOnImageTouchedListener(ShowWebImageFragment.this);
				}
			});
		}
	}

}
