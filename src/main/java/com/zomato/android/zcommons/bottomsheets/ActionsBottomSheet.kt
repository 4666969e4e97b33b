/*
 * Shows a bottom sheet dialog listing action buttons taken from a serialized
 * NextPageActionSheetData argument. onAttach looks up a listener on the parent fragment or the
 * host context, and onCreateView reads the argument and styles the dialog window. onViewCreated
 * then binds the views, sets up the header, attaches the adapter with its spacing decoration, and
 * fills the list, adding separators when there is no header. A tapped button is passed to the
 * listener along with the sheet's extra data, and then the sheet closes. onDetach clears the
 * listener.
 */
package com.zomato.android.zcommons.bottomsheets

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.data.action.ActionSheetButtonData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.bottomsheet.ActionSheetListener
import com.zomato.ui.lib.organisms.snippets.genericsheet.ActionsBottomSheetButtonHolder
import com.zomato.ui.lib.organisms.snippets.genericsheet.ActionsBottomSheetButtonVR
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetSeparatorVR

class ActionsBottomSheet : BaseBottomSheetProviderFragment(), ActionsBottomSheetButtonHolder.ActionItemClickListener {

    lateinit var bottomsheetContainer: LinearLayout
    lateinit var crossButton: ZIconFontTextView
    lateinit var crossButtonContainer: FrameLayout
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var subtitle: ZTextView
    lateinit var title: ZTextView
    lateinit var toolbar: LinearLayout
    lateinit var topSectionSeparator: NitroZSeparator
    /**
     * Read from the "model_data" argument in onCreateView; it stays null when that argument is
     * missing or of another type, and then onViewCreated binds no title, subtitle or items.
     */
    private var actionSheetData: NextPageActionSheetData? = null
    private val dimAmount: Float = 0.4f
    /**
     * Set in onAttach and cleared in onDetach, so a click after detach reaches no listener.
     */
    private var listener: ActionSheetListener? = null
    private var adapter: UniversalAdapter? = null

    /**
     * Called by the button renderer, which gets this fragment as its click listener; forwards the
     * item together with the sheet's extra data, then closes the sheet.
     */
    override fun onActionClicked(data: ActionItemData) {
        listener?.onActionSheetItemClicked(data, actionSheetData?.extraData)
        dismiss()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The parent fragment is chosen over the context whenever it exists; if that object is not
        // an ActionSheetListener, the safe cast leaves listener null and the context is not tried.
        listener = (parentFragment ?: getContext()) as? ActionSheetListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_actions_bottomsheet, container, false)
        actionSheetData = arguments?.getSerializable("model_data") as? NextPageActionSheetData

        // The sheet is dismissed without data, but the view is still returned and onViewCreated
        // still runs, skipping the binding block because actionSheetData is null.
        if (actionSheetData == null) {
            dismiss()
        }

        // Safe calls skip the dimming and the window animation when there is no dialog or window
        // yet.
        dialog?.window?.apply {
            val params = attributes
            params.dimAmount = 0.7f
            params.windowAnimations = R.style.DialogAnimationCart
            attributes = params
        }

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            bottomsheetContainer = findViewById(R.id.bottomsheet_container)
            crossButton = findViewById(R.id.crossButton)
            crossButtonContainer = findViewById(R.id.crossButtonContainer)
            recyclerView = findViewById(R.id.recyclerView)
            subtitle = findViewById(R.id.subtitle)
            title = findViewById(com.appsflyer.R.id.title)
            toolbar = findViewById(R.id.toolbar)
            topSectionSeparator = findViewById(R.id.top_section_separator)
        }

        // Expands the sheet once the view has been laid out
        view.post {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        setupBottomSheetHeader(
            dialog = dialog,
            container = bottomsheetContainer,
            closeButton = crossButtonContainer,
            iconView = crossButton,
            clickAction = {
                // Dismiss only while the sheet is attached to a live activity
                takeIf { isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    dismiss()
                }
            }
        )

        // The button renderer routes taps back through onActionClicked, and the separator renderer
        // draws the line entries added to the list below.
        val actionsBottomSheetButtonVR = ActionsBottomSheetButtonVR(this)
        val separatorVR = SnippetSeparatorVR()
        val viewRenderers = arrayListOf(actionsBottomSheetButtonVR, separatorVR)
        adapter = UniversalAdapter(viewRenderers)
        recyclerView.adapter = adapter

        recyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        // Pixel spacing handed to the decoration provider for gaps between list items.
        val margin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

        // adapter was assigned just above, so the decoration is always added here.
        adapter?.let {
            val provider = GenericSpacingDecorationProvider(it, margin)
            recyclerView.addItemDecoration(SpacingItemDecoration(provider))
        }

        actionSheetData?.let { sheetData ->

            ViewUtils2.bindTextOrHide(
                title, ZTextData.create(
                    size = 27,
                    text = sheetData.title
                )
            )

            ViewUtils2.bindTextOrHide(
                subtitle, ZTextData.create(
                    size = 27,
                    text = sheetData.subtitle
                )
            )

            // The separator under the header shows only when a title or a subtitle exists.
            topSectionSeparator.visibility = if (sheetData.title == null && sheetData.subtitle == null)
                View.GONE
            else
                View.VISIBLE

            val dataList = ArrayList<Any>()

            // With a header, the items are added as given, with no separators between them.
            if (sheetData.title != null || sheetData.subtitle != null) {
                sheetData.items?.let { dataList.addAll(it) }
            } else {
                // Without a header the toolbar is hidden; when there are two or more items, a line
                // separator goes between neighbours, so items A, B, C become A, line, B, line, C.
                toolbar.visibility = View.GONE
                sheetData.items?.takeIf { it.size > 1 }?.forEachIndexed { index, actionSheetButtonData ->
                    dataList.add(actionSheetButtonData)
                    // Keeps a separator from following the last item; the -1 fallback applies only
                    // if items reads as null at this point.
                    if (index != (sheetData.items?.lastIndex ?: -1)) {
                        dataList.add(SnippetConfigSeparatorType("line"))
                    }
                } ?: run {
                    sheetData.items?.let { dataList.addAll(it) }
                }
            }

            // Replaces everything the adapter held with the built list, which has button data and
            // separator configs mixed; the cast is unchecked.
            adapter?.replaceItems(dataList as List<UniversalRvData>)
        }
    }

    companion object

}
