/*
 * Wraps an ApiException so that a failed API request can be reported to subscribers through the
 * event bus.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.api.ApiException;

/**
 * API request execution error
 */

@SuppressWarnings("unused")
public class ConnectionErrorEvent {
    public final ApiException exception;

    public ConnectionErrorEvent(ApiException exception) {
        this.exception = exception;
    }
}
