/*
 * Checks what SystemStatus reads from the manifest, the device configuration and the signing
 * certificate. It also checks the Digest helpers and how the device id is kept in shared
 * preferences.
 */
package com.zalbetra.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Build;

import com.zalbetra.vegaskeno.GameTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

public class SystemStatusTest extends GameTest {

    @Test
    @Config(qualifiers = "fr-rCA")
    public void deviceAndAppFactsComeFromTheManifestAndTheDevice() {
        assertEquals("2.7.0", SystemStatus.getAppVersion());
        assertEquals("27", SystemStatus.getAppVersionCode());
        assertEquals("com.zalbetra.vegaskeno", SystemStatus.getPackageName());
        assertEquals("fr", SystemStatus.getDeviceLanguage());
        assertEquals("fr_CA", SystemStatus.getLocale());
        assertEquals(Build.VERSION.SDK_INT, SystemStatus.getAndroidTarget());
        // The model string has the form MODEL/.../(SDK level); only its two ends are fixed here.
        assertTrue(SystemStatus.getDeviceModel().startsWith(Build.MODEL + "/"));
        assertTrue(SystemStatus.getDeviceModel().endsWith("(" + Build.VERSION.SDK_INT + ")"));
        assertFalse(SystemStatus.hasCutoutArea());
    }

    @Test
    public void signingHashAndDigests() {
        byte[] abc = "abc".getBytes(StandardCharsets.UTF_8);
        // Digests of the three bytes of "abc": MD5 and SHA-1 in upper-case hex, then SHA-1 in
        // Base64.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Digest.toMD5(abc));
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", Digest.toSHA1(abc));
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", Digest.toBase64SHA1(abc));

        // Replacing the package's signature makes getAndroidHashKey hash that certificate, so the
        // expected value is fixed.
        shadowOf(m_Activity.getPackageManager()).getInternalMutablePackageInfo(m_Activity.getPackageName())
                .signatures = new Signature[]{new Signature("0102")};
        assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=", SystemStatus.getAndroidHashKey());
    }

    @Test
    public void deviceIdIsKeptAndAnEmptyOneReplaced() {
        String id = SystemStatus.getDeviceID();
        assertFalse(id.isEmpty());
        assertEquals(id, SystemStatus.getDeviceID());

        // The id is kept under the key deviceid. An empty stored value makes getDeviceID create a
        // new id ending in R, store it and return it on later calls.
        SharedPreferences preferences = m_Activity.getSharedPreferences("com.zalbetra.deviceid", Context.MODE_PRIVATE);
        preferences.edit().putString("deviceid", "").commit();
        String replaced = SystemStatus.getDeviceID();
        assertTrue(replaced.endsWith("R"));
        assertNotEquals(id, replaced);
        assertEquals(replaced, SystemStatus.getDeviceID());
    }
}
