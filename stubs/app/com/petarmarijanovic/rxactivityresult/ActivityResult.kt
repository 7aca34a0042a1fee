// Stand-in for RxActivityResult's result type (com.petarmarijanovic.rxactivityresult, not served by
// a registry): the result code and data an activity started for a result returned.
package com.petarmarijanovic.rxactivityresult

import android.content.Intent

class ActivityResult(
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?
) {
    override fun toString(): String = "ActivityResult(resultCode=$resultCode, data=$data)"
}
