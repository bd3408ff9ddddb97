package com.bellalor.yubeitd.statistics.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Files of the pending statistics uploads: one JSON document per file, kept under
 * <sdcard>/<root>/statistics/{event,page,deviceStart,deviceEnd}/ until it is uploaded.
 */
public class StatisticsFileUtils {
	private static final String CHARSET = "UTF-8";
	private static StatisticsFileUtils instance;

	private StatisticsFileUtils() {
	}

	public static StatisticsFileUtils get() {
		if (instance == null) {
			synchronized (StatisticsFileUtils.class) {
				if (instance == null) {
					instance = new StatisticsFileUtils();
				}
			}
		}
		return instance;
	}

	public String getSDCardRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public boolean isExistsFile(String path) {
		return new File(path).exists();
	}

	/** The files of a directory sorted by name (the names are write timestamps), or null. */
	public File[] getDirFiles(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		if (files != null) {
			Arrays.sort(files);
		}
		return files;
	}

	/** Writes data as the file dirPath/fileName, creating the directory; an existing file is replaced. */
	public void write(String data, String dirPath, String fileName) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			out.write(data.getBytes(CHARSET));
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** The whole content of the file as text; "" when it cannot be read. */
	public String read(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			return bytes.toString(CHARSET);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
}
