/*
 * Body type of the validateSelfie call made in submitSelfie; declares no fields.
 */
package com.pelnenix.pineperks.model;

public class SelfieValidationResponseModel {

    public SelfieValidationResponseModel() {
    }
}
