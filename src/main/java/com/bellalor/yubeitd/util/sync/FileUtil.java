package com.bellalor.yubeitd.util.sync;

import com.bellalor.yubeitd.common.constant.Constants;

import java.io.File;

/**
 * Disk cache of downloaded pictures.
 */
public class FileUtil {

	/** 图片缓存目录 */
	private static final String IMAGE_CACHE_PATH = Constants.ROOT_PAHT + "/imageCache";

	/** The cache file of a picture URL (it may not exist yet) */
	public static File getCacheFile(String imageUrl) {
		return new File(IMAGE_CACHE_PATH, Integer.toHexString(imageUrl.hashCode()));
	}
}
