/*
 * Serializable base data for verification screens, defaulting to no expiry, an empty landing page
 * and no back dialog.
 */
package payments.zomato.paymentkit.verification.data

import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

open class InitModel(val trackId:String, val verificationMessage:String, val shouldExpireScreen:Boolean = false,
                     val landingPageUrl:String = "", val backButtonDialogData: AlertData? = null):
    Serializable
