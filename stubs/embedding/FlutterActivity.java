package embedding;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Flutter activity: on create it builds the engine and lets the app configure it. */
public class FlutterActivity extends Activity {
    public engine.FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new engine.FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /** The place where the app registers its channels and view factories. */
    public void configureFlutterEngine(engine.FlutterEngine flutterEngine) {
    }
}
