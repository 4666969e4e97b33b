/*
 * Shows a ZDineBottomSheetData as a bottom sheet dialog: an image, a title, a subtitle, an
 * optional horizontal list of user items, an optional disclaimer box and a button that closes the
 * sheet. The nullable view fields are looked up and all data is bound in onViewCreated, so they
 * stay null before that call. Closing reports to the listener from two places: onDismiss and
 * dismissFragment.
 */
package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineItemVR
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.DismissibleFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setZTextData

class DineBottomSheet(
    val data: ZDineBottomSheetData,
    var listener: DismissListener? = null,
    private val notifyOnDismiss: Boolean = true
) : BaseBottomSheetProviderFragment(), DismissibleFragment {

    companion object {
        const val DEFAULT_INT = 0
    }

    private var button: ZButton? = null
    private var disclaimerContainer: LinearLayout? = null
    private var disclaimerSubtitleView: ZTextView? = null
    private var disclaimerTitleView: ZTextView? = null
    private var imageView: ZRoundedImageView? = null
    private var recyclerView: RecyclerView? = null
    private var subtitleView: ZTextView? = null
    private var titleView: ZTextView? = null

    /**
     * One adapter per sheet instance, with ZDineItemVR as its only renderer; it gets its items in
     * onViewCreated.
     */
    private val adapter = UniversalAdapter(listOf(ZDineItemVR()))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the activity in AppTheme makes the layout resolve its attributes under that
        // theme.
        return View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.fragment_dine_bottom_sheet, container
        )
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With notifyOnDismiss false, the listener still hears onDismiss but never
        // onDataDismissed.
        if (notifyOnDismiss) listener?.onDataDismissed(data)
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        button = view.findViewById(R.id.button)
        disclaimerContainer = view.findViewById(R.id.disclaimerContainer)
        disclaimerSubtitleView = view.findViewById(R.id.disclaimerSubtitle)
        disclaimerTitleView = view.findViewById(R.id.disclaimerTitle)
        imageView = view.findViewById(R.id.image)
        recyclerView = view.findViewById(R.id.rv)
        subtitleView = view.findViewById(R.id.subtitle)
        titleView = view.findViewById(R.id.title)

        imageView.setImageData(data.image, null)
        titleView.setZTextData(data.title)
        subtitleView.setZTextData(data.subtitle)
        // A null or empty list hides the RecyclerView through the run branch below.
        data.userItems
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                recyclerView?.visibility = View.VISIBLE
                recyclerView?.layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                recyclerView?.setHasFixedSize(true)
                recyclerView?.addItemDecoration(SpacingItemDecoration(DineBottomSheetSpacing()))
                (recyclerView?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // Fewer than five items are centred, so 3 items give CENTER and 5 give START.
                    gravity = if (it.size < 5) Gravity.CENTER else Gravity.START
                    // Reassigning the modified params makes the new gravity take effect.
                    recyclerView?.layoutParams = this
                }
                adapter.replaceItems(it)
                recyclerView?.adapter = adapter
            } ?: kotlin.run {
            recyclerView?.visibility = View.GONE
        }
        data.disclaimerData?.let { item ->
            val bgColor = item.bgColor?.getColor(requireContext())
            // A missing border colour falls back to the background colour.
            val borderColor = item.borderColor?.getColor(requireContext()) ?: bgColor
            val radius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
            val strokeWidth = resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
            // With no background colour, the background is cleared even when a border colour is
            // set.
            bgColor?.let {
                disclaimerContainer?.setRoundedBackground(
                    it,
                    radius,
                    borderColor ?: it,
                    strokeWidth
                )
            } ?: kotlin.run {
                disclaimerContainer?.background = null
            }
            disclaimerContainer?.visibility = View.VISIBLE
            disclaimerTitleView.setZTextData(item.title)
            disclaimerSubtitleView.setZTextData(item.subtitle)
            // This reads the subtitle's visibility as left by setZTextData, so it has to run after
            // the subtitle is bound.
            disclaimerTitleView?.gravity =
                if (disclaimerSubtitleView?.visibility == View.GONE) Gravity.CENTER else Gravity.START
        } ?: kotlin.run {
            disclaimerContainer?.visibility = View.GONE
        }
        button?.setButtonData(data.button, R.dimen.dimen_0)
        // The button only dismisses, so closing ends in onDismiss and its listener calls.
        button?.setOnClickListener { dismiss() }
    }

    override fun dismissFragment() {
        // Clearing the listener after reporting means the onDismiss that dismiss() later triggers
        // calls neither listener method, so the data is reported only once.
        if (notifyOnDismiss) {
            listener?.onDataDismissed(data)
            listener = null
        }
        dismiss()
    }

    /**
     * onDismiss fires whenever the dialog closes through onDismiss; onDataDismissed also receives
     * the sheet's data, but only when notifyOnDismiss is true.
     */
    interface DismissListener {
        fun onDismiss()
        fun onDataDismissed(data: ZDineBottomSheetData)
    }
}
