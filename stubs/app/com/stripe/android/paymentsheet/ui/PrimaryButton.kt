// Stand-in for Stripe's com.stripe.android.paymentsheet.ui.PrimaryButton (card payments are a
// billing service that can't run here): the pay button, whose state carries its click action.
package com.stripe.android.paymentsheet.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    data class UIState(
        val label: String,
        val onClick: () -> Unit,
        val enabled: Boolean,
        val lockVisible: Boolean
    )
}
