/*
 * Element type of MinKycResponse.details; it declares only a no-argument constructor.
 */
package com.pelnenix.pineperks.model;

public class MinKYCResponseDetail {

    public MinKYCResponseDetail() {
    }
}
