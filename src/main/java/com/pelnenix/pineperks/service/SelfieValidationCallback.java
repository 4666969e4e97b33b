/*
 * Retrofit callback for a selfie-validation request. It fills a caller-supplied PLKYCResponse,
 * tags it SELFIE_VALIDATION and hands it to the KycCallback. Transport failures are instead mapped
 * by KycService.buildErrorResponse into a new response object.
 */
package com.pelnenix.pineperks.service;

import com.pelnenix.pineperks.model.PLKYCResponse;
import com.pelnenix.pineperks.model.SelfieValidationResponseModel;
import com.pelnenix.pineperks.screens.activities.callback.KycCallback;
import com.pelnenix.pineperks.utils.Event;
import com.pelnenix.pineperks.utils.ResponseCodes;
import com.pelnenix.pineperks.utils.ResponseMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SelfieValidationCallback implements Callback<SelfieValidationResponseModel> {

    public final KycService kycService;
    /**
     * Mutated in place on each response, so any fields set before the call may be overwritten.
     */
    public final PLKYCResponse response;
    public final KycCallback callback;

    public SelfieValidationCallback(KycService service, PLKYCResponse kycApiResponse, KycCallback callback) {
        this.kycService = service;
        this.response = kycApiResponse;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<SelfieValidationResponseModel> call, Response<SelfieValidationResponseModel> sof) {
         // On success the code becomes 0, and the message, CKYC id and additional info are all
         // cleared to null.
         if (sof.raw().isSuccessful() && sof.body() != null) {
             this.response.setResponseCode(0);
             this.response.setResponseMessage(null);
             this.response.setCkycUniqueId(null);
             this.response.setAdditionalInfoDetail(null);

         } else {
             int code = sof.raw().code();
             // A non-success status with a body also yields code 0 and no message, the same as
             // success; only a missing body is reported as EMPTY_BODY.
             if(sof.body() != null) {
                 this.response.setResponseCode(0);
                 this.response.setResponseMessage(null);
             }else{
                 this.response.setResponseCode(ResponseCodes.EMPTY_BODY.getValue());
                 this.response.setResponseMessage(ResponseMessage.EMPTY_BODY.toString());
             }
         }
        this.response.setEvent(Event.SELFIE_VALIDATION.name());
        this.response.toString();
        callback.onKycResult(this.response);

    }

    @Override
    public void onFailure(Call<SelfieValidationResponseModel> call, Throwable t) {
        // The response object passed to the constructor is not filled on this path.
        PLKYCResponse kycApiResponse = KycService.buildErrorResponse(kycService, t, Event.SELFIE_VALIDATION.name());
        callback.onKycResult(kycApiResponse);
    }
}
