/*
 * Moves a plane from the origin to (0,4,0) over one second while the spider plane is made visible
 * and scaled to full size. Only the move has a listener, so its end drives the hand-off. Both
 * animations are cancelled, the renderer's shif flag is cleared, and a retspider is built with the
 * same 0 and 4 as the move's end point and stored in retsp.
 */
package com.lorvenex.sf.rwps;

import android.view.animation.LinearInterpolator;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.ScaleAnimation3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class tospider {

	Animation3D anim;
	Animation3D anim2;
	tospider(final Plane plf1,Plane spider,final MyWallpaperRenderer rend)
	{

		   anim = new TranslateAnimation3D(new Number3D(0,0,0),new Number3D(0, 4, 0));
		anim.setDuration(1000);
		anim.setTransformable3D(plf1);
		spider.setVisible(true);
		   anim2 = new ScaleAnimation3D(new Number3D(1,1,1));
		anim2.setInterpolator(new LinearInterpolator());
		anim2.setDuration(1000);
		anim2.setTransformable3D(spider);
		anim2.start();
		anim.start();
		anim.setAnimationListener(new Animation3DListener() {

			@Override
			public void onAnimationEnd(Animation3D animation) {
				anim.cancel();
				anim2.cancel();
				rend.shif = false;
		
				rend.retsp = new retspider(0,4,rend,plf1);
			}

			@Override
			public void onAnimationRepeat(Animation3D animation) {
				
			}

			@Override
			public void onAnimationStart(Animation3D animation) {
				
			}
});
	}

	public void stop() {
		   anim.cancel();
		   anim2.cancel();
	}
	public void start() {
		   anim.start();
		   anim2.start();
	}
}
