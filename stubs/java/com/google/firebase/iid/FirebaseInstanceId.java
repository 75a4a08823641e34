/*
 * Stand-in for the push-registration service's FirebaseInstanceId, which no registry here serves.
 * It is not the real service: it gives one random token per process, as a fresh install would
 * get, and registers nothing anywhere.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
