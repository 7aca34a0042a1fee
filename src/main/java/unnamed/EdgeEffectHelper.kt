/*
 * Calls EdgeEffect features that older platform levels lack and falls back when they throw: the
 * attrs constructor falls back to the context-only one, and distance reads fall back to 0.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

object EdgeEffectHelper {
    fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect {
        return try {
            EdgeEffect(context, attrs)
        } catch (throwable: Throwable) {
            EdgeEffect(context)
        }
    }

    fun getDistanceSafe(edgeEffect: EdgeEffect): Float {
        return try {
            edgeEffect.distance
        } catch (throwable: Throwable) {
            0f
        }
    }

    /**
     * If onPullDistance fails, the pull still applies through onPull, but 0 is returned because
     * that call reports no consumed distance.
     */
    fun onPullSafe(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return try {
            edgeEffect.onPullDistance(deltaDistance, displacement)
        } catch (throwable: Throwable) {
            edgeEffect.onPull(deltaDistance, displacement)
            0f
        }
    }
}
