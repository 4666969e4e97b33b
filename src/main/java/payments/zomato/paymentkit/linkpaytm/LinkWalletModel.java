/*
 * Serializable carrier that the activity reads from extras and hands to the fragment as an
 * argument. Its string fields default to empty strings, so the isEmpty checks treat an unset value
 * as missing. countryIsdCode and paymentCategory start null and countryId starts at 0. Setters
 * assign directly with no checks.
 */
package payments.zomato.paymentkit.linkpaytm;

import java.io.Serializable;

public class LinkWalletModel implements Serializable {
    public String walletType = "";
    public String walletName = "";
    public String email = "";
    public String phone = "";
    public int countryId;
    public String countryIsdCode;
    public String paymentCategory;

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryIsdCode(final String countryIsdCode) {
        this.countryIsdCode = countryIsdCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPaymentCategory(final String paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }
}
