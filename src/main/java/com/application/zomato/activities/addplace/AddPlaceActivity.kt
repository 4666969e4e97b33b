/*
 * Shows a form for suggesting a new restaurant and posts it to the server. The user types a name
 * and phone, picks a location on another screen (result code 1), says whether they are the owner,
 * and can add an owner phone and extra requests. Text watchers call updateSubmitState after each
 * edit, so submit is enabled only while the required fields are filled. Submit shows a
 * non-cancelable result dialog and runs SuggestRestaurantTask off the main thread. Its boolean
 * result then either opens the new restaurant's screen using values from the response, or closes
 * the dialog and shows an error. onCreate must run before any of this, because every view field is
 * lateinit.
 */
package com.application.zomato.activities.addplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.PostWrapper
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.buttonSet.ZRadioGroup
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.header.mvvm.viewholder.SectionHeaderViewHolder
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.zdatakit.utils.Utils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.FormBody

class AddPlaceActivity : ZToolBarActivity() {
    /**
     * A single-thread scheduler whose only use here is to delay DismissAndFinishRunnable by 2000
     * ms after a successful submit.
     */
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    lateinit var pageFormContainer: LinearLayout

    lateinit var infoHolder: AddPlaceViews

    /**
     * Created in onCreate if still null. Its target is cast to the owner phone edit text, its type
     * to a section header and its field to a View hidden at start.
     */
    @JvmField var formHolder: FieldAccessor? = null
    lateinit var resultDialog: Dialog
    lateinit var successLayout: LinearLayout
    lateinit var failureLayout: LinearLayout
    lateinit var loadingLayout: LinearLayout
    lateinit var successSubtitle: TextView
    lateinit var submitButton: ZUKButton
    /**
     * Raw pixel width of the display, used to pad both dialog subtitles by a twentieth on each
     * side, e.g. 1080 gives 54 px.
     */
    var screenWidth = 0
    /**
     * Holds "lat,lng" once a location is picked; while it is null or empty, submit stays disabled.
     */
    var location: String? = null
    lateinit var additionalRequestField: ZEditTextFinal
    lateinit var managerRadioGroup: ZRadioGroup<CheckLabelItem>
    @JvmField var selectedLatLng: ZLatLng? = null

    /**
     * Decides whether the owner field must be filled before submit, and is sent to the server as
     * "1" or "0" in is_owner.
     */
    @JvmField var isOwnerSelected = false

