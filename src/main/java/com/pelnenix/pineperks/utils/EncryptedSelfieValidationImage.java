/*
 * Turns a base64 image data URL plus an id into an AES-encrypted, base64-encoded token.
 * encryptSelfieData splits the URL into its image type and payload, builds a short plain string
 * from pieces of both and the id, and encrypts it with the key held in the static secretKey field.
 * That field is built once when the class loads, so every call shares one key. Null input or text
 * that is not a data URL yields null rather than an exception.
 */
package com.pelnenix.pineperks.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedSelfieValidationImage {

    /**
     * Built from a fixed 16-character string literal, which gives a 16-byte key.
     */
    public static final SecretKeySpec secretKey;

    static {
        byte[] keyBytes = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
        secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
    }

    public static String encryptSelfieData(String selfie, String selfieId) throws Exception {
        if (selfie == null || selfieId == null)
            return null;
        // The +8 and +11 offsets below are the lengths of ";base64," and "data:image/", so they
        // skip past each marker.
        int index = selfie.indexOf(";base64,");
        int index1 = selfie.indexOf("data:image/");

        // not a base64 data URL
        if (index == -1 || index1 == -1)
            return null;

        String actualSelfie = selfie.substring(index + 8);
        // With "data:image/png;base64,…", imageType is the text between the two markers, here
        // "png"; it throws if the ";base64," marker comes before "data:image/".
        String imageType = selfie.substring(index1 + 11, index);
        // first and last 8 base64 chars, image type, data length and the id prefix
        String randomizedKey = actualSelfie.substring(0, 8) + actualSelfie.substring(actualSelfie.length() - 8) + imageType + actualSelfie.length() + selfieId.substring(0, 8);

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] encrypted = cipher.doFinal(randomizedKey.getBytes(StandardCharsets.UTF_8));
        // java.util.Base64 is used from API 26; older devices use android.util.Base64 with DEFAULT
        // flags, which can add line breaks, so the text may differ by platform.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(encrypted) : android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);
    }
}
