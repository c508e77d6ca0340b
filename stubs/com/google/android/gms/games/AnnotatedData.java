// Stand-in for the Play Games AnnotatedData: the data (may be null), see stubs/README.md.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    /** data */
    public final Object a;

    public AnnotatedData(T data) {
        this.a = data;
    }
}
