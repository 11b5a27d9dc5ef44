/* Stand-in for the native part of the PSP barcode reader (libpspbarcodereader.so, a device SDK that
 * is not here). The reader is opened with the licence password that the backend hands out; this
 * stand-in has no licence to check it against, so it refuses every password, and it reads no code. */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_pl_zalnozo_pspbarcodereader_PspBarcodeReader_create(JNIEnv *env, jclass cls, jstring path) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                     "PSP barcode reader: licence refused");
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_pl_zalnozo_pspbarcodereader_PspBarcodeReader_00024CppProxy_native_1recognize(
        JNIEnv *env, jobject self, jlong ref, jbyteArray bytes, jint width, jint height) {
    return NULL;
}

JNIEXPORT void JNICALL
Java_pl_zalnozo_pspbarcodereader_PspBarcodeReader_00024CppProxy_nativeDestroy(JNIEnv *env, jobject self, jlong ref) {
}
