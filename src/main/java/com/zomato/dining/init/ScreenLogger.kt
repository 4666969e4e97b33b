/*
 * Lets the dining module reach the host app through a nullable static instance. Its default
 * methods report screen failures to ScreenFailureReporter and delete stored bookings through
 * ActiveDiningBookingDataHelper's database. Implementers must supply addDiningBooking and
 * openAutoSuggestion. trackScreenFailure reports with only a screen type and default values for
 * the rest.
 */
package com.zomato.dining.init

import android.content.Context
import android.os.Bundle
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDataHelper

interface ScreenLogger {
    companion object {
        /** The app's dining communicator; null until the app sets it, and callers skip their work then. */
        var instance: ScreenLogger? = null
    }

    fun logScreenError(
        screenType: String,
        screenName: String? = "",
        subtype: String? = "",
        result: String? = "",
        e: Throwable? = null,
    ) {
        // The throwable goes in as throwable, and exception is always null. subtype maps to
        // screenState and result to screenInfo.
        ScreenFailureReporter.reportScreenFailure(
            screenFailureType = screenType,
            screenName = screenName,
            screenState = subtype,
            screenInfo = result,
            exception = null,
            throwable = e
        )
    }

    /** Stores a booking that is not cancelled, so it can be shown offline. */
    fun addDiningBooking(pageData: ZPayDiningStatusPageData)

    /** Drops the stored booking of a cancelled page. */
    fun deleteBookingData(pageData: ZPayDiningStatusPageData) {
        // Nothing is deleted if the database is null, but a null booking id is still passed to the
        // dao.
        ActiveDiningBookingDataHelper.database?.activeDiningBookingDao()?.deleteByBookingId(pageData.trDetails?.bookingId)
    }

    fun trackScreenFailure(screenType: String) {
        // The name, subtype and result default to empty strings, and no throwable is sent.
        logScreenError(screenType)
    }

    /**
     * This method has no default body, so each implementer decides how to handle it using the
     * context, filter, sticky-search and bundle data passed in.
     */
    fun openAutoSuggestion(
        context: Context,
        trackingInitModel: String?,
        resID: String?,
        actionSrc: String?,
        eventPage: String?,
        filterInfo: SearchData.StrippedFilterInfo?,
        stickySearchInfo: AutoSuggestionStateProviderData?,
        entrySource: AutoSuggestionPageSource?,
        hint: String?,
        openSearchClickActionData: OpenSearchClickActionData?,
        isForDining: Boolean?,
        bundle: Bundle?
    )
}
