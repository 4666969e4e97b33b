/*
 * Failure codes for an integrity check that produced no verdict, each set by the Play Integrity
 * helper.
 */
package payments.zomato.commons.security

enum class RootDetectionFailedCode {
    PLAY_INTEGRITY_ATTESTATION_FAILED,
    PLAY_INTEGRITY_CALL_FAILED,
    PLAY_INTEGRITY_INVALID_RESPONSE,
    PLAY_INTEGRITY_TOKEN_FETCH_FAILED,
}
