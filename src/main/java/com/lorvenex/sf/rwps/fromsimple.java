/*
 * Sets the renderer's shif flag and moves plf1 from (x,y) to the origin over 1000 ms; when the
 * move ends, it cancels the move and calls nextform.
 */
package com.lorvenex.sf.rwps;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class fromsimple {
	Animation3D anim;
	
	fromsimple(Plane plf1, final float x, final float y, final MyWallpaperRenderer rend) {		
		rend.shif = true;
		
		anim = new TranslateAnimation3D(new Number3D(x, y, 0), new Number3D(0, 0, 0));
	
		anim.setDuration(1000);	
	
		anim.setTransformable3D(plf1);		
					
		anim.start();			
		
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
				rend.nextform();
			}
		});
	}
	/**
	 * stop and start only cancel or restart the move; the listener stays attached, so a restarted
	 * move also calls nextform when it ends.
	 */
	public void stop() {
		anim.cancel();
	}
	
	public void start() {
		anim.start();
	}

}
