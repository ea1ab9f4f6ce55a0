// Stand-in for Firebase Authentication: anonymous sign-in done locally, no server.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import b.b.b.b.f.h;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile p currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** getCurrentUser: null until signed in. */
    public p a() {
        return currentUser;
    }

    /**
     * signInAnonymously: a new user with a random uid becomes current when the sign-in
     * completes, on the main thread before the task's listeners (posted after this) are told.
     */
    public h<c> b() {
        p user = new p(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> currentUser = user);
        return h.forResult(new c(user));
    }

    public void signOut() {
        currentUser = null;
    }
}
