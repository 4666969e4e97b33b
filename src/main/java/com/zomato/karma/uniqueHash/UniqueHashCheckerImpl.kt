/*
 * Collects an encrypted unique hash for this app and for a list of sibling apps, then reports them
 * to a backend. startUniqueHashChecking starts a background coroutine that first reads the hash
 * from this app's own content provider and falls back to fetchHash over the network. A found value
 * is saved to shared preferences, then joined with the hashes read from each shared package's
 * provider and with the advertising ID, and sent through pushHash. Each step reports its outcome
 * through the bridge's event or error callbacks.
 */
package com.zomato.karma.uniqueHash

import android.net.Uri
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.network.UniqueHashService
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UniqueHashCheckerImpl(private val karmaSdkBridge: KarmaSdkBridge,
                            private val service: UniqueHashService) {
    companion object {
        /**
         * Used as the Long user id when the bridge has no user, so every tracked event still
         * carries a number.
         */
        const val DEFAULT_VALUE = 0
    }

    private val exceptionHandler = UniqueHashExceptionHandler()

    /**
     * Returns the body only when the HTTP response succeeded and carried a body. A failed response
     * or a thrown exception is tracked as "unique_hash_fetch_error" and yields null.
     */
    suspend fun fetchHash(): UniqueHashData? {
        try {
            val response = service.fetchUniqueHash(karmaSdkBridge.getGatewayIdentifier(), karmaSdkBridge.getServiceType(), karmaSdkBridge.getTenant())
            val body = response.body()
            if (response.raw().isSuccessful && body != null) {
                trackEvent("fetch_remote_hash", body.uniqueHash)
                return body
            } else {
                trackError("unique_hash_fetch_error", response.raw().message)
            }
        } catch (e: Exception) {
            trackError("unique_hash_fetch_error", e.message)
            karmaSdkBridge.logAndPrintException(e)
        }
        return null
    }

    fun trackError(eventName: String, message: String?) {
        // Errors are grouped under "unique_hash_error". The nullable message is passed through
        // ListUtils2.toNonNullString before sending.
        karmaSdkBridge.notifyEventErrors("unique_hash_error", eventName, karmaSdkBridge.getUserId() ?: DEFAULT_VALUE.toLong(), karmaSdkBridge.getTenant(), ListUtils2.toNonNullString(message))
    }

    fun trackEvent(eventName: String, data: String?) {
        karmaSdkBridge.notifyEvent("unique_hash_tracking", eventName, karmaSdkBridge.getUserId() ?: DEFAULT_VALUE.toLong(), karmaSdkBridge.getTenant(), ListUtils2.toNonNullString(data))
    }

    /**
     * Nothing is returned. A failed response is tracked as an error, and it is then also recorded
     * as a "push_hash" event with its status code, message and request body.
     */
    suspend fun pushHash(body: UniqueHashBody) {
        try {
            val response = service.postUniqueHash(karmaSdkBridge.getGatewayIdentifier(), karmaSdkBridge.getServiceType(), body)
            if (!response.raw().isSuccessful) {
                trackError("unique_hash_push_error", response.raw().message)
            }
            trackEvent("push_hash", "${response.raw().code} - ${response.raw().message} - $body")
        } catch (e: Exception) {
            trackError("unique_hash_push_error", e.message)
            karmaSdkBridge.logAndPrintException(e)
        }
    }

    fun startUniqueHashChecking() {
        // GlobalScope binds this work to no lifecycle. Uncaught exceptions in the coroutine go to
        // exceptionHandler.
        GlobalScope.launch(IO + exceptionHandler) {

            // Queries a package's provider and returns the encrypted value from the first row. It
            // returns null, after tracking an error, when the cursor is missing or empty, lacks
            // the column, or holds a blank value.
            suspend fun getLocalHashForPackage(packageName: String): UniqueHashData? = withContext(IO) {
                val uri: Uri = UniqueHashUri.fetchUri(packageName)
                val cursor = karmaSdkBridge.context.contentResolver?.query(uri, arrayOf("unique_hash_timestamp_column", "unique_hash_encrypted_value_column"), null, null, null)
                if (cursor == null || !cursor.moveToFirst()) {
                    trackError("unique_hash_cursor_error", "Cursor is null or empty")
                    return@withContext null
                }

                val encryptedUniqueHash = try {
                    cursor.getString(cursor.getColumnIndexOrThrow("unique_hash_encrypted_value_column"))
                } catch (e: Exception) {
                    trackError("unique_hash_cursor_error", e.message)
                    null
                }

                if (encryptedUniqueHash.isNullOrBlank()) {
                    trackError("unique_hash_cursor_error", "Cursor is null or empty")
                    return@withContext null
                }

                cursor.close()
                trackEvent("fetch_local_hash", "$packageName - $encryptedUniqueHash")

                UniqueHashData(encryptedUniqueHash)
            }

            val currentPackage = karmaSdkBridge.getAppPackageName()
            // The network fetch runs only when this app's own provider yields no hash.
            val currentData: UniqueHashData? = getLocalHashForPackage(currentPackage) ?: fetchHash()

            currentData?.let {
                // saving in SharedPreferences
                BasePreferencesManager.putString("unique_hash_encrypted_value_column", it.uniqueHash)
                // Saves the current time under the timestamp key next to the stored hash.
                BasePreferencesManager.putLong(System.currentTimeMillis(), "unique_hash_timestamp_column")
                trackEvent("save_hash_locally", it.uniqueHash.toString())

                val sharedPackages = karmaSdkBridge.getSharedAppPackageNameList()
                // Packages whose provider gives null or a blank hash are dropped. For example,
                // three shared packages with one blank result leave two entries.
                val sharedPackageHashes = sharedPackages.map { packageName -> getLocalHashForPackage(packageName) }.filter { uniqueHashData -> !uniqueHashData?.uniqueHash.isNullOrBlank() }

                // This app's hash is added last. For example, two sibling hashes plus the current
                // one give a list of three, in package order.
                val listOfUniqueHashes = (sharedPackageHashes + currentData).mapNotNull { uniqueHashData -> uniqueHashData?.uniqueHash }
                // If the advertising ID can't be read, the error is logged and null is sent, so
                // the push still goes ahead.
                val uniqueHashBody = UniqueHashBody(googleAdId = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(karmaSdkBridge.context).id
                } catch (e: Exception) {
                    karmaSdkBridge.logAndPrintException(e)
                    null
                },
                        tenant = karmaSdkBridge.getTenant(),
                        listOfUniqueHashes = listOfUniqueHashes)
                pushHash(uniqueHashBody)
            }
        }
    }
}
