/*
 * Builds analytics events and sends them through Jumbo. Most methods fill the numbered string vars
 * of an EventRecord builder, then call Jumbo.trackEvent or trackEventWithLabel; the UTM and JAD
 * maps are posted on Jumbo.dispatcher instead. createBaseEvent puts location permission, service
 * state and stored lat/lng in var1–var3, and createLocationEvent adds place and current-location
 * fields in var5–var12. Callers built on these start at var4 or var13, and a later setVar on an
 * index already used replaces the earlier value. Numbers and booleans are turned into text
 * ("1"/"0", "true"/"false", "20.0") before they are set.
 */
package com.library.zomato.ordering.utils

import android.net.Uri
import android.text.TextUtils
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.Strings
import com.zomato.zdatakit.restaurantModals.KeyValue

import java.util.ArrayList
import java.util.LinkedHashMap

object ZTracker {

    /**
     * Track user edited saved location
     * @param from
     * @param loc
     * @param err
     */
    @JvmStatic
    fun trackSavedLocationEdit(from: String?, loc: ZomatoLocation, err: String?) {
        // The location id is used when it is present and non-zero, otherwise the address id:
        // locationId 0 with addressId 42 gives var9 "42", and locationId 7 gives "7" whatever the
        // address id.
        var sourceId = if (loc.locationId != null && loc.locationId!!.toInt() != 0) {
            loc.locationId!!.toInt()
        } else {
            loc.addressId
        }

        // createBaseEvent has already filled var1–var3, so this event's own fields start at var4.
        val builder = createBaseEvent()
        val place = loc.place
        // A non-zero addressId picks the saved-address event name; 0 picks the saved-location
        // name.
        builder.eventName = if (loc.addressId != 0) "SavedAddressEditTapped" else "SavedLocationEditTapped"
        builder.var4 = from
        // With no place, var5–var7 are sent as empty strings.
        builder.var5 = if (place != null) place.placeId else ""
        builder.var6 = if (place != null) place.placeType else ""
        builder.setVar(7, if (place != null) place.placeCellId else "")
        // "1" only when isO2Serviceablity is true; false or null gives "0", and a missing place
        // leaves var8 null rather than "0".
        builder.setVar(8, if (place != null) (if (place.isO2Serviceablity == true) "1" else "0") else null)
        builder.setVar(9, "" + sourceId)
        builder.setVar(10, "" + loc.entityId)
        builder.setVar(11, loc.entityType)

        android.support.v4.media.e.D(builder, 12, err)
    }

    /**
     * Track user share address preference
     * @param placeId
     * @param placeType
     * @param cellId
     */
    @JvmStatic
    fun trackShareAddressResult(placeId: String?, placeType: String?, cellId: String?) {
        // Session id in var4, then the three place values in var5 onward.
        val builder = createBaseEvent()
        builder.eventName = "ShareAddressTappedResult"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = placeId
        builder.var6 = placeType
        android.support.v4.media.e.D(builder, 7, cellId)
    }

    /**
     * Track shared address selection save click
     * @param placeId
     * @param placeType
     * @param cellId
     * @param metaSource
     */
    @JvmStatic
    fun trackSharedAddressSave(
        addrId: String?,
        tagText: String?,
        tagValue: String?,
        isLocationDefault: String?
    ) {
        val builder = createBaseEvent()
        builder.eventName = "SharedAddressSaveTapped"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = addrId
        builder.var6 = tagText
        // Sets var7 and var8 and sends at once, so this must be the last step for this builder.
        setVarsAndTrack(builder, 7, tagValue, 8, isLocationDefault)
    }

    /**
     * Track the "set as current location" checkbox on the shared address page
     */
    @JvmStatic
    fun trackSharedAddressCurrentLocationTapped(addrId: String?, isDefault: String) {
        val builder = createBaseEvent()
        builder.eventName = "SharedAddressCurrentLocationTapped"
        builder.var4 = LocationSessionHandler.getSessionId()
        // Here addrId lands in var5 and the flag in var6, two slots earlier than in the other
        // shared-address events.
        setVarsAndTrack(builder, 5, addrId, 6, isDefault)
    }

