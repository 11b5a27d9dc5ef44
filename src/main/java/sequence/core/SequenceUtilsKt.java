/*
 * Public entry points that forward to SequenceBuilders and SequencesKt without adding checks or
 * behaviour of their own.
 */
package sequence.core;

import java.util.Iterator;
import java.util.List;

import qa.l_2;

public final class SequenceUtilsKt extends SequencesKt {
    /**
     * The returned sequence throws on a second iteration, because fromIterator wraps it with
     * constrainOnce.
     */
    public static final <T> Sequence<T> iteratorToSequence(Iterator<? extends T> iterator) {
        return SequenceBuilders.fromIterator(iterator);
    }

    public static final <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return SequencesKt.asIterable(sequence);
    }

    public static final <T, R> Sequence<R> mapSequence(Sequence<? extends T> sequence, l_2<? super T, ? extends R> transform) {
        return SequencesKt.mapSequence(sequence, transform);
    }

    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
