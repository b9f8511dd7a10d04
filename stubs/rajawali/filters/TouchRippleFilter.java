// Stand-in for the Rajawali 3D engine: not the engine; the project only names this type.
package rajawali.filters;

public class TouchRippleFilter {
}
