// Stand-in for the ads LoadAdError: see stubs/README.md.
package e.e.b.b.a;

public class m extends a {
}
