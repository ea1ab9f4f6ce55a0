// Stand-in for the Firebase AuthResult (obfuscated name kept): holds the signed-in user.
package com.google.firebase.auth;

public class c {
    private final p user;

    c(p user) {
        this.user = user;
    }

    /** getUser */
    public p a() {
        return user;
    }
}
