// Stand-in for the Play services Task: an already finished task holding a result or an error.
// It is never cancelled.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception error;

    Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    /** Throws when the task failed. */
    public T getResult() {
        // Real Play services Task throws RuntimeExecutionException for a failed task; this stub
        // throws IllegalStateException wrapping the error.
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    /** Null on success. */
    public Exception getException() {
        return error;
    }

    /** Posted. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored here, whereas the real Task removes activity-scoped listeners
        // when that activity stops.
        post(() -> listener.onComplete(this));
        return this;
    }

    /** Posted, only on success. */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        if (error == null) {
            post(() -> listener.onSuccess(result));
        }
        return this;
    }

    /** Posted, only on failure. */
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (error != null) {
            post(() -> listener.onFailure(error));
        }
        return this;
    }

    /** This task is never cancelled, so the listener is never called. */
    public Task<T> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
