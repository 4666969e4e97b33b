/*
 * Retrofit endpoint declarations for starting minimum KYC, validating a selfie image and fetching
 * a token. All three send the user name header.
 */
package com.pelnenix.pineperks.client;

import com.pelnenix.pineperks.model.MinKycRequest;
import com.pelnenix.pineperks.model.MinKycResponse;
import com.pelnenix.pineperks.model.SelfieUploadRequest;
import com.pelnenix.pineperks.model.SelfieValidationResponseModel;
import com.pelnenix.pineperks.model.TokenResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface KycApi {
    /**
     * Only initiateMinKyc also sends the token header. The paths start with "/", so Retrofit
     * resolves them from the host root of the base URL.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/customer/profile/V2/initiate/minKyc/")
    Call<MinKycResponse> initiateMinKyc(@Header("X-PinePerks-Token") String xTokenHeader, @Header("X-PinePerks-UserName") String userName, @Body MinKycRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("/customer/profile/V1/validate/selfie/image")
    Call<SelfieValidationResponseModel> validateSelfie(@Header("X-PinePerks-UserName") String userName, @Body SelfieUploadRequest request);

    /**
     * A GET with no body; the user name header is the only input.
     */
    @GET("/auth/V2/generate/token/")
    Call<TokenResponseModel> getToken(@Header("X-PinePerks-UserName") String username);
}
