/*
 * Shows an order summary in a bottom sheet with a timed progress bar and a cancel button, and
 * fires a callback when the bar completes uncancelled. A caller first hands over the popup data
 * and callbacks through with(), then shows the fragment. onViewCreated binds every view and calls
 * setData, which fills the header, the optional top container and one row per item, then starts
 * the progress animation after a short delay. The cancel click and the animation's end listener
 * share the isCancelled flag, so whichever comes first decides whether the order callbacks run.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.data.OrderPlacePopupItemData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginsWithDimens
import com.zomato.ui.atomiclib.utils.setPaddingWithDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.lib.utils.FadeAnimation
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Back presses and outside taps are disabled in onViewCreated, so within this class the sheet
 * closes through dismiss() in the cancel handler or at the end of the progress animation.
 */
class MakeOrderCancelDialogV2 : BaseBottomSheetProviderFragment() {
    companion object {
        const val TAG = "MakeOrderCancelDialogV2"
        private const val INIT_MODEL = "init_model"
    }

    /**
     * Stays null until the delayed animation actually starts; onCancelClicked subtracts it from
     * the current time to report how long the user waited.
     */
    private var animationStartTime: Long? = null
    private lateinit var cancelDialogCancelButton: ZButton
    private lateinit var cancelDialogProgressView: ProgressBar
    private lateinit var popupItemContainer: LinearLayout
    private lateinit var popupTitle: ZTextView
    private lateinit var sendingOrderTv: ZTextView
    private lateinit var topContainerTitle: ZTextView
    private lateinit var topContainerTag: ZTag
    private lateinit var cancelDialogContainer: LinearLayout
    private lateinit var cancelDialogDataContainer: LinearLayout
    private lateinit var topContainer: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var horizontalProgressContainer: LinearLayout

    private val DEFAULT_PROGESS_DURATION = 5
    /**
     * Counted in seconds and turned into milliseconds for the animation, so the default 5 becomes
     * a 5000 ms run; setData replaces it with the popup's own display duration when one is
     * present.
     */
    private var progressTime = DEFAULT_PROGESS_DURATION
    /**
     * Set only through with(); the end listener calls it when the progress completes, is not
     * cancelled and a network is available.
     */
    private var doOnAnimationEnd: (() -> Unit)? = null
    /**
     * Optional; it runs instead of doOnAnimationEnd when the progress completes with no network
     * available.
     */
    private var doOnNoNetwork: (() -> Unit)? = null
    private var cancelTapTrackHelper: MenuTracker? = null

