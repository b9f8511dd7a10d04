/*
 * Drives an endless blink-and-glance loop for two planes. A queue of two scale animations shrinks
 * eyew to 0.01 and back. Each time the queue ends, its listener restarts it and launches a new
 * eyes1 glance on eyeb, so one cycle is the 5000 ms delay plus two 50 ms steps, with each glance
 * running during the next wait.
 */
package com.lorvenex.sf.rwps;

import android.view.animation.LinearInterpolator;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.Animation3DQueue;
import rajawali.animation.BezierPath3D;
import rajawali.animation.ScaleAnimation3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class eyes {
	private Animation3DQueue mQueue2 = new Animation3DQueue();
	private Animation3D anim2 = new ScaleAnimation3D(new Number3D(1, 1, 1), new Number3D(0.01f, 0.01f, 0.01f));
	
	eyes(Plane eyew, final Plane eyeb) {	
		anim2.setInterpolator(new LinearInterpolator());
    	anim2.setDelay(5000);
    	anim2.setDuration(50);
    	anim2.setTransformable3D(eyew);
    	mQueue2.addAnimation(anim2);
    	// The field is reused for the grow step; the queue already holds the shrink animation, so
    	// overwriting the reference does not drop it.
    	anim2 = new ScaleAnimation3D(new Number3D(0.01f, 0.01f, 0.01f), new Number3D(1, 1, 1));
    	anim2.setInterpolator(new LinearInterpolator());
    	anim2.setDuration(50);
    	anim2.setTransformable3D(eyew);
    	mQueue2.addAnimation(anim2);
    	
    	mQueue2.start();
    	
    	mQueue2.setAnimationListener(new Animation3DListener() {		
    		@Override
    		public void onAnimationStart(Animation3D animation) {
    		}
    		
    		@Override
    		public void onAnimationRepeat(Animation3D animation) {
    		
    		}
    		
    		@Override
    		public void onAnimationEnd(Animation3D animation) {
    			mQueue2.start();
    			new eyes1(eyeb);
    		}
    	});      	
	}

	private class eyes1 {
		private Animation3D anim3;
		
		eyes1(Plane eyeb) {
			
			float x1, y1, cx1, cy1; 
			
			// Offsets are small: the second point lands within ±0.05 and the third within ±0.15 of
			// the origin, while the first and fourth are fixed at the origin.
			x1 = (float) ((Math.random()-0.5) * .1);
			y1 = (float) ((Math.random()-0.5) * .1);
			cx1 = (float) ((Math.random()-0.5) * .3);
			cy1 = (float) ((Math.random()-0.5) * .3);
		
			BezierPath3D BezierPath = new BezierPath3D();
		
			BezierPath.addPoint(new Number3D(0, 0, 0), new Number3D(x1, y1, 0),
				new Number3D(cx1, cy1, 0), new Number3D(0, 0, 0));
			anim3 = new TranslateAnimation3D(BezierPath);
			anim3.setDuration(3000);	
			// The 1000 ms delay starts the glance after the blink, so it finishes about 4000 ms
			// later, before the next 5000 ms wait is over.
			anim3.setDelay(1000);
			anim3.setTransformable3D(eyeb);
			
			anim3.start();
			
			anim3.setAnimationListener(new Animation3DListener() {
								
				@Override
				public void onAnimationStart(Animation3D animation) {
				}
								
				@Override
				public void onAnimationRepeat(Animation3D animation) {
												
				}
								
				@Override
				public void onAnimationEnd(Animation3D animation) {
					anim3.cancel();
				}
			});
		}
	}
}
