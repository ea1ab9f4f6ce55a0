// Stand-in for the Play Core Task (obfuscated name kept): an already successful task.
package b.b.b.c.a.e;

import android.os.Handler;
import android.os.Looper;

public class e<T> {
    private final T result;

    public e(T result) {
        this.result = result;
    }

    /** addOnSuccessListener: posted to the main thread. */
    public e<T> a(a_2<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