    /**
     * These sizes are resolved to pixels once, when the fragment object is constructed; width and
     * height give every left image the same fixed box.
     */
    private var imageWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.size_48)
    private var imageHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_28)
    private var defaultMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private var verticaltMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    private var imageTextMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private var textTopMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)

    /**
     * The delay, in milliseconds, between resetting the progress view and starting its animation.
     */
    private val ANIM_DELAY = 30L
    private val IMAGE_DEFAULT_RATIO = 1.42f
    /**
     * Set by the cancel handler and checked in onAnimationEnd so a cancelled dialog never triggers
     * the order or no-network callbacks.
     */
    private var isCancelled = false
    private var popupData: OrderPlacePopupData? = null

    /**
     * The container is cleared first so calling this again does not duplicate rows; with null
     * popup data or no items it stays empty. Each item adds its row, then its separator if the
     * item has one.
     */
    private fun addItemsToView() {
        popupItemContainer.removeAllViews()
        popupData?.items?.forEachIndexed { _, data ->
            val view = createPopupItemView(data)
            popupItemContainer.addView(view)

            // Separator inset depends on whether the item has a left image
            addSeparatorToGivenLayout(
                popupItemContainer, data.separatorData, if (data.leftImage?.url == null) {
                    R.dimen.sushi_spacing_base
                } else {
                    R.dimen.size_72
                }
            )
        }
    }

    /**
     * Adds nothing when separator is null. leftMargin is a dimension resource id, not pixels,
     * because setMarginsWithDimens resolves it; the other two values are also resource ids.
     */
    private fun addSeparatorToGivenLayout(
        layout: LinearLayout,
        separator: SnippetConfigSeparator?,
        leftMargin: Int,
    ) {
        separator?.let {
            val separatorView = ZSeparator(context)
            separatorView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            separatorView.setSeparatorData(
                it,
                R.color.sushi_grey_200,
                2
            )
            separatorView.setMarginsWithDimens(
                leftMargin,
                R.dimen.size_6,
                R.dimen.size_12
            )
            layout.addView(separatorView)
        }
    }

    /**
     * Adds nothing when data is null. Unlike the separator helper, topMargin and leftMargin are
     * already pixel values and are set directly on the layout params. shouldReduceTopPadding swaps
     * the top padding for a negative dimen; every caller in this class passes false.
     */
    private fun addTextViewToGivenLayout(
        layout: LinearLayout,
        data: ZTextData?,
        topMargin: Int,
        leftMargin: Int,
        shouldReduceTopPadding: Boolean
    ) {
        data?.let {
            val zTextView = ZTextView(layout.context)
            zTextView.setTextData(data)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(leftMargin, topMargin, 0, 0)
            zTextView.layoutParams = layoutParams
            zTextView.setPaddingWithDimens(
                R.dimen.sushi_spacing_femto,
                if (shouldReduceTopPadding) {
                    R.dimen.sushi_spacing_micro_negative
                } else {
                    R.dimen.sushi_spacing_femto
                },
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            layout.addView(zTextView)
        }
    }

    /**
     * Builds the text column that sits to the right of the image: a vertical layout indented by
     * imageTextMargin, holding the title and then the subtitle, which is pushed down by
     * textTopMargin.
     */
    private fun addViewWithImageToLayout(
        layout: LinearLayout,
        data: OrderPlacePopupItemData?
    ) {
        data?.let { it ->
            val innerLayout = LinearLayout(layout.context)
            innerLayout.orientation = LinearLayout.VERTICAL
            innerLayout.gravity = Gravity.CENTER_VERTICAL
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(imageTextMargin, 0, 0, 0)
            innerLayout.layoutParams = params
            addTextViewToGivenLayout(
                innerLayout,
                ZTextData.create(
                    textType = 34,
                    text = it.title,
                    color = R.color.sushi_grey_900
                ),
                0,
                0,
                false
            )
            addTextViewToGivenLayout(
                innerLayout,
                ZTextData.create(
                    textType = 22,
                    text = it.subtitle,
                    color = R.color.sushi_grey_700
                ),
                textTopMargin,
                0,
                false
            )
            layout.addView(innerLayout)
        }
    }

    /**
     * The row layout depends on the left image URL. With no URL, the title and subtitle stack
     * vertically and centred; for example, an item with only a title and subtitle yields a
     * vertical column of two text views. With a URL, the row is horizontal: a rounded image in the
     * fixed imageWidth × imageHeight box, then the column built by addViewWithImageToLayout.
     */
    private fun createPopupItemView(data: OrderPlacePopupItemData?): View {
        val ll = LinearLayout(popupItemContainer.context)
        val itemContainerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemContainerParams.setMargins(
            defaultMargin,
            defaultMargin,
            defaultMargin,
            verticaltMargin
        )
        ll.layoutParams = itemContainerParams
        if (data?.leftImage?.url == null) {
            ll.orientation = LinearLayout.VERTICAL
            ll.gravity = Gravity.CENTER
            addTextViewToGivenLayout(
                ll,
                ZTextData.create(
                    textType = 34,
                    text = data?.title,
                    color = R.color.sushi_grey_900
                ),
                0,
                0,
                false
            )
            addTextViewToGivenLayout(
                ll,
                ZTextData.create(
                    textType = 22,
                    text = data?.subtitle,
                    color = R.color.sushi_grey_700
                ),
                textTopMargin,
                0,
                false
            )
        } else {
            ll.orientation = LinearLayout.HORIZONTAL
            ll.gravity = Gravity.CENTER
            val imageView = ZRoundedImageView(ll.context)
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_femto))
            imageView.layoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight)
            imageView.setImageData(ZImageData.fromImageData(data?.leftImage), IMAGE_DEFAULT_RATIO)
            ll.addView(imageView)
            addViewWithImageToLayout(ll, data)
        }
        return ll
    }

    /**
     * progressTime has to be set before showProgressAnim, which reads it to set the animation
     * duration. Views are filled before the animation starts, and an impression event is
     * dispatched for the popup data each time this runs.
     */
    private fun setData(bundle: Bundle?) {
        progressTime = popupData?.progressBar?.displayDuration ?: DEFAULT_PROGESS_DURATION
        popupTitle.bindTextData(
            textData = ZTextData.create(
                textType = 46,
                text = popupData?.header?.title,
                color = R.color.sushi_black
            )
        )
        setTopContainerData()
        addItemsToView()
        showProgressAnim()
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            popupData,
            "impression",
            null,
            null,
            null
        )
    }

    /**
     * The tag's letter spacing is divided by 10, so a value of 5 becomes 0.5f, and 0f is used when
     * it is missing. With no font, the size falls back to 32. The same size value sets both the
     * pixel text size and the font weight.
     */
    private fun setTagData(data: TagData) {
        topContainerTag.visibility = View.VISIBLE
        topContainerTag.applyTagData(
            data,
            R.color.sushi_red_600,
            defaultTagSizer = 3
        )
        val zTextView = topContainerTag
        val textData = data.tagText
        // Applied after applyTagData, so this spacing replaces whatever that call set.
        zTextView.letterSpacing =
            textData?.letterSpacing?.div(10)
                ?: 0f
        val tagFontSize = textData?.font?.let { it.buildTextSize() } ?: 32
        topContainerTag.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            PopupUtils.run { ZTextView.sizeHelper.getTextViewDimensionOffset(tagFontSize, topContainerTag.context.resources) }
        )
        topContainerTag.setTextFontWeight(ZTextView.TextSizeHelper.getFontWeight(tagFontSize))
        topContainerTag.setBackgroundColorOrGradient(data)
    }

    /**
     * The early return is the only path that leaves the top container visible. That needs both top
     * data and gradient data; in every other case execution falls through to hide it.
     */
    private fun setTopContainerData() {
        val topData = popupData?.orderPlacePopupTopContainerData
        if (topData != null) {
            topContainer.visibility = View.VISIBLE
            topContainerTitle.bindTextData(
                textData = ZTextData.create(
                    textType = 23,
                    text = topData.title,
                    color = R.color.sushi_white
                )
            )
            val tagData = topData.tagData

            if (tagData != null) {
                setTagData(tagData)
            } else {
                topContainerTag.visibility = View.GONE
            }

            // Without gradient data the top container ends up hidden
            topData.gradientColorData?.let { gradientData ->
                val radius = gradientData.cornerRadius
                // Only the first four entries of the radii array carry the gradient's corner
                // radius, so two corners are rounded and the other two stay square; the data
                // container below gets the same radius through applyCornerRadius.
                UiViewUtils.setGradientBackground(cancelDialogContainer, gradientData,
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                    ResourceUtils.getColor(R.color.color_transparent),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                )

                applyCornerRadius(radius, 0, cancelDialogDataContainer)
                return
            }
        }
        topContainer.visibility = View.GONE
    }

    private fun setupCancelButton() {
        cancelDialogCancelButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
     * The flag is set before the animation is cleared, so if the end listener runs during clearing
     * it skips the callbacks. The wait is reported in seconds as a string: a start 2500 ms earlier
     * gives "2.5".
     */
    fun onCancelClicked(view: View) {
        isCancelled = true
        cancelDialogProgressView.clearAnimation()
        cancelDialogProgressView.progress = 0
        AnalyticsTracker.logInMapping(
            "MakeOrderCancelDialog",
            "cancelled"
        )
        cancelTapTrackHelper?.trackCancelTap(
            ((System.currentTimeMillis() - (animationStartTime
                ?: 0L)) / 1000f).toString()
        )
        dismiss()
    }

    /**
     * The progress view is driven by a fade animation from 0 to 1 that lasts progressTime seconds,
     * with acceleration at both ends.
     */
    private fun showProgressAnim() {
        sendingOrderTv.bindTextData(
            textData = ZTextData.create(
                textType = 23,
                text = popupData?.progressBar?.title,
                color = R.color.sushi_black
            )
        )
        val animation = FadeAnimation(cancelDialogProgressView, 0f, 1f)
        animation.duration = progressTime * 1000L
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // When not cancelled, a network check picks between the end and no-network callbacks.
            // The dialog then dismisses itself unless the popup asks to keep showing a spinner
            // after the progress, in which case showProgressIfApplicable has already swapped the
            // views.
            override fun onAnimationEnd(animation: Animation) {
                if (isCancelled.not()) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        doOnAnimationEnd?.invoke()
                        showProgressIfApplicable()
                    } else {
                        doOnNoNetwork?.invoke()
                    }
                    if (popupData?.shouldShowAnimationAfterProgress != true) {
                        dismiss()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // The progress is reset to 0 before the delayed start so the bar begins empty; the start
        // is posted on the view itself, so it runs on that view's message queue.
        cancelDialogProgressView.progress = 0
        cancelDialogProgressView.postDelayed(
            { startProgressAnimation(animation) },
            ANIM_DELAY
        )
    }

    /**
     * The start time is recorded right before the animation starts, so the elapsed time counts
     * from the real start and not from when it was scheduled.
     */
    fun startProgressAnimation(animation: Animation) {
        animationStartTime = System.currentTimeMillis()
        cancelDialogProgressView.startAnimation(animation)
    }

    /**
     * Replaces the horizontal bar and its title with the indeterminate progressBar. It does so
     * when forced, or when the popup data asks for the animation after the progress.
     */
    private fun showProgressIfApplicable(force: Boolean = false) {
        if (force || popupData?.shouldShowAnimationAfterProgress == true) {
            progressBar.visibility = View.VISIBLE
            horizontalProgressContainer.visibility = View.GONE
            sendingOrderTv.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom-sheet theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MakeOrderCancelBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_cart_make_order_bottom_sheet, container, false)
    }

    /**
     * Every lateinit view is bound before setData, which reads them all. Accessing any of them
     * earlier would throw. The bundle passed on is savedInstanceState when present, otherwise the
     * fragment arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelDialogCancelButton = view.findViewById(R.id.cancel_dialog_cancel_button)
        cancelDialogProgressView = view.findViewById(R.id.cancel_dialog_progress_view)
        popupItemContainer = view.findViewById(R.id.popup_item_container)
        popupTitle = view.findViewById(R.id.popup_title)
        sendingOrderTv = view.findViewById(R.id.sending_order_tv)
        topContainerTitle = view.findViewById(R.id.top_container_title)
        topContainerTag = view.findViewById(R.id.tag)
        cancelDialogContainer = view.findViewById(R.id.cancel_dialog_container)
        cancelDialogDataContainer = view.findViewById(R.id.cancel_dialog_data_container)
        topContainer = view.findViewById(R.id.top_container)
        progressBar = view.findViewById(R.id.progress_bar)
        horizontalProgressContainer =
            view.findViewById(R.id.horizontal_progress_container)
        BottomSheetUtils.setupBottomSheetHeader(dialog, view, null, null)
        setupCancelButton()
        // Turns off dismissal by back press and outside touch.
        setCancelable(false)
        setData(bundle = savedInstanceState ?: arguments)
    }

    /**
     * Must be called before the view is created, because setData reads popupData and the listener
     * reads the callbacks. It returns the same instance so it can be chained with show. The
     * no-network callback and the tracker are optional.
     */
    fun with(
        popup: OrderPlacePopupData,
        doOnAnimationEnd: () -> Unit,
        doOnNoNetwork: (() -> Unit)? = null,
        cancelTapTrackHelper: MenuTracker? = null
    ): MakeOrderCancelDialogV2 {
        this.doOnAnimationEnd = doOnAnimationEnd
        this.doOnNoNetwork = doOnNoNetwork
        this.cancelTapTrackHelper = cancelTapTrackHelper
        popupData = popup
        return this
    }
}
