/*
 * Splash screen that checks connectivity, signs in anonymously with Firebase, and forwards a
 * signed-in user to Spinwin_MainActivity with the uid as the userName extra. The token handed to
 * FirebaseSignInListener is decoded here from an embedded Base64 string. When offline, the screen
 * shows a toast and finishes.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.firebase.client.utilities.Base64;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;

public class slpasx extends Activity {

    FirebaseAuth auth;
    String logTag = "SPLASHACtivity";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slpasx);
        Firebase.setAndroidContext(this);
        // If decoding throws, key keeps this zero-length array and the token built from it is
        // empty.
        byte[] key = new byte[0];
        try {
            key = Base64.decode("WFY2T3BCZkhRQ0dKRUp0Ymk5MVBDUWJnQ2ZwZURxUUFhN1dUUGM3dQ==");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String token = new String(key);
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.auth = FirebaseAuth.getInstance();
            this.auth.signInAnonymously().addOnCompleteListener(this, new FirebaseSignInListener(this, token));
            return;
        }
        Toast.makeText(this, "No internet Connected", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets a user who is already signed in move on without waiting for the sign-in callback.
        // onStart runs only when onCreate did not finish, so auth has been set by then.
        navigateIfSignedIn(this.auth.getCurrentUser());
    }

    final void navigateIfSignedIn(FirebaseUser user) {
        if (user != null) {
            Intent i = new Intent(this, Spinwin_MainActivity.class);
            i.putExtra("userName", user.getUid());
            startActivity(i);
            // Finishing removes the splash, so Back from the main screen does not return here.
            finish();
        }
    }
}
