// Stand-in for the Google Sign-In options extension: see stubs/README.md.
package e.e.b.b.c.a.e.c;

public interface a {
    int getType();
}
