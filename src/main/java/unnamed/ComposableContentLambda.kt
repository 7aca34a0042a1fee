/*
 * Runs one of thirteen composable bodies chosen by variant, casting the three captured values to
 * the types that body expects. Variants 0 to 3, 8, 9, 11 and every unlisted value forward the
 * captures and changed straight to another composable without a skip test. Variants 4, 5, 6, 7 and
 * 10 first test int and may skip the group. Variants 4, 6 and 7 then emit a layout node
 * themselves: they open replaceable groups, create or reuse the node, and update its measure
 * policy, locals and key hash. They then apply the materialized modifier, run the content and
 * close the groups in reverse order. The composer is the only state shared across these steps, so
 * starts and ends must stay balanced.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.layoutId

/**
 * Composable content and restart lambdas of several screens, merged into one class;
 * [variant] selects which body runs.
 */
class ComposableContentLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit>, LambdaBase(2) {
    /**
     * int holds the change bits from the caller and is read only by variants 4, 5, 6, 7 and 10;
     * changed, fixed at construction, is what the other branches pass on or reshape.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, int: Int) {
        // These three are fetched for every call but used only by variants 4, 6 and 7.
        val scope = ColumnScopeInstance.INSTANCE
        val start = Alignments.start
        val emptyModifier = EmptyModifier.INSTANCE
        // Each cast uses as, so a capture of the wrong raw type throws ClassCastException before
        // the target runs; Function2 casts check only the raw type because their type arguments
        // are erased.
        when (variant) {
            0 -> {
                // Forwarding branches set bit 0 of changed before updateChangedFlags, so changed =
                // 0 passes updateChangedFlags(1).
                ComposeFunctions.StateContent(
                    capturedA as ContentState,
                    capturedB as ContentCallbacks,
                    capturedC as ContentStyle,
                    composer,
                    RuntimeUtils.updateChangedFlags(1 or changed),
                )
                return
            }

            1 -> {
                (capturedA as KeyedStateHolder).KeyedContent(
                    capturedB,
                    capturedC as Function2<Composer, Int, Unit>,
                    composer,
                    RuntimeUtils.updateChangedFlags(1 or changed),
                )
                return
            }

            2 -> {
                StyledLayouts.StyledBox(
                    capturedA as Modifier,
                    capturedB as TextStyle,
                    capturedC as Function2<Composer, Int, Unit>,
                    composer,
                    RuntimeUtils.updateChangedFlags(1 or changed),
                )
                return
            }

            3 -> {
                DialogLayouts.TitleAndText(
                    capturedA as ColumnScope,
                    capturedB as Function2<Composer, Int, Unit>?,
                    capturedC as Function2<Composer, Int, Unit>?,
                    composer,
                    RuntimeUtils.updateChangedFlags(1 or changed),
                )
                return
            }

            4 -> {
                // Nothing changed since the last composition: skip the group.
                if ((int and 0xb) == 2) {
                    val composerImpl = composer
                    // The mask test alone does not return early; the composer must also report
                    // skipping, otherwise execution falls through and the column is rebuilt.
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Both slots are nullable while content is not; a null slot becomes a null
                // argument to TitleAndText instead of an empty lambda.
                val firstSlot = capturedA as Function2<Composer, Int, Unit>?
                val secondSlot = capturedB as Function2<Composer, Int, Unit>?
                val content = capturedC as Function2<Composer, Int, Unit>
                val composerImpl = composer
                // Every group opened from here must be closed at the end of the branch in reverse
                // order; a return placed between them would leave the composer unbalanced.
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, start, composer)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = RuntimeUtils.currentCompositeKeyHash(composer)
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeProperties.nodeFactory
                val materialized = ComposeUtils.materializerOf(emptyModifier)
                // The throw follows invalidApplier unconditionally, so the branch never continues
                // to node creation with an applier of the wrong type.
                if (composerImpl.applier !is Applier) {
                    RuntimeUtils.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                // On first composition a node is built from nodeFactory; on recomposition the node
                // already in this slot is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeFunctions.updateNode(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                ComposeFunctions.updateNode(composer, localMap, NodeProperties.setLocalMap)
                val setKeyHash = NodeProperties.setCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value, so an unchanged hash causes no update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    CompositionOutlines.updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                // The materialized modifier is applied through a skippable updater with change
                // flags 0.
                materialized.invoke(ComposerOutlines.skippableUpdater(composer, "composer", composer), composer, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // Children are the title and text pair followed by content; each present slot is
                // wrapped in a SlotLambda with changed and its own extra argument (1 or 3), then
                // registered under a fixed key.
                DialogLayouts.TitleAndText(
                    scope,
                    if (firstSlot != null) ComposeFunctions.composableLambda(composer, 620104160, SlotLambda(firstSlot, changed, 1)) else null,
                    if (secondSlot != null) ComposeFunctions.composableLambda(composer, 1965858367, SlotLambda(secondSlot, changed, 3)) else null,
                    composer,
                    6,
                )
                // content receives only the bits of changed under mask 0xe; for example, changed =
                // 0x17 gives 0x6.
                content.invoke(composer, changed and 0xe)
                // Closes the 2058660585 group, the node, then -1323940314 and -483455358, mirroring the
                // starts.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return
            }

            5 -> {
                if ((int and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The colour is read from the State in capturedA on every run of this branch,
                // unwrapped to its raw value and boxed again for provides; PaddedContentLambda
                // runs the padding and scoped content inside the provider.
                CompositionLocalProviders.CompositionLocalProvider(
                    arrayOf<ProvidedValue>(
                        ContentColorLocal.local.provides(
                            ColorValue.box(((capturedA as androidx.compose.runtime.State<*>).value as ColorValue).value),
                        ),
                    ),
                    ComposeFunctions.composableLambda(
                        composer,
                        -1699085201,
                        PaddedContentLambda(capturedB as PaddingValues, capturedC as ScopedContent, changed, 3),
                    ),
                    composer,
                    56,
                )
                return
            }

            6 -> {
                if ((int and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Modifiers chain as vertical padding, then intrinsic height, then the border from
                // capturedB; intrinsicSize is fixed to Max, so the when takes the
                // MaxIntrinsicHeight arm.
                val padded = (capturedA as Modifier).padding(vertical = Dimens.verticalPadding)
                val intrinsicSize = IntrinsicSize.Max
                val sized = when (intrinsicSize) {
                    IntrinsicSize.Min -> padded.then(MinIntrinsicHeight.INSTANCE)
                    IntrinsicSize.Max -> padded.then(MaxIntrinsicHeight.INSTANCE)
                }
                val styled = sized.border(capturedB as BorderStroke)
                val content = capturedC as ScopedContent
                // Keeps only bits 10 to 12 after a right shift by 3; for example, changed = 0x8000
                // gives 0x1000.
                val shiftedChanged = (changed shr 3) and 0x1c00
                val composerImpl = composer
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, start, composer)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = RuntimeUtils.currentCompositeKeyHash(composer)
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeProperties.nodeFactory
                val materialized = ComposeUtils.materializerOf(styled)
                // With shiftedChanged limited to mask 0x1c00, shifting it left by 3 and masking
                // with 0x70 yields 0, so materializerFlags is 6 and the materializer below
                // receives (6 shr 3) and 0x70 = 0.
                val materializerFlags = ((((shiftedChanged shl 3) and 0x70) shl 9) and 0x1c00) or 6
                if (composerImpl.applier !is Applier) {
                    RuntimeUtils.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeFunctions.updateNode(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                ComposeFunctions.updateNode(composer, localMap, NodeProperties.setLocalMap)
                val setKeyHash = NodeProperties.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    CompositionOutlines.updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                materialized.invoke(
                    ComposerOutlines.skippableUpdater(composer, "composer", composer),
                    composer,
                    (materializerFlags shr 3) and 0x70,
                )
                composerImpl.startReplaceableGroup(2058660585)
                // Shifting right by 6 moves bits 10 to 12 into mask 0x70; for example,
                // shiftedChanged = 0x1000 gives 0x40, or 6 = 0x46.
                content.invoke(scope, composer, ((shiftedChanged shr 6) and 0x70) or 6)
                // The flags close, in order, the 2058660585 group, the node, then the -1323940314 and
                // -483455358 groups.
                ComposerOutlines.endGroups(composerImpl, false, true, false, false)
                return
            }

            7 -> {
                if ((int and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The box is tagged with layout id "border" and draws through OutlineCutoutLambda,
                // which keeps the packed cutout size read here together with the padding values.
                val bordered = emptyModifier.layoutId("border")
                val cutoutSize = ((capturedA as MutableState).value as SizeValue).packedValue
                val paddingValues = capturedB as PaddingValues
                val cutoutPadding = OutlineDefaults.cutoutPadding
                val outlined = bordered.drawWithContent(OutlineCutoutLambda(cutoutSize, paddingValues, 6))
                val content = capturedC as Function2<Composer, Int, Unit>?
                val composerImpl = composer
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, true, composer)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = RuntimeUtils.currentCompositeKeyHash(composer)
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeProperties.nodeFactory
                val materialized = ComposeUtils.materializerOf(outlined)
                if (composerImpl.applier !is Applier) {
                    RuntimeUtils.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeFunctions.updateNode(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                ComposeFunctions.updateNode(composer, localMap, NodeProperties.setLocalMap)
                val setKeyHash = NodeProperties.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    CompositionOutlines.updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                materialized.invoke(ComposerOutlines.skippableUpdater(composer, "composer", composer), composer, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // Five groups are open here: 1661576646 and 2058660585 (endGroups' first two false),
                // the node (true), -1323940314 (false), and 733328855, closed by the trailing end call.
                composerImpl.startReplaceableGroup(1661576646)
                // Group 1661576646 is opened and closed whether or not content is null, so the
                // group sequence is the same either way.
                if (content != null) {
                    // content gets changed shifted right by 12 and masked with 0xe; for example,
                    // changed = 0x4000 gives 4.
                    content.invoke(composer, (changed shr 12) and 0xe)
                }
                ComposerOutlines.endGroups(composerImpl, false, false, true, false)
                composerImpl.end(false)
                return
            }

            // Unlike the other forwarding branches, bit 0 is set after updateChangedFlags, so the
            // value passed always has bit 0 set whatever that call returns.
            8 -> {
                (capturedA as ComposableLambda).call(
                    capturedB,
                    capturedC,
                    composer,
                    RuntimeUtils.updateChangedFlags(changed) or 1,
                )
                return
            }

            9 -> {
                (capturedA as KeyedContentHost).KeyedContent(
                    capturedB,
                    capturedC as Function2<Composer, Int, Unit>,
                    composer,
                    RuntimeUtils.updateChangedFlags(changed or 1),
                )
                return
            }

            10 -> {
                if ((int and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Flags are reshaped rather than forwarded: changed = 0x40 shifts to 0x200, stays
                // under mask 0x380 and is combined with 0x48 to give 0x248.
                ThemeComposables.ProvidePrimary(
                    capturedA as PrimaryValues,
                    capturedB as PrimaryExtras,
                    capturedC as Function2<Composer, Int, Unit>,
                    composer,
                    ((changed shl 3) and 0x380) or 0x48,
                )
                return
            }

            11 -> {
                ThemeComposables.ProvideSecondary(
                    capturedA as SecondaryValues,
                    capturedB as SecondaryExtras,
                    capturedC as Function2<Composer, Int, Unit>,
                    composer,
                    RuntimeUtils.updateChangedFlags(changed or 1),
                )
                return
            }

            else -> {
                // Any variant not matched above, including negative values, lands here and is cast
                // as screen arguments.
                ScreenLayouts.ScreenContent(
                    capturedA as ScreenState,
                    capturedB as ScreenActions,
                    capturedC as Function2<Composer, Int, Unit>,
                    composer,
                    RuntimeUtils.updateChangedFlags(changed or 1),
                )
                return
            }
        }
    }
}
