package com.zomato.commons.helpers

import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The app's signature hash as SMS retrieval uses it: the first 11 characters of the base64
 * SHA-256 digest of the package name and the signing certificate.
 */
object AppSignatureHelper {

    private const val HASH_LENGTH = 11

    /**
     * Null when the package or its signature cannot be read; [tag] names the calling kit.
     */
    @JvmStatic
    fun getAppSignature(packageName: String, tag: String): String? {
        return try {
            @Suppress("DEPRECATION")
            val signatures = ResourceUtils.getContext().packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            val signature = signatures?.firstOrNull() ?: return null
            val appInfo = packageName + " " + signature.toCharsString()
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
            val hash = Base64.encodeToString(digest.digest(), Base64.NO_PADDING or Base64.NO_WRAP)
            hash.substring(0, HASH_LENGTH)
        } catch (e: Exception) {
            com.zomato.commons.logging.ExceptionLogger.logException(e)
            null
        }
    }
}
