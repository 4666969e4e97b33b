/*
 * Shows a square scratch-card detail screen that is entered through a shared-element transition
 * and can show an overlay bitmap passed in the intent. onCreate reads the intent extras, copies
 * the snippet's overlay and copy containers into the detail data, sizes the card and binds the
 * bottom offer section. It then holds the enter transition until the card is laid out. When the
 * shared transition ends, the listener inflates the revealed-content layout into the card, puts a
 * scratch view over it when a bitmap was decoded, and fades in the revealed content. On back press
 * the inflated content is cleared and the static overlay image is shown again before the return
 * transition.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.graphics.Bitmap
import android.os.Bundle
import android.transition.Transition
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.application.zomato.R
import com.application.zomato.notification.ViewClickDispatcher
import com.application.zomato.user.drawer.DrawerClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.lib.atom.ZScratchViewV2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData

class ReferralScratchCardDetailActivity : BaseAppCompactActivity(), CommonsKitTagHolder {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Read from the "key_data" extra; its id names the shared card transition, and its click
     * action supplies the detail data.
     */
    var snippetData: V2ImageTextSnippetDataType20? = null

    /**
     * Not null after onCreate, because an empty ScratchCardDetailData is used when the snippet's
     * action data has another type.
     */
    var detailData: ScratchCardDetailData? = null

    /**
     * These views and scratchView come from the layout inflated in onTransitionEnd, so they stay
     * null until the shared transition first ends.
     */
    var revealedImage: ZRoundedImageView? = null
    var revealedTitle: ZTextView? = null
    var revealedSubtitle: ZTextView? = null
    var bottomContainer: LinearLayout? = null
    var copyText: ZTextView? = null
    var copyIcon: ZIconFontTextView? = null

    var scratchView: ZScratchViewV2? = null

    /**
     * Decoded from the "key_overlay_bitmap" bytes only when an overlay container exists; it stays
     * null when the extra is absent.
     */
    var overlayBitmap: Bitmap? = null

    lateinit var animatedImage: ZLottieAnimationView

    lateinit var iconCross: ZIconFontTextView

    lateinit var offerDetail: ZTextView

    lateinit var scratchCardLayout: FrameLayout

    lateinit var scratchCardView: CardView

    lateinit var scratchImageView: ZRoundedImageView

    lateinit var share: ZButton

    lateinit var shareContent: ZTextView

    /**
     * Set to false only in onTransitionEnd, and only when hasRevealedData() is true; while it
     * stays true, each transition end runs the inflation and binding.
     */
    var overlayPending = true

    /**
     * Empty when the "commons_kit_tag" extra is absent.
     */
    var currentTag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hold the shared element transition until the card has been laid out
        ActivityCompat.postponeEnterTransition(this)
        setContentView(R.layout.scratch_card_detail_activity)

        // initialize view
        animatedImage = findViewById<View>(R.id.animatedImage) as ZLottieAnimationView
        iconCross = findViewById<View>(R.id.iconCross) as ZIconFontTextView
        offerDetail = findViewById<View>(R.id.offer_detail) as ZTextView
        scratchCardLayout = findViewById<View>(R.id.scratch_card_layout) as FrameLayout
        scratchCardView = findViewById<View>(R.id.scratchcardview) as CardView
        scratchImageView = findViewById<View>(R.id.scratchimageview) as ZRoundedImageView
        share = findViewById<View>(R.id.share) as ZButton
        shareContent = findViewById<View>(R.id.share_content) as ZTextView

        // initialize data
        snippetData = intent.extras?.getSerializable("key_data") as? V2ImageTextSnippetDataType20
        currentTag = intent.getStringExtra("commons_kit_tag").orEmpty()
        // The safe cast plus the fallback means a missing or differently typed action still yields
        // an empty data object instead of null.
        detailData = (snippetData?.clickAction?.actionData as? ScratchCardDetailData)
            ?: ScratchCardDetailData()
        // The overlay and copy containers always come from the snippet and replace any values
        // already held in the action data.
        detailData?.overlayContainer = snippetData?.overlayContainer
        detailData?.copyContainer = snippetData?.copyContainer
        // The source card must set this same name for the shared-element transition to match, so
        // it is built from the snippet id.
        scratchCardView.transitionName = "overlay_card_" + snippetData?.id
        val currentLayoutParams = scratchCardView.layoutParams
        // Building the new params from the current ones keeps the margins set in the layout while
        // the size is replaced.
        val layoutParams = LinearLayout.LayoutParams(
            currentLayoutParams
        )
        layoutParams.apply {
            // The card is a square at 80% of screen width; for example, a 1080 px wide screen
            // gives 864 x 864.
            width = (getScreenWidth(this@ReferralScratchCardDetailActivity) * 0.8f).toInt()
            height = (getScreenWidth(this@ReferralScratchCardDetailActivity) * 0.8f).toInt()
        }
        scratchCardView.layoutParams = layoutParams
        if (detailData?.overlayContainer != null) {
            val byteArray = intent.getByteArrayExtra("key_overlay_bitmap")
            byteArray?.let {
                // The bitmap is decoded at the same 864-style target size as the card, so the
                // overlay is not sampled larger than it is shown.
                overlayBitmap = ViewUtils.decodeSampledBitmap(
                    (getScreenWidth(this) * 0.8f).toInt(),
                    (getScreenWidth(this) * 0.8f).toInt(),
                    byteArray
                )
                scratchImageView.setImageBitmap(overlayBitmap)
            }
            // The static image is made visible without animation even when no bytes were passed;
            // it stands in for the overlay during the transition.
            setVisibilityAnimated(true, false, scratchImageView)
        }

        // The offer text, share button and share content are bound here but hidden at once (see
        // below); they are shown in onTransitionEnd only when there is no overlay container.
        detailData?.bottomContainer?.let { bottomContainer ->
            offerDetail.bindTextOrHide(
                ZTextData.create(13, bottomContainer.titleData, null, null, null, null, null, 0, R.color.sushi_white)
            )
            share.applyData(bottomContainer.button)
            bottomContainer.button?.clickAction?.let { clickAction ->
                share.setOnClickListener(DrawerClickListener(24, this, clickAction))
            }
            shareContent.bindTextOrHide(
                ZTextData.create(11, bottomContainer.subtitle1Data, null, null, null, null, null, 0, R.color.sushi_white)
            )
            setVisibilityAnimated(false, false, offerDetail, shareContent, share)
        }

        // initialize listeners
        iconCross.setOnClickListener(ClickDispatcher(this, 21))
        // The listener is registered before the postponed transition is started, so its end
        // callback cannot be missed.
        window.sharedElementEnterTransition.addListener(transitionListener)
        // Starting the transition only after layout makes the shared element animate to the card's
        // final 80% size, not the size from the layout file.
        scratchCardView.runWhenLaidOut {
            ActivityCompat.startPostponedEnterTransition(this@ReferralScratchCardDetailActivity)
        }
    }

    // listeners
    val transitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition?) {}
        override fun onTransitionPause(transition: Transition?) {}
        override fun onTransitionResume(transition: Transition?) {}
        override fun onTransitionCancel(transition: Transition?) {}
        override fun onTransitionEnd(transition: Transition?) {
            // Once the overlay has been replaced by revealed content, later transition ends do
            // nothing.
            if (!overlayPending) {
                return
            }

            // inflate the additional layout
            val inflater = layoutInflater
            // With attachToRoot true, the returned view is scratchCardLayout itself, so the
            // lookups below search the whole card container.
            val view = inflater.inflate(R.layout.scratch_layout_detailed, scratchCardLayout, true)
            // initialize the views
            revealedImage = view.findViewById<View>(R.id.currency_revealed) as ZRoundedImageView?
            revealedTitle = view.findViewById<View>(R.id.revealed_title) as ZTextView?
            revealedSubtitle = view.findViewById<View>(R.id.subtitle1) as ZTextView?
            bottomContainer =
                view.findViewById<View>(R.id.bottomContainerLL) as LinearLayout?

            copyText = view.findViewById<View>(R.id.subtitle2) as ZTextView?
            copyIcon = view.findViewById<View>(R.id.icon) as ZIconFontTextView?

            scratchView = view.findViewById<View>(R.id.scratchview) as ZScratchViewV2?

            // set up image view and scratch view
            if (overlayBitmap != null) {
                scratchView?.apply {
                    // The overlay takes the card's layout-param size set in onCreate, so it covers
                    // the card exactly.
                    setOverlayHeight(scratchCardView.layoutParams.height)
                    setOverlayWidth(scratchCardView.layoutParams.width)
                    setScratchBitmap(overlayBitmap)
                    setVisibilityAnimated(true, false, this)
                    setRevealListener(ScratchRevealListener(this@ReferralScratchCardDetailActivity))
                    // Scratching is enabled only when both the action data and its revealed data
                    // exist.
                    isScratchAllowed = hasRevealedData()
                }
            }

            // populate the data
            revealedImage.loadImageWithAspect(detailData?.revealedData?.imageData)
            revealedTitle.bindTextOrHide(ZTextData.create(49, detailData?.revealedData?.titleData))
            // The fixed pixel size is applied after binding, so it overrides any size that came
            // from the text data.
            revealedTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_10))
            revealedSubtitle.bindTextOrHide(
                ZTextData.create(
                    27,
                    detailData?.revealedData?.subtitleData,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_black
                )
            )
            revealedSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_8))
            detailData?.copyContainer?.let { copyContainer ->
                copyText.bindMarkdownTextWithDefaults(
                    ZTextData.create(
                        13,
                        copyContainer.titleData,
                        null,
                        null,
                        null,
                        null,
                        null,
                        android.R.attr.textColorSecondary
                    )
                )
                copyIcon.bindIconData(copyContainer.copyIcon)
                // The copy icon forwards the whole copy container to the click dispatcher, not
                // only its text.
                copyIcon?.setOnClickListener(
                    ViewClickDispatcher(
                        27,
                        this@ReferralScratchCardDetailActivity,
                        copyContainer
                    )
                )
            }

            // entry animated
            setVisibilityAnimated(
                true,
                true,
                revealedImage,
                revealedTitle,
                revealedSubtitle
            )
            if (detailData?.copyContainer != null) {
                setVisibilityAnimated(true, true, bottomContainer)
            }
            // With no overlay there is nothing to scratch, so the offer section is shown as soon
            // as the transition ends.
            if (detailData?.overlayContainer == null) {
                setVisibilityAnimated(true, true, offerDetail, shareContent, share)
            }

            // hide the scratch image view
            if (overlayPending && hasRevealedData()) {
                // The static image is removed only when revealed data exists, because only then
                // has the scratch view taken over; otherwise it stays and the flag stays set.
                scratchImageView.visibility = View.GONE
                scratchImageView.alpha = 0f
                overlayPending = false
            }
        }
    }

    /**
     * Null entries are skipped. Visibility changes at once, and alpha is either animated through
     * the view's animator or set directly. Showing uses VISIBLE and hiding uses INVISIBLE, so
     * hidden views still take up space.
     */
    fun setVisibilityAnimated(
        show: Boolean,
        animate: Boolean,
        vararg views: View?
    ) {
        views.forEach {
            if (show) {
                it?.visibility = View.VISIBLE
                if (animate) {
                    it?.animate()?.alpha(1f)
                } else {
                    it?.alpha = 1f
                }
            } else {
                it?.visibility = View.INVISIBLE
                if (animate) {
                    it?.animate()?.alpha(0f)
                } else {
                    it?.alpha = 0f
                }
            }
        }
    }

    /**
     * Both the snippet's raw action data and the resolved revealed data must be non-null; the
     * empty fallback object alone does not count.
     */
    fun hasRevealedData(): Boolean {
        return snippetData?.clickAction?.actionData != null &&
            detailData?.revealedData != null
    }

    override fun onBackPressed() {
        // Clears the inflated revealed and scratch layout without asking for a new layout pass, so
        // the card returns looking like the source card.
        scratchCardLayout.removeAllViewsInLayout()
        setVisibilityAnimated(false, true, animatedImage, offerDetail, shareContent, share)
        if (detailData?.overlayContainer != null) {
            // The static overlay image is shown again without animation so the return transition
            // shows the unscratched card.
            setVisibilityAnimated(true, false, scratchImageView)
        }
        super.onBackPressed()
    }

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? {
        return null
    }
}
