package com.tornevik.foodtruckapp.json;

/**
 * A body that could not be read or parsed. Deliberately not an IOException.
 */
public class ParseException extends Exception {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
