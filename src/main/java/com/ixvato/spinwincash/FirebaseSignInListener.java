package com.ixvato.spinwincash;

import android.util.Log;
import android.widget.Toast;

import com.firebase.client.Firebase;

class FirebaseSignInListener implements b.b.b.b.f.c<com.google.firebase.auth.c> {
    final slpasx activity;
    final String token;

    FirebaseSignInListener(slpasx splashActivity, String token) {
        this.activity = splashActivity;
        this.token = token;
    }

    @Override
    public void a(b.b.b.b.f.h<com.google.firebase.auth.c> task) {
        if (task.e()) {
            Log.d(this.activity.logTag, "signInAnonymously:success");
            com.google.firebase.auth.p user = this.activity.auth.a();
            new Firebase(this.activity.getString(R.string.firebase_url) + "users/" + user.k()).authWithCustomToken(this.token, new FirebaseAuthResultHandler(this));
            this.activity.navigateIfSignedIn(user);
            return;
        }
        Log.w(this.activity.logTag, "signInAnonymously:failure", task.a());
        Toast.makeText(this.activity, "Authentication failed.", 0).show();
        this.activity.navigateIfSignedIn(null);
    }
}
