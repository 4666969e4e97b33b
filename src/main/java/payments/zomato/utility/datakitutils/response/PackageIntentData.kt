/*
 * Gson-mapped description of an app launch for a UPI payment, holding a package name, URI and
 * payload plus a flag that decides which request code the launch uses.
 */
package payments.zomato.utility.datakitutils.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PackageIntentData : Serializable {

    // Gson may leave these fields null, so the getters fall back to an empty string

    @SerializedName("package_name")
    @Expose
    val packageName: String = ""
        get() = field ?: ""

    @SerializedName("uri")
    @Expose
    val uri : String = ""
        get() = field ?: ""

    /**
     * Kept private; callers read it through isPaymentThroughSdk or indirectly through requestCode.
     */
    @SerializedName("is_upi_sdk")
    @Expose
    private var isPaymentThroughSDK : Boolean = false

    @SerializedName("payload")
    @Expose
    val payload : String = ""
        get() = field ?: ""

    /**
     * Computed on every read: is_upi_sdk true gives 7990, false or absent gives 7997.
     */
    val requestCode : Int
    get() =  if(isPaymentThroughSDK) UPI_SDK_INTENT_CODE else UPI_PACKAGE_INTENT_CODE

    fun isPaymentThroughSdk(): Boolean = isPaymentThroughSDK

    companion object{
        const val UPI_SDK_INTENT_CODE = 7990
        const val UPI_PACKAGE_INTENT_CODE = 7997
    }

}
