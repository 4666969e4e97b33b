/*
 * Serializable holder of a KYC web link, a mobile link and the link's expiry date-time, which is
 * kept as an unparsed string. PLKYCResponse nests it, so it has to be serializable to travel with
 * that response as an intent extra.
 */
package com.pelnenix.pineperks.model;

import java.io.Serializable;

public class KYCLinkResponse implements Serializable {
    private String webLink;
    private String mobileLink;
    private String linkExpiryDateTime;

    public KYCLinkResponse() {
    }

    public String getLinkExpiryDateTime() {
        return linkExpiryDateTime;
    }

    public String getMobileLink() {
        return mobileLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setLinkExpiryDateTime(String linkExpiryDateTime) {
        this.linkExpiryDateTime = linkExpiryDateTime;
    }

    public void setMobileLink(String mobileLink) {
        this.mobileLink = mobileLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
