/*
 * Draws an animated live-wallpaper scene with Rajawali: parallax background layers, a bobbing text
 * plane, a pulsing body with eye planes, child planes holding bat wings or spider legs, and a line
 * that trails the body in spider form. initScene builds the scene and loads settings through
 * SettingsUpdater. onSurfaceCreated starts the animations and creates the form effects and the
 * visibility checker, and vis() pauses or resumes all of it. Touch input and picking only set
 * fields such as move, aup, tx and ty. onDrawFrame reads them on the GL thread to spawn flashes,
 * run the random form timer, launch abilities and remove queued objects. A form change runs
 * fromform for the current form, then nextform copies formn into formc.
 */
package com.lorvenex.sf.rwps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import java.util.Stack;
import java.util.Timer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DQueue;
import rajawali.animation.ScaleAnimation3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.filters.TouchRippleFilter;
import rajawali.lights.ALight;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureInfo;
import rajawali.math.Number3D;
import rajawali.primitives.Line3D;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;
import rajawali.util.ObjectColorPicker;
import rajawali.util.OnObjectPickedListener;

/**
 * Registered with its own ObjectColorPicker, so a pick on the body arrives at onObjectPicked.
 */
public class MyWallpaperRenderer extends RajawaliRenderer implements OnObjectPickedListener {
	private Bitmap texturebg;
	private ALight light;
	private Bitmap bitmapt;
	private TextureInfo texInfo;
	private TextureInfo texInfo3;
	private TextureInfo textTexInfo;
	private SimpleMaterial material3;
	protected Timer vtimer;
	private Plane textPlane;
	private Animation3D translateAnim, scaleAnim, batAnim;
	private Plane bgMain, bgDown, bgUpGroup, bgDownLeft, bgDrop, bgUpLeft,
			bgUpRight, bgUpCenter, body, eyeLeft, eyeRight, batPlane,
			batLeft, batRight, spiderPlane,
			spiderLeg_Left, spiderLeg_Right, sprite1, sprite2, line;
	private ObjectColorPicker mPicker;
	private SettingsUpdater settingsUpdater;
	private TouchRippleFilter mFilter;
	private Animation3DQueue mQueue, mQueue2;
	private CustomVertexShaderMaterial mMaterial1;
	private String tag = "wpi";
	private String preftext = "";
	private spider spiderEffect; // spider (3) form
	private wings wingsEffect; // bat (2)
	batfly bfly; // thrown bat ability
	retspider retsp; // thrown spider web ability
	spidergo spgo;
	private String list0; // form setting
	private String list1;
	private String list2;
	private String list3;
	private String list4;
	Line3D line1;
	/**
	 * Loaded from listPref4, default 2000.
	 */
	int bfs = 2000;
	/**
	 * Kept equal to the last setFrameRate value, so the form timer in onDrawFrame can turn seconds
	 * into frames.
	 */
	private int framerate = 20;
	/**
	 * Overwritten by onOffsetsChanged, and forced to 0.5 in landscape by onDrawFrame.
	 */
	private float xof = 1.0f; // saved horizontal scroll
	/**
	 * Touch x scaled to -1..1: on a 1080-pixel-wide surface, x = 270 gives 270/1080*2-1 = -0.5.
	 */
	private float tx = 1.0f; // saved hor touch
	private float ty = 1.0f; // saved vert touch
	/**
	 * Starts at 1 so the scaling in onTouchEvent stays finite before onSurfaceChanged stores the
	 * real size.
	 */
	private int sx = 1; // screen x size
	private int sy = 1; // screen y size
	private int tc = 10;
	/**
	 * Set last in initScene; onTouchEvent and vis do nothing until then.
	 */
	private boolean ini = false;
	private int animr1 = 0;
	private int animobjc = 10000;
	/**
	 * Starting at 100 exceeds glit, so the first frame already adds a flash.
	 */
	private int fc = 100; // frames since last flash
	private int glit = 9; // frames between flashes
	private int heart = 10; // new form change period in seconds
	/**
	 * Filled by removeFlash and emptied on the GL thread in onDrawFrame.
	 */
	protected Stack<BaseObject3D> delch = new Stack<BaseObject3D>();// objects to remove from the scene
	private boolean move = true; // body is moving

