package unnamed

/** Parameters of a parametric transfer curve: y = (scale x + offset)^exponent + powerOffset for x >= breakPoint. */
data class CurveParams(
    val exponent: Double,
    val scale: Double,
    val offset: Double,
    val slope: Double,
    val breakPoint: Double,
    val powerOffset: Double = 0.0,
    val linearOffset: Double = 0.0,
)
