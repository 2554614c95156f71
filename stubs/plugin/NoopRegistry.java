package plugin;

/** Stand-in for the Flutter engine's create-args codec of a platform-view factory: arguments pass as they are. */
public final class NoopRegistry {
    public static final NoopRegistry INSTANCE = new NoopRegistry();

    private NoopRegistry() {
    }
}
