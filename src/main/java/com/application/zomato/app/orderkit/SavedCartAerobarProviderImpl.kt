/*
 * Builds and shows saved-cart aerobars by turning each SavedCartEntity into AeroBarData and
 * handing it to the single AeroBarManager instance. The show methods load a cart and check that it
 * has a positive restaurant id and at least one dish. A valid cart goes through buildAeroBarData
 * and is added to the manager; an invalid one is deleted and its aerobar entry removed.
 * buildAeroBarData may read a SavedCartConfig stored in preferences, which for O2 carts supplies
 * the text and a time-to-live that the show methods schedule on mainHandler. clear drops that
 * config and every pending task on the handler.
 */
package com.application.zomato.app.orderkit

import android.os.Handler
import android.os.Looper
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.listeners.SavedCartAerobarProvider
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AeroBarWrapperCallback
import com.zomato.android.zcommons.aerobar.AeroBarListHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.Utils
import java.util.Locale

class SavedCartAerobarProviderImpl : SavedCartAerobarProvider {

    /**
     * Resolved on first use from AeroBarManager.getInstance(); the aerobar getter below returns
     * this same instance, while the click callbacks call getInstance directly.
     */
    private val aerobarLazy: AeroBarManager by lazy {
        AeroBarManager.getInstance()
    }

    /**
     * Bound to the main looper, so the posted expiry tasks run on the main thread. Every removal
     * below passes a null token, which cancels all pending callbacks and messages at once, not
     * just one cart's task.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val placeholderIndex = 0

        // The compound title shows cartTotal, or the view-cart string when it is null. The
        // subtitle is assigned only when a total exists, so with a null total any subtitle already
        // on data is left as it was. Example: a cartTotal of "250" gives title "250" with the
        // view_cart_v2 string as subtitle.
        fun applyCompoundTexts(data: AeroBarData, cartTotal: String?) {
            data.compoundBtnActionTitleData = TextData(
                cartTotal ?: ResourceUtils.getString(R.string.view_cart),
                ColorData("white", "500"),
                TextSizeData("bold", "300")
            )
            if (cartTotal != null)
                data.compoundBtnActionSubtitleData = TextData(
                    ResourceUtils.getString(R.string.view_cart_v2),
                    ColorData("white", "500", null, null, null, 0.7),
                    TextSizeData("regular", "200")
                )
        }
    }

    /**
     * Clears the stored saved-cart config through PreferencesManager and cancels everything queued
     * on mainHandler, including any scheduled TTL task.
     */
    override fun clear() {
        PreferencesManager.clearSavedCartConfig()
        mainHandler.removeCallbacksAndMessages(null)
    }

    val aerobar: AeroBarManager get() = aerobarLazy

    /**
     * The same type number is used to build, add, remove and look up aerobars of each cart kind;
     * null and any identifier not listed here map to -1.
     */
    override fun getAerobarType2(savedCartIdentifier: SavedCartIdentifier?): Int =
            when (savedCartIdentifier) {
                SavedCartIdentifier.O2_CART -> 3
                SavedCartIdentifier.GROCERY_CART -> 7
                SavedCartIdentifier.DINING_PACKAGES_CART -> 8
                SavedCartIdentifier.INSTANT_CART -> 9
                else -> -1
            }

