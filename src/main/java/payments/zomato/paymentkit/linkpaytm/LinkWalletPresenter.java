/*
 * Keeps the view it was built with and makes a LinkWalletModel from launch extras, which must be
 * non-null. If "PAYMENT_CATEGORY" is present, name, type and category come from the string extras.
 * Otherwise they come from the serialized Subtype under "walletsubtype", which must then be
 * present. Email and phone keep the model defaults.
 */
package payments.zomato.paymentkit.linkpaytm;

import android.os.Bundle;

import payments.zomato.paymentkit.paymentmethods.model.data.Subtype;

public final class LinkWalletPresenter {
    public LinkWalletView view;

    public LinkWalletPresenter(LinkWalletView view) {
        this.view = view;
    }

    public final LinkWalletModel buildWalletModel(Bundle extras) {
        LinkWalletModel model = null;

        if (extras.containsKey("PAYMENT_CATEGORY")) {
            model = new LinkWalletModel();
            model.setWalletName(extras.getString("WALLET_NAME"));
            model.setWalletType(extras.getString("wallet_type"));
            model.setPaymentCategory(extras.getString("PAYMENT_CATEGORY"));
        } else {
            Subtype subType = (Subtype) extras.getSerializable("walletsubtype");
            model = new LinkWalletModel();
            model.setWalletName(subType.getDisplayText());
            model.setWalletType(subType.getType());
            model.setPaymentCategory(subType.getPaymentCategory());
        }

        return model;
    }
}
