package loader;

/** Stand-in for the loader library's result listener: onLoadComplete(id, data) delivers a loaded result. */
public interface LoadCompleteListener {
    void onLoadComplete(int id, Object data);
}
