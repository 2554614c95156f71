// Stand-in for the AndroidX activity-result callback.
package activityresult;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
