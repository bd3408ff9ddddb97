package com.bellalor.yubeitd.util;

import com.bellalor.yubeitd.JiaoYiJieApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Id of this installation: a random UUID written once to the file INSTALLATION in the app's files
 * directory, so it lasts until the app is uninstalled or its data is cleared.
 */
public class Installtion {

	private static final String INSTALLATION = "INSTALLATION";

	private static String sID;

	public static synchronized String id() {
		if (sID == null) {
			File installation = new File(JiaoYiJieApplication.getContext().getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					writeInstallationFile(installation);
				}
				sID = readInstallationFile(installation);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes, "UTF-8");
	}

	private static void writeInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		try {
			out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
