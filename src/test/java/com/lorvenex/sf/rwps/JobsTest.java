/*
 * Drives the renderer through Host and checks its behaviour against the host clock. The areas
 * covered are form choice and change, flashes, the text texture, frame rate, dragging, bat flight,
 * the spider swing, background scrolling, visibility and the visibility-check thread. Each test
 * builds a Host with the settings it needs and moves time with Host.idle, which runs the main
 * Looper's due work. It then reads renderer fields, private ones through Host.get. Settings
 * changed mid-test go through Host.set into the same shared preferences the renderer reads.
 */
package com.lorvenex.sf.rwps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rajawali.BaseObject3D;
import rajawali.materials.TextureInfo;
import rajawali.math.Number3D;
import rajawali.primitives.Line3D;
import rajawali.primitives.Plane;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@Test
	public void chosenFormIsBuilt() {
		Host host = new Host("listPref0", "2");
		// 2500 ms lets the change to the chosen form finish, after which the bat is shown at full
		// scale.
		Host.idle(2500);
		Plane bat = host.field("batPlane");
		Plane wing = host.field("batLeft");
		assertEquals(2, host.renderer.formc);
		assertTrue(bat.isVisible());
		assertEquals(1, bat.getScale().x, 0.01);
		// Two readings 100 ms apart that differ show that the wing is being animated.
		float angle = angle(wing);
		Host.idle(100);
		assertNotEquals(angle, angle(wing), 0.1);

		// Changing the setting while running builds the spider and hides the bat.
		Host.set("listPref0", "3");
		Host.idle(2500);
		Plane spider = host.field("spiderPlane");
		Plane leg = host.field("spiderLeg_Left");
		assertEquals(3, host.renderer.formc);
		assertFalse(bat.isVisible());
		assertTrue(spider.isVisible());
		assertEquals(1, spider.getScale().x, 0.01);
		angle = angle(leg);
		Host.idle(100);
		assertNotEquals(angle, angle(leg), 0.1);
	}

	@Test
	public void randomModeChangesFormOnlyByTimer() {
		Host host = new Host("listPref2", "5");
		Host.idle(3000);
		assertEquals(3, host.renderer.formc);
		// A new listPref value does not start a form change at once (shif stays false), yet the
		// form still changes within 4000 ms more, so the change comes from the timer.
		Host.set("listPref", "19");
		assertFalse(host.renderer.shif);
		Host.idle(4000);
		assertNotEquals(3, host.renderer.formc);
	}

	@Test
	public void flashesComeAndGoUntilSetToNone() {
		Host host = new Host("listPref0", "1");
		// The renderer's own child list, so its size grows while flash sprites are in it.
		List<BaseObject3D> scene = Host.get(host.renderer, "mChildren");
		int objects = scene.size();
		Host.idle(500);
		assertFalse(host.renderer.flashes.isEmpty());
		assertTrue(scene.size() > objects);
		// With listPref at 100 no new flash starts, and each flash removes itself when its 1000 ms
		// of animation ends, so after 1500 ms the scene is back to its first size.
		Host.set("listPref", "100");
		Host.idle(1500);
		assertTrue(host.renderer.flashes.isEmpty());
		assertEquals(objects, scene.size());
	}

	@Test
	public void textIsDrawnWhiteAndEmptyTextNothing() {
		Host host = new Host("editTextPref", "Hello");
		TextureInfo text = host.field("textTexInfo");
		assertTrue(count(Host.<Bitmap> get(text, "mTexture"), Color.WHITE) > 50);
		Host.set("editTextPref", "");
		// The bitmap is taken to hold 128 * 512 pixels, so a difference of 0 means every pixel is
		// transparent once the text is emptied.
		assertEquals(0, 128 * 512 - count(Host.<Bitmap> get(text, "mTexture"), Color.TRANSPARENT));
	}

	private static float angle(Plane plane) {
		// Rotation is kept per axis in degrees, so z is the angle in the screen plane.
		return Host.<Number3D> get(plane, "mRotation").z;
	}

	private static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				n += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void frameRateFollowsSetting() {
		Host host = new Host("listPref3", "1");
		// Each pair is a setting value and its frames per second; 9 gives 20, the same as 2.
		String[][] rates = { { "1", "15" }, { "2", "20" }, { "3", "25" }, { "9", "20" } };
		for (String[] rate : rates) {
			Host.set("listPref3", rate[0]);
			// formi grows by one per frame, so its gain over 1000 ms of host time is the frame
			// rate.
			int frames = host.renderer.formi;
			Host.idle(1000);
			assertEquals(Integer.parseInt(rate[1]), host.renderer.formi - frames);
		}
	}

	@Test
	public void bodyIsDraggedAfterPickAndLetGoOnRelease() {
		Host host = new Host("listPref0", "1");
		Plane body = host.field("body");
		Plane eye = host.field("eyeLeft");
		Line3D line = host.field("line1");
		host.touchBody(MotionEvent.ACTION_DOWN);
		// Picking the body enlarges the eyes to 1.5.
		assertEquals(1.5f, eye.getScale().x, 0);
		host.touch(MotionEvent.ACTION_MOVE, 810, 480);
		assertEquals(1.25f, body.getX(), 0.001);
		assertEquals(2.7f, body.getY(), 0.001);
		host.touch(MotionEvent.ACTION_UP, 810, 480);
		Host.idle(100);
		assertEquals(1, eye.getScale().x, 0);
		assertFalse(host.renderer.moving());
		// On release the eyes return to 1, nothing is moving and line1 sits at y 12.
		assertEquals(12, line.getY(), 0);

		// A press near the bottom-left corner misses the body, so the move after it neither picks
		// nor drags it.
		host.touch(MotionEvent.ACTION_DOWN, 50, 1850);
		host.touch(MotionEvent.ACTION_MOVE, 50, 1850);
		assertEquals(1, eye.getScale().x, 0);
		assertEquals(1.25f, body.getX(), 0.001);
	}

	@Test
	public void releasedBatFliesAgainAndAgain() {
		// After release a batfly is started within 100 ms and the body moves. About 1100 ms after
		// release a new batfly has replaced the first.
		Host host = new Host("listPref0", "2", "listPref4", "1000");
		Host.idle(2500);
		Plane body = host.field("body");
		host.touchBody(MotionEvent.ACTION_DOWN);
		host.touchBody(MotionEvent.ACTION_UP);
		float x = body.getX(), y = body.getY();
		Host.idle(100);
		batfly flight = host.renderer.bfly;
		assertNotNull(flight);
		Host.idle(400);
		assertTrue(Math.abs(body.getX() - x) + Math.abs(body.getY() - y) > 0.01);
		Host.idle(600);
		assertNotSame(flight, host.renderer.bfly);
	}

	@Test
	public void releasedSpiderSwingsToWebThenWalks() {
		Host host = new Host("listPref0", "3");
		Host.idle(2500);
		Plane body = host.field("body");
		Line3D line = host.field("line1");
		host.touchBody(MotionEvent.ACTION_DOWN);
		host.touchBody(MotionEvent.ACTION_UP);
		// About 2090 ms after release the swing has brought the body to near (-2, 1), and noanim
		// is false.
		Host.idle(2090);
		assertEquals(-2, body.getX(), 0.15);
		assertEquals(1, body.getY(), 0.15);
		assertFalse(host.renderer.noanim);
		Host.idle(1500);
		assertTrue(body.getX() > -1);
		// During the walk line1 follows the body at 0.95 of its x and 0.99 of its y, each within
		// 0.2.
		assertEquals(body.getX() * 0.95f, line.getX(), 0.2);
		assertEquals(body.getY() * 0.99f, line.getY(), 0.2);
		// the walk has come back and starts again
		Host.idle(5000);
		assertFalse(host.renderer.noanim);
	}

	@Test
	public void backgroundLayersFollowScrollAndCentreInLandscape() {
		Host host = new Host();
		String[] layers = { "bgMain", "bgDown", "bgUpGroup", "bgDownLeft", "bgDrop", "bgUpLeft", "bgUpRight", "bgUpCenter" };
		// Rows are x offset 0, x offset 1, then a 1920 x 1080 landscape surface. Each landscape
		// value is the midpoint of the two above it: for example, bgMain gets 0 from 2.75 and
		// -2.75, and bgDrop gets 2 from 4 and 0.
		float[][] expected = { { 2.75f, 1, 2.5f, -1, 4, -1, 2, 1 }, { -2.75f, 0, -2.5f, -4, 0, -2, 1, -1 },
				{ 0, 0.5f, 0, -2.5f, 2, -1.5f, 1.5f, 0 } };
		for (int i = 0; i < 3; i++) {
			if (i < 2) {
				// The x offset comes first, so i gives offsets 0 and 1, with an x step of 0.25.
				host.engine.onOffsetsChanged(i, 0, 0.25f, 0, 0, 0);
			} else {
				host.engine.onSurfaceChanged(null, 0, 1920, 1080);
			}
			Host.idle(100);
			for (int j = 0; j < layers.length; j++) {
				assertEquals(layers[j], expected[i][j], host.<Plane> field(layers[j]).getX(), 0.001);
			}
		}
	}

	@Test
	public void hiddenWallpaperStopsAndShownResumes() throws InterruptedException {
		Host host = new Host("listPref0", "2");
		Host.idle(3000);
		Plane body = host.field("body");
		Plane wing = host.field("batLeft");
		host.engine.onVisibilityChanged(false);
		// vis() is called by hand, as chkvis would call it, so hiding takes effect at once and
		// clears the flashes.
		host.renderer.vis();
		assertTrue(host.renderer.flashes.isEmpty());
		// Values read before 1000 ms of hidden time and found equal after it show that nothing is
		// animated while hidden.
		float x = body.getX(), scale = body.getScale().x, angle = angle(wing);
		Host.idle(1000);
		assertTrue(host.renderer.flashes.isEmpty());
		assertEquals(x, body.getX(), 0);
		assertEquals(scale, body.getScale().x, 0);
		assertEquals(angle, angle(wing), 0);

		host.engine.onVisibilityChanged(true);
		host.renderer.vis();
		Host.idle(1000);
		assertFalse(host.renderer.flashes.isEmpty());
		assertNotEquals(x, body.getX(), 0.001);
		assertNotEquals(scale, body.getScale().x, 0.001);
		assertNotEquals(angle, angle(wing), 0.1);

		// the check of visibility ends with the surface and starts again with a new one
		List<Thread> checks = checks(host.renderer);
		// There is one chkvis thread per renderer; it ends within 1000 ms of the surface being
		// destroyed, and one is running again after a new surface is created.
		assertEquals(1, checks.size());
		host.engine.onSurfaceDestroyed(null);
		checks.get(0).join(1000);
		assertFalse(checks.get(0).isAlive());
		host.engine.onSurfaceCreated(null);
		assertEquals(1, checks(host.renderer).size());
	}

	private static List<Thread> checks(MyWallpaperRenderer renderer) {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread instanceof chkvis && ((chkvis) thread).rendl == renderer).toList();
	}

	@Test
	public void releaseDuringFormChangeOnlyResetsEye() {
		Host host = new Host("listPref0", "2");
		// Just after Host is built a form change is in progress.
		assertTrue(host.renderer.shif);
		host.touchBody(MotionEvent.ACTION_DOWN);
		host.touchBody(MotionEvent.ACTION_UP);
		Host.idle(100);
		// Released during the change, the body starts no batfly and is not left moving; only the
		// eye scale goes back to 1.
		assertNull(host.renderer.bfly);
		assertFalse(host.renderer.moving());
		assertEquals(1, host.<Plane> field("eyeLeft").getScale().x, 0);
	}
}
