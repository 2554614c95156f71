// Stand-in for the AndroidX activity-result callback.
package d;

public interface b_2 {
    void e(Object result);
}
