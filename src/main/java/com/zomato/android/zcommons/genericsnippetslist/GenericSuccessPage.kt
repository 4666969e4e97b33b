/*
 * Shows a full-screen success screen in two animation stages and then closes. It reads a
 * GenericSuccessPageInitModel from the intent and sets the background image. It plays the start
 * Lottie animation through PageAnimationListener, whose end hands off to playEndAnimation. The end
 * animation's own listener then calls handleSuccessAction, which dispatches the success action and
 * finishes. When a stage starts, applyUiConfig fills the shared image, title and subtitle views
 * from that stage's config. A stage with no animation data is skipped, so control moves straight
 * to the next step.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig
import com.zomato.ui.lib.utils.UiViewUtils

class GenericSuccessPage : BaseAppCompactActivity(), CommonsKitTagHolder {

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? = null

    /**
     * Read from the intent in onCreate. A null model means there is nothing to animate and no
     * success action to run.
     */
    var initModel: GenericSuccessPageInitModel? = null
    /**
     * Filled by findViewById in onCreate and null before then, which is why every use goes through
     * a safe call.
     */
    var backgroundImage: ZRoundedImageView? = null
    var image: ZRoundedImageView? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var startAnimationView: ZLottieAnimationView? = null
    var endAnimationView: ZLottieAnimationView? = null

    companion object {
        /**
         * The "init_model" key must match the getSerializableExtra read in onCreate, or the page
         * receives a null model.
         */
        fun createIntent(
            context: Context,
            initModel: GenericSuccessPageInitModel?,
            commonsKitTag: String,
        ):Intent{
            return Intent(context, GenericSuccessPage::class.java).apply {
                putExtra("init_model", initModel)
                putExtra("KeyCommonsTag", commonsKitTag)
            }
        }

        /**
         * Runs when each animation starts, so the end stage overwrites whatever the start stage
         * showed. The image is sized from the config, with size_220 and size_120 as fallbacks, and
         * then loaded. The title is set at size 48 and the subtitle at size 14, both white. A null
         * config is still passed through as null data rather than skipped.
         */
        @JvmStatic
        fun applyUiConfig(
            page: GenericSuccessPage,
            uiConfig: GenericSuccessPageUIConfig?
        ) {
            page.image?.let { image ->
                UiViewUtils.setImageViewSize(
                    image,
                    uiConfig?.image,
                    R.dimen.size_220,
                    R.dimen.size_120
                )
            }

            page.image?.let { image ->
                ViewUtils2.setImageData(image, ZImageData.create(uiConfig?.image), null)
            }

            page.titleView?.let { titleView ->
                ViewUtils2.setTextData(
                    titleView,
                    ZTextData.create(48, uiConfig?.title, textColorForRendering = R.color.sushi_white)
                )
            }

            page.subtitleView?.let { subtitleView ->
                ViewUtils2.setTextData(
                    subtitleView,
                    ZTextData.create(14, uiConfig?.subtitle, textColorForRendering = R.color.sushi_white)
                )
            }
        }
    }

    /**
     * Back does not simply close the page. It runs the success action and finishes through
     * handleSuccessAction, cutting off any animation still playing.
     */
    override fun onBackPressed() {
        handleSuccessAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags hide both the status bar and the navigation bar. The sticky immersive mode
        // lets a swipe reveal the bars only briefly.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        setContentView(R.layout.activity_success_page)
        supportActionBar?.hide()

        // The safe cast turns a missing extra or one of the wrong type into null.
        initModel = intent.getSerializableExtra("init_model") as? GenericSuccessPageInitModel
        // finish() does not stop onCreate. The remaining steps still run with a null model, so
        // both stages are skipped and control reaches handleSuccessAction again through
        // playEndAnimation.
        if (initModel == null) {
            handleSuccessAction()
        }
        backgroundImage = findViewById(R.id.bg_image)
        image = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        startAnimationView = findViewById(R.id.start_animation)
        endAnimationView = findViewById(R.id.end_animation)

        val startUiConfig = initModel?.startUIConfig
        backgroundImage?.let { backgroundImage ->
            ViewUtils2.setImageData(backgroundImage, ZImageData.create(initModel?.bgImage), null)
        }

        // Falls through to the end animation when nothing could be played.
        startUiConfig?.animationData?.let { animationData ->
            startAnimationView?.visibility = View.VISIBLE
            // A missing repeat count becomes 0, so the animation plays once.
            startAnimationView?.repeatCount = animationData.repeatCount ?: 0
            startAnimationView?.setAnimationFromUrl(animationData.url)
            // The listener applies startUiConfig when playback begins. When playback ends, it
            // hides this view and starts the end stage.
            startAnimationView?.addAnimatorListener(PageAnimationListener(this, startUiConfig))
            startAnimationView?.playAnimation()
        } ?: run {
            // Without start animation data, startUiConfig is never applied, and only the end
            // stage's config reaches the views.
            startAnimationView?.visibility = View.GONE
            playEndAnimation()
        }
        // The init model is passed as the tracking data for "page_success". The event fires even
        // when the model is null.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(initModel, "page_success", null)
    }

    /**
     * Reached either from PageAnimationListener when the start animation ends or directly from
     * onCreate. It follows the same pattern as the start stage, but its end leads to
     * handleSuccessAction. Without end animation data, the success action runs immediately.
     */
    fun playEndAnimation() {
        val uiConfig = initModel?.endUIConfig
        uiConfig?.animationData?.let { animationData ->
            endAnimationView?.visibility = View.VISIBLE
            endAnimationView?.repeatCount = animationData.repeatCount ?: 0
            endAnimationView?.setAnimationFromUrl(animationData.url)
            endAnimationView?.addAnimatorListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    applyUiConfig(this@GenericSuccessPage, uiConfig)
                }

                override fun onAnimationEnd(animation: Animator) {
                    endAnimationView?.visibility = View.GONE
                    handleSuccessAction()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            endAnimationView?.playAnimation()
        } ?: run {
            endAnimationView?.visibility = View.GONE
            handleSuccessAction()
        }
    }

    /**
     * Looks up the click-action handler by the activity's commons tag, using an empty string when
     * the tag is null, and resolves the action as an action item. finish() runs even when there is
     * no action or no handler is registered, so the page always closes here.
     */
    fun handleSuccessAction() {
        initModel?.successAction?.let {
            CommonsConfigRegistry.getClickActionHandler(commonsKitTag.orEmpty())
                ?.handleClickAction(it, this, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
        finish()
    }
}