    /**
     * Track a tag selected or unselected on the shared address page
     */
    @JvmStatic
    fun trackTagFieldSelection(addrId: String?, tagFieldCategory: String?, tagFieldName: String?, isFieldSelected: String) {
        val builder = createBaseEvent()
        builder.eventName = "SharedAddressTagFieldSelected"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = addrId
        builder.var6 = tagFieldCategory
        setVarsAndTrack(builder, 7, tagFieldName, 8, isFieldSelected)
    }

    /**
     * A tip picked on the crystal tips sheet, with whether it was a custom amount, saved for later
     * and the most tipped one.
     */
    @JvmStatic
    fun trackTipSelected(
        tabId: String?,
        tipAmount: Double,
        isCustomTipSelected: Boolean,
        isSaveTipForLaterChecked: Boolean,
        mostTippedAmount: Double,
        isMostTippedAmount: Boolean
    ) {
        // Built without createBaseEvent, so var1–var3 carry the tab, amount and custom flag
        // instead of location state.
        val builder = EventRecord.builder()
        builder.eventName = "O2RunnrTipSelected"
        builder.var1 = tabId
        // Double.toString gives text such as "20.0" for 20; the booleans become "true" or "false".
        builder.var2 = tipAmount.toString()
        builder.var3 = isCustomTipSelected.toString()
        builder.var4 = "Crystal"
        builder.var5 = isSaveTipForLaterChecked.toString()
        builder.var6 = mostTippedAmount.toString()
        builder.setVar(7, isMostTippedAmount.toString())
        Jumbo.trackEvent(builder.build())
    }

    /**
     * A request cancelled by a timeout is tracked under its request tag.
     */
    @JvmStatic
    fun trackCancelledCall(tag: String?) {
        val builder = EventRecord.builder()
        builder.eventName = "cancelled_call"
        builder.var1 = tag
        Jumbo.trackEvent(builder.build())
    }

    /**
     * Track type of timeout handled
     * @param type
     */
    @JvmStatic
    fun trackTimeoutHandled(type: String?) {
        val builder = EventRecord.builder()
        builder.eventName = "timeout_handled"
        builder.var1 = type
        Jumbo.trackEvent(builder.build())
    }

    /**
     * Track the utm event
     * @param urlString
     * @param utmCampaign
     * @param utmSource
     * @param utmMedium
     * @param utmTerm
     * @param utmContent
     * @param isDeferred
     */
    @JvmStatic
    fun trackUtmTracking(
        urlString: String?,
        utmCampaign: String?,
        utmSource: String?,
        utmMedium: String?,
        utmTerm: String?,
        utmContent: String?,
        isDeferred: Boolean?
    ) {
        // true gives "deferred" and false gives "direct"; the !! unwrap makes a null isDeferred
        // throw here.
        val linkType = if (isDeferred!!) "deferred" else "direct"
        // Map.of builds an immutable map with exactly these seven keys. When a UTM parameter is
        // absent from the link, trackUriUtm and trackDeepLinkUtm pass a single space for it.
        val data = java.util.Map.of(
            "url", urlString,
            "utm_campaign", utmCampaign,
            "utm_source", utmSource,
            "utm_medium", utmMedium,
            "utm_term", utmTerm,
            "utm_content", utmContent,
            "link_type", linkType
        )

        // Unlike most events here, this goes to Jumbo.dispatcher.post. The map is passed with 3,
        // the name "utm_tracking" and the URL into the call whose result is posted.
        Jumbo.dispatcher.post(androidx.camera.video.p(data, 3, "utm_tracking", urlString))
    }

    @JvmStatic
    fun createBaseEvent(): EventRecord.EventRecordBuilder {
        // A fresh builder on each call with no event name, so the caller sets eventName.
        val builder = EventRecord.EventRecordBuilder()
        // "1" when location permission is granted, else "0"; var2 follows the same rule for the
        // location service setting.
        builder.var1 = "" + (if (LocationHelper.isLocationPermissionGranted()) 1 else 0)
        builder.var2 = "" + (if (LocationHelper.isLocationServiceEnabled()) 1 else 0)
        builder.var3 = getStoredLatLng()
        return builder
    }

