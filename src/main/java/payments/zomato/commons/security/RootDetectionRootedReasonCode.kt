/*
 * Reason codes for a verdict; the Play Integrity helper always sets PLAY_INTEGRITY_API_SUCCESS,
 * whether or not it reports the device as rooted.
 */
package payments.zomato.commons.security

enum class RootDetectionRootedReasonCode {
    BINARIES_EXISTS,
    PACKAGES_EXISTS,
    PLAY_INTEGRITY_API_SUCCESS,
    ROOT_PROCESSES_EXISTS,
    TEST_KEY_EXISTS,
    ROOT_METHOD_1,
    ROOT_METHOD_2,
    ROOT_METHOD_3,
    ROOT_METHOD_4,
    ROOT_METHOD_5,
    ROOT_METHOD_6,
    ROOT_METHOD_7,
    ROOT_METHOD_8,
    ROOT_METHOD_9,
}
