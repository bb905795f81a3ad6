/*
 * Checked exception carrying a numeric code: ERROR_PARSE wraps a failed parse, and ERROR_SERVER
 * wraps an I/O failure while executing a call.
 */
package com.tornevik.foodtruckapp.api;

public class ApiException extends Exception {

    public static final int ERROR_PARSE = 1;
    public static final int ERROR_SERVER = 400;

    private final int code;

    public ApiException(int code) {
        super();
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

}
