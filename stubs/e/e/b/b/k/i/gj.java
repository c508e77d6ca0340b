// Stand-in for a Firebase Auth backend request: the app, the result callback, and what it asks the backend, see stubs/README.md.
package e.e.b.b.k.i;

import e.e.d.r.d0.j0;
import e.e.d.r.r0;

public abstract class gj {
    public r0 callback;

    /** Sets the app: there is one app in the process, so nothing is kept. */
    public gj f(e.e.d.i_2 app) {
        return this;
    }

    /** Sets the callback that receives the signed-in user. */
    public gj d(r0 callback) {
        this.callback = callback;
        return this;
    }

    /** Asks the backend for the user this request signs in; throws when the backend refuses. */
    public abstract j0 signIn(ij backend) throws Exception;
}