	private int form = 1; // form setting

	boolean noanim = true;
	boolean shif = false; // form change in progress

	int formc = 1; // current form
	private int formn = 3; // next form

	/**
	 * Counts frames only in random mode (form == 1000), capped at 5000.
	 */
	int formi = 0; // timer to form change
	private boolean onceosc = true;
	boolean aup = false; // touch released
	/**
	 * Starts true, so vis only restarts animations after it has once stopped them.
	 */
	private boolean work = true;
	private chkvis vischk; // calls vis() while the surface exists

	/**
	 * onDrawFrame pushes each new flash here, and removeFlash takes it out again.
	 */
	protected Stack<flash> flashes = new Stack<flash>();

	public MyWallpaperRenderer(Context context) {
		super(context);
		setFrameRate(framerate);
	}

	/**
	 * Scene graph is built before settings are read, because SettingsUpdater may call fromform,
	 * which uses body and the form planes. texInfo is reused for each texture in turn.
	 */
	@Override
	public void initScene() {

		mPicker = new ObjectColorPicker(this);
		mPicker.setOnObjectPickedListener(this);

		setBackgroundColor(Color.TRANSPARENT);
		setSceneCachingEnabled(true);

		// lights
		light = new DirectionalLight(); // Create a DirectionalLight and set its
										// power and position.
		light.setPower(1);
		light.setPosition(-5, 0, -10);

		// bg
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bg));

		// Only bgMain uses a lit DiffuseMaterial; every other plane uses SimpleMaterial.
		DiffuseMaterial material = new DiffuseMaterial();
		material.setUseColor(false);
		// The camera sits at z = -9, so layers at z 2.98 and 2.95 lie nearer to it than bgMain at
		// 3.
		bgMain = new Plane(17, 10, 2, 2);
		bgMain.setMaterial(material);
		bgMain.addLight(light);
		bgMain.addTexture(texInfo);
		bgMain.setZ(3);
		addChild(bgMain);

		// sprite
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.s1));
		material3 = new SimpleMaterial();
		material3.addTexture(texInfo);
		material3.setUseColor(false);
		sprite1 = new Plane(1, 1, 1, 1);
		sprite1.setMaterial(material3);
		sprite1.setTransparent(true);
		// Parked at (10, 10), away from the scene centre; onDrawFrame hands this sprite to each
		// new flash.
		sprite1.setY(10);
		sprite1.setX(10);
		addChild(sprite1);

		// background drops
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bgdr));

		SimpleMaterial materialbgd2 = new SimpleMaterial();
		materialbgd2.addTexture(texInfo);

		bgDrop = new Plane(10, 10, 1, 1);
		bgDrop.setMaterial(materialbgd2);
		bgDrop.setTransparent(true);

		bgDrop.setY(-1);
		bgDrop.setZ(2.98f);
		addChild(bgDrop);

		// background rect
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bgdown));

		SimpleMaterial materialbgd = new SimpleMaterial();
		materialbgd.addTexture(texInfo);

		bgDown = new Plane(6, 6, 2, 2);
		bgDown.setMaterial(materialbgd);
		bgDown.setTransparent(true);
		bgDown.setZ(2.98f);
		bgDown.setY(-2);

		addChild(bgDown);

		// line
		Stack<Number3D> points = new Stack<Number3D>();
		points.add(new Number3D(0, 0, 0));
		points.add(new Number3D(0, 10, 0));
		// A black vertical segment 10 units long, parked at y 12.95 until onDrawFrame moves it.
		line1 = new Line3D(points, 5f, Color.BLACK);
		SimpleMaterial materialp2 = new SimpleMaterial();
		materialp2.setUseColor(true);
		line1.setMaterial(materialp2);
		line1.setZ(2.95f);
		line1.setY(12.95f);
		line1.setTransparent(true);
		addChild(line1);

		// body
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.f1));
		SimpleMaterial materialf1 = new SimpleMaterial();
		materialf1.addTexture(texInfo);
		body = new Plane(2, 2, 2, 2);
		body.setMaterial(materialf1);
		body.setTransparent(true);
		addChild(body);

		// bat plane
		SimpleMaterial materialb0 = new SimpleMaterial();
		materialb0.setUseColor(false);
		// A 0.01-unit plane that serves as the parent of both wings, so scaling or moving it
		// affects both. The spider legs are not attached here; they go to the spider effect in
		// onSurfaceCreated.
		batPlane = new Plane(0.01f, 0.01f, 2, 2);
		batPlane.setTransparent(true);
		batPlane.setMaterial(materialb0);
		batPlane.setY(0.3f);
		body.addChild(batPlane);

		// left bat wing
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bl));
		SimpleMaterial materialb1 = new SimpleMaterial();
		materialb1.addTexture(texInfo);
		batLeft = new Plane(4, 1, 2, 2);
		batLeft.setMaterial(materialb1);
		batLeft.setTransparent(true);
		batPlane.addChild(batLeft);

		// right bat wing
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.br));
		SimpleMaterial materialb2 = new SimpleMaterial();
		materialb2.addTexture(texInfo);
		batRight = new Plane(4, 1, 2, 2);
		batRight.setMaterial(materialb2);
		batRight.setTransparent(true);
		batPlane.addChild(batRight);

		// spider plane
		SimpleMaterial materials0 = new SimpleMaterial();
		materials0.setUseColor(false);
		spiderPlane = new Plane(0.01f, 0.01f, 2, 2);
		spiderPlane.setTransparent(true);
		spiderPlane.setMaterial(materials0);
		spiderPlane.setY(0.3f);
		body.addChild(spiderPlane);

		// spider left leg
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.spl));
		SimpleMaterial materialsp1 = new SimpleMaterial();
		materialsp1.addTexture(texInfo);
		spiderLeg_Left = new Plane(4, 1, 2, 2);
		spiderLeg_Left.setMaterial(materialsp1);
		spiderLeg_Left.setTransparent(true);

		// spider right leg
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.spr));
		SimpleMaterial materialsp2 = new SimpleMaterial();
		materialsp2.addTexture(texInfo);
		spiderLeg_Right = new Plane(4, 1, 2, 2);
		spiderLeg_Right.setMaterial(materialsp2);
		spiderLeg_Right.setTransparent(true);

		// left eye
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.f2));
		SimpleMaterial materialf2 = new SimpleMaterial();
		materialf2.addTexture(texInfo);
		eyeLeft = new Plane(2, 2, 2, 2);
		eyeLeft.setMaterial(materialf2);
		eyeLeft.setTransparent(true);
		body.addChild(eyeLeft);

		// right eye
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.f3));
		SimpleMaterial materialf3 = new SimpleMaterial();
		materialf3.addTexture(texInfo);
		eyeRight = new Plane(2, 2, 2, 2);
		eyeRight.setMaterial(materialf3);
		eyeRight.setTransparent(true);
		body.addChild(eyeRight);

		new eyes(eyeLeft, eyeRight);

		// background down left
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bgdl));

		SimpleMaterial materialbgd1 = new SimpleMaterial();
		materialbgd1.addTexture(texInfo);

		bgDownLeft = new Plane(10, 10, 1, 1);
		bgDownLeft.setColor(Color.TRANSPARENT);
		bgDownLeft.setMaterial(materialbgd1);
		bgDownLeft.setTransparent(true);
		bgDownLeft.setZ(2.98f);
		bgDownLeft.setY(-1);
		addChild(bgDownLeft);

		// background upper left
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bgupl));
		SimpleMaterial materialbgu1 = new SimpleMaterial();
		materialbgu1.addTexture(texInfo);
		bgUpLeft = new Plane(4, 4, 1, 1);
		bgUpLeft.setMaterial(materialbgu1);
		bgUpLeft.setTransparent(true);
		bgUpLeft.setZ(2.98f);
		bgUpLeft.setY(3);
		addChild(bgUpLeft);

		// background upper right
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bgupr));
		SimpleMaterial materialbgu2 = new SimpleMaterial();
		materialbgu2.addTexture(texInfo);
		bgUpRight = new Plane(3, 3, 2, 2);
		bgUpRight.setMaterial(materialbgu2);
		bgUpRight.setTransparent(true);
		bgUpRight.setZ(2.98f);
		bgUpRight.setY(3);
		addChild(bgUpRight);

		// upper center
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bgupc));
		SimpleMaterial materialbgu3 = new SimpleMaterial();
		materialbgu3.addTexture(texInfo);
		bgUpCenter = new Plane(3, 3, 2, 2);
		bgUpCenter.setMaterial(materialbgu3);
		bgUpCenter.setTransparent(true);
		bgUpCenter.setZ(2.98f);
		bgUpCenter.setY(3);
		addChild(bgUpCenter);

		// upper background group
		SimpleMaterial materialbgu = new SimpleMaterial();
		// texInfo still holds the bgupc texture at this point, so the group plane shares it.
		materialbgu.addTexture(texInfo);
		materialbgu.setUseColor(true);
		bgUpGroup = new Plane(0.01f, 0.01f, 2, 2);
		bgUpGroup.setColor(Color.TRANSPARENT);

		bgUpGroup.setMaterial(materialbgu);
		bgUpGroup.setTransparent(true);
		bgUpGroup.setY(1.7f);
		bgUpGroup.setZ(2.98f);
		addChild(bgUpGroup);

		// upper bgrnd pieces
		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.u1));
		SimpleMaterial materialbgul1 = new SimpleMaterial();
		materialbgul1.addTexture(texInfo);
		Plane p = new Plane(6, 6, 2, 2);
		p.setMaterial(materialbgul1);
		p.setTransparent(true);
		p.setX(-5.0f);
		bgUpGroup.addChild(p);

		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.u3));
		SimpleMaterial materialbgul2 = new SimpleMaterial();
		materialbgul2.addTexture(texInfo);
		p = new Plane(6, 6, 2, 2);
		p.setMaterial(materialbgul2);
		p.setTransparent(true);
		p.setX(0.0f);
		bgUpGroup.addChild(p);

		texInfo = mTextureManager.addTexture(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.u2));
		SimpleMaterial materialbgul3 = new SimpleMaterial();
		materialbgul3.addTexture(texInfo);
		p = new Plane(6, 6, 2, 2);
		p.setMaterial(materialbgul3);
		p.setTransparent(true);
		p.setX(5.0f);
		bgUpGroup.addChild(p);

		// text
		bitmapt = Bitmap.createBitmap(128, 512, Bitmap.Config.ARGB_8888);
		bitmapt.eraseColor(Color.TRANSPARENT);
		textTexInfo = mTextureManager.addTexture(bitmapt);
		settext(preftext);
		SimpleMaterial materialt = new SimpleMaterial();
		materialt.addTexture(textTexInfo);
		textPlane = new Plane(4, 1.5f, 1, 1);
		textPlane.setMaterial(materialt);
		textPlane.setTransparent(true);
		addChild(textPlane);

		// translate textPlane
		translateAnim = new TranslateAnimation3D(new Number3D(0d, -2d, 0d),
				new Number3D(0d, -2.2d, 0d));
		translateAnim.setDuration(2000);
		translateAnim.setRepeatCount(Animation3D.INFINITE);
		translateAnim.setRepeatMode(Animation3D.REVERSE);
		translateAnim.setTransformable3D(textPlane);

		// scale body
		scaleAnim = new ScaleAnimation3D(new Number3D(1f, 1f, 1f),
				new Number3D(0.8f, 0.8f, 0.8f));
		scaleAnim.setInterpolator(new LinearInterpolator());
		scaleAnim.setRepeatCount(Animation3D.INFINITE);
		scaleAnim.setRepeatMode(Animation3D.REVERSE);
		scaleAnim.setDuration(2000);
		scaleAnim.setTransformable3D(body);

		new Number3D(0.0f, 1.0f, 0.0f).normalize();

		// clicks
		mPicker.registerObject(body);

		mCamera.setPosition(0.0f, 0.0f, -9);

		// The handler ignores its key and rereads every preference, so one direct call with a null
		// key loads all settings now.
		settingsUpdater = new SettingsUpdater(this);
		preferences.registerOnSharedPreferenceChangeListener(settingsUpdater);
		settingsUpdater.onSharedPreferenceChanged(preferences, null);

		// shrink spider and bat planes initially
		spiderPlane.setScale(0.1f); // spider plane
		batPlane.setScale(0.1f); // bat plane
		ini = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		sx = width;
		sy = height;
		super.onSurfaceChanged(gl, width, height);
	}

	/**
	 * Rotating the canvas 90° maps drawing point (x, y) to bitmap (-y, x), so the text runs down
	 * the 512-pixel height with its baseline at column 30. A start of 256 - 14*len roughly centres
	 * it: 10 characters start at row 116. An empty string only clears the texture.
	 */
	public void settext(String str) {
		// find string len
		int lenst = str.length();
		bitmapt = Bitmap.createBitmap(128, 512, Bitmap.Config.ARGB_8888);
		Canvas canvast = new Canvas(bitmapt);
		bitmapt.eraseColor(Color.TRANSPARENT);
		Paint paintt = new Paint();
		paintt.setTextSize(56);
		paintt.setTextSkewX(-0.25f);
		paintt.setAntiAlias(true);
		paintt.setColor(Color.WHITE);

		canvast.rotate(90.0f);
		canvast.drawText(str, 256 - (lenst * 14), -30, paintt);
		mTextureManager.updateTexture(textTexInfo, bitmapt);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (ini) {
			// Screen y grows downward, so ty is flipped: the top edge gives 1 and the bottom edge
			// gives -1.
			tx = event.getX() / sx * 2 - 1;
			ty = 1 - event.getY() / sy * 2;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// A hit on the body reaches onObjectPicked, which sets move so that drags move the
				// body.
				mPicker.getObjectAt(event.getX(), event.getY());
				break;

			// A release counts only if the body was grabbed; onDrawFrame then consumes aup.
			case MotionEvent.ACTION_UP:
				if (move) {
					aup = true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				mPicker.getObjectAt(event.getX(), event.getY());

				// Body x spans -2.5..2.5 and y spans -3.3..4.7 as tx and ty run over -1..1.
				if (move & !shif) {
					body.setX(tx * 2.5f);
					body.setY(0.7f + ty * 4.0f);

				}
				break;

			// Cancel and outside are treated like a release.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (move) {
					aup = true;
				}
			}
			super.onTouchEvent(event);
		}
	}

	public boolean moving() {
		return move;
	}

	/**
	 * The object is only queued, and onDrawFrame removes it from the scene. Removing a flash that
	 * is not in the stack changes nothing.
	 */
	public void removeFlash(BaseObject3D s, flash sp) {
		delch.add(s); // delete stack
		flashes.remove(sp); // animation stack
	}

	/**
	 * Ignored while a form change runs. Otherwise it stops any running ability, enlarges the left
	 * eye and marks the body grabbed; the release path in onDrawFrame sets the eye back to 1.0.
	 */
	@Override
	public void onObjectPicked(BaseObject3D object) {
		if (!shif) {
			if (bfly != null) {
				bfly.stop();
			}
			if (spgo != null) {
				spgo.stop();
			}
			if (retsp != null) {
				retsp.stop();
			}
			eyeLeft.setScale(1.5f);
			move = true;
		}
	}

	private class SettingsUpdater implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		private MyWallpaperRenderer renderer;

		public SettingsUpdater(MyWallpaperRenderer _renderer) {
			renderer = _renderer;
		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			int v;
			// Integer.valueOf throws NumberFormatException for non-numeric values.
			list0 = preferences.getString("listPref0", "1000");
			form = Integer.valueOf(list0);
			// Values 1..3 pick a fixed form. Other values, such as the default 1000, leave formn
			// unchanged and let the random timer in onDrawFrame choose. On the first call with
			// defaults, formn stays 3 while formc is 1, so fromform runs at once.
			switch (form) {
			case 1:
				formn = 1;
				break;
			case 2:
				formn = 2;
				break;
			case 3:
				formn = 3;
				break;
			}
			if (formn != formc) {
				fromform();
			}
			list1 = preferences.getString("listPref", "9");
			list2 = preferences.getString("listPref2", "10");
			list4 = preferences.getString("listPref4", "2000");
			bfs = Integer.valueOf(list4);

			// heart is in seconds and glit in frames between flashes.
			heart = Integer.valueOf(list2);
			glit = Integer.valueOf(list1);

			list3 = preferences.getString("listPref3", "1");
			preftext = preferences.getString("editTextPref", "");

			settext(preftext);
			// 1, 2 and 3 give 15, 20 and 25 fps, and anything else gives 20; framerate follows so
			// the form period stays in seconds.
			v = Integer.valueOf(list3);
			switch (v) {
			case 1:
				setFrameRate(15);
				framerate = 15;
				break;
			case 2:
				setFrameRate(20);
				framerate = 20;
				break;
			case 3:
				setFrameRate(25);
				framerate = 25;
				break;
			default:
				setFrameRate(20);
				framerate = 20;
				break;
			}
		}
	}

	/**
	 * Finishes a change by applying formn. For form 1 it clears shif here, but not for forms 2 and
	 * 3. It needs the effects created in onSurfaceCreated, and formc is updated only at the end.
	 */
	public void nextform() {
		switch (formn) {
		case 1: // body
			shif = false;
			break;
		case 2:
			new tobat(body, batPlane, this);
			spiderEffect.stop();
			wingsEffect.start();
			break;
		case 3:
			new tospider(body, spiderPlane, this);
			wingsEffect.stop();
			spiderEffect.start();
			break;
		}
		formc = formn;
	}

	/**
	 * Stops abilities, then starts the exit for the current formc. formc itself changes only in
	 * nextform.
	 */
	public void fromform() {
		if (bfly != null) {
			bfly.stop();
		}
		if (spgo != null) {
			spgo.stop();
		}
		if (retsp != null) {
			retsp.stop();
		}
		switch (formc) {
		case 1:

			new fromsimple(body, body.getX(), body.getY(), this);
			break;
		case 2:
			new frombat(body, body.getX(), body.getY(), batPlane, this);
			break;
		case 3:
			new fromspider(body, body.getX(), body.getY(), spiderPlane, this,
					line1);
			break;
		}
	}

	/**
	 * The checker is nulled so onSurfaceCreated starts a fresh one.
	 */
	@Override
	public void onSurfaceDestroyed() {
		vischk.interrupt();
		vischk = null;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
	}

	@Override
	public void startRendering() {
		super.startRendering();
	}

	@Override
	protected boolean stopRendering() {
		return super.stopRendering();
	}

	@Override
	protected void destroyScene() {
		super.destroyScene();
	}

	/**
	 * work makes each visibility change run once. Resuming restarts the animations and the current
	 * form's effect, and sets aup so the next frame resets move and the eye. Hiding stops every
	 * flash, animation, effect and ability, then stops rendering.
	 */
	public void vis() {
		if (ini) {
			if (getEngine().isVisible()) {
				if (!work) {
					scaleAnim.start();
					translateAnim.start();
					if (formc == 3) {
						spiderEffect.start();
					}
					if (formc == 2) {
						wingsEffect.start();
					}
					work = true;
					aup = true;
					startRendering();
				}
			} else {
				if (work) {
					// Each stop() removes its flash from flashes, so the loop runs from the end.
					for (int i = flashes.size() - 1; i >= 0; i--) {
						flashes.get(i).stop();
					}
					translateAnim.cancel();
					scaleAnim.cancel();
					if (spiderEffect != null) {
						spiderEffect.stop();
					}
					if (wingsEffect != null) {
						wingsEffect.stop();
					}
					if (bfly != null) {
						bfly.stop();
					}
					if (spgo != null) {
						spgo.stop();
					}
					if (retsp != null) {
						retsp.stop();
					}
					work = false;
					stopRendering();
					return;
				}
			}
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// Effects are created once and kept when the surface is created again.
		if (spiderEffect == null)
			spiderEffect = new spider(spiderPlane, spiderLeg_Left,
					spiderLeg_Right);
		if (wingsEffect == null)
			wingsEffect = new wings(batLeft, batRight);
		scaleAnim.start();
		translateAnim.start();
		// One visibility check runs while there is a surface, also when it is created again.
		if (vischk == null)
			vischk = new chkvis(this);
	}

	@Override
	public void onDrawFrame(GL10 glUnused) {
		super.onDrawFrame(glUnused);
		int i;
		// Angle of the body seen from 20 units below it, cut to whole degrees: x = 2, y = 0 gives
		// atan(0.1), about 5.7, so 5.
		int rtp = (int) Math.toDegrees(Math.atan(body.getX() / (20.0f + body.getY())));

		// the line follows the body only in spider form, while not changing into a spider
		if (formc == 3 & !(formn == 3 & shif)) {
			line1.setPosition(new Number3D(body.getX() * 0.95f, 0.0f + 0.99f
					* body.getY(), 0.0f));
			line1.setRotZ(rtp);
		} else {
			line1.setPosition(new Number3D(0, 12, 0));
		}

		// glitches

		if (fc < 100) {
			fc++;
		}

		if (sx > sy) {
			xof = 0.5f;
		}

		// Each layer shifts by its own factor of xof: bgMain goes from 2.75 at xof 0 to -2.75 at
		// xof 1, while bgDown moves just 1 unit.
		bgMain.setX(-xof * 5.5f + 2.75f);
		bgDown.setX(-xof * 1 + 1);
		bgUpGroup.setX(-xof * 5 + 2.5f);
		bgDownLeft.setX(-xof * 3 - 1);
		bgDrop.setX(-xof * 4 + 2.0f + 2.0f);
		bgUpLeft.setX(-xof * 1 - 1);
		bgUpRight.setX(-xof * 1 + 2);
		bgUpCenter.setX(-xof * 2 + 1);
		// With glit 9, fc climbs from 0 and triggers at 10, so at 20 fps a flash appears twice a
		// second.
		if (fc > glit) {
			flashes.add( new flash(this, sprite1) );
			fc=0;
		}
		if (animobjc < 1000) {
			animobjc++;
		}
		// form timer
		if (formi < 5000 && form == 1000) {
			formi++; // increase random form timer
		}

		// The threshold in frames is framerate*heart: 20*10 = 200 frames, about 10 s. A draw that
		// equals formc leaves formi unchanged, so a new draw is made next frame.
		if (formi > framerate * heart) {
			i = (int) (Math.random() * 100);
			if (i < 33) {
				i = 1;
			} else if (i < 66) {
				i = 2;
			} else
				i = 3;

			if (i != formc) {
				formn = i;
				fromform(); // start

				shif = true;
				formi=0;
			}
		}

		// aup is consumed once per release. Abilities launch only outside a form change: batfly in
		// bat form, or retspider aimed at tx*3, ty*4 in spider form. Clearing move means the next
		// drag needs a new pick.
		if (aup) { // after tap
			if (!shif) {
				if (bfly != null) {
					bfly.stop(); // stop last use
				}
				if (spgo != null) {
					spgo.stop();
				}
				if (retsp != null) {
					retsp.stop();
				}
				if (formc == 2) { // if form is bat
					bfly = new batfly(body, this); // bat thrown
				}
				if (formc == 3) { // if form is spider
					retsp = new retspider(tx * 3, ty * 4, this, body);
				}
			}
			eyeLeft.setScale(1.0f); // reset eye scale
			aup = false; // ready for next
			move = false; // body not moving
		}

		// Runs from the end so that removing an entry does not shift the indices still to be
		// visited.
		for (i = delch.size() - 1; i >= 0; i--) {
			removeChild(delch.get(i));
			delch.remove(i);
		}

	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		// xOffset is saved for the parallax in onDrawFrame.
		xof = xOffset;
	}
}
