/*
 * Encodes strings to Base64 and decodes them back with no key, so it only obscures text; null
 * passes through as null in both directions.
 */
package app.security.crypto;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.snapchat.kit.sdk.core.security.EncryptDecryptAlgorithm;

/**
 * An algorithm that only Base64-encodes strings; it does not encrypt them.
 */
public class Base64Encryption implements EncryptDecryptAlgorithm {

    public Base64Encryption() {}

    @Override
    public String decrypt(@Nullable String ciphertext) {
        if(ciphertext == null) {
            return null;
        } else {
            return new String(Base64.decode(ciphertext, Base64.DEFAULT));
        }

    }

    @Override
    public String encrypt(@Nullable String plaintext) {
        if(plaintext == null) {
            return null;
        } else {
            // The bytes come from the platform default charset, which the String constructor in
            // decrypt also uses.
            return Base64.encodeToString(plaintext.getBytes(),Base64.DEFAULT);
        }
    }
}
