/*
 * Adds 100 to the score of every child in the snapshot and writes the sums through the stored
 * Firebase reference, addressing each child by its key.
 */
package com.ixvato.spinwincash;

import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

class MainScoreSyncListener implements ValueEventListener {
    final Spinwin_MainActivity activity;
    final Firebase firebase;

    MainScoreSyncListener(Spinwin_MainActivity spinwin_mainactivity, Firebase firebase) {
        this.activity = spinwin_mainactivity;
        this.firebase = firebase;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot snap : snapshot.getChildren()) {
            int prev;
            Log.e("MainActivity_x", snap.getKey());
            // A child without a score starts from 0, so a missing score becomes 100 and a stored
            // 250 becomes 350.
            if (snap.child("score").exists()) {
                prev = Integer.parseInt(snap.child("score").getValue().toString());
            } else {
                prev = 0;
            }
            // The write targets the path key/score under the stored reference, not under the
            // snapshot's own location.
            this.firebase.child(snap.getKey()).child("score").setValue(Integer.valueOf(prev + 100));
        }
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
        Log.e("MainActivity_x", "onCancelled", firebaseError.toException());
    }
}
