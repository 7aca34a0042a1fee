/*
 * Looks up a codec object by Kotlin class for strings, numbers and their arrays, the unsigned
 * types, Boolean, Unit, Void and Duration. It also provides a helper that capitalizes a string's
 * first character. The map is read-only, and looking up a class that is not listed gives null.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.time.Duration

object PrimitiveSerializers {
    /**
     * Java code reads this as a static field with no getter. Each class appears once, and Void is
     * paired with NothingCodec.
     */
    @JvmField
    val serializersByClass: Map<KClass<*>, Any> = mapOf(
        Pair(
            String::class,
            StringCodec
        ),
        Pair(
            Char::class,
            CharCodec
        ),
        Pair(
            CharArray::class,
            CharArrayCodec
        ),
        Pair(
            Double::class,
            DoubleCodec
        ),
        Pair(
            DoubleArray::class,
            DoubleArrayCodec
        ),
        Pair(
            Float::class,
            FloatCodec
        ),
        Pair(
            FloatArray::class,
            FloatArrayCodec
        ),
        Pair(
            Long::class,
            LongCodec
        ),
        Pair(
            LongArray::class,
            LongArrayCodec
        ),
        Pair(
            UnsignedLong::class,
            UnsignedLongCodec
        ),
        Pair(
            UnsignedLongArray::class,
            UnsignedLongArrayCodec
        ),
        Pair(
            Int::class,
            IntCodec
        ),
        Pair(
            IntArray::class,
            IntArrayCodec
        ),
        Pair(
            UnsignedInt::class,
            UnsignedIntCodec
        ),
        Pair(
            UnsignedIntArray::class,
            UnsignedIntArrayCodec
        ),
        Pair(
            Short::class,
            ShortCodec
        ),
        Pair(
            ShortArray::class,
            ShortArrayCodec
        ),
        Pair(
            UnsignedShort::class,
            UnsignedShortCodec
        ),
        Pair(
            UnsignedShortArray::class,
            UnsignedShortArrayCodec
        ),
        Pair(
            Byte::class,
            ByteCodec
        ),
        Pair(
            ByteArray::class,
            ByteArrayCodec
        ),
        Pair(
            UnsignedByte::class,
            UnsignedByteCodec
        ),
        Pair(
            UnsignedByteArray::class,
            UnsignedByteArrayCodec
        ),
        Pair(
            Boolean::class,
            BooleanCodec
        ),
        Pair(
            BooleanArray::class,
            BooleanArrayCodec
        ),
        Pair(
            Unit::class,
            UnitCodec
        ),
        Pair(
            Void::class,
            NothingCodec
        ),
        Pair(
            Duration::class,
            DurationCodec
        )
    )

    @JvmStatic
    fun capitalize(str: String): String {
        // Only the first character changes, and only if it is lowercase: int becomes Int, Int
        // stays Int, and an empty string stays empty. titlecase can give more than one character,
        // so ß becomes Ss.
        return str.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase() else char.toString() }
    }

}
