/*
 * Slides plf1 from (x,y) back to the origin while shrinking bat to a tenth of its size, both over
 * 1000 ms. The renderer's shif flag is set first. When the move ends, its listener cancels both
 * animations, hides bat and calls the renderer's nextform.
 */
package com.lorvenex.sf.rwps;

import android.view.animation.LinearInterpolator;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.ScaleAnimation3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class frombat {
	Animation3D anim, anim2;
	
	frombat(Plane plf1, final float x, final float y, final Plane bat, final MyWallpaperRenderer rend) {
		rend.shif = true;
		
		anim = new TranslateAnimation3D(new Number3D(x, y, 0), new Number3D(0, 0, 0));
	
		anim.setDuration(1000);	
	
		anim.setTransformable3D(plf1);
			
		anim2 = new ScaleAnimation3D(new Number3D(0.1f, 0.1f, 0.1f));
    	anim2.setInterpolator(new LinearInterpolator());
    	anim2.setDuration(1000);    	    	    	
    	anim2.setTransformable3D(bat);
    	
    	anim.start();			
		anim2.start();			
		
		anim.setAnimationListener(new Animation3DListener() {
												
			@Override
			public void onAnimationStart(Animation3D animation) {
			}
									
			@Override
			public void onAnimationRepeat(Animation3D animation) {
													
			}
								
			@Override
			public void onAnimationEnd(Animation3D animation) {
				anim.cancel();	
				anim2.cancel();	
				bat.setVisible(false);
				rend.nextform();
			}
		});
	}
	/**
	 * start restarts both animations, and the move's listener stays attached, so a restarted run
	 * again hides bat and calls nextform when it ends.
	 */
	public void stop() {
		anim.cancel();
		anim2.cancel();
	}
	
	public void start() {
		anim.start();
		anim2.start();
	}
}
