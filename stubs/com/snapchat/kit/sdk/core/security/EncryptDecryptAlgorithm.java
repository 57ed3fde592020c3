// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.core.security;

/** Turns stored strings into ciphertext and back. */
public interface EncryptDecryptAlgorithm {
    String encrypt(String plaintext);

    String decrypt(String ciphertext);
}
