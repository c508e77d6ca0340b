// Stand-in for the Firestore model Precondition: see stubs/README.md.
package com.google.firebase.firestore.model.mutation;

public class Precondition {
    public static final Precondition NONE = new Precondition(null);

    /** null: no condition; true/false: the document must (not) exist */
    public final Boolean exists;

    private Precondition(Boolean exists) {
        this.exists = exists;
    }

    /** exists(boolean) */
    public static Precondition exists(boolean exists) {
        return new Precondition(exists);
    }
}
