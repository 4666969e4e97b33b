package com.pelnenix.pineperks.model;

/**
 * Response model type; it declares no fields.
 */
public class TokenResponseModel {

    public TokenResponseModel() {

    }
}
