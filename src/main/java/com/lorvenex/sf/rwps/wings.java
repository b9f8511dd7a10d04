/*
 * Flaps two wing planes by rotating each about the z axis, back and forth without end, with each
 * sweep taking 200 ms. The left wing swings from -15 to 45 degrees and the right from 15 to -45.
 * The two are mirror images started together, so they stay in step.
 */
package com.lorvenex.sf.rwps;

import rajawali.animation.Animation3D;
import rajawali.animation.RotateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class wings {

	private Animation3D anim;
	   private Animation3D anim2;
	wings(Plane bl,Plane br)
	{
		
		Number3D axis =new Number3D(0,0,1);
		axis.normalize();
		anim = new RotateAnimation3D(axis, -15, 45);
		anim.setDuration(200);
	    anim.setRepeatMode(Animation3D.REVERSE);
	    anim.setRepeatCount(Animation3D.INFINITE);
	    anim.setTransformable3D(bl);
	    anim2 = new RotateAnimation3D(axis, 15, -45);
		anim2.setDuration(200);
	    anim2.setRepeatMode(Animation3D.REVERSE);
	    anim2.setRepeatCount(Animation3D.INFINITE);
	    anim2.setTransformable3D(br);
	    anim.start();
	    anim2.start();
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
