/*
 * Builds a clickable frame layout that creates and owns its MapController, giving the controller a
 * Messenger delegate listener, an empty listener list, this view and the context.
 */
package app.map;

import android.content.Context;
import android.widget.FrameLayout;

import app.controller.MapController;
import app.messaging.Messenger;

import java.util.ArrayList;

public final class MapContainerView extends FrameLayout {
	public final MapController controller;

	public MapContainerView(Context context) {
		super(context);
		MapController mapController = new MapController();
		mapController.delegateListener = new Messenger(22, mapController);
		mapController.listeners = new ArrayList<>();
		mapController.containerView = this;
		mapController.context = context;
		this.controller = mapController;
		this.setClickable(true);
	}
}
