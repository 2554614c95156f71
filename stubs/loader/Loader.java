package loader;

/** Stand-in for the loader library's loader: listener holds its result listener (a LoadCompleteListener). */
public class Loader {
    public Object listener;
}
