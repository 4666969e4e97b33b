/*
 * Collects the diner's name, email, phone and optional notes for a restaurant booking, then
 * submits them through BookingViewModel as a new booking or as a change to an existing one.
 * onCreate first calls loadBookingState to fill the properties from saved state or intent extras.
 * It then fills blank fields from stored preferences and binds the views. Every button or
 * phone-area tap passes through handleBookClick, which either calls submitBooking or starts phone
 * verification; the verification result comes back in onActivityResult under request code 300. The
 * booking properties also pass through the static ZBaseBackActivity.pendingBookingRequest:
 * onBackPressed writes them, loadBookingState reads them, and submitBooking sends them, so all
 * three must pair each property with the same request field.
 */
package com.zomato.android.book.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.Mapping
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.models.Sources
import com.zomato.android.book.models.TableFinderData
import com.zomato.android.book.nitro.verification.NitroBookVerificationActivity
import com.zomato.android.book.utils.CommonLib
import com.zomato.android.book.utils.HelperUtils
import com.zomato.android.book.utils.TimeUtils
import com.zomato.android.book.utils.TrackerUtils
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zcommons.scrollView.ObservableScrollView
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.nitro.detailslayout.DetailsLayoutHolder
import com.zomato.ui.android.nitro.detailslayout.DetailsLayoutRvData
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder
import com.zomato.ui.atomiclib.atom.ZUKButton
import java.util.ArrayList

class AddBookingDetails : ZBaseBackActivity() {
    /**
     * Restaurant being booked, read from the "res" extra. onCreate dereferences it with !! while
     * building the page header, so the launch bundle must contain it.
     */
    @JvmField var bookingItem: BookingItemModelData? = null
    /**
     * Set only when the bundle's "source" is "modify". It selects ModifyBookingRequest over
     * AddBookingRequest, switches the screen name and skips filling the fields from preferences.
     */
    @JvmField var isModify = false
    var requestTag: String? = null
    @JvmField var restaurantId = ""
    var bookingSources: ArrayList<Sources>? = null
    lateinit var isdCodeField: IsdEditText
    /**
     * Read from the "table_finder_flow" extra. It decides the button text, which click listener is
     * attached, and whether the notes field is visible.
     */
    @JvmField var isTableFinderFlow = false
    var tableFinderData: TableFinderData? = null
    /**
     * These three flags travel unchanged between the request's seatCount, guestCount and tableId
     * fields and back; this screen never edits them.
     */
    var isFirstTime = 0
    var isBirthday = 0
    var isAnniversary = 0
    /**
     * -1 means no booking source is chosen. validateInputs rejects a new booking while it is still
     * -1, and onCreate sets it to 0 when there is no source list or the booking is being modified.
     */
    var sourceId = -1
    var mapping: Mapping? = null
    /**
     * Filled only in the modify flow from booking_details and sent only in ModifyBookingRequest.
     */
    @JvmField var orderId = ""
    /**
     * Expected in dd/MM/yyyy form, because updateDateTimeSection parses it with that pattern.
     */
    var date: String? = ""
    /**
     * "1" selects the singular guest string and "-1" leaves party size out of the date and time
     * summary.
     */
    var partySize: String? = ""
    var time: String? = ""
    var displayTime: String? = ""
    /**
     * Last known phone number. handleBookClick compares the phone field's text with it and forces
     * verification when they differ.
     */
    @JvmField var phone: String? = ""
    var firstName: String? = ""
    var lastName: String? = ""
    var email: String? = ""
    var notes: String? = ""
    /**
     * Numeric ISD code kept as text. startPhoneVerification and saveUserPrefsAndFinish parse it
     * with Integer.parseInt.
     */
    var countryIsdCode: String? = ""
    var countryId = 0
    var sourceKey: String? = ""
    var requestParams: String? = ""
    /**
     * String form of the "isPhoneVerificationRequired" int extra. "0" lets the click handlers skip
     * verification, and since Bundle.getInt returns 0 for a missing key, a missing extra also
     * gives "0".
     */
    @JvmField var phoneVerificationRequired: String? = ""
    /**
     * Read from preferences in onCreate and set to true only after a successful verification
     * result in onActivityResult.
     */
    @JvmField var isPhoneVerified = false
    /**
     * Passed with every tracker event; onCreate replaces it with the modify screen name when
     * isModify is set.
     */
    @JvmField var screenName = "Add Booking - Second View"
    /**
     * Assigned in onCreate. validateInputs and translateView dereference it with !!, so they must
     * not run before onCreate binds the views.
     */
    var scrollView: ObservableScrollView? = null
    /**
     * These lateinit views are assigned only inside the bookingItem != null block of onCreate;
     * touching them without that block having run throws.
     */
    lateinit var firstNameField: ZEditTextFinal
    lateinit var lastNameField: ZEditTextFinal
    lateinit var emailField: ZEditTextFinal
    lateinit var phoneField: ZEditTextFinal
    lateinit var preferencesField: ZEditTextFinal
    lateinit var bookButton: ZUKButton

