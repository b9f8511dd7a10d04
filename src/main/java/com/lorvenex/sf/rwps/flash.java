/*
 * Both animations start together in the constructor and target the same clone. finish cancels
 * them, passes the clone and this object to the renderer's removeFlash, then drops every
 * reference; stop sends an early end through the same teardown.
 */
package com.lorvenex.sf.rwps;

import rajawali.BaseObject3D;
import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.RotateAnimation3D;
import rajawali.animation.ScaleAnimation3D;
import rajawali.math.Number3D;

/**
 * Pops a copy of s1 at a random spot and spins it, then gives it back through removeFlash.
 */
class flash {
	private BaseObject3D sprite;
	private Animation3D banim;
	private Animation3D anim;
	private MyWallpaperRenderer mRendl;
	
	public void finish() {
		banim.cancel();
		anim.cancel();
		mRendl.removeFlash(sprite, this);
		sprite = null;
		banim = null;
		anim = null;
		mRendl = null;
	}	

	flash(final MyWallpaperRenderer mRend, BaseObject3D s1) {
		float x1, y1;
	
		mRendl = mRend;
		
		sprite = s1.clone(true);
		sprite.setTransparent(true);
		mRend.addChild(sprite);
		// Position is random, with x in [-2.5,2.5) and y in [-4,4), at z = 2.
		x1 = (float) ((Math.random()-0.5) * 5);
		y1 = (float) ((Math.random()-0.5) * 8);
		sprite.setX(x1);
		sprite.setY(y1);
		sprite.setZ(2);
					
		Number3D axis = new Number3D(0 ,0 ,1);
		// The axis is already unit length, so normalize leaves it as (0,0,1).
		axis.normalize();
		banim = new RotateAnimation3D(axis, 0, 180);
		banim.setDuration(1000);
				
		banim.setTransformable3D(sprite);
		
		float f;
						
		f = (float) (Math.random() + 1)/2;
		
		anim = new ScaleAnimation3D(new Number3D(0, 0, 0), new Number3D(0.7f, 0.7f, 0.7f));
		
		anim.setDuration(500);
		// One reversed repeat makes the scale go from 0 to 0.7 in 500 ms and back to 0 in another
		// 500 ms, so the sprite has shrunk away when the 1000 ms rotation ends.
		anim.setRepeatCount(1);
		anim.setRepeatMode(Animation3D.REVERSE);

		anim.setTransformable3D(sprite);
    	    	
    	anim.start();
    	banim.start();
 
		anim.setAnimationListener(new Animation3DListener() {
			
			@Override
			public void onAnimationStart(Animation3D animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation3D animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation3D animation) {
				// The sprite stays on screen until this end callback hands it to removeFlash.
				finish();				
			}
		});
	}
	
	public void stop() {
		finish();
	}
}
