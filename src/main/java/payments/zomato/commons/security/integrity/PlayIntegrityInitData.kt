/*
 * Holds the Cloud project number passed with every integrity token request.
 */
package payments.zomato.commons.security.integrity

import java.io.Serializable

data class PlayIntegrityInitData(
    val cloudProjectId: Long,
) : Serializable
