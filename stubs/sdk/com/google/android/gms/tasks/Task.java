// Stand-in for Play services' Task: one already finished, with a result or an exception; see README.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T m_Result;
    private final Exception m_Exception;

    Task(T result, Exception exception) {
        m_Result = result;
        m_Exception = exception;
    }

    public boolean isSuccessful() {
        return m_Exception == null;
    }

    public T getResult() {
        if (m_Exception != null) throw new RuntimeException(m_Exception);
        return m_Result;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(m_Exception)) throw type.cast(m_Exception);
        return getResult();
    }

    public Exception getException() {
        return m_Exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return later(() -> listener.onComplete(this));
    }

    /**
     * The activity is ignored here, so the listener still runs after it stops; the SDK drops
     * activity-scoped listeners in onStop.
     */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return later(() -> { if (isSuccessful()) listener.onSuccess(m_Result); });
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return later(() -> { if (!isSuccessful()) listener.onFailure(m_Exception); });
    }

    private Task<T> later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
        return this;
    }
}
