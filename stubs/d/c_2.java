// Stand-in for the AndroidX activity-result registry's callback-and-contract pair.
package d;

public final class c_2 {
    public final b_2 a;
    public final s3.f_2 b;

    public c_2(b_2 callback, s3.f_2 contract) {
        this.a = callback;
        this.b = contract;
    }
}
