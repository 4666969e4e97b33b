/*
 * Min KYC request body wrapping the list of items exactly as passed.
 */
package com.pelnenix.pineperks.model;

import java.util.List;

public final class MinKycRequest {

    public List<MinKycRequestItem> items;
    public MinKycRequest(List<MinKycRequestItem> items) {
        super();
        this.items = items;
    }


}
