// Stand-in for the AndroidX fragment controller: reaches the fragment host callbacks.
package fragment;

public final class FragmentController {
    public final FragmentHostCallback host;

    public FragmentController(FragmentHostCallback host) {
        this.host = host;
    }
}
