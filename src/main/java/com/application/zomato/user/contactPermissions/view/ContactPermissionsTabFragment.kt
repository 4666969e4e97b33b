/*
 * Renders one tab of the contact-permissions screen from a TabResponse. onViewCreated binds the
 * views, builds a UniversalAdapter whose switch clicks go through a custom interaction provider,
 * adds spacing and background decorations, loads the tab's items, and sets up the bottom button.
 * The helper callbacks and providers in this package read itemsRecyclerView, adapter and context
 * back from this fragment. They therefore depend on onViewCreated having run first. When the tab
 * has no items but does have emptyStateData, an error overlay is bound in their place.
 */
package com.application.zomato.user.contactPermissions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.user.contactPermissions.data.TabResponse
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormErrorView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data

class ContactPermissionsTabFragment(
    val tabResponse: TabResponse?,
    val actionListener: ContactPermissionsTabAdapter.ContactPermissionsActionHandler,
) : BaseFragment() {
    /**
     * These lateinit views are assigned only in onViewCreated. Reading them earlier, for example
     * from a switch callback, throws UninitializedPropertyAccessException.
     */
    lateinit var itemsRecyclerView: ZTouchInterceptRecyclerView
    lateinit var bottomButton: ZButton
    /**
     * Stays null until onViewCreated, which is why the decoration providers treat a missing
     * adapter as "no data".
     */
    var adapter: UniversalAdapter? = null
    lateinit var customErrorOverlay: GenericFormErrorView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contact_permissions_tab, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView)
        bottomButton = view.findViewById(R.id.bottomButton)
        customErrorOverlay = view.findViewById(R.id.customErrorOverlay)

        // Each switch toggle is routed through handleClickActionEvent with a callback that carries
        // the tapped view, so a failed call can revert that exact row.
        val interactionProvider =
            object : SnippetInteractionProvider(requireActivity(), "key_interaction_source_cart") {
                override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
                    val clickAction = data?.toggleData?.clickAction
                    handleClickActionEvent(
                        clickAction,
                        null,
                        ContactPermissionsSwitchActionCallback(this@ContactPermissionsTabFragment, view),
                    )
                }
            }

        val snippets = HomeSnippetBuilder.buildSnippetList(interactionProvider)
        adapter = UniversalAdapter(snippets)

        itemsRecyclerView.layoutManager = object : LinearLayoutManager(context) {}
        itemsRecyclerView.setHasFixedSize(false)

        // Both decorations query this fragment's adapter each time they draw, so they pick up
        // items replaced later without being re-added.
        itemsRecyclerView.addItemDecoration(SpacingItemDecoration(ContactPermissionsSpacingProvider(this)))
        itemsRecyclerView.addItemDecoration(BackgroundDecoration(ContactPermissionsSnippetDataProvider(this)))

        itemsRecyclerView.adapter = adapter

        // The tab's raw items pass through SearchResultCurator before reaching the adapter that
        // was attached above.
        adapter?.replaceItems(SearchResultCurator.curateSnippets(tabResponse?.items))

        val buttonData = tabResponse?.bottomButton
        bottomButton.setDataAndVisibility(buttonData, R.dimen.dimen_0)

        // The click action is read from tabResponse at click time and handed to the shared action
        // handler, even when it is null.
        bottomButton.setOnClickListener {
            actionListener.onActionClick(
                tabResponse?.bottomButton?.clickAction,
                ContactPermissionsCallback(this),
            )
        }

        // The empty state is shown only when the tab has no items
        tabResponse
            ?.emptyStateData
            ?.takeIf { tabResponse?.items.isNullOrEmpty() }
            ?.let {
                // Reached only when emptyStateData exists and items is null or empty; actions from
                // the overlay go through ContactPermissionsFormListener.
                customErrorOverlay.visibility = View.VISIBLE
                customErrorOverlay.bind(it, ContactPermissionsFormListener(this))
            } ?: run {
            // Runs when the chain gives null. For a tab with two items and emptyStateData present,
            // takeIf returns null, so the overlay is hidden.
            customErrorOverlay.visibility = View.GONE
        }
    }
}
