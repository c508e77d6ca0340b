// Stand-in for the Realtime Database leaf/children nodes (unnamed in the code): holds a plain value, see stubs/README.md.
package e.e.d.u.b0;

public class ValueNode implements n {
    private final Object value;

    /** value: plain Java data (String, Boolean, Long, Map); null gives an empty value. */
    public ValueNode(Object value) {
        this.value = value;
    }

    /** The node for a plain value: the empty node for null. */
    public static n of(Object value) {
        return value == null ? g_2.t : new ValueNode(value);
    }

    @Override
    public Object getValue() {
        return value;
    }
}
