/*
 * Verifies a purchase signature with SHA1withRSA over the UTF-8 bytes of the signed data. It uses
 * one shared instance that keeps no state.
 */
package com.privirio.scancode.billing;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signed data against its signature with the app's RSA public key
 * (Base64 of the X.509 encoding). An empty or malformed key or signature, or a signature that
 * does not match the data, gives false.
 */
public final class SignatureVerifier {

    public static final SignatureVerifier INSTANCE = new SignatureVerifier();

    private SignatureVerifier() {
    }

    public final boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        // Empty input stops here, before any decoding or key parsing. The arguments must not be
        // null, because isEmpty and getBytes are called on them directly.
        if (base64PublicKey.isEmpty() || signature.isEmpty()) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // Reached for bad Base64 (IllegalArgumentException), or for a key or signature that
            // the security provider rejects.
            return false;
        }
    }
}
