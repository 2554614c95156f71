/*
 * Public fields replace the library's getter methods.
 */
package eventstore;

/** Stand-in for the datatransport TransportContext: backend name, extras and priority. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static mapview.MapDelegateOrContextBuilder builder() {
        return new mapview.MapDelegateOrContextBuilder();
    }
}
