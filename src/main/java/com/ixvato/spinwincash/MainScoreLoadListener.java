/*
 * Reads the user's score from a Firebase snapshot into the main activity's count field. It then
 * mirrors that count into the local SQLite row with id 1 through dataStore.updateScore.
 */
package com.ixvato.spinwincash;

import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

class MainScoreLoadListener implements ValueEventListener {
    final Spinwin_MainActivity activity;

    MainScoreLoadListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Every child triggers the local update, so the row is written once per child. A child not
        // named score rewrites the last count, or the earlier value if score has not been seen
        // yet.
        for (DataSnapshot child : snapshot.getChildren()) {
            Log.d("MainActivity_x_378", "Data Snapshots Generated");
            if (child.getKey().equals("score")) {
                // parseInt throws NumberFormatException for a value that is not a whole number,
                // for example 12.5.
                this.activity.count = Integer.parseInt(child.getValue().toString());
            }
            Log.d("MainActivity", "" + this.activity.count);
            this.activity.dataStore.updateScore("" + this.activity.count, "1");
        }
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
        Log.e("MainActivity_x", "onCancelled", firebaseError.toException());
    }
}
