package async;

/** Stands in for the producer side of a one-shot completion: it owns the completion it finishes. */
public final class CompletionSource {
    public final Completion completion = new Completion();
}
