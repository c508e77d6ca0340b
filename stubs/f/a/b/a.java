// Stand-in for dagger.hilt.internal.GeneratedComponent: marker for generated components, see stubs/README.md.
package f.a.b;

public interface a {
}
