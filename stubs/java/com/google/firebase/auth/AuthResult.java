// Stand-in for the Firebase AuthResult: what a finished sign-in hands to its listeners.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
