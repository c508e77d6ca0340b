// Stand-in for the Firestore util Executors: b runs a command at once, see stubs/README.md.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public class Executors {
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
}
