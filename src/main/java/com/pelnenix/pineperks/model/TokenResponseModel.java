package com.pelnenix.pineperks.model;

/**
 * Response body of the token call: the account token that the min KYC call sends.
 */
public class TokenResponseModel {
    // JSON key from the member's name (a guess).
    public String token;

    public TokenResponseModel() {

    }
}
