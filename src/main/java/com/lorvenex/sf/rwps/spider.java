/*
 * Builds a leg rig on a parent plane. The given left and right leg planes are attached to it,
 * along with three transparent clones of each. Every one of the eight gets its own endless
 * back-and-forth rotation about the z axis. Left legs swing between 0 and 60 degrees and right
 * legs between 0 and -60, so the two sides mirror each other. The constructor already starts all
 * eight animations, so start() only matters after stop() has cancelled them.
 */
package com.lorvenex.sf.rwps;

import rajawali.BaseObject3D;
import rajawali.animation.Animation3D;
import rajawali.animation.RotateAnimation3D;
import rajawali.math.Number3D;
import rajawali.primitives.Plane;

public class spider {

	/**
	 * One animation per leg: anim to anim4 drive the left leg and its clones, and animr to animr4
	 * drive the right leg and its clones.
	 */
	Animation3D anim;
	Animation3D anim2;
	Animation3D anim3;
	Animation3D anim4;
	Animation3D animr;
	Animation3D animr2;
	Animation3D animr3;
	Animation3D animr4;
	
	   Plane spidl;
	spider(Plane spid,Plane spl1,Plane spr1)
	{
		spid.addChild(spl1);
		// Each clone is marked transparent before it is added, unlike the originals spl1 and spr1.
		BaseObject3D spl2 = spl1.clone(true);
		spl2.setTransparent(true);
		spid.addChild(spl2);
		
		BaseObject3D spl3 = spl1.clone(true);
		spl3.setTransparent(true);
		spid.addChild(spl3);
		
		BaseObject3D spl4 = spl1.clone(true);
		spl4.setTransparent(true);
		spid.addChild(spl4);
		
		spid.addChild(spr1);
		BaseObject3D spr2 = spr1.clone(true);
		spr2.setTransparent(true);
		spid.addChild(spr2);
		
		BaseObject3D spr3 = spr1.clone(true);
		spr3.setTransparent(true);
		spid.addChild(spr3);
		
		BaseObject3D spr4 = spr1.clone(true);
		spr4.setTransparent(true);
		spid.addChild(spr4);
		
		Number3D axis =new Number3D(0,0,1);
		axis.normalize();
		anim = new RotateAnimation3D(axis, 0, 60);
		// The durations differ (1900, 2500, 2900 and 3500 ms on the left, 2000 to 3600 ms on the
		// right), so the legs drift out of step instead of swinging in unison.
		anim.setDuration(1900);
	    anim.setRepeatMode(Animation3D.REVERSE);
	    anim.setRepeatCount(Animation3D.INFINITE);
	    anim.setTransformable3D(spl1);
	    anim.start();
	    anim2 = new RotateAnimation3D(axis, 0, 60);
		anim2.setDuration(2500);
	    anim2.setRepeatMode(Animation3D.REVERSE);
	    anim2.setRepeatCount(Animation3D.INFINITE);
	    anim2.setTransformable3D(spl2);
	    anim2.start();
	    anim3 = new RotateAnimation3D(axis, 0, 60);
		anim3.setDuration(2900);
	    anim3.setRepeatMode(Animation3D.REVERSE);
	    anim3.setRepeatCount(Animation3D.INFINITE);
	    anim3.setTransformable3D(spl3);
	    anim3.start();
	    anim4 = new RotateAnimation3D(axis, 0, 60);
		anim4.setDuration(3500);
	    anim4.setRepeatMode(Animation3D.REVERSE);
	    anim4.setRepeatCount(Animation3D.INFINITE);
	    anim4.setTransformable3D(spl4);
	    anim4.start();
	    
	    
	    animr = new RotateAnimation3D(axis, 0, -60);
		animr.setDuration(2000);
	    animr.setRepeatMode(Animation3D.REVERSE);
	    animr.setRepeatCount(Animation3D.INFINITE);
	    animr.setTransformable3D(spr1);
	    animr.start();
	    animr2 = new RotateAnimation3D(axis, 0, -60);
		animr2.setDuration(2600);
	    animr2.setRepeatMode(Animation3D.REVERSE);
	    animr2.setRepeatCount(Animation3D.INFINITE);
	    animr2.setTransformable3D(spr2);
	    animr2.start();
	    animr3 = new RotateAnimation3D(axis, 0, -60);
		animr3.setDuration(3000);
	    animr3.setRepeatMode(Animation3D.REVERSE);
	    animr3.setRepeatCount(Animation3D.INFINITE);
	    animr3.setTransformable3D(spr3);
	    animr3.start();
	    animr4 = new RotateAnimation3D(axis, 0, -60);
		animr4.setDuration(3600);
	    animr4.setRepeatMode(Animation3D.REVERSE);
	    animr4.setRepeatCount(Animation3D.INFINITE);
	    animr4.setTransformable3D(spr4);
	    animr4.start();
	    
	}
	public void stop() {
		anim.cancel();
		   anim2.cancel();
		   anim3.cancel();
		   anim4.cancel();
		   animr.cancel();
		   animr2.cancel();
		   animr3.cancel();
		   animr4.cancel();
	}
	public void start() {
		anim.start();
		   anim2.start();
		   anim3.start();
		   anim4.start();
		   animr.start();
		   animr2.start();
		   animr3.start();
		   animr4.start();
	}
	
	
}
