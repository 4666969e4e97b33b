/*
 * Describes the bottom area of the wallet cart, with a checkout button, a generic button and an
 * optional type-3 snackbar, parsed by Gson.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData

/**
 * Both buttons must be passed in code, even as null, while the snackbar defaults to null; Java
 * serialization also needs every field type to be serializable.
 */
data class ZWalletCartBottomContainerData(
    @SerializedName("checkout_button")
    @Expose
    val checkoutButton: CartButtonNetworkData?,

    @SerializedName("button")
    @Expose
    val bottomButton: ButtonData?,

    @SerializedName("snackbar")
    @Expose
    val bottomSnackbar: SnackbarSnippetDataType3? = null,
) : Serializable
