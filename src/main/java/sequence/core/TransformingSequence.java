/*
 * Lazily maps a sequence. Each iterator() call opens a fresh iterator on the source and applies
 * the transformer to each element as next() is called. Nothing is computed up front, and the
 * transformer runs again on every pass. The static getters expose both fields to other code.
 */
package sequence.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R> implements Sequence<R> {
    private final Function1<T, R> transformer;
    private final Sequence<T> sequence;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            // The source iterator is obtained when this iterator is created, so a single-use
            // source throws here on the second iterator() call.
            private final Iterator<T> iterator = TransformingSequence.this.sequence.iterator();

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // hasNext and next defer to the source, so an exhausted source throws from its own
                // next() before the transformer is invoked.
                return (R) TransformingSequence.this.transformer.invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                // Removal is rejected even when the source iterator would support it.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }

    public static final Sequence getSequence(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }
}
