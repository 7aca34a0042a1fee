/*
 * Exercises in-project helper code in isolation: primitive serializers round-tripped through an
 * in-memory list format, array and collection iterators, sequence helpers, a flow collector under
 * cancellation, a DER writer checked byte by byte, and an activity-result starter. The file-level
 * suppressions let the tests reach members not otherwise visible from this package, and the opt-in
 * allows the unsigned array samples. Tests share no state; each builds its own inputs and asserts
 * on exact values or bytes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalUnsignedTypes::class)

package com.belveto.passenger

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.petarmarijanovic.rxactivityresult.ActivityResult
import java.io.ByteArrayOutputStream
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    /** A format that keeps the written values in a list and reads them back in order. */
    class ListFormat : ValueWriter, ValueReader, EncoderScope, ElementDecoder {
        /**
         * Each write appends here in call order and reads consume the same list, so a codec's
         * reads must follow its writes in order and type.
         */
        val values = ArrayList<Any?>()
        /**
         * Index of the next value to read; after a complete round trip it equals values.size.
         */
        var pos = 0
        /**
         * The cast is unchecked, so a type mismatch only surfaces where the caller uses the value;
         * reading past the end throws IndexOutOfBoundsException.
         */
        @Suppress("UNCHECKED_CAST") fun <T> next(): T = values[pos++] as T
        override fun writeBoolean(value: Boolean) { values += value }
        override fun writeByte(value: Byte) { values += value }
        override fun writeShort(value: Short) { values += value }
        override fun writeInt(value: Int) { values += value }
        override fun writeLong(value: Long) { values += value }
        override fun writeFloat(value: Float) { values += value }
        override fun writeDouble(value: Double) { values += value }
        override fun writeChar(value: Char) { values += value }
        override fun writeString(value: String) { values += value }
        /**
         * A collection records only its size; its elements follow through this same object because
         * writerFor returns this.
         */
        override fun beginCollection(descriptor: TypeDescriptor, size: Int) = apply { values += size }
        override fun writerFor(descriptor: TypeDescriptor, index: Int) = this
        /**
         * Nothing to write at the end: the size written up front is enough to read the collection
         * back.
         */
        override fun endStructure(descriptor: TypeDescriptor) {}
        override fun readBoolean(): Boolean = next()
        override fun readByte(): Byte = next()
        override fun readShort(): Short = next()
        override fun readInt(): Int = next()
        override fun readLong(): Long = next()
        override fun readFloat(): Float = next()
        override fun readDouble(): Double = next()
        override fun readChar(): Char = next()
        override fun readString(): String = next()
        override fun beginCollection(descriptor: TypeDescriptor) = this
        /**
         * Reads back the size beginCollection wrote, so encoder and decoder must both put it
         * first.
         */
        override fun collectionSize(descriptor: TypeDescriptor): Int = next()
        /**
         * Every element is read from the same shared list, in the order it was written.
         */
        override fun readerFor(descriptor: TypeDescriptor, index: Int) = this
    }

    @Test
    fun serializersEncodeAndDecodeEveryKindTheyList() {
        // One sample per kind, using extremes such as MIN and MAX and a non-ASCII character, so
        // sign and width handling are visible in the round trip.
        val samples = listOf<Any>(
            "a\u00e9", 'c', charArrayOf('x', 'y'), 1.5, doubleArrayOf(-0.5, 2.0), 2.5f, floatArrayOf(1f, -3f),
            Long.MIN_VALUE, longArrayOf(1, Long.MAX_VALUE), ULong.MAX_VALUE, ulongArrayOf(1u, ULong.MAX_VALUE),
            -7, intArrayOf(3, -4, 5), UInt.MAX_VALUE, uintArrayOf(0u, UInt.MAX_VALUE), (-2).toShort(),
            shortArrayOf(1, -1), UShort.MAX_VALUE, ushortArrayOf(7u), (-3).toByte(), byteArrayOf(1, -2),
            UByte.MAX_VALUE, ubyteArrayOf(0u, 255u), true, booleanArrayOf(true, false), Unit, 90.seconds,
        )
        val byClass = PrimitiveSerializers.serializersByClass
        // The map must hold exactly the sampled kinds plus one, so a serializer added without a
        // sample fails here.
        assertEquals(samples.size + 1, byClass.size) // and Void, which has no values
        for (value in samples) {
            val kClass = if (value is Duration) Duration::class else value::class
            @Suppress("UNCHECKED_CAST")
            val codec = byClass[kClass] as Codec<Any>
            val format = ListFormat()
            codec.serialize(format, value)
            val back = codec.deserialize(format)
            // Wrapping both sides in arrays lets contentDeepEquals compare primitive arrays by
            // content, which plain equals would not.
            assertTrue("$kClass", arrayOf(value).contentDeepEquals(arrayOf(back)))
            // Every written value must have been read, so a codec that writes more than it reads
            // fails.
            assertEquals("$kClass", format.values.size, format.pos)
        }
        assertEquals("kotlin.LongArray", LongArrayCodec.descriptor.serialName())
        // The unsigned int codec describes an inline value type, the plain int codec does not.
        assertTrue(InlineValueClasses.isInlineValueType(UnsignedIntCodec.descriptor))
        assertFalse(InlineValueClasses.isInlineValueType(IntCodec.descriptor))
    }

    @Test
    fun iteratorsAndSequenceHelpersWalkAndFilter() {
        val ints = IntArrayIterator(intArrayOf(4, 5))
        assertEquals(listOf(4, 5), listOf(ints.nextInt(), ints.nextInt()))
        assertFalse(ints.hasNext())
        // Reading past the end throws NoSuchElementException and leaves the iterator exhausted.
        assertTrue(runCatching { ints.nextInt() }.exceptionOrNull() is NoSuchElementException)
        assertFalse(ints.hasNext())
        // The indexed form yields get(0) through get(size - 1), here 0, 10 and 20.
        val indexed = IntArrayIterator(object : IntIndexedSource {
            override val size = 3
            override fun get(index: Int) = index * 10
        })
        assertEquals(listOf(0, 10, 20), indexed.asSequence().toList())
        assertEquals(listOf(true, false), BooleanArrayIterator(booleanArrayOf(true, false)).asSequence().toList())
        val shorts = ShortArrayIterator(shortArrayOf(9))
        assertEquals(9.toShort(), shorts.nextShort())
        assertTrue(runCatching { shorts.nextShort() }.exceptionOrNull() is NoSuchElementException)
        assertFalse(shorts.hasNext())
        val map = TrackedMap<String, Int>().apply { put("a", 1); put("b", 2); put("c", 3) }
        // advance, remove, advance: a is removed through the iterator, so lastReturned is then b
        // and the map keeps b and c.
        val entries = object : MapEntryIterator<String, Int>(map, map.entries.iterator()) {}
        entries.advance()
        entries.remove()
        entries.advance()
        assertEquals("b", entries.lastReturned?.key)
        assertEquals(setOf("b", "c"), map.keys)
        // Trace: next gives 1, next gives 2, previous gives 2 again and leaves the cursor before
        // index 1; set replaces that 2 with 9, remove drops the 9, and the following next yields
        // 3.
        val list = ModCountList(listOf(1, 2, 3))
        val cursor = list.listIterator()
        cursor.next(); cursor.next()
        assertEquals(2, cursor.previous())
        cursor.set(9)
        assertEquals(listOf(1, 9, 3), list.toList())
        cursor.remove()
        assertEquals(listOf(1, 3) to 3, list.toList() to cursor.next())

        // The words mix numbers, a letter and an empty string; sequenceOf is backed by its
        // elements, so the same sequence can be walked again by each check.
        val words = sequenceOf("1", "x", "3", "", "22")
        assertEquals(listOf(1, 3, 22), words.mapNotNull { it.toIntOrNull() }.toList())
        assertEquals(1, words.mapNotNull { it.toIntOrNull() }.firstOrNull())
        // Maps each word to its length; the longest word, 22, gives 2.
        assertEquals(2, words.mapSequence { it.length }.maxOrNull())
        assertEquals(null, sequenceOf<String?>(null).mapNotNull { it }.firstOrNull())
        assertEquals(emptyList<Int>(), emptySequence<Int>().toList())
        // With no argument 1..10 splits into nine and one, so the default chunk size is nine.
        assertEquals(listOf(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9), listOf(10)), (1..10).asSequence().chunked().toList())
    }

    @Test
    fun aFlowCollectedThroughTheCopiesDeliversInOrderAndCancels() = runBlocking {
        val list = ArrayList<Any>()
        // Three emissions must arrive in the list in emission order.
        SafeFlowCollector<Any>(ListCollector(list, null, 2)) { c -> for (i in 1..3) c.emit(i) }.collect()
        assertEquals(listOf<Any>(1, 2, 3), list)
        val flowable = object : Flowable { override val flow = flowOf<Any>("a", "b") }
        assertEquals(listOf<Any>("a", "b"), flowable.collectToList(androidx.compose.ui.Alignment.Center))

        val got = ArrayList<Any>()
        val emitted = CompletableDeferred<Unit>()
        var released = false
        // UNDISPATCHED runs the collector straight away until its first suspension, so the
        // emission happens before the await below.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            SafeFlowCollector<Any>(ListCollector(got, null, 2)) { c ->
                try { c.emit("first"); emitted.complete(Unit); awaitCancellation() } finally { released = true }
            }.collect()
        }
        // Resumes only after the block is parked in awaitCancellation, so the cancel hits a
        // running collector.
        emitted.await()
        job.cancel()
        job.join()
        // The finally block ran, so cancellation reached the emitting block through the collector.
        assertTrue(job.isCancelled && released)
        assertEquals(listOf<Any>("first"), got)
        // Creating and then deleting the temp file gives a fresh path with no file, so the store
        // starts empty and its first value is null.
        val file = java.io.File.createTempFile("store", "").apply { delete() }
        assertEquals(null, FlowUtils.createStore<String>(null, emptyList(), this) { file }.data.first())
    }

    @Test
    fun derOutputOfASmallStructureHasTheRightBytes() {
        // A primitive element: writeTaggedBytes writes the tag, a length and the bytes.
        fun prim(tag: Int, bytes: ByteArray) = object : Asn1Writable {
            override fun encode(out: Asn1OutputStream, withTag: Boolean) = out.writeTaggedBytes(tag, withTag, bytes)
        }
        val sequence = object : Asn1Writable {
            override fun encode(out: Asn1OutputStream, withTag: Boolean) {
                val inner = ByteArrayOutputStream()
                // Children go into a separate buffer first because the outer length must be known
                // before the content is written.
                val der = Asn1OutputStream.forFormat(inner, "DER")
                der.writeElement(prim(0x02, byteArrayOf(5)), true)
                der.writeElement(prim(0x04, ByteArray(200) { 7 }), true)
                // 0x20 marks a constructed type and 16 is the SEQUENCE tag number, which together
                // give the 0x30 tag byte.
                out.writeEncodedBytes(inner.toByteArray(), 0x20, 16, withTag)
            }
        }
        val bos = ByteArrayOutputStream()
        val out = Asn1OutputStream.forFormat(bos, "DER")
        assertTrue(out is DerEncoder && out.newDerOutputStream() === out)
        out.writeElement(sequence, true)
        val bytes = bos.toByteArray()
        // Tag 0x30, then length 206 in long form (0x81 and one byte) because it exceeds 127; 206
        // is 3 bytes of INTEGER (tag, length 1, value 5) plus 203 of OCTET STRING (tag, 0x81, 200,
        // then 200 bytes). Only the first 10 bytes are compared.
        assertArrayEquals(byteArrayOf(0x30, 0x81.toByte(), 206.toByte(), 0x02, 1, 5, 0x04, 0x81.toByte(), 200.toByte(), 7), bytes.copyOf(10))
        // Three header bytes plus 206 content bytes.
        assertEquals(209, bytes.size)

        val tagged = ByteArrayOutputStream()
        // Tag number 200 exceeds 30, so the high-tag form applies: 0xA0 with its low five bits set
        // gives 0xBF, then 200 in base-128 digits is 0x81 0x48; the 300-byte length needs two
        // bytes, hence 0x82 0x01 0x2C.
        Asn1OutputStream.forFormat(tagged, "DER").writeEncodedBytes(ByteArray(300), 0xA0, 200, true)
        assertArrayEquals(byteArrayOf(0xBF.toByte(), 0x81.toByte(), 0x48, 0x82.toByte(), 0x01, 0x2C), tagged.toByteArray().copyOf(6))
        val encoder = Asn1OutputStream.createEncoder()
        // The int comes out big-endian, most significant byte first.
        encoder.writeInt(0x01020304)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), encoder.toByteArray2())
    }

    @Test
    fun theActivityResultReturnsOkToItsCaller() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = Intent(activity, Activity::class.java)
        // A second pending request for a different intent must get nothing, showing the result is
        // routed to the request that matches it.
        val other = ActivityResultStarter(activity).startForResult(Intent(activity, FragmentActivity::class.java)).test()
        val result = ActivityResultStarter(activity).startForResult(intent).test()
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("k", "v"))
        // Runs queued main-thread work so the delivered result reaches the subscriber before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        result.assertValueCount(1)
        val value: ActivityResult = result.values()[0]
        assertEquals(Activity.RESULT_OK, value.resultCode)
        assertEquals("v", value.data!!.getStringExtra("k"))
        other.assertNoValues()
    }
}
