/*
 * Decrypts Base64 text with AES in CBC mode under a key derived from the current user's activation
 * id. decrypt builds the cipher and gets its key from activationKey, which reads the profile from
 * UserSessionHelper and passes the id's text form to buildKey. It then decodes, decrypts and reads
 * the bytes as UTF-8, and any failure along the way is logged rather than thrown.
 */
package app.network;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import kotlin.text.StringsKt;

import pl.lorletix.y24.mobi.android.network.models.UserProfile;

import app.glide.UserSessionHelper;

import app.ui.DefaultLogger;

public final class CipherHelper {
    public static final CipherHelper INSTANCE = new CipherHelper();
    private static final byte[] iv = new byte[0];

    private CipherHelper() {}

    /**
     * Requires a user profile; if none is present the not-null check throws, and decrypt catches
     * and logs that like any other failure.
     */
    private final Key activationKey() {
        UserProfile userProfile = UserSessionHelper.INSTANCE.getUserInfo().getUserProfile();
        Intrinsics.checkNotNull(userProfile);
        String valueOf = String.valueOf(userProfile.getActivationId());
        return buildKey(valueOf);
    }

    // Uses up to the first 16 characters as key bytes and pads the rest with '6'.
    private final Key buildKey(String str) {
        String take = StringsKt.take(str, 16);
        byte[] bArr = new byte[16];
        int length = take.length();
        for (int i = 0; i < length; i++) {
            // Each char is narrowed to its low 8 bits. For an activation id of 12345 the key is
            // the bytes of '1' to '5' followed by eleven bytes of 54.
            bArr[i] = (byte) take.charAt(i);
        }
        int length2 = take.length();
        for (int i2 = length2; i2 < 16; i2++) {
            bArr[i2] = 54;
        }
        return new SecretKeySpec(bArr, "AES");
    }

    public final String decrypt(String tobeDecrypted) {
        Intrinsics.checkNotNullParameter(tobeDecrypted, "tobeDecrypted");
        String str = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE, and the key is fetched here inside the try, so a
            // missing profile is handled by the catch below.
            cipher.init(2, activationKey(), new IvParameterSpec(iv));
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // caught below.
            byte[] decode = Base64.decode(tobeDecrypted, 0);
            byte[] doFinal = cipher.doFinal(decode);
            Intrinsics.checkNotNullExpressionValue(doFinal, "cipher.doFinal(decodes)");
            Charset charset = Charsets.UTF_8;
            str = new String(doFinal, charset);
        } catch (Exception exception) {
            // The assignment to str is the try's last step, so after any exception the method
            // returns str's initial value.
            DefaultLogger.instance.logException(exception);
        }
        return str;
    }
}
