package m0;

import java.util.Set;

/** Stands in for the credential library's base controller: the status codes it treats as retryable. */
public final class c_2 {
    /** 7 network error and 20 connection suspended during the call; any other status is final. */
    public static final Set<Integer> a_3 = Set.of(7, 20);

    private c_2() {
    }
}
