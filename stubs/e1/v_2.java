// Stand-in for the AndroidX fragment host callbacks: hold the hosting activity's fragment manager.
package e1;

public final class v_2 {
    public final i0_2 s = new i0_2();
}
