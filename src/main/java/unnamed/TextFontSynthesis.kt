package unnamed

/** Which font faces may be synthesized: 0 none, 1 all, 2 weight, 3 style. */
data class TextFontSynthesis(val value: Int)
