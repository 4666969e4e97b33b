/*
 * Renders an empty-state panel with an image or icon font, an optional title, a message and a
 * refresh button, whose look is chosen by the integer type stored in contentData. Constructors
 * that receive XML attributes first copy them into contentData through loadAttributes. initViews
 * then inflates the layout, caches the child views and calls updateContent, so every child-view
 * field is set before any public setter can run. updateContent switches on the type to pick
 * drawable and text, then calls updateRefreshButton, which reads label and visibility back from
 * two computed properties. Setters either change one child directly or change contentData and
 * re-render.
 */
package payments.zomato.ui.android.emptyStates

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

import payments.zomato.ui.android.iconFonts.RenamedIconFont
import payments.zomato.utility.datakitutils.interfaces.BrandReferralDeepLinkHelper

open class RenamedNoContentView : LinearLayout {
    /**
     * Child views cached by initViews; the !! uses throughout the class rely on every constructor
     * having called it.
     */
    @JvmField
    var imageView: AppCompatImageView? = null
    @JvmField
    var iconFontView: RenamedIconFont? = null
    @JvmField
    var titleView: ZTextView? = null
    @JvmField
    var messageView: ZTextView? = null
    @JvmField
    var refreshButton: ZButton? = null
    /**
     * Drives every render and is replaced wholesale by setItem; updateContent writes
     * refreshButtonText into it for types 4, 5, 6 and 7, and those writes persist into later
     * renders.
     */
    @JvmField
    var contentData: NoContentViewData = NoContentViewData()

    // Retry types use a fixed label, the custom, review, photo and menu types use the configured text
    private val refreshButtonText: String
        get() {
            when (contentData.type) {
                1, 0 -> return resources.getString(R.string.renameddata_kit_try_again)
                -1, 4, 5, 8 -> {
                    return contentData.refreshButtonText
                }
                else -> {
                    // Types 2, 3, 6, 7 and any unknown type get an empty label, and
                    // refreshRefreshButtonVisibility hides the button for them too.
                    return ""
                }
            }
        }

    /**
     * Types 0, 1, 4 and 5 always show the button, even with an empty label; types -1 and 8 show it
     * only when a label is configured, so type 8 with refreshButtonText "" leaves it GONE.
     */
    private val refreshRefreshButtonVisibility: Int
        get() {
            when (contentData.type) {
                1, 0, 5, 4 -> return View.VISIBLE
                -1, 8 -> if (TextUtils.isEmpty(contentData.refreshButtonText)) {
                    return View.GONE
                } else {
                    return View.VISIBLE
                }
                else -> return View.GONE
            }
        }

