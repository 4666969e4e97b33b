/*
 * Serializable holder of a customer signature string, nested in PLKYCResponse so it travels with
 * it as an intent extra.
 */
package com.pelnenix.pineperks.model;

import java.io.Serializable;

public class AdditionalInfoDetail implements Serializable {

    private String customerSignature;

    public String getCustomerSignature() {
        return customerSignature;
    }

    public void setCustomerSignature(String customerSignature) {
        this.customerSignature = customerSignature;
    }
}
