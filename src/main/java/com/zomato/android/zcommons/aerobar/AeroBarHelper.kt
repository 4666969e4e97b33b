/*
 * Builds the aerobar, a bar pinned to the bottom of each activity's content view, shows it, and
 * turns taps on it into screens or deeplinks. The show methods fill an AeroBarData for a saved
 * draft, a photo upload or a review upload and pass it to AeroBarManager.addAeroBar. showAeroBar
 * reads AeroBarManager's stack. It then creates or reuses the bar view inside the activity's
 * content FrameLayout, binds a view holder and, once the slide animation ends, reserves bottom
 * margin and posts a refresh. The object keeps state shared across activities: the last bound view
 * holder, plus the theme type and multi-cart flag, which are read from preferences once and then
 * cached. Removal drops the bar view and any margin, then posts a refresh with isAerobarVisible
 * false.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.gallery.ZGallery
import com.application.zomato.review.drafts.view.ReviewDraftsActivity
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.mqtt.MqttClientProvider
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.zdatakit.utils.Utils
import eightbitlab.com.blurview.BlurView
import java.lang.ref.WeakReference

object AeroBarHelper {
    /**
     * Holder bound by the latest showAeroBar pass; each pass replaces it, so it points at the most
     * recently bound activity's bar.
     */
    @JvmField
    var aeroBarViewHolder: BaseAeroBarViewHolder? = null
    @JvmField
    var aeroBarInstance: AeroBarIdentifiable? = null
    /**
     * Theme name cached from the "aerobaruiconfig" preference; showAeroBar fills it only while it
     * is null.
     */
    @JvmField
    var aerobarType: String? = null
    /**
     * Milliseconds between the start of the bar's animation and the posting of
     * AeroBarShowRunnable.
     */
    @JvmField
    val animationDelayMs: Long = 150L
    /**
     * Null means not read yet; showAeroBar loads it once from the "multi_cart_aero_bar"
     * preference, defaulting to false.
     */
    @JvmField
    var multiCartEnabled: Boolean? = null
    
    interface AeroBarHelperListener {
    }

    /**
     * Hears the aero bar's slide back into place.
     */
    interface AeroBarState : Animator.AnimatorListener

    
        /**
         * Shows a type-5 bar for a saved review draft. The left action and a tap on the body both
         * open ReviewDraftsActivity on the top activity and remove the bar, while the right action
         * only removes it. The id is a fixed string, so every draft bar carries the same id.
         */
        @JvmStatic
        fun showDraftSavedAeroBar() {
            val data = AeroBarData(5).apply {
                imageUrl = "drawable://2131230856"
                imageBackgroundColor = R.color.z_color_yellow
                title = ResourceUtils.getString(R.string.aerobar_draft_saved_title)
                subtitle = ResourceUtils.getString(R.string.aerobar_draft_saved_subtitle)
                showProgress = false
                id = "69"
                showRightIconAction = false
                showLeftIconAction = false
                rightActionText = ResourceUtils.getString(R.string.ok)
                rightActionTackbackText = ResourceUtils.getString(R.string.ok)
                aeroBarClickListener = object : AeroBarClickListener {
                    override fun onAeroBarSwiped(data: AeroBarData?, type: Int) {
                    }

                    override fun onRightActionClicked(data: AeroBarData) {
                        AeroBarManager.instance.removeAeroBar(data)
                    }

                    override fun onLeftActionClicked(data: AeroBarData) {
                        val aeroBarManager = AeroBarManager.instance
                        if (aeroBarManager.topActivity != null) {
                            val activity = aeroBarManager.topActivity
                            if (!Utils.isActivityInvalid(activity)) {
                                activity?.let {
                                    it.startActivity(Intent(it, ReviewDraftsActivity::class.java))
                                }
                            }
                        }
                        // Runs whether or not the activity could be started, so the bar goes away
                        // after every left tap.
                        aeroBarManager.removeAeroBar(data)
                    }

                    override fun onAeroBarClicked(data: AeroBarData) {
                        // A tap on the body does exactly what the left action does.
                        onLeftActionClicked(data)
                    }

                    override fun onAeroBarShown(data: AeroBarData?) {
                    }

                    override fun onMultiCardClicked(
                        multiCards: ArrayList<AeroBarData?>?,
                        currentPosition: Int,
                        animationCallback: MultiCardAeroBarView.AnimationCallback?
                    ) {
                    }

                    override fun onIconActionClicked(data: AeroBarData?, leftIcon: Boolean) {
                    }

                }
            }

            AeroBarManager.instance.addAeroBar(data, false, true)
        }

    /**
     * Shows a type-2 bar with the result of a photo upload. On success the left action opens the
     * gallery through PhotosClickListener. On failure the failure container is shown and the
     * caller's retryClick handles taps. photoIds must be non-null when uploaded is true, because
     * its size is read through !!.
     */
    @JvmStatic
    fun showPhotoUploadResult(
        uploaded: Boolean,
        title: String?,
        id: String?,
        photoIds: ArrayList<String>?,
        retryClick: AeroBarClickListener,
        imageUrl: String?,
        photosCount: Int
    ) {
        val data = AeroBarData(2).apply {
            this.imageUrl =
                AeroBarManager.instance.resizeImageUrl(imageUrl)
            this.photosCount = photosCount
            this.title = title
            showProgress = false
            this.id = id
            showRightIconAction = true
            if (uploaded) {
                showLeftIconAction = false
                // The singular text is used only when exactly one id was uploaded; zero ids fall
                // through to the plural text.
                subtitle = if (photoIds!!.size == 1)
                    ResourceUtils.getString(R.string.aerobar_photo_uploaded_singular)
                else
                    ResourceUtils.getString(R.string.aerobar_photo_uploaded_multiple)
                leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
                rightActionText = getCloseIconText()
                aeroBarClickListener =
                    PhotosClickListener(photoIds)
            } else {
                showLeftIconAction = false
                // The same singular/plural choice, keyed on photosCount instead: 1 picks the
                // singular failed string, and 3 picks the multiple-failed string formatted with 3.
                // Each also block assigns subtitle in its branch.
                if (photosCount == 1) ResourceUtils.getFormattedString(
                    R.string.aerobar_photo_subtitle_singular_failed,
                    photosCount
                ).also { subtitle = it } else ResourceUtils.getFormattedString(
                    R.string.aerobar_photo_subtitle_multiple_failed,
                    photosCount
                ).also { subtitle = it }
                showFailureContainer = true
                leftActionText = ResourceUtils.getString(R.string.aerobar_retry)
                rightActionText = getCloseIconText()
                aeroBarClickListener = retryClick
            }
        }
        val aeroBarManager = AeroBarManager.instance
        aeroBarManager.addAeroBar(data, false, true)
    }

    /**
     * Shows a type-2 progress bar with no actions and no click listener; its subtitle is the
     * uploading text formatted with photosCount.
     */
    @JvmStatic
    fun showPhotoUploading(photosCount: Int, id: String, title: String?, imageUrl: String?) {
        val data = AeroBarData(2).apply {
            this.title = title
            subtitle = ResourceUtils.getFormattedString(R.string.aerobar_photo_subtitle_uploading, photosCount)
            this.imageUrl = AeroBarManager.instance.resizeImageUrl(imageUrl)
            this.photosCount = photosCount
            showProgress = true
            this.id = id
        }
        AeroBarManager.instance.addAeroBar(data, false, true)
    }

    /**
     * Shows a type-1 bar for a review upload. Success wires ReviewClickListener(reviewId) and
     * failure wires the caller's retryClick, which may be null.
     */
    @JvmStatic
    fun showReviewUploadResult(
        uploaded: Boolean,
        id: String?,
        title: String?,
        reviewId: Int,
        imageUrl: String?,
        retryClick: AeroBarClickListener?
    ) {
        val data = AeroBarData(1).apply {
            this.title = title
            showProgress = false
            this.id = id
            this.imageUrl = AeroBarManager.instance.resizeImageUrl(imageUrl)
            showRightIconAction = true
            if (uploaded) {
                showLeftIconAction = false
                subtitle = ResourceUtils.getString(R.string.aerobar_review_subtext_uploaded)
                leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
                rightActionText = getCloseIconText()
                aeroBarClickListener = ReviewClickListener(reviewId)
            } else {
                showLeftIconAction = false
                subtitle = ResourceUtils.getString(R.string.aerobar_review_subtext_failed)
                leftActionText = ResourceUtils.getString(R.string.aerobar_retry)
                rightActionText = getCloseIconText()
                aeroBarClickListener = retryClick
            }
        }
        AeroBarManager.instance.addAeroBar(data, false, true)
    }

    /**
     * Finds the view whose id the activity reports as its content view and casts it to
     * FrameLayout. It returns null for a null activity or when the view is missing, and the cast
     * throws if that view is some other type.
     */
    @JvmStatic
    fun findAeroBarContainer(activity: BaseAppCompactActivity?): FrameLayout? {
        val id = activity?.getContentViewId()
        val contentView = id?.let { activity?.findViewById<View>(it) }
        return contentView as FrameLayout?
    }

    /**
     * showAeroBar tags each bar view with the owning activity's hashCode, so this finds the bar
     * for this activity; a null activity searches for tag 0.
     */
    @JvmStatic
    fun findAeroBarView(activity: BaseAppCompactActivity?, frame: FrameLayout): View? =
        frame.findViewWithTag(activity.hashCode())

    /**
     * Posts an AeroBarShowRunnable after 50 ms. The Handler is built without a Looper argument, so
     * the caller's thread must have a Looper.
     */
    @JvmStatic
    fun postAeroBarRefresh(
        activity: BaseAppCompactActivity,
        isAerobarVisible: Boolean,
        mqttPosted: Float
    ) {
        Handler().postDelayed(
            AeroBarShowRunnable(
                activity,
                isAerobarVisible,
                mqttPosted
            ), 50
        )
    }

    /**
     * Consumes only the exact string "in_app_update": it starts the in-app update and returns true
     * so that callers skip normal navigation. Null or any other string returns false.
     */
    @JvmStatic
    fun handleInAppUpdate(deeplink: String?): Boolean {
        if ("in_app_update" == (deeplink)) {
            CommonsHolder.communicator.startInAppUpdate()
            return true
        }
        return false
    }

    /**
     * Returns one of two cross glyphs from the icon font; the type-2 theme uses icon_font_cross.
     */
    @JvmStatic
    fun getCloseIconText(): String {
        return if (AeroBarManager.isAerobarType2()) ResourceUtils.getString(R.string.icon_font_cross) else ResourceUtils.getString(
            R.string.iconfont_new_cross)
    }

    /**
     * Does nothing when this activity has no bar view. Otherwise it removes the view and sets
     * isActive back to true, so the next showAeroBar sends a shown event again. It then clears the
     * content view's bottom margin and posts a hidden refresh.
     */
    @JvmStatic
    fun removeAeroBar(activity: BaseAppCompactActivity) {
        val aeroBarContainer = findAeroBarContainer(activity) ?: return
        val existingView = findAeroBarView(activity, aeroBarContainer)
        if (existingView != null) {
            aeroBarContainer.removeView(existingView)
            activity.isActive = true
            // Index 0 holds the content view, because showAeroBar always inserts the bar at index
            // 1.
            val contentView = aeroBarContainer.getChildAt(0)
            if (contentView != null) {
                val lp = contentView.layoutParams as FrameLayout.LayoutParams
                // Margins are reassigned only when a bottom margin was set, so no layout request
                // is made otherwise.
                if (lp.bottomMargin != 0) {
                    lp.setMargins(0, 0, 0, 0)
                    contentView.layoutParams = lp
                }
            }
            postAeroBarRefresh(activity, false, 0.0f)
        }
    }

    /**
     * Works like openDeeplink, but when the bar carries deeplinkPostBackParams they go into a
     * Bundle under key_interaction_deeplink_params; otherwise the bundle stays null.
     */
    @JvmStatic
    fun openDeeplinkWithParams(data: AeroBarData, deepLink: String) {
        if (handleInAppUpdate(deepLink)) return
        var bundle: Bundle? = null
        if (data.deeplinkPostBackParams != null) {
            bundle = Bundle()
            bundle.putString("key_interaction_deeplink_params", data.deeplinkPostBackParams)
        }
        val topActivity = AeroBarManager.instance.topActivity
        // Navigation is skipped only when there is no activity or it is both finishing and destroyed
        if (topActivity == null || (topActivity.isFinishing && topActivity.isDestroyed)) return
        CommonsHolder.communicator.startActivityWithBundle(topActivity, deepLink, bundle)
    }

    @JvmStatic
    fun openDeeplink(deepLink: String?) {
        // A null deeplink (no aerobar model) opens nothing.
        if (deepLink == null || handleInAppUpdate(deepLink)) return
        val topActivity = AeroBarManager.instance.topActivity
        // Navigation is skipped only when there is no activity or it is both finishing and destroyed
        if (topActivity == null || (topActivity.isFinishing && topActivity.isDestroyed)) return
        CommonsHolder.communicator.startActivityWithBundle(topActivity, deepLink, null)
    }

    /**
     * Brings this activity's bar in line with AeroBarManager's stack. A null or empty stack
     * removes the bar and its margin; otherwise the bar view is created once per activity, then
     * bound and animated. Returns at once for a finishing or destroyed activity, or when no
     * content FrameLayout exists.
     */
    @JvmStatic
    fun showAeroBar(activity: BaseAppCompactActivity, shouldFireSwipeTracking: Boolean, fromMqtt: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        val container = findAeroBarContainer(activity) ?: return
        // The theme falls back to aerobar_type_2, both as the preference default and when the read
        // returns null.
        if (aerobarType == null) {
            val aerobarThemeType = BasePreferencesManager.getString(
                "aerobaruiconfig",
                "aerobar_type_2"
            )
            aerobarType = aerobarThemeType ?: "aerobar_type_2"
        }
        if (multiCartEnabled == null) {
            multiCartEnabled = BasePreferencesManager.getBoolean("multi_cart_aero_bar", false)
        }
        var aeroBarView = findAeroBarView(activity, container)
        // The view is made visible before the stack check, even when it is about to be removed.
        aeroBarView?.visibility = View.VISIBLE
        val aeroBarStack = AeroBarManager.instance.aeroBarStack
        if (aeroBarStack == null || aeroBarStack.size <= 0) {
            if (aeroBarView != null) {
                container.removeView(aeroBarView)
                activity.isActive = true
            }
            if (!AeroBarManager.isAerobarType2()) {
                val contentView = container.getChildAt(0)
                if (contentView != null) {
                    val lp = contentView.layoutParams as FrameLayout.LayoutParams
                    if (lp.bottomMargin != 0) {
                        lp.setMargins(0, 0, 0, 0)
                        contentView.layoutParams = lp
                    }
                }
            }
            postAeroBarRefresh(activity, false, 0.0f)
            return
        }
        if (aeroBarView == null) {
            // The type-2 bar wraps its content height. The old theme uses a fixed aerobar_height,
            // the same value later reserved as bottom margin in onAnimationEnd.
            if (AeroBarManager.isAerobarType2()) {
                aeroBarView = LayoutInflater.from(activity).inflate(
                    R.layout.layout_aerobar_v2, null
                )
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.BOTTOM
                aeroBarView.layoutParams = params
            } else {
                aeroBarView = LayoutInflater.from(activity).inflate(R.layout.layout_aerobar, null)
                val blurView: BlurView? = aeroBarView.findViewById(R.id.aerobar_blur_view)
                // The old layout blurs the window's root view behind the bar. The radius comes
                // from AeroBarManager.defaultDimension, which must be non-null here.
                blurView?.let { it ->
                    val activityDecorView = activity.window.decorView.rootView as ViewGroup?
                    activityDecorView?.let { rootView ->
                        ViewUtils.setupBlurView(it, rootView).blurRadius = AeroBarManager.defaultDimension!!
                    }
                }
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.aerobar_height)
                )
                params.gravity = Gravity.BOTTOM
                aeroBarView.layoutParams = params
            }
            // findAeroBarView relies on this tag to find the bar again, including in
            // removeAeroBar.
            aeroBarView!!.tag = activity.hashCode()
            // Keep only the content view before adding the aerobar
            while (container.childCount > 1) {
                container.removeViewAt(1)
            }
            // Index 1 puts the bar after the content view, so the FrameLayout draws it on top.
            container.addView(aeroBarView, 1)
        }
        // The background view is hidden on every bind, for whichever layout contains it.
        val aeroBarBackground: View? = aeroBarView!!.findViewById(R.id.aero_bar_background_view)
        aeroBarBackground?.visibility = View.GONE
        // A new holder is built on every call, even for a reused view. The type-2 theme gets
        // AeroBarViewHolder with a weak activity reference; the old theme gets AeroBarViewHolder2.
        aeroBarViewHolder =
            if (AeroBarManager.isAerobarType2()) {
                AeroBarViewHolder(
                    aeroBarView,
                    WeakReference(activity)
                )
            } else {
                AeroBarViewHolder2(aeroBarView)
            }
        // isActive is passed before the lines below clear it, so the holder can tell whether this
        // is the first show since the activity became active.
        aeroBarViewHolder!!.bind(activity, activity.isActive, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

                // Posts the one-argument runnable 150 ms into the animation, before it ends.
                Handler().postDelayed(
                    AeroBarShowRunnable(activity), animationDelayMs
                )
            }

            override fun onAnimationEnd(animation: Animator) {
                val contentView = container.getChildAt(0)
                // Leave room for the aerobar below the content; only the old theme reserves it,
                // as only the old theme's margin is cleared when the stack empties
                if (contentView != null && !AeroBarManager.isAerobarType2()) {
                    val lp = contentView.layoutParams as FrameLayout.LayoutParams
                    lp.setMargins(0, 0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.aerobar_height))
                    contentView.layoutParams = lp
                }
                // Refreshes with the bar marked visible once it has settled.
                postAeroBarRefresh(activity, true, 0.0f)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        }, shouldFireSwipeTracking, fromMqtt)
        // isActive lets the event fire once per activation. The first show sends aerobar_shown;
        // removeAeroBar or an empty stack sets the flag back to true.
        if (activity.isActive) {
            activity.isActive = false
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "aerobar_shown"
            Jumbo.sendEvent(eventBuilder.build())
        }
    }

    /**
     * Opens ZGallery on the top activity at position 0 with the given ids; for example, 3 ids give
     * total_photo_count 3. The bar is removed even if the gallery could not start.
     */
    @JvmStatic
    fun openPhotoGallery(data: AeroBarData, ids: ArrayList<String>) {
        val aeroBarManager = AeroBarManager.instance
        if (aeroBarManager.topActivity != null) {
            val activity = aeroBarManager.topActivity
            if (!Utils.isActivityInvalid(activity)) {
                activity?.let {
                    val intent = Intent(it, ZGallery::class.java)
                    intent.putExtra("source", "feed_adapter")
                    intent.putExtra("photo_id_array", ids)
                    intent.putExtra("position", 0)
                    intent.putExtra("total_photo_count", ids.size)
                    it.startActivity(intent)
                }
            }
        }
        aeroBarManager.removeAeroBar(data)
    }

    /**
     * A reviewID of 0 builds the user-profile link from the stored uid, which defaults to 0; 42
     * builds the review/42 link. The bar is removed after openDeeplink, which may open nothing if
     * there is no usable top activity.
     */
    @JvmStatic
    fun openUserOrReview(data: AeroBarData, reviewID: Int) {
        var link: String
        if (reviewID == 0) {
            link =
                "zomato://user/" + BasePreferencesManager.getInt("uid", 0)
        } else {
            link = "zomato://review/$reviewID"
        }
        openDeeplink(link)
        AeroBarManager.instance.removeAeroBar(data)
    }

    /**
     * Returns early when the manager or its context is null. It fetches when AeroBarManager has no
     * MQTT subscriptions, logging that case first, or when shouldFetchAerobar is true. With
     * subscriptions and false, nothing happens.
     */
    @JvmStatic
    fun refreshIfNotSubscribed(shouldFetchAerobar: Boolean, referrer: String?) {
        val subscriber = AeroBarManager.instance ?: return
        val context = subscriber.context ?: return
        val client = MqttClientProvider.getClient(context)
        val subscribedTopics = client.subscriptionStore.subscribedTopics(subscriber)
        if (subscribedTopics.isEmpty()) {
            AeroBarTrackingHelper.trackEvent(
                "aerobar_funnel",
                "aerobar_not_subscribed_to_mqtt",
                referrer,
                ""
            )
            refreshAeroBar(referrer)
        } else if (shouldFetchAerobar) {
            refreshAeroBar(referrer)
        }
    }

    /**
     * Logs the refresh call, then asks AeroBarManager to fetch the bar data.
     */
    @JvmStatic
    fun refreshAeroBar(referrer: String?) {
        AeroBarTrackingHelper.trackEvent(
            "aerobar_funnel",
            "aerobar_refresh_api_called",
            referrer,
            ""
        )
        AeroBarManager.instance.fetchAeroBarData()
    }

    /**
     * Returns the first non-null entry whose type is o2_saved_cart, or null when the list is empty
     * or nothing matches.
     */
    @JvmStatic
    fun findSavedCartAeroBar(localAeroBar: List<LocalAerobarData>): LocalAerobarData? {
        if (!ListUtils.isEmpty(localAeroBar)) {
            for (aeroBar: LocalAerobarData? in localAeroBar) {
                if (aeroBar != null && aeroBar.type == "o2_saved_cart") {
                    return aeroBar
                }
            }
        }
        return null
    }
}
