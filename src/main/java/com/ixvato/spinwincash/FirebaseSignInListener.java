/*
 * Completes the splash screen's anonymous Firebase sign-in. On success it authenticates a legacy
 * Firebase reference for the user's node under firebase_url with the splash token, then passes the
 * user to navigateIfSignedIn. On failure it shows a toast and passes null, so the splash stays
 * open.
 */
package com.ixvato.spinwincash;

import android.util.Log;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
    final slpasx activity;
    final String token;

    FirebaseSignInListener(slpasx splashActivity, String token) {
        this.activity = splashActivity;
        this.token = token;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d(this.activity.logTag, "signInAnonymously:success");
            FirebaseUser user = this.activity.auth.getCurrentUser();
            // The custom-token auth runs asynchronously; navigation on the next line does not wait
            // for its result.
            new Firebase(this.activity.getString(R.string.firebase_url) + "users/" + user.getUid()).authWithCustomToken(this.token, new FirebaseAuthResultHandler(this));
            this.activity.navigateIfSignedIn(user);
            return;
        }
        Log.w(this.activity.logTag, "signInAnonymously:failure", task.getException());
        Toast.makeText(this.activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        this.activity.navigateIfSignedIn(null);
    }
}
