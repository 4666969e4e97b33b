/*
 * Min KYC reply holding details, label and count from the constructor; message and statusCode
 * start at null and 0 and are set directly.
 */
package com.pelnenix.pineperks.model;

import java.util.List;

public final class MinKycResponse {
    public List<MinKYCResponseDetail> details;
    public String label;
    public int count;
    public String message;
    public int statusCode;

    public MinKycResponse(List<MinKYCResponseDetail> details, String label, int count) {
        super();
        this.details = details;
        this.label = label;
        this.count = count;
    }

}
