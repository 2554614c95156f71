package dart;

import services.Messenger;

/** Stand-in for the Flutter Dart executor: its messenger carries the app's channels. */
public final class DartExecutor {
    public final Messenger messenger = new Messenger();
}
