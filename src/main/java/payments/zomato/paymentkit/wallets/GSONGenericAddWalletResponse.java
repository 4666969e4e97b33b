/*
 * Gson model of the add-wallet reply, read by AddWalletCallback through the nested container's
 * "response" key.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.GSONGenericResponseObject;

public class GSONGenericAddWalletResponse extends GSONGenericResponseObject {

    @Expose
    @SerializedName("wallet")
    public ZWallet zWallet;

    @Expose
    @SerializedName("skip_otp_verification")
    public int skipOtpVerification;

    @Expose
    @SerializedName("auth_reference_id")
    public String authReferenceId = "";


    public String getAuthReferenceId() {
        return authReferenceId;
    }

    /**
     * Converts the integer flag: only 1 gives true, so 0, 2 or an absent key gives false.
     */
    public boolean getSkipOtpVerification() {
        return (skipOtpVerification == 1);
    }

    public ZWallet getzWallet() {
        return zWallet;
    }

    public void setAuthReferenceId(String authReferenceId) {
        this.authReferenceId = authReferenceId;
    }

    public void setSkipOtpVerification(int skipOtpVerification) {
        this.skipOtpVerification = skipOtpVerification;
    }

    public void setzWallet(ZWallet zWallet) {
        this.zWallet = zWallet;
    }

    /**
     * The inner object starts non-null, so a JSON body without "response" still yields a usable
     * default instance.
     */
    public static class GsonGenericAddWalletResponseContainer implements Serializable {

        @Expose
        @SerializedName("response")
        public GSONGenericAddWalletResponse addWalletResponse = new GSONGenericAddWalletResponse();

        public GSONGenericAddWalletResponse getAddWalletResponse() {
            return addWalletResponse;
        }

        public void setAddWalletResponse(GSONGenericAddWalletResponse addWalletResponse) {
            this.addWalletResponse = addWalletResponse;
        }
    }
}