    @JvmStatic
    fun createLocationEvent(): EventRecord.EventRecordBuilder {
        // Place and current location are read once and either may be null. Each field that depends
        // on a null value falls back to "", except var12, which stays null.
        val place = LocationHelper.getPlace()
        val location = LocationHelper.getCurrentLocation()
        val builder = createBaseEvent()
        builder.var5 = if (place != null) place.placeId else ""
        builder.var6 = if (place != null) place.placeType else ""
        builder.setVar(7, if (place != null) place.placeCellId else "")
        // var8 holds the permission state as text, whatever its value.
        builder.setVar(8, "" + LocationHelper.locationPermissionState)
        builder.setVar(9, if (location != null) "" + location.locationId else "")
        builder.setVar(10, if (location != null) "" + location.entityId else "")
        builder.setVar(11, if (location != null) location.entityType else "")
        // var12 is the serviceability flag; trackAppLaunchLocation, trackHomeLocationRequest and
        // trackHomeSetPreciseLocationAction later overwrite index 12 with their own value.
        builder.setVar(12, if (place != null) (if (place.isO2Serviceablity == true) "1" else "0") else null)
        // var4 is left for the caller; each caller here fills it with a session id or an action
        // keyword.
        return builder
    }

    @JvmStatic
    fun getStoredLatLng(): String {
        // Both keys default to "". For example, "12.97" and "77.59" give "12.97,77.59", while a
        // stored latitude with no longitude gives "".
        val latStr = BasePreferencesManager.getString("lat1", "")
        val lngStr = BasePreferencesManager.getString("lon1", "")
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
            return "$latStr,$lngStr"
        }
        return ""
    }

    /**
     * Sets two numbered vars of the builder, then sends the event.
     */
    @JvmStatic
    fun setVarsAndTrack(builder: EventRecord.EventRecordBuilder, index1: Int, value1: String?, index2: Int, value2: String?) {
        // The two values are set in order, so if both indexes are equal, value2 is what gets sent;
        // the event is built and tracked immediately after.
        builder.setVar(index1, value1)
        builder.setVar(index2, value2)
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackAppEvent(eventName: String?) {
        // Names that Strings.isEmpty reports as empty are dropped without sending anything.
        if (!Strings.isEmpty(eventName)) {
            // Plain builder rather than createBaseEvent: var1–var4 hold "android", the stored
            // app_id, the user id as text and an empty string.
            val builder = EventRecord.EventRecordBuilder()
            builder.var1 = "android"
            builder.var2 = BasePreferencesManager.getString("app_id", "")
            builder.var3 = BasePreferencesManager.getUserId().toString() + ""
            builder.var4 = ""
            builder.eventName = eventName
            Jumbo.trackEvent(builder.build())
        }
    }

    /**
     * A configuration change seen by [screen]: the languages, keyboard locale and layout direction
     * in effect go out as vars of one "ConfigurationChange" event.
     */
    @JvmStatic
    fun trackConfigurationChange(
        deviceLanguage: String?,
        keyboardLocale: String?,
        layoutDirection: String?,
        localeTag: String?,
        screen: String?,
        var6: String?,
        var7: String?,
        systemLanguage: String?
    ) {
        // Not built on createBaseEvent, so var1–var8 take the eight arguments in order instead of
        // location state.
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "ConfigurationChange"
        builder.var1 = deviceLanguage
        builder.var2 = keyboardLocale
        builder.var3 = layoutDirection
        builder.var4 = localeTag
        builder.var5 = screen
        builder.setVar(6, var6)
        builder.setVar(7, var7)
        builder.setVar(8, systemLanguage)
        Jumbo.trackEvent(builder.build())
    }

    /**
     * A language switch on [screen]: the app language, the chosen (or device) language, layout
     * direction and locale go out as vars of one "LanguageChange" event.
     */
    @JvmStatic
    fun trackLanguageChange(
        appLanguage: String?,
        selectedOrDeviceLanguage: String?,
        layoutDirection: String?,
        localeTag: String?,
        screen: String?,
        var6: String?,
        var7: String?,
        systemLanguage: String?
    ) {
        // Same var layout as trackConfigurationChange; only the event name differs.
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "LanguageChange"
        builder.var1 = appLanguage
        builder.var2 = selectedOrDeviceLanguage
        builder.var3 = layoutDirection
        builder.var4 = localeTag
        builder.var5 = screen
        builder.setVar(6, var6)
        builder.setVar(7, var7)
        builder.setVar(8, systemLanguage)
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackJadEvent(action: String?, tracking: ArrayList<KeyValue>?) {
        // A null or empty list yields null, and then nothing is sent.
        val keyValueMap: LinkedHashMap<String, String?>? = if (tracking != null && tracking.size > 0) {
            // LinkedHashMap keeps pairs in list order; the initial capacity of 1 grows as entries
            // are added.
            val map = LinkedHashMap<String, String?>(1)
            for (keyValue in tracking) {
                // Pairs with an empty key or empty value are skipped. A later pair with the same
                // key replaces the earlier value but keeps the earlier position.
                if (!TextUtils.isEmpty(keyValue.getKey()) && !TextUtils.isEmpty(keyValue.getValue())) {
                    map[keyValue.getKey()] = keyValue.getValue()
                }
            }
            // "action" is put last and overwrites any "action" pair from the list, which then
            // keeps that pair's position. For example, [(a,1),(b,""),(action,x)] with action
            // "impression" gives {a=1, action=impression}.
            map["action"] = action
            map
        } else null

        // Because "action" is always added, a non-null map is never empty. The event therefore
        // goes out even when every pair from the list was skipped.
        if (keyValueMap != null && keyValueMap.size > 0) {
            // Posted on Jumbo.dispatcher in the same way as the UTM map, with the name
            // "jadtracking" and an empty string in place of the URL.
            Jumbo.dispatcher.post(androidx.camera.video.p(keyValueMap, 3, "jadtracking", ""))
        }
    }

    @JvmStatic
    fun trackImpression(tracking: ArrayList<KeyValue>?) {
        // trackJadEvent also returns on a null or empty list, so this check only avoids the call.
        if (!ListUtils.isEmpty(tracking)) {
            trackJadEvent("impression", tracking)
        }
    }

    /**
     * App brought to the foreground; [isFirstLaunch] is true for the launch that started the
     * process and false when it comes back from the background.
     */
    @JvmStatic
    fun trackAppLaunch(isFirstLaunch: Boolean) {
        // var13 is "1" for the first launch and "0" otherwise; var12 keeps the serviceability flag
        // from createLocationEvent.
        val builder = createLocationEvent()
        builder.eventName = "AppLaunch"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.setVar(13, if (isFirstLaunch) "1" else "0")
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackAppLaunchLocation(isLocationEnabledSystemSettings: Boolean) {
        // Runs before getSessionId below, so var4 reads the session as it stands after
        // refreshSession.
        LocationSessionHandler.refreshSession()
        // The stored text must parse as a Long: a missing value falls back to "0" and gives 0,
        // while non-numeric text throws NumberFormatException.
        val timestamp = BasePreferencesManager.getString("timestamp", "0").toLong()
        val builder = createLocationEvent()
        builder.eventName = "AppLaunchLocation"
        builder.var4 = LocationSessionHandler.getSessionId()
        // Index 12 replaces createLocationEvent's serviceability flag with the system-settings
        // flag; index 13 carries the timestamp as text.
        setVarsAndTrack(
            builder, 12,
            if (isLocationEnabledSystemSettings) "1" else "0",
            13, "" + timestamp
        )
    }

    /*
     * Rating prompt flow tracking
     */
    @JvmStatic
    fun trackTwoStepRatingFirst(promptTitle: String?, response: Boolean) {
        // Both prompt steps share this event name and the "Rating Prompt" label. var1 tells the
        // steps apart, and var2 is "YES" or "NO".
        val builder = EventRecord.builder()
        builder.eventName = "TwoStepRatingPrompt"
        builder.var1 = "First Prompt"
        builder.var2 = if (response) "YES" else "NO"
        builder.var3 = promptTitle
        Jumbo.trackEventWithLabel(builder.build(), "Rating Prompt")
    }

    @JvmStatic
    fun trackTwoStepRatingSecond(promptText: String?, response: Boolean, isFeedbackSystemPrompt: Boolean) {
        val builder = EventRecord.builder()
        builder.eventName = "TwoStepRatingPrompt"
        builder.var1 = "Second Prompt"
        builder.var2 = if (response) "YES" else "NO"
        // The second step leaves var3 unset and puts the prompt kind in var4 and the prompt text
        // in var5.
        builder.var4 = if (isFeedbackSystemPrompt) "Feedback Prompt" else "App Store Prompt"
        builder.var5 = promptText
        Jumbo.trackEventWithLabel(builder.build(), "Rating Prompt")
    }

    @JvmStatic
    fun trackUriUtm(uri: Uri, isDeferred: Boolean?) {
        // An empty link string sends nothing.
        if (uri.toString() == "") return
        // A parameter is read only when its name is present; absent ones become a single space,
        // not null or empty. For example, a link whose query holds only utm_source=sms gives "sms"
        // for source and " " for the other four.
        val queryParam = uri.queryParameterNames
        trackUtmTracking(
            uri.toString(),
            if (queryParam.contains("utm_campaign")) uri.getQueryParameter("utm_campaign") else " ",
            if (queryParam.contains("utm_source")) uri.getQueryParameter("utm_source") else " ",
            if (queryParam.contains("utm_medium")) uri.getQueryParameter("utm_medium") else " ",
            if (queryParam.contains("utm_term")) uri.getQueryParameter("utm_term") else " ",
            if (queryParam.contains("utm_content")) uri.getQueryParameter("utm_content") else " ",
            isDeferred
        )
    }

    /**
     * Track the utm event after parsing through the url
     * @param isDeferred
     * @param link
     */
    @JvmStatic
    fun trackDeepLinkUtm(isDeferred: Boolean?, link: String?) {
        // Null or empty links are dropped before parsing.
        if (TextUtils.isEmpty(link)) return
        var uri = Uri.parse(link)

        if (uri != null) {
            // Links on this one host report their own text as the url, but may take UTM values
            // from a nested link; every other host goes to trackUriUtm.
            if ("bnc.lt" == uri.host) {
                if (uri.toString() == "") return
                val urlString = uri.toString()
                // The original link is tracked, the UTM params come from the nested deeplink_url if present
                if (uri.queryParameterNames.contains("deeplink_url")) {
                    // The nested value comes back decoded and is parsed as its own Uri; without
                    // it, UTM values are read from the outer link.
                    uri = Uri.parse(uri.getQueryParameter("deeplink_url"))
                }
                // Same presence check and single-space fallback as trackUriUtm, applied to
                // whichever Uri is now held.
                val queryParam = uri.queryParameterNames
                trackUtmTracking(
                    urlString,
                    if (queryParam.contains("utm_campaign")) uri.getQueryParameter("utm_campaign") else " ",
                    if (queryParam.contains("utm_source")) uri.getQueryParameter("utm_source") else " ",
                    if (queryParam.contains("utm_medium")) uri.getQueryParameter("utm_medium") else " ",
                    if (queryParam.contains("utm_term")) uri.getQueryParameter("utm_term") else " ",
                    if (queryParam.contains("utm_content")) uri.getQueryParameter("utm_content") else " ",
                    isDeferred
                )
            } else {
                trackUriUtm(uri, isDeferred)
            }
        }
    }

    /**
     * Track the hero item impression on the O2 menu
     * @param heroName
     * @param heroId
     */
    @JvmStatic
    fun trackO2MenuHeroImpression(heroName: String?, heroId: String?) {
        // Name and id only; no location fields are attached.
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "JumboEnameO2MenuHeroItemImpression"
        builder.var1 = heroName
        builder.var2 = heroId
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackEventWithValues(
        eventName: String?, event_id: String?,
        min: Int, max: Int, avg: Int
    ) {
        // Any one of four conditions drops the event: an empty event_id, min 0, max -1 or avg -1.
        // For example, min=0, max=5, avg=3 is not sent, while min=1, max=5, avg=3 sends "1", "5"
        // and "3".
        if (TextUtils.isEmpty(event_id) || min == 0 || max == -1 || avg == -1) {
            return
        }

        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.var1 = event_id
        builder.var2 = "" + min
        builder.var3 = "" + max
        builder.var4 = "" + avg
        Jumbo.trackEventWithLabel(builder.build(), "")
    }

    @JvmStatic
    fun trackHomeLocationRequest(
        fallbackLocation: String,
        fallbackLocationListing: String,
        detectLocationHomeListing: String,
        detectLocationSetAddress: String,
        notificationAccess: String,
        fallbackLandmarkField: String
    ) {
        // The third argument goes to var12, replacing the serviceability flag, and the first two
        // go to var13 and var14. setVarsAndTrack sets var16 and var17 and sends the event.
        val builder = createLocationEvent()
        builder.eventName = "HomeLocationRequest"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.setVar(12, detectLocationHomeListing)
        builder.setVar(13, fallbackLocation)
        builder.setVar(14, fallbackLocationListing)
        builder.setVar(15, detectLocationSetAddress)
        setVarsAndTrack(
            builder, 16,
            notificationAccess, 17,
            fallbackLandmarkField
        )
    }

    @JvmStatic
    fun trackHomeApiRequest(
        postbackParams: String,
        fromProgressValue: String,
        source: String,
        accuracy: String,
        speed: String,
        addressId: String
    ) {
        // Fields start at var13, so var12 keeps the serviceability flag; var13–var18 take the six
        // arguments in order, and the last two are set by setVarsAndTrack.
        val builder = createLocationEvent()
        builder.eventName = "HomeApiRequest"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.setVar(13, postbackParams)
        builder.setVar(14, fromProgressValue)
        builder.setVar(15, source)
        builder.setVar(16, accuracy)
        setVarsAndTrack(builder, 17, speed, 18, addressId)
    }

    @JvmStatic
    fun trackDeeplinkLaunch(isSourceInApp: Boolean, trackingUrl: String?) {
        // var2 is "1" when the link came from inside the app and "0" otherwise.
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "DeeplinkLaunch"
        builder.var1 = trackingUrl
        builder.var2 = if (isSourceInApp) "1" else "0"
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackHomeSetPreciseLocationAction(actionType: Int, actionKeyword: String?) {
        // Here var4 is the action keyword and the session id moves to var13. actionType goes into
        // var12 as text, replacing the serviceability flag.
        val builder = createLocationEvent()
        builder.eventName = "HomeSetPreciseLocationActionClicked"
        builder.var4 = actionKeyword
        builder.setVar(12, "" + actionType)
        builder.setVar(13, LocationSessionHandler.getSessionId())
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackHomeSetPreciseLocationImpression(actionKeyword: String?) {
        // Same layout as the action event minus actionType, so var12 keeps the serviceability
        // flag.
        val builder = createLocationEvent()
        builder.eventName = "HomeSetPreciseLocationImpression"
        builder.var4 = actionKeyword
        builder.setVar(13, LocationSessionHandler.getSessionId())
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackPhoneCurrentLanguage(
        currentLanguageCode: String?,
        country: String?,
        deviceModel: String?,
        androidVersion: String?,
        manufacturer: String?,
        networkType: String?,
        langSelectionScreenShown: String?,
        langSelected: String?
    ) {
        val eventId = "PhoneCurrentLanguage"
        if (TextUtils.isEmpty(eventId)) {
            return
        }

        // Device facts fill var1–var6 and the language-screen values fill var7 and var8; no
        // location fields are attached.
        val builder = EventRecord.EventRecordBuilder()
        builder.var1 = currentLanguageCode
        builder.var2 = country
        builder.var3 = deviceModel
        builder.var4 = androidVersion
        builder.var5 = manufacturer
        builder.var6 = networkType
        builder.setVar(7, langSelectionScreenShown)
        builder.setVar(8, langSelected)
        builder.eventName = eventId
        Jumbo.trackEvent(builder.build())
    }

    /**
     * Track views for location home ui cards
     * @param from
     * @param loc
     * @param err
     */
    @JvmStatic
    fun trackLocationHomePromptImpression(from: String?, loc: String?, err: String?) {
        // var4 is the session id, followed by from and loc in var5 and var6.
        val builder = createBaseEvent()
        builder.eventName = "LocationHomePromptImpression"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = from
        builder.var6 = loc
        android.support.v4.media.e.D(builder, 7, err)
    }

    /**
     * Track clicks on the button
     * @param placeId
     * @param placeType
     * @param historySearch
     * @param cellId
     */
    @JvmStatic
    fun trackLocationHomePromptTapped(
        placeId: String?,
        placeType: String?,
        historySearch: String?,
        cellId: String?
    ) {
        // Session id in var4 and place values in var5 and var6; setVarsAndTrack then sets var7 and
        // var8 and sends.
        val builder = createBaseEvent()
        builder.eventName = "LocationHomePromptTapped"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = placeId
        builder.var6 = placeType
        setVarsAndTrack(builder, 7, historySearch, 8, cellId)
    }

    /**
     * Tracks a tap on a change_app_location snippet of a generic bottom sheet: the sheet type, the
     * flag sent with it, the tapped address id and its 1-based position in the sheet.
     */
    @JvmStatic
    fun trackChangeAppLocationClick(sheetType: String, var2: String, addressId: String, position: String) {
        // No location base: the four arguments fill var1–var4 in order.
        val builder = EventRecord.builder()
        builder.eventName = "ChangeAppLocationClick"
        builder.var1 = sheetType
        builder.var2 = var2
        builder.var3 = addressId
        builder.var4 = position
        Jumbo.trackEvent(builder.build())
    }

    /**
     * Track O2 menu POR taps
     */
    @JvmStatic
    fun trackO2MenuPorTapped(
        showOtherOutletError: Boolean,
        deliveringOrPicKupOrder: String?,
        outletsSelectedTab: String?, outletOrRestaurantSearchText: String?, outletId: String?
    ) {
        val builder = EventRecord.builder()
        builder.eventName = "O2MenuPORTapped"
        builder.var1 = deliveringOrPicKupOrder
        builder.var2 = outletsSelectedTab
        builder.var3 = outletOrRestaurantSearchText
        builder.var4 = outletId
        // The boolean comes first in the parameter list but is set last, in var5, as "true" or
        // "false".
        builder.var5 = if (showOtherOutletError) "true" else "false"
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackMicTapped(source: String?, placeId: String?) {
        // var1 is always "search"; source and placeId follow in var2 and var3.
        val builder = EventRecord.EventRecordBuilder()
        builder.var1 = "search"
        builder.var2 = source
        builder.var3 = placeId
        builder.eventName = "MicTapped"
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackNewUserAddAddressTapped(placeId: String?) {
        // On the base event, with the session id in var4 and placeId in var5.
        val builder = createBaseEvent()
        builder.eventName = "LocationNewUserAddAddressTapped"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = placeId
        Jumbo.trackEvent(builder.build())
    }

    // The text heard by voice search and the device language it was spoken in.
    @JvmStatic
    fun trackVoiceSearchResult(language: String, result: String) {
        val builder = EventRecord.builder()
        builder.eventName = "VoiceSearchResult"
        builder.var1 = language
        builder.var2 = result
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackO2RunnrTipAmountTapped(
        eventClass: String?, amountTipped: Double,
        isVerificationCompleted: Boolean, isOrderLoreEligible: Boolean,
        tipAmountBeforeApplied: Double, isEventTrackingFromLoreBanner: Boolean
    ) {
        // var1 is left unset. From var2 on come the class, the amount, "Crystal" and the three
        // values, each turned to text by concatenation (30.0 gives "30.0", true gives "true").
        val builder = EventRecord.EventRecordBuilder()
        builder.var2 = eventClass
        builder.var3 = "" + amountTipped
        builder.eventName = "O2RunnrTipAmountTapped"
        builder.var4 = "Crystal"
        builder.var5 = "" + isVerificationCompleted
        builder.var6 = "" + isOrderLoreEligible
        builder.setVar(7, "" + tipAmountBeforeApplied)
        builder.setVar(8, "" + isEventTrackingFromLoreBanner)
        Jumbo.trackEvent(builder.build())
    }

    @JvmStatic
    fun trackNamedEvent(
        event_id: String?,
        generic_event_id: String?,
        ekey_1: String?,
        ekey_2: String?,
        ekey_3: String?,
        ekey_4: String?,
        ekey_5: String?
    ) {
        // Without an event id nothing is sent; the other values may be null.
        if (TextUtils.isEmpty(event_id)) {
            return
        }

        val builder = EventRecord.EventRecordBuilder()
        // The generic id leads in var1, so ekey_1 through ekey_5 land in var2 through var6.
        builder.var1 = generic_event_id
        builder.var2 = ekey_1
        builder.var3 = ekey_2
        builder.var4 = ekey_3
        builder.var5 = ekey_4
        builder.var6 = ekey_5
        builder.eventName = event_id
        Jumbo.trackEvent(builder.build())
    }

    /** Where a location flow was entered from (for example "Personal_Details"), on the location event base. */
    @JvmStatic
    fun trackLocationSource(source: String?) {
        // The source goes in var13 on top of the location base, so var12 keeps the serviceability
        // flag.
        val builder = createLocationEvent()
        builder.eventName = "LocationSource" // event name from the method's name (a guess)
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.setVar(13, source)
        Jumbo.trackEvent(builder.build())
    }

    /** Profile screen event: the name as passed, then its values in var1..var6 (as trackNamedEvent). */
    @JvmStatic
    fun trackProfileEvent(
        eventName: String?,
        var1: String?,
        var2: String?,
        var3: String?,
        var4: String?,
        var5: String?,
        var6: String?
    ) {
        // Without a name nothing is sent; each value goes to the var of the same number.
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.var1 = var1
        builder.var2 = var2
        builder.var3 = var3
        builder.var4 = var4
        builder.var5 = var5
        builder.var6 = var6
        Jumbo.trackEvent(builder.build())
    }

    /**
     * Track user deleted saved location
     * @param from
     * @param loc
     * @param err
     */
    @JvmStatic
    fun trackSavedLocationDelete(from: String?, loc: ZomatoLocation, err: String?) {
        // Same id choice as the edit event: a non-zero location id first, otherwise the address
        // id.
        val sourceId = if (loc.locationId != null && loc.locationId!!.toInt() != 0) {
            loc.locationId!!.toInt()
        } else {
            loc.addressId
        }

        val builder = createBaseEvent()
        val place = loc.place
        // Same var layout as trackSavedLocationEdit; only the two event names differ.
        builder.eventName = if (loc.addressId != 0) "SavedAddressDeleteTapped" else "SavedLocationDeleteTapped"
        builder.var4 = from
        builder.var5 = if (place != null) place.placeId else ""
        builder.var6 = if (place != null) place.placeType else ""
        builder.setVar(7, if (place != null) place.placeCellId else "")
        builder.setVar(8, if (place != null) (if (place.isO2Serviceablity == true) "1" else "0") else null)
        builder.setVar(9, "" + sourceId)
        builder.setVar(10, "" + loc.entityId)
        builder.setVar(11, loc.entityType)

        android.support.v4.media.e.D(builder, 12, err)
    }
}
