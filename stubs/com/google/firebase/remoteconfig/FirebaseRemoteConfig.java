// Stand-in for FirebaseRemoteConfig: the values a run sets, made active by fetch-and-activate, see stubs/README.md.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.TaskImpl;

import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** The values as the server holds them (set by a run or test). */
    private final Map<String, String> server = new HashMap<>();
    /** The activated values the getters read. */
    private final Map<String, String> active = new HashMap<>();
    /** Why the server cannot be reached (set by a run or test), or null while it can. */
    private Exception fetchError;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** A fresh process: the next e() has no values. */
    public static synchronized void reset() {
        instance = null;
    }

    /** Takes the server away (fetches fail with error) or brings it back (null). */
    public synchronized void setFetchError(Exception error) {
        fetchError = error;
    }

    /** Sets a value on the server side; the app sees it after its next fetch-and-activate. */
    public synchronized void setServerValue(String key, String value) {
        server.put(key, value);
    }

    /** setConfigSettingsAsync: fetches are never throttled here, so the settings change nothing. */
    public synchronized Task<Void> l(FirebaseRemoteConfigSettings settings) {
        return TaskImpl.forResult(null);
    }

    /** fetchAndActivate: the result tells whether the active values changed. */
    public synchronized Task<Boolean> b() {
        if (fetchError != null) {
            return TaskImpl.forException(fetchError);
        }
        // Compares values only, so a fetch that brings the same values yields false, whereas
        // Firebase's activate returns true for any newer fetch.
        boolean changed = !active.equals(server);
        active.clear();
        active.putAll(server);
        return TaskImpl.forResult(changed);
    }

    /** getBoolean */
    public synchronized boolean c(String key) {
        String value = active.get(key);
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on") || v.equals("y") || v.equals("t");
    }

    /** getLong */
    public synchronized long d(String key) {
        String value = active.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** getString */
    public synchronized String f(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
