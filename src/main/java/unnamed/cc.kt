package unnamed

/** The Android resolve interceptor: it scales the weight by the font weight adjustment of the device's configuration. */
open class cc(private val fontWeightAdjustment: Int = 0) : eh3 {
    override fun d(fontWeight: vg1): vg1 {
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) return fontWeight
        val weight = (fontWeight.weight + fontWeightAdjustment).coerceIn(1, 1000)
        return vg1(weight)
    }
}
