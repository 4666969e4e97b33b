/*
 * Holds the fixed text for SDK results and input errors, and each constant's toString returns that
 * text instead of the constant name. Concatenating a constant therefore yields the sentence, and
 * name() is still there for matching by constant name.
 */
package com.pelnenix.pineperks.utils;

public enum ResponseMessage {
    SDK_NOT_INITIALIZED("SDK not initialized with URL"),
    SDK_CREDS_NOT_SET("SDK credentials not set"),
    /**
     * Only the text mentions 4-digit PINs and 6-digit OTPs; this enum performs no check on input.
     */
    INVALID_PIN("Provide a valid 4 digit PIN"),
    INVALID_OTP("Provide a valid 6 digit OTP"),
    /**
     * The message tells callers that a view-card or set-pin step must come before any call that
     * needs the checksum.
     */
    CHECKSUM_MISSING("Checksum not set. Initiate view card or set pin first."),
    SUCCESS("Successful"),
    UNKNOWN_HOST_EXCEPTION("Either the host is incorrect or there is network connectivity issues"),
    SOCKET_TIMEOUT_EXCEPTION("It is taking longer time than usual! Please retry after sometime"),
    CAMERA_ERROR("Could not start the camera"),
    PERMISSION_ERROR("Either the camera or storage permission not allowed"),
    SELFIE_VALIDATION_ERROR("Error occurred when initiating selfie validation"),
    SELFIE_READ_ERROR("Could not read the captured selfie of the user from the device"),
    ENCRYPTION_ERROR("Error occurred while encryption"),
    IO_EXCEPTION("Could not establish a connection with the server. Please retry after sometime"),
    EMPTY_BODY("Empty response received from the API"),
    ;

    private String message;

    ResponseMessage(String message) {
        this.message = message;
    }

    public String toString() {
        return this.message;
    }
}
