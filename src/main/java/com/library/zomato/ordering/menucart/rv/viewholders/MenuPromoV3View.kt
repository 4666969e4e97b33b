/*
 * Renders a menu promo card. setData stores the promo, applies its layout config, and fills the
 * tag text and icon, the subtitle and the image. It then paints the card and its left half circle
 * with a stroke in the promo border color. When the image container has a first image, that image
 * is bound and animateImage starts an ImageAnimator run. As the ImageAnimationListener, the view
 * receives restartImageAnimation, which posts a delayed task on the main-thread handler. The play
 * count kept in the image container caps the number of runs, so the limit stays with the data
 * rather than the view.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageAnimationListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageAnimator
import java.lang.ref.WeakReference

class MenuPromoV3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var communicator: PromoCommunicator? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<MenuPromoV3Data?>,
    ImageAnimationListener {

    /**
     * Corner radius in pixels, shared by the white inner container and the outer stroked
     * background.
     */
    val defaultRadius: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    val tagViewText: ZTextView?
    val tagViewIcon: ZIconFontTextView?
    val containerLL: LinearLayout?
    val containerView: LinearLayout?
    val subtitle: ZTextView?
    val image: ZRoundedImageView?
    val leftHalfCircle: View?

    var promoData: MenuPromoV3Data? = null

    /**
     * Bound to the main looper, so delayed animation restarts run on the UI thread.
     */
    val animationHandler: Handler = android.os.Handler(Looper.getMainLooper())

    var imageAnimator: ImageAnimator?
    val cornerRadius: Float = resources.getDimension(R.dimen.size_25)

    /**
     * Stroke width in pixels, used for both the card outline and the left half circle.
     */
    var strokeWidth = ViewUtils2.getDimenPx(R.dimen.dimen_one_point_five, context)

    init {
        View.inflate(context, R.layout.menu_promos_v3_view, this)
        tagViewText = findViewById(R.id.tagViewText)
        tagViewIcon = findViewById(R.id.tagViewIcon)
        containerLL = findViewById(R.id.containerLL)
        containerView = findViewById(R.id.containerView)
        subtitle = findViewById(R.id.subtitle)
        image = findViewById(com.appsflyer.R.id.image)
        leftHalfCircle = findViewById(R.id.left_half_circle)
        setOnClickListener(ViewClickDispatcher(this, 0))

        // The animator gets only a weak reference to this view, so it alone cannot keep a detached
        // view alive.
        imageAnimator = ImageAnimator(WeakReference(this))
    }

    private fun setPromoIconData(tagData: TagData?) {
        val tagTextData = tagData?.tagText
        val tagPrefixIcon = tagTextData?.prefixIcon
        // Turns an empty icon code into null so that the icon is hidden below instead of shown
        // blank; a null code stays null.
        val prefixIconText = tagPrefixIcon?.code.let { if(it.isNullOrEmpty()) null else it }

        prefixIconText?.let {
            tagViewIcon?.visibility = View.VISIBLE
            tagViewIcon?.text = it
            val color = tagData?.tagText?.color
            tagViewIcon?.setTextColor(ViewUtils2.getColorFromData(context, color) ?: ContextCompat.getColor(context, R.color.sushi_white))
        } ?: run {
            tagViewIcon?.visibility = View.GONE
        }

        // Screens at or below 400 dpi get dimen_11 and denser screens get dimen_10; for example, a
        // 480 dpi device uses dimen_10.
        if (context.resources.displayMetrics.densityDpi <= 400)
            tagViewIcon?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen_11))
        else
            tagViewIcon?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen_10))
    }

    override fun setData(data: MenuPromoV3Data?) {
        // Stored first because bindImage and animateImage read the image container through
        // promoData.
        promoData = data
        val tagData = promoData?.tagData

        ViewUtils2.applyLayoutConfig(this, promoData?.layoutConfigData)

        // Falls back to grey 800 when the tag color is missing or cannot be resolved.
        tagViewText?.setTextColor(ViewUtils2.getColorFromData(context, tagData?.tagText?.color) ?: ContextCompat.getColor(context, R.color.sushi_grey_800))
        tagViewText?.text = tagData?.tagText?.text
        tagViewText?.setTextViewType(44)

        setPromoIconData(tagData)

        // These lines change the tag's gradient data in place, so the values persist on the data
        // object itself.
        tagData?.gradientColorData?.cornerRadius = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_macro, context).toFloat()
        tagData?.gradientColorData?.strokeWidth = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_pico, context)
        tagData?.gradientColorData?.strokeColor = ZColorData.create(tagData?.borderColor)

        ViewUtils2.setTextData(subtitle, ZTextData.create(12, tagData?.subtitle, textColorRes = R.color.sushi_grey_800), 8, null)

        val imageDataList = promoData?.promo?.imageContainer?.images
        // Only the first image of the container is bound, at position 0. With no such image, the
        // static promo image is loaded instead and no animation starts.
        val imageData = imageDataList?.let { ListUtils2.getItemAt(0, it) } as ImageData?
        if (imageData != null) {
            bindImage(imageData, 0)
            animateImage()
        } else {
            ViewUtils2.loadImage(image, promoData?.promo?.imageData, null)
        }

        containerView?.let {
            ViewUtils2.setRoundedBackgroundColor(defaultRadius, ResourceUtils.getColor(R.color.sushi_white), it)
        }

        // The promo border color, blue 500 by default, strokes both the card and the half circle;
        // the fill uses the first gradient color, or blue 100.
        val promoTextColor = ViewUtils2.getColorFromData(context, promoData?.promo?.borderColor)?:ResourceUtils.getColor(R.color.sushi_blue_500)
        val gradientColor = ViewUtils2.getColorFromData(context, promoData?.promo?.gradientColorData?.let { ListUtils2.getItemAt(0, it) } as ColorData?)?:ResourceUtils.getColor(R.color.sushi_blue_100)
        ViewUtils2.setRoundedBackgroundWithStroke(this, gradientColor, defaultRadius.toFloat(), promoTextColor, strokeWidth, null, 96)
        setupLeftCircleView(promoTextColor)
    }

    private fun setupLeftCircleView(promoTextColor: Int) {
        val bgColor = ResourceUtils.getColor(R.color.sushi_white)
        val cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_5)
        // Skipped entirely when the layout has no left half circle view.
        leftHalfCircle?.let {
            ViewUtils2.setRoundedBackgroundWithStroke(it, bgColor, cornerRadius.toFloat(), promoTextColor, strokeWidth, null, 96)
            ViewUtils2.setRoundedOutline(leftHalfCircle, ResourceUtils.getDimensionPixelSize(R.dimen.dimen_5))
        }

    }

    /**
     * Function to bind an image and store its position in the image container
     * */
    fun bindImage(imageData: ImageData?, position: Int) {
        // Returns without touching the image or the stored position when the data or its url is
        // null.
        imageData?.url ?: return
        // Circle images are centered with half the card's corner radius; other images fit inside
        // with square corners.
        if (imageData.type == ImageType.CIRCLE) {
            image?.scaleType = ImageView.ScaleType.CENTER
            image?.setCornerRadius(cornerRadius / 2)
        } else {
            image?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            image?.setCornerRadius(0F)
        }
        image?.let { ViewUtils2.loadImage(it, imageData, null) }
        // Records the position as the container's current image index; setData always passes 0.
        promoData?.promo?.imageContainer?.animationCurrentImagePosition = position

    }

    /**
     * Function to call when image needs to be animating
     * */
    open fun animateImage() {
        val promoImageContainer = promoData?.promo?.imageContainer
        // Runs only while the played count is below repeatCount, and a null repeatCount means no
        // limit. For example, with repeatCount 2 the first two calls start the animation, counting
        // 1 then 2, and the third call only shows the image. A null duration defaults to 1000 ms.
        if (promoImageContainer?.shouldAnimate == true &&
            promoImageContainer.animationPlayedCurrentCount <
            (promoImageContainer.repeatCount ?: Int.MAX_VALUE)
        ) {
            imageAnimator?.startAnimation(image, promoImageContainer.animationDuration ?: 1000L)
            // Counted per start on the data object, so rebinding the same data does not reset the
            // limit.
            promoImageContainer.animationPlayedCurrentCount += 1
        } else if (promoImageContainer != null) {
            image?.visibility = View.VISIBLE
        }
    }

    /**
     * Function to restart the animation after a delay
     * */
    override fun restartImageAnimation() {
        // Clears every pending post first, so repeated restarts leave only one scheduled task,
        // which runs after 1000 ms.
        animationHandler.removeCallbacksAndMessages(null)
        animationHandler.postDelayed(PoiLayoutTask(this, 2), 1000)
    }

    interface PromoCommunicator {
        fun onPromoClicked(data: MenuPromoV3Data)
        fun onPromoViewed(data: MenuPromoV3Data)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
