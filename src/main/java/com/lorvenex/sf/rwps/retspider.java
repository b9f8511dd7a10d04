/*
 * Carries plf1 over 2000 ms along a Bezier path starting at (x,y). It clears the renderer's noanim
 * flag while the path runs; when the path ends, it sets the flag again and installs a new spidergo
 * as rend.spgo.
 */
package com.lorvenex.sf.rwps;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.BezierPath3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class retspider{
	private Animation3D banim;
	private MyWallpaperRenderer rendl;
	
	retspider(final float x, final float y, final MyWallpaperRenderer rend, final Plane plf1) {
		rendl = rend;		
		
		BezierPath3D BezierPath = new BezierPath3D();
			
		// The mirror point (-x,-y) is passed twice and (-2,1) last; for x = 1, y = 2 the points
		// are (1,2), (-1,-2), (-1,-2), (-2,1).
		BezierPath.addPoint(new Number3D(x, y, 0), new Number3D(-x, -y, 0), new Number3D(-x, -y, 0), 
					new Number3D(-2, 1, 0));
		banim = new TranslateAnimation3D(BezierPath);
			
		banim.setDuration(2000);	
		banim.setTransformable3D(plf1);
		rendl.noanim = false;
		
		banim.start();			
		
		banim.setAnimationListener(new Animation3DListener() {
			
			@Override
			public void onAnimationStart(Animation3D animation) {			
			}
			
			@Override
			public void onAnimationRepeat(Animation3D animation) {
				
			}
							
			@Override
			public void onAnimationEnd(Animation3D animation) {
				// stop() comes first, so that the new walk's noanim = false stays.
				stop();	
				rend.spgo = new spidergo(plf1, rend);
			}
		});
	
	}
		
	public void stop() {
		banim.cancel();		
		rendl.noanim = true;
	}	
}
