/*
 * Builds single-use sequences. constrainOnce wraps a sequence unless it already is a
 * ConsumeOnceSequence, and fromIterator exposes one iterator as such a sequence.
 */
package sequence.core;

import java.util.Iterator;

import ra.j_2;

class SequenceBuilders extends SequenceBuildersBase {

    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        j_2.f(sequence, "<this>");
        return sequence instanceof ConsumeOnceSequence ? (Sequence<T>) sequence : new ConsumeOnceSequence<>(sequence);
    }

    public static final <T> Sequence<T> fromIterator(final Iterator<? extends T> iterator) {
        j_2.f(iterator, "<this>");
        // The iterator can be walked only once, so the wrapper makes a second pass throw instead
        // of silently yielding nothing.
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        });
    }
}
