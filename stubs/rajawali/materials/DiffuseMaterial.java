// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls.
package rajawali.materials;

public class DiffuseMaterial extends SimpleMaterial {
}
