package k1;

/** Stand-in for the loader library's result listener: g(id, data) delivers a loaded result. */
public interface d_2 {
    void g(int id, Object data);
}
