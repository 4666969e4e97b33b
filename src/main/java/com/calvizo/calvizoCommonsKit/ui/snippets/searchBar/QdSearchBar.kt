/*
 * Wraps a VSearchBar, inflated from SearchBarBinding, in a LinearLayout that a RecyclerView list
 * can bind with QdSearchBarData. Construction reads two styled attributes: one decides whether a
 * click on the whole bar is wired, and the other gives an XML hint. A hint from the host search
 * config then overwrites that XML hint, and the CALVIZO host also gets a white, grey-stroked
 * container. setData stores the item that the click callback later hands to Interaction, and
 * applies elevation and layout config. The remaining methods pass straight through to the inner
 * VSearchBar.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.SearchBarBinding
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargin
import com.zomato.ui.atomiclib.utils.applyLayoutConfigPadding
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setPaddingPx
import com.zomato.library.mediakit.photos.album.StripStyleable

class QdSearchBar @JvmOverloads constructor(
    ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    private var interaction: Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<QdSearchBarData> {
    /**
     * Bindings for the inflated layout; qdSearchBar is the inner VSearchBar that every setter here
     * delegates to.
     */
    internal val binding: SearchBarBinding

    /**
     * Last non-null item given to setData; the click callback reads it at click time, so a click
     * before any setData reports null.
     */
    private var data: QdSearchBarData? = null

    init {
        // Inflated with attachToRoot false, so the addView on the next line is what puts the
        // layout inside this view.
        binding = SearchBarBinding.inflate(LayoutInflater.from(ctx), this, false)
        addView(binding.root)
        val typedArray =
            context?.obtainStyledAttributes(attrs, StripStyleable.viewFlipperAttrs)
        typedArray?.let {
            // Index 0 makes the whole bar a click target, index 1 holds the hint text
            if (it.getBoolean(0, true)) {
                binding.qdSearchBar.setListeners {
                    // Both interaction and data are read when the click happens, so a later
                    // setInteraction or setData call still takes effect.
                    this.interaction?.onSearchBarClicked(data)
                }
            }
            val hint = it.getString(1)
            if (hint != null) {
                binding.qdSearchBar.setHint(hint)
            }
            val configHint = HostAppProvider.searchConfig.searchBar?.hint
            // Checked after the XML hint, so a configured hint wins over it.
            if (configHint != null) {
                binding.qdSearchBar.setHint(configHint)
            }
            // Recycled only after both reads; the TypedArray must not be used after this call.
            it.recycle()
        }
        // Only the CALVIZO host gets the white, grey-stroked container; other hosts keep the
        // VSearchBar default style.
        if (HostAppProvider.getHostAppType() == HostAppType.CALVIZO) {
            val strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_one_point_five)
            val strokeColor = ResourceUtils.getColor(R.color.sushi_grey_200)
            val highlightColor = AtomicLibGlobals.getColor(R.color.sushi_white)
            binding.qdSearchBar.setContainerStyle(
                highlightColor,
                strokeColor,
                strokeWidth,
                R.dimen.corner_radius,
                leftIconPadding = R.dimen.sushi_spacing_micro
            )
        }
        val searchView = binding.qdSearchBar.findViewById<View>(R.id.vsearch_parent)
        ViewUtils2.setRippleColors(searchView,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        binding.qdSearchBar.setIconColorRes(R.color.sushi_black)
        binding.qdSearchBar.setupLeftIcon(IconData(ResourceUtils.getString(R.string.qd_icon_font_search)))
        setParentContainerMargin(LayoutConfigData())
    }

    /**
     * Backed by the inner bar, with no field of its own.
     */
    var text: String
        get() = binding.qdSearchBar.text
        set(text) {
            binding.qdSearchBar.text = text
        }

    override fun setData(item: QdSearchBarData?) {
        // A null item is ignored, so the previous data and styling stay in place.
        if (item == null) return
        this.data = item
        // Elevation restyles the container with the same colors as the CALVIZO branch, plus the
        // given elevation, for every host.
        item.elevation?.let {
            val highlightColor = AtomicLibGlobals.getColor(R.color.sushi_white)
            val strokeColor = ResourceUtils.getColor(R.color.sushi_grey_200)
            val strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_one_point_five)
            binding.qdSearchBar.setContainerStyle(
                highlightColor,
                strokeColor,
                strokeWidth,
                R.dimen.corner_radius,
                it,
                R.dimen.sushi_spacing_micro
            )
        }
        item.layoutConfigData?.let {
            // Padding goes on the inner content container, while margin goes on this view itself.
            binding.contentContainer.applyLayoutConfigPadding(it)
            this.applyLayoutConfigMargin(it)
        }
    }

    interface Interaction {
        fun onSearchBarClicked(data: QdSearchBarData?)
    }

    /**
     * Replaces the interaction given to the constructor; the click callback picks it up on the
     * next click.
     */
    fun setInteraction(interaction: Interaction) {
        this.interaction = interaction
    }

    fun setOnTextChangeListener(listener: VSearchBar.SearchBarListener) {
        binding.qdSearchBar.setOnTextChangeListener(listener)
    }

    fun setCompleteSearchBarClickListener(listener: () -> Unit) {
        // Uses the same setListeners as the init block, and View.setOnClickListener keeps only one
        // listener, so this replaces the Interaction click wiring.
        binding.qdSearchBar.setListeners(listener)
    }

    fun setHint(hint: String) {
        binding.qdSearchBar.setHint(hint)
    }

    fun setupLeftIcon(icon: IconData) {
        binding.qdSearchBar.setupLeftIcon(icon)
    }

    fun setParentContainerMargin(layoutConfigData: LayoutConfigData) {
        binding.qdSearchBar.setParentContainerMargin(layoutConfigData)
    }

    fun setHorizontalPadding(padding: Int) {
        // Only start and end change; top and bottom are passed back in from the current padding.
        binding.root.setPaddingPx(start = padding, top = binding.root.paddingTop, end = padding, bottom = binding.root.paddingBottom)
    }

    fun setImeOptions(imeOptions: Int) {
        binding.qdSearchBar.setImeOptions(imeOptions)
    }

    fun setIconColor(color: Int) {
        binding.qdSearchBar.setIconColor(color)
    }

    fun setSelection(index: Int) {
        binding.qdSearchBar.setSelection(index)
    }

    fun setEditTextFocus(focus: Boolean) {
        binding.qdSearchBar.setEditTextFocus(focus)
    }

    fun setMic(micListener: () -> Unit) {
        binding.qdSearchBar.setMic(micListener)
    }

    fun setEnableMic(enableMic: Boolean) {
        binding.qdSearchBar.setEnableMic(enableMic)
    }
}
