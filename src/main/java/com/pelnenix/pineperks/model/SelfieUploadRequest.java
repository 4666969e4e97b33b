package com.pelnenix.pineperks.model;

/**
 * Request body that submitSelfie builds from the CKYC unique id and the selfie payload.
 */
public final class SelfieUploadRequest {

    public SelfieUploadRequest(String ckycUniqueId, String photo) {
    }
}
