/*
 * Creates asymmetric key pairs for the chosen Algorithm and decrypts Base64 ciphertext made with
 * their public key. generateKeys returns a Keys holder: its public key is exported as Base64 for
 * handing out, while its private key is passed back into decrypt. Checked security exceptions from
 * the provider lookups and the cipher are rethrown as IllegalStateException, so callers see no
 * checked exceptions.
 */
package com.velrilia.security.crypto.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import javax.crypto.Cipher;

/**
 * Makes asymmetric key pairs and decrypts what was encrypted with their public key.
 */
public final class EncryptionHelper {

    public enum Algorithm {
        /**
         * keyAlgorithm names the KeyPairGenerator algorithm and transformation is the Cipher
         * string used to decrypt, so both must fit the same key type.
         */
        RSA("RSA", "RSA/ECB/PKCS1Padding");

        final String keyAlgorithm;
        final String transformation;

        Algorithm(String keyAlgorithm, String transformation) {
            this.keyAlgorithm = keyAlgorithm;
            this.transformation = transformation;
        }
    }

    private final Algorithm algorithm;

    public EncryptionHelper(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    public Keys generateKeys(int bits) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm.keyAlgorithm);
            // bits is the key size, for example 2048. A size the provider rejects throws
            // InvalidParameterException, which is unchecked and so passes the catch below.
            generator.initialize(bits);
            return new Keys(generator.generateKeyPair());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param base64Cipher Base64 of the bytes encrypted with the public key
     * @return the decrypted text (UTF-8)
     */
    public String decrypt(PrivateKey key, String base64Cipher) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm.transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The input is decoded with the default Base64 flags, so the standard alphabet is
            // expected, and the plain bytes are read as UTF-8. A wrong key or damaged ciphertext
            // fails in doFinal and surfaces as IllegalStateException.
            return new String(cipher.doFinal(Base64Encoder.decode(base64Cipher)), Charset.forName("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Keys {
        private final KeyPair keyPair;

        Keys(KeyPair keyPair) {
            this.keyPair = keyPair;
        }

        /** @return Base64 of the X.509 encoding of the public key */
        public String getPublicKeyBase64() {
            return Base64Encoder.encode(keyPair.getPublic().getEncoded(), false);
        }

        public PrivateKey getPrivateKey() {
            return keyPair.getPrivate();
        }
    }
}
