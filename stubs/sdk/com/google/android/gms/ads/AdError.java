// Stand-in for the Google Mobile Ads SDK's error; see README.
package com.google.android.gms.ads;

public class AdError {
    private final int m_Code;
    private final String m_Message;

    public AdError(int code, String message, String domain) {
        m_Code = code;
        m_Message = domain + ": " + message;
    }

    @Override
    public String toString() {
        return m_Code + " " + m_Message;
    }
}
