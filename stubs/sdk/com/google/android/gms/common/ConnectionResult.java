// Stand-in for Play services' ConnectionResult: its success code; see README.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
