package unnamed

/** Composable content that renders itself with a composer and changed flags. */
interface ComposableContent {
    fun render(composer: Composer, changed: Int)
}
