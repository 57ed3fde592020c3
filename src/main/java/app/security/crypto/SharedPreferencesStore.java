package app.security.crypto;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Primitives;
import com.snapchat.kit.sdk.core.security.EncryptDecryptAlgorithm;
import com.snapchat.kit.sdk.core.security.KeyValueStore;


/**
 * A utility class for storing data into {@link SharedPreferences}.
 *
 * Note: All data will be stored on disk in encrypted form using the {@link EncryptDecryptAlgorithm}
 * provided in the constructor; objects are serialized to JSON before encryption.
 */
public class SharedPreferencesStore implements KeyValueStore {

    public final SharedPreferences preferences;

    public final EncryptDecryptAlgorithm encryptor;

    public final Gson gson;

    public SharedPreferencesStore(SharedPreferences preferences, EncryptDecryptAlgorithm encryptor, Gson gson) {
        this.preferences = preferences;
        this.encryptor = encryptor;
        this.gson = gson;
    }

    /**
     * Clear an entry from disk for a given field (key).
     * @param key identifier of the entry to be cleared.
     */
    @Override
    public void clearEntry(@NonNull String key) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().remove(key).apply();
    }

    /**
     * Get an encrypted object from disk given its key and class.
     * @param key identifier of the object.
     * @param clazz class of the object.
     * @param <T> will be inferred from the class parameter.
     * @return the underlying object of type T, or null if it is missing or unreadable.
     */
    @Override
    public <T> T get(@NonNull String key, Class<T> clazz) {
        // An entry that fails to decrypt or parse is removed, so later reads return null without
        // retrying it.
        String ciphered = preferences.getString(key, null);

        String json;
        if (ciphered != null) {
            json = encryptor.decrypt(ciphered);
            // A null from decrypt is treated as unreadable data.
            if (json == null) {
                preferences.edit().remove(key).apply();
            }
        } else {
            json = null;
        }
        if (json == null) {
            return null;
        }

        try{
            // A parse failure drops the entry, the same as a failed decrypt.
            return Primitives.wrap(clazz).cast(gson.fromJson(json, clazz));
        } catch (JsonParseException e) {
            preferences.edit().remove(key).apply();
            return null;
        }
    }

    /**
     * Get an encrypted string from disk given its key.
     * @param key identifier of the string.
     * @param defaultValue provided default value in case the entry does not exist.
     * @return the underlying string.
     */
    @Override
    public String getString(@NonNull String key, @Nullable String defaultValue) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return defaultValue;
        }

        // An unreadable value is removed and the default is returned, the same as for a missing
        // key.
        String decryptedValue = encryptor.decrypt(value);
        if (decryptedValue == null) {
            preferences.edit().remove(key).apply();
            return defaultValue;
        }

        return decryptedValue;
    }

    /**
     * Put and encrypt an object into disk under a given key.
     * @param key identifier of the object
     * @param value the object to be inserted into disk.
     */
    @Override
    public void put(@NonNull String key, Object value) {
        String json = gson.toJson(value);
        // A null from either step is passed on as null, and putString with null removes the key
        // instead of storing an empty value.
        String ciphered = json == null ? null : encryptor.encrypt(json);

        preferences.edit().putString(key, ciphered).apply();
    }

    /**
     * Put and encrypt a string into disk under a given key.
     * @param key identifier of the string.
     * @param value the string to be inserted into disk.
     */
    @Override
    public void putString(@NonNull String key, @Nullable String value) {
        // A null value clears the entry, because putString with null acts as remove.
        String ciphered = value == null ? null : encryptor.encrypt(value);
        preferences.edit().putString(key, ciphered).apply();
    }
}
