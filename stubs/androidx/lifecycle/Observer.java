// Stand-in for androidx.lifecycle.Observer (the code only uses it through lambdas): receives LiveData values, see stubs/README.md.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
