/*
 * Checks SystemService's object cache under the page cache path. Objects written with writeObject
 * read back through readObject after a restart, but the first launch deletes what was cached
 * before it. It also covers replacing a file, reading missing or damaged files as null, and
 * deleting a directory tree.
 */
package com.bellalor.yubeitd.service;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.common.constant.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** SystemService's cached objects and files under /sdcard/yubeigold: kept across starts, wiped on the first run. */
@RunWith(RobolectricTestRunner.class)
public class SystemServiceTest {

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void cachedObjectsOutliveARestartButTheFirstRunWipesThem() {
		store();
		SystemService.writeObject(new ArrayList<>(Arrays.asList("旧缓存")), Constants.PAGE_CACHE_PATH, "notice");
		// This is the first launch after store(), so the cache written before it is wiped.
		launch();
		assertFalse(new File(Constants.PAGE_CACHE_PATH + "/notice").exists());

		SystemService.writeObject(new ArrayList<>(Arrays.asList("公告")), Constants.PAGE_CACHE_PATH, "notice");
		// The second launch is not a first run, so the file survives and reads back as an equal
		// list.
		launch();
		assertEquals(Arrays.asList("公告"), SystemService.readObject(Constants.PAGE_CACHE_PATH + "/notice"));
	}

	@Test
	public void aCacheIsReplacedReadsAsNothingWhenMissingOrDamagedAndADirectoryGoesWithItsFiles() throws Exception {
		store();
		String dir = Constants.PAGE_CACHE_PATH + "/deep/er";
		SystemService.writeObject("一", dir, "x");
		// Writing the same name twice replaces the content; the nested directories are created on
		// the first write.
		SystemService.writeObject("二", dir, "x");
		assertEquals("二", SystemService.readObject(dir + "/x"));
		assertNull(SystemService.readObject(dir + "/missing"));
		try (FileOutputStream out = new FileOutputStream(dir + "/bad")) {
			out.write("not an object".getBytes());
		}
		// Bytes that are not a serialized object read as null instead of throwing.
		assertNull(SystemService.readObject(dir + "/bad"));
		SystemService.deleteFile(Constants.PAGE_CACHE_PATH + "/deep");
		assertFalse(new File(Constants.PAGE_CACHE_PATH + "/deep").exists());
		// deleteFile removes the directory with all its files and subdirectories but leaves the
		// parent in place.
		assertTrue(new File(Constants.PAGE_CACHE_PATH).exists());
	}
}
