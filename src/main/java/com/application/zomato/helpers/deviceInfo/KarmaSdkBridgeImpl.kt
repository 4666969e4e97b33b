/*
 * Adapts the host app to the Karma SDK's bridge interface. SDK questions about app identity,
 * screen size, user identifiers, network settings and remote flags are answered from resources,
 * preferences, Firebase Remote Config and constants. Events the SDK reports are forwarded as
 * EventRecord analytics records. Each reporting method builds a fresh record through the builder
 * and sends it at once. The class holds no fields, so calls can come in any order and share no
 * state.
 */
package com.application.zomato.helpers.deviceInfo

import android.content.Context
import android.os.Build
import android.support.v4.media.e
import com.application.zomato.app.ZomatoApp
import com.application.zomato.R
import com.application.zomato.helpers.PreferencesManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkConfig
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.deviceInfo.KarmaInfoResponse

class KarmaSdkBridgeImpl : KarmaSdkBridge {

    /**
     * app location on disk
     */
    override fun getAppDirectory(): String = e.q(getContext().applicationInfo.dataDir,"/files")

    /**
     * app name
     */
    override fun getAppName(): String = ResourceUtils.getString(R.string.app_name)

    /**
     * app package name
     */
    override fun getAppPackageName(): String = "com.application.zomato"

    /**
     * app version
     */
    override fun getAppVersion(): String = "17.9.8"

    /**
     * Application ids of other apps
     */
    override fun getSharedAppPackageNameList(): List<String> =
        listOf("com.carthero.driver", "com.application.services.partner")

    /**
     * Any build specific flags
     */
    override fun getAppIdentifier(): String = "consumer"

    /**
     * Builds a new NetworkConfig from ZomatoApp.networkPreferences on every call instead of
     * caching one.
     */
    override fun getAppNetworkConfig(): NetworkConfig = NetworkConfig(ZomatoApp.networkPreferences)

    override fun getContext(): Context = ResourceUtils.getContext()

    override fun getServiceType(): String = "karma"

    override fun getDeviceEntityType(): String = "customer"

    override fun getUserId(): Long? = PreferencesManager.getUserId().toLong()

    override fun getUuid(): String? = BasePreferencesManager.getString("app_id", "")

    /**
     * Both screen methods read the display metrics of getContext's resources on each call rather
     * than storing them.
     */
    override fun getScreenHeightInPixels(): Int = getContext().resources.displayMetrics.heightPixels

    override fun getScreenWidthInPixels(): Int = getContext().resources.displayMetrics.widthPixels

    override fun getGatewayIdentifier(): String = "gw"

    override fun getTenant(): String = "zomato"

    override fun notifyEvent(event: String,
                             eventSubType: String,
                             value: Long,
                             tenant: String,
                             message: String) {
        // The record's slots hold, in order, the device manufacturer, device details, sub-type,
        // value, tenant and message. The value is written as a decimal string, so 42 becomes "42".
        EventRecord.builder() // Factory method for Builder
            .setEventName(event)
            .setVar1(Build.MANUFACTURER)
            .setVar2(Build.DEVICE)
            .setVar2(Build.MODEL)
            .setVar3(eventSubType)
            .setVar4(value.toString())
            .setVar5(tenant)
            .setVar6(message)
            .send()
    }

    /**
     * Uses the same slot layout as notifyEvent, so error events and normal events differ only in
     * the event name the SDK passes.
     */
    override fun notifyEventErrors(event: String,
                                   eventSubType: String,
                                   value: Long,
                                   tenant: String,
                                   message: String) {
        EventRecord.builder() // Factory method for Builder
            .setEventName(event)
            .setVar1(Build.MANUFACTURER)
            .setVar2(Build.DEVICE)
            .setVar2(Build.MODEL)
            .setVar3(eventSubType)
            .setVar4(value.toString())
            .setVar5(tenant)
            .setVar6(message)
            .send()
    }

    /**
     * Parses the sender-id string resource as a Long. A non-numeric value throws
     * NumberFormatException here instead of returning a default.
     */
    override fun getPlayIntegrityCloudProjectNumber(): Long = ResourceUtils.getString(R.string.gcm_defaultSenderId).toLong()

    override fun shouldFetchFingerprintInfo(): Boolean {
        // Remote Config returns false when the key is absent from both fetched and default values,
        // so fingerprint fetching stays off unless it is enabled remotely.
        return FirebaseRemoteConfig.getInstance().getBoolean("should_fetch_fingerprint")
    }

    override fun sendErrorStates(name: String, errorState: String?) {
        // Fills only the first three slots. A null errorState is passed to setVar3 unchanged.
        EventRecord.builder() // Factory method for Builder
            .setEventName(name)
            .setVar1(Build.MANUFACTURER)
            .setVar2(Build.DEVICE)
            .setVar2(Build.MODEL)
            .setVar3(errorState)
            .send()
    }

    override fun logAndPrintException(throwable: Throwable) {
        ExceptionLogger.logException(throwable)
    }

    override fun notifyKarmaNetworkCallFailed(message: String) {
        // Puts the failure message in var1, unlike notifyEvent, which carries its message in var6.
        EventRecord.builder() // Factory method for Builder
            .setEventName("KARMA_DEVICE_INFO_FAILED")
            .setVar1(message)
            .send()
    }

    override fun notifyKarmaNetworkCallSuccess(response: KarmaInfoResponse?, requestId: Int) {

        // A null response and a null message both become an empty string, so var1 is never set to
        // null.
        val message = response?.message ?: ""

        // Writes requestId as a decimal string, so 7 becomes "7".
        EventRecord.builder() // Factory method for Builder
            .setEventName("KARMA_DEVICE_INFO_SUCCESS")
            .setVar1(message)
            .setVar2(requestId.toString())
            .send()
    }

    companion object {
    }
}
