package credentials;

/** Stands in for the credential library's request callback: where a request's error is delivered. */
public interface RequestCallback<E> {
    void onError(E error);
}
