/*
 * Drives the table-availability step of booking. Once the view is inflated, it observes date and
 * date-slot availability LiveData, requests date slots, and registers itself as the slot-selection
 * listener, so picking a date, party size or time is handled here. For a chosen date, it first
 * tries a CheckAvailabilityResponse cached in preferences under "date_" plus the formatted date,
 * and calls the server only when none parses. loadAvailability observes the booking config, saves
 * the user, notice and phone country details, and may show a modal radio-style dialog built from
 * the first request-parameter group. When the sheet animation ends, it either submits a
 * modification or reserves the table, depending on the "modify" argument.
 */
package com.zomato.android.book.checkavailability.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.book.checkavailability.fragments.communicator.ActionCommunicator
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.Deal
import com.zomato.android.book.models.PartySlot
import com.zomato.android.book.utils.TimeUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.android.sectionHeader.ZSectionHeader
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.android.textViews.ZTextView
import com.zomato.zdatakit.restaurantModals.DealSlot

import java.util.ArrayList
import java.util.Date

open class ZBookCheckAvailabilityFragment : CheckAvailabilityFragment(), CheckAvailabilityFragment.SlotSelectionListener {
    /**
     * Set in onAttach only when the host context implements ActionCommunicator; otherwise it stays
     * null.
     */
    var communicator4: ActionCommunicator? = null
    final override fun onSheetAnimationEnd() {
        // The "modify" flag in argsBundle chooses between editing an existing booking and making a
        // new reservation. A missing key reads as false.
        if (argsBundle.getBoolean("modify")) submitModifyBooking() else reserveTable()
    }

    final override fun onRefreshRequired() {
        // Outside the table-finder flow, with all details already present, only the loading sheet
        // is shown. Otherwise the flow moves on through proceedToNext(true).
        if (!this.isTableFinderFlow && hasAllDetails) {
            showLoadingSheet()
        } else {
            proceedToNext(true)
        }
    }

    final override fun onBackPressed(): Boolean {
        // Hides the keyboard and returns false, so the back press is not consumed here.
        KeyboardUtils.hideKeyboard(getActivity())
        return false
    }

    final override fun onDateSelected(date: Date?) {
        // A null date is ignored, leaving the previous selection and any loaded slots untouched.
        if (date == null) {
            return
        }

        // The date is formatted as zero-padded dd/MM/yyyy, and that string forms the cache key
        // below, so writers of the cache must use the same format.
        selectedDate = TimeUtils.formatDate("dd/MM/yyyy", date)

        var response: CheckAvailabilityResponse? = null
        // A missing or empty cached entry skips parsing and falls through to the server call.
        val responseString: String? = BasePreferencesManager.getString(
            "date_" + selectedDate,
            ""
        )
        // Malformed cached JSON is logged and treated as a cache miss, so the server is asked
        // instead.
        try {
            if (!TextUtils.isEmpty(responseString)) {
                val parsedResponse: CheckAvailabilityResponse = CommonsKitHelper.getGson()
                    .fromJson(
                        responseString,
                        CheckAvailabilityResponse::class.java
                    )
                response = parsedResponse
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }

        if (response != null) {
            // Posted as a success, so observers of dateAvailabilityLiveData, including the
            // ZBookResourceObserver registered in onViewInflated, handle the cached response.
            bookingViewModel.dateAvailabilityLiveData.postValue(Resource.Companion.success(response))
        } else {
            callCheckAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.DATE)
        }
    }

    final override fun onTimeSelected(slot: DealSlot?) {
        // Choosing a time completes the selection, so Next is enabled.
        setNextEnabled(true)
    }

    final override fun onPartySelected(slot: PartySlot?) {
        // A new party size rebuilds the time slots. Next stays disabled until onTimeSelected runs
        // for one of them.
        setNextEnabled(false)
        setupTimeSlots(slot)
    }

    fun resetState() {
        // Only after a no-content state are the deal, slot and date cleared and the date list
        // rebuilt.
        if (noContentShown) {
            hideSlotViews()
            dealId = null
            selectedSlot = null
            selectedDate = ""
            setupDateList()
        }

        val deals: ArrayList<Deal>? = bookDataManager.deals
        if (deals != null) {
            val dealIndices: MutableList<Any?> = ArrayList(deals.size)

            for (deal in deals) {
                dealIndices.add(deal.getId())
            }
        }
    }

