/*
 * Unchecked, since it extends IllegalArgumentException; getMessage returns the constructor's
 * message, kept in its own field.
 */
package com.pelnenix.pineperks.lang;

public class PelneNixSDKException extends IllegalArgumentException {
    private final String mMessage;

    public PelneNixSDKException(String mMessage) {
        super(mMessage);
        this.mMessage = mMessage;
    }

    @Override
    public String getMessage() {
        return this.mMessage;
    }
}
