/*
 * Closed set of screen statuses: a server error message to show, a numeric code, or an unknown
 * state that defaults to code 4.
 */
package payments.zomato.paymentkit.nativeotp.viewmodel

sealed class NativeOTPStatusObj {
    class DisplayErrorStatus(val displayErrorMessage: String) : NativeOTPStatusObj()

    class CodeStatus(var code: Int) : NativeOTPStatusObj()

    class UnknownStatus(var code: Int = 4) : NativeOTPStatusObj()
}
