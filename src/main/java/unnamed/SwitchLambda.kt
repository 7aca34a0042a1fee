/*
 * Packs many unrelated zero-argument actions into one function object, with the action chosen by
 * caseIndex and applied to a target and an argument fixed at construction. invoke() is the entry
 * point. It sends the indices that only cause side effects on to invokeCase(), whose result is
 * Unit. Cases 1, 2, 4, 5 and 17, plus any index it does not list, compute and return a value
 * directly. Each case casts target and argument to the types it expects, so a mismatched pairing
 * fails with a ClassCastException when invoked, not when built. Several cases write their result
 * into a StateRef passed as target rather than returning it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.text.input.TextFieldValue
import com.belveto.passenger.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Lambda gets arity 0 because the function takes no parameters; every input comes from caseIndex,
 * target and argument.
 */
class SwitchLambda(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /** The composition local that case 0 reads: the one its node consumes. */
    private val compositionLocal: CompositionLocal<*>
        get() = (argument as LocalConsumerNode).local

    /**
     * Builds case 9 with the StateRef as target and the layout node as argument, the order in
     * which invokeCase casts them.
     */
    internal constructor(node: LayoutNode, ref: StateRef<*>) : this(9, ref, node)

    /**
     * Runs the side-effect cases; any index without its own branch, including a direct call with a
     * value-returning index such as 1, falls into the payment-card branch at the end.
     */
    fun invokeCase() {
        val t = target
        val arg = argument

        when (caseIndex) {
            0 -> { // case 0
                (t as StateRef<Any?>).value = currentValueOf(arg as LocalConsumerNode, compositionLocal)
            }
            3 -> { // case 3
                t as TextFieldValue
                val state = arg as MutableState<Any?>
                // Returns early only when both selection and composition match the stored value;
                // the text itself is not compared, so a value differing only in text leaves the
                // state unchanged.
                if (TextSelectionRange.rangeEquals(t.selection, (state.value as TextFieldValue).selection)) {
                    val composition = (state.value as TextFieldValue).composition
                    if (t.composition == composition) {
                        return
                    }
                }
                state.value = t
            }
            6 -> { // case 6
                t as CallbackNode
                arg as CallbackEvent
                t.onEvent.invoke(arg)
            }
            7 -> { // case 7
                (t as StateRef<Any?>).value = (arg as ValueNode).currentValue()
            }
            9 -> { // case 9
                // Walks the modifier chain from tail towards head through parent links, and from
                // every node carrying the kind bit it descends into its delegates, applying each
                // SemanticsModifierNode it finds to the configuration held by ref.
                val chain = (arg as LayoutNode).nodes
                val ref = t as StateRef<Any?>
                // bit 8 of the kind set marks the nodes handled here
                if (chain.head.aggregateChildKindSet and 8 != 0) {
                    var node: Modifier.Node? = chain.tail
                    while (node != null) {
                        // Only nodes with the bit start a descent; child then visits that node
                        // and, through the stack, its matching delegates.
                        if (node.kindSet and 8 != 0) {
                            var stack: ItemVector<Modifier.Node>? = null
                            var child: Modifier.Node? = node
                            while (child != null) {
                                if (child is SemanticsModifierNode) {
                                    // A node that clears descendant semantics replaces ref's value
                                    // with a fresh configuration flagged as clearing, so whatever
                                    // was applied earlier in the walk is dropped.
                                    if (child.shouldClearDescendantSemantics) {
                                        val config = SemanticsConfiguration()
                                        ref.value = config
                                        config.isClearingSemantics = true
                                    }
                                    if (child.shouldMergeDescendantSemantics) {
                                        (ref.value as SemanticsConfiguration).isMergingSemanticsOfDescendants = true
                                    }
                                    // Assumes ref.value already holds a SemanticsConfiguration; a null or
                                    // other value throws here.
                                    with(child) { (ref.value as SemanticsConfiguration).applySemantics() }
                                } else if (child.kindSet and 8 != 0 && child is DelegatingNode) {
                                    // Counts delegates carrying the bit. The first becomes child
                                    // so it is visited next. From the second on, the pending child
                                    // and each further match are pushed on the stack. With matches
                                    // a and b, both end up on the stack and child becomes null.
                                    var childCount = 0
                                    var c = child.delegate
                                    while (c != null) {
                                        if (c.kindSet and 8 != 0) {
                                            childCount++
                                            if (childCount == 1) {
                                                child = c
                                            } else {
                                                // The stack is created only once a second matching
                                                // delegate appears, so a single-path descent never
                                                // allocates it.
                                                if (stack == null) stack = ItemVector(arrayOfNulls(16))
                                                if (child != null) {
                                                    stack.add(child)
                                                    child = null
                                                }
                                                stack.add(c)
                                            }
                                        }
                                        // Steps along the delegate's own node chain.
                                        c = c.child
                                    }
                                    // With exactly one match the loop goes straight into that
                                    // delegate without using the stack; with none or several, the
                                    // next node comes from pop(stack).
                                    if (childCount == 1) continue
                                }
                                child = pop(stack)
                            }
                        }
                        // Moving to the parent means nodes nearer the head are applied after those
                        // nearer the tail.
                        node = node.parent
                    }
                }
            }
            10 -> { // case 10
                // The lookahead pass lays out the node's children: the delegate resets each
                // child's place order, places the children through the lookahead measure result
                // and marks the subtrees of children left unplaced.
                (t as LayoutNodeLayoutDelegate.LookaheadPassDelegate).layoutChildren()
            }
            11 -> { // case 11
                // The same for the main measure pass; a child whose place order changed
                // invalidates the parent's z-order and layer.
                (t as LayoutNodeLayoutDelegate.MeasurePassDelegate).layoutChildren()
            }
            12 -> { // case 12
                t as ContentHolder
                arg as ContentInput
                t.update(arg)
            }
            13 -> { // case 13
                t as AndroidComposeView
                arg as androidx.compose.ui.viewinterop.AndroidViewHolder
                // Takes the holder's view out of the handler, then drops the mapping both ways.
                // holderToLayoutNode.remove returns the layout node, which is then the key removed
                // from layoutNodeToHolder.
                t.androidViewsHandler.removeViewInLayout(arg)
                t.androidViewsHandler.layoutNodeToHolder.remove(t.androidViewsHandler.holderToLayoutNode.remove(arg))
                // Resets accessibility importance to AUTO once the view is no longer in the
                // handler.
                arg.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
            }
            14 -> { // case 14
                t as ScrollObservation
                val x = t.horizontalRange
                val y = t.verticalRange
                val xb = t.oldX
                val yb = t.oldY
                // Each delta is the current position minus the last recorded one, and an axis with
                // no range or no old value gives 0. For example, old x 10 and current x 25 give dx
                // 15.
                val dx = if (x != null && xb != null) (x.value.invoke() as Number).toFloat() - xb else 0f
                val dy = if (y != null && yb != null) (y.value.invoke() as Number).toFloat() - yb else 0f
                // Events are sent only when at least one axis moved.
                if (dx != 0f || dy != 0f) {
                    arg as AccessibilityHelper
                    val virtualId = arg.toVirtualViewId(t.nodeId)
                    // Reports a subtree content change for the node's virtual view, then builds a
                    // scrolled event that carries the current and maximum scroll for each axis
                    // present.
                    arg.sendEventForVirtualView(virtualId, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE)
                    val changed = arg.createEvent(virtualId, AccessibilityEvent.TYPE_VIEW_SCROLLED)
                    if (x != null) {
                        changed.scrollX = (x.value.invoke() as Number).toFloat().toInt()
                        changed.maxScrollX = (x.maxValue.invoke() as Number).toFloat().toInt()
                    }
                    if (y != null) {
                        changed.scrollY = (y.value.invoke() as Number).toFloat().toInt()
                        changed.maxScrollY = (y.maxValue.invoke() as Number).toFloat().toInt()
                    }
                    // Scroll deltas are set on the event only on API 28 (P) and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        AccessibilityCompat.setScrollDeltas(changed, dx.toInt(), dy.toInt())
                    }
                    arg.sendEvent(changed)
                }
                // Old positions are refreshed whether or not an event went out, so the next call
                // measures from this one.
                if (x != null) t.oldX = x.value.invoke() as Float
                if (y != null) t.oldY = y.value.invoke() as Float
            }
            15 -> { // case 15
                (t as View).removeOnAttachStateChangeListener(arg as View.OnAttachStateChangeListener)
            }
            16 -> { // case 16
                (t as ResultBus).handle(arg as ResultEvent)
            }
            18 -> { // case 18
                (t as BackStackNavigator).popBackStack(arg as NavTarget, false)
            }
            // The value text shows the item's display name, or "?" when the argument is null or
            // displayName returns null.
            19 -> { // case 19
                (t as LoginPhoneView).binding.valueText.text = (arg as NamedItem?)?.displayName() ?: "?"
            }
            20 -> { // case 20
                // Replaces the adapter's records with the list and redraws the whole list through
                // notifyDataSetChanged.
                val view = t as CompanyListView
                val adapter = view.adapter
                val records = arg as List<Nothing>
                when (adapter.variant) {
                    0 -> { // case 0
                        adapter.records = records
                        adapter.notifyDataSetChanged()
                    }
                    else -> { // default/else
                        adapter.records = records
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            21 -> { // case 21
                // The target is a nullable string resource id. Null hides the empty-list view;
                // otherwise the view is shown with that text.
                val resId = t as Int?
                if (resId == null) {
                    with(arg as CompanyListView) { (binding.viewEmptyList as LinearLayoutCompat).hide() }
                } else {
                    with(arg as CompanyListView) {
                        (binding.viewEmptyList as LinearLayoutCompat).show()
                        binding.emptyText.setText(resId)
                    }
                }
            }
            22 -> { // case 22
                t as FailedPaymentPresenter
                arg as PaymentMethod
                t.setPaymentMethod(arg)
            }
            23 -> { // case 23
                t as MapFragment
                val src = arg as Observable<Unit>
                // Keeps the subscription in updatesSubscription and also adds it to the fragment's
                // disposables, so disposing those ends it.
                t.updatesSubscription = src.subscribeToUpdates(onNext = GeoJsonData(t, 1)).addTo(t.disposables)
            }
            24 -> { // case 24
                // A null resource id hides the continue button; otherwise the button gets that
                // text before it is shown.
                val resId = t as Int?
                if (resId == null) {
                    with(arg as MapFragment) { binding.btnContinue.hide() }
                } else {
                    with(arg as MapFragment) {
                        binding.btnContinue.setText(resId)
                        binding.btnContinue.show()
                    }
                }
            }
            25 -> { // case 25
                t as MapFragment
                t.binding.variantsRow.countText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.variants_icon, 0, 0, 0)
                // The icon is set on every call. A null or empty list shows the none string;
                // otherwise the text shows the count, so three variants give "3x".
                val variants = arg as List<*>?
                if (variants.isNullOrEmpty()) {
                    t.binding.variantsRow.countText.setText(R.string.destination_variations_none)
                } else {
                    t.binding.variantsRow.countText.text = "${variants.size}x"
                }
            }
            26 -> { // case 26
                // Like cases 23 and 27, ties the subscription to the fragment's disposables, with
                // a callback built from the fragment.
                val single = t as Single<Unit>
                arg as MapFragment
                single.subscribeToResult(onSuccess = GeoJsonData(arg, 2)).addTo(arg.disposables)
            }
            27 -> { // case 27
                val completable = t as Completable
                arg as MapFragment
                completable.subscribeToCompletion(onComplete = MarkerIconAction(arg, 7)).addTo(arg.disposables)
            }
            else -> { // default
                // Reached for index 28 from invoke(). It logs the removed card. If that card
                // belongs to the selected payment method, it resets the selection to NONE and
                // pushes that through the relay so its subscribers receive the cleared method.
                val presenter = (t as PaymentMethodsFragment).presenter as PaymentPresenter
                val card = arg as PaymentCard
                logDebug(presenter.logger, "onPaymentCardRemoved $card")
                if (card == presenter.selectedMethod.card()) {
                    presenter.selectedMethod = PaymentMethod.NONE
                    presenter.paymentMethodRelay().accept(presenter.selectedMethod)
                }
            }
        }
    }

    /**
     * Returns Unit for the side-effect indices through invokeCase, and a computed value for the
     * others.
     */
    override fun invoke(): Any? {
        val t = target
        val arg = argument
        return when (caseIndex) {
            0, 3, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                invokeCase()
            }
            1 -> { // case 1
                val info = (t as Function0<*>).invoke() as PositionInfo
                arg as ScrollPositionHolder
                val offset: Float
                val fraction: Float
                // When the state is active, the fraction comes from the measured position and the
                // offset is fixed at 1. Otherwise the offset is the current position and the
                // fraction is the scaled offset divided by 1e5. For example, position 2 and scaled
                // offset 50000 give 2.5.
                if (arg.state.isActive()) {
                    fraction = (info as MeasuredPositionInfo).currentPosition()
                    offset = 1f
                } else {
                    val state = arg.state
                    offset = state.position.current()
                    fraction = state.scaledOffset() / 1e5f
                }
                fraction + offset
            }
            2 -> { // case 2
                // A given rectangle is returned as is. Without one, the node's coordinates give a
                // rectangle at the origin sized like the node, or null when the node has no
                // coordinates.
                var rect = t as Rect?
                if (rect == null) {
                    rect = (arg as BoundsNode).coordinates()?.let { rectOf(OffsetValue.ZERO, toSize(it.size())) }
                }
                rect
            }
            // Passes the options' action code to the field's onAction callback and returns true
            // whatever the callback does.
            4 -> { // case 4
                (t as TextFieldState).onAction.invoke(ActionCode((arg as ActionOptions).actionCode))
                true
            }
            5 -> { // case 5
                val textState = t as TextFieldManager
                // Only the high 32 bits of the packed size, the width, are used: half of it limits
                // how far a drag may stray from the line.
                val bounds = ((arg as MutableState<*>).value as AnimatedIntSize).packed
                // Empty text, no dragged handle, or a missing layout, text, coordinates or drag
                // position each give UNSPECIFIED.
                val origin = if (textState.currentValue().text.text.length == 0) {
                    OffsetValue.UNSPECIFIED
                } else {
                    val selection = textState.draggingHandle.value as SelectionMode?
                    if (selection == null) {
                        OffsetValue.UNSPECIFIED
                    } else {
                        // the selection start sits in the high 32 bits, the end in the low 32 bits
                        val rawOffset = when (selection) {
                            SelectionMode.Cursor, SelectionMode.SelectionStart -> (textState.currentValue().selection shr 32).toInt()
                            SelectionMode.SelectionEnd -> (textState.currentValue().selection and 4294967295L).toInt()
                        }
                        // The handle's offset is picked by handle type and mapped from the
                        // original text into the transformed text.
                        val transformedOffset = textState.offsetMapping.originalToTransformed(rawOffset)
                        val layoutResult = textState.state?.layoutResult()?.value
                        if (layoutResult == null) {
                            OffsetValue.UNSPECIFIED
                        } else {
                            val text = textState.state?.textDelegate?.text
                            if (text == null) {
                                OffsetValue.UNSPECIFIED
                            } else {
                                // Clamps into text.indices before boundingBox is called; for
                                // example, offset 10 on a 6-character text becomes 5.
                                val safeTransformedOffset = transformedOffset.coerceIn(text.indices)
                                // The handle's y is the vertical center of that character's box.
                                val clampedOffset = layoutResult.boundingBox(safeTransformedOffset).center()
                                val textLayoutState = textState.state
                                val fieldCoordinates = textLayoutState?.coordinates
                                if (textLayoutState == null || fieldCoordinates == null) {
                                    OffsetValue.UNSPECIFIED
                                } else {
                                    val parentCoords = textLayoutState.layoutResult()?.innerCoordinates
                                    if (parentCoords == null) {
                                        OffsetValue.UNSPECIFIED
                                    } else {
                                        val drag = textState.currentDragPosition.value as OffsetValue?
                                        if (drag == null) {
                                            OffsetValue.UNSPECIFIED
                                        } else {
                                            // Converts the drag point from field coordinates into
                                            // the inner layout coordinates and keeps only its x.
                                            val localDrag = OffsetValue.x(parentCoords.localPositionOf(fieldCoordinates, drag.packed))
                                            val lineIndex = layoutResult.lineForOffset(safeTransformedOffset)
                                            val lineLeft = layoutResult.lineStart(lineIndex)
                                            val lineRight = layoutResult.lineEnd(lineIndex, true)
                                            // A start greater than the end marks crossed handles,
                                            // which is passed to horizontalPosition for both line
                                            // ends.
                                            val handlesCrossed = (textState.currentValue().selection shr 32).toInt() >
                                                (textState.currentValue().selection and 4294967295L).toInt()
                                            val biDirAtStart = layoutResult.horizontalPosition(lineLeft, true, handlesCrossed)
                                            val biDirAtEnd = layoutResult.horizontalPosition(lineRight, false, handlesCrossed)
                                            // Clamps x between the two line-edge positions, taking
                                            // min and max since either edge may be the larger.
                                            val adjustedX = localDrag.coerceIn(
                                                Math.min(biDirAtStart, biDirAtEnd),
                                                Math.max(biDirAtStart, biDirAtEnd)
                                            )
                                            val distance = Math.abs(localDrag - adjustedX)
                                            // A drag further from the line than half the width
                                            // gives UNSPECIFIED: with width 200, a point 120 past
                                            // the line end gives distance 120, which exceeds 100.
                                            val maxDragWidth = (bounds shr 32).toInt() / 2
                                            if (distance > maxDragWidth) {
                                                OffsetValue.UNSPECIFIED
                                            } else {
                                                // Otherwise the clamped x and the center y are
                                                // converted back into field coordinates.
                                                fieldCoordinates.localPositionOf(parentCoords, offsetOf(adjustedX, OffsetValue.y(clampedOffset)))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                OffsetValue(origin)
            }
            17 -> { // case 17
                val context = t as Context
                // Builds the path under filesDir/datastore from the delegate's name plus
                // ".preferences_pb"; for example, name settings gives
                // datastore/settings.preferences_pb.
                val fileName = (arg as LazyStoreDelegate<*>).name + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
            else -> { // default
                // Covers index 8 and any other unlisted value. It returns the holder's cached
                // descriptor when one is set; otherwise it builds an EnumHolder named by the
                // argument, with one element per enum constant added by name in declaration order.
                val holder = t as StateHolder
                var cache = holder.descriptor as TypeDescriptor?
                if (cache == null) {
                    val serialName = arg as String
                    val items = holder.values as Array<Enum<*>>
                    val descriptor = EnumHolder(serialName, items.size)
                    cache = descriptor
                    for (enumConstant in items) {
                        descriptor.addElement(enumConstant.name, false)
                    }
                }
                cache
            }
        }
    }
}
