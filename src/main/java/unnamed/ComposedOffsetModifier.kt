/*
 * Builds a lens/offset modifier inside composition by driving the Composer directly, with explicit
 * groups and remembered slots. It remembers an anchor position, which starts unspecified and is
 * filled by onGloballyPositioned. From the density, the latest sourceCenter and that anchor it
 * derives the source centre in root coordinates, and from that centre a validity flag. It then
 * launches LensEffect with the latest inputs and a replay-1 signal flow. The flow is also handed
 * to the drawBehind block. The returned modifier chains position capture, behind-drawing and
 * semantics that read the derived centre.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.view.View
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ComposedOffsetModifier(
    sourceCenter: CenterProvider,
    val targetCenter: Function1<*, *>,
    val zoom: Float,
    val onSizeChanged: Function1<*, *>,
    val lensFactory: LensFactory,
    val style: LensStyle,
) : ModifierFactory {
    val sourceCenter: Function1<*, *> = sourceCenter

    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as Modifier
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        composer.startGroup(-454877003)
        val marker = ComposerDefaults.marker
        val view = composer.consume(AndroidLocals.localView) as View
        val density = composer.consume(UiLocals.localDensity) as Density
        composer.startGroup(-492369756)
        // rememberedValue returns the empty sentinel only the first time this slot is reached, so
        // the anchor state is created once and kept across recompositions.
        var anchorValue = composer.rememberedValue()
        val empty = ComposerConstants.empty
        if (anchorValue === empty) {
            anchorValue = AppLogHolder.mutableStateOf(
                OffsetValue(OffsetValue.unspecified),
                ValueEqualityPolicy.instance
            )
            composer.updateRememberedValue(anchorValue)
        }

        composer.endGroup(false)
        val anchorPosition = anchorValue as MutableValueHolder
        // rememberUpdatedState lets the long-running effect read the newest lambdas and zoom
        // without being restarted when they change.
        val sourceCenterState = AppLogHolder.rememberUpdatedState(this.sourceCenter, composer)
        val targetCenterState = AppLogHolder.rememberUpdatedState(this.targetCenter, composer)
        val currentZoom = this.zoom
        val zoomState = AppLogHolder.rememberUpdatedState(currentZoom, composer)
        val onSizeChangedState = AppLogHolder.rememberUpdatedState(this.onSizeChanged, composer)
        composer.startGroup(-492369756)
        var centerValue = composer.rememberedValue()
        if (centerValue === empty) {
            // derivedStateOf recomputes only when the states it reads change, such as the anchor
            // or the sourceCenter state.
            centerValue = AppLogHolder.derivedStateOf(
                MapUpdateAction(density, 0, sourceCenterState, anchorPosition)
            )
            composer.updateRememberedValue(centerValue)
        }

        composer.endGroup(false)
        val sourceCenterInRoot = centerValue as ExpandTransition
        composer.startGroup(-492369756)
        var validValue = composer.rememberedValue()
        if (validValue === empty) {
            validValue = AppLogHolder.derivedStateOf(DerivedCenter(sourceCenterInRoot, 1))
            composer.updateRememberedValue(validValue)
        }

        composer.endGroup(false)
        val isCenterValid = validValue as ExpandTransition
        composer.startGroup(-492369756)
        var flowValue = composer.rememberedValue()
        if (flowValue === empty) {
            // With replay 1 and DROP_OLDEST, emitting never suspends and only the latest signal is
            // kept, so a burst of signals collapses into one.
            flowValue = SharedFlows.create(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            composer.updateRememberedValue(flowValue)
        }

        composer.endGroup(false)
        val drawSignals = flowValue as MutableSharedFlow<Unit>
        // When the factory can update zoom in place, this key is pinned at 0, so zoom changes
        // reach the effect through zoomState without a restart. Example: zoom 2f→3f keeps the key
        // 0f if canUpdateZoom is true; otherwise the key changes and the effect restarts.
        val effectiveZoom: Float = if (this.lensFactory.canUpdateZoom()) 0.0f else currentZoom
        val keys = arrayOfNulls<Any>(5)
        keys[0] = view
        keys[1] = density
        keys[2] = effectiveZoom
        keys[3] = this.style
        // Whether the style is the preset is tracked as its own key, next to the style itself.
        keys[4] = this.style == LensStyle.preset
        val effect = LensEffect(
            this.lensFactory, this.style, view,
            density, this.zoom, drawSignals, onSizeChangedState, isCenterValid, sourceCenterInRoot,
            targetCenterState, anchorPosition, zoomState, null
        )

        // the effect restarts whenever one of the keys changes
        composer.startGroup(-139560008)
        val context = composer.parentContext.effectCoroutineContext()
        val keyCopy = keys.copyOf(5)
        composer.startGroup(-568225417)
        var changed = false
        for (key in keyCopy) {
            // The infix or is not short-circuit, so changed() runs for every key on every
            // composition and the composer's slot positions stay aligned.
            changed = changed or composer.changed(key)
        }

        val current = composer.rememberedValue()
        // Replacing the remembered LaunchedEffectImpl makes the composer forget the old one, which
        // cancels its job, and remember the new one, which launches the effect in the parent's
        // effect context.
        if (changed || current === empty) {
            composer.updateRememberedValue(LaunchedEffectImpl(context, effect))
        }

        composer.endGroup(false)
        val endMarker = ComposerDefaults.marker
        composer.endGroup(false)
        composer.startGroup(1157296644)
        val anchorChanged = composer.changed(anchorPosition)
        var positionCallback = composer.rememberedValue()
        // The position callback is rebuilt only when the anchor state object itself changes.
        if (anchorChanged || positionCallback === empty) {
            positionCallback = PositionCapture(anchorPosition, 0)
            composer.updateRememberedValue(positionCallback)
        }

        composer.endGroup(false)
        // Chain order is position capture, then behind-drawing, then semantics.
        val drawModifier = modifier
            .onGloballyPositioned(positionCallback as (LayoutCoordinates) -> Unit)
            .drawBehind(SignalDraw(drawSignals, 6))
        composer.startGroup(1157296644)
        val centerChanged = composer.changed(sourceCenterInRoot)
        var semanticsBlock = composer.rememberedValue()
        if (centerChanged || semanticsBlock === empty) {
            semanticsBlock = SemanticsBinding(sourceCenterInRoot, 2)
            composer.updateRememberedValue(semanticsBlock)
        }

        composer.endGroup(false)
        // The semantics block is recreated only when the derived centre state changes, and
        // descendants are not merged.
        val result = SemanticsSupport.semantics(
            drawModifier, false, semanticsBlock as Function1<Any?, Unit>
        )
        composer.endGroup(false)
        return result
    }
}
