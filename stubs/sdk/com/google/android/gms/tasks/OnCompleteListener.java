// Stand-in for Play services' OnCompleteListener; see README.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
