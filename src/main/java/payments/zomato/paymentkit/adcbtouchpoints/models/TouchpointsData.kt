/*
 * Wraps the touch points response as a status string and the touch point data, both nullable.
 */
package payments.zomato.paymentkit.adcbtouchpoints.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TouchpointsData(

    @Expose
    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("touchpoint_data")
    val touchPointData: TouchPointData?

)
