/*
 * Carries out restaurant page interactions against an attached AppCompatActivity: opening pages,
 * dialing or calling numbers, and showing timing and alert dialogs. The host must be set through
 * attachActivity or the activity property before any callback can act. While it is null, every
 * callback does nothing and isPageLoaded returns false. The dialer, call and dialog paths also
 * bail out when the host is finishing or destroyed. onDataUpdated hands a master page response to
 * a MasterResponseObserver, but only when the host is a RestaurantActivity.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.databinding.TimingItemBaseBinding
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingObjectData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.NoTitleDialog
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.MasterResponseObserver
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.TimingObject

class RestaurantActivityListenerImpl : RestaurantPageInteraction {
    /**
     * These hold the number and source from the latest onItemDataChanged. They are set before the
     * permission check, so they keep their values even when no call starts.
     */
    private var pendingPhoneNumber: String? = null
    private var pendingCallSource: Int = 0

    var hostActivity: AppCompatActivity? = null

    /**
     * Alias of hostActivity: reading or setting either one uses the same field.
     */
    var activity: AppCompatActivity?
        get() = hostActivity
        set(value) {
            hostActivity = value
        }

    fun attachActivity(activity: AppCompatActivity) {
        hostActivity = activity
    }

    /** Applies a master page response to the attached restaurant page. */
    fun onDataUpdated(resource: Resource<MasterResApiResponseData>) {
        (hostActivity as? RestaurantActivity)?.let { MasterResponseObserver(it).invoke(resource) }
    }

    init {
        lazy { ZCustomDialog.ZCustomDialogBuilder(hostActivity!!) }
    }

    /**
     * Retry and scroll-to-top are no-ops in this listener.
     */
    override fun onRetryClicked() {}

    override fun onScrollToTop() {}

    /**
     * The same bundle with res_id and SELECTED_TAG goes both to newRestaurantIntent and into the
     * intent's Init extra.
     */
    override fun onReviewTagSelected(resId: Int, tag: ReviewTag?) {
        hostActivity?.let {
            val bundle = Bundle().apply {
                putInt("res_id", resId)
                putSerializable("SELECTED_TAG", tag)
            }
            val intent = RestaurantKitInitialiser.interactionHelper.newRestaurantIntent(resId, it, bundle)
            intent.putExtra("Init", bundle)
            it.startActivity(intent)
        }
    }

    /**
     * Reports network availability for the attached activity, not whether the page content has
     * loaded.
     */
    override fun isPageLoaded(): Boolean {
        return hostActivity?.let { NetworkUtils.isNetworkAvailable(it) } ?: false
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * here. numbers is used as the tel scheme-specific part as is.
     */
    override fun onSubtitleChanged(numbers: String) {
        hostActivity?.let {
            val activity = if (it.isFinishing or it.isDestroyed) null else it

            activity?.startActivity(
                Intent(Intent.ACTION_DIAL,
                    Uri.fromParts("tel", numbers, null)))

        }
    }

    /**
     * Unlike onSubtitleChanged, this places the call directly through PhoneCaller. It does so only
     * when the call-phone permission check passes and the stored number is not empty.
     */
    override fun onItemDataChanged(callSource: Int, phoneNum: String) {
        hostActivity?.let {
            val activity = if (it.isFinishing or it.isDestroyed) null else it

            activity?.let {
                pendingPhoneNumber = phoneNum
                pendingCallSource = callSource


                hostActivity?.let {
                    val activity = if (it.isFinishing or it.isDestroyed) null else it

                    activity?.let {
                        // The permission is only checked here, never requested, so without it the
                        // call is simply skipped.
                        if (PermissionChecks.checkCallPhonePermission(it)) {
                            if (!TextUtils.isEmpty(pendingPhoneNumber)) {

                                PhoneCaller(it, pendingPhoneNumber!!, pendingCallSource).apply {
                                    startCall()
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Each opening-hours and happy-hours entry becomes a TimingObject wrapped in a
     * TimingViewModel. A null or empty list leaves its array empty.
     */
    override fun showHeaderTimings(timingObject: RestaurantHeaderTimingsData) {
        hostActivity?.let {
            activity -> val context = activity.takeIf { !it.isFinishing and !it.isDestroyed }
                ?: return@let

            val zTextDataText: TextData? = timingObject.disclaimer
            val openingHoursList: List<RestaurantHeaderTimingObjectData>? = timingObject.openingHours
            val happyHours: List<RestaurantHeaderTimingObjectData>? =
                timingObject.happyHours

            val timingsArray: ArrayList<TimingViewModel> = ArrayList(1)
            val happyHourArray: ArrayList<TimingViewModel> = ArrayList(1)

            if (!ListUtils.isNullOrEmpty(openingHoursList) && openingHoursList != null) {
                for (timingData in openingHoursList) {
                    val timingObject =
                        TimingObject(timingData.timing, timingData.days,
                            timingData.timingData, timingData.daysData)
                    val model = TimingViewModel(timingObject)
                    timingsArray.add(model)
                }
            }

            if (!ListUtils.isNullOrEmpty(happyHours) && happyHours != null) {
                for (happyHrData in happyHours) {
                    val happyHourObject =
                        TimingObject(happyHrData.timing, happyHrData.days,
                            happyHrData.timingData, happyHrData.daysData)
                    val model = TimingViewModel(happyHourObject)
                    happyHourArray.add(model)
                }
            }

            // The popup is only shown when there are timings or a disclaimer to display
            val vs = if(!ListUtils.isNullOrEmpty(timingsArray) || !ListUtils.isNullOrEmpty(happyHourArray) || !TextUtils.isEmpty(zTextDataText?.text)) {
              // For two opening-hours entries, null happyHours and no disclaimer, this builds the
              // model with two timings and an empty happy-hours list.
              TimingViewModel2(timingsArray, happyHourArray, zTextDataText)
            } else
                null

            vs?.run {
                val itemBaseBinding =
                    DataBindingUtil.inflate<TimingItemBaseBinding>(LayoutInflater.from(context),
                        R.layout.item_res_timing_popup, null, false)

                itemBaseBinding.apply {
                    val itemView = root
                    // The dialog is 90% of the device width, using integer division: a width of
                    // 1080 gives 1080 - 108 = 972.
                    val dialogWidth = ViewUtils.getDeviceWidth()
                    val customWidth = dialogWidth - dialogWidth / 10

                    // The same customWidth is set on the root view here and on the dialog window
                    // below.
                    itemView.layoutParams = LinearLayout.LayoutParams(customWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                    val dialog = NoTitleDialog(context).apply {
                        setContentView(itemView)
                        // this@run is the TimingViewModel2 built above, assigned here as
                        // viewModel.
                        viewModel = this@run
                        window?.apply {
                            setLayout(customWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                            setGravity(Gravity.CENTER_HORIZONTAL)
                        }
                        window?.attributes?.gravity = Gravity.CENTER_VERTICAL
                        show()
                    }
                }
            }

        }
    }

    /**
     * The positive label falls back to small_ok. The negative button is added only when
     * negativedialogActionItem exists, and its label falls back to cancel. Both buttons just
     * dismiss, and the dialog can be cancelled.
     */
    override fun showAlert(alertActionData: AlertActionData) {
        hostActivity?.let {
            activity -> val context = activity.takeIf { !it.isFinishing and !it.isDestroyed}
                ?: return@let

            ZCustomDialog.ZCustomDialogBuilder(context).apply {
                messageText = alertActionData.message
                titleText = alertActionData.title
                positiveText =
                    alertActionData.postivedialogActionItem?.text ?: ResourceUtils.getString(R.string.small_ok)
                alertActionData.negativedialogActionItem?.let {
                    negativeText =
                        it.text ?: ResourceUtils.getString(R.string.cancel)
                }
            }.apply {
                buttonListener = DismissDialogListener()
                show().setCancelable(true)
            }
        }
    }

    /**
     * Both buttons only dismiss the dialog; no action from the alert data runs.
     */
    class DismissDialogListener : ZCustomDialog.DialogButtonListener {
        override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
        }

        override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
        }
    }
}
