package v5;

import services.Messenger;

/** Stand-in for the Flutter Dart executor: m is the messenger the app's channels use. */
public final class b_2 {
    public final Messenger m = new Messenger();
}
