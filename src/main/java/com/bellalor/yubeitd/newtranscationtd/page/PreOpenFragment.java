/*
 * Account-opening page shown as a fragment inside MainActivity. It hides the tab host while it is
 * created or visible, and shows the tab host again when its view is destroyed. Page-start and
 * page-end statistics follow those same transitions. Its button pushes a web fragment in "open"
 * mode over this one on the back stack.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.sync.PicUtil;

public class PreOpenFragment extends BaseFragment implements View.OnTouchListener {

	private ImageView background;
	private Button btn;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch that reaches the root view, so taps on empty areas
		// are not passed to views behind this fragment.
		return true;
	}
	@Override
	protected int getViewId() {
		return R.layout.trade_preopen_layout;
	}

	@Override
	public String getFragmentName() {
		return "立即开户";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((MainActivity) getActivity()).setTabHostVisible(false);
		StatisticsService.get().onPageStart("page_trade_openAccount");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected void initView(int viewId, View initView) {
		super.initView(viewId, initView);

		initView.setOnTouchListener(this);

		background = (ImageView) initView.findViewById(R.id.img_trade_preopen);
		// Scales the background to the screen width through a bitmap conversion before setting it.
		Bitmap bitmap = PicUtil.drawable2Bitmap(R.drawable.trade_preopen_bg,
				getContext());
		bitmap = PicUtil.zoomBitmapByScreenWidth(bitmap, getContext());
		Drawable drawable = PicUtil.bitmap2Drawable(bitmap);
		background.setImageDrawable(drawable);
		btn = (Button) initView.findViewById(R.id.btn_trade_preopen);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_trade_preopen:
			StatisticsService.get().onEvent("click_trade_openAccount");
			Bundle bundle = new Bundle();
			bundle.putString("type", "open");
			TranscationWebFragment fragment = new TranscationWebFragment();
			fragment.setArguments(bundle);

			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			// The web fragment is added instead of replacing this one, and this fragment is
			// hidden. With addToBackStack, pressing back removes the web fragment and shows this
			// one again, which fires onHiddenChanged(false).
			transaction.add(R.id.realtabcontent, fragment);
			transaction.show(fragment);
			transaction.hide(PreOpenFragment.this);
			transaction.addToBackStack(null);
			// commitAllowingStateLoss lets the transaction run even after the activity has saved
			// its state, but the change is then not restored with that state.
			transaction.commitAllowingStateLoss();
			break;
			case R.id.layout_left:
				((MainActivity)getActivity()).goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again hides the tab host and restarts page statistics, and hiding
		// it ends them, matching the start in onCreateView.
		if (!hidden) {
			((MainActivity) getActivity()).setTabHostVisible(false);
			StatisticsService.get().onPageStart("page_trade_openAccount");
		}else{
			StatisticsService.get().onPageEnd("page_trade_openAccount");
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((MainActivity) getActivity()).setTabHostVisible(true);
		StatisticsService.get().onPageEnd("page_trade_openAccount");
	}
}
