/*
 * Checks purchase data against its signature using a Base64 public key read from the string
 * resource license_billing, and hands all three to SignatureVerifier. An IOException during the
 * check gives false instead of propagating.
 */
package com.privirio.scancode.billing;

import android.content.Context;

import com.privirio.scancode.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class LicenseChecker {


    public static final LicenseChecker instance = new LicenseChecker();

    private LicenseChecker() {
    }

    /**
     * Throws when any argument is null, before any key is read.
     */
    public final boolean verifyLicense(Context context, String signedData, String signature) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(signedData, "signedData");
        Intrinsics.checkNotNullParameter(signature, "signature");

        try {
            String base64EncodedPublicKey = context.getString(R.string.license_billing);
            Intrinsics.checkNotNullExpressionValue(base64EncodedPublicKey, "context.getString(R.string.license_billing)");
            return SignatureVerifier.INSTANCE.verify(base64EncodedPublicKey, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }
}
