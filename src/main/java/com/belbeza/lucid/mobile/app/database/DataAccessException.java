package com.belbeza.lucid.mobile.app.database;

/**
 * Unchecked wrapper of the SQLException a DAO method catches.
 */
public class DataAccessException extends RuntimeException {

    public DataAccessException(String message, Throwable cause) {
        // Keeps the caught exception as the cause, so its stack trace is not lost.
        super(message, cause);
    }
}
