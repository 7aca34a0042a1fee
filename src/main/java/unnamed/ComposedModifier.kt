package unnamed

/** A modifier built when it is composed: [factory] is called with the modifier, the composer and the changed flags. */
open class ComposedModifier(
    val factory: Function3<Modifier, Composer, Int, Modifier>,
) : androidx.compose.ui.Modifier.Element
