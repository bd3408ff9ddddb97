/*
 * Checks runtime permissions for an activity or fragment and requests only the ones not yet
 * granted. When nothing is missing, the check-and-apply calls return true. Otherwise they return
 * false, and the answer arrives later in onRequestPermissionsResult with the request code. There
 * checkPermission judges the grantResults, and showPermissionsToast names the refused permission
 * groups.
 */
package com.bellalor.yubeitd.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request, and explain a refusal.
 */
public class PermissionUtils {

	/**
	 * Request codes for callers to pass as requestCode and to match in onRequestPermissionsResult.
	 */
	public static final int REQUESTSTORAGEPERMISSIONCODE = 1;

	public static final int REQUESTCALLPHONEPERMISSIONCODE = 2;

	public static final int REQUESTCAMERAPERMISSIONCODE = 3;

	private static PermissionUtils instance;

	private PermissionUtils() {
	}

	public static synchronized PermissionUtils get() {
		if (instance == null) {
			instance = new PermissionUtils();
		}
		return instance;
	}

	/**
	 * True when all are granted; otherwise requests the missing ones (the answer comes to the
	 * activity's onRequestPermissionsResult with requestCode) and returns false.
	 */
	public boolean checkAndApplyfPermissionActivity(Activity activity, String[] permissions, int requestCode) {
		String[] missing = missing(activity, permissions);
		if (missing.length == 0) {
			return true;
		}
		ActivityCompat.requestPermissions(activity, missing, requestCode);
		return false;
	}

	/** As checkAndApplyfPermissionActivity, with the answer going to the fragment */
	public boolean checkAndApplyfPermissionFragment(Fragment fragment, String[] permissions, int requestCode) {
		// The check uses the fragment's host activity, so the fragment needs one here. The request
		// goes through the fragment itself, so the fragment's own onRequestPermissionsResult
		// receives the answer.
		String[] missing = missing(fragment.getActivity(), permissions);
		if (missing.length == 0) {
			return true;
		}
		fragment.requestPermissions(missing, requestCode);
		return false;
	}

	/** Whether every result is PERMISSION_GRANTED (and there is at least one) */
	public boolean checkPermission(int[] grantResults) {
		// Android gives an empty result when a request is interrupted, and that counts as refused.
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void showPermissionsToast(Activity activity, String[] permissions) {
		List<String> names = new ArrayList<String>();
		for (String permission : permissions) {
			String name = nameOf(permission);
			// Read and write storage both map to 存储, so the group is listed once; for example,
			// [READ, WRITE, CAMERA] gives 存储、相机.
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			if (text.length() > 0) {
				text.append("、");
			}
			text.append(name);
		}
		Toast.makeText(activity, "未获得" + text + "权限，请在系统设置中开启", Toast.LENGTH_LONG).show();
	}

	private String[] missing(Activity activity, String[] permissions) {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing.toArray(new String[missing.size()]);
	}

	private String nameOf(String permission) {
		if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
				|| Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
			return "存储";
		} else if (Manifest.permission.CAMERA.equals(permission)) {
			return "相机";
		} else if (Manifest.permission.CALL_PHONE.equals(permission)) {
			return "电话";
		}
		// Any other permission appears under its full name.
		return permission;
	}
}
