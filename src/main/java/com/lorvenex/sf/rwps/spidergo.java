/*
 * Walks a plane along a curved path and back, and keeps the renderer's noanim flag false while a
 * walk is under way. When a walk ends, stop() sets the flag true. Then, if the renderer's formc
 * equals 3, a fresh spidergo is created and stored in spgo, so walks follow one another back to
 * back.
 */
package com.lorvenex.sf.rwps;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.BezierPath3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class spidergo {

	private Animation3D banim;
	private MyWallpaperRenderer rendl;
	spidergo(final Plane plf1,final MyWallpaperRenderer rend)
	{
		 rendl = rend;
		   BezierPath3D BezierPath = new BezierPath3D();
		   BezierPath.addPoint(new Number3D(-2, 1, 0),
		             new Number3D(-1, 0, 0),
		             new Number3D(1, 0, 0),
		             new Number3D(2, 1, 0));


		                   banim = new TranslateAnimation3D(BezierPath);
		banim.setDuration(3000);
	    banim.setRepeatMode(Animation3D.REVERSE);
	    // One reversed repeat: the plane runs from (-2,1) to (2,1) in 3000 ms, then back along the
	    // same curve.
	    banim.setRepeatCount(1);
	    banim.setTransformable3D(plf1);
	    rend.noanim = false;
	    banim.start();
	    banim.setAnimationListener(new Animation3DListener() {

			@Override
			public void onAnimationEnd(Animation3D animation) {
				// stop() comes first, so that a new walk's noanim = false stays.
				spidergo.this.stop();
			
				if (rend.formc==3) {
				    rend.spgo = new spidergo(plf1,rend);

				}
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
		   banim.cancel();
		   rendl.noanim = true;
		   
	}
}
