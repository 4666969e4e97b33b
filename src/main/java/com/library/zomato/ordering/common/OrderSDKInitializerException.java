/*
 * Checked exception whose four constructors pass an optional message and cause unchanged to
 * Exception, so callers must catch or declare it.
 */
package com.library.zomato.ordering.common;

public class OrderSDKInitializerException extends Exception {

    public OrderSDKInitializerException() {
    }

    public OrderSDKInitializerException(String message) {
        super(message);
    }

    public OrderSDKInitializerException(String message, Throwable cause) {
        super(message, cause);
    }

    public OrderSDKInitializerException(Throwable cause) {
        super(cause);
    }
}
