/*
 * Small top-level helpers: adapters for ViewModel factories, spring duration and end velocity,
 * Modifier combining, seeded hashes, and short builders for bundles, maps, strings and sets. Most
 * forward their arguments directly to one library call, and several take parameters they never
 * read.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.play.core.internal.zzag
import com.google.android.play.core.tasks.zzi
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * extras is not used; the call goes straight to the one-argument create.
 */
fun <T : ViewModel> ViewModelProvider.Factory.createViewModel(
    modelClass: Class<T>,
    extras: CreationExtras
): T = create(modelClass)

/**
 * Always throws; modelClass is not read.
 */
fun throwUnsupportedCreate(modelClass: Class<*>) {
    throw UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
    )
}

/**
 * Only the delay and durationMillis fields count. For example, a delay of 100 ms and a duration of
 * 300 ms give 400,000,000 ns; the vector arguments are ignored.
 */
fun Spring.getDurationNanos(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
): Long {
    return delay.plus(durationMillis) * 1000000L
}

/**
 * Asks for the velocity at a play time equal to the spec's own duration, which is the end
 * velocity.
 */
fun VectorizedFiniteAnimationSpec<AnimationVector>.vectorize(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
): AnimationVector {
    return getVelocityFromNanos(
        getDurationNanos(initialValue, targetValue, initialVelocity),
        initialValue,
        targetValue,
        initialVelocity
    )
}

/**
 * other is evaluated only when this is exactly EmptyModifier; otherwise this is returned
 * unchanged.
 */
infix fun Modifier.orElse(other: () -> Modifier): Modifier {
    return if (this == EmptyModifier) {
        other()
    } else {
        this
    }
}

/**
 * If both are ColorModifier, the result keeps other's color and takes other's alpha, or this one's
 * when other's is NaN. For example, NaN over 0.5 gives alpha 0.5. A color other replaces a
 * non-color this. A non-color other is applied over a non-color this. A color this with a
 * non-color other returns this as is.
 */
fun Modifier.mergeModifiers(other: Modifier): Modifier {
    val otherIsColor = other is ColorModifier
    return when {
        otherIsColor && this is ColorModifier -> {
            other as ColorModifier
            val alpha = other.getAlpha()
            val currentAlpha: () -> Float = { this.getAlpha() }
            val next = if (alpha.isNaN()) currentAlpha() else alpha
            ColorModifier(other.color, next)
        }
        otherIsColor && this !is ColorModifier -> other
        otherIsColor || this !is ColorModifier -> other.applyTo { this }
        else -> this
    }
}

fun checkTransition(
    previous: StateRecord,
    current: StateRecord,
    applied: StateRecord
) {
    // No work is done for these records
}

/**
 * Int arithmetic wraps on overflow. A hash of 7 with seed 1 and factor 31 gives 248.
 */
fun Any.combineHash(seed: Int, factor: Int): Int {
    return (hashCode() + seed) * factor
}

/**
 * List.hashCode depends on the elements, so equal lists give equal results.
 */
fun List<*>.combineListHash(seed: Int, factor: Int): Int {
    return (hashCode() + seed) * factor
}

/**
 * factory is not used.
 */
fun property1(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory
): PropertyReference1Impl {
    return PropertyReference1Impl(owner, name, signature, flags)
}

/**
 * A Bundle holds one value per key, so if both keys are equal the long replaces the string.
 */
fun bundleOf2a(stringKey: String?, stringValue: String?, longKey: String?, longValue: Long): Bundle {
    val bundle = Bundle()
    bundle.putString(stringKey, stringValue)
    bundle.putLong(longKey, longValue)
    return bundle
}

/**
 * The parcel is recycled here, so callers must not touch it afterwards.
 */
fun readWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}


fun zzag.dispatchTask(message: String, args: Array<Any?>): zzi {
    zzd(message, *args)
    return zzi()
}

/**
 * If the keys are equal, value2 replaces value1; the boxed second key is returned.
 */
fun HashMap<Int?, String?>.putPair(key1: Int?, value1: String?, key2: Int, value2: String?): Int? {
    put(key1, value1)
    val boxedKey: Int? = key2
    put(boxedKey, value2)
    return boxedKey
}

/**
 * StringBuilder(Int) treats the receiver as initial capacity, not text, so 5.concatWithInt("a", 3)
 * gives "a3".
 */
fun Int.concatWithInt(with: String, mid: Int): String {
    return StringBuilder(this).append(with).append(mid).toString()
}

/**
 * Here the receiver is the starting text, so "x".concatIntBetween(2, "y") gives "x2y".
 */
fun String.concatIntBetween(with: Int, mid: String): String {
    return StringBuilder(this).append(with).append(mid).toString()
}

/**
 * The returned string includes anything already in the builder ahead of the four parts.
 */
fun StringBuilder.appendAll(
    first: String,
    second: String,
    third: String,
    fourth: String
): String {
    append(first)
    append(second)
    append(third)
    append(fourth)
    return this.toString()
}

/**
 * The receiver sets only capacity, so the builder holds just the four strings.
 */
fun Int.makeBuilderForAppend(
    arg0: String,
    arg1: String,
    arg2: String,
    arg3: String
): StringBuilder {
    return StringBuilder(this).append(arg0).append(arg1).append(arg2).append(arg3)
}

fun mapOf2a(key: String, value: String): Map<String, String> {
    return mapOf(Pair(key, value))
}

/**
 * An entry already under key is replaced; HashMap also accepts a null key.
 */
fun putInt(
    first: Int,
    second: Int,
    params: AnimationParams,
    map: HashMap<Int?, AnimationEntry>,
    key: Int?
) {
    map[key] = AnimationEntry(first, second, params)
}

/**
 * The writer runs first, then the two flags are set in order: base, then defaultValue.
 */
fun writeInnerValue(
    value: Int,
    writer: (ContentBuilder, Int) -> Unit,
    scope: ContentBuilder,
    base: Boolean,
    defaultValue: Boolean
) {
    writer(scope, value)
    scope.setFlag(base)
    scope.setFlag(defaultValue)
}

fun StringBuilder.appendThen(
    before: Int,
    base: String,
    max: Int,
    after: String
) {
    append(before)
    append(base)
    append(max)
    append(after)
}

/**
 * Equal strings collapse, so the set grows by between zero and four entries.
 */
fun HashSet<String>.addValue(
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    add(first)
    add(second)
    add(third)
    add(fourth)
}

/**
 * The receiver must be a FlingSourceImpl or the cast throws; the third argument is always true.
 */
fun FlingSource.applyFling(initialValue: FlingValue, velocity: Float): FlingValue {
    return (this as FlingSourceImpl).computeFling(initialValue, velocity, true)
}