    /**
     * Sets the type from the cart identifier and the text from either the stored config or the
     * entity, then attaches the click callbacks and both deeplinks. Config text is used only when
     * the config's own identifier is O2_CART. Only an entity whose identifier is O2_CART gets the
     * item-count subtitle and the close icon size and elevation.
     */
    fun buildAeroBarData(savedCartEntity: SavedCartEntity): AeroBarData {
        val cartIdentifier = savedCartEntity.cartIdentifier
        val data =
                AeroBarData(
                        getAerobarType2(cartIdentifier)
                )
        // The config is stored as JSON under this key; if the key is absent, savedCartConfig stays
        // null.
        val savedCartConfigStr = BasePreferencesManager.getString("o2_saved_cart_config_for_aerobar", null)

        val savedCartConfig: SavedCartConfig? =
                if (savedCartConfigStr != null) {
                    try {
                        val config: SavedCartConfig? = CommonsKitHelper.getGson2()
                                .fromJson(
                                        savedCartConfigStr,
                                        SavedCartConfig::class.java
                                )
                        // An incomplete or expired config is removed and not used
                        if (config?.resultTtl == null ||
                                config.startTimeMillis == null ||
                                (System.currentTimeMillis() / 1000 - config.startTimeMillis!!) >=
                                config.resultTtl!!) {
                            // Expiry is measured in seconds, because startTimeMillis is compared
                            // with the current time divided by 1000. With startTimeMillis 1000 and
                            // resultTtl 300, the config is removed once the current second reaches
                            // 1300.
                            BasePreferencesManager.remove("o2_saved_cart_config_for_aerobar")
                            null
                        } else {
                            config
                        }
                    } catch (e: Throwable) {
                        // A parse failure, such as malformed JSON, is logged and treated as no
                        // config. The stored string is not removed on this path.
                        ExceptionLogger.logException(e)
                        null
                    }
                } else {
                    null
                }

        val helper = SavedCartAerobarHelper()
        // The helper's type-2 flag picks a cross icon, otherwise a trash icon. It replaces the
        // default new-cross right action only on the branches below that assign closeIcon.
        val closeIcon = if (helper.isAeroBarType2) {
            ResourceUtils.getString(R.string.icon_font_cross)
        } else {
            ResourceUtils.getString(R.string.iconfont_trash)
        }
        data.rightActionText = ResourceUtils.getString(R.string.iconfont_new_cross)
        // Default text path, taken when there is no valid config or the config is not for an O2
        // cart, with the restaurant name as title. On type-2 aerobars the subtitle comes from the
        // helper and the button from cartTotal. Otherwise a blank entity subtitle falls back to
        // the generic saved-cart string.
        if (savedCartConfig == null || savedCartConfig.savedCartIdentifier != SavedCartIdentifier.O2_CART) {
            data.title = savedCartEntity.resName
            if (AeroBarManager.isAerobarType2()) {
                data.subtitleTextData = helper.buildSubtitleText(savedCartEntity)
                applyCompoundTexts(data, savedCartEntity.cartTotal)
                data.rightActionText = closeIcon
            } else {
                data.subtitle = savedCartEntity.aerobarSubtitle.let {
                    if (it.isNullOrBlank()) {
                        ResourceUtils.getString(R.string.aerobar_saved_cart_subtitle)
                    } else {
                        it
                    }
                }
            }

        } else {
            // Config path: the title and subtitle come from the config. ttl and startTime are
            // copied so the show methods can schedule expiry, and the ID_FOR_TTL marker is what
            // they check before scheduling. The fallbacks after ?: are not reached here, because a
            // config missing either field was already turned into null.
            data.titleTextData = savedCartConfig.title
            data.subtitleTextData = savedCartConfig.subtitle
            data.ttl = savedCartConfig.resultTtl ?: 0
            data.startTime = savedCartConfig.startTimeMillis ?: (System.currentTimeMillis() / 1000)
            data.idForTtl = "ID_FOR_TTL"
        }

        data.resID = savedCartEntity.resId.toString()
        // Uses the helper's flag, not AeroBarManager.isAerobarType2(). The O2 branch below may
        // overwrite this value when the manager reports a non-type-2 aerobar.
        if (!helper.isAeroBarType2) {
            data.leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
        }
        data.timeStamp = savedCartEntity.timeStamp
        data.setShowLeftIconAction(false)
        data.setShowRightIconAction(true)
        data.canShowGlowAnimation = true
        data.rightActionTackbackText = ResourceUtils.getString(R.string.accessibility_aerobar_right_action)
        // The id is fixed per cart kind, so all carts of one kind share it. Identifiers other than
        // these four fall to the else branch.
        data.id =
                when (cartIdentifier) {
                    SavedCartIdentifier.O2_CART -> "SAVED_CART"
                    SavedCartIdentifier.GROCERY_CART -> "SAVED_GROCERY_CART"
                    SavedCartIdentifier.DINING_PACKAGES_CART -> "SAVED_DINING_PACKAGES_CART"
                    SavedCartIdentifier.INSTANT_CART -> "SAVED_INSTANT_CART"
                    else -> ""
                }
        data.redirectionTemplate = savedCartEntity.redirectionTemplate

        // An entity subtitle that is not blank is used as is. Otherwise an itemCount of 0 or 1
        // picks the singular string and anything above picks the plural one, each in a type-2 or
        // classic form. Example: itemCount 3, a blank subtitle and a type-2 helper give the v2
        // plural string formatted with 3.
        if (cartIdentifier == SavedCartIdentifier.O2_CART) {
            val actionTextSubtitle: String =
                    if (savedCartEntity.itemCount <= 1) {
                        val orderSingularSubtitle = savedCartEntity.aerobarSubtitle
                        if (orderSingularSubtitle.isNullOrBlank()) {
                            if (helper.isAeroBarType2) {
                                ResourceUtils.getStringWithNumber(R.string.aerobar_saved_cart_v2_subtitle1_singular, savedCartEntity.itemCount)
                            } else {
                                ResourceUtils.getStringWithNumber(R.string.aerobar_saved_cart_subtitle_singular, savedCartEntity.itemCount)
                            }
                        } else {
                            orderSingularSubtitle
                        }
                    } else {
                        val orderPluralSubtitle = savedCartEntity.aerobarSubtitle
                        if (orderPluralSubtitle.isNullOrBlank()) {
                            if (helper.isAeroBarType2) {
                                ResourceUtils.getStringWithNumber(R.string.aerobar_saved_cart_v2_subtitle1_plural, savedCartEntity.itemCount)
                            } else {
                                ResourceUtils.getStringWithNumber(R.string.aerobar_saved_cart_subtitle_plural, savedCartEntity.itemCount)
                            }
                        } else {
                            orderPluralSubtitle
                        }
                    }

            val cartTotal = savedCartEntity.cartTotal

            // Type-2 aerobars put the cart total on the compound button; others show a lowercase
            // view-cart text as the left action.
            if (AeroBarManager.isAerobarType2()) {
                applyCompoundTexts(data, cartTotal)
            } else {
                val viewCoupon = ResourceUtils.getString(R.string.view_cart).lowercase(Locale.getDefault())
                data.leftActionText = viewCoupon
            }


            if (helper.buildSubtitleText(savedCartEntity) != null)
                data.subtitleTextData = helper.buildSubtitleText(savedCartEntity)

            TextData(actionTextSubtitle)
            data.subtitle1TextData = TextData(actionTextSubtitle)
            data.setNumberOfItems(savedCartEntity.itemCount)
            data.sessionId = savedCartEntity.sessionId
            // The same item-count text fills subtitle1TextData and the plain subtitle, replacing
            // any subtitle set on the default text path.
            data.subtitle = actionTextSubtitle
            data.setCanShowtitleSuffixIcon(true)
            // These assignments run for every O2 cart, whichever text path ran above.
            data.rightActionText = closeIcon
            data.rightIconSize = ResourceUtils.getDimen(R.dimen.iconfont_size_very_small).toFloat()
            data.rightIconElevation = ResourceUtils.getDimen(R.dimen.sushi_spacing_pico).toFloat()
        }

        // The callbacks capture cartIdentifier and savedCartEntity from this call, so each bar
        // acts on the cart it was built from.
        data.setAeroBarClickListener(object : AeroBarClickListener {
            override fun onPositionChanged(data: AeroBarData?, position: Int) {}
            // If the top activity is invalid, the click is logged and ignored. Otherwise a discard
            // dialog opens; its message includes data.title only for O2 carts when multi-cart
            // aerobars are enabled. Button handling is left to AeroBarClearCartListener, which
            // receives this provider, the identifier and the data.
            override fun onRightActionClicked(data: AeroBarData) {
                val topActivity = AeroBarManager.getInstance().topActivity
                if (Utils.isActivityInvalid(topActivity)) {
                    ExceptionLogger.logException(Throwable("Aerobar clicked when activity is destroyed"))
                    return
                }

                val message =
                        if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                            if (cartIdentifier == SavedCartIdentifier.O2_CART) {
                                ResourceUtils.getStringWithText(
                                        R.string.aerobar_saved_cart_message_o2_cart,
                                        data.title)
                            } else {
                                ResourceUtils.getString(R.string.aerobar_saved_cart_message)
                            }
                        } else {
                            ResourceUtils.getString(R.string.aerobar_saved_cart_message)
                        }

                val dialog = ZCustomDialog.ZCustomDialogBuilder(topActivity!!)
                dialog.messageText = message
                dialog.setPositiveText(R.string.dialog_button_discard)
                dialog.negativeText = ResourceUtils.getString(R.string.cancel).uppercase(Locale.getDefault())
                dialog.buttonListener = AeroBarClearCartListener(this@SavedCartAerobarProviderImpl, cartIdentifier, data)
                dialog
                        .show()
                        .setCancelable(true)
            }

            // Asks before discarding the whole list. A count above zero picks the message that
            // shows the number, otherwise the generic one. The list and animation callback go to
            // ClearCartConfirmListener.
            override fun onListChanged(
                aeroBarCartInfoArrayList: ArrayList<*>?,
                count: Int,
                animationCallback: AeroBarListHandler.AnimationCallback?
            ) {
                val topActivity = AeroBarManager.getInstance().topActivity
                if (Utils.isActivityInvalid(topActivity)) {
                    ExceptionLogger.logException(Throwable("Aerobar clicked when activity is destroyed"))
                    return
                }

                val dialog = ZCustomDialog.ZCustomDialogBuilder(topActivity!!)
                dialog.messageText =
                        if (count > 0) {
                            ResourceUtils.getStringWithNumber(R.string.aerobar_saved_cart_discard_all_with_count, count)
                        } else {
                            ResourceUtils.getString(R.string.aerobar_saved_cart_discard_all)
                        }
                dialog.setPositiveText(R.string.dialog_button_discard)
                dialog.negativeText = ResourceUtils.getString(R.string.cancel).uppercase(Locale.getDefault())
                dialog.buttonListener =
                        ClearCartConfirmListener(aeroBarCartInfoArrayList, animationCallback)
                dialog
                        .show()
                        .setCancelable(true)
            }

            override fun onAeroBarClicked(data: AeroBarData) {
                AeroBarHelper.openDeeplinkWithParams(data, data.deeplink)
            }

            override fun onLeftActionClicked(data: AeroBarData) {
                AeroBarHelper.openDeeplinkWithParams(data, data.leftDeeplink)
            }

            // Opens the left deeplink on type-2 aerobars and the main deeplink otherwise; a null
            // data does nothing.
            override fun onActionButtonClicked(data: AeroBarData?) {
                if (AeroBarManager.isAerobarType2()) {
                    data?.let { onLeftActionClicked(it) }
                } else {
                    data?.let { onAeroBarClicked(it) }
                }
            }

            // resID was set from the entity's Int resId, so toInt parses it back; a null resID
            // deletes with -1. A swipe-out also deletes every O2 saved cart, and clear then drops
            // the config and the pending TTL tasks.
            override fun onCartDiscarded(data: AeroBarData?, isSwipeOut: Boolean) {
                data?.let {
                    val resID = it.resID
                    ZUtilKT.deleteSavedCart(
                            resID?.toInt() ?: -1,
                            SavedCartIdentifier.O2_CART
                    )
                    if(isSwipeOut) {
                        ZUtilKT.deleteAllSavedCarts(SavedCartIdentifier.O2_CART)
                    }
                    clear()
                }
            }
        }
        )