    /**
     * Code-only construction skips loadAttributes, so the first render uses the defaults: type -1
     * with no image, icon, title or message, and a hidden button because the label is empty.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes must be read before initViews, because initViews renders from contentData
        // immediately.
        loadAttributes(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle1: Int, defStyle2: Int) : super(context, attrs, defStyle1, defStyle2) {
        loadAttributes(context, attrs)
        initViews(context)
    }

    /**
     * Reads indices 4 (type), 1 (image), 0 (icon font), 3 (title) and 2 (message); a missing
     * reference falls back to -2147483647, which the rest of the class treats as not set.
     */
    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RenamedNoContentView)
        contentData.type = typedArray.getInt(4, -1)
        contentData.imageResId = typedArray.getResourceId(1, -2147483647)
        contentData.iconFontResId = typedArray.getResourceId(0, -2147483647)
        // Title and message are resolved to strings here, so an absent reference becomes an empty
        // string, which updateContent treats as no override.
        contentData.title = if (typedArray.getResourceId(3, -2147483647) != -2147483647)
            context.applicationContext.resources.getString(typedArray.getResourceId(3, -2147483647))
        else
            ""
        contentData.message = if (typedArray.getResourceId(2, -2147483647) != -2147483647)
            context.applicationContext.resources.getString(typedArray.getResourceId(2, -2147483647))
        else
            ""


        // refreshButtonText is never read from attributes, so types -1 and 8 start with a hidden
        // button.
        typedArray.recycle()
    }

    fun initViews(context: Context) {

        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can reach them.
        layoutInflater.inflate(R.layout.renamedemptystates_no_content_renamed, this, true)

        imageView = findViewById<AppCompatImageView>(R.id.renamedemptycase_no_content_image)
        messageView = findViewById<ZTextView>(R.id.renamedemptycases_no_content_text)
        titleView = findViewById<ZTextView>(R.id.renamedemptycase_no_content_title)
        iconFontView = findViewById<RenamedIconFont>(R.id.renamedemptycase_no_iconfont)
        refreshButton = findViewById<ZButton>(R.id.renamedrefresh_button)

        updateContent()
    }

    fun updateContent() {
        // Applied to the image view after every branch, including the empty else branch for
        // unknown types.
        val w: Int = context.resources.getDimensionPixelOffset(R.dimen.size150)

        // Every branch except -1 hides the title, and only -1 reads imageResId, iconFontResId and
        // title.
        when (contentData.type) {

            1 -> {
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.payments_something_went_wrong_symbol)
                setMessage(context.resources.getString(R.string.renamederror_try_again))
            }

            2 -> {
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedempty_cart_vector)
                setMessage(context.resources.getString(R.string.renamednothing_here_yet))
            }

            4 -> {
                // Overwrites any configured label with the add-review string, and that value stays
                // in contentData afterwards.
                contentData.refreshButtonText = context.resources.getString(R.string.renamedncv_add_review)
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedncv_no_review)
                setMessage(context.resources.getString(R.string.renamedncv_no_current_user_reviews))
            }

            5 -> {
                contentData.refreshButtonText = context.resources.getString(R.string.renamedadd_photo)
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedncv_no_photo)
                setMessage(context.resources.getString(R.string.renamedncv_no_current_user_photos))
            }

            6 -> {
                // Clearing has no visible effect here because types 6 and 7 hide the button
                // anyway, but it erases text that a later switch to -1 or 8 would have shown.
                contentData.refreshButtonText = ""
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedncv_no_review)
                var reviewsEmptyStateMessage = context.resources.getString(R.string.renamedncv_no_user_reviews)
                // A non-empty configured message wins; with message "" the default no-user-reviews
                // string is used.
                if (!TextUtils.isEmpty(contentData.message)) {
                    reviewsEmptyStateMessage = contentData.message
                }
                setMessage(reviewsEmptyStateMessage)
            }

            3 -> {
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedno_location)
                setMessage(context.resources.getString(R.string.renameddetermine_location_wait))
            }

            7 -> {
                contentData.refreshButtonText = ""
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedncv_no_photo)
                setMessage(context.resources.getString(R.string.renamedncv_no_user_photos))
            }

            0 -> {
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedno_internet_error_state)
                setMessage(context.resources.getString(R.string.renamedemptycases_no_internet))
                updateRefreshButton()
            }

            8 -> {
                updateRefreshButton()
                titleView!!.visibility = View.GONE
                setImageDrawable(R.drawable.renamedncv_no_menu)
                var orderMenuEmptyStateMessage = context.resources.getString(R.string.renamedorder_menu_empty_state_message)
                if (!TextUtils.isEmpty(contentData.message)) {
                    orderMenuEmptyStateMessage = contentData.message
                }
                setMessage(orderMenuEmptyStateMessage)
            }

            -1 -> {
                // Each part is applied only when set, so anything unset keeps what the previous
                // render left; for example, a message from an earlier type-1 render stays visible,
                // and the title is not hidden.
                updateRefreshButton()
                if (contentData.iconFontResId != -2147483647) {
                    setIconFont(context.resources.getString(contentData.iconFontResId))
                }
                // When both an icon font and an image are set, the image is applied second and
                // wins, because setImageDrawable hides the icon font view.
                if (contentData.imageResId != -2147483647) {
                    setImageDrawable(contentData.imageResId)
                }
                if (!TextUtils.isEmpty(contentData.title)) {
                    setTitle(contentData.title)
                }
                if (!TextUtils.isEmpty(contentData.message)) {
                    setMessage(contentData.message)
                }
            }
            else -> {
            }
        }

        // Existing params are kept and only the width is forced; without params, a new set is
        // built using the image's current laid-out height.
        val bounds = (imageView!!.layoutParams ?: ViewGroup.LayoutParams(w, imageView!!.height)).apply { width = w }
        imageView!!.layoutParams = bounds
    }

    /**
     * Recomputes label and visibility from contentData, discarding any earlier
     * setRefreshButtonVisibility call.
     */
    fun updateRefreshButton() {
        refreshButton!!.text = refreshButtonText
        refreshButton!!.visibility = refreshRefreshButtonVisibility

    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // Gives the inflated inner container the same colour as this view.
        findViewById<View>(R.id.renamedno_content_layout).setBackgroundColor(color)
    }

    open fun setIconFont(icon: String?) {
        imageView!!.visibility = View.GONE
        iconFontView!!.visibility = View.VISIBLE
        iconFontView!!.setText(icon)
    }

    open fun setImageDrawable(res: Int) {
        // An OutOfMemoryError while loading is swallowed, and the image view is still made visible
        // with whatever drawable it held before.
        try {
            imageView!!.setImageResource(res)
        } catch (ignored: OutOfMemoryError) {
        }

        imageView!!.visibility = View.VISIBLE
        iconFontView!!.visibility = View.GONE


    }

    open fun setItem(item: Any?) {
        // The cast gives a static type of NoContentViewData?, so this calls the overload below
        // rather than itself; an object of any other type throws ClassCastException.
        setItem(item as NoContentViewData?)
    }

    open fun setMessage(text: SpannableString?) {
        messageView!!.setText(text, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod lets clickable spans respond to taps; the String overload leaves the
        // movement method unchanged.
        messageView!!.movementMethod = LinkMovementMethod.getInstance()
        messageView!!.visibility = View.VISIBLE
    }

    open fun setMessage(text: SpannableStringBuilder?) {
        messageView!!.text = text
        messageView!!.movementMethod = LinkMovementMethod.getInstance()
        messageView!!.visibility = View.VISIBLE
    }

    open fun setMessage(text: String?) {
        messageView!!.text = text
        messageView!!.visibility = View.VISIBLE
    }

    open fun setMessageColor(color: Int) {

    }

    /**
     * Other fields of contentData are kept, so a label written by an earlier type-4 or type-5
     * render carries over to -1 or 8.
     */
    open fun setNoContentViewType(type: Int) {
        contentData.type = type
        updateContent()
    }

    open fun setOnRefreshClickListener(listener: BrandReferralDeepLinkHelper?) {
        // A null listener is ignored and the current click listener stays, whereas
        // setOnRefreshListener replaces it even with null.
        if (listener != null) {
            refreshButton!!.setOnClickListener(RefreshClickListener(listener))
        }
    }

    open fun setOnRefreshListener(listener: View.OnClickListener?) {
        refreshButton!!.setOnClickListener(listener)
    }

    open fun setRefreshButtonMessageText(message: String) {
        // Only stores the text; the button changes on the next updateContent, and types 4 and 5
        // overwrite the text there.
        contentData.refreshButtonText = message
    }

    open fun setRefreshButtonVisibility(visibility: Boolean) {
        // This override lasts until the next updateRefreshButton recomputes visibility from the
        // type.
        if (visibility) {
            refreshButton!!.visibility = View.VISIBLE
        } else {
            refreshButton!!.visibility = View.GONE
        }
    }

    open fun setTitle(text: String?) {
        titleView!!.text = text
        titleView!!.visibility = View.VISIBLE
    }

    /**
     * Stores the caller's own object, so renders of types 4 to 7 write refreshButtonText back into
     * it; a null argument is ignored without re-rendering.
     */
    open fun setItem(data: NoContentViewData?) {
        if (data == null) return
        contentData = data
        updateContent()
    }
}
