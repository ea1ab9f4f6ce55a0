// Stand-in for the Play services Task (obfuscated name kept): an already finished task
// holding a result or an error. It is never cancelled.
package b.b.b.b.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class h<T> {
    private final T result;
    private final Exception error;

    private h(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** A successful task with this result. */
    public static <T> h<T> forResult(T result) {
        return new h<>(result, null);
    }

    /** A failed task with this error. */
    public static <T> h<T> forException(Exception e) {
        return new h<>(null, Objects.requireNonNull(e, "exception"));
    }

    /** isSuccessful */
    public boolean e() {
        return error == null;
    }

    /** getResult: throws when the task failed. */
    public T b() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    /** getException: null on success. */
    public Exception a() {
        return error;
    }

    /** addOnCompleteListener: posted. */
    public h<T> a(Activity activity, c<T> listener) {
        post(() -> listener.a(this));
        return this;
    }

    /** addOnSuccessListener: posted, only on success. */
    public h<T> a(Activity activity, e<? super T> listener) {
        if (error == null) {
            post(() -> listener.onSuccess(result));
        }
        return this;
    }

    /** addOnFailureListener: posted, only on failure. */
    public h<T> a(Activity activity, d listener) {
        if (error != null) {
            post(() -> listener.a(error));
        }
        return this;
    }

    /** addOnCanceledListener: this task is never cancelled, so the listener is never called. */
    public h<T> a(Activity activity, b_2 listener) {
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
