/*
 * Tests purchase signature checks in two ways: LicenseChecker with the app's own key, and
 * SignatureVerifier with a freshly generated RSA key pair.
 */
package com.privirio.scancode.data

import android.util.Base64
import com.privirio.scancode.billing.LicenseChecker
import com.privirio.scancode.billing.SignatureVerifier
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class SignatureTest {
    private val purchase = """{"orderId":"1","productId":"remove_ads","purchaseState":0}"""

    @Test
    fun theAppsEmptyKeyRefusesEveryPurchase() {
        // The signature here was not made for this data by any key the app holds, so verifyLicense
        // must return false.
        assertFalse(LicenseChecker.instance.verifyLicense(RuntimeEnvironment.getApplication(), purchase, "c2lnbmF0dXJl"))
    }

    @Test
    fun onlyTheMatchingSignatureOfTheDataIsAccepted() {
        // A 1024-bit key pair keeps the test fast. The public key is passed in its standard X.509
        // encoding as Base64 with no line breaks.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        // The purchase's UTF-8 bytes are signed with SHA1withRSA, and verify must use the same
        // algorithm for the first assertion to pass.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(purchase.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }

        assertTrue(SignatureVerifier.INSTANCE.verify(publicKey, purchase, signature))
        // Changing the product id in the data makes the same signature fail.
        assertFalse(SignatureVerifier.INSTANCE.verify(publicKey, purchase.replace("remove_ads", "pro"), signature))
        // A Base64 string that is not the generated public key must be refused with false rather
        // than throw.
        assertFalse(SignatureVerifier.INSTANCE.verify("bm90IGEga2V5", purchase, signature))
    }
}
