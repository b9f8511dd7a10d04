/*
 * Runs three 1000 ms animations at once after setting shif on the renderer: plf1 slides from (x,y)
 * to the origin, spider shrinks to a tenth of its size, and line moves from (x,y) to (0,6). When
 * the move ends, its listener cancels the move and the shrink, hides spider and calls the
 * renderer's nextform.
 */
package com.lorvenex.sf.rwps;

import android.view.animation.LinearInterpolator;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.ScaleAnimation3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Line3D;
import rajawali.primitives.Plane;

public class fromspider {
	Animation3D anim, anim2, anim3;
	
	fromspider(Plane plf1, final float x, final float y, final Plane spider, final MyWallpaperRenderer rend, Line3D line) {
		rend.shif = true;
		
		anim = new TranslateAnimation3D(new Number3D(x, y, 0), new Number3D(0, 0, 0));
	
		anim.setDuration(1000);	
	
		anim.setTransformable3D(plf1);
		
		anim2 = new ScaleAnimation3D(new Number3D(0.1f, 0.1f, 0.1f));
    	anim2.setInterpolator(new LinearInterpolator());
    	anim2.setDuration(1000);    	    	    	
    	anim2.setTransformable3D(spider);
    	
    	// The line rises to y = 6, so with x = 1, y = -2 it travels 8 units up and 1 unit left
    	// while plf1 heads to the origin.
    	anim3 = new TranslateAnimation3D(new Number3D(x, y, 0), new Number3D(0, 6f, 0));
    	anim3.setDuration(1000);
    	anim3.setTransformable3D(line);
    	
    	anim.start();			
		anim2.start();	
		anim3.start();
		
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
				spider.setVisible(false);
				rend.nextform();
			}
		});
	}
	/**
	 * Unlike the end listener, stop also cancels the line's move.
	 */
	public void stop() {
		anim.cancel();
		anim2.cancel();
		anim3.cancel();
	}
	
	public void start() {
		anim.start();
		anim2.start();
		anim3.start();
	}
}
