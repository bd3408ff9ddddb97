/*
 * Asks the server for the newest version, sending the common request parameters, and compares its
 * number with this app's versionCode. When the server's version is newer and the activity is still
 * alive, a dialog offers to open the download url. Call setIsCheckBySelf before checkUpdate to
 * also report "already newest" and request failures. Otherwise the check stays silent unless an
 * update exists.
 */
package com.bellalor.yubeitd.util;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.view.View;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.bean.NewestVersionBean;
import com.bellalor.yubeitd.bean.NewestVersionModel;
import com.bellalor.yubeitd.common.parse.GetNewestVersionBeanParse;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.net.synchttp.AsyncHttpResponseHandler;

/**
 * App update check: asks the server for the newest version and, when it is newer than this one,
 * offers to download it.
 */
public class UpdateUtil {

	private static final String NEWEST_VERSION_URL = "http://api.tradeapp.example/app_api_v20/AppVersion/getNewestVersion";

	private final BaseActivity mActivity;

	/** Checked by the user (settings page): then "already newest" and failures are told too. */
	private boolean isCheckBySelf;

	public UpdateUtil(BaseActivity activity) {
		mActivity = activity;
	}

	public void setIsCheckBySelf(boolean isCheckBySelf) {
		this.isCheckBySelf = isCheckBySelf;
	}

	public void checkUpdate() {
		JiaoYiJieApplication.getInstance().getClient().get(NEWEST_VERSION_URL, DateUtils.getCommonParams(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						// A null body or a null bean, a retcode other than 1, or missing data all
						// count as no update.
						NewestVersionBean bean = content == null ? null
								: (NewestVersionBean) new GetNewestVersionBeanParse().parseJson(content);
						if (bean != null && bean.getRetcode() == 1 && bean.getData() != null
								&& bean.getData().getNumber() > currentVersionCode()) {
							// For example, a server number of 12 against versionCode 11 shows the
							// dialog; 11 or lower does not.
							showUpdateDialog(bean.getData());
						} else if (isCheckBySelf) {
							mActivity.tips("当前已是最新版本");
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (isCheckBySelf) {
							mActivity.tips("检查更新失败，请稍后再试");
						}
					}
				});
	}

	private int currentVersionCode() {
		try {
			return Utils.getVersionCode(mActivity);
		} catch (NameNotFoundException e) {
			// If this package cannot be found, the code is 0, so any positive server number counts
			// as newer.
			return 0;
		}
	}

	private void showUpdateDialog(final NewestVersionModel version) {
		// The answer arrives asynchronously, so a dialog for an activity that is already finishing
		// is skipped.
		if (mActivity.isFinishing()) {
			return;
		}
		final CustomerDialog dialog = CustomerDialog.newInstance(mActivity, R.style.blurdialog);
		SimpleDilaogView dialogView = new SimpleDilaogView(mActivity);
		dialogView.setTitle("发现新版本");
		dialogView.setMsg(version.getDescription());
		dialogView.setNegativeButton("以后再说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogView.setPositiveButton("立即更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Opened with ACTION_VIEW, so whichever app handles the url does the download.
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownload_url())));
			}
		});
		dialog.setContentView(dialogView.getmView());
		dialog.show();
	}
}
