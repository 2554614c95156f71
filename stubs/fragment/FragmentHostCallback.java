// Stand-in for the AndroidX fragment host callbacks: hold the hosting activity's fragment manager.
package fragment;

public final class FragmentHostCallback {
    public final FragmentManager fragmentManager = new FragmentManager();
}
