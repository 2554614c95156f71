package values;

/** Stand-in for a value a load answers with; a Resource is the one that carries data. */
public interface ResponseValue {
}
