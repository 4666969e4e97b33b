/*
 * Loads the information rule set from the repository into a shared LiveData, and drives a bottom
 * strip and its spacing from three inputs: the rule set in InformationStripRuleHelper, the cart
 * items from the cart database and an optional aerobar flag. getBottomContentHeightLiveData merges
 * these inputs into ScreenBottomViewData, and getBottomContentHeight turns that data into a pixel
 * height. handleInformationStripUpdates observes the same inputs on a fragment's view lifecycle
 * and shares flags between its observers, so each one can decide whether to slide the strip in or
 * out. Showing and hiding both post a ViewTranslateRunnable to the strip's root view.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.ui.animation.common.ViewTranslateRunnable
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.cart.AppInformationRepository
import com.daldelia.quickdelivery.databinding.InformationStripBinding
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.daldelia.quickdelivery.ui.widgets.common.models.ScreenBottomViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.LiveDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object InformationStripHelper {

    /**
     * Written with postValue from the IO dispatcher and from AppConfigHelper; null means no rule
     * set should be shown.
     */
    val informationRuleSet = MutableLiveData<InformationRuleSet?>()

    suspend fun fetchUpdatedInformationRuleSet(performCartCheck: Boolean) {
        withContext(Dispatchers.IO) {
            val result = async {
                AppInformationRepository().getInformationRuleSet()
            }.await()
            // A finished checkout leaves a stale cart behind, so reset the stored cart state
            if (performCartCheck && result.basicCartStatusData?.status == "checkout_done") {
                SynchronousPreferencesManager.instance.putString("cart_id", "")
                SynchronousPreferencesManager.instance.putString("promo_code", "")
                SynchronousPreferencesManager.instance.putLong("cart_created_time", -1L)
                QuickDeliveryLib.cartDBManager.clearCart()
            }
            // Only the data of the first element in objects is used, and a null at any level skips
            // this post.
            result.objects?.let {
                it.getOrNull(0)?.let {
                    it.data?.let {
                        informationRuleSet.postValue(
                            it
                        )
                    }
                }
            }
            // Posted after the objects value, so when both are present, this one is what observers
            // end with; LiveData may deliver only this last one if both posts land before the main
            // thread runs.
            result.informationRuleSet?.let {
                informationRuleSet.postValue(it)
            }
        }
    }

}

/**
 * Picks a base height from the cart and rule-set state, then adds an extra height for the aerobar
 * or the rule-set strip. For example, with the aerobar off, a rule set present and no cart items,
 * the base is dimen_0 whatever defaultHeight is, plus size_30 and offset.
 */
fun getBottomContentHeight(
    screenBottomViewData: ScreenBottomViewData,
    defaultHeight: Int? = null,
    cartStripHeight: Int? = null,
    offset: Int = 0
): Int {
    val isOpenStore = screenBottomViewData.isAerobarActive
    val showCartStrip = screenBottomViewData.isRuleSetPresent
    val hasCartItems = screenBottomViewData.hasCartItems

    var totalHeight =
        if (!isOpenStore && showCartStrip) {
            if (hasCartItems) {
                ResourceUtils.getDimension(R.dimen.qd_bottom_cart_strip_height)
            } else {
                ResourceUtils.getDimension(R.dimen.dimen_0)
            }.toInt()
        } else if (hasCartItems) {
            // With the aerobar active or no rule set, the caller's cartStripHeight and
            // defaultHeight override the resource dimensions.
            cartStripHeight ?: ResourceUtils.getDimension(R.dimen.qd_bottom_cart_strip_height).toInt()
        } else {
            defaultHeight ?: ResourceUtils.getDimension(R.dimen.dimen_0).toInt()
        }

    // The aerobar extra takes precedence; the size_30 extra applies only when the aerobar is off
    // and a rule set is present.
    if (isOpenStore) {
        totalHeight += ResourceUtils.getDimension(R.dimen.size_52).toInt()
    } else if (showCartStrip) {
        totalHeight += ResourceUtils.getDimension(R.dimen.size_30).toInt()
    }

    // offset is a fixed extra the caller adds below everything (the PLP list's scroll clearance).
    return totalHeight + offset
}

fun getBottomContentHeightLiveData(
    aeroBarLiveData: LiveDataProvider?
): MediatorLiveData<ScreenBottomViewData> {
    // Combines the rule set, cart and aerobar states
    val mediatorLiveData = MediatorLiveData<ScreenBottomViewData>()

    // Check for length of cart rule set
    mediatorLiveData.addSource(
        InformationStripRuleHelper.ruleSetLiveData,
        { resource ->
            val showCartStrip = resource?.ruleSet?.isNotEmpty() == true
            // Each source rebuilds the whole ScreenBottomViewData and copies the other two flags
            // from the current value, so they default to false until their own source has emitted.
            mediatorLiveData.value =
                ScreenBottomViewData(
                    showCartStrip,
                    mediatorLiveData.value?.hasCartItems == true,
                    mediatorLiveData.value?.isAerobarActive == true
                )
        }
    )

    // Check for cart count
    mediatorLiveData.addSource(
        QuickDeliveryLib.cartDBManager.cartItems,
        { cartItems: List<CartItem>? ->
            var count = 0
            // Sums quantities rather than counting rows, with a null quantity as 0; a null list or
            // all-zero quantities gives false.
            cartItems?.forEach { cartItem -> count += cartItem.quantity ?: 0 }
            val showCartStrip = count > 0
            mediatorLiveData.value =
                ScreenBottomViewData(
                    mediatorLiveData.value?.isRuleSetPresent == true,
                    showCartStrip,
                    mediatorLiveData.value?.isAerobarActive == true
                )
        }
    )

    // Check for open button
    aeroBarLiveData?.let {
        // The provider must emit Boolean values, because a null or another type makes the cast
        // below throw.
        mediatorLiveData.addSource(
            it.getLiveData(),
            { isOpenButton ->
                mediatorLiveData.value =
                    ScreenBottomViewData(
                        mediatorLiveData.value?.isRuleSetPresent == true,
                        mediatorLiveData.value?.hasCartItems == true,
                        isOpenButton as Boolean
                    )
            }
        )
    }

    // As a MediatorLiveData, it only follows its sources while it has an active observer.
    return mediatorLiveData
}

