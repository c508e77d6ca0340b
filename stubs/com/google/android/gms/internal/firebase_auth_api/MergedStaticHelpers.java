// Stand-in for a merge of unrelated library statics (Preconditions checks, Tasks.forResult /
// forException, the Play Core update manager factory, two Realtime Database node helpers).
// See stubs/README.md.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.ValueNode;

public class MergedStaticHelpers {

    /** Preconditions.checkNotNull(reference, message) */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** dagger Preconditions.checkBuilderRequirement */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Tasks.forResult: a task already complete with the value */
    public static <T> Task<T> forResult(T value) {
        return TaskImpl.forResult(value);
    }

    /** Tasks.forException: a task already failed with the exception */
    public static <T> Task<T> forException(Exception e) {
        return TaskImpl.forException(e);
    }

    /** AppUpdateManagerFactory.create */
    public static AppUpdateManager createAppUpdateManager(Context context) {
        // The context is ignored and an update is never on offer, unlike Play Core, whose factory
        // returns a manager that asks the Play Store.
        return new AppUpdateManager.NoUpdates();
    }

    /** PriorityUtilities.parsePriority(path, priority): no priority is the empty node */
    public static Node parsePriority(Path path, Object priority) {
        // The path is ignored and the priority is not validated, unlike the Realtime Database,
        // which rejects an invalid priority.
        return ValueNode.of(priority);
    }

    /** NodeUtilities.NodeFromJSON(value, priority): the node holding a plain value */
    public static Node nodeFromJson(Object value, Node priority) {
        // The priority argument is ignored here, unlike the Realtime Database, which attaches it
        // to the node.
        return ValueNode.of(value);
    }
}
