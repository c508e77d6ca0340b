// Stand-in for the Play services Task (obfuscated i_2): see stubs/README.md.
package e.e.b.b.p;

public abstract class i_2<T> extends com.google.android.gms.tasks.Task<T> {

    /** Continuation: turns a finished task into the next task's result. */
    public interface Continuation<T, R> {
        R then(i_2<T> task) throws Exception;
    }

    /** isSuccessful */
    public abstract boolean m();

    /** getResult */
    public abstract T j();

    /** getException */
    public abstract Exception i();

    /** getResult, rethrowing the failure when it is an X */
    public abstract <X extends Throwable> T k(Class<X> type) throws X;

    /** addOnCompleteListener */
    public abstract i_2<T> b(d_2<? super T> listener);

    /** continueWith */
    public abstract <R> i_2<R> g(java.util.concurrent.Executor executor, Continuation<T, R> continuation);
}
