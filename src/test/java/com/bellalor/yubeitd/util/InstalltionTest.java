/*
 * Checks that the installation id is a random UUID stored in the INSTALLATION file under the app's
 * files directory.
 */
package com.bellalor.yubeitd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.JiaoYiJieApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The installation id: made once, then the same in every later process until the data is cleared. */
@RunWith(RobolectricTestRunner.class)
public class InstalltionTest {

	@Test
	public void idIsWrittenOnceAndReadBackInALaterProcess() throws Exception {
		// sID is the in-memory cache of the id; setting it to null makes the next call act like a
		// new process.
		ReflectionHelpers.setStaticField(Installtion.class, "sID", null);
		String id = Installtion.id();
		assertTrue(id, id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
		File file = new File(JiaoYiJieApplication.getContext().getFilesDir(), "INSTALLATION");
		assertEquals(id, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

		ReflectionHelpers.setStaticField(Installtion.class, "sID", null);
		// With the cache empty but the file present, the same id is read back from the file.
		assertEquals(id, Installtion.id());

		// cleared data: a new id
		assertTrue(file.delete());
		ReflectionHelpers.setStaticField(Installtion.class, "sID", null);
		// Once the file is gone, a new UUID is generated.
		assertNotEquals(id, Installtion.id());
	}
}
