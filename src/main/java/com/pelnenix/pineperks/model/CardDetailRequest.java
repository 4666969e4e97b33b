/*
 * Card detail request type; one constructor takes a customer reference id, name and mobile number.
 */
package com.pelnenix.pineperks.model;

public class CardDetailRequest {

    public CardDetailRequest(String customerReferenceID, String customerName, String mobileNumber) {
    }

    public CardDetailRequest() {
    }
}
