/*
 * Base random generator. Subclasses supply nextBits, nextInt and nextInt(until), and this class
 * builds nextInt(from, until) on top of them. Default delegates each call to a platform-chosen
 * generator created once during class initialization. When serialized, Default is replaced by
 * SerializedDefault, whose readResolve returns the Default singleton, so deserializing keeps one
 * shared instance.
 */
package random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platform.Platforms;

public abstract class AbstractRandom {
    public static final Default Default = new Default(null);
    private static final AbstractRandom defaultImpl = Platforms.CURRENT.defaultRandom();

    public static final AbstractRandom getDefaultImpl() {
        return defaultImpl;
    }

    public final static class Default extends AbstractRandom implements Serializable {
        private Default() {
        }

        public Default(DefaultConstructorMarker marker) {
            this();
        }

        private final Object writeReplace() {
            return SerializedDefault.INSTANCE;
        }

        @Override
        public int nextBits(int bitCount) {
            return AbstractRandom.getDefaultImpl().nextBits(bitCount);
        }

        @Override
        public int nextInt() {
            return AbstractRandom.getDefaultImpl().nextInt();
        }

        @Override
        public int nextInt(int until) {
            return AbstractRandom.getDefaultImpl().nextInt(until);
        }

        @Override
        public int nextInt(int from, int until) {
            return AbstractRandom.getDefaultImpl().nextInt(from, until);
        }

        private final static class SerializedDefault implements Serializable {
            private static final long serialVersionUID = 0L;

            public static final SerializedDefault INSTANCE = new SerializedDefault();

            private final Object readResolve() {
                return Default;
            }
        }
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract int nextInt(int until);

    /**
     * A span of 2^31 subtracts to MIN_VALUE and, because -MIN_VALUE == MIN_VALUE, it reaches the
     * power-of-two branch.
     */
    public int nextInt(int from, int until) {
        RandomUtils.checkRangeBounds(from, until);
        int range = until - from;
        // A non-positive range means until - from overflowed, for example from -2000000000 to
        // 2000000000.
        if (range <= 0 && range != Integer.MIN_VALUE) {
            // the range does not fit into an int, so draw until a value lands inside it
            while (true) {
                int rnd = nextInt();
                int i = 0;
                if (from <= rnd && rnd < until) {
                    i = 1;
                }
                if (i != 0) {
                    return rnd;
                }
            }
        } else if ((-range & range) == range) {
            return nextBits(RandomUtils.log2(range)) + from;
        } else {
            // reject draws from the incomplete last block to keep the distribution uniform
            while (true) {
                int v = nextInt() >>> 1;
                int rnd2 = v % range;
                // The sum overflows negative exactly when v lies in the last partial block. For
                // example, with range 3 and v = 2147483647, rnd2 = 1 and 2147483646 + 2 wraps
                // negative, so the draw is retried.
                if ((v - rnd2) + (range - 1) >= 0) {
                    return from + rnd2;
                }
            }
        }
    }
}
