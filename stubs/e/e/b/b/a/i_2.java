// Stand-in for the ads AdView (banner): see k_2 and stubs/README.md.
package e.e.b.b.a;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
