/*
 * Uploads a picture file to a URL as one multipart/form-data part and returns the reply body. It
 * also finds the file-system path behind a picked picture's Uri, so that file can be uploaded.
 * uploadFile blocks on the network, so it must run off the main thread. getImageAbsolutePath asks
 * content providers for the MediaStore DATA column.
 */
package com.bellalor.yubeitd.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Picture upload (the avatar) and the file path behind a picked picture.
 */
public class UpLoadUtil {

	/**
	 * 25 seconds, used both for connecting and for each read.
	 */
	private static final int TIME_OUT = 25 * 1000;

	/**
	 * POSTs the file as multipart/form-data (part "file") to requestURL. Returns the answer body
	 * ({qiniuname, img_name, img_url}), or null when the upload failed or the status was not 200.
	 */
	public static String uploadFile(File file, String requestURL) {
		// A random boundary, unlikely to occur inside the file bytes, marks where the part starts
		// and ends.
		String boundary = UUID.randomUUID().toString();
		String lineEnd = "\r\n";
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// The part header is the boundary line, then the disposition with field name file and
			// the file's own name, then the content type. An empty line follows before the raw
			// bytes. Every upload is labelled image/jpeg, whatever the file holds.
			out.write(("--" + boundary + lineEnd
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + lineEnd
					+ "Content-Type: image/jpeg" + lineEnd + lineEnd).getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			try {
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The closing boundary ends with "--", which tells the server that no more parts
			// follow.
			out.write((lineEnd + "--" + boundary + "--" + lineEnd).getBytes("UTF-8"));
			out.flush();
			out.close();

			// The status is read only after the body has been written and closed. Any status other
			// than 200 gives null, and the reply body is then never read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream response = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while ((n = response.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			response.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, whether success, bad status or IOException, and releases the
				// connection.
				conn.disconnect();
			}
		}
	}

	/**
	 * The file path of a picture Uri: a file:// Uri, a MediaStore content:// Uri, or (Android 4.4+)
	 * a document of the external-storage, downloads or media (image) providers; else null.
	 */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			// Document ids have the form type:id, for example primary:DCIM/a.jpg or image:42. So
			// split[0] is the volume or type, and split[1] is the rest.
			String[] split = docId.split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// Only the primary volume is resolved; other volumes fall through to null.
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				try {
					// The downloads provider's id must be a number; any other id is caught below
					// and gives null.
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(docId));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority)) {
				if ("image".equals(split[0])) {
					return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
				}
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A plain content Uri is asked for its DATA column directly, with no selection.
			return getDataColumn(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		String column = MediaStore.Images.Media.DATA;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
