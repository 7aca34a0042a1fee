/*
 * A corner-size spec that returns 0 for every size and density.
 */
package unnamed

public class ZeroCornerSize : CornerSizeSpec {
    public override fun getCornerSize(size: Long, density: Density): Float {
        return 0.0f
    }

    public override fun toString(): String {
        return "ZeroCornerSize"
    }
}
