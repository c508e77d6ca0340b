// Stand-in for javax.inject.Provider: hands out an instance of T, see stubs/README.md.
package i.a;

public interface a<T> {
    T get();
}
