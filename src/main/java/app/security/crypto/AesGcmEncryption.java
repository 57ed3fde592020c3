/*
 * Encrypts strings with AES in GCM mode under one fixed key and stores each result as a Gson JSON
 * object with two Base64 fields, IV and ciphertext. encrypt runs encryptToPayload and then toJson;
 * decrypt parses the JSON back into an EncryptedPayload and runs decryptPayload. The public
 * encrypt and decrypt turn every handled failure into null, while the payload methods let the
 * checked exceptions through.
 */
package app.security.crypto;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Primitives;
import com.snapchat.kit.sdk.core.security.EncryptDecryptAlgorithm;


import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * An encryption algorithm that uses AES/GCM String encryption and stores the IV and the
 * ciphertext together as JSON.
 */
public class AesGcmEncryption implements EncryptDecryptAlgorithm {

    public final SecretKey secretKey;
    public final Gson gson;

    public AesGcmEncryption(SecretKey secretKey, Gson gson) {
        this.secretKey = secretKey;
        this.gson = gson;
    }

    /**
     *
     * Class to hold the encrypted components of the String and package them up so that they
     * can be deserialized and decrypted later on.
     */
    public static class EncryptedPayload {
        public String iv;
        public String ciphertext;

        public EncryptedPayload(String iv, String ciphertext) {
            this.iv = iv;
            this.ciphertext = ciphertext;
        }
    }

    public final EncryptedPayload encryptToPayload(@NonNull String cleartext)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is passed, so the cipher generates a fresh random one for this message; it must be
        // read back afterwards for decryption.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] iv = cipher.getIV();
        // Uses the platform default charset, the same one the String constructor in decryptPayload
        // uses; the output carries the GCM authentication tag after the encrypted bytes.
        byte[] encryption = cipher.doFinal(cleartext.getBytes());

        return new EncryptedPayload(
                Base64.encodeToString(iv, Base64.DEFAULT),
                Base64.encodeToString(encryption, Base64.DEFAULT)
        );
    }

    public final String decryptPayload(@NonNull EncryptedPayload payload)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] iv = Base64.decode(payload.iv, Base64.DEFAULT);
        byte[] ciphertext = Base64.decode(payload.ciphertext, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length must match the tag the encrypting cipher appended, or doFinal
        // fails.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

        // doFinal checks the tag first; a wrong key or an altered IV or ciphertext throws
        // AEADBadTagException, which is a BadPaddingException.
        return new String(cipher.doFinal(ciphertext));
    }

    @Override
    public String decrypt(@Nullable String ciphertext) {
        EncryptedPayload payload = null;
        try {
            // Unparseable JSON is swallowed and leaves payload null; Primitives.wrap returns a
            // non-primitive class unchanged, so this is an ordinary checked cast.
            payload = Primitives.wrap(EncryptedPayload.class).cast(gson.fromJson(ciphertext, EncryptedPayload.class));
        } catch (JsonParseException ignored){}

        String decryptedString = null;
        // Null input, or JSON missing either field, skips decryption and returns null.
        if(payload != null && payload.ciphertext != null && payload.iv != null) {
            try {
                decryptedString = decryptPayload(payload);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                    | InvalidAlgorithmParameterException | IllegalBlockSizeException
                    | BadPaddingException ignored) {
            }
        }

        return decryptedString;
    }

    @Override
    public String encrypt(@Nullable String cleartext) {
        if (cleartext == null) {
            return null;
        } else {
            try {
                EncryptedPayload encryptedPayload = encryptToPayload(cleartext);
                // The result is JSON such as {"iv":"...","ciphertext":"..."}, with Base64 text in
                // both fields.
                return gson.toJson(encryptedPayload);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                    | InvalidAlgorithmParameterException | IllegalBlockSizeException
                    | BadPaddingException | JsonParseException ignored){
                return null;
            }
        }
    }
}
