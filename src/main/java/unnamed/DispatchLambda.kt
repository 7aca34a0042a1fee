/*
 * Packs several unrelated callbacks into one function object, picking the behaviour by kind and
 * using captured as its input. Kinds 0 to 2 align a packed size into a packed offset, 3 sets a
 * menu transform origin from two bounds, 4, 5 and 8 run composable content, 6 merges applied state
 * changes, 7 is a modifier fold step, and every other kind builds a text input adapter. The
 * two-argument invoke casts its arguments to what the kind expects.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextInputService

class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : LambdaBase(2), Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0, 1, 2 -> computeOffset((p1 as IntSizeValue).packedValue, p2 as LayoutDirection)
                .let { IntOffsetValue(it) }

            3 -> {
                val ph = p1 as IntBounds
                val ch = p2 as IntBounds
                val transformOrigin = captured as MutableState<Any?>
                // Relative position of the parent's centre inside the menu bounds, per axis
                val initialX =
                    if (ch.left < ph.right) {
                        if (ch.right <= ph.left) {
                            1f
                        } else if ((ch.right - ch.left) != 0) {
                            (((minOf(ph.right, ch.right) + maxOf(ph.left, ch.left)) / 2) - ch.left).toFloat() /
                                (ch.right - ch.left)
                        } else {
                            0f
                        }
                    } else {
                        0f
                    }
                val initialY =
                    if (ch.top < ph.bottom) {
                        if (ch.bottom <= ph.top) {
                            1f
                        } else if ((ch.bottom - ch.top) != 0) {
                            (((minOf(ph.bottom, ch.bottom) + maxOf(ph.top, ch.top)) / 2) - ch.top).toFloat() /
                                (ch.bottom - ch.top)
                        } else {
                            0f
                        }
                    } else {
                        0f
                    }
                transformOrigin.value = TransformOriginValue(OffsetValue.pack(initialX, initialY))
                Unit
            }

            4, 5, 8 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
            }

            6 -> {
                val newList = p1 as Set<*>
                val hist = captured as ApplyObserver
                var currentList: Any?
                // Atomically merge the applied set into the pending changes
                do {
                    currentList = hist.pendingChanges.get()
                } while (
                    !hist.pendingChanges.compareAndSet(
                        currentList,
                        when (currentList) {
                            null -> newList
                            is Set<*> -> ListFactory.of(arrayOf(currentList, newList))
                            is List<*> -> CollectionOps.plus(SingletonLists.of(newList), currentList)
                            else -> {
                                ComposeErrors.error("Unexpected notification")
                                throw NullPointerException()
                            }
                        },
                    )
                )
                // A notification task goes to onChangedExecutor only when drainChanges reports
                // true after the merge.
                if (ApplyObserver.drainChanges(hist)) {
                    hist.onChangedExecutor.invoke(ObserverTask(hist, 13))
                }
                Unit
            }

            7 -> {
                // As a fold step, a composed modifier is first built by its factory with the
                // captured composer and materialized, then appended to the accumulated modifier
                // p1.
                var element: Modifier = p2 as ModifierElement
                if (element is ComposedModifier) {
                    element = ComposeUtils.materialize(
                        captured as Composer,
                        element.factory.invoke(ModifierCompanion.INSTANCE, captured, 0) as Modifier,
                    )
                }
                (p1 as Modifier).then(element)
            }

            else -> {
                // Every kind not listed above lands here, wrapping the captured view and the host
                // in one service exposed both directly and through a TextInputService.
                val platformTextInput = p2 as PlatformTextInputHost
                val view = captured as ComposeHostView
                val service = TextInputServiceImpl(view, platformTextInput)
                TextInputAdapter(TextInputService(service), service)
            }
        }

    operator fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            4 -> {
                // When the masked flags equal 2 and the composer is skipping, the group is skipped
                // and the content is not invoked.
                if ((p2 and 0xb) == 2) {
                    val composition = p1
                    if (composition.isSkipping()) {
                        composition.skipToGroupEnd()
                        return
                    }
                }
                (captured as ComposableLambda3)
                    .invoke(
                        ModifierCompanion.INSTANCE,
                        p1,
                        54,
                    )
            }

            5 -> {
                if ((p2 and 0xb) == 2) {
                    val composition = p1
                    if (composition.isSkipping()) {
                        composition.skipToGroupEnd()
                        return
                    }
                }
                // Past the skip check, kind 5 does not return: captured goes to Failures.fail and
                // an exception is thrown.
                captured.let { Failures.fail(it) }
                throw NullPointerException()
            }

            else -> {
                if ((p2 and 0xb) == 2) {
                    val composition = p1
                    if (composition.isSkipping()) {
                        composition.skipToGroupEnd()
                        return
                    }
                }
                (captured as ComposableContent).render(p1, 8)
            }
        }
    }

    public fun computeOffset(
        size: Long,
        layoutDirection: LayoutDirection,
    ): Long {
        // The size packs width in the high 32 bits and height in the low 32 bits; kind 0 aligns
        // only vertically, kind 1 in both axes, and other kinds only horizontally, leaving the
        // other axis 0.
        when (kind) {
            0 -> {
                return OffsetPacking.pack(
                    0,
                    (captured as VerticalBiasAlignment).align(0, (size and 0xffffffffL).toInt()),
                )
            }

            1 -> {
                return (captured as BiasAlignment).align(0L, size, layoutDirection)
            }

            else -> {
                return OffsetPacking.pack(
                    (captured as HorizontalBiasAlignment).align(0, (size shr 32).toInt(), layoutDirection),
                    0,
                )
            }
        }
    }
}
