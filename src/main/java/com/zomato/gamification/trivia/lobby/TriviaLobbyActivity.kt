/*
 * Hosts the trivia lobby screen by placing a TriviaLobbyFragment built from the intent's config,
 * or a default lobby config, and by overlaying a Lottie view on the parent container. Toolbar
 * callbacks store the first left icon's action, which back presses then run. They can also start
 * an asynchronous download of a Lottie composition. A later result-animation request shows the
 * overlay and sets the composition on it if the download has finished, and animationStarted keeps
 * it from playing again. onCreate must run before these callbacks, because it creates the overlay
 * they show, hide and look up.
 */
package com.zomato.gamification.trivia.lobby

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.generic.TriviaGenericActivity
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData

class TriviaLobbyActivity :
    TriviaGenericActivity(),
    TriviaLobbyAnimationListener,
    ActivityCallbacks {

    companion object {
        /**
         * Generated once per process and shared by all instances, so findViewById with this id
         * finds the overlay that onCreate creates.
         */
        val animationViewId = View.generateViewId()
    }

    /**
     * Set only after a successful play; while it is true, showResultAnimation skips playback.
     */
    internal var animationStarted = false
    private var lottieView: ZLottieAnimationView? = null
    private var clickActionData: ActionItemData? = null
    /**
     * Pending download of the toolbar animation, kept so that its listener can be detached on
     * result or in onDestroy.
     */
    private var compositionTask: LottieTask<LottieComposition>? = null
    /**
     * Stays null until the download delivers a result.
     */
    private var lottieComposition: LottieComposition? = null

    // Keeps the loaded composition and detaches itself from the task once it fires
    private val compositionListener = object : LottieListener<LottieComposition> {
        override fun onResult(result: LottieComposition?) {
            compositionTask?.removeListener(this)
            lottieComposition = result
        }
    }

    override fun setUpContent() {
        val deepLinkParam = intent.getStringExtra("deeplink_params")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentHolder,
            TriviaLobbyFragment.newInstance(
                config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and above use the typed lookup and older versions cast the result; in
                    // both cases a missing or mismatched extra falls through to the default lobby
                    // config.
                    intent.getSerializableExtra(
                        "init_config",
                        TriviaGenericPageConfig::class.java
                    )
                } else {
                    intent.getSerializableExtra("init_config") as? TriviaGenericPageConfig
                } ?: run {
                    TriviaGenericPageConfig(
                        pageType = TriviaGenericPageType.LOBBY,
                        lobbyUrl = GamificationConstants.lobbyUrl,
                        serverStatusUrl = GamificationConstants.serverStatusUrl,
                        metadataUrl = GamificationConstants.metadataUrl,
                        metadataGetUrl = GamificationConstants.metadataGetUrl,
                        submitUrl = GamificationConstants.submitUrl,
                        getResultUrl = GamificationConstants.getResultUrl,
                        pageTitle = GamificationConstants.defaultTitle(),
                        pageSubTitle = GamificationConstants.defaultSubtitle(),
                        primaryButtonText = GamificationConstants.defaultButtonText()
                    )
                },
                deeplinkParams = deepLinkParam,
            ),
            "TriviaLobbyPage"
        )
        // Committing is allowed even after state is saved, with the cost that the transaction may
        // be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun handleBackPress(): Boolean {
        // A stored left-icon action consumes the back press; with none stored, false is returned.
        clickActionData?.let {
            GamificationUtils.handleActionData(this, it, null)
            return true
        }
        return false
    }

    override fun showToolbar(data: TriviaToolbarData?) {
        super<TriviaGenericActivity>.showToolbar(data)
        // Null when the data, the icon array or its first entry is missing, which turns the custom
        // back handling off.
        clickActionData =
            data?.leftIconArray?.getOrNull(0)?.clickActionData
        StatusBarHelper.updateStatusBar(this)
    }

    override fun showToolbarAnimation(animationData: AnimationData) {
        try {
            compositionTask = com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                this.applicationContext, animationData.url
            )
            compositionTask?.addListener(compositionListener)
        } catch (e: Exception) {
            val url = animationData.url
            val builder = EventRecord.builder()
            builder.eventName = "trivia_lottie_play_failed"
            builder.var1 = "prepare_lottie_composition"
            builder.var2 = url
            Jumbo.sendEvent(builder.build())
        }
    }

    override fun showResultAnimation(data: AnimationData?) {
        // All view work is skipped once the activity is finishing or destroyed.
        val activity = if (isFinishing || isDestroyed) {
            null
        } else {
            this
        }
        activity?.let {
            if (data != null) {
                // Non-null data shows the overlay, and null data hides it.
                lottieView?.setVisibility(View.VISIBLE)
                val lv = findViewById<ZLottieAnimationView>(animationViewId)
                // Depends on the id that onCreate assigns; the flag stops an animation that has
                // already played from restarting.
                if (lv != null && !this.animationStarted) {
                    try {
                        lottieComposition?.let {
                            lv.setComposition(it)
                        }
                        // Still called when no composition has arrived yet.
                        lv.playAnimation()
                        this.animationStarted = true
                    } catch (e: Exception) {
                        val url = data.url
                        val builder = EventRecord.builder()
                        builder.eventName = "trivia_lottie_play_failed"
                        builder.var1 = "countdown_timer_lottie"
                        builder.var2 = url
                        Jumbo.sendEvent(builder.build())
                        ExceptionLogger.logException(e)
                    }
                }
            } else {
                lottieView?.setVisibility(View.GONE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentContainer: FrameLayout = findViewById(R.id.fl_parent_container)
        // Created in code and given the shared id that showResultAnimation uses to look it up.
        lottieView = ZLottieAnimationView(parentContainer.context).also { it.setId(animationViewId) }
        lottieView?.setAdjustViewBounds(true)
        lottieView?.setLayoutParams( FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        lottieView?.setScaleType(ImageView.ScaleType.CENTER_CROP)
        lottieView?.setBackgroundColor(ContextCompat.getColor(parentContainer.context, R.color.sushi_red_600))
        // Appended as the last child, so the FrameLayout draws it above the existing content.
        lottieView?.let { parentContainer.addView(it, parentContainer.childCount) }
        // Receives this activity, which implements TriviaLobbyAnimationListener.
        lottieView?.addAnimatorListener(LobbyActivityAnimatorListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops a download that finishes after destruction from writing
        // into this instance, and the references are then dropped.
        compositionTask?.removeListener(this.compositionListener)
        this.compositionTask = null

        this.lottieComposition = null
    }
}
