/*
 * An integrity check ends either in a verdict, with an optional reason code, or in a failure code.
 */
package payments.zomato.commons.security

sealed class RootDetectionResult {
    data class RootDetectionRooted(
        val isRooted: Boolean,
        val code: RootDetectionRootedReasonCode? = null,
    ) : RootDetectionResult()

    data class RootDetectionFailure(
        val failedCode: RootDetectionFailedCode,
    ) : RootDetectionResult()
}
