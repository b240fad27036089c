/*
 * Computes message digests of byte arrays with java.security.MessageDigest and renders them either
 * as uppercase hex or as Base64 on a single line. The public methods fix the algorithm name and
 * hand off to one of two private helpers, which look up the algorithm, hash the bytes in one
 * update and format the result. An unavailable algorithm is logged and yields an empty string
 * rather than an exception.
 */
package com.zalbetra.tools;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {

    public final static String TAG = Digest.class.getName();

    private static String toHashString(byte[] sourceBytes)
    {
        StringBuilder stringBuilder = new StringBuilder();

        for(byte b : sourceBytes)
        {
            // "%02X" formats a byte as its unsigned value in two uppercase digits, so 10 becomes
            // "0A" and -1 becomes "FF".
            stringBuilder.append(String.format("%02X", b));
        }

        return stringBuilder.toString();
    }

    private static String getDigest(String type, byte[] sourceBytes)
    {
        // Stays empty when the algorithm lookup fails, so callers must treat "" as no digest.
        String digest = "";

        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(type);

            messageDigest.update(sourceBytes);

            byte[] digestBytes = messageDigest.digest();

            digest = toHashString(digestBytes);
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(TAG, e.toString());
        }

        return digest;
    }

    private static String getBase64EncodedDigest(String type, byte[] sourceBytes)
    {
        String digest = "";

        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(type);

            messageDigest.update(sourceBytes);

            byte[] digestBytes = messageDigest.digest();

            // NO_WRAP keeps the output on one line; a 20-byte SHA-1 digest encodes to 28
            // characters, ending in one '='.
            digest = Base64.encodeToString(digestBytes, Base64.NO_WRAP);

        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(TAG, e.toString());

        }


        return digest;
    }

    public static String toMD5(byte[] sourceBytes)
    {
        return getDigest("MD5", sourceBytes);
    }

    public static String toSHA1(byte[] sourceBytes)
    {
        return getDigest("SHA-1", sourceBytes);
    }

    public static String toBase64SHA1(byte[] sourceBytes)
    {
        return getBase64EncodedDigest("SHA-1", sourceBytes);
    }
}
