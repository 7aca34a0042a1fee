/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, package com.tbruyelle.rxpermissions2),
 * which no registry here serves: a small working replacement that asks the activity for runtime
 * permissions through a headless fragment and emits whether all of them were granted.
 */
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject

class RxPermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            Observable.just(true)
        } else {
            permissionsFragment().request(missing.toTypedArray())
        }
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun permissionsFragment(): RxPermissionsFragment {
        val manager = activity.supportFragmentManager
        val existing = manager.findFragmentByTag(TAG) as RxPermissionsFragment?
        if (existing != null) {
            return existing
        }
        val fragment = RxPermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    class RxPermissionsFragment : Fragment() {
        private val pending = HashMap<Int, ReplaySubject<Boolean>>()
        private var nextRequestCode = 1

        fun request(permissions: Array<String>): Observable<Boolean> {
            val subject = ReplaySubject.create<Boolean>()
            val requestCode = nextRequestCode
            nextRequestCode = nextRequestCode % 0xff + 1
            pending[requestCode] = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
    }
}
