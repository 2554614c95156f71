package app.ui;

import app.delegates.UiSettingsDelegate;

/** The map's UI settings; callers transact on the delegate. */
public final class MapUiSettings {
    public final Object delegate;

    public MapUiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
