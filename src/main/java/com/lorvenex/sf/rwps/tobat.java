/*
 * Makes the bat plane visible and scales it to full size (1,1,1) at a steady rate over one second.
 * When the scaling ends it is cancelled, the renderer's shif flag is cleared and its aup flag is
 * set. stop() and start() cancel or rerun the scaling.
 */
package com.lorvenex.sf.rwps;

import android.view.animation.LinearInterpolator;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.ScaleAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class tobat {

	Animation3D anim2;


	tobat(Plane plf1,Plane bat,final MyWallpaperRenderer rend)
	{
		bat.setVisible(true);
		anim2 = new ScaleAnimation3D(new Number3D(1,1,1));
		anim2.setInterpolator(new LinearInterpolator());
		anim2.setDuration(1000);
		anim2.setTransformable3D(bat);
		anim2.start();
		anim2.setAnimationListener(new Animation3DListener() {

			@Override
			public void onAnimationEnd(Animation3D animation) {
				anim2.cancel();
				rend.shif = false;
				rend.aup = true;
				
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

		   anim2.cancel();

		
	}
	public void start() {

		   anim2.start();

		
	}



}
