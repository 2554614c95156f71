package credentials;

import java.util.Set;

/** Stands in for the credential library's base controller: the status codes it treats as retryable. */
public final class BaseController {
    /** 7 network error and 20 connection suspended during the call; any other status is final. */
    public static final Set<Integer> RETRYABLE_STATUS_CODES = Set.of(7, 20);

    private BaseController() {
    }
}