        // Dismissing the multi-card bar deletes every saved cart of this entity's kind.
        data.setMultiCardAeroBarInteraction(object : AeroBarWrapperCallback {
            override fun onDismiss() {
                ZUtilKT.deleteAllSavedCarts(savedCartEntity.cartIdentifier)
                ZUtilKT.mainHandler.post(com.facebook.appevents.a(4))
            }

            override fun onVisibilityChanged(isVisible: Boolean) {}
        })
        data.setPersistantState(false)

        // Both deeplinks come from OrderSDK with the same entity and the saved-cart bar found in
        // the manager's local list, which is an empty list when none is held. Only the last flag
        // differs: true builds the left-action link.
        data.setDeeplink(
                OrderSDK.getSavedCartDeeplink(
                        savedCartEntity,
                        AeroBarHelper.findSavedCartAeroBar(aerobarLazy.localAerobarData.orEmpty()),
                        false
                )
        )
        data.setLeftDeeplink(
                OrderSDK.getSavedCartDeeplink(
                        savedCartEntity,
                        AeroBarHelper.findSavedCartAeroBar(aerobarLazy.localAerobarData.orEmpty()),
                        true
                )
        )
        data.imageUrl = savedCartEntity.resThumbImage
        data.deeplinkPostBackParams = savedCartEntity.deeplinkPostbackParams
        // Every build turns saved-cart tracking on in the manager.
        aerobarLazy.setSavedCartTrackingShouldTrack(true)
        return data
    }

    /**
     * A stored cart is shown only when its resId is above 0, its order is non-null and it holds at
     * least one dish; the method then returns early. A cart that fails the check is deleted. After
     * a deletion, or when nothing is stored, this restaurant's item is removed from the multi-cart
     * aerobar.
     */
    override fun showSavedCart(resId: Int, cartIdentifier: SavedCartIdentifier?) {
        val savedCart: SavedCartEntity? = ZUtilKT.getSavedCartForRes(resId, cartIdentifier)

        if (savedCart != null)
            if (savedCart.resId > 0 && savedCart.order != null && (savedCart.getOrder()?.dishes?.size
                            ?: 0) > 0) {
                val data = buildAeroBarData(savedCart)
                aerobarLazy.addSavedCart(data, cartIdentifier?.name, true)
                // Only config-driven bars carry this marker, and earlier tasks are cancelled
                // first, so at most one TTL task stays pending. Remaining time is ttl minus the
                // seconds elapsed: ttl 600, startTime 1000 and current second 1450 leave 150,
                // posted as 150000 ms. A result of zero or less clears at once.
                if ("ID_FOR_TTL" == data.idForTtl) {
                    mainHandler.removeCallbacksAndMessages(null)
                    val actualTtl: Long = data.ttl - ((System.currentTimeMillis() / 1000) - data.startTime)
                    if (actualTtl > 0) {
                        mainHandler.postDelayed(
                                ActionRunnable(this, data, resId, cartIdentifier),
                                actualTtl * 1000
                        )
                    } else {
                        clear()
                    }
                }
                return
            } else {
                ZUtilKT.deleteSavedCart(resId, savedCart.cartIdentifier)
            }

        aerobarLazy.removeMultiCartResItem(resId, getAerobarType2(cartIdentifier), cartIdentifier?.name)
    }

    /**
     * Applies the same checks to the most recent cart of the kind. An invalid latest cart is
     * deleted; then, or when none exists, the whole saved-cart bar for this type and name is
     * removed, not one restaurant item.
     */
    override fun showLatestSavedCart(cartIdentifier: SavedCartIdentifier?) {
        val savedCart: SavedCartEntity? = ZUtilKT.getLatestSavedCart(cartIdentifier)
        if (savedCart != null)
            if (savedCart.resId > 0 && savedCart.order != null && (savedCart.getOrder()?.dishes?.size
                            ?: 0) > 0) {
                val data = buildAeroBarData(savedCart)
                aerobarLazy.addSavedCart(data, cartIdentifier?.name, true)
                // Same TTL scheduling as showSavedCart: stale tasks are cancelled, the remaining
                // seconds are computed, and the method clears at once when none are left.
                if ("ID_FOR_TTL" == data.idForTtl) {
                    mainHandler.removeCallbacksAndMessages(null)
                    val actualTtl: Long = data.ttl - ((System.currentTimeMillis() / 1000) - data.startTime)
                    if (actualTtl > 0) {
                        mainHandler.postDelayed(
                            androidx.camera.camera2.internal.compat.p(this, 1, data, cartIdentifier),
                            actualTtl * 1000
                        )
                    } else {
                        clear()
                    }
                }
                return
            } else {
                ZUtilKT.deleteLatestSavedCart(savedCart.cartIdentifier)
            }

        aerobarLazy.removeSavedCart(getAerobarType2(cartIdentifier), cartIdentifier?.name)
    }

    /**
     * Shows the latest cart of each kind in enum order, skipping INSTANT_CART.
     */
    override fun showAllSavedCarts() {
        SavedCartIdentifier.values().filter {
            it != SavedCartIdentifier.INSTANT_CART
        }.forEach { showLatestSavedCart(it) }
    }

    /**
     * Each kind's list starts empty and is passed to removeAeroBarsByType. Every entry it holds
     * afterwards is re-added with the classic subtitle and view action text, replacing any custom
     * subtitle.
     */
    override fun resetAerobarSubtitles() {
        SavedCartIdentifier.values().forEach { cartIdentifier ->
            val aerobarList: ArrayList<AeroBarData> = ArrayList()
            aerobarLazy.removeAeroBarsByType(getAerobarType2(cartIdentifier), aerobarList)
            aerobarList.forEach {
                val subtitle: String? = ResourceUtils.getString(R.string.aerobar_saved_cart_subtitle)
                it.subtitle = subtitle
                it.leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
                aerobarLazy.addSavedCart(it, cartIdentifier.name, true)
            }
        }
    }

    /**
     * For each kind except INSTANT_CART, the carts are read while holding a lock on ZUtilKT's
     * class object; only the read is inside the lock. They are then walked in reverse order
     * through showSavedCart, whose check deletes invalid carts and removes their aerobar items.
     */
    override fun removeAllSavedCarts() {
        SavedCartIdentifier.values().filter {
            it != SavedCartIdentifier.INSTANT_CART
        }.forEach {
            synchronized(ZUtilKT::class.java) { SavedCartWrapper.getAllSavedCartsForCartIdentifier(it) }.reversed()
                .forEach { svd ->
                    showSavedCart(svd.resId, it)
                }
        }
    }
}
