/*
 * Hosts the notification-preferences screen. The layout is inflated with a shimmer overlay, views
 * are bound, and then onActivityCreated takes an activity-scoped view model from
 * NotificationPrefVMImpl's factory. It also wires a UniversalAdapter, observes the view model's
 * LiveData and starts the first fetch. The trigger_page argument read in onCreate is handed to
 * that factory, so onCreate must run first. Going back with unsaved changes shows a confirmation
 * dialog; the companion handles its buttons and finishes the activity only for the dismiss_page
 * action.
 */
package com.application.zomato.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.DialogActionItem
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR

class NotificationPrefsFragment : BaseFragment(), NotificationPrefsView {

    /**
     * Bound in onViewCreated; touching these earlier throws UninitializedPropertyAccessException.
     */
    lateinit var button: ZButton
    lateinit var notificationRecyclerView: ZTouchInterceptRecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var toolbarArrowBack: ZIconFontTextView
    lateinit var toolbarTitle: ZTextView

    /**
     * Set in onActivityCreated; stays null if there is no activity then, and every later
     * viewModel?. call is skipped.
     */
    var viewModel: NotificationPrefsViewModel? = null
    /**
     * Read from the trigger_page argument in onCreate and passed to the view-model factory.
     */
    var triggerPage: String? = null

    var adapter: UniversalAdapter? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        triggerPage = arguments?.getString("trigger_page")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_notification_prefs, container, false)

        overlay = v.findViewById(R.id.overlay_view);
        // Show a shimmer placeholder until the preferences are loaded
        overlay?.setItem(NitroOverlayData().apply {
            // overlayType is later overwritten with each viewState value, reusing this same data
            // object.
            overlayType = 0
            sizeType = 1
            shimmerLayoutID = R.layout.cart_shimmer_layout;
        })

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        button = view.findViewById(R.id.button)
        notificationRecyclerView = view.findViewById(R.id.notification_recycler_view)
        progressBar = view.findViewById(R.id.zprogressview)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The provider is keyed to the host activity, so the view model outlives this fragment's
        // view and is rebuilt only with the activity.
        activity?.run {
            viewModel = ViewModelProvider(
                this,
                NotificationPrefVMImpl.ViewModelFactory(NotificationPrefRepoImpl(), triggerPage),
            )[NotificationPrefVMImpl::class.java]
        }

        // Renderers for separators, preference categories and the footer snippet; categories get
        // the view model as their actions handler, or null if the cast fails.
        adapter = UniversalAdapter(
            listOf(
                GenericSeparatorVR(),
                NotificationPrefCategoryVR(viewModel as? NotificationPrefsActions),
                FooterSnippetType2VR()
            )
        ).apply {
            setFooterProvider(NotificationAwareFooter())
        }

        notificationRecyclerView.layoutManager = LinearLayoutManager(notificationRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        notificationRecyclerView.adapter = adapter


        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a rebuilt view does not stack duplicates.
        viewModel?.run {
            sections?.observe(viewLifecycleOwner) { adapter?.setItems(it) }
            titleData.observe(viewLifecycleOwner) { toolbarTitle.text = it?.titleData?.text }
            // The save button is enabled only for an exact true; null disables it.
            hasUnsavedChanges.observe(viewLifecycleOwner) { button.isEnabled = it == true }
            // Changes only the overlay type on the current data and sets it again; if the overlay
            // has no data yet, setItem receives null.
            viewState.observe(viewLifecycleOwner) { overlay?.setItem(overlay?.data?.apply { overlayType = it }) }
            saving.observe(viewLifecycleOwner) {
                progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            // Any emitted message, whatever its content, runs onBackPressed, which closes the
            // activity unless unsaved changes remain.
            message.observe(viewLifecycleOwner) { onBackPressed() }
        }

        // Retry loading when the error overlay is tapped
        overlay?.setOverlayClickInterface { _ ->
            viewModel?.fetchData()
        }

        button.setOnClickListener { viewModel?.saveChanges() }
        toolbarArrowBack.setOnClickListener { onBackPressed() }

        // Initial load; the overlay retry click calls the same method.
        viewModel?.fetchData()
    }

    override fun onBackPressed() {
        // Only an exact true shows the dialog; false or null closes the activity directly.
        if (viewModel?.hasUnsavedChanges?.value == true) {
            val negativeButton =
                DialogActionItem(
                    text = ResourceUtils.getString(R.string.no_button_text)
                )
            val positiveButton =
                DialogActionItem(
                    text = ResourceUtils.getString(R.string.yes_button_text),
                    clickActionItemData = ActionItemData("dismiss_page")
                )
            ZCustomDialog.ZCustomDialogBuilder(requireContext()).apply {
                setMessage(R.string.unsaved_changes_message)
                setTitle(R.string.unsaved_changes_title)
                positiveText = negativeButton.text
                negativeText = positiveButton.text
                buttonListener = NotificationPrefsDialogListener(this@NotificationPrefsFragment, negativeButton, positiveButton)
                show()
            }
        } else {
            activity?.let { ListUtils2.closeActivity(it) }
        }
    }

    companion object {
        /**
         * Finishes the host activity only when the item's action type is dismiss_page; a null item
         * or any other action just dismisses the dialog, which happens in every case.
         */
        fun handleDialogAction(fragment: NotificationPrefsFragment, actionItem: DialogActionItem?, dialog: ZCustomDialog?) {
            if ("dismiss_page" == actionItem?.clickActionItemData?.actionType) {
                fragment.activity?.finish()
            }
            dialog?.dismiss()
        }
    }
}
