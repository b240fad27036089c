// Stand-in for Play services' OnFailureListener; see README.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
