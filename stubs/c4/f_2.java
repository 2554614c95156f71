// Stand-in for the AndroidX activity-result launcher that the result registry hands back for a key.
package c4;

public final class f_2 {
    public final app.melronix.ResultCallbackRegistry registry;
    public final String key;
    public final s3.f_2 contract;
    public final int kind;

    public f_2(app.melronix.ResultCallbackRegistry registry, String key, s3.f_2 contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }
}
