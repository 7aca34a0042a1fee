package unnamed

/** A slot of a dialog layout: composes [slot] unless nothing changed; kind 1 and kind 3 take the slot's flags. */
class SlotLambda(
    private val slot: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val kind: Int,
) : LambdaBase(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val shift = if (kind == 1) 3 else 6
        slot.invoke(composer, (changed shr shift) and 0xe)
    }
}
