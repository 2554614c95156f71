// Stand-in for the AndroidX fragment controller: reaches the fragment host callbacks.
package e1;

public final class FragmentController {
    public final v_2 j;

    public FragmentController(v_2 host) {
        this.j = host;
    }
}
