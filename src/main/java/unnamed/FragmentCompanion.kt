package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature

/** Reads the signing signatures of an installed package, to check a font provider (emoji2's font request worker). */
open class FragmentCompanion {
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature> =
        manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: arrayOf()
}
