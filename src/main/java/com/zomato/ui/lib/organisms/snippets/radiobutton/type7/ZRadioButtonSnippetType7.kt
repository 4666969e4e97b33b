/*
 * Shows a selectable card with an image, title, subtitles, a tag and a radio button, bound from a
 * ZRadioButton7Data through setData. When the data is selected, the card reveals a second
 * subtitle, a separator and a nested list of slot snippets. Each setData call builds a fresh
 * UniversalAdapter, and that adapter's renderer gets a slot interaction. Clicking a slot changes
 * the isSelected flags of the adapter's own items and rebinds the rows that changed. Card clicks
 * and slot picks go to the optional Listener. The checked-change listener is detached while fields
 * are bound and attached again at the end.
 */
package com.zomato.ui.lib.organisms.snippets.radiobutton.type7

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipCheckedListener
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.utils.applyImageFilter
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.loadZImageOrHide
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ImageTextType25Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextViewRendererType25
import com.zomato.ui.lib.utils.AnimationHelper

/**
 * The Listener is passed in through the constructor and never changes, so every click callback
 * goes to the same object, or nowhere when it is null.
 */
class ZRadioButtonSnippetType7 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    val interaction: Listener? = null
) : ConstraintLayout(context, attributeSet),
    DataHolder<ZRadioButton7Data> {

  /**
   * Only setData writes this field. The card click handler and the slot interaction read it later,
   * at click time.
   */
  var data: ZRadioButton7Data? = null
      private set

  /**
   * Replaced on every setData call. The recycler view's item decoration and the slot click handler
   * read it when they run, so they always see the newest adapter.
   */
  var adapter: UniversalAdapter? = null
  /**
   * Passed together with imageSize to ViewUtils2.setImageData to size the leading image.
   */
  private val aspectRatio = 1.167f
  private val imageSize = R.dimen.size_48
  /**
   * Attached only as the last step of setData. Setting isChecked during binding therefore never
   * reaches it.
   */
  var checkedChangeListener: CartTipCheckedListener = CartTipCheckedListener(this, 1)
  private var titleView: ZTextView? = null
  private var tagView: ZTag? = null
  private var subtitleView: ZTextView? = null
  private var subtitle2View: ZTextView? = null
  private var imageView: ZRoundedImageView? = null
  var radioButton: ZRadioButton? = null
  private var separatorView: ZSeparator? = null
  var recyclerView: ZTouchInterceptRecyclerView? = null
  var selectedIndicator: View? = null
  var unselectedIndicator: View? = null
  var detailsView: View? = null

  init {
    View.inflate(context, R.layout.layout_radio_button_type_7, this)
    titleView = findViewById(R.id.title)
    tagView = findViewById(R.id.tag)
    subtitleView = findViewById(R.id.subtitle)
    subtitle2View = findViewById(R.id.subtitle_2)
    imageView = findViewById(R.id.image)
    separatorView = findViewById(R.id.separator)
    radioButton = findViewById(R.id.radioButton)
    separatorView = findViewById(R.id.separator)
    recyclerView = findViewById(R.id.rv)
    selectedIndicator = findViewById(R.id.selected_indicator)
    unselectedIndicator = findViewById(R.id.unselected_indicator)
    detailsView = findViewById(R.id.details_view)
    // adapter is still null at this point, so the list has no adapter until the first setData
    // call.
    recyclerView?.adapter = adapter
    recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context, 1, 0)
    recyclerView?.addItemDecoration(
        SpacingItemDecoration(
            object : SpacingItemDecoration.SpacingProvider {
              override fun getSpacingConfiguration(
                  position: Int,
                  view: View,
                  parent: RecyclerView
              ): SpacingConfiguration {
                return object : SpacingConfiguration {
                  override val leftSpacing: Int get() =
                      resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                  // Only the last item gets trailing spacing
                  override val rightSpacing: Int get() =
                      if (position == (adapter?.itemCount ?: 0) - 1)
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                      else 0

                  override val topSpacing: Int get() =
                      resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                  override val bottomSpacing: Int get() =
                      resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                }
              }
            }
        )
    )
    // Adds a small elevation with a grey shadow and a rounded white background. The state-list
    // animator scales the card as its pressed state changes.
    elevation = dimenToPixels(R.dimen.sushi_spacing_micro, context).toFloat()
    setShadowColors(this, ContextCompat.getColor(context,R.color.color_transparent), ContextCompat.getColor(context,R.color.sushi_grey_400))
    val backgroundColor = resources.getColor(R.color.sushi_white)

    setCornerBackground(resources.getDimension(R.dimen.sushi_spacing_extra), backgroundColor, this)
    stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
  }

  /**
   * Returns null unless the first snippet is a ZV3ImageTextSnippetDataType25. In that case the
   * slot renderer gets no click handling.
   */
  private fun getSlotInteraction(): ImageTextType25Interaction? {

    data?.snippets?.let { getItemSafely(DEFAULT_INDEX, it) } as? ZV3ImageTextSnippetDataType25 ?: return null

    return  object : ImageTextType25Interaction {
      override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        // Clicks on inactive or already selected slots are ignored, so nothing is rebound or
        // tracked.
        if (data?.isInactive == true || data?.isSelected == true) {
          return
        }

        val items = adapter?.items?.filterIsInstance<ZV3ImageTextSnippetDataType25>()
        var selectedIndex = -1
        var newSelectedIndex = -1

        // One pass over the items does three things. It records the old selected index, marks only
        // the item whose id matches as selected, and records the new index. Example: slots A, B, C
        // with B selected; clicking C gives selectedIndex 1 and newSelectedIndex 2, so both rows
        // are rebound.
        items?.forEachIndexed { index,zv3ImageTextSnippetDataType25 ->
          if (zv3ImageTextSnippetDataType25.isSelected == true ) {
            selectedIndex = index
          }

          zv3ImageTextSnippetDataType25.isSelected = zv3ImageTextSnippetDataType25.id == data?.id

          if (zv3ImageTextSnippetDataType25.isSelected == true ) {
            newSelectedIndex = index
          }
        }

        // The rebind is posted to the recycler view's queue, so it runs after this click callback
        // returns.
        recyclerView?.post {
          adapter?.notifyItemChanged(newSelectedIndex)
          adapter?.notifyItemChanged(selectedIndex)
        }

        // The listener is told after the flags have changed, and the click is tracked after that.
        interaction?.onSlotSelectionMade()

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
      }
    }
  }

  override fun setData(data: ZRadioButton7Data?) {
    this.data = data
    // Detached so that setting isChecked below cannot fire the old listener. It is attached again
    // at the end of this method.
    radioButton?.setOnCheckedChangeListener(null)
    // A new adapter is built on every bind. Its slot interaction is built from the data that was
    // just assigned.
    adapter = UniversalAdapter(arrayListOf(ZV3ImageTextViewRendererType25(getSlotInteraction())))

    recyclerView?.adapter = adapter
    ViewUtils2.setImageData(imageView, data?.imageData, aspectRatio, imageSize)
    imageView?.loadZImageOrHide(data?.imageData, null)
    // Inactive data gets a grayscale filter and half opacity. Active data clears the filter and
    // uses full opacity.
    imageView?.applyImageFilter(
            if (data?.isInactive == true)
              ImageFilter("grayscale", null)
            else null
    )
    imageView?.alpha = if (data?.isInactive == true) 0.5f else 1f
    titleView?.bindMarkdownTextWithDefaults(data?.titleData)
    subtitleView?.bindMarkdownTextWithDefaults(data?.subtitleData)
    subtitle2View?.bindMarkdownTextWithDefaults(data?.subtitle2Data)
    // The two subtitles swap: a selected card shows subtitle2, and an unselected one shows
    // subtitle.
    subtitle2View?.visibility =
      if (data?.isSelected == true)
          View.VISIBLE
    else View.GONE
    subtitleView?.visibility =
      if (data?.isSelected == true)
          View.GONE
      else View.VISIBLE
    // An inactive card gets a disabled, grey radio button. Otherwise the button is enabled and
    // tinted red.
    radioButton?.apply {
      isChecked = data?.isSelected ?: false
      isEnabled = data?.isInactive != true
      resources.getColor(if (data?.isInactive == true) R.color.sushi_grey_300 else R.color.sushi_red_500)
          .let { color ->
            buttonTintList = ColorStateList.valueOf(color)
          }
    }
    // The separator and the slot list are shown only while the card is selected.
    separatorView?.visibility = if (data?.isSelected == true) View.VISIBLE else View.GONE
    recyclerView?.visibility = if (data?.isSelected == true) View.VISIBLE else View.GONE

    // When there are no snippets, the list is emptied instead of keeping the previous bind's
    // items.
    data?.snippets?.let { snippets ->
      adapter?.replaceItems(snippets)
    } ?: adapter?.clearItems()

    // The layout animation is always assigned, but it is started only when the list is visible,
    // that is, when the card is selected.
    recyclerView?.layoutAnimation = AnimationHelper.createLayoutAnimation(false)
    if (recyclerView?.visibility == View.VISIBLE) {
        startLayoutAnimation()
    }

    tagView?.bindTagData(data?.tagData)
    tagView?.typeface = getTypeface(data?.tagData?.tagText?.font, context)
    // The tag background color falls back to white. The corner radius comes from tagData scaled by
    // density, or from sushi_spacing_mini when tagData gives none.
    tagView?.let { tagView ->
      val backgroundColor =
          getColorFromData(context, data?.tagData?.tagColorData) ?: resources.getColor(R.color.sushi_white)
      setCornerBackground(
          data?.tagData?.cornerRadius?.scaleByDensity()?.toFloat() ?: resources.getDimension(
              R.dimen.sushi_spacing_mini
          ),
          backgroundColor,
          tagView
      )
    }
    tagView?.setPaddingWithDefaults(
        top = R.dimen.sushi_spacing_nano,
        bottom = R.dimen.sushi_spacing_nano
    )

    // The size is in pixels, matching the pixel value getDimension returns; without a tag font the
    // size falls back to 11.
    tagView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ZTextView.getTextSizeRes(data?.tagData?.tagText?.font?.buildTextSize() ?: 11)))

    // The click lambda reads this.data when the click happens, so a later setData changes what is
    // reported without attaching a new listener.
    ViewUtils2.setLazyTrackedClickListener(this, { this.data }, {
        this.data?.let { selectedData ->
          interaction?.onRadioButtonSnippet7SelectedChanged(selectedData)
        }
    })
    radioButton?.setOnCheckedChangeListener(checkedChangeListener)
  }


  companion object {
    /**
     * Position of the snippet whose type decides whether slot clicks are handled.
     */
    const val DEFAULT_INDEX = 0
  }

  /**
   * onSlotSelectionMade fires after a slot is picked. onRadioButtonSnippet7SelectedChanged fires
   * when the card itself is clicked.
   */
  interface Listener {
    fun onSlotSelectionMade()
    fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?)
  }
}
