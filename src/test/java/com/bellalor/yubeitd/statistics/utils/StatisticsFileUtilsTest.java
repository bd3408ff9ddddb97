/*
 * Checks StatisticsFileUtils in a fresh temporary directory, in one test so each step sees the
 * files left by the steps before it: write, overwrite, sorted listing, read and delete.
 */
package com.bellalor.yubeitd.statistics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/** Pending statistics uploads: one file per document, listed oldest name first. */
public class StatisticsFileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesReadsReplacesListsSortedAndDeletes() {
		StatisticsFileUtils u = StatisticsFileUtils.get();
		String dir = new File(tmp.getRoot(), "statistics/event").getPath();
		// The directory does not exist yet, so listing gives null, not an empty array.
		assertNull(u.getDirFiles(dir));
		u.write("{\"n\":3}", dir, "1500000000300");
		u.write("{\"n\":1}", dir, "1500000000100");
		u.write("{\"n\":\"金\"}", dir, "1500000000200");
		// A second write to the same name replaces its content, so there are still three files and
		// the middle one reads n:2.
		u.write("{\"n\":2}", dir, "1500000000200");
		File[] files = u.getDirFiles(dir);
		assertEquals(3, files.length);
		assertEquals("1500000000100", files[0].getName());
		assertEquals("1500000000200", files[1].getName());
		assertEquals("1500000000300", files[2].getName());
		assertEquals("{\"n\":2}", u.read(files[1]));

		u.write("{\"n\":\"金\"}", dir, "x");
		assertEquals("{\"n\":\"金\"}", u.read(new File(dir, "x")));
		u.deleteFile(files[0].getPath());
		assertFalse(u.isExistsFile(files[0].getPath()));
		// A deleted file reads back as the empty string.
		assertEquals("", u.read(files[0]));
	}
}
