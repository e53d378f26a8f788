/*
 * Checks that the test screen shows its package name and the key hash of its signing certificate.
 * A known signature is placed in Robolectric's package manager before the screen is set up. The
 * test computes the expected hash itself, as the unwrapped Base64 of the SHA-1 digest of those
 * bytes, and compares it with the Content text, whose two lines are joined by CRLF.
 */
package com.quadanor.sdk;

import static com.quadanor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class GMTestActivityTest {

    @Test
    public void showsPackageNameAndKeyHashOfTheSigningCertificate() throws Exception {
        byte[] certificate = {0x30, 0x03, 0x02, 0x01, 0x07};
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.quadanor.soul");
        // This must be set before setupActivity, because the screen shows the hash once it is set
        // up.
        info.signatures = new Signature[] {new Signature(certificate)};
        String keyHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate), Base64.NO_WRAP);

        GMTestActivity activity = Robolectric.setupActivity(GMTestActivity.class);

        assertEquals("PackName=com.quadanor.soul\r\nKeyHash=" + keyHash, text(activity, "Content"));
    }
}
