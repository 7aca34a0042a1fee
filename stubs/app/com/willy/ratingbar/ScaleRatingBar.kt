// Small working replacement for com.willy.ratingbar.ScaleRatingBar (the library is not served):
// a star rating bar the user sets by touch, with the rating read and set in stars.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs, android.R.attr.ratingBarStyle) {

    init {
        if (attrs == null) {
            numStars = 5
            stepSize = 1f
        }
    }
}
