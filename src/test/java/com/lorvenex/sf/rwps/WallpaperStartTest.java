/*
 * Checks that a bound, shown wallpaper starts by itself with default settings. Over 3000 ms of
 * host time, polled every 50 ms, at least one flash must appear and the body's scale must drop
 * below 0.95. At the end form 3 must be in place with no change running.
 */
package com.lorvenex.sf.rwps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rajawali.primitives.Plane;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStartTest {
	@Test
	public void boundAndShownWallpaperBuildsSceneAndAnimates() {
		Host host = new Host();
		Plane body = host.field("body");
		float lowest = 1;
		boolean flashes = false;
		for (int i = 0; i < 60; i++) {
			Host.idle(50);
			lowest = Math.min(lowest, body.getScale().x);
			flashes |= !host.renderer.flashes.isEmpty();
		}
		assertTrue(flashes);
		assertTrue(lowest < 0.95f);
		assertEquals(3, host.renderer.formc);
		assertFalse(host.renderer.shif);
	}
}
