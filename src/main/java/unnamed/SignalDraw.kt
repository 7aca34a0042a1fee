package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** Draws nothing; kind 6 signals on [signals] that the content was drawn, so a magnifier showing it redraws. */
class SignalDraw(private val signals: MutableSharedFlow<Unit>, private val kind: Int) : LambdaBase(1), (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        signals.tryEmit(Unit)
    }
}
