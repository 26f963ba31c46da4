// Working replacement for the Parse Android SDK's ParseException, written for this app (which speaks
// Parse's REST API through the classes beside it). A server error {code, error} becomes one of these;
// a failed connection is CONNECTION_FAILED. The app reads the public field `code` as well as getCode().
package com.parse;

public class ParseException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final int OTHER_CAUSE = -1;
    public static final int INTERNAL_SERVER_ERROR = 1;
    public static final int CONNECTION_FAILED = 100;
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int INVALID_JSON = 107;
    public static final int USERNAME_MISSING = 200;
    public static final int PASSWORD_MISSING = 201;
    public static final int INVALID_SESSION_TOKEN = 209;

    public final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ParseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ParseException(Throwable cause) {
        super(cause);
        this.code = OTHER_CAUSE;
    }

    public int getCode() {
        return code;
    }

    /** Any failure as a ParseException (null stays null). */
    static ParseException wrap(Throwable t) {
        if (t == null) return null;
        if (t instanceof ParseException) return (ParseException) t;
        if (t.getCause() instanceof ParseException) return (ParseException) t.getCause();
        return new ParseException(OTHER_CAUSE, String.valueOf(t.getMessage()), t);
    }
}