/**
 * Installs three observers tied to the fragment's viewLifecycleOwner. It returns without observing
 * unless the fragment is a live ViewBindingFragment or a ViewBindingBottomSheetFragment whose
 * activity is alive; any other fragment type gives null and is skipped.
 */
fun InformationStripBinding.handleInformationStripUpdates(
    fragment: Fragment,
    aeroBarLiveData: LiveDataProvider?
) {
    val isActive =
        when (fragment) {
            is ViewBindingFragment<*> -> fragment.isAliveAndCreated()
            is ViewBindingBottomSheetFragment<*> -> fragment.isActivityAlive()
            else -> null
        }

    if (isActive != true) return

    // These locals are captured by all three observers: each observer updates its own flag and
    // reads the others to decide between showing and hiding.
    var isRuleSetPresent = false
    var isAerobarActive = false
    var totalPrice: Float? = null
    // Null when the fragment does not implement StripActionListener; the show and hide helpers
    // still run with a null callback.
    val informationStripCallback = fragment as? StripActionListener

    InformationStripRuleHelper.ruleSetLiveData.observe(
        fragment.viewLifecycleOwner,
        { rule ->
            if (rule == null) {
                hideInformationStrip(informationStripCallback, this)
                isRuleSetPresent = false
            } else {
                // While the aerobar is active, a new rule set only records that one is present;
                // the aerobar or cart observer shows it later.
                if (isAerobarActive.not()) {
                    showInformationStrip(
                        this,
                        InformationStripRuleHelper.getRuleSetForPrice(totalPrice, rule),
                        informationStripCallback
                    )
                }

                isRuleSetPresent = true
            }
        }
    )

    // Check for open button
    aeroBarLiveData?.getLiveData()?.let {
        it.observe(
            fragment.viewLifecycleOwner,
            { isOpenButton ->
                isAerobarActive = isOpenButton as Boolean

                if (!isAerobarActive && isRuleSetPresent) {
                    // Uses the latest ruleSetLiveData value and totalPrice, not anything captured
                    // when the rule set arrived.
                    showInformationStrip(
                        this,
                        InformationStripRuleHelper.getRuleSetForPrice(
                            totalPrice,
                            InformationStripRuleHelper.ruleSetLiveData.value
                        ),
                        informationStripCallback
                    )
                } else {
                    hideInformationStrip(informationStripCallback, this)
                }
            }
        )
    }

    QuickDeliveryLib.cartDBManager.cartItems.observe(
        fragment.viewLifecycleOwner,
        { cartItems: List<CartItem> ->
            var total = 0f
            cartItems.forEach {
                // For example, one item with price 10 and quantity 3 plus one with price 5 and a
                // null quantity gives 30.
                total += (it.price?.toFloat() ?: 0f) * (it.quantity ?: 0)
            }
            // Updated before the show call so getRuleSetForPrice sees the new total; it stays null
            // until the cart emits for the first time.
            totalPrice = total

            if (!isAerobarActive &&
                isRuleSetPresent
            ) {
                showInformationStrip(
                    this,
                    InformationStripRuleHelper.getRuleSetForPrice(
                        totalPrice,
                        InformationStripRuleHelper.ruleSetLiveData.value
                    ),
                    informationStripCallback
                )
            } else {
                hideInformationStrip(informationStripCallback, this)
            }
        }
    )
}

fun showInformationStrip(
    informationStripBinding: InformationStripBinding,
    informationRuleSet: InformationRuleSet?,
    informationStripCallback: StripActionListener?
) {
    // With a rule set, this starts the slide-in animation with the title text as the analytics
    // payload; a null rule set hides the strip instead.
    informationRuleSet?.let {
        showInformationStripWithAnalytics(
            informationStripCallback,
            informationStripBinding,
            hashMapOf("title" to it.title?.text)
        )
        // Runs right away, while the posted animation runs later on the UI thread, so the content
        // is already bound when the strip moves.
        informationStripBinding.informationStrip.bindStripData(it)
    } ?: hideInformationStrip(
        informationStripCallback,
        informationStripBinding
    )
}

fun hideInformationStrip(
    informationStripCallback: StripActionListener?,
    informationStripBinding: InformationStripBinding
) {
    // A translationY of 2000 moves the root far down, out of view; HideStripAnimationListener
    // receives the callback and the binding.
    ViewTranslateRunnable(
        translationY = 2000f,
        animationListener = HideStripAnimationListener(
            informationStripCallback,
            informationStripBinding
        ),
        view = informationStripBinding.root
    ).let {
        informationStripBinding.root.post(it)
    }
}

fun showInformationStripWithAnalytics(
    informationStripCallback: StripActionListener?,
    informationStripBinding: InformationStripBinding,
    analyticsPayload: HashMap<String, String?>
) {
    ViewTranslateRunnable(
        translationY = 0f,
        animationListener = StripAnimationListener(
            informationStripCallback,
            informationStripBinding,
            analyticsPayload as HashMap<String, Any?>
        ),
        view = informationStripBinding.root
    ).let {
        informationStripBinding.root.post(it)
    }
}
