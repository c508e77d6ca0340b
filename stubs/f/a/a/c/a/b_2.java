// Stand-in for dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder: builds the retained component, see stubs/README.md.
package f.a.a.c.a;

public interface b_2 {
    f.a.a.b.a build();
}