    final override fun loadAvailability() {
        // The observer is bound to the view lifecycle and is removed when the fragment's view is
        // destroyed.
        bookingViewModel.bookingConfigLiveData.observe(getViewLifecycleOwner(), object : Observer<Resource<*>?> {
            override fun onChanged(resource: Resource<*>?) {
                // A null resource is treated as a failure and shows the no-content view.
                if (resource == null) {
                    showNoContent()
                    return
                }

                when (resource.status) {
                    Resource.Status.LOADING -> setLoaderVisibility(View.VISIBLE)
                    // On error the loader is only hidden here.
                    Resource.Status.ERROR -> setLoaderVisibility(View.GONE)
                    Resource.Status.SUCCESS -> {
                        // The do-while(false) block lets each break skip the remaining steps while
                        // still leaving the when branch normally.
                        do {
                            config = resource.data as ConfigResponse?

                            if (config == null) break
                            saveUserFromConfig(config!!)

                            if (config!!.getRestaurantNotice() != null
                                && !config!!.getRestaurantNotice().isEmpty()
                            ) {
                                showResNotice(config!!.getRestaurantNotice())
                            }

                            // When modifying, the country code, id and flag are not overwritten,
                            // and no options dialog is shown.
                            if (isModify) break
                            countryCode = config!!.getPhoneIsoCode()
                            countryId = config!!.getPhoneCountryId()
                            countryFlag = config!!.getCountryFlagUrl()

                            // Only the first request-parameter group is used. A null or empty
                            // list, or a null first entry, ends processing.
                            if (config!!.getReqParams() == null || config!!.getReqParams().isEmpty()
                                || config!!.getReqParams().get(0) == null
                            ) break
                            val configOptionGroup: ConfigResponse.ConfigOptionGroup? =
                                config!!.getReqParams().get(0) as ConfigResponse.ConfigOptionGroup?

                            if (configOptionGroup?.getOptions() != null && !configOptionGroup.getOptions().isEmpty()
                                && !configOptionGroup.getTitle().isEmpty()
                            ) {
                                // The loader and scroll view are hidden, so the dialog is the only
                                // content while it is open.
                                setLoaderVisibility(View.GONE)
                                scrollView.setVisibility(View.GONE)
                                // If the fragment has no context, it returns from onChanged
                                // without showing anything.
                                if (this@ZBookCheckAvailabilityFragment.getContext() == null) return
                                val optionsDialog =
                                    Dialog(this@ZBookCheckAvailabilityFragment.getContext()!!)
                                optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                optionsDialog.setContentView(R.layout.dialog_special_booking_type)
                                optionsDialog.getWindow()!!.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // The dialog is not cancelable, so only the OK or Cancel listeners
                                // can close it.
                                optionsDialog.setCancelable(false)
                                val tvHeader =
                                    optionsDialog.findViewById<ZSectionHeader?>(R.id.tv_header)
                                val tvOk = optionsDialog.findViewById<ZTextView?>(R.id.tv_ok)
                                val tvCancel = optionsDialog.findViewById<ZTextView?>(R.id.tv_cancel)

                                tvHeader!!
                                    .setZSectionHeaderTitleText(configOptionGroup.getTitle())

                                val llOptions =
                                    optionsDialog.findViewById<LinearLayout?>(R.id.layout_choices)!!

                                val options: ArrayList<ConfigResponse.ConfigOptionGroup.ConfigOptionItem> =
                                    configOptionGroup.getOptions() as ArrayList<ConfigResponse.ConfigOptionGroup.ConfigOptionItem>

                                // These single-element arrays are mutable cells shared by every
                                // row's ConfigOptionClickListener and by SlotPickerClickListener,
                                // so a choice made in one row is seen by all of them.
                                val firstSelect = booleanArrayOf(false)
                                // -1 means no option has been chosen yet.
                                val selectedIndex = intArrayOf(-1)

                                // Unchecked buttons are tinted gray and checked ones color_green.
                                // The state arrays are in the same order as the colors.
                                val colorStateList = ColorStateList(
                                    arrayOf(
                                        intArrayOf(-android.R.attr.state_checked),
                                        intArrayOf(android.R.attr.state_checked)
                                    ),
                                    intArrayOf(
                                        Color.GRAY,
                                        resources.getColor(R.color.color_green)
                                    )
                                )

                                for (i in options.indices) {
                                    val llConfig = LinearLayout(this@ZBookCheckAvailabilityFragment.getContext())
                                    llConfig.setLayoutParams(
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                    llConfig.setPadding(
                                        resources.getDimensionPixelOffset(R.dimen.padding_medium),
                                        resources.getDimensionPixelOffset(R.dimen.padding_very_small),
                                        resources.getDimensionPixelOffset(R.dimen.padding_medium),
                                        resources.getDimensionPixelOffset(R.dimen.padding_very_small)
                                    )

                                    val radioButton =
                                        AppCompatRadioButton(this@ZBookCheckAvailabilityFragment.getContext())
                                    radioButton.setSupportButtonTintList(colorStateList)
                                    // The radio button takes neither clicks nor focus, so taps go
                                    // to the enclosing row and its ConfigOptionClickListener.
                                    radioButton.setClickable(false)
                                    radioButton.setFocusable(false)
                                    radioButton.setFocusableInTouchMode(false)
                                    llConfig.addView(radioButton)

                                    val title = ZTextView(
                                        context,
                                        ZTextView.ZTextViewType.BODY
                                    )
                                    title.setLayoutParams(
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                    title.setText(options.get(i).getLabel())
                                    llConfig.addView(title)
                                    llOptions.addView(llConfig)

                                    // A separator follows every row except the last. For example,
                                    // three options give the children row, separator, row,
                                    // separator, row.
                                    if (i != options.size - 1) {
                                        llOptions.addView(
                                            ZSeparator(
                                                this@ZBookCheckAvailabilityFragment.getContext(),
                                                ZSeparator.IndentType.LEFT_SIDE_INDENT,
                                                ZSeparator.BackgroundType.LIGHT,
                                                false
                                            )
                                        )
                                    }

                                    llConfig.setOnClickListener(
                                        ConfigOptionClickListener(
                                            this@ZBookCheckAvailabilityFragment,
                                            options,
                                            llOptions,
                                            radioButton,
                                            configOptionGroup,
                                            i,
                                            firstSelect,
                                            selectedIndex
                                        )
                                    )
                                }

                                // Each option row is followed by a separator, so row n sits at child index 2n
                                val savedSlotIndex = this@ZBookCheckAvailabilityFragment.selectedSlotIndex
                                // Preselects the previously chosen option, or the first one when
                                // none is saved. performClick runs that row's listener as if it
                                // were tapped; for example, a savedSlotIndex of 2 clicks child 4.
                                if (savedSlotIndex != -1) {
                                    (llOptions.getChildAt(savedSlotIndex shl 1)).performClick()
                                } else {
                                    (llOptions.getChildAt(0)).performClick()
                                }

                                // OK passes the shared selectedIndex and firstSelect cells, along
                                // with the dialog, to SlotPickerClickListener.
                                tvOk!!.setOnClickListener(
                                    SlotPickerClickListener(
                                        this@ZBookCheckAvailabilityFragment,
                                        selectedIndex,
                                        optionsDialog,
                                        firstSelect
                                    )
                                )
                                // Cancel is handled by ZBookDialogClickListener, which is given
                                // this fragment and the dialog.
                                tvCancel!!.setOnClickListener(
                                    ZBookDialogClickListener(this@ZBookCheckAvailabilityFragment, optionsDialog)
                                )
                                optionsDialog.show()
                            }
                        } while (false)
                    }
                    else -> {}
                }
            }
        })
        // Issued after the observer is attached, so the config result reaches it. bookingItem must
        // be non-null at this point.
        bookingViewModel.getBookingConfig(bookingItem!!.id.toString())
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // showOccasions is turned on as soon as the fragment attaches, before its view is
        // inflated.
        showOccasions = true
        if (context is ActionCommunicator) {
            communicator4 = context
        }
    }

    final override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        // Registers this fragment to receive the SlotSelectionListener callbacks implemented
        // above.
        slotSelectionListener = this

        bookingViewModel.dateAvailabilityLiveData.observe(
            getViewLifecycleOwner(),
            ZBookResourceObserver(this)
        )
        bookingViewModel.dateSlotsAvailabilityLiveData.observe(
            getViewLifecycleOwner(),
            DateSlotsObserver(this)
        )
        // Both observers are attached before the DATESLOTS request is made.
        callCheckAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS)
    }
}
