/*
 * Starts SphereViewer under Robolectric with a small picture file and with only the Facebook
 * package installed. Each test then clicks a view and inspects the activity the viewer tried to
 * start, or touches the picture and reads back the view's transform.
 */
package com.tornetra.PanoramaCamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.MotionEvent.*;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SphereViewerTest {
	byte[] bytes = "panorama".getBytes();
	SphereViewer viewer;

	@Before
	public void open() throws Exception {
		// FileProvider keeps its first roots; each test has a new folder.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		// Only Facebook is installed, so Instagram counts as missing in sendsOnlyToInstalledApps.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
		File picture = new File(Environment.getExternalStorageDirectory(), "pano.jpg");
		Files.write(picture.toPath(), bytes);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SphereViewer.class);
		viewer = Robolectric.buildActivity(SphereViewer.class, intent.putExtra("path", picture.getPath()))
				.setup().get();
	}

	/**
	 * Returns null when the click started no activity.
	 */
	Intent click(int id) {
		viewer.findViewById(id).performClick();
		return shadowOf(viewer).getNextStartedActivity();
	}

	@Test
	public void opensPictureAndRequestsAds() {
		assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());
		// One line comes from the stub banner and one from the stub interstitial, since both log
		// under the tag Ads.
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void dragsAndZoomsPicture() {
		ImageView image = viewer.findViewById(R.id.image);
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
		// The finger moves from (10, 10) to (40, 30), so the translation is 40 - 10 = 30 by 30 -
		// 10 = 20.
		assertEquals(30, image.getTranslationX(), 0.01);
		assertEquals(20, image.getTranslationY(), 0.01);
		// The pointers sit at x 0 and x 10, giving a span of 10. A span of 20 at scale 1 then
		// gives 1 * 20 / 10 = 2, and the pinch leaves the translation untouched.
		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN, 10));
		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 20));
		assertEquals(2, image.getScaleX(), 0.01);
		assertEquals(30, image.getTranslationX(), 0.01);
	}

	/**
	 * The first pointer stays at the origin and the second sits `apart` along x, so the span
	 * equals `apart`.
	 */
	static MotionEvent twoFingers(int action, float apart) {
		PointerProperties[] properties = {new PointerProperties(), new PointerProperties()};
		PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
		properties[1].id = 1;
		coords[1].x = apart;
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void backCloses() {
		click(R.id.back);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void sharesPictureThroughChooser() throws Exception {
		// Share starts a chooser, and the chooser's EXTRA_INTENT holds the actual send intent.
		Intent send = click(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.tornetra.PanoramaCamera.myfileprovider", uri.getAuthority());
		// Reading through the content resolver shows the provider maps the uri back to the bytes
		// written in open().
		try (InputStream in = viewer.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void sendsOnlyToInstalledApps() {
		ImageView facebook = viewer.findViewById(R.id.facebook), instagram = viewer.findViewById(R.id.instagram);
		assertEquals(R.drawable.fb, shadowOf(facebook.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.insta1, shadowOf(instagram.getDrawable()).getCreatedFromResId());
		// Instagram is not installed, so its click starts nothing.
		assertNull(click(R.id.instagram));
		Intent sent = click(R.id.facebook);
		assertEquals("com.facebook.katana", sent.getPackage());
		assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void linkOpensBrowserOnlyWhenOneResolves() {
		// No activity resolves the link yet, so the click starts nothing.
		assertNull(click(R.id.done));
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.applicationInfo = new ApplicationInfo();
		browser.activityInfo.applicationInfo.packageName = browser.activityInfo.name = "browser";
		// Registering a browser for this exact intent makes the link resolve, so the next click
		// starts it.
		shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(web, browser);
		assertEquals(web.getData(), click(R.id.done).getData());
	}
}
