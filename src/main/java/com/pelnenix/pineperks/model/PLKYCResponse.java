/*
 * Serializable result that the KYC activities return to their caller under the PLKYCResponse
 * intent extra. It carries a code, a message and an event and, depending on the flow, a min KYC
 * link, a ckyc id, KYC link details, additional info and error details. Field defaults are 0 and
 * null, so a response made with the no-argument constructor reads as code 0.
 */
package com.pelnenix.pineperks.model;

import com.pelnenix.pineperks.utils.SDKErrors;

import java.io.Serializable;

public class PLKYCResponse implements Serializable {
    private int responseCode;
    private String responseMessage;
    private String minKycLink;
    private String event;
    private String ckycUniqueId;
    private KYCLinkResponse kycLink;
    private AdditionalInfoDetail additionalInfoDetail;
    /**
     * Reached through getSdkError and setSdkError. The error paths in the activities fill it with
     * the caught exception's stack trace.
     */
    private SDKErrors sdkErrors;

    public PLKYCResponse() {
    }

    public AdditionalInfoDetail getAdditionalInfoDetail() {
        return additionalInfoDetail;
    }

    public String getCkycUniqueId() {
        return ckycUniqueId;
    }

    public String getEvent() {
        return event;
    }

    public KYCLinkResponse getKycLink() {
        return kycLink;
    }

    public String getMinKycLink() {
        return minKycLink;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public SDKErrors getSdkError() {
        return sdkErrors;
    }

    public void setAdditionalInfoDetail(AdditionalInfoDetail additionalInfoDetail) {
        this.additionalInfoDetail = additionalInfoDetail;
    }

    public void setCkycUniqueId(String ckycUniqueId) {
        this.ckycUniqueId = ckycUniqueId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setKycLink(KYCLinkResponse kycLink) {
        this.kycLink = kycLink;
    }

    public void setMinKycLink(String minKycLink) {
        this.minKycLink = minKycLink;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setSdkError(SDKErrors sdkErrors) {
        this.sdkErrors = sdkErrors;
    }

    /**
     * Sets only the code, message and event; every other field stays null.
     */
    public PLKYCResponse(int responseCode, String responseMessage, String event) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.event=event;
    }

    @Override
    public String toString(){
        return "PLKYCResponse{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", minKycLink='" + minKycLink + '\'' +
                ", event='" + event + '\'' +
                '}';
    }
}
