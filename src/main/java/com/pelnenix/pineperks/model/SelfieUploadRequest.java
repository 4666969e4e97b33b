/*
 * Immutable selfie upload body: the ckyc unique id and the payload string built in submitSelfie.
 */
package com.pelnenix.pineperks.model;

public final class SelfieUploadRequest {
    public final String ckycUniqueId;
    public final String photo;

    public SelfieUploadRequest(String ckycUniqueId, String photo) {
        this.ckycUniqueId = ckycUniqueId;
        this.photo = photo;
    }
}
