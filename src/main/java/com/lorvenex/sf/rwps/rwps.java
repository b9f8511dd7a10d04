/*
 * Creates a fresh renderer for every engine the system requests and hands it, with the app's
 * private preferences, to the library engine.
 */
package com.lorvenex.sf.rwps;

import rajawali.wallpaper.Wallpaper;

public class rwps extends Wallpaper {
	private MyWallpaperRenderer mRenderer;
	
	@Override
	public Engine onCreateEngine() {
		mRenderer = new MyWallpaperRenderer(this);
		return new WallpaperEngine(getSharedPreferences("rajawalisharedprefs", MODE_PRIVATE), getBaseContext(), mRenderer, false);
	}
}
