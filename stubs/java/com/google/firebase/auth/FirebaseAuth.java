// Stand-in for Firebase Authentication: anonymous sign-in done locally, no server.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * A new user with a random uid becomes current when the sign-in
     * completes, on the main thread before the task's listeners (posted after this) are told.
     */
    public Task<AuthResult> signInAnonymously() {
        // A new uid on every call here, whereas Firebase returns the existing user when one is
        // already signed in anonymously.
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> currentUser = user);
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }
}
