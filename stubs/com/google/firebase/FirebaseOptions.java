// Stand-in for FirebaseOptions (unnamed in the code; the type of FirebaseApp.c): in-process, see stubs/README.md.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {
    /** databaseUrl, may be null. */
    public final String c;
    /** projectId. */
    public final String g;

    public FirebaseOptions(String databaseUrl, String projectId) {
        this.c = databaseUrl;
        this.g = projectId;
    }

    /** Reads the string resources the Google services setup generates; the project id falls back to the package name. */
    public static FirebaseOptions fromResources(Context context) {
        // google_app_id is never read, unlike Firebase, whose fromResource gives null options when
        // it is missing.
        String url = string(context, "firebase_database_url");
        String projectId = string(context, "project_id");
        if (projectId == null) {
            projectId = context.getPackageName().replace('.', '-');
        }
        return new FirebaseOptions(url, projectId);
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String value = context.getString(id);
        return value.isEmpty() ? null : value;
    }
}
