// Stand-in for the AndroidX activity-result launcher that the result registry hands back for a key.
package activityresult;

public final class ActivityResultLauncher {
    public final app.melronix.ResultCallbackRegistry registry;
    public final String key;
    public final ActivityResultContract contract;
    public final int kind;

    public ActivityResultLauncher(app.melronix.ResultCallbackRegistry registry, String key, ActivityResultContract contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }
}
