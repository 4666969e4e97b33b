/*
 * Gson model of a wallet listing reply. It holds the wallet containers, the transaction
 * containers, one wallet, paging data and a referral flag, and is wrapped by Container under the
 * "response" key. The getters return stored fields, except has_more, which is turned into text,
 * and page, which is parsed into an int.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZWalletWrapper implements Serializable {

    @Expose
    @SerializedName("wallets")
    public ArrayList<ZWallet.Container> walletContainers;

    public ArrayList<ZWallet> wallets;

    public List<ZTransaction> transactions;

    @Expose
    @SerializedName("wallet")
    private ZWallet zWallet;
    private ZWallet zomatoWallet;

    @Expose
    @SerializedName("transactions")
    private List<ZTransaction.Container> ZWalletTransactionContainerList;

    @Expose
    @SerializedName("has_more")
    private int has_more;

    @Expose
    @SerializedName("page")
    private String pages;

    @Expose
    @SerializedName("can_apply_referral_promo")
    private boolean canApplyReferralPromo;

    public boolean getCanApplyReferralPromo() {
        return canApplyReferralPromo;
    }

    /**
     * Turns the integer into text, so 1 becomes "1" and an absent key becomes "0".
     */
    public String getHas_more() {
        return String.valueOf(has_more);
    }

    /**
     * Parsed on every call; "3" gives 3, while null or non-numeric text such as "3a" throws
     * NumberFormatException.
     */
    public int getPages() {
        return Integer.valueOf(pages);
    }

    public ArrayList<ZWallet.Container> getWalletContainers() {
        return walletContainers;
    }

    public List<ZTransaction.Container> getZWalletTransactionContainerList() {
        return ZWalletTransactionContainerList;
    }

    /**
     * The wrapper field has no initializer, so getWalletWrapper returns null when "response" is
     * absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private ZWalletWrapper walletWrapper;

        public ZWalletWrapper getWalletWrapper() {
            return walletWrapper;
        }
    }

}
