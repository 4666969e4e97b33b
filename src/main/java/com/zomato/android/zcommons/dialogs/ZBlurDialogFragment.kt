/*
 * Shows a frameless dialog over a blurred copy of the activity's content, with a list of snippets
 * passed in through the fragment arguments. onAttach keeps a weak reference to the host activity's
 * content view. onCreate and onCreateDialog set the dialog style and window animation.
 * onViewCreated wires the RecyclerView, fills the lazily built adapter from the arguments, and
 * sets up the blur and the dismiss handlers. The fragment is itself the listener for its
 * renderers, so snippet taps come back to its callbacks and open deeplinks through fireDeeplink.
 */
package com.zomato.android.zcommons.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setupBlurView
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ImageTextType1V2Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType1ViewRenderer
import eightbitlab.com.blurview.BlurView
import java.lang.ref.WeakReference

class ZBlurDialogFragment :
    DialogFragment(),
    SnippetInteractionListener2,
    ImageTextSnippetInteraction,
    ImageTextType1V2Listener {
    lateinit var blurView: BlurView
    lateinit var iconCross: ZIconFontTextView
    lateinit var rv: RecyclerView
    /**
     * Held weakly so the dialog does not keep the activity's view tree alive. It stays null if the
     * attached context is not an Activity or any step of the lookup returns null.
     */
    var contentRef: WeakReference<ViewGroup>? = null
    /**
     * Built on first access. FragmentItemProvider and SpacingProvider reach items through this
     * same instance, so the layout manager, the decoration and rv all read one adapter. Each
     * renderer receives the fragment as its interaction listener.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            listOf(
                TitleVR(this),
                SeparatorVR(),
                HorizontalListVR(
                    listOf(
                        ImageTextViewRendererType8(this, 2),
                        V2ImageTextSnippetType1ViewRenderer(this, 2)
                    )
                )
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Activity)
            ?.window
            ?.decorView
            ?.findViewById<ViewGroup>(android.R.id.content)
            ?.let {
                contentRef = WeakReference(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style has to be set before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.BlurDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the dialog has no window, the animation is simply not set.
            window?.attributes?.windowAnimations = R.style.BlurDialogAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_zblur, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blurView = view.findViewById(R.id.blurView)
        iconCross = view.findViewById(R.id.iconCross)
        rv = view.findViewById(R.id.rv)
        rv.setHasFixedSize(true)

        val layoutManager =
            SpanLayoutConfigGridLayoutManager(requireContext(), itemAtPositionProvider = FragmentItemProvider(this))
        // Lets child views return to the recycler pool when the RecyclerView is detached from its
        // window.
        layoutManager.recycleChildrenOnDetach = true
        rv.layoutManager = layoutManager

        rv.adapter = adapter

        rv.addItemDecoration(SpacingItemDecoration(SpacingProvider(this)))

        // The list must be stored as a Serializable under BLUR_DIALOG_RV_DATA_BUNDLE_KEY. A
        // missing value, or one that is not a List, dismisses the dialog right away.
        val list = arguments?.getSerializable(BLUR_DIALOG_RV_DATA_BUNDLE_KEY) as? List<*>
        if (list != null) {
            // The cast checks only that the value is a List; its elements are used as
            // UniversalRvData without a per-element check.
            adapter.setItems(list as List<UniversalRvData>)
            // Posted so the scroll runs in a later message, after setItems has returned.
            // Int.MAX_VALUE requests as far to the right as the layout manager allows.
            rv.post {
                rv.scrollBy(Int.MAX_VALUE, 0)
            }
        } else {
            dismiss()
        }

        // If the content view was never captured or has been collected, no blur is set up and
        // tapping the background does not dismiss the dialog; the cross icon still does.
        contentRef
            ?.get()
            ?.let {
                blurView.setupBlurView(it).blurRadius = BLUR_RADIUS
                blurView.setOnClickListener {
                    dismiss()
                }
            }

        iconCross.setStrokedBackground(resources.getColor(R.color.sushi_black), null, null)

        iconCross.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Toggle interactions are ignored in this dialog, and so are title button clicks below.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}

    override fun titleButtonClicked(item: TitleRvData) {
    }

    /**
     * Opens the link only when it is non-null and the fragment still has a context; otherwise
     * nothing happens. The trailing let {} turns the result into Unit, which the override
     * requires.
     */
    override fun fireDeeplink(link: String?) =
        link
            ?.let { deeplink ->
                context?.let {
                    CommonsHolder.communicator.openDeepLink(it, deeplink)
                }
            }
            .let {}

    /**
     * A URL comes only from a DeeplinkActionData click action. A null item or any other action
     * type yields a null link, which fireDeeplink ignores.
     */
    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        fireDeeplink(
            (type?.clickAction?.actionData as? DeeplinkActionData)?.url
        )
    }

    /**
     * Follows the same rule as onImageTextType1V2Click.
     */
    override fun onImageTextType8Click(item: ImageTextSnippetDataType8?) {
        fireDeeplink(
            (item?.clickAction?.actionData as? DeeplinkActionData)?.url
        )

    }

    companion object {
        /**
         * Callers put the snippet list under this key, and onViewCreated reads it back.
         */
        const val BLUR_DIALOG_RV_DATA_BUNDLE_KEY = "BLUR_DIALOG_RV_DATA_BUNDLE_KEY"
        /**
         * Applied as blurRadius on the blur view that is set up in onViewCreated.
         */
        const val BLUR_RADIUS = 12f
    }
}
