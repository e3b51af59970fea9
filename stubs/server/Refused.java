package server;

/**
 * Thrown by a handler to refuse a call: the answer carries code and message.
 */
public class Refused extends RuntimeException {
    public static final int BAD_SIGNATURE = 403;
    /** The code the card screens treat as final (they close with what was recorded). */
    public static final int CARD_FINAL = 500;
    public static final int ALREADY_DONE = 1001;
    public static final int NOT_ALLOWED = 1002;
    public static final int NOT_FOUND = 1003;
    public static final int NO_TIMES_LEFT = 1004;
    public static final int BALANCE_TOO_LOW = 1005;
    public static final int NOT_BOUND = 1006;

    public final int code;

    public Refused(int code, String message) {
        super(message);
        this.code = code;
    }
}
