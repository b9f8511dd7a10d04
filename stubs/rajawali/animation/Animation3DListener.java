// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls.
package rajawali.animation;

public interface Animation3DListener {
	public void onAnimationStart(Animation3D animation);

	public void onAnimationRepeat(Animation3D animation);

	public void onAnimationEnd(Animation3D animation);
}
