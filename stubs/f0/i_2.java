package f0;

/** Stands in for the credential library's request callback: where a request's error is delivered. */
public interface i_2<E> {
    void onError(E error);
}
