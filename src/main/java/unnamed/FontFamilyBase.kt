package unnamed

/** A font family of the copies' own kinds (generic named families). */
abstract class FontFamilyBase(val canLoadSynchronously: Boolean = true)