    lateinit var viewModel: BookingViewModel

    /**
     * Order matters here: loadBookingState must run before the preference prefill, because the
     * prefill only fills values that are still empty.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_booking_details)
        viewModel = ViewModelProvider(this, ZBookingViewModelFactory()).get(
            BookingViewModel::class.java
        )
        // The saved "activity_bundle" holds the launch extras copied in onSaveInstanceState, so
        // recreation re-reads the original extras rather than any text typed since.
        savedInstanceState?.let {
            if (it.containsKey("activity_bundle")) {
                loadBookingState(it.getBundle("activity_bundle"))
            } else {
                loadBookingState(intent.extras)
            }
        } ?: run {
            loadBookingState(intent.extras)
        }

        setUpActionBar("", true, 0, null)
        if (isModify) {
            screenName = "Modify Booking - Second View"
        } else {
            // Stored contact details are used only for a new booking and only for empty values.
            // The stored full name is split by HelperUtils into the first-name and last-name
            // parts.
            if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
                val fullName =
                    BasePreferencesManager.getString("book_user_name", "")
                firstName = HelperUtils.stripLastWord(fullName)
                lastName = HelperUtils.getLastWord(fullName)
            }

            if (phone.isNullOrEmpty()) {
                phone =
                    BasePreferencesManager.getString("book_user_phone", "")
            }

            if (email.isNullOrEmpty()) {
                email =
                    BasePreferencesManager.getString("book_user_email", "")
            }
        }
        // Read in both flows, so a phone verified in an earlier session counts here too.
        isPhoneVerified =
            BasePreferencesManager.getBoolean("book_user_phone_verified", false)
        val bookingPageHeader =
            PageHeaderViewHolder(findViewById(R.id.add_booking_details_page_header))
        val headerData = PageHeaderItem()
        headerData.setPageTitle(bookingItem!!.name)
        headerData.setPageSubtitle(bookingItem!!.localityVerbose)
        bookingPageHeader.bind(headerData)
        val sectionHeader = findViewById<View>(R.id.add_booking_details_section_header)
        sectionHeader.setPadding(
            ResourceUtils.getDimensionPixelSize(
                R.dimen.nitro_side_padding
            ), 0, ResourceUtils.getDimensionPixelSize(
                R.dimen.nitro_side_padding
            ), 0
        )
        val headerLayout = findViewById<View>(R.id.add_booking_details_section_header)
        val header = HeaderViewHolder(headerLayout)
        // && binds tighter than ||, so the make-booking title appears when both names are empty,
        // or email is empty, or phone is empty. For example, a first name with no last name, plus
        // an email and phone, gets the review title.
        if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty() || email.isNullOrEmpty() || phone.isNullOrEmpty()) {
            header.setHeaderText(ResourceUtils.getString(R.string.title_activity_make_booking), "")
        } else {
            header.setHeaderText(ResourceUtils.getString(R.string.review_enter_details), "")
        }

        header.actionView.visibility = View.GONE

        // Everything that binds the form sits in this block; if bookingItem were null, the
        // lateinit fields would stay unassigned.
        if (null != bookingItem) {
            scrollView = findViewById(R.id.add_booking_scroll_view)

            updateDateTimeSection()

            firstNameField = findViewById(R.id.first_name)
            lastNameField = findViewById(R.id.last_name)
            emailField = findViewById(R.id.email)

            // A new booking with a source list keeps the incoming sourceId, even -1. Otherwise it
            // becomes 0 so that validateInputs does not reject it.
            if (bookingSources != null && !bookingSources!!.isEmpty() && !isModify) {
                if (sourceId != -1) {
                    // Looks up the preselected source; the index found is not used
                    var k = 0
                    while (k < bookingSources!!.size) {
                        if (sourceId == bookingSources!![k].sourceId) {
                            break
                        }
                        k++
                    }
                }
            } else {
                sourceId = 0
            }

            phoneField = findViewById(R.id.phone_number)
            // The phone number cannot be typed. Tapping the area over it runs
            // PhoneSectionClickListener, which uses the same verification gate as the book button.
            phoneField.isFocusable = false
            phoneField.disableInput()
            isdCodeField = findViewById(R.id.tv_isd_code)
            // A lone "+" is treated by validateInputs as no country code selected; setCountry
            // replaces it below when a code is known.
            isdCodeField.setText("+")
            findViewById<View>(R.id.phone_section_dummy_view).setOnClickListener(
                PhoneSectionClickListener(this)
            )
            phone?.let {
                phoneField.setText(it)
            }

            // The country is applied only for a non-empty code, with the text produced by the
            // country_code string resource.
            countryIsdCode?.let { it ->
                if (it.isNotEmpty()) {
                    isdCodeField.setCountry(
                        countryId,
                        ResourceUtils.getFormattedString(R.string.country_code, countryIsdCode),
                        false
                    )
                }
            }

            val bookingPreferencesHeader =
                findViewById<NitroTextView>(R.id.personal_preferences_header)
            preferencesField = findViewById(R.id.personal_preferences)
            // Notes are shown only in the table finder flow. The field stays hidden otherwise, but
            // validateInputs and onBackPressed still read its text.
            if (isTableFinderFlow) {
                bookingPreferencesHeader.visibility = View.VISIBLE
                preferencesField.visibility = View.VISIBLE
                notes?.let {
                    preferencesField.setText(it)
                }
            } else {
                bookingPreferencesHeader.visibility = View.GONE
                preferencesField.visibility = View.GONE
            }

            // The trim predicate removes leading and trailing characters up to and including the
            // space character, such as spaces, tabs and newlines.
            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                firstNameField.setText(firstName!!.trim { it <= ' ' })
                lastNameField.setText(lastName!!.trim { it <= ' ' })
            } else if (!firstName.isNullOrEmpty()) {
                firstNameField.setText(firstName!!.trim { it <= ' ' })
            } else if (!lastName.isNullOrEmpty()) {
                lastNameField.setText(lastName!!.trim { it <= ' ' })
            }

            email?.let {
                emailField.setText(it)
            }


            bookButton = findViewById(R.id.btn_book)
            // Both listeners log their own tracker event and then apply the same
            // phoneVerificationRequired and isPhoneVerified checks before handleBookClick.
            if (isTableFinderFlow) {
                bookButton.setButtonPrimaryText(ResourceUtils.getString(R.string.confirm_booking))
                bookButton.setOnClickListener(
                    ConfirmBookingClickListener(
                        this
                    )
                )
            } else {
                bookButton.setButtonPrimaryText(ResourceUtils.getString(R.string.book_save_changes))
                bookButton.setOnClickListener(
                    SaveChangesClickListener(
                        this
                    )
                )
            }

        }
        // Booking results from addBooking and modifyBooking are handled by BookingResultObserver,
        // which is bound to this activity's lifecycle.
        viewModel.addBookingLiveData.observe(this, BookingResultObserver(this))
    }

    /**
     * Ends the button's loading state. It is called when validation fails and when the
     * verification screen returns without RESULT_OK.
     */
    fun resetBookButton() {
        bookButton.setLoading(false)
    }

