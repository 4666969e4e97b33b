/*
 * Applies one kind of LiveData update to a MenuFragment, chosen by the integer branch fixed when
 * the observer is built. Branch 2 does the heaviest work: on the first list it builds the
 * RecyclerView, adapter and decorations, and on every list it replaces the items, recolours the
 * page and sets up the menu button. Branch 2 also stores the adapter, itemList and menuInteraction
 * on the fragment, and the else branch later uses menuInteraction. Each branch casts the value to
 * its own expected type without checking, so a value of another type throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import android.text.format.DateUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.notification.ViewClickDispatcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvInteractionImpl
import com.library.zomato.ordering.menucart.helpers.MenuRvListHelper
import com.library.zomato.ordering.menucart.rv.MenuSpaceItemDecoration
import com.library.zomato.ordering.menucart.rv.MenuSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.zomato.android.zcommons.data.NotifyWhenResOpenData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class MenuLiveDataObserver(val fragment: MenuFragment, val branch: Int): Observer<Any?> {

    // Each branch handles a different LiveData observed by the fragment.
    @Suppress("Unchecked_cast")
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                fragment.communicator.notifyEvent()
            }
            1 -> {
                // The pair carries the shared UI data keyed by Int and the key of the item to
                // select; either part may be null.
                val data = value as Pair<HashMap<Int, ZMenuCartSharedUiData?>?, String?>
                with(fragment) {
                    menuButtonHelper.setupView(data.first)
                    menuButtonHelper.setSelectedItem(data.second, false)
                }
            }
            2 -> {
                val list = value as ArrayList<UniversalRvData>
                with(fragment) {
                    val tabs = viewModel?.getTabsLayoutEvent()?.value?.data?.menuTabs
                    // This is true only when a first tab exists and its menu list is empty; with
                    // no tabs it is false.
                    val showAsList = tabs?.firstOrNull()?.let { ListUtils2.isEmpty(it.getMenus()) } == true
                    val containerRv = communicator.getRecyclerView()
                    // A list-style menu always draws into the fragment's main RecyclerView;
                    // otherwise the communicator's RecyclerView is used, falling back to the main
                    // one when it is null.
                    val rv = if (showAsList) getMainRecyclerView()!! else containerRv ?: getMainRecyclerView()!!

                    // The null-adapter check limits this setup to the first list a RecyclerView
                    // receives, so decorations are not stacked; later emissions only replace
                    // items. It needs activity because requireActivity throws without one.
                    if (viewModel != null && activity != null && rv.adapter == null) {
                        val interaction = MenuRvInteractionImpl(
                            requireActivity(),
                            "key_interaction_source_menu",
                            viewModel!!
                        )
                        menuInteraction = interaction
                        // itemList is shared: the adapter renders it here, and the mini-cart setup
                        // below reads it again.
                        itemList = MenuRvListHelper.createViewRendererList(interaction, interaction, false)
                        adapter = UniversalAdapter(itemList!!)
                        rv.apply {
                            setHasFixedSize(true)
                            adapter = this@with.adapter
                            layoutManager =
                                SpanLayoutConfigGridLayoutManager(context, 0, 0, AdapterItemProvider(this@with))
                            addItemDecoration(
                                BackgroundDecoration(
                                    MenuItemStyleProvider(this@with, this)
                                )
                            )
                            val sp = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            addItemDecoration(
                                SpacingItemDecoration(
                                    MenuSpacingConfigurationProvider(sp, this@with.adapter!!)
                                )
                            )
                            addItemDecoration(MenuSpaceItemDecoration(false))
                        }
                    }
                    // If setup was skipped because viewModel or activity was null, adapter stays
                    // null and this list is dropped.
                    adapter?.replaceItems(list)
                    val menuRepo = viewModel?.getMenuRepository()
                    val menuInfo = menuRepo?.menuInfo
                    val menuColorConfig = menuInfo?.getMenuColorConfig()
                    val pageBgColorVal = menuColorConfig?.getPageBgColor()
                    // The page colour is used only when every link from repository to pageBgColor
                    // is present and a context resolves it; any missing step falls back to the
                    // separator colour.
                    val bgColor =
                        if (viewModel != null && menuRepo != null && menuInfo != null && menuColorConfig != null && pageBgColorVal != null) {
                            val colorData = context?.let { context ->
                                ViewUtils2.getColor(context, pageBgColorVal)
                            }
                            colorData ?: MenuCartUIHelper.getSeparatorColor()
                        } else {
                            MenuCartUIHelper.getSeparatorColor()
                        }
                    // One colour is applied to the container list, the background view and the app
                    // bar so they match.
                    communicator.getRecyclerView()?.setBackgroundColor(bgColor)
                    communicator.getBackgroundView()?.setBackgroundColor(bgColor)
                    binding.appbar.setBackgroundColor(bgColor)
                    val menuConfig = menuRepo?.menuConfig
                    val miniCartConfig = menuConfig?.miniCartConfig
                    // With a mini-cart config the button gets the item list and that config;
                    // without one it gets only the checkout type.
                    if (viewModel != null && menuRepo != null && menuConfig != null && miniCartConfig != null) {
                        val miniCartItemsListUniversalData = itemList

                        if (miniCartItemsListUniversalData != null) {
                            getMenuButton()?.also {
                                val type = viewModel?.getMenuRepository()?.menuInfo?.getMenuConfig()
                                    ?.checkoutConfig?.type
                                it.setupViews(miniCartItemsListUniversalData, miniCartConfig, this, type)
                            }
                        }
                        getMenuButton().setRootViewListener(CartClickListener(this, 14))
                    } else {
                        getMenuButton()?.also {
                            val type = viewModel?.getMenuRepository()?.menuInfo?.getMenuConfig()
                                ?.checkoutConfig?.type
                            it.setupViews(checkoutV2Type = type)
                        }
                    }
                    // This reads the current LiveData value directly, which may be null if nothing
                    // has been posted yet.
                    updateCheckoutButton(viewModel?.getMenuCheckoutButtonLiveData()?.value)
                    getMenuButton()?.also {
                        it.setCheckoutClickListener(ViewClickDispatcher(20, this, it))
                    }
                }
            }
            3 -> {
                // The tooltip TTL is in days, and a missing config gives 0, which disables the
                // tooltip.
                val tooltipTimeDuration =
                    fragment.viewModel?.getMenuFabButtonLiveData()?.value?.tooltipConfig?.tooltipTtlInDays ?: 0L
                var shouldShowTooltip = false
                tooltipTimeDuration.let {
                    // The tooltip is due only when the TTL is non-zero, the remote flag is on and
                    // the wait has passed. Example: with a TTL of 2 days, it is due after the
                    // stored time plus 172,800,000 ms. Because the stored time defaults to 0, a
                    // first run is due at once.
                    shouldShowTooltip = if (tooltipTimeDuration != 0L && FirebaseRemoteConfig.getInstance().getBoolean("should_show_fab_tour")) {
                        val lastTimeShownVal =
                            BasePreferencesManager.getLong("last_fab_tour_shown_time_in_mill_sec", 0L)
                        val millisTobeWaited = tooltipTimeDuration * DateUtils.DAY_IN_MILLIS
                        millisTobeWaited != 0L && lastTimeShownVal + millisTobeWaited < System.currentTimeMillis()
                    } else {
                        false
                    }
                }

                if (shouldShowTooltip) {
                    if (fragment.getMenuFab().viewHolder?.isAnimatingReveal == false && fragment.getMenuFab().isVisible) {
                        fragment.getMenuFab().viewHolder?.scheduleTooltip()
                    }
                    // The timestamp is written whenever the tooltip was due, even if it was not
                    // scheduled because the FAB was animating or hidden, so the next chance comes
                    // one full TTL later.
                    BasePreferencesManager.putLong(System.currentTimeMillis(), "last_fab_tour_shown_time_in_mill_sec")
                }
            }
            else -> {
                // Payloads that are not NotifyWhenResOpenData are ignored. menuInteraction stays
                // null until branch 2 creates it, and until then these events do nothing.
                val event = value as EventMessage
                val notifyEventType = event.payload as? NotifyWhenResOpenData
                notifyEventType?.run {
                    fragment.menuInteraction?.triggerSnippetUpdateAction(notifyEventType.action, notifyEventType.oldSnippetId)
                }
            }
        }
    }
}
