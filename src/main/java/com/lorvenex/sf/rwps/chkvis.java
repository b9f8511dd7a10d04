/*
 * Polls the renderer on a background thread that starts as soon as it is constructed; an interrupt
 * during the sleep ends the thread.
 */
package com.lorvenex.sf.rwps;

/**
 * Calls rendl.vis() every 50 ms until interrupted.
 */
public class chkvis extends Thread{
	MyWallpaperRenderer rendl;
	private String tag = "wpi";
	
	chkvis(MyWallpaperRenderer rend) {
		rendl = rend;
		this.start();
	}
	@Override
	public void run() {
		while (true){
			rendl.vis();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}					
		}
		
	}
	
}
