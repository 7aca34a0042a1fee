/*
 * Robolectric tests of classes in package unnamed, run without a composition. They cover an
 * animated size modifier driven frame by frame, text paint styling and a caching font resolver,
 * and pointer input tracking. They also cover corner sizes, transfer curves, a round-rect painter,
 * the global snapshot's apply and advance, and LazyListState scrolling and saving. Each test
 * builds its inputs by hand, using anonymous objects in place of layout, measuring and position
 * calculation. The visibility errors are suppressed so the tests can reach internal members.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.belveto.passenger

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class ComposeCopiesTest {
    // An ExpandTransition that always reports the given value.
    private fun state(v: Any?) = object : ExpandTransition { override val value = v }

    // Splits a packed Long into its high and low 32 bits as the two vector components, and rounds
    // them back when packing; for example, size 100x50 becomes the vector (100, 50).
    private fun converter(box: (Long) -> Any, unbox: (Any?) -> Long) = TwoWayConverter<Any?, AnimationVector>(
        { val p = unbox(it); AnimationVector2D((p shr 32).toFloat(), p.toInt().toFloat()) },
        { v -> v as AnimationVector2D; box(IntSizes.pack(v.v1.roundToInt(), v.v2.roundToInt())) })

    @Test
    fun theAnimatedSizeModifierMeasuresAndMovesTowardItsTarget() {
        val model = TransitionModel(EnterExitState.PreEnter)
        val sizes = AnimationTransition(model, converter(::AnimatedIntSize) { (it as AnimatedIntSize).packedValue }, "size")
        val offsets = AnimationTransition(model, converter(::IntOffset) { (it as IntOffset).packedValue }, "offset")
        // Always places at offset 0, so the content stays at the top-start corner.
        val topStart = object : DirectionalAlignment { override fun align(size: Long, space: Long, layoutDirection: LayoutDirection) = 0L }
        // Expands from a 0x0 start over a linear 100 ms tween, so progress equals the elapsed time
        // over 100 ms.
        val expand = SizeChange(topStart, { IntSizes.pack(0, 0) }, tween(100, easing = LinearEasing))
        val modifier = AnimatedSizeLayoutModifier(sizes, offsets, state(expand), state(expand), state(BiasAlignment(0f, 0f)))
        var placedAt = androidx.compose.ui.unit.IntOffset.Zero
        // A child whose measured size is always 100x50 and which records where it is placed.
        val content = object : Placeable() {
            init { measuredSize = IntSize(100, 50) }
            override fun placeAt(position: androidx.compose.ui.unit.IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) { placedAt = position }
            override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
        }
        val measurable = object : Measurable {
            override val parentData: Any? = null
            override fun measure(constraints: Constraints) = content
            override fun minIntrinsicWidth(height: Int) = 0
            override fun maxIntrinsicWidth(height: Int) = 0
            override fun minIntrinsicHeight(width: Int) = 0
            override fun maxIntrinsicHeight(width: Int) = 0
        }
        val scope = object : MeasureScope {
            override val density = 1f
            override val fontScale = 1f
            override val layoutDirection = LayoutDirection.Ltr
        }
        // Measures through the modifier, places the child and returns the reported width and
        // height.
        fun measure() = with(modifier) { scope.measure(measurable, Constraints()) }.let { it.placeChildren(); it.width to it.height }

        // Before any frame, the size stays at the 0x0 start, even after the target changes.
        assertEquals(0 to 0, measure())
        model.animateTo(EnterExitState.Visible)
        assertEquals(0 to 0, measure())
        // Frame times are in nanoseconds: at 50 ms the linear 100 ms tween is half done, so 100x50
        // becomes 50x25.
        model.onFrame(50_000_000L)
        assertEquals(50 to 25, measure())
        assertTrue(model.isRunning)
        // At 100 ms the tween ends at the full 100x50 and the model settles in Visible.
        model.onFrame(100_000_000L)
        assertEquals(100 to 50, measure())
        assertEquals(EnterExitState.Visible, model.currentState)
        // Measuring several times still leaves only one size animation.
        assertEquals(1, model.animations.count { it.label == "size" })
        model.animateTo(EnterExitState.PostExit)
        measure()
        // After the exit starts, a frame at 50 ms again gives the 50x25 midpoint.
        model.onFrame(50_000_000L)
        assertEquals(50 to 25, measure())
        // BiasAlignment(0, 0) centers the 100x50 child in 50x25: x = (50 - 100) / 2 = -25, and y =
        // (25 - 50) / 2 = -12.5, which becomes -12.
        assertEquals(androidx.compose.ui.unit.IntOffset(-25, -12), placedAt)
    }

    @Test
    fun textPaintAppliesStylesAndFontsResolveOnceThenCache() {
        val paint = ComposeTextPaint(2f)
        assertEquals(2f, paint.density)
        // Setting both flags turns on underline and strike-through together.
        paint.textDecoration = TextDecorationFlags.UNDERLINE + TextDecorationFlags.LINE_THROUGH
        assertTrue(paint.isUnderlineText && paint.isStrikeThruText)
        // Null leaves the previous decoration in place; only NONE clears it.
        paint.textDecoration = null
        assertTrue(paint.isUnderlineText)
        paint.textDecoration = TextDecorationFlags.NONE
        assertFalse(paint.isUnderlineText || paint.isStrikeThruText)
        // A stroke style maps to the Android stroke style, width and cap.
        paint.drawStyle = StrokeStyle(width = 3f, cap = StrokeCap.Round)
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth)
        assertEquals(Paint.Cap.ROUND, paint.strokeCap)
        paint.drawStyle = FillStyle.INSTANCE
        assertEquals(Paint.Style.FILL, paint.style)
        // A solid red brush at alpha 0.5 sets the color, and 0.5 × 255 = 127.5 rounds to 128.
        paint.applyShader(SolidColorBrush(Color.Red.value.toLong()), SizeValues.UNSPECIFIED, 0.5f)
        assertEquals(android.graphics.Color.RED and 0xffffff, paint.color and 0xffffff)
        assertEquals(128, paint.alpha)

        // Records each font the loader is asked for, so the test can count loads.
        val loads = ArrayList<Font>()
        val loader = object : PlatformFontLoader {
            override val cacheKey = Any()
            override fun loadBlocking(font: Font): Any? = Typeface.DEFAULT_BOLD.also { loads += font }
        }
        val resolver = FontFamilyResolver(loader, AndroidFontResolveInterceptor())
        val family = FontFamily(Font(1, FontWeight.Normal), Font(2, FontWeight.Bold))
        // A Bold request loads only the Bold font, and the second identical request returns the
        // same cached result without loading again.
        val first = resolver.resolveFontFamily(family, FontWeight.Bold, 0, 0)
        assertSame(Typeface.DEFAULT_BOLD, first.value)
        assertSame(first, resolver.resolveFontFamily(family, FontWeight.Bold, 0, 0))
        assertEquals(listOf(FontWeight.Bold), loads.map { it.weight })
        // The upright font is loaded rather than the italic one for this request.
        resolver.resolveFontFamily(FontFamily(Font(3, style = FontStyle.Italic), Font(4)), FontWeight.Normal, 0, 0)
        assertEquals(FontStyle.Normal, loads.last().style)
        // A generic family resolves to a platform Typeface and is cached as well.
        val sans = resolver.resolveFontFamily(FontFamily.SansSerif, FontWeight.Normal, 1, 0)
        assertTrue(sans.value is Typeface)
        assertSame(sans, resolver.resolveFontFamily(FontFamily.SansSerif, FontWeight.Normal, 1, 0))
        // Adds the interceptor's adjustment to the weight: 500 + 300 = 800.
        assertEquals(FontWeight(800), AndroidFontResolveInterceptor(300).interceptFontWeight(FontWeight.W500))
    }

    @Test
    fun pointerEventsBecomePointerChanges() {
        val tracker = PointerStateTracker(0)
        // Subtracts (10, 20), so the screen point (x + 10, 20) maps back to local (x, 0).
        val view = object : PositionCalculator { override fun screenToLocal(positionOnScreen: Long) = OffsetValue.minus(positionOnScreen, OffsetValue.pack(10f, 20f)) }
        fun event(time: Long, x: Float, down: Boolean) = PointerInputEvent(time, listOf(PointerInputEventData(
            7, time, OffsetValue.pack(x + 10f, 20f), OffsetValue.pack(x, 0f), down, 1f, 1, false, ArrayList<Any>(), OffsetValue.ZERO)))
        // Feeds one event for pointer 7 and returns its single change.
        fun change(time: Long, x: Float, down: Boolean) = tracker.transformPointers(event(time, x, down), view).changes.values.single()

        // A first press has no history, so its previous position equals its position.
        val press = change(1, 5f, true)
        assertTrue(press.changedToDown())
        assertEquals(press.position, press.previousPosition)
        val move = change(2, 8f, true)
        assertFalse(move.changedToDown())
        // The move remembers the press's time of 1 and moved from x 5 to x 8, a change of (3, 0).
        assertEquals(1L, move.previousUptimeMillis)
        assertEquals(OffsetValue.pack(3f, 0f), move.positionChange())
        // Lifting at the same x is reported as up.
        assertTrue(change(3, 8f, false).changedToUp())
        // After the up, a new press again reports its own position as the previous one, not x 8.
        val again = change(4, 1f, true)
        assertTrue(again.changedToDown())
        assertEquals(again.position, again.previousPosition)
    }

    @Test
    fun cornerSizesTransferCurvesAndTheRoundRectPainter() {
        val size = Size(100f, 40f).packedValue
        val density = androidx.compose.ui.unit.Density(2f)
        // A pixel size ignores the shape size and density: 12 stays 12.
        assertEquals(12f, PixelCornerSize(12f).toPx(size, density))
        assertEquals(PixelCornerSize(12f), PixelCornerSize(12f))
        assertEquals(0f, ZeroCornerSize().toPx(size, density))
        // 24 px at density 2 means the medium shape's top-start corner is 12 dp.
        assertEquals(24f, (Shapes().medium as RoundedCornerShape).topStart.toPx(Size(100f, 40f), density))

        // The sRGB parameters: exponent 2.4, a = 1/1.055, b = 0.055/1.055, c = 1/12.92 and d =
        // 0.04045.
        val srgb = CurveParams(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045)
        val shifted = srgb.copy(powerOffset = 0.1)
        // Each case pairs two curve kinds that must undo each other: running 0.01, 0.5 and 1.0
        // through both returns the input within 1e-9.
        for ((params, forward, inverse) in listOf(Triple(srgb, 2, 0), Triple(shifted, 3, 1), Triple(shifted.copy(linearOffset = 0.05), 3, 1))) {
            for (x in listOf(0.01, 0.5, 1.0)) {
                val y = TransferCurve(params, forward).transform(x)
                assertEquals(x, TransferCurve(params, inverse).transform(y), 1e-9)
            }
        }
        // Kind 2 with the sRGB parameters maps 0.5 to ((0.5 + 0.055) / 1.055)^2.4, about 0.214.
        assertEquals(0.214, TransferCurve(srgb, 2).transform(0.5), 1e-3)

        val even = RoundRectPainter(RoundRect(0f, 0f, 10f, 20f, CornerRadius(3f)))
        // Equal corners need no path.
        assertNull(even.path)
        val uneven = RoundRectPainter(RoundRect(0f, 0f, 10f, 20f, topLeftCornerRadius = CornerRadius(4f)))
        // One differing corner produces a path whose bounds are the whole rectangle.
        assertEquals(androidx.compose.ui.geometry.Rect(0f, 0f, 10f, 20f), uneven.path!!.getBounds())
        // Painters of equal round rects compare equal.
        assertEquals(even, RoundRectPainter(RoundRect(0f, 0f, 10f, 20f, CornerRadius(3f))))
    }

    @Test
    fun theGlobalSnapshotRefusesApplyAndAdvances() {
        val global = SnapshotState.globalSnapshot
        // Applying the global snapshot throws IllegalStateException instead of returning an
        // outcome.
        assertTrue(runCatching { global.applyChanges() }.exceptionOrNull() is IllegalStateException)
        val applied = ArrayList<Set<Any>>()
        val observer: (Set<Any>, StateSnapshot) -> Unit = { changes, _ -> applied += changes }
        // The observer is removed in finally so that it does not stay registered for later tests.
        SnapshotState.applyObservers += observer
        try {
            global.recordWrite("written")
            global.advanceState()
        } finally {
            SnapshotState.applyObservers -= observer
        }
        val next = SnapshotState.globalSnapshot
        assertTrue(next.id > global.id)
        // Advancing hands the written set to the apply observers and installs a global snapshot
        // with a higher id.
        assertEquals(listOf(setOf("written")), applied)
        // The old id is closed, and the old snapshot's pin is released, as -1 shows.
        assertFalse(SnapshotState.openSnapshots.get(global.id))
        assertTrue(SnapshotState.openSnapshots.get(next.id))
        assertEquals(-1, global.pinIndex)
        val child = next.newWritableChild(null, null)
        val other = next.newWritableChild(null, null)
        assertTrue(child.id > next.id)
        val state = Any()
        child.recordWrite(state)
        // Both children write the same state: the first apply succeeds and the second fails as a
        // conflict.
        other.recordWrite(state)
        assertEquals(ApplyOutcome.Success, child.applyChanges())
        assertTrue(other.applyChanges() is ApplyOutcome.Failure)
    }

    @Test
    fun theLazyListStateScrollsToAnItemAndIsSavedAndRestored() = runBlocking {
        // Starts at item 2 with a scroll offset of 7.
        val state = LazyListState(2, 7)
        var remeasured = 0
        // UNDISPATCHED runs scrollToItem at once up to its first suspension, and the next
        // assertion shows that it is still waiting.
        val scroll = launch(start = CoroutineStart.UNDISPATCHED) { state.scrollToItem(5) }
        assertFalse(scroll.isCompleted)
        // Providing a remeasurement lets the pending scroll finish, and forceRemeasure is called
        // once.
        state.remeasurementModifier.onRemeasurementAvailable(object : Remeasurement {
            override fun forceRemeasure() { remeasured++ }
        })
        scroll.join()
        assertEquals(5, state.lazyLayoutLookup.firstVisibleItemIndex)
        assertEquals(0, state.firstVisibleItemScrollOffset)
        // The scroll lands on item 5 with a zero offset after one remeasure.
        assertEquals(1, remeasured)

        // Cast so that save and restore can be called with Any as the saved type.
        @Suppress("UNCHECKED_CAST")
        val saver = LazyListState.Saver as Saver<LazyListState, Any>
        // A SaverScope that accepts every value.
        val saved = with(saver) { SaverScope { true }.save(LazyListState(3, 9)) }!!
        val restored = saver.restore(saved)!!
        // The restored state keeps index 3 and offset 9.
        assertEquals(3, restored.lazyLayoutLookup.firstVisibleItemIndex)
        assertEquals(9, restored.firstVisibleItemScrollOffset)
    }
}
