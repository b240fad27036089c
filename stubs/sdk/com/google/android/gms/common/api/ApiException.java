// Stand-in for Play services' ApiException: a failure with its status code; see README.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int m_StatusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        m_StatusCode = statusCode;
    }

    public int getStatusCode() {
        return m_StatusCode;
    }
}
