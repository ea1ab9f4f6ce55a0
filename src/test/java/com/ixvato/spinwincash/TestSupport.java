/*
 * Gathers the steps the tests share: the app context and its my_sp prefs, a fresh signed-in user
 * id, looper-driven waiting, reads and writes through com.firebase.client against DB, the app's
 * local score database, and cutting the network. waitFor is the base of all waiting: it drains the
 * main looper and sleeps in turns so callbacks from client threads can arrive. read, write and
 * awaitValue are built on it. Every wait gives up after 15 seconds.
 */
package com.ixvato.spinwincash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: the database stand-in started by stubs/run, prefs, network. */
final class TestSupport {
    /**
     * Base URL of the database. Paths are appended directly, so they must not begin with a slash.
     */
    static final String DB = "http://localhost:5000/";

    private TestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // my_sp is the prefs file the tests share with the app, so values written here are the
        // ones the activities read.
        return context().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

    /** A fresh user id, stored as the app stores the signed-in user. */
    static String newUser() {
        // The u prefix plus a UUID with its four hyphens removed gives a 33-character id of a
        // letter and hex digits.
        String user = "u" + UUID.randomUUID().toString().replace("-", "");
        prefs().edit().putString("user", user).commit();
        return user;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is checked before each round, so a condition that already holds returns
        // after a single idle and no sleep.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This last idle runs any work posted while the condition became true, so callers continue
        // with a drained looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value at a path of the database stand-in, read through the real client. */
    static Object read(String path) {
        Firebase.setAndroidContext(context());
        // The box stays null until a callback fires, and the one-element array inside tells a null
        // database value apart from no answer yet.
        AtomicReference<Object[]> box = new AtomicReference<>();
        new Firebase(DB + path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                box.set(new Object[]{snapshot.getValue()});
            }

            @Override
            public void onCancelled(FirebaseError error) {
                // A cancelled read returns the FirebaseError itself, so a refused read shows up in
                // awaitValue as a mismatching value rather than an exception.
                box.set(new Object[]{error});
            }
        });
        waitFor(() -> box.get() != null);
        return box.get()[0];
    }

    /** Reads a path until it holds the expected value (writes reach the server a little later). */
    static void awaitValue(String path, Object expected) {
        long end = System.currentTimeMillis() + 15000;
        Object value = read(path);
        // Keeps reading until the value matches or 15 s pass; the final assert then reports the
        // last value read.
        while (!expected.equals(value) && System.currentTimeMillis() < end) {
            // waitFor with a condition that is already true only drains the looper once between
            // reads.
            waitFor(() -> true);
            value = read(path);
        }
        org.junit.Assert.assertEquals(expected, value);
    }

    /** Writes a value to the database stand-in and waits until the server has it. */
    static void write(String path, Object value) {
        Firebase.setAndroidContext(context());
        boolean[] done = {false};
        // The completion listener sets done on success and on error alike, so this waits for the
        // server's answer, not for success.
        new Firebase(DB + path).setValue(value, (error, ref) -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** Sets the score row of the app's local database. */
    static void setLocalScore(String score) throws IOException {
        SpinWheelDatabase db = new SpinWheelDatabase(context());
        // createDatabase runs before the update. The score is written to row "1", the row
        // localScore reads through getScore(1).
        db.createDatabase();
        db.updateScore(score, "1");
    }

    static String localScore() {
        // try-with-resources closes the cursor. getString(0) is read without moving the cursor, so
        // getScore must return it already on its row.
        try (Cursor c = new SpinWheelDatabase(context()).getScore(1)) {
            return c.getString(0);
        }
    }

    /** The message (R.id.msg) of the latest dialog shown. */
    static String dialogMsg() {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null info for both mobile and wifi leaves the ConnectivityManager reporting no network
        // for the app's checks.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }
}
