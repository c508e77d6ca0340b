// Stand-in for the Firestore UserData.Source enum: see stubs/README.md.
package e.e.d.z.h0;

public enum a1 {
    Update
}