    /**
     * Steps run in a fixed order: restaurant, then table finder data, then either the table finder
     * booking or the pending request, then the other extras, and finally the modify details. The
     * modify details are copied only when there is no pending request, so values saved by
     * onBackPressed win over the stored booking, while orderId is always taken from
     * booking_details.
     */
    fun loadBookingState(bundle: Bundle?) {
        bundle?.let { it ->
            val res = bundle.getSerializable("res")
            res?.let {
                bookingItem = bundle.getSerializable("res") as BookingItemModelData?
                bookingItem?.let { restaurantId = it.id.toString() }
            }
            if (bundle.containsKey("source")) {
                bundle.getString("source")
                // table_finder_data is read only when a "source" extra is also present.
                if (bundle.containsKey("table_finder_data")) {
                    tableFinderData =
                        bundle.getSerializable("table_finder_data") as TableFinderData?
                }
            }

            val countryFlag = bundle.getString("country_flag")
            val tfData = tableFinderData
            isTableFinderFlow = bundle.getBoolean("table_finder_flow")
            // If the table finder data carries an addBooking request, every booking property is
            // copied from it. Without one, only party size and date are taken from the table
            // finder data itself.
            if (isTableFinderFlow && tfData != null) {
                tfData.addBooking?.let {
                    partySize = it.restaurantName
                    date = it.customerName
                    firstName = it.slotTime
                    lastName = it.slotDate
                    email = it.email
                    phone = it.sourceChannel
                    countryId = it.durationMinutes
                    countryIsdCode = it.couponCode
                    isBirthday = it.guestCount
                    isAnniversary = it.tableId
                    isFirstTime = it.seatCount
                    notes = it.specialRequest
                    time = it.phoneNumber
                    requestTag = it.deviceId
                    sourceKey = it.internalNote
                    sourceId = it.priority

                } ?: run {
                    partySize = tfData.partySize
                    date = tfData.selectedDate
                }

            }else {
                // Outside the table finder flow, the static pending request restores what the user
                // entered before leaving the screen. Its party size falls back to tableFinderData
                // when Strings.isNotEmpty reports it empty.
                if (ZBaseBackActivity.pendingBookingRequest != null) {
                    ZBaseBackActivity.pendingBookingRequest?.let {
                        partySize = it.restaurantName
                        if (!Strings.isNotEmpty(partySize)) {
                            tableFinderData?.let { tableFinderData ->
                                partySize = tableFinderData.partySize
                            }
                        }
                        firstName = it.slotTime
                        lastName = it.slotDate
                        email = it.email
                        phone = it.sourceChannel
                        countryId = it.durationMinutes
                        countryIsdCode = it.couponCode
                        isBirthday = it.guestCount
                        isAnniversary = it.tableId
                        isFirstTime = it.seatCount
                        notes = it.specialRequest
                        date = it.customerName
                        time = it.phoneNumber
                        requestTag = it.deviceId
                        sourceKey = it.internalNote
                        sourceId = it.priority
                    }
                }
            }
            // display_time and req_params overwrite their properties only when present, so a
            // missing extra keeps the "" default.
            if (bundle.getString("display_time") != null) {
                displayTime = bundle.getString("display_time")
            }
            if (bundle.getString("req_params") != null) {
                requestParams = bundle.getString("req_params")
            }
            // For example, an extra of 1 gives "1", which requires verification, while a missing
            // extra gives "0".
            phoneVerificationRequired =
                bundle.getInt("isPhoneVerificationRequired").toString()
            if (bundle.getSerializable("mapping") != null) {
                mapping = bundle.getSerializable("mapping") as Mapping?
            }
            if (bundle.getSerializable("booking_sources") != null) {
                bookingSources = bundle.getSerializable("booking_sources") as ArrayList<Sources>?
            }
            if (bundle.getString("source") != null) {
                if ("modify" == bundle.getString("source")) {
                    isModify = true
                    val bookingDetails =
                        bundle.getSerializable("booking_details") as BookingDetails
                    if (ZBaseBackActivity.pendingBookingRequest == null) {
                        // The ISD code is replaced only when present and the country id only when
                        // non-zero, so a 0 id keeps the value already loaded.
                        if (null != bookingDetails.dinerCountryCodeNumeric) {
                            countryIsdCode = bookingDetails.dinerCountryCodeNumeric
                        }
                        if (0 != bookingDetails.dinerCountryIdNumeric) {
                            countryId = bookingDetails.dinerCountryIdNumeric
                        }
                        firstName = bookingDetails.dinerFirstName
                        lastName = bookingDetails.dinerLastName
                        email = bookingDetails.dinerEmail
                        phone = bookingDetails.dinerPhone
                        isBirthday = bookingDetails.isBirthday
                        isAnniversary = bookingDetails.isAnniversary
                        isFirstTime = bookingDetails.isFirsttime
                        notes = bookingDetails.notes
                    }
                    orderId = bookingDetails.orderId
                }
                val versionCode = CommonLib.versionQuery
            }
        }
        val versionCode = CommonLib.versionQuery
    }

