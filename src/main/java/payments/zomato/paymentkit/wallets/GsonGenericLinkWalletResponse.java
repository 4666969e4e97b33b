/*
 * Gson model of a link-wallet reply, holding the linked wallet under "wallet" and wrapped by a
 * container under "response".
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.GSONGenericResponseObject;

public class GsonGenericLinkWalletResponse extends GSONGenericResponseObject {

    @Expose
    @SerializedName("wallet")
    private ZWallet wallet;

    public ZWallet getWallet() {
        return wallet;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }

    public static class GsonGenericLinkWalletResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        public GsonGenericLinkWalletResponse linkWalletResponse;

        public GsonGenericLinkWalletResponse getLinkWalletResponse() {
            return linkWalletResponse;
        }
    }
}
