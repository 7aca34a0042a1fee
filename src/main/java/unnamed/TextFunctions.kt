package unnamed

/** Base of the stdlib's text helper holders (number parsing and the like); kind tells them apart. */
open class TextFunctions(val kind: Int)
