package com.example.yhbj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.example.yhbj.cme.NetHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {
	private static final String KEY = "http://localhost:18089/files/seal.png";

	/** Puts a red bitmap into one cache and reads it back through a second one's file. */
	private void roundTrip(String state, File expectedFile) {
		ShadowEnvironment.setExternalStorageState(state);
		Context context = RuntimeEnvironment.getApplication();
		String path = Environment.getExternalStorageDirectory() + "/cme/cache/";
		Bitmap red = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		new LruFileCache(context, 3, path, 4).put(KEY, red);
		assertTrue(expectedFile.isFile());
		Bitmap back = new LruFileCache(context, 3, path, 4).get(KEY);
		assertEquals(16, back.getWidth());
		assertTrue(Color.red(back.getPixel(8, 4)) > 200 && Color.green(back.getPixel(8, 4)) < 50);
	}

	@Test
	public void bitmapCacheKeepsFilesNamedByMd5OnTheCardOrPrivately() {
		String name = MD5.getMd5Value(KEY);
		roundTrip(Environment.MEDIA_MOUNTED, new File(Environment.getExternalStorageDirectory() + "/cme/cache/" + name));
		roundTrip(Environment.MEDIA_UNMOUNTED, RuntimeEnvironment.getApplication().getFileStreamPath(name));
	}

	@Test
	public void stringsWrittenToTheCardReadBackInTheirCharset() {
		SDFileUtil.writeStringInSDCard("cme/", "note.txt", "继续医学教育 CME");
		String file = new SDFileUtil().getSDRootPath() + "cme/note.txt";
		assertEquals("继续医学教育 CME", SDFileUtil.readFileFromSDCard(file, "UTF-8"));
		assertEquals("继续医学教育 CME", SDFileUtil.readFileFromSDCard(file, null));
		// Read as ISO-8859-1, each of the 22 UTF-8 bytes is a character of its own.
		assertEquals(22, SDFileUtil.readFileFromSDCard(file, "ISO-8859-1").length());
	}

	@Test
	public void equipmentIdIsTheSimSerialNumber() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimSerialNumber("89860012345678901234");
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertEquals("89860012345678901234", new NetHelper(activity).GetEquipmentID());
	}
}
