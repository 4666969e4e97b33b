/*
 * Holds the sign-up reply's status, credit limit and grace-period message, each nullable and read
 * by Gson from snake_case keys.
 */
package payments.zomato.paymentkit.creditlinewallet.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditLineSignUpData(
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("credit_limit")
    @Expose
    val creditLimit: String?,
    @SerializedName("grace_period_message")
    @Expose
    val gracePeriodMessage: String?
)
