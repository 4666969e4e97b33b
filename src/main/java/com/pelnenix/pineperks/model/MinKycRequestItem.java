/*
 * One item for MinKycRequest; its constructor takes a type, long price and request id.
 */
package com.pelnenix.pineperks.model;

public final class MinKycRequestItem {

    public MinKycRequestItem(String type, long price, String uniqueRequestId) {
        super();
    }
}
