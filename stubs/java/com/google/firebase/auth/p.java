// Stand-in for the FirebaseUser (obfuscated name kept): only its uid.
package com.google.firebase.auth;

public class p {
    private final String uid;

    p(String uid) {
        this.uid = uid;
    }

    /** getUid */
    public String k() {
        return uid;
    }
}
