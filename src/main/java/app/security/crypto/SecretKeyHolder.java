package app.security.crypto;

import androidx.annotation.NonNull;

import javax.crypto.SecretKey;

/**
 * Holds a generated secret key together with its StrongBox flag.
 */
public class SecretKeyHolder {

    public final SecretKey secretKey;

    /**
     * Stored as given. Nothing here checks it against the key itself.
     */
    public final boolean strongBox;

    public SecretKeyHolder(@NonNull SecretKey secretKey, boolean strongBox) {
        this.secretKey = secretKey;
        this.strongBox = strongBox;
    }
}
