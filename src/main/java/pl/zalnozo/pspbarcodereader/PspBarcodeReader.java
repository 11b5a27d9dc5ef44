/*
 * Java side of a native barcode recognizer. create obtains an instance from native code for a
 * path, and the private CppProxy holds the native handle and forwards recognize to
 * native_recognize. The handle is released either by destroy or during finalization.
 */
package pl.zalnozo.pspbarcodereader;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PspBarcodeReader {
    public static native PspBarcodeReader create(String path);

    public abstract String recognize(byte[] bytes, int width, int height);

    private static final class CppProxy extends PspBarcodeReader {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        @Override
        public String recognize(byte[] bytes, int width, int height) {
            return this.native_recognize(this.nativeRef, bytes, width, height);
        }

        private CppProxy(long nativeRef) {
            // A zero handle is rejected, so every CppProxy holds a nonzero nativeRef.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        public void destroy() {
            // getAndSet makes nativeDestroy run at most once, even if destroy and finalize both
            // run or race.
            if (!this.destroyed.getAndSet(true)) {
                this.nativeDestroy(this.nativeRef);
            }

        }

        @Override
        protected void finalize() throws Throwable {
            this.destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

        private native String native_recognize(long nativeRef, byte[] bytes, int width, int height);
    }
}
