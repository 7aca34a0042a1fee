/*
 * Wraps an Android TextPaint so Compose text styles can be applied through property setters and
 * applyShader. Each setter ignores null, skips a value equal to the current one, and otherwise
 * turns it into Paint calls, partly through paintHelper, which wraps this same paint.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.toArgb

class ComposeTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    public val paintHelper: PaintWrapper = PaintWrapper(this)

    /**
     * Assigning a flag set updates underline and strike-through together; for example UNDERLINE
     * alone turns underline on and strike-through off.
     */
    public var textDecoration: TextDecorationFlags? = TextDecorationFlags.NONE
        set(value) {
            if (value == null) return
            if (field != value) {

                field = value
                isUnderlineText = value.contains(TextDecorationFlags.UNDERLINE)
                isStrikeThruText = value.contains(TextDecorationFlags.LINE_THROUGH)
            }
        }

    public var drawStyle: DrawStyleBase? = null
        set(value) {
            if (value == null) return
            if (field != value) {
                field = value
                // Fill selects style 0; a stroke selects style 1, copies width, miter, join and
                // cap, and clears any path effect on the paint.
                if (value == FillStyle.INSTANCE) {

                    paintHelper.setStyle(0)
                } else if (value is StrokeStyle) {

                    paintHelper.setStyle(1)
                    paintHelper.setStrokeWidth(value.width)
                    paintHelper.paint.setStrokeMiter(value.miter)
                    paintHelper.setStrokeJoin(value.join)
                    paintHelper.setStrokeCap(value.cap)

                    paintHelper.paint.setPathEffect(null)
                }
            }
        }

    public var shadow: ShadowSpec? = ShadowSpec.NONE
        set(value) {
            if (value == null) return
            if (field != value) {
                // The new value is stored first, so the shadow reads below already see it.
                field = value
                if (value == ShadowSpec.NONE) {
                    clearShadowLayer()
                } else {
                    // A zero blur radius would disable the shadow layer entirely
                    setShadowLayer(
                        shadow!!.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it },
                        OffsetBits.xOf(shadow!!.offset),
                        OffsetBits.yOf(shadow!!.offset),
                        androidx.compose.ui.graphics.Color(shadow!!.color.toULong()).toArgb(),
                    )
                }
            }
        }

    init {
        this.density = density
    }

    fun applyShader(shaderBrush: BrushBase?, size: Long, alpha: Float) {
        // The brush is applied only when it can draw: a specified solid colour, or a shader brush
        // with a specified size. A null brush clears the shader, and any other case leaves the
        // paint unchanged.
        if (shaderBrush is SolidColorBrush && shaderBrush.color != ColorValues.UNSPECIFIED ||
            (shaderBrush is ShaderBrushBase && size != SizeValues.UNSPECIFIED)
        ) {
            shaderBrush.applyTo(
                if (alpha.isNaN()) {
                    paintHelper.currentAlpha()
                } else {
                    alpha.coerceIn(0f, 1f)
                },
                size,
                paintHelper,
            )
        } else if (shaderBrush == null) {
            paintHelper.setShader(null)
        }
    }
}
