// Stand-in for the Play services Tasks: finished tasks.
package com.google.android.gms.tasks;

import java.util.Objects;

public final class Tasks {
    private Tasks() {
    }

    /** A successful task with this result. */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    /** A failed task with this error. */
    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, Objects.requireNonNull(e, "exception"));
    }
}
