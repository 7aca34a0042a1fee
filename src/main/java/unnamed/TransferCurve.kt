/*
 * Evaluates a piecewise curve: a linear segment below a threshold, and a power segment at or above
 * it. Kinds 0 and 1 raise to 1/exponent and compare x against breakPoint times slope. Kind 2, and
 * any other value, raise to exponent and compare against breakPoint directly. Kind 1 and kinds
 * above 2 also shift by powerOffset and linearOffset.
 */
package unnamed

import kotlin.math.pow

class TransferCurve(
    val function: CurveParams,
    val kind: Int
) : DoubleTransform {

    override fun transform(x: Double): Double {
        val curve = function

        return when (kind) {
            0 -> {
                val logTerm = { x: Double ->
                    val numerator = x.pow(1.0 / curve.exponent) - curve.offset
                    val divisor = curve.scale
                    numerator / divisor
                }
                val linearTerm = { x: Double -> x / curve.slope }
                // The threshold is breakPoint in the linear segment's output scale. With
                // breakPoint 0.5 and slope 2 it is 1.0, so x = 0.5 takes the linear path and gives
                // 0.5 / 2 = 0.25.
                val threshold = curve.breakPoint * curve.slope

                if (x >= threshold) logTerm(x) else linearTerm(x)
            }
            1 -> {
                // If x - powerOffset is negative and 1/exponent is fractional, pow returns NaN.
                val expTerm = { x: Double ->
                    val numerator = (x - curve.powerOffset).pow(1.0 / curve.exponent) - curve.offset
                    val divisor = curve.scale
                    numerator / divisor
                }
                val linearTerm = { x: Double -> (x - curve.linearOffset) / curve.slope }
                val threshold = curve.breakPoint * curve.slope + curve.linearOffset

                if (x >= threshold) expTerm(x) else linearTerm(x)
            }
            2 -> {
                val powTerm = { x: Double -> (curve.scale * x + curve.offset).pow(curve.exponent) }
                val linearTerm = { x: Double -> curve.slope * x }

                if (x >= curve.breakPoint) powTerm(x) else linearTerm(x)
            }
            else -> {
                val powTerm = { x: Double -> (curve.scale * x + curve.offset).pow(curve.exponent) + curve.powerOffset }
                val linearTerm = { x: Double -> curve.slope * x + curve.linearOffset }

                if (x >= curve.breakPoint) powTerm(x) else linearTerm(x)
            }
        }
    }

}
