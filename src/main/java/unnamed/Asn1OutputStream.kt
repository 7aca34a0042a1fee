/*
 * Writes ASN.1 encodings and also serves several unrelated roles, chosen by the constructor: type
 * records which constructor or kind built the instance, and target holds the object that role
 * works on. Most methods cast target to what they need, so a method meant for another role throws
 * ClassCastException. The encoding path runs from writeElement into the element's own encode,
 * which calls back into writeTagged for identifier bytes, writeLength for length bytes and
 * writeBytesRange for content. Other members copy a stream to a file through a pooled buffer,
 * request activity results through a fragment, and build objects in create and createTransformer
 * according to type.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pools
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallReceiver
import com.belveto.passenger.presentation.main.MainActivity
import com.petarmarijanovic.rxactivityresult.ActivityResult
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Enumeration
import java.util.concurrent.Executor

/**
 * Each constructor fixes type and sets target; no method here reassigns target afterwards.
 */
open class Asn1OutputStream : ObjectFactory, DataEncoder, ResultCallback, LoaderFactory, DiagnosticsListener {
    val type: Int
    var target: Any?

    constructor(params: OtsParameters?, publicKey: Array<ByteArray>?) {
        type = 26
        // Checks run in order: params, then null rows, then row count against params.len, then
        // each row's length against params.digestSize; with len 3 and digestSize 32, only three
        // 32-byte rows pass.
        if (params == null) {
            throw NullPointerException("params == null")
        }
        if (ArrayUtils.hasNullElement(publicKey)) {
            throw NullPointerException("publicKey byte array == null")
        }
        if (publicKey!!.size != params.len) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (i in publicKey.indices) {
            if (publicKey[i].size != params.digestSize) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        target = ArrayUtils.cloneArray(publicKey)
    }

    constructor() {
        type = 1
        // API 28 (P) and above get ModernHelper; older devices get LegacyHelper.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ModernHelper() else LegacyHelper()
    }

    constructor(activity: MainActivity, i: Int) {
        type = 21
        target = activity
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(activity: FragmentActivity) {
        type = 20
        val fm = activity.supportFragmentManager
        // Reuses a fragment already registered under FRAGMENT_TAG, so instances built on one
        // activity share it.
        var fragment = fm.findFragmentByTag(FRAGMENT_TAG) as ActivityResultFragment?
        val needsToBeAttached = fragment == null
        if (needsToBeAttached) {
            fragment = ActivityResultFragment()
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
            // Runs the add at once so the fragment is attached before requestActivityResult starts
            // an activity through it; commitAllowingStateLoss lets the add go through even after
            // state was saved.
            fm.executePendingTransactions()
        }
        this.target = fragment!!
    }

    constructor(ignored: Any?) {
        type = 16
        target = EventCallback(this)
    }

    constructor(kind: Int) {
        type = kind
        // Kind 25 gives the ByteArrayOutputStream target that writeInt, writeBytes,
        // writeEncodedObject and toByteArray2 need; unlisted kinds nest a type-14 instance
        // pointing back at this one.
        target = when (kind) {
            18 -> Asn1OutputStream(null as Any?)
            19 -> Collections.emptySet<Any>()
            24 -> null
            25 -> ByteArrayOutputStream()
            else -> Asn1OutputStream(this, 14)
        }
    }

    constructor(block: SuspendRunnable) {
        type = 22
        target = block
    }

    constructor(group: ViewGroup) {
        type = 5
        target = group.overlay
    }

    constructor(view: TextView?) {
        type = 3
        if (view == null) {
            throw NullPointerException("textView cannot be null")
        }
        this.target = ApiAdapter(view)
    }

    open fun newDerOutputStream(): DerEncoder {
        // Both factories use target as the sink, with the same codes forFormat gives "DER" (0) and
        // "DL" (1).
        return DerEncoder(target as OutputStream?, 0)
    }

    open fun newDlOutputStream(): DerEncoder {
        return DerEncoder(target as OutputStream?, 1)
    }


    /**
     * Returns everything written so far; needs a ByteArrayOutputStream target, as from kind 25 or
     * forFormat.
     */
    fun toByteArray2(): ByteArray {
        return (this.target as ByteArrayOutputStream).toByteArray()
    }

    @Throws(IOException::class)
    open fun writeElement(element: Asn1Writable, explicit: Boolean) {
        element.encode(this, explicit)
    }

    @Throws(IOException::class)
    fun writeByte(i: Int) {
        (this.target as OutputStream).write(i)
    }

    fun writeBytes(bytes: ByteArray?) {
        // Failures are rethrown unchecked so callers need not declare IOException.
        try {
            (this.target as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun writeEncodedObject(o: Encodable) {
        try {
            (this.target as ByteArrayOutputStream).write(o.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    override fun writeStreamToFile(source: Any?, file: File, options: EncodeOptions): Boolean {
        val input = source as InputStream
        // Borrows a 65536-byte buffer from the ByteArrayPool in target; each pass writes only the
        // count read returned, so a short last chunk copies no stale bytes.
        val data = (this.target as ByteArrayPool).get(ByteArray::class.java, 65536) as ByteArray
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = input.read(data)
                if (read == -1) {
                    break
                }
                fos.write(data, 0, read)
            }
            fos.close()
            return true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is on for this tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            // The stream is closed once more and the buffer always goes back to the pool
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            (this.target as ByteArrayPool).put(data)
        }
    }

    fun writeInt(i: Int) {
        val out = this.target as ByteArrayOutputStream
        // Big-endian: write keeps only the low 8 bits of each shifted value, so 0x01020304 becomes
        // 01 02 03 04.
        out.write(i ushr 24)
        out.write(i ushr 16)
        out.write(i ushr 8)
        out.write(i)
    }

    @Throws(IOException::class)
    fun writeBytesRange(bytes: ByteArray, offset: Int, length: Int) {
        (this.target as OutputStream).write(bytes, offset, length)
    }

    @Throws(IOException::class)
    fun writeEnumeration(enumeration: Enumeration<*>) {
        while (enumeration.hasMoreElements()) {
            val writable = (enumeration.nextElement() as ElementWrapper).writable()
            writeElement(writable, true)
        }
    }

    @Throws(IOException::class)
    fun writeTaggedBytes(tag: Int, writeTag: Boolean, bytes: ByteArray) {
        if (writeTag) {
            writeByte(tag)
        }
        writeLength(bytes.size)
        writeBytesRange(bytes, 0, bytes.size)
    }

    @Throws(IOException::class)
    fun writeEncodedBytes(bytes: ByteArray, tagClass: Int, tagNo: Int, explicit: Boolean) {
        writeTagged(tagClass, tagNo, explicit)
        writeLength(bytes.size)
        writeBytesRange(bytes, 0, bytes.size)
    }

    @Throws(IOException::class)
    fun writeConstructedArray(tag: Int, writeTag: Boolean, elements: Array<ElementWrapper>) {
        if (writeTag) {
            writeByte(tag)
        }
        // indefinite length form, closed by two zero bytes
        writeByte(128)
        for (element in elements) {
            val writable = element.writable()
            writeElement(writable, true)
        }
        writeByte(0)
        writeByte(0)
    }

    @Throws(IOException::class)
    fun writeLength(length: Int) {
        if (length > 127) {
            var size = 1
            var value = length
            while (true) {
                val value2 = value ushr 8
                if (value2 == 0) {
                    break
                }
                ++size
                value = value2
            }
            this.writeByte((size or 128).toByte().toInt())
            var i = (size - 1) * 8
            while (i >= 0) {
                this.writeByte((length shr i).toByte().toInt())
                i -= 8
            }
        } else {
            this.writeByte(length.toByte().toInt())
        }
    }

    @Throws(IOException::class)
    fun writeElementWrapper(element: ElementWrapper?) {
        // A null element is reported as IOException so callers handle it with other write
        // failures.
        if (element == null) {
            throw IOException("null object detected")
        }
        val writable = element.writable()
        writeElement(writable, true)
    }

    fun requestActivityResult(intent: Intent): Single<ActivityResult> {
        // Works only on an instance built from a FragmentActivity. Each call takes a new code from
        // RequestCodes.counter, starts the activity with it, then passes the fragment's results
        // through a ResultFilter built with that code and a ResultMapper, ending with the first
        // item or an error if the stream ends first.
        val fragment = target as ActivityResultFragment
        val requestCode = RequestCodes.counter.incrementAndGet()
        fragment.startActivityForResult(intent, requestCode)
        return fragment.results
            .filter(ResultFilter(requestCode, 5, fragment))
            .map(ResultMapper(fragment, 0))
            .firstOrError()
    }

    /** Starts [intent] for a result on the activity this was built on (RxActivityResult's name). */
    fun start(intent: Intent): Single<ActivityResult> = requestActivityResult(intent)

    fun startForResult(intent: Intent): Single<ActivityResult> = requestActivityResult(intent)

    override fun create(): Any? {
        // Each call builds a new object: type 8 a DecodeJob from the CacheKey's provider and pool,
        // type 9 a RenderEngine from seven RenderParams fields, any other type a SHA-256
        // DigestWrapper.
        return when (type) {
            8 -> {
                val cacheKey = (target as CacheKey)

                com.bumptech.glide.load.engine.DecodeJob(
                    (cacheKey.provider as Fetcher),
                    (cacheKey.pool as Pools.Pool<Any>)
                )
            }
            9 -> {
                val params = (target as RenderParams)
                RenderEngine(
                    (params.firstResource as Executor),
                    (params.secondResource as Executor),
                    (params.thirdResource as Executor),
                    (params.fourthResource as Executor),
                    (params.listener as JobListener),
                    (params.decoder as Decoder),
                    (params.pool as Pools.Pool<Any>)
                )
            }
            else -> {
                try {
                    DigestWrapper(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun setResult(resultCode: Int, data: Any?) {
        // Diagnostics get the result before the receiver in target gets the code; data reaches
        // only the diagnostics.
        AppLogHolder.DIAGNOSTICS.setResult(resultCode, data)
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    @Throws(IOException::class)
    fun writeTagged(tagClass: Int, tagNo: Int, isExplicit: Boolean) {
        if (!isExplicit) {
            // Nothing to do
            return
        }
        if (tagNo < 31) {
            this.writeByte(tagClass or tagNo)
        } else {
            this.writeByte(tagClass or 31)
            if (tagNo < 128) {
                this.writeByte(tagNo)
            } else {
                val buf = ByteArray(5)
                var pos = buf.size - 1
                // The buffer fills from its end; five 7-bit groups cover any non-negative Int.
                buf[pos--] = (tagNo and 0x7F).toByte()
                var num = tagNo ushr 7
                while (num > 127) {
                    buf[pos--] = (num and 0x7F or 0x80).toByte()
                    num = num ushr 7
                }
                buf[pos] = (num or 0x80).toByte()
                this.writeBytesRange(buf, pos, buf.size - pos)
            }
        }
    }

    override fun createTransformer(params: TransformParams): Transformer {
        // Type 15 yields a center-crop transform with mode 1, any other type a fit-center one;
        // both wrap target.
        return when (type) {
            15 -> CenterCropTransform(target as Asn1OutputStream, 1)
            else -> FitCenterTransform(target as Asn1OutputStream)
        }
    }

    override fun flush() {
        AppLogHolder.DIAGNOSTICS.flush()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun buildFontRequest(info: ProviderInfo, manager: PackageManager): FontProviderRequest {
        // Each signature from the FragmentCompanion in target becomes one byte array, and the
        // whole list is wrapped as a single certificate set; NameNotFoundException from the lookup
        // propagates.
        val authority = info.authority
        val packageName = info.packageName
        val signatures = (target as FragmentCompanion).getSignatures(manager, packageName)
        val requestCertificates = ArrayList<ByteArray>()
        for (signature in signatures) {
            requestCertificates.add(signature.toByteArray())
        }
        val singletonCertificateList = Collections.singletonList(requestCertificates)
        return FontProviderRequest(authority, packageName, singletonCertificateList, "emojicompat-emoji-font")
    }


    fun matchesFilter(requestConfig: RequestConfig): Boolean {
        // A null list means nothing to check; an empty list also returns true.
        val criticalParams = requestConfig.criticalParams ?: return true
        // every entry has to be "b64" or one of the known names held in target
        for (param in criticalParams) {
            val supported = Collections.singleton("b64").contains(param) || Collections.unmodifiableSet(target as Set<String?>).contains(param)

            if (!supported)
                return false
        }
        return true
    }

    companion object {
        private const val FRAGMENT_TAG = "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment"

        @JvmStatic
        fun createEncoder(): Asn1OutputStream {
            return Asn1OutputStream(25)
        }

        @JvmStatic
        fun forFormat(target: ByteArrayOutputStream, type: String): Asn1OutputStream {
            return when (type) {
                "DER" -> DerEncoder(target, 0)
                "DL" -> DerEncoder(target, 1)
                else -> Asn1OutputStream(target, 23)
            }
        }

        @JvmStatic
        fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream {
            if (dataUrl.startsWith("data:image") == false) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            val mediaType = dataUrl.substring(0, commaIndex)
            if (mediaType.endsWith(";base64") == false) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            val content = dataUrl.substring(commaIndex + 1)
            val byteArray = Base64.decode(content, Base64.DEFAULT)
            return ByteArrayInputStream(byteArray)
        }
    }

}
