/*
 * Requests a minimum-KYC link in two steps. It first fetches an account token with a blocking
 * call, then queues the min KYC request carrying that token and the auth token. Every outcome is
 * reported to the caller's KycCallback as a PLKYCResponse. Transport failures, both here and in
 * SelfieValidationCallback, become responses through the shared buildErrorResponse, which maps
 * exception types to response codes and attaches the stack trace.
 */
package com.pelnenix.pineperks.service;

import com.pelnenix.pineperks.client.KycApi;
import com.pelnenix.pineperks.client.RetrofitAPI;
import com.pelnenix.pineperks.lang.PelneNixSDKException;
import com.pelnenix.pineperks.model.MinKYCResponseDetail;
import com.pelnenix.pineperks.model.MinKycRequest;
import com.pelnenix.pineperks.model.MinKycRequestItem;
import com.pelnenix.pineperks.model.MinKycResponse;
import com.pelnenix.pineperks.model.PLKYCResponse;
import com.pelnenix.pineperks.model.TokenResponseModel;
import com.pelnenix.pineperks.screens.activities.callback.KycCallback;
import com.pelnenix.pineperks.utils.Event;
import com.pelnenix.pineperks.utils.ResponseCodes;
import com.pelnenix.pineperks.utils.ResponseMessage;
import com.pelnenix.pineperks.utils.SDKErrors;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class KycService {
    /**
     * Together with baseUrl, selects the Retrofit client used for every call made here.
     */
    public int environment;
    /**
     * Passed to both the token request and the min KYC request.
     */
    public String authToken;
    public String baseUrl;

    public KycService(String baseUrl, String authToken, int environment){
        this.baseUrl = baseUrl;
        this.authToken = authToken;
        this.environment = environment;
    }

    /**
     * Blocks the calling thread on the token request, so it must not run on the Android main
     * thread. An IOException from that request propagates out, and no callback is made for it.
     */
    public final void requestMinKyc(String ptpId, String accountNumber, String amount, final KycCallback callback) throws IOException {

        String accountToken = null;
        // The token request runs synchronously before the min KYC request is queued
        Response<TokenResponseModel> tokenResponse = RetrofitAPI.getClient(this.environment, baseUrl).create(KycApi.class)
                .getToken(this.authToken).execute();
        // A successful HTTP status is not enough on its own; a missing body also leads to the
        // failure branch.
        if(tokenResponse.raw().isSuccessful() && tokenResponse.body() != null) {
             accountToken = tokenResponse.body().token;
        }else{
            PLKYCResponse kycApiResponse = new PLKYCResponse();
            int code = tokenResponse.raw().code();
             // A non-success status that still has a body is reported with code 0 and no message;
             // only a missing body gets EMPTY_BODY.
             if(tokenResponse.body() != null) {
                 kycApiResponse.setResponseCode(0);
                 kycApiResponse.setResponseMessage(null);
            }else{
                kycApiResponse.setResponseCode(ResponseCodes.EMPTY_BODY.getValue());
                kycApiResponse.setResponseMessage(ResponseMessage.EMPTY_BODY.toString());
            }
            kycApiResponse.setEvent(Event.MIN_KYC_TOKEN.name());
            kycApiResponse.toString();
            callback.onKycResult(kycApiResponse);
            // Execution continues after this branch. The min KYC request still goes out with an
            // empty token, so the callback later receives a second result, tagged MIN_KYC.
            accountToken = "";
        }

        // Throws NumberFormatException, which is not caught here, if accountNumber is not a
        // base-10 long. By then a token-failure result may already have been delivered.
        long accountNumberInLongValue = Long.parseLong(accountNumber);
        final PLKYCResponse kycApiResponse = new PLKYCResponse();
        ArrayList<MinKycRequestItem> requestItems = new ArrayList<>();
        requestItems.add(new MinKycRequestItem(ptpId, accountNumberInLongValue, amount));
        RetrofitAPI.getClient(this.environment, baseUrl)
                .create(KycApi.class)
                .initiateMinKyc(accountToken,this.authToken, new MinKycRequest(requestItems))
                .enqueue(new Callback<MinKycResponse>() {
                    @Override
                    public void onResponse(Call<MinKycResponse> call, Response<MinKycResponse> response) {
                        if (response.raw().isSuccessful() && response.body() != null) {
                            //Map Success
                            String minKycLink = response.body().message;
                            // Assumes details holds at least one entry, since get(0) throws
                            // IndexOutOfBoundsException otherwise.
                            MinKYCResponseDetail kycLinkDetail = response.body().details.get(0);
                            kycApiResponse.setResponseCode(0);
                            kycApiResponse.setResponseMessage(null);
                            // The caller receives the body's message field as the min KYC link.
                            kycApiResponse.setMinKycLink(minKycLink);
                        } else {
                            //Map Failure
                            int code = response.raw().code();
                            if(response.body() != null) {
                                // When a body is present, the server's own status code and message
                                // are passed through unchanged.
                                kycApiResponse.setResponseCode(response.body().statusCode);
                                kycApiResponse.setResponseMessage(response.body().message);
                            }else{
                                kycApiResponse.setResponseCode(ResponseCodes.EMPTY_BODY.getValue());
                                kycApiResponse.setResponseMessage(ResponseMessage.EMPTY_BODY.toString());
                            }
                        }
                        kycApiResponse.setEvent(Event.MIN_KYC.name());
                        kycApiResponse.toString();
                        callback.onKycResult(kycApiResponse);
                    }

                    @Override
                    public void onFailure(Call<MinKycResponse> call, Throwable t) {
                        PLKYCResponse errorResponse = buildErrorResponse(KycService.this, t, Event.MIN_KYC.name());
                        callback.onKycResult(errorResponse);
                    }
                });
    }


    /**
     * t must be non-null, because its stack trace is read on every path.
     */
    public static PLKYCResponse buildErrorResponse(KycService service, Throwable t, String event) {

        PLKYCResponse plkycResponse = new PLKYCResponse();
        // Checked before IOException because UnknownHostException and SocketTimeoutException are
        // both IOException subclasses. Moving the IOException branch first would map them to
        // IO_EXCEPTION.
        if (t instanceof UnknownHostException) {
            plkycResponse.setResponseCode(ResponseCodes.UNKNOWN_HOST_EXCEPTION.getValue());
            plkycResponse.setResponseMessage(ResponseMessage.UNKNOWN_HOST_EXCEPTION.toString());
        } else if (t instanceof SocketTimeoutException) {
            plkycResponse.setResponseCode(ResponseCodes.SOCKET_TIMEOUT_EXCEPTION.getValue());
            plkycResponse.setResponseMessage(ResponseMessage.SOCKET_TIMEOUT_EXCEPTION.toString());
        } else if (t instanceof IOException) {
            plkycResponse.setResponseCode(ResponseCodes.IO_EXCEPTION.getValue());
            plkycResponse.setResponseMessage(ResponseMessage.IO_EXCEPTION.toString());
        } else if (t instanceof PelneNixSDKException) {
            plkycResponse.setResponseCode(ResponseCodes.SDK_EXCEPTION.getValue());
            plkycResponse.setResponseMessage(t.getMessage());
        } else {
            plkycResponse.setResponseCode(ResponseCodes.EMPTY_BODY.getValue());
            plkycResponse.setResponseMessage(ResponseMessage.EMPTY_BODY.toString());
        }
        SDKErrors sdkErrors = new SDKErrors();
        sdkErrors.setErrorStackTrace(t.getStackTrace());
        plkycResponse.setEvent(event);
        plkycResponse.setSdkError(sdkErrors);
        plkycResponse.toString();

        return plkycResponse;
    }
}
