// Stand-in for FirebaseMessaging: topic subscriptions, kept in process, see stubs/README.md.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskImpl;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Never fails and checks no name; FirebaseMessaging rejects invalid topic names and
        // completes only after the server answers.
        topics.add(topic);
        return TaskImpl.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return TaskImpl.forResult(null);
    }

    /** The topics this app is subscribed to. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }
}
