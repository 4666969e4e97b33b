/*
 * Records active dining bookings in a local database and opens the auto-suggestion search screen
 * on behalf of dining code. addDiningBooking copies booking fields from the page's trDetails on a
 * GlobalScope coroutine and hands them to the DAO obtained from
 * ActiveDiningBookingDataHelper.database. Any failure in that coroutine goes to
 * LoggingExceptionHandler. openAutoSuggestion packs tracking values into a TrackingInitModel and
 * starts AutoSuggestionV14Activity with them.
 */
package com.application.zomato.app

import android.content.Context
import android.os.Bundle
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.dining.init.ScreenLogger
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDBWrapper
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDataHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiningSdkCommunicatorImpl : ScreenLogger {

    var activeBookingDbWrapper: ActiveDiningBookingDBWrapper? = null

    override fun addDiningBooking(pageData: ZPayDiningStatusPageData) {
        // GlobalScope keeps the write running after the calling screen goes away, and an exception
        // inside it, such as a bad expiryTime format, reaches LoggingExceptionHandler instead of
        // crashing the app.
        GlobalScope.launch(LoggingExceptionHandler()) {
            val bookingId = pageData.trDetails?.bookingId
            val bookingTitle = pageData.trDetails?.resName
            val bookingAddress = pageData.trDetails?.address
            val time = pageData.trDetails?.time
            val date = pageData.trDetails?.date
            val expiryTime = pageData.trDetails?.expiryTime
            val bookingCancelled = pageData.trDetails?.isBookingCanceled
            // Only the offline data of the page is stored with the booking
            val bookingPageData = ZPayDiningStatusPageData(offlineData = pageData.offlineData)
            val bookingPageString = BaseGsonParser.toJson(bookingPageData, "DiningSdk")
            val bookingDao = ActiveDiningBookingDataHelper.database?.activeDiningBookingDao()
            // A row is stored only when there is an id and isBookingCanceled is explicitly false;
            // a null flag also skips the booking, because null != false is true.
            if (bookingId == null || bookingCancelled != false) return@launch
            // expiryTime is parsed as yyyy-MM-dd HH:mm:ss in the device time zone into epoch
            // milliseconds, and a missing value is stored as 0. A null database leaves the DAO
            // null, so nothing is written.
            bookingDao?.addDiningBooking(
                bookingId, bookingTitle, bookingAddress, time, date, expiryTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it) }?.time ?: 0, bookingPageString
            )
        }
    }

    override fun openAutoSuggestion(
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
    ) {
        // The tracking source, action source and event page travel to the search screen inside
        // this model.
        val autoSuggestionTrackingInitModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(
            trackingInitModel, actionSrc, false, eventPage
        )

        // The built intent is started here to open the auto-suggestion screen.
        context.startActivity(AutoSuggestionV14Activity.createIntent(
            context, resID, autoSuggestionTrackingInitModel, filterInfo, stickySearchInfo, searchBarPlaceholder = hint, autoSuggestionPageSource = entrySource, openSearchClickActionData = openSearchClickActionData
        ))
    }

    /**
     * Registers as a coroutine context element under the CoroutineExceptionHandler key, so
     * uncaught exceptions in a launched coroutine are logged rather than rethrown.
     */
    class LoggingExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
        }
    }
}
