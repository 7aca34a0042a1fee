package unnamed

/** Lets the platform change a font request before it resolves: a intercepts the style, b the family, c the synthesis, d the weight. */
interface eh3 {
    fun a(fontStyle: Int): Int = fontStyle

    fun b(fontFamily: vf1?): vf1? = fontFamily

    fun c(fontSynthesis: Int): Int = fontSynthesis

    fun d(fontWeight: vg1): vg1 = fontWeight
}