    /**
     * Attached to the name, phone and owner fields, so every edit rechecks whether submit may be
     * enabled.
     */
    var textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            updateSubmitState()
        }
    }

    /**
     * The name counts only after trimming, so "   " with a location still disables submit. With
     * the owner option on and formHolder present, the owner field must also be non-blank;
     * otherwise name plus location is enough.
     */
    fun updateSubmitState() {
        if (infoHolder.suggestNameEditText.text.trim().isNotEmpty() && !location.isNullOrEmpty()) {
            if (isOwnerSelected && formHolder != null) {
                val field = formHolder?.target as ZEditTextFinal
                if (field.text.trim().isNotEmpty()) {
                    submitButton.isEnabled = true
                } else {
                    submitButton.isEnabled = false
                }
            } else
                submitButton.isEnabled = true
        } else
            submitButton.isEnabled = false
    }

    /**
     * Only request code 1, the location picker, is handled, and a cancelled result leaves any
     * earlier location untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val address = data!!.getStringExtra("address")
                    selectedLatLng = data.getParcelableExtra("latlng")

                    // Both coordinates and a non-empty address are needed; if either is missing,
                    // the field, location and submit state stay unchanged.
                    if (selectedLatLng != null && !TextUtils.isEmpty(address)) {
                        infoHolder.apply {
                            infoHolder.locationEditText.setHint(
                                ResourceUtils.getString(R.string.selected_location)
                            )
                            infoHolder.locationEditText.text = address.orEmpty()
                            infoHolder.locationEditText.setEllipsizeEnd(true)
                        }
                        // Joins the two doubles with a comma, e.g. 12.97 and 77.59 become
                        // "12.97,77.59", the format sent as coordinates.
                        location =
                            "${selectedLatLng!!.latitude},${selectedLatLng!!.longitude}"
                        updateSubmitState()
                        // Moves the user on to the phone field only when it is still empty.
                        if (infoHolder.restPhoneEditText.text.isEmpty()) {
                            infoHolder.restPhoneEditText.requestFocus()
                        }
                    }
                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        ViewUtils.hideKeyboard(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitle("")

        setContentView(R.layout.layout_add_place)

        screenWidth = windowManager.defaultDisplay.width

        pageFormContainer = findViewById(R.id.page_form_container)
        // The dialog has no title and cannot be cancelled with back. It closes when its success or
        // failure layout is tapped, or from code after the task ends.
        resultDialog = Dialog(this, R.style.Dialog)
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        resultDialog.setContentView(R.layout.resultdialog)
        resultDialog.setCancelable(false)
        successLayout = resultDialog.findViewById(R.id.Success)
        loadingLayout = resultDialog.findViewById(R.id.Loading)
        failureLayout = resultDialog.findViewById(R.id.Failure)
        successSubtitle = resultDialog.findViewById(R.id.Success_Subtitle)
        failureLayout.setVisibility(View.GONE)
        successLayout.setOnClickListener { view -> resultDialog.dismiss() }
        failureLayout.setOnClickListener { view -> resultDialog.dismiss() }
        submitButton = findViewById(R.id.submit_ual)
        // Stays disabled until updateSubmitState finds the required fields filled.
        submitButton.isEnabled = false
        submitButton.setOnClickListener {
            loadingLayout.visibility = View.VISIBLE

            // doInBackground reads these arguments by position, so their order must match its
            // indices. The owner field falls back to an empty string when formHolder is null.
            SuggestRestaurantTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                infoHolder.suggestNameEditText.text,
                location,
                "",
                if (isOwnerSelected) "1" else "0",
                formHolder?.let { (it.target as ZEditTextFinal).text.orEmpty() }.orEmpty(),
                infoHolder.restPhoneEditText.text,
                infoHolder.locationEditText.text,
                additionalRequestField.text
            )

            resultDialog.show()
        }

        PageHeaderViewHolder(findViewById(R.id.add_place_page_header)).bind(
            PageHeaderItem().apply {
                pageTitle = ResourceUtils.getString(R.string.app_add_a_place)
            }
        )

        SectionHeaderViewHolder(findViewById(R.id.restaurant_section_header))
            .bind(ResourceUtils.getString(R.string.app_enter_restaurant_details), "")
        SectionHeaderViewHolder(findViewById(R.id.owner_section_header))
            .bind(ResourceUtils.getString(R.string.app_are_you_owner), "")
        SectionHeaderViewHolder(findViewById(R.id.additional_request_section_header))
            .bind(ResourceUtils.getString(R.string.app_additional_requests), "")

        // Has to be assigned before updateSubmitState runs below, since that method reads the
        // lateinit infoHolder.
        infoHolder = AddPlaceViews(pageFormContainer.findViewById(R.id.info_layout_container))

        infoHolder.apply {
            suggestNameEditText.setTextWatcher(textWatcher)
            restPhoneEditText.setTextWatcher(textWatcher)
            locationEditText.setHint(ResourceUtils.getString(R.string.app_select_location_star))
            // The location field takes no typing; tapping its container opens the place search,
            // whose result comes back through onActivityResult.
            locationEditText.disableInput()
            // The location is picked on a separate screen, so the field itself takes no focus
            locationEditText.binding.editText.setFocusable(false)
            locationEditText.setEllipsizeEnd(true)
            locationEditText.setTextWatcher(LocationTextWatcher(this@AddPlaceActivity))
            locationContainer.setOnClickListener(SearchPlaceClickListener(this@AddPlaceActivity))
        }

        // Starts out as not owner, to match the "not manager" item checked by default below.
        isOwnerSelected = false
        updateSubmitState()
        managerRadioGroup = pageFormContainer.findViewById(R.id.manager_radio_group)
        // The two items carry ids 0 (not manager) and 1 (manager).
        managerRadioGroup.setItemsWithPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding),
            arrayListOf(
                CheckLabelItem(ResourceUtils.getString(R.string.not_manager_text), 0).apply {
                    checked = true
                },
                CheckLabelItem(ResourceUtils.getString(R.string.yes_manager_text), 1),
            )
        )
        managerRadioGroup.setItemSelectionListener(CheckLabelSelectionListener(this@AddPlaceActivity))


        // Keeps an existing accessor and only builds one on the first creation.
        if (formHolder == null)
            formHolder =
                FieldAccessor(pageFormContainer.findViewById(R.id.form_item_container))

        (formHolder!!.target as ZEditTextFinal).setTextWatcher(textWatcher)
        (formHolder!!.type as SectionHeaderViewHolder).bind(
            ResourceUtils.getString(
                R.string.app_owner_details
            ), ""
        )
        (formHolder!!.field as View).visibility = View.GONE
        additionalRequestField = pageFormContainer.findViewById(R.id.additional_request_et)

        successSubtitle.setPadding(screenWidth / 20, 0, screenWidth / 20, 0)
        failureLayout.findViewById<View>(R.id.Failure_Subtitle)
            .setPadding(screenWidth / 20, 0, screenWidth / 20, 0)

        // Gives the name field focus and posts the keyboard runnable 100 ms later rather than
        // running it right away.
        val addLocationEditField: ZEditTextFinal = infoHolder.suggestNameEditText
        addLocationEditField.apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
            postDelayed(ShowKeyboardRunnable(this@AddPlaceActivity, addLocationEditField), 100)
        }
    }


    override fun onStart() {
        super.onStart()

        // Hides submit while the keyboard is up. It comes back 100 ms after the keyboard hides.
        setKeyboardVisibilityListener(object : KeyboardVisibilityListener {
            override fun onKeyboardShown() {
                submitButton.visibility = View.GONE
            }

            override fun onKeyboardHidden() {
                submitButton.postDelayed({ submitButton.visibility = View.VISIBLE }, 100)
            }

        })
    }

    /**
     * An inner class so it can reach the activity's dialog layouts, scheduler and context. The
     * fields hold the parsed arguments and the raw server response for use in onPostExecute.
     */
    inner class SuggestRestaurantTask : AsyncTask<Any, Any, Any>() {
        var response: Array<out Any?>? = null
        var restaurantName: String? = null
        var address: String? = null
        var coordinates: String? = null
        var additionalRequest: String? = null
        var ownerPhone: String? = null
        var phone: String? = null
        var isOwner: String? = null

        /**
         * Any exception, including one thrown by a null argument, is logged and turned into a
         * false result, which onPostExecute shows as failure.
         */
        override fun doInBackground(vararg args: Any): Any? {
            restaurantName = args[0] as String?
            coordinates = args[1] as String?
            isOwner = args[3] as String?
            ownerPhone = args[4] as String?
            phone = args[5] as String?
            address = args[6] as String?
            additionalRequest = args[7] as String?
            val builder = FormBody.Builder()

            return try {
                builder.apply {
                    // City id and name come from the current location state, not from the form; a
                    // missing city gives an empty name.
                    add("city_id", LocationManager2.cityId.toString())
                    add(
                        "city_name",
                        LocationHelper.getCity()?.name ?: ""
                    )
                    add("restaurant_name", restaurantName!!)
                    add("coordinates", coordinates!!)
                    add("is_owner", isOwner!!)
                    add("owner_phone", ownerPhone!!)
                    add("phone", phone!!)
                    add("additional_request", additionalRequest!!)
                    add("address", address!!)
                    // The email comes from stored preferences and defaults to empty when none is
                    // saved.
                    add(
                        "email", BasePreferencesManager.getString(
                            "email",
                            ""
                        )
                    )
                }
                // The URL is the base URL, the endpoint with a trailing "?", then the locale query
                // string.
                val sb = StringBuilder()
                sb.append(CommonsKitHelper.getBaseUrl())
                sb.append("suggest_restaurant_v2.json?")
                sb.append(NetworkUtils.getLocaleQueryString())
                response = PostWrapper.performAction(sb.toString(), "suggest restaurant", builder.build())
                // Success means the first response element equals "success" in any case, e.g.
                // "SUCCESS" gives true. A null or empty response gives false.
                if (response != null && response!!.isNotEmpty()) {
                    java.lang.Boolean.valueOf((response!![0] as String).equals("success", ignoreCase = true))
                } else {
                    false
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                false
            }
        }

        /**
         * Runs on the main thread with the Boolean made by doInBackground.
         */
        override fun onPostExecute(result: Any) {
            val status = result as Boolean
            loadingLayout.visibility = View.GONE
            if (status) {
                successLayout.visibility = View.VISIBLE
                // Runs on the scheduler's own thread 2000 ms later, while the restaurant screen
                // below is started at once.
                scheduler.schedule(
                    DismissAndFinishRunnable(this@AddPlaceActivity),
                    2000,
                    TimeUnit.MILLISECONDS
                )

                // The casts assume this response layout: index 1 message, 2 restaurant id as Int,
                // 3 status text, 4 banner text, 5 color code.
                val intent = ResMenuCartActivity.newIntent(
                    this@AddPlaceActivity,
                    Bundle(),
                    response!![2] as Int,
                    ResMenuInitModel.Flow.DINING, null
                )
                intent.putExtra("res_id", response!![2] as Int)
                intent.putExtra("color_code", response!![5] as String)
                intent.putExtra("status_text", response!![3] as String)
                intent.putExtra("banner_text", response!![4] as String)
                intent.putExtra("message", response!![1] as String)
                intent.putExtra("Source", "UAL")
                intent.putExtra("trigger_page", "add_a_place_screen")
                intent.putExtra("trigger_identifier", "add_place_data_success")
                intent.putExtra("event_type", "button_tap")

                // Shows the server message from index 1, the same text passed as the message
                // extra.
                Toast.makeText(this@AddPlaceActivity, response!![1] as String, Toast.LENGTH_SHORT)
                    .show()
                startActivity(intent)
            } else {
                // On failure the dialog closes and a generic error is shown; the form keeps its
                // input, so the user can submit again.
                resultDialog.dismiss()
                Utils.showErrorMessage(this@AddPlaceActivity)
            }
        }
    }
}
