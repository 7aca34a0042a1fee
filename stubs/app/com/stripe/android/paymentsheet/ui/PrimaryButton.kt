// Stand-in for Stripe's com.stripe.android.paymentsheet.ui.PrimaryButton (card payments are a
// billing service that can't run here): the pay button's state, which carries its click action.
package com.stripe.android.paymentsheet.ui

class PrimaryButton {
    class UIState(val onClick: () -> Unit)
}
