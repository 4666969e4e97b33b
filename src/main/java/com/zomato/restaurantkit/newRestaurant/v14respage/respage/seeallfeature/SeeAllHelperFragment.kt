/*
 * Shows UniversalRvData items, passed serialized under ITEMS in the arguments, in a
 * span-configured grid RecyclerView, and routes taps on them. onViewInflated first binds the
 * header views and fills them only in bottom-sheet mode. It then builds the layout manager, the
 * adapter with its renderers and the spacing decoration, and finally hands the items to the
 * adapter. With no items it pops the host activity's back stack instead of building the list. Most
 * click callbacks pass a non-null ActionItemData to
 * RestaurantKitInitialiser.interactionHelper.resolveActionItem; onTagClick opens a deeplink
 * instead, and onToggleInteracted does nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResEventItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ActionItemClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ParagraphItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResPostItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantDailyMenuItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantEventItemVR
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextType51Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextViewRendererType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetType40Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type27
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextV2Type51Renderer
import com.zomato.zdatakit.utils.Utils

class SeeAllHelperFragment : LazyStubFragment(),
    ResEventItemVH.OnTagClickListener,
    ActionItemClickListener,
    V2ImageTextType51Interaction,
    ZV2ImageTextSnippetType27View.ZV2ImageTextSnippetType27Interaction,
    ZV3ImageTextSnippetType40Interaction {

    companion object {
        /**
         * Returns a fragment with no arguments, so the caller must set them, as the activity does
         * with its intent extras.
         */
        fun newInstance() = SeeAllHelperFragment()
    }

    // View heirarchy
    private lateinit var seeAllRecyclerView: RecyclerView

    // Adapters
    private var adapter: UniversalAdapter? = null

    // Listeners
    private var listener: SeeAllListener? = null

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The three header views are lateinit and get assigned here, so reading them before
        // onViewInflated throws UninitializedPropertyAccessException.
        restaurantAddress = view.findViewById(R.id.restaurantAddress)
        restaurantItemTitle = view.findViewById(R.id.restaurantItemTitle)
        restaurantName = view.findViewById(R.id.restaurantName)
        seeAllRecyclerView = view.findViewById(R.id.seeAllRecyclerView)

        // Defaults to false when arguments are missing, which sends control to the branch that
        // hides all three header views.
        val isBottomSheetMode = arguments?.getBoolean("IS_BOTTOM_SHEET_MODE", false) ?: false
        if (isBottomSheetMode) {
            // Extract data from arguments and populate header views
            val pageType = arguments?.getString("PAGE_TYPE")
            // The Details fallback applies only when the key is absent; an empty string under
            // PAGE_TITLE hides the title instead.
            val pageTitle = arguments?.getString("PAGE_TITLE") ?: "Details"
            val restaurantNameStr = arguments?.getString("RESTAURANT_NAME") ?: ""
            val restaurantAddressStr = arguments?.getString("RESTAURANT_ADDRESS") ?: ""

            // Each header view shows its text when non-empty and is set GONE otherwise. For
            // example, a missing RESTAURANT_ADDRESS becomes "" and hides the address line.
            if (restaurantNameStr.isNotEmpty()) {
                restaurantName.setText(restaurantNameStr)
            } else {
                restaurantName.visibility = View.GONE
            }
            if (restaurantAddressStr.isNotEmpty()) {
                restaurantAddress.setText(restaurantAddressStr)
            } else {
                restaurantAddress.visibility = View.GONE
            }
            if (pageTitle.isNotEmpty()) {
                restaurantItemTitle.setText(pageTitle)
            } else {
                restaurantItemTitle.visibility = View.GONE
            }
        } else {
            // If not bottom sheet mode, hide header views
            restaurantName.visibility = View.GONE
            restaurantAddress.visibility = View.GONE
            restaurantItemTitle.visibility = View.GONE
        }
        // The safe cast gives null when ITEMS is missing or not a List. It checks only that the
        // value is a List, not the types of its elements.
        val seeAllItems = arguments?.getSerializable("ITEMS") as? List<UniversalRvData>
        if (seeAllItems.isNullOrEmpty()) {
            // With nothing to show, the host activity's fragment manager pops its back stack, and
            // no layout manager or adapter is set on the RecyclerView.
            activity?.supportFragmentManager?.popBackStack()
        }
        else {
            // setup Adapter
            val itemAtPositionProvider = object : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
                // The adapter is assigned after this provider is created, so the field is read at
                // call time, and the provider returns null while the adapter is still null.
                override fun getItemAtPosition(position: Int): Any? {
                    return adapter?.getItemOrNull(position)
                }
            }
            val layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), itemAtPositionProvider = itemAtPositionProvider)
            // The layout manager recycles its child views when it is detached from the
            // RecyclerView.
            layoutManager.recycleChildrenOnDetach = true
            seeAllRecyclerView.layoutManager = layoutManager
            // Renderers built with this call back into the fragment through the interfaces it
            // implements, which the overrides below handle.
            adapter = UniversalAdapter(
                listOf(
                    ResPostItemVR(),
                    RestaurantEventItemVR(this),
                    RestaurantDailyMenuItemVR(),
                    ZTextViewItemVR(null),
                    ParagraphItemVR(this),
                    SeperatorItemVR(),
                    ImageTextV2Type51Renderer(this),
                    ImageTextViewRendererV2Type27(this),
                    V3ImageTextViewRendererType40(this)
                )
            )

            // By this point the adapter is already assigned, so the spacing provider receives a
            // non-null adapter along with the base spacing in pixels.
            seeAllRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    SeeAllSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        adapter
                    )
                )
            )
            seeAllRecyclerView.adapter = adapter
            // Items are pushed only while the fragment is attached to an activity; in this branch
            // seeAllItems is already known to be non-empty.
            if (activity != null && seeAllItems != null)
                adapter?.replaceItems(seeAllItems)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.see_all_fragment
    }

    override fun onTagClick(deeplink: String) {
        // Does nothing when the fragment is detached, since there is no context to open the
        // deeplink with.
        context?.let { Utils.openDeeplink(it, deeplink, null) }
    }

    override fun onTagClicked(tags: List<TagData>?, actionData: ActionItemData?) {
        // The tags are ignored; only a non-null action is resolved, through onActionItemClick.
        actionData?.let { onActionItemClick(it) }
    }

    // Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host context does not implement SeeAllListener.
        listener = context as? SeeAllListener
    }

    // Listeners
    interface SeeAllListener

    override fun onActionItemClick(actionItem: ActionItemData) {
        // Uses context?.let, so a click after detach is dropped. The snippet handlers below use
        // requireContext instead, which throws IllegalStateException when the fragment is not
        // attached.
        context?.let { RestaurantKitInitialiser.interactionHelper.resolveActionItem(it, actionItem, null) }
    }

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?) {
        actionItemData?.let {
            RestaurantKitInitialiser.interactionHelper.resolveActionItem(requireContext(), it, null)
        }
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        // nothing to do
    }

    /**
     * Increase and decrease resolve the same stepper clickAction, so the direction is not passed
     * on. Nothing happens when the item, its stepper or its action is null.
     */
    override fun onZV2ImageTextSnippetType27StepperIncrease(item: ZV2ImageTextSnippetDataType27?) {
        item?.stepper?.clickAction?.let {
            RestaurantKitInitialiser.interactionHelper.resolveActionItem(
                requireContext(),
                it,
                null
            )
        }
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(item: ZV2ImageTextSnippetDataType27?) {
        item?.stepper?.clickAction?.let {
            RestaurantKitInitialiser.interactionHelper.resolveActionItem(
                requireContext(),
                it, null
            )
        }
    }

    /**
     * The snippet data item is not used; only the tapped action is resolved, and a null action is
     * ignored.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItem: ActionItemData?,
        item: ZV2ImageTextSnippetDataType27?
    ) {
        actionItem?.let {
            RestaurantKitInitialiser.interactionHelper.resolveActionItem(
                requireContext(),
                it,
                null
            )
        }
    }

    override fun onV2ImageTextType51ActionClicked(actionItem: ActionItemData?) {
        actionItem?.let {
            RestaurantKitInitialiser.interactionHelper.resolveActionItem(
                requireContext(),
                it,
                null
            )
        }
    }

    /**
     * Header views bound in onViewInflated, then either filled or set GONE depending on
     * bottom-sheet mode and on which strings are non-empty.
     */
    private lateinit var restaurantName: ZTextView
    private lateinit var restaurantAddress: ZTextView
    private lateinit var restaurantItemTitle: ZTextView
}
