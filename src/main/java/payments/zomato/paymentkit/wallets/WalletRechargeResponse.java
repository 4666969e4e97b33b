/*
 * Gson model of a wallet recharge reply, holding the status, message, redirect URLs, pay URL and
 * wallet type. A nested container reads it from the "response" key. String fields start as "", so
 * an object built with the constructor reports empty text rather than null for them.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.WalletInvokeFlowData;

public class WalletRechargeResponse implements Serializable{

    @Expose
    @SerializedName("checkout_url")
    public String checkoutUrl = "";

    @Expose
    @SerializedName("response_url")
    public String responseUrl = "";

    /**
     * The status is kept as raw text, and this class attaches no fixed meaning to any value.
     */
    @Expose
    @SerializedName("status")
    public String status = "";

    @Expose
    @SerializedName("message")
    public String message = "";

    @Expose
    @SerializedName("pay_url")
    public String payUrl = "";

    @Expose
    @SerializedName("wallet_type")
    public String walletType = "";

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This field has no initializer, so callers get null when the key is absent.
     */
    @Expose
    @SerializedName("wallet_invoke_flow_data")
    public WalletInvokeFlowData walletInvokeFlowData;

    public WalletInvokeFlowData getWalletInvokeFlowData() {
        return walletInvokeFlowData;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The inner reply starts as a default instance, so getRechargeResponse returns non-null unless
     * a JSON null or a setter replaces it.
     */
    public static class WalletRechargeResponseContainer implements Serializable{
        @Expose
        @SerializedName("response")
        public WalletRechargeResponse rechargeResponse = new WalletRechargeResponse();

        public WalletRechargeResponse getRechargeResponse() {
            return rechargeResponse;
        }

        public void setRechargeResponse(WalletRechargeResponse rechargeResponse) {
            this.rechargeResponse = rechargeResponse;
        }
    }
}
