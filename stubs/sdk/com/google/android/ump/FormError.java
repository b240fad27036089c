// Stand-in for the User Messaging Platform's error; see README.
package com.google.android.ump;

public class FormError {
    private final int m_Code;
    private final String m_Message;

    FormError(int code, String message) {
        m_Code = code;
        m_Message = message;
    }

    public int getErrorCode() {
        return m_Code;
    }

    public String getMessage() {
        return m_Message;
    }
}
