/*
 * Three composed modifier factories and one span callback sit behind a single three-argument
 * function, chosen by kind. Kinds 0 to 2 take a modifier, a composer and changed flags. They store
 * values in remembered slots: each slot reads rememberedValue, compares it with the composer's
 * empty sentinel, and stores a new value only when the slot is empty or a key changed. Kind 0
 * builds an indication node, kind 1 a press-tracking pointer-input modifier, and kind 2 an
 * animated offset handed to a modifier factory. Any other kind sets a typeface span.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import kotlin.coroutines.EmptyCoroutineContext

/**
 * What first and second hold depends on kind: indication and interaction source, callback and
 * interaction source, target calculation and modifier factory, or spannable and typeface resolver.
 */
class ComposedFunction(private val kind: Int, private val first: Any?, private val second: Any?) : LambdaBase(3), ThreeArgFunction {

    /**
     * Every startGroup is matched by an endGroup in nested order, which keeps the composer's
     * groups balanced. A return placed between a pair would break the slot table.
     */
    fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val empty = ComposerDefaults.empty
        return when (kind) {
            0 -> {
                val impl = composer as Composer
                impl.startGroup(-353972293)
                val indication = first as IndicationProvider?
                val instance = (indication ?: DefaultIndication.instance)
                    .rememberInstance(second as InteractionSource, impl)
                impl.startGroup(1157296644)
                val changedInstance = impl.changed(instance)
                var remembered = impl.rememberedValue()
                // A new node is made when the indication instance differs from the stored one, or
                // when the slot is still empty.
                if (changedInstance || remembered === empty) {
                    remembered = IndicationNodeModifier(instance)
                    impl.updateRememberedValue(remembered)
                }
                impl.endGroup(false)
                val result = remembered as IndicationNodeModifier
                impl.endGroup(false)
                result
            }
            1 -> {
                val impl = composer as Composer
                impl.startGroup(-102778667)
                impl.startGroup(773894976)
                impl.startGroup(-492369756)
                var remembered = impl.rememberedValue()
                if (remembered === empty) {
                    // The canceller is what gets remembered, so the scope lives as long as this
                    // slot and is cancelled when the value leaves the composition.
                    val scope = ComposeEffects.createCompositionScope(EmptyCoroutineContext, impl)
                    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                    impl.updateRememberedValue(canceller)
                    remembered = canceller
                }
                impl.endGroup(false)
                val coroutineScope = (remembered as CompositionScopedCoroutineScopeCanceller).coroutineScope
                impl.endGroup(false)
                impl.startGroup(-492369756)
                var stateHolder = impl.rememberedValue()
                if (stateHolder === empty) {
                    stateHolder = StateFactory.mutableState(null, StatePolicies.equalityPolicy)
                    impl.updateRememberedValue(stateHolder)
                }
                impl.endGroup(false)
                val pressState = stateHolder as MutableStateRef
                // The pointer block reaches the latest callback through this updated state,
                // without being rebuilt when the callback changes.
                val updatedCallback = StateFactory.rememberUpdated(first as (Any?) -> Any?, impl)
                val target = second as MutableInteractionSource
                impl.startGroup(511388516)
                // Using or instead of || makes both changed calls always run, so both keys are
                // compared and recorded on every composition.
                val changedKeys = impl.changed(pressState) or impl.changed(target)
                var disposer = impl.rememberedValue()
                if (changedKeys || disposer === empty) {
                    // The effect keyed on target is rebuilt when either the press state or the
                    // interaction source changes.
                    disposer = DisposableEffectLambdas(12, pressState, target)
                    impl.updateRememberedValue(disposer)
                }
                impl.endGroup(false)
                ComposeEffects.disposableEffect(target, disposer as (Any?) -> Any?, impl)
                // The pointer input is chained onto ModifierRoot.instance, not onto the incoming
                // modifier.
                val result = PointerInputModifiers.pointerInput(
                    ModifierRoot.instance, target,
                    PointerInputBlock(coroutineScope, pressState, target, updatedCallback, null)
                )
                impl.endGroup(false)
                result
            }
            else -> {
                val impl = composer as Composer
                impl.startGroup(759876635)
                val targetCalculation = first as () -> Any?
                impl.startGroup(-1589795249)
                impl.startGroup(-492369756)
                var derived = impl.rememberedValue()
                if (derived === empty) {
                    // The derived state is remembered without keys, so it is built once from the
                    // first targetCalculation.
                    derived = StateFactory.derivedState(targetCalculation)
                    impl.updateRememberedValue(derived)
                }
                impl.endGroup(false)
                val targetState = derived as ObservableState
                impl.startGroup(-492369756)
                var animatableHolder = impl.rememberedValue()
                if (animatableHolder === empty) {
                    // The animatable starts at the current target's packed offset, so the first
                    // frame shows the target without animating.
                    val initial = (targetState.value as PackedOffset).packed
                    animatableHolder = OffsetAnimatable(
                        PackedOffset(initial),
                        SelectionAnimationDefaults.offsetConverter,
                        PackedOffset(SelectionAnimationDefaults.visibilityThreshold),
                        8
                    )
                    impl.updateRememberedValue(animatableHolder)
                }
                impl.endGroup(false)
                val animatable = animatableHolder as OffsetAnimatable
                // Because the effect is keyed on Unit, it starts once for this slot and is not
                // restarted on recomposition.
                ComposeEffects.launchedEffect(Unit, AnimateToTargetBlock(targetState, animatable, null), impl)
                val animatedValue = animatable.state
                impl.endGroup(false)
                val modifierFactory = second as (Any?) -> Any?
                impl.startGroup(1157296644)
                val changedValue = impl.changed(animatedValue)
                var valueProvider = impl.rememberedValue()
                if (changedValue || valueProvider === empty) {
                    // The value provider is recreated only when the animated state object itself
                    // changes.
                    valueProvider = AnimatedValueLambdas(animatedValue, 6)
                    impl.updateRememberedValue(valueProvider)
                }
                impl.endGroup(false)
                val result = modifierFactory.invoke(valueProvider) as Modifier
                impl.endGroup(false)
                result
            }
        }
    }

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (kind) {
            0 -> invoke(
                p1 as Modifier,
                p2 as Composer,
                (p3 as Number).toInt()
            )
            1 -> invoke(
                p1 as Modifier,
                p2 as Composer,
                (p3 as Number).toInt()
            )
            2 -> invoke(
                p1 as Modifier,
                p2 as Composer,
                (p3 as Number).toInt()
            )
            else -> {
                val spanStyle = p1 as SpanStyle
                val offset = (p2 as Number).toInt()
                val limit = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as FourArgFunction
                val fontFamily = spanStyle.fontFamily
                // Missing style fields fall back to normal weight, style value 0 and synthesis
                // value 1 before the typeface is resolved.
                val fontWeight = spanStyle.fontWeight ?: TextFontWeight.NORMAL
                val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: 0)
                val fontSynthesis = TextFontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
                val typeface = resolveTypeface.invoke(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either end of offset..limit.
                spannable.setSpan(
                    TypefaceSpanCompat(typeface),
                    offset, limit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                Unit
            }
        }
    }
}
