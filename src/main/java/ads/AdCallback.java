package ads;

/** Callback a banner load may report to; no caller passes one yet. */
public interface AdCallback {
}
