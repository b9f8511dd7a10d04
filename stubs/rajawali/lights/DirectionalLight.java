// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls.
package rajawali.lights;

public class DirectionalLight extends ALight {
}
