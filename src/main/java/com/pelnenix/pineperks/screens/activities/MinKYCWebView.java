/*
 * Activity that asks KycService for a min KYC link for the customer details passed in as extras,
 * showing a progress dialog that cannot be cancelled while it waits. KycService answers through
 * onKycResult. A response with code 0 and a link opens that link in the WebView. Any other
 * response, or an IOException while sending the request, goes back to the caller under the
 * PLKYCResponse extra with RESULT_OK, and the activity finishes.
 */
package com.pelnenix.pineperks.screens.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.application.zomato.R;
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher;
import com.pelnenix.pineperks.model.PLKYCResponse;
import com.pelnenix.pineperks.screens.activities.callback.KycCallback;
import com.pelnenix.pineperks.service.KycService;
import com.pelnenix.pineperks.utils.ResponseCodes;
import com.pelnenix.pineperks.utils.ResponseMessage;

import java.io.IOException;
import java.io.Serializable;

public class MinKYCWebView extends AppCompatActivity implements KycCallback {

    public WebView webView;
    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    public String customerName;
    public String email;
    public String mobileNumber;
    public String pinePerksUsername;
    public String baseUrl;
    public String minKycLink;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_kyc_web_view);
        // Looked up before the request below, whose answer onKycResult shows in webView.
        toolbar= findViewById(R.id.toolBar);
        webView = findViewById(R.id.minKycWebView);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this,27));

        // permitAll turns off every StrictMode thread check on this thread from here on, so
        // nothing done on it below raises a policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent intent = getIntent();
        customerName = intent.getStringExtra("customerName");
        mobileNumber = intent.getStringExtra("mobileNumber");
        email = intent.getStringExtra("email");
        pinePerksUsername = intent.getStringExtra("pinePerksUsername");
        baseUrl = intent.getStringExtra("baseUrl");

        progressDialog = new ProgressDialog(MinKYCWebView.this);
        progressDialog.setMessage("loading...");
        // The dialog stays up until onKycResult dismisses it, or until the activity finishes after
        // an IOException.
        progressDialog.setCancelable(false);
        progressDialog.show();

        KycService kycService = new KycService(baseUrl, pinePerksUsername, 10);
        try {
            kycService.requestMinKyc(customerName, mobileNumber, email, this);
        } catch (IOException e) {
            e.toString();
            PLKYCResponse responseObj = new PLKYCResponse();
            // An IOException from the request is reported as EMPTY_BODY with RESULT_OK, the same
            // way as a failed KYC response.
            responseObj.setResponseCode(ResponseCodes.EMPTY_BODY.getValue());
            responseObj.setResponseMessage(ResponseMessage.EMPTY_BODY.toString());
            Intent responseIntent=new Intent();
            responseIntent.putExtra("PLKYCResponse",(Serializable) responseObj);
            setResult(Activity.RESULT_OK,responseIntent);
            finish();
        }
    }

    @Override
    public final void onKycResult(PLKYCResponse responseObj) {
        progressDialog.dismiss();
        minKycLink=responseObj.getMinKycLink();
        // Code 0 with a link loads that link. Code 0 with a null link, or any non-zero code, ends
        // the activity and passes the response back.
        if(responseObj.getResponseCode()==0 && minKycLink!=null){
            // A plain WebViewClient keeps navigations from the KYC page inside this WebView rather
            // than handing them to another app.
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webView.loadUrl(minKycLink);
        }
        else {
            Intent intent=new Intent();
            intent.putExtra("PLKYCResponse",(Serializable) responseObj);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
