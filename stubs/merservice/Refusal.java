package merservice;

/**
 * Stand-in for the app's server (not the real one): thrown by a command to refuse a request; the
 * server answers {"result":result,"resultNote":message}.
 */
public class Refusal extends RuntimeException {

    /** The refusal code for a missing or stale sign-in token. */
    public static final int NOT_SIGNED_IN = 401;

    private final int result;

    public Refusal(int result, String resultNote) {
        super(resultNote);
        this.result = result;
    }

    /** A refusal with result 1, the code of every ordinary refusal. */
    public Refusal(String resultNote) {
        this(1, resultNote);
    }

    public int getResult() {
        return result;
    }
}