    /**
     * Builds the summary line as date, party size and display time joined by ", ", and shows the
     * section only when that line is non-empty. For example, an empty date, party size "2" and
     * display time "8 PM" give the guests text followed by ", 8 PM".
     */
    fun updateDateTimeSection() {

        val bookingDateTimeData = DetailsLayoutHolder(findViewById(R.id.booking_date_time_layout), null, null)
        var partySizeStr = ""

        if (partySize == "1") {
            partySizeStr = resources.getString(R.string.guest, partySize)
        } else if (partySize != "-1") {
            partySizeStr = resources.getString(R.string.guests, partySize)
        }

        var dateStr = ""
        // The date is parsed with dd/MM/yyyy and shown as short weekday, day and month; any other
        // input format depends on how TimeUtils handles a failed parse.
        if (!TextUtils.isEmpty(date)) {
            dateStr = TimeUtils.formatDate(
                "EEE d MMM", TimeUtils.parseDate(
                    "dd/MM/yyyy", date
                )
            )
        }
        val sectionSubtitle = StringBuilder(dateStr)
            .append(if (!(dateStr.isNullOrEmpty()) && !partySizeStr.isNullOrEmpty()) ", " else "")
            .append(partySizeStr)
            .append(if (!displayTime.isNullOrEmpty()) ", " else "")
            .append(displayTime).toString()

        if (TextUtils.isEmpty(sectionSubtitle)) {
            findViewById<View>(R.id.booking_date_time_layout).visibility = View.GONE
        } else {
            findViewById<View>(R.id.booking_date_time_layout).visibility = View.VISIBLE
        }

        // Only topText, midText and showTick are set here. The bottom text, subtitle and action
        // views appear only if DetailsLayoutRvData supplies values for them.
        val builder = DetailsLayoutRvData.Builder()
        builder.topText = ResourceUtils.getString(R.string.book_selected_date_and_time)
        builder.midText = sectionSubtitle
        builder.showTick = true
        val bottomLeftData = DetailsLayoutRvData(builder)
        if (TextUtils.isEmpty(bottomLeftData.topText)) {
            bookingDateTimeData.topTextView.visibility = View.GONE
        } else {
            bookingDateTimeData.topTextView.visibility = View.VISIBLE
            bookingDateTimeData.topTextView.setText(bottomLeftData.topText)
        }
        if (TextUtils.isEmpty(bottomLeftData.midText)) {
            bookingDateTimeData.midTextView.visibility = View.GONE
        } else {
            bookingDateTimeData.midTextView.visibility = View.VISIBLE
            bookingDateTimeData.midTextView.setText(bottomLeftData.midText)
        }
        if (TextUtils.isEmpty(bottomLeftData.bottomText)) {
            bookingDateTimeData.bottomTextView.visibility = View.GONE
        } else {
            bookingDateTimeData.bottomTextView.visibility = View.VISIBLE
            bookingDateTimeData.bottomTextView.setText(bottomLeftData.bottomText)
        }
        if (bottomLeftData.showTick) {
            bookingDateTimeData.iconView.visibility = View.VISIBLE
            bookingDateTimeData.iconView.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick))
            bookingDateTimeData.iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_green))
        } else {
            bookingDateTimeData.iconView.visibility = View.GONE
        }
        if (bookingDateTimeData.rightIconClickListener == null) {
            bookingDateTimeData.rightIconView.visibility = View.GONE
        } else {
            bookingDateTimeData.rightIconView.visibility = View.VISIBLE
            bookingDateTimeData.rightIconView.setOnClickListener(bookingDateTimeData.rightIconClickListener)
        }
        if (!TextUtils.isEmpty(bottomLeftData.subtitle)) {
            bookingDateTimeData.subtitleView.visibility = View.VISIBLE
            bookingDateTimeData.subtitleView.setText(bottomLeftData.subtitle)
        } else {
            bookingDateTimeData.subtitleView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bottomLeftData.actionText) && bookingDateTimeData.actionClickListener != null) {
            bookingDateTimeData.actionView.visibility = View.VISIBLE
            bookingDateTimeData.actionView.setText(bottomLeftData.actionText)
            bookingDateTimeData.actionView.setOnClickListener(bookingDateTimeData.actionClickListener)
        } else {
            bookingDateTimeData.actionView.visibility = View.GONE
        }
        // The tick icon is replaced by a calendar icon
        bookingDateTimeData.iconView.visibility = View.VISIBLE
        bookingDateTimeData.iconView.setText(ResourceUtils.getString(R.string.iconfont_calendar_new))
        bookingDateTimeData.iconView.setTextColor(ResourceUtils.getColor(R.color.color_absolute_black))
    }

    /**
     * Copies the trimmed text of every field into the properties, so submitBooking sends what is
     * on screen. It marks each invalid field and scrolls to at most one of them. isVisible turns
     * false after the first scroll, which stops the later checks from scrolling again. It returns
     * false, with the button reset, when any field fails or when no country code is chosen.
     */
    fun validateInputs(): Boolean {
        firstName = firstNameField.text.trim { it <= ' ' }
        lastName = lastNameField.text.trim { it <= ' ' }
        email = emailField.text.trim { it <= ' ' }
        phone = phoneField.text.trim { it <= ' ' }
        notes = preferencesField.text.trim { it <= ' ' }
        var isVisible = true
        var broken = false
        val errorMessage = resources.getString(R.string.mandatory_field_message)

        val isFirstNameMissing = firstName.isNullOrEmpty()
        if (isFirstNameMissing) {
            broken = true
            firstNameField.setError(errorMessage)
        }
        if (broken) {
            val scrollBounds = Rect()
            scrollView!!.getHitRect(scrollBounds)

            // getLocalVisibleRect returns false when no part of the view is visible, and only then
            // is the view scrolled into sight.
            if (!firstNameField.getLocalVisibleRect(scrollBounds)) {
                translateView(firstNameField)
                isVisible = false
            }
        }

        if (lastName.isNullOrEmpty()) {
            broken = true
            lastNameField.setError(errorMessage)
        }
        // The last name is only scrolled to when the first name is missing as well
        if (isFirstNameMissing && isVisible) {
            val scrollBounds = Rect()
            scrollView!!.getHitRect(scrollBounds)
            if (!lastNameField.getLocalVisibleRect(scrollBounds)) {
                translateView(lastNameField)
                isVisible = false
            }
        }

        // Email must both be non-empty and match Android's Patterns.EMAIL_ADDRESS. For example, an
        // address without "@" gets the invalid_email error and, if no scroll has happened yet and
        // the field is off-screen, is scrolled to.
        if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(
                email
            ).matches()
        ) {
            broken = true
            emailField.setError(getString(R.string.invalid_email))
            if (isVisible) {
                val scrollBounds = Rect()
                scrollView!!.getHitRect(scrollBounds)
                if (!emailField.getLocalVisibleRect(scrollBounds)) {
                    translateView(emailField)
                    isVisible = false
                }
            }
        }

        if (phone.isNullOrEmpty()) {
            broken = true
            phoneField.setError(errorMessage)
            if (isVisible) {
                val scrollBounds = Rect()
                scrollView!!.getHitRect(scrollBounds)
                if (!phoneField.getLocalVisibleRect(scrollBounds)) {
                    translateView(phoneField)
                    isVisible = false
                }
            }
        }

        // A new booking with no source fails validation without setting an error on any field.
        if (!isModify) {
            if (sourceId == -1) {
                broken = true
                if (isVisible) {
                    val scrollBounds = Rect()
                    scrollView!!.getHitRect(scrollBounds)
                }
            }
        }

        // Field errors are checked before the country code, so the country-code toast appears only
        // when every field is valid.
        return if (broken) {
            resetBookButton()
            false
        } else if (TextUtils.isEmpty(isdCodeField.getText()) || isdCodeField.getText() == "+") {
            isdCodeField.setError("")
            Toast.makeText(
                this,
                ResourceUtils.getString(R.string.select_country_code),
                Toast.LENGTH_SHORT
            ).show()
            resetBookButton()
            false
        } else true
    }



    /**
     * Opens the verification screen with request code 300, which onActivityResult matches. If
     * countryIsdCode cannot be parsed, the exception is logged and "country_isd_code" is left out
     * of the bundle.
     */
    fun startPhoneVerification() {
        val phoneNumber = phoneField.getText()
        val bookingDetailIntent = Intent(
            this,
            NitroBookVerificationActivity::class.java
        )
        val bundle = Bundle()
        bundle.putBoolean("PhoneVerificationFragment", true)
        bundle.putSerializable("res", bookingItem)
        bundle.putString("phone_number", phoneNumber)
        bundle.putBoolean("display_phone_no", true)
        bundle.putString(
            "user_name",
            firstNameField.getText().trim { it <= ' ' } + " " + lastNameField.getText().trim { it <= ' ' }
        )
        try {
            bundle.putInt("country_isd_code", Integer.parseInt(countryIsdCode))
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
        bundle.putInt("country_id", countryId)
        bookingDetailIntent.putExtras(bundle)
        startActivityForResult(bookingDetailIntent, 300)
    }

    /**
     * The phone-area tap logs no event of its own and then applies the same gate as the book
     * buttons. It can therefore submit the booking directly when verification is not required or
     * is already done.
     */
    class PhoneSectionClickListener(val activity : AddBookingDetails) : View.OnClickListener{
        override fun onClick(v: View?) {

            if ("0" == activity.phoneVerificationRequired) { //neglect phone verification
                handleBookClick(activity)
            } else {
                if (activity.isPhoneVerified) {
                    handleBookClick(activity)
                } else {
                    activity.startPhoneVerification()
                    TrackerUtils.trackBookingEvent(
                        activity.bookingItem,"phoneBookingVerification", activity.screenName
                    )
                }
            }
        }
    }

    /**
     * Used in the table finder flow; it logs "confirmBooking" before the verification gate.
     */
    class ConfirmBookingClickListener(val activity : AddBookingDetails) : View.OnClickListener{
        override fun onClick(v: View?) {

            TrackerUtils.trackBookingEvent(
                activity.bookingItem,"confirmBooking", activity.screenName
            )

            if ("0" == activity.phoneVerificationRequired) { //neglect phone verification
                handleBookClick(activity)
            } else {
                if (activity.isPhoneVerified) {
                    handleBookClick(activity)
                } else {
                    activity.startPhoneVerification()
                    TrackerUtils.trackBookingEvent(
                        activity.bookingItem,"phoneBookingVerification", activity.screenName
                    )
                }
            }
        }
    }

    /**
     * Used outside the table finder flow; it logs "updateBooking" before the verification gate.
     */
    class SaveChangesClickListener(val activity : AddBookingDetails) : View.OnClickListener{
        override fun onClick(v: View?) {

            TrackerUtils.trackBookingEvent(
                activity.bookingItem,"updateBooking", activity.screenName
            )

            if ("0" == activity.phoneVerificationRequired) { //neglect phone verification
                handleBookClick(activity)
            } else {
                if (activity.isPhoneVerified) {
                    handleBookClick(activity)
                } else {
                    activity.startPhoneVerification()
                    TrackerUtils.trackBookingEvent(
                        activity.bookingItem,"phoneBookingVerification", activity.screenName
                    )
                }
            }


        }
    }

    /**
     * validateInputs runs first and also refreshes the properties from the fields. Invalid input
     * returns early, leaving the keyboard open. A modify request carries orderId, while an add
     * request also carries internalNote, occasion and priority; both copy properties to the same
     * fields that loadBookingState reads.
     */
    fun submitBooking() {
        val inputsAreValid = validateInputs()
        if (!inputsAreValid) {
            return
        }
        if (isModify) {
            val modifyBookingRequest = ModifyBookingRequest()
            modifyBookingRequest.orderId = orderId
            modifyBookingRequest.phoneNumber = time
            modifyBookingRequest.email = email ?: ""
            modifyBookingRequest.customerName = date
            modifyBookingRequest.restaurantId = restaurantId
            modifyBookingRequest.sourceChannel = phone
            modifyBookingRequest.slotTime = firstName
            modifyBookingRequest.slotDate = lastName
            modifyBookingRequest.tableId = isAnniversary
            modifyBookingRequest.guestCount = isBirthday
            modifyBookingRequest.seatCount = isFirstTime
            modifyBookingRequest.restaurantName = partySize
            modifyBookingRequest.specialRequest = notes
            modifyBookingRequest.couponCode = countryIsdCode
            modifyBookingRequest.durationMinutes = countryId
            modifyBookingRequest.deviceId = requestTag
            // Comparing with true makes only an explicit true set the flag.
            modifyBookingRequest.isFirstBooking = bookingItem!!.isMedioSupport == true
            // Booking status and payment mode are sent only when a "mapping" extra was loaded.
            if (mapping != null) {
                modifyBookingRequest.bookingStatus = mapping!!.name
                modifyBookingRequest.paymentMode = mapping!!.optionValue
            }

            viewModel.modifyBooking(modifyBookingRequest)

        } else {

            val addBookingReq = AddBookingRequest()
            addBookingReq.sourceChannel = phone
            addBookingReq.slotTime = firstName
            addBookingReq.slotDate = lastName
            addBookingReq.email = email ?: ""
            addBookingReq.customerName = date
            addBookingReq.phoneNumber = time
            addBookingReq.restaurantId = restaurantId
            addBookingReq.tableId = isAnniversary
            addBookingReq.guestCount = isBirthday
            addBookingReq.seatCount = isFirstTime
            addBookingReq.restaurantName = partySize
            addBookingReq.specialRequest = notes
            addBookingReq.couponCode = countryIsdCode
            addBookingReq.durationMinutes = countryId
            addBookingReq.internalNote = sourceKey
            addBookingReq.occasion = requestParams
            addBookingReq.deviceId = requestTag
            addBookingReq.priority = sourceId
            addBookingReq.isFirstBooking = bookingItem!!.isMedioSupport == true

            if (mapping != null) {
                addBookingReq.bookingStatus = mapping!!.name
                addBookingReq.paymentMode = mapping!!.optionValue
            }

            viewModel.addBooking(addBookingReq)
            TrackerUtils.trackBookingEvent(bookingItem,"reserveTable", screenName)
        }

        KeyboardUtils.closeKeyboard(this)
    }

    /**
     * Stores the trimmed first and last names joined by one space, plus the email and country id.
     * The phone number is not written here; onActivityResult reads it back from "book_user_phone".
     * The activity then finishes with RESULT_OK and an empty intent.
     */
    fun saveUserPrefsAndFinish() {
        val intent = Intent()
        BasePreferencesManager.putString(
            "book_user_name",
            firstNameField.getText().trim { it <= ' ' } + " " + lastNameField.getText().trim { it <= ' ' }
        )
        BasePreferencesManager.putString(
            "book_user_email",
            emailField.getText().trim { it <= ' ' }
        )
        // This putInt takes the value first and the key second.
        BasePreferencesManager.putInt(
            countryId,
            "pk_book_country_id"
        )
        // parseInt throws when countryIsdCode is empty or not numeric. As in
        // startPhoneVerification, the exception is logged and the code is not stored.
        try {
            BasePreferencesManager.putInt(
                Integer.parseInt(countryIsdCode),
                "pk_book_country_isd_code"
            )
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Code 300 is the verification screen. Its result is applied only when the extra reports
     * completion and the stored verified flag is true. The phone and country are then reloaded
     * from preferences, so a later handleBookClick sees the phone unchanged and verified and
     * submits directly.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val extras = data.extras
                    if (extras != null && extras.containsKey("phone_verification_complete")) {
                        val phoneVerificationComplete =
                            extras.getBoolean("phone_verification_complete", false)
                        if (phoneVerificationComplete && BasePreferencesManager.getBoolean("book_user_phone_verified", false)) {
                            phone = BasePreferencesManager.getString(
                                "book_user_phone", phone
                            )
                            phoneField.setText(phone)
                            countryId = BasePreferencesManager.getInt(
                                "pk_book_country_id", 0
                            )
                            // A missing "pk_book_country_isd_code" gives 0, which becomes "0".
                            countryIsdCode =
                                BasePreferencesManager.getInt("pk_book_country_isd_code", 0)
                                    .toString()
                            isdCodeField.setCountry(
                                countryId,
                                "+" + countryIsdCode,
                                false
                            )
                            isdCodeField.setGravity(Gravity.CENTER_VERTICAL)
                            isPhoneVerified = true
                        }

                    }
                }
            } else {
                // A cancelled or failed verification restores the book button so it can be tapped
                // again.
                resetBookButton()
            }
        } else if (requestCode == 3000) {
            // Result of changing the date, party size or time
            if (resultCode == Activity.RESULT_OK && data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // Each change is optional. Party size arrives as an int and is stored as text,
                    // for example 4 becomes "4", before the summary is rebuilt.
                    if (bundle.containsKey("tr_change_date")) {
                        date = bundle.getString("tr_change_date")
                    }
                    if (bundle.containsKey("tr_change_party_size")) {
                        partySize = bundle.getInt("tr_change_party_size").toString()
                    }
                    if (bundle.containsKey("tr_change_time")) {
                        time = bundle.getString("tr_change_time")
                    }
                    if (bundle.containsKey("tr_change_display_time")) {
                        displayTime = bundle.getString("tr_change_display_time")
                    }
                    updateDateTimeSection()
                }
            }
        }
        // The superclass always receives the result, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saves the typed fields into the static pending request, reusing an existing one or creating
     * a new one, so that loadBookingState can restore them when the screen opens again. Date, time
     * and party size in an existing pending request are left as they were.
     */
    override fun onBackPressed() {
        TrackerUtils.trackBookingEvent(bookingItem,"backButton", screenName)
        firstName = firstNameField.getText().trim { it <= ' ' }
        lastName = lastNameField.getText().trim { it <= ' ' }
        phone = phoneField.getText().trim { it <= ' ' }
        email = emailField.getText().trim { it <= ' ' }
        notes = preferencesField.getText().trim { it <= ' ' }
        val addBookingRequest =
            ZBaseBackActivity.pendingBookingRequest ?: AddBookingRequest()

        addBookingRequest.slotTime = firstName

        addBookingRequest.slotDate = lastName

        addBookingRequest.sourceChannel = phone

        addBookingRequest.email = email ?: ""

        addBookingRequest.durationMinutes = countryId

        addBookingRequest.couponCode = countryIsdCode

        addBookingRequest.guestCount = isBirthday

        addBookingRequest.tableId = isAnniversary

        addBookingRequest.seatCount = isFirstTime

        addBookingRequest.specialRequest = notes

        addBookingRequest.priority = sourceId

        ZBaseBackActivity.pendingBookingRequest = addBookingRequest
        super.onBackPressed()
        KeyboardUtils.closeKeyboard(this)
    }

    /**
     * Hides the book button while the keyboard is open and shows it again 300 ms after the
     * keyboard closes. The listener is set again on each onStart.
     */
    override fun onStart() {
        super.onStart()
        setKeyboardVisibilityListener(object : KeyboardVisibilityListener {
            override fun onKeyboardShown() {
                bookButton.visibility = View.GONE
            }

            override fun onKeyboardHidden() {
                bookButton.postDelayed({ bookButton.visibility = View.VISIBLE }, 300L)
            }
        })
    }

    /**
     * Only the launch extras are saved, so onCreate rebuilds from them after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (outState != null && intent != null) {
            outState.putBundle("activity_bundle", intent.extras)
        }
    }

    /**
     * Uses the view's on-screen y coordinate as the target scroll position of scrollView.
     */
    fun translateView(view: View) {
        val vwArr = intArrayOf(0, 0)
        view.getLocationOnScreen(vwArr)
        scrollView!!.smoothScrollTo(0, vwArr[1])
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0

        /**
         * The overlay's visibility and clickability always change together, so a hidden overlay
         * never takes taps.
         */
        @JvmStatic
        fun setDummyVisibility(activity: AddBookingDetails, visible: Boolean) {
            activity.findViewById<View>(R.id.add_booking_dummy).setVisibility(if (visible) View.VISIBLE else View.GONE)
            activity.findViewById<View>(R.id.add_booking_dummy).isClickable = visible
        }

        /**
         * A phone field whose text differs from phone, ignoring case, always forces verification.
         * Otherwise a requirement of "0" or an already verified phone submits at once. For
         * example, with requirement "1", isPhoneVerified false and the phone unchanged,
         * verification starts and the "phoneBookingVerification" event is logged.
         */
        @JvmStatic
        fun handleBookClick(activity: AddBookingDetails) {
            val isPhoneNumberChanged = !activity.phoneField.getText().equals(activity.phone, ignoreCase = true)
            if ("0" == activity.phoneVerificationRequired && !isPhoneNumberChanged) { //neglect phone verification
                activity.submitBooking()
            } else {
                if (activity.isPhoneVerified && !isPhoneNumberChanged) {
                    activity.submitBooking()
                } else {
                    activity.startPhoneVerification()
                    TrackerUtils.trackBookingEvent(
                        activity.bookingItem,"phoneBookingVerification", activity.screenName
                    )
                }
            }
        }
    }
}
