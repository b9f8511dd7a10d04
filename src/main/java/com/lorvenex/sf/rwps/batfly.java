/*
 * Flies a plane once along a randomly shaped Bezier path that starts from the plane's current x
 * and y, reporting back through renderer flags: noanim is cleared while the flight runs, aup is
 * raised when it ends, and stop sets noanim again, which is also how callers end a flight early.
 */
package com.lorvenex.sf.rwps;

import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.BezierPath3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class batfly {
	private Animation3D banim;
	private MyWallpaperRenderer rendl;
	
	batfly(Plane plf1, final MyWallpaperRenderer rend) {
		rendl = rend;
		
		final float x0 = plf1.getX();
		final float y0 = plf1.getY();
		float x1, y1, cx1, cx2, cy1, cy2;
			
		// Math.random is in [0,1), so the x values fall in [-2,2) and the y values in [-3,3); for
		// example, a draw of 0.9 gives x1 = 1.6.
		x1 = (float) ((Math.random()-0.5) * 4);
		y1 = (float) ((Math.random()-0.5) * 6);
		cx1 = (float) ((Math.random()-0.5) * 4);
		cx2 = (float) ((Math.random()-0.5) * 4);
		cy1 = (float) ((Math.random()-0.5) * 6);
		cy2 = (float) ((Math.random()-0.5) * 6);
			
		BezierPath3D BezierPath = new BezierPath3D();
			
		BezierPath.addPoint(new Number3D(x0, y0, 0), new Number3D(x1, y1, 0),
					new Number3D(cx1, cy1, 0), new Number3D(cx2, cy2, 0));
		banim = new TranslateAnimation3D(BezierPath);
			
		banim.setDuration(rend.bfs);			
		banim.setTransformable3D(plf1);
		
		rend.noanim = false;
		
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
				rend.aup=true;
				stop();	
			}
		});
	
	}
		
	public void stop() {
		banim.cancel();		
		rendl.noanim = true;
	}	
}
