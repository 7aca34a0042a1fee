/*
 * Sequence helpers built on wrapping sequence types: mapping, null filtering, and terminal
 * operations that drain an iterator into a first element, a maximum or a list.
 */
package unnamed

import kotlin.sequences.Sequence

fun <T> Sequence<T>.chunked() = ChunkedSequence(this, 9)

fun <T> TransformingSequence<*, T>.filterNotNull() = FilteringSequence(this, false, NotNullPredicate)

fun <T> FilteringSequence<T>.firstOrNull(): T? = this.iterator()
    .takeIf { iterator -> iterator.hasNext() }
    ?.next()

fun <T, R> Sequence<T>.mapNotNull(transform: (T) -> R): FilteringSequence<R> = mapSequence(transform).filterNotNull()

fun <T, R> Sequence<T>.mapSequence(transform: (T) -> R) = TransformingSequence(this, transform)

/**
 * Applies transform once per element and keeps the first largest result, since only a strictly
 * greater value replaces prev; an empty sequence gives null.
 */
fun <T, R : Comparable<R>> TransformingSequence<T, R>.maxOrNull() = sequence.iterator().let { iterator ->
    if (!iterator.hasNext()) {
        return@let null
    }

    var prev = transform(iterator.next())

    while (iterator.hasNext()) {
        val next = transform(iterator.next())

        if (prev < next) {
            prev = next
        }
    }

    prev
}

/**
 * Returns an empty or single-element list for zero or one element, and a growing ArrayList
 * otherwise.
 */
fun <T> Sequence<T>.toList(): List<T> = iterator().let { iterator ->
    if (!iterator.hasNext()) {
        return@let emptyList()
    }

    val element = iterator.next()

    if (!iterator.hasNext()) {
        return@let listOf(element)
    }

    ArrayList<T>()
        .apply {
            add(element)

            while (iterator.hasNext()) {
                add(iterator.next())
            }
        }
}
