package k1;

/** Stand-in for the loader library's loader: c holds its result listener (a k1.d_2). */
public class a_2 {
    public Object c;
}
