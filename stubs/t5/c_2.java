package t5;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Flutter activity: on create it builds the engine and lets the app configure it. */
public class c_2 extends Activity {
    public u5.c_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new u5.c_2(this);
        a(flutterEngine);
    }

    /** configureFlutterEngine: the place where the app registers its channels and view factories. */
    public void a(u5.c_2 flutterEngine) {
    }
}
