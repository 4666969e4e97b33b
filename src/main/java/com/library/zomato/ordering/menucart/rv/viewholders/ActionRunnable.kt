/*
 * Runs one of many small UI, location and layout actions, chosen by the integer code it was built
 * with, so a single Runnable type can be posted in place of many separate lambdas. Each run casts
 * the stored target to the one type its code expects and works on that object, so the code and the
 * target must be paired correctly when the instance is created. Nothing is kept between runs apart
 * from the two constructor values. Any code not matched by an explicit branch, negative codes
 * included, falls through to the one-time password screen branch.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.android.locationkit.data.TrimmedLocation
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.referralScratchCard.view.CardBounceAnimatorListener
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.cartkit.CartUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetType12
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM

import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity

/**
 * The target is kept as Any and cast inside each branch, so passing an object that does not match
 * the action code fails with a ClassCastException only when run is called, not when the instance
 * is built.
 */
class ActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        // Each branch shadows the target property with a local of the concrete type, and the rest
        // of that branch works only on that local.
        when (action) {
            0 -> {
                val target = this.target as MenuCustomisationsCarouselViewHolder
                val data = target.carouselData
                if (data != null) {
                    // If the inner carousel data is missing, the item count is 0, so the next
                    // index is never below it and the pager always goes back to page 0.
                    val itemLength = data.carouselData?.itemCount ?: 0
                    val currentIndex = target.carouselData?.currentPosition ?: 0
                    val targetIndex = currentIndex + 1
                    // Wraps around to the first page after the last one; for example, with 5 items
                    // and current position 4, the target index 5 is not below 5, so the pager
                    // moves to page 0.
                    val rvIndex = if (targetIndex < itemLength) targetIndex else 0
                    target.binding.pager.setCurrentItem(rvIndex, true)
                    target.carouselData?.currentPosition = rvIndex
                    // Clears any pending callbacks before posting the next scroll, so only one
                    // auto-scroll is ever queued and repeated runs do not stack up faster
                    // scrolling.
                    target.handler.removeCallbacksAndMessages(null)
                    target.handler.postDelayed(
                        target.scrollRunnable,
                        target.autoScrollDelayMillis
                    )
                }
            }
            1 -> {
                val target = this.target as NitroTooltip
                // GONE rather than INVISIBLE, so the tooltip stops taking layout space too.
                target.root.visibility = View.GONE
            }
            2 -> {
                val target = this.target as MenuSearchFragment
                // The progress indicator is shown only while the fragment is attached; a null view
                // model makes this a no-op.
                if (target.isAdded) {
                    val viewModel = target.viewModel
                    viewModel?.setProgressVisible(true)
                }
            }
            3 -> {
                val target = this.target as ConfirmLocationRepo
                target.refreshState()
                // Accuracy is read in meters and truncated to an integer; it stays null when no
                // last Android location is known.
                val lastAccuracy =
                    LocationHelper.getInstance().locationManager.lastAndroidLocation?.accuracy?.toInt()
                val reqAccuracy = LocationHelper.getInstance().getAccuracyThreshold().toInt()
                // The last known accuracy is used only when it is within the required accuracy
                val metersWellAccuracy = (if (lastAccuracy != null) {
                    // A threshold of 0 turns off the check, so any last accuracy is kept; for
                    // example, last 25 with required 50 gives 25, last 80 with required 50 falls
                    // back to 50, and no last location also gives 50.
                    if ((reqAccuracy != 0) && lastAccuracy > reqAccuracy) null else lastAccuracy
                } else {
                    null
                }) ?: reqAccuracy
                // The snapping config comes from the chosen accuracy together with the location
                // manager's add-address config, and it may be null, in which case snapping counts
                // as skipped.
                val config =
                    ZomatoLocation.GPSSnappingConfig.getSnappingConfig(
                        metersWellAccuracy,
                        LocationHelper.getInstance().locationManager.gpsSnappingConfig?.getAddAddressConfig()
                    )
                var isConfigApplied = false
                if (config != null) {
                    // The config is applied only when the repo wants snapping, has no snapped
                    // location yet, and the user has not confirmed the location.
                    if (target.shouldSnapLocation() && target.getSnappedLocation() == null && !target.initModel.isConfirmedByUser) {
                        target.snappingConfig.setValue(config)
                        isConfigApplied = true
                    }
                }
                // The skipped event is tracked whenever no config was pushed, whether the config
                // was null or one of the repo's conditions failed.
                if (!isConfigApplied) {
                    LocationSnappingTracker.trackSnappingSkipped()
                }
                // The starter config is cleared on every path, after the snapping decision has
                // been made.
                target.clearStarterConfig()
            }
            4 -> {
                val target = this.target as ZomatoLocation
                // The prompt event is sent only while a location search marker is set; the
                // location prompt is serialized to JSON into the event's var1.
                if (ErrorLogHelper.locationSearchMarker != null) {
                    val eventBuilder = EventRecord.EventRecordBuilder()
                    eventBuilder.eventName = "fetch_location_prompt"
                    // The parser key is a fixed name when ErrorLogHelper has a communicator and
                    // null otherwise; the same choice is repeated further down for the cache
                    // write.
                    val promptParserKey = if (ErrorLogHelper.communicator != null) {
                        if (com.library.zomato.commonskit.communicator == null) {
                            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                        }
                        "Zomato"
                    } else {
                        null
                    }
                    eventBuilder.var1 = BaseGsonParser.getGson(promptParserKey).toJson(target.getLocationPrompt())
                    Jumbo.sendEvent(eventBuilder.build())
                }
                // Copies the location's fields one by one into a TrimmedLocation, and that copy is
                // the object written to preferences instead of the full ZomatoLocation.
                val tempLocation = TrimmedLocation()
                tempLocation.setCityId(target.getCityId())
                tempLocation.setLocationId(target.getLocationId())
                tempLocation.setCity(target.getCity())
                tempLocation.setDeliverySubzoneAliasId(target.getDeliverySubzoneAliasId())
                tempLocation.setEntityId(target.getEntityId())
                tempLocation.setEntityName(target.getEntityName())
                tempLocation.setEntityNameAlias(target.getEntityNameAlias())
                tempLocation.setEntityTitle(target.getEntityTitle())
                tempLocation.setEntitySubtitle(target.getEntitySubtitle())
                tempLocation.setEntityType(target.getEntityType())
                tempLocation.setLocationType(target.getLocationType())
                tempLocation.setEntityLatitude(target.getEntityLatitude())
                tempLocation.setEntityLongitude(target.getEntityLongitude())
                tempLocation.setUserDefinedLatitude(target.getUserDefinedLatitude())
                tempLocation.setUserDefinedLongitude(target.getUserDefinedLongitude())
                tempLocation.setLocationLatitude(target.getLocationLatitude())
                tempLocation.setLocationLongitude(target.getLocationLongitude())
                tempLocation.setOrderLocation(target.isOrderLocation())
                tempLocation.setGoogleSearchEnabled(target.isGoogleSearchEnabled())
                tempLocation.setAddressId(target.getAddressId())
                tempLocation.setPlace(target.getPlace())
                tempLocation.setDisplayTitle(target.getDisplayTitle())
                tempLocation.setDisplaySubtitle(target.getDisplaySubtitle())
                tempLocation.setLocationAlias(target.getLocationAlias())
                tempLocation.setIcon(target.getIcon())
                tempLocation.setDistance(target.getDistance())
                tempLocation.setDistanceText(target.getDistanceText())
                tempLocation.setLat(target.getLat())
                tempLocation.setLon(target.getLon())
                tempLocation.setShouldRefresh(target.getShouldRefresh())
                // Marked as cached before the preferences are written, so the flag is already set
                // if serialization then throws.
                // A fresh cache lets the next read load it again (see LocationCacheManager).
                ErrorLogHelper.forceReload = true

                val cacheParserKey = if (ErrorLogHelper.communicator != null) {
                    if (com.library.zomato.commonskit.communicator == null) {
                        throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                    }
                    "Zomato"
                } else {
                    null
                }
                val gsonSerializer = BaseGsonParser.getGson(cacheParserKey)
                val locationString = gsonSerializer.toJson(tempLocation)

                // The whole trimmed location is stored as a JSON string, and the city id and
                // metric flag are also stored as separate keys.
                BasePreferencesManager.putString("cached_zomato_location_v2", locationString)
                tempLocation.getCityId()?.toInt()?.let {
                    BasePreferencesManager.putInt(it, "cached_zomato_city_id")
                }
                // The metric flag is stored as the string "true" or "false", the opposite of
                // useMiles; it is written only when a city is present.
                tempLocation.getCity()?.let {
                    BasePreferencesManager.putString("cached_zomato_is_metric", (!it.useMiles()).toString())
                }
            }
            5 -> {
                val target = this.target as BaseGenericBottomSheet
                target.applySheetState(true)
            }
            6 -> {
                val target = this.target as DetailedScratchCardActivity
                // Scales the card view to 1.1 of its size over 350 milliseconds, and the listener
                // added next is attached before start, so it receives the start event too.
                val animator =
                    AnimatorUtil.animateScaleXY(target.binding.cardView, 350, *floatArrayOf(1.1f))
                animator.addListener(CardBounceAnimatorListener(target))
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.start()
            }
            7 -> {
                val target = this.target as CrystalTopFragmentV2
                (target.takeIf { it.isAdded })?.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }?.let {
                    // These steps run only when the fragment is added and its activity is neither
                    // finishing nor destroyed, which keeps map setup away from a dead host.
                    target.prepareForMarkers()
                    target.mapView?.mapFragment?.configureUiSettings()
                    // mapPrepared is set only after markers and UI settings are configured, and
                    // the view model is told the map has loaded last of all.
                    target.mapPrepared = true
                    target.viewModel?.onMapLoadedCallBackReceived(true)
                }
            }
            8 -> {
                val target = this.target as ZomatoPayV3CartFragment
                val fragmentManager = target.childFragmentManager
                // Uses the fragment's child fragment manager, so removal applies to the fragment
                // placed in the no_cvv_flow_container inside this cart fragment.
                CartUtils.removeNoCvvFragment(target, fragmentManager, R.id.no_cvv_flow_container)
            }
            9 -> {
                val target = this.target as FeedbackCheckboxViewHolder
                try {
                    // Measure the title without constraints to see whether it fits in its current width
                    target.titleText?.measure(0, 0)
                    // Passing 0 to measure means MeasureSpec.UNSPECIFIED for both axes, so
                    // measuredWidth is the width the text wants with no limit, compared next with
                    // its laid-out width.
                    val measuredTextWidth = target.titleText!!.measuredWidth
                    val titleTextRealWidth = target.titleText!!.width
                    // True when the text needs less width than it currently has; for example, a
                    // measured 120 against a width of 300 gives true.
                    val measuredWidthIsBigger = measuredTextWidth < titleTextRealWidth

                    // When the text fits, the title wraps its content with weight 0; otherwise it
                    // takes the dimen_0 width with weight 1 and shares the remaining row space.
                    val titleTextLayoutWidth = if (measuredWidthIsBigger) {
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        ViewUtils2.getDimensionPixelSize(R.dimen.dimen_0, target.rootView.context)
                    }
                    val weight = if (measuredWidthIsBigger) 0f else 1f
                    val layoutParams = target.titleText!!.layoutParams
                    layoutParams.width = titleTextLayoutWidth
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    (layoutParams as? LinearLayout.LayoutParams)?.weight = weight
                    target.titleText?.layoutParams = layoutParams
                } catch (e: Exception) {
                    // Any failure, including a NullPointerException from the non-null assertions
                    // on a missing title, is logged and the layout is left unchanged.
                    ExceptionLogger.logException(e)
                }
            }
            10 -> {
                val target = this.target as RecyclerAnimationNotifier
                target.recyclerView.run {
                    // The animator is read once and null-checked here; the call below reads
                    // itemAnimator again from the RecyclerView.
                    val animator = itemAnimator
                    if (animator != null
                        && animator.isRunning()
                    ) {
                        // RecyclerView.ItemAnimator.isRunning with a listener calls that listener
                        // once the running animations finish, so the notifier's listener handles
                        // the delayed case.
                        itemAnimator?.isRunning(target.listener)
                    } else {
                        // With no animator, or one that is idle, the callback fires at once; a
                        // null callback makes this a no-op.
                        target.callback?.onFinished()
                    }
                }
            }
            // Codes 11 to 15 hand the cast target to a static helper on its own class, so all the
            // work for these codes happens in those helpers.
            11 -> AccordionSnippetType12.setupAccordionHeaderData(this.target as AccordionSnippetType12)
            12 -> CrystalVideoSnippetType1.setRightRoundFill(this.target as CrystalVideoSnippetType1)
            13 -> CarouselGalleryView.onThumbnailSnuggle(this.target as CarouselGalleryView)
            14 -> ZV2ImageTextSnippetType19.handleNoImage(this.target as ZV2ImageTextSnippetType19)
            15 -> ZV2ImageTextSnippetType44.handleTooltipText(this.target as ZV2ImageTextSnippetType44)
            16 -> {
                // Shrinks the amount text to half its size and moves it down by a fifth of its
                // height, for example 20 px for a height of 100, over 700 ms after a 450 ms delay;
                // a ViewPropertyAnimator starts on its own, without a start call.
                val target = this.target as ZInputTextType4
                target.amountText?.animate()?.scaleX(0.5f)?.scaleY(0.5f)?.translationY(target.amountText?.run { (height / 5).toFloat() } ?: 0f)
                    ?.setDuration(700L)?.setInterpolator(DecelerateInterpolator())
                    ?.setStartDelay(450L)
                    ?.withStartAction(ImageCornerRunnable(target, 28))
                    ?.withEndAction(SmartMenuActionRunnable(target, 16))
            }
            17 -> {
                val target = this.target as VideoAllControlsType1VM
                // Controls are hidden only when auto-hide is on; the hidden state and callback are
                // set before the fade to alpha 0 begins.
                if (target.getAutoHideControls()) {
                    target.setControlsVisible(false)
                    target.onControlsHidden()
                    // A null fade animator still leaves the controls marked hidden, only without
                    // the fade.
                    val videoHelper = target.getFadeAnimator()
                    videoHelper?.animateAlpha(0.0f)
                }
            }
            else -> {
                // Any action code not listed above reaches this branch, so a wrong code is
                // reported through a failed cast here.
                val target = this.target as NativeOTPActivity
                // The keyboard is not requested on an activity that is finishing or destroyed;
                // either check returns early.
                if (target.isFinishing) {
                    return
                }
                if (target.isDestroyed) {
                    return
                }
                // Focus goes to the inner edit text of the OTP input field when that field is
                // visible, and to the plain OTP edit box in every other case, including when the
                // field is null.
                if (target.otpInputField?.visibility == View.VISIBLE) {
                    val editText = target.otpInputField
                    target.focusAndShowKeyboard(editText?.getEditText())
                } else {
                    target.focusAndShowKeyboard(target.otpEditBox)
                }
            }
        }
    }
}
