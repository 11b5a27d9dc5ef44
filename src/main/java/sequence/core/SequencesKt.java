/*
 * Provides sequence operations: copying into a collection or list, viewing as an Iterable, and
 * lazy mapping through TransformingSequence. The list conversions iterate the sequence once, so a
 * ConsumeOnceSequence can be converted only one time.
 */
package sequence.core;

import ha.n_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import qa.l_2;

import ra.j_2;

class SequencesKt extends SequencesBase {

    /**
     * Draws a single iterator and adds each element in order, returning the same destination.
     * Duplicates are kept unless the collection itself rejects them.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Sequence<? extends T> sequence, C destination) {
        j_2.f(sequence, "<this>");
        j_2.f(destination, "destination");
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            T element = iterator.next();
            destination.add(element);
        }
        return destination;
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        j_2.f(sequence, "<this>");
        return n_2.k(toMutableList(sequence));
    }

    public static final <T> List<T> toMutableList(Sequence<? extends T> sequence) {
        j_2.f(sequence, "<this>");
        // Collects into a fresh ArrayList; toList passes that list to n_2.k.
        return (List<T>) toCollection(sequence, new ArrayList());
    }

    /**
     * Each iterator() call on the view calls sequence.iterator() again, so the view inherits any
     * single-use rule of the sequence.
     */
    public static <T> Iterable<T> asIterable(final Sequence<? extends T> sequence) {
        j_2.f(sequence, "<this>");
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) sequence.iterator();
            }
        };
    }

    /**
     * No element is read here; transform runs only as the returned sequence is iterated.
     */
    public static <T, R> Sequence<R> mapSequence(Sequence<? extends T> sequence, l_2<? super T, ? extends R> transform) {
        j_2.f(sequence, "<this>");
        j_2.f(transform, "transform");
        return new TransformingSequence(sequence, transform);
    }
}
