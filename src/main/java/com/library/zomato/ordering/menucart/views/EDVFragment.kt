/*
 * Shows a combo-customisation screen as a full-screen dialog, with a horizontal strip of tabs, a
 * pager with one page per group and a review panel that slides in. initViewModel builds an
 * EDVFragmentViewModel from the fragment arguments and from a MenuCartRepository obtained through
 * get. setupViews wires the tab strip, header, pager and review fragment, and setupObservers
 * connects the view model's LiveData to them. Tab taps reach onSelectionChanged, which either
 * selects the tab or sends an error title through loadingLiveData; that title is then shown as a
 * tooltip. The lateinit views are bound in onViewCreated, so setupViews and setupObservers must
 * run after it.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.location.search.ui.HideViewRunnable
import com.library.zomato.ordering.menucart.gold.views.ViewToggleRunnable
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.EDVRepository
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.EDVTabDiffUtilCallback
import com.library.zomato.ordering.menucart.rv.renderers.EdvTabItemRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.EdvTabItemViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.ComboCustomisationCallbacks
import com.library.zomato.ordering.menucart.viewmodels.EDVFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuItemActions
import com.zomato.android.zcommons.dialogs.ClickActionListener
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttons.ZButton
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.recyclerview.StartSnapHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zimageloader.ZImageLoader

/**
 * Acts as the tab listener for EdvTabItemRenderer, so each tab tap arrives in onSelectionChanged.
 */
class EDVFragment : BaseEDVFragment(), EdvTabItemViewHolder.EdvTabItemListener {
    /**
     * Stays null until initViewModel runs; every setup method does nothing while it is null.
     */
    var viewModel: EDVFragmentViewModel? = null
    var adapter: UniversalAdapter? = null
    var tooltip: NitroTooltip? = null
    /**
     * Created on the first tooltip message and then reused, so removeCallbacks can cancel the hide
     * that is still pending for the same instance.
     */
    var hideRunnable: ActionRunnable? = null
    lateinit var tabLayout: RecyclerView
    lateinit var toolBarArrowBack: ZIconFontTextView
    lateinit var reviewButton: ZButton
    lateinit var reviewViewContainer: FrameLayout
    lateinit var viewPager: NoSwipeViewPager
    lateinit var toolTip: LinearLayout
    /**
     * Time in milliseconds that a tooltip message stays up before hideRunnable runs.
     */
    val tooltipDelay: Long = 4000

    /**
     * Tracking and gating only run when the tapped position differs from the current tab. A tab
     * counts as active if cartItems already holds an entry at its position or the user made the
     * tap. The switch is refused when the tab is inactive, or when it lies ahead of the selected
     * tab while hasAllItemsSelected is false. For example, with tab 0 selected and items
     * incomplete, a tap on tab 2 is refused and shows that tab's noSelect title, while a tap back
     * to tab 0 from tab 2 is allowed.
     */
    override fun onSelectionChanged(position: Int, userInitiatedAction: Boolean) {
        viewModel?.let {
            if (it.currentSelectedTabLD.value != position) {
                it.tracking?.trackTabClicked(position, it.getTabTitle(position), it.repository?.isPickupFlow)
                val isActive: Boolean = (it.repository?.cartItems?.get(position) != null) || userInitiatedAction
                if (!isActive || (position > it.getSelectedTabIndex() && !it.hasAllItemsSelected())) {
                    val title = it.getComboSelectionDetailsAt(position)?.errorPopups?.noSelect?.title
                    if (!title.isNullOrBlank()) {
                        (it.loadingLiveData as? MutableLiveData<Event<String>>)?.value = Event(title)
                    }
                } else {
                    it.setSelectedTab(position)
                }
            }
        }
    }

    companion object {}

    /**
     * Removes the review fragment before the dialog closes, with commitAllowingStateLoss so the
     * removal does not throw once state has been saved. The tag must match the one used in
     * setupViews.
     */
    override fun dismissAllowingStateLoss() {
        val childFragmentManager = childFragmentManager
        childFragmentManager.findFragmentByTag("EDVReviewFragment")?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
        super.dismissAllowingStateLoss()
    }

    /**
     * Returns the view model for requests of MenuItemActions or ComboCustomisationCallbacks, or
     * any supertype of them, because isAssignableFrom is used. The cast is unchecked, and the
     * result is null while viewModel is null. All other classes go to the base implementation.
     */
    override fun <T> get(clazz: Class<T>): T? {
        return if (clazz.isAssignableFrom(MenuItemActions::class.java)) {
            viewModel as T
        } else if (clazz.isAssignableFrom(ComboCustomisationCallbacks::class.java)) {
            viewModel as T
        } else
            super.get(clazz)
    }

    /**
     * Every observer is tied to this fragment's lifecycle, and none is registered while viewModel
     * is null.
     */
    override fun setupObservers() {
        viewModel?.let {
            it.tabListLiveData.observe(this, EventObserver<List<UniversalRvData>> { uni ->
                adapter?.replaceItems(uni)
            })
            it.currentSelectedTabLD.observe(this, ObserverDispatcher(this, 8))
            it.loadingLiveData.observe(this, EventObserver<String> { msg ->
                tooltip?.let { tt ->
                    if (hideRunnable == null) {
                        hideRunnable = ActionRunnable(tt, 1)
                    }
                    tt.root.setVisibility(android.view.View.VISIBLE)
                    val label = ResourceUtils.getString(R.string.ok)
                    tt.root.setVisibility(android.view.View.VISIBLE)
                    // An empty message hides the title line but still shows the tooltip with its
                    // OK action.
                    if (TextUtils.isEmpty(msg)) {
                        tt.titleText.setVisibility(android.view.View.GONE)
                    } else {
                        tt.titleText.setVisibility(android.view.View.VISIBLE)
                        tt.titleText.setText(msg)
                    }

                    if (TextUtils.isEmpty(label)) {
                        tt.actionText.setVisibility(android.view.View.GONE)
                    } else {
                        tt.actionText.setVisibility(android.view.View.VISIBLE)
                        tt.actionText.setText(label)
                    }
                    tt.actionText.setOnClickListener(ClickActionListener(tt, 6))
                    // Cancels any pending hide before posting a new one, so each new message gets
                    // the full tooltipDelay.
                    tt.root?.removeCallbacks(hideRunnable)
                    tt.root?.postDelayed(hideRunnable, tooltipDelay)
                }
            })
            it.reviewButtonVisibilityLD.observe(this, ViewDataObserver(this, 2))
            it.backPressEvent.observe(this, ObserverDispatch(this, 28))
            it.selectionChangedLD.observe(this, EventObserver<Boolean> { showReviewView ->
                reviewViewContainer.apply {
                    val targetVisibility = if (showReviewView) View.VISIBLE else View.GONE
                    // Does nothing when the container already has the target visibility, so
                    // repeated events do not restart the animation.
                    if (visibility != targetVisibility) {
                        // Prepare the starting state; the visibility switch itself runs after the delay
                        if (showReviewView) {
                            // When showing, the panel starts one full width to the right and fully
                            // transparent. When hiding, alpha is reset to 1, and the switch waits
                            // 200 ms.
                            translationX = width.toFloat()
                            visibility = View.VISIBLE
                            alpha = 0F
                        } else {
                            alpha = 1F
                        }
                        postDelayed(ViewToggleRunnable(this, 1, showReviewView), 200)
                    }
                }
            })
            it.submitEvent.observe(this, androidx.camera.view.f(this, 28))
        }
    }

    /**
     * Uses only views bound in onViewCreated, and it does nothing if initViewModel produced no
     * view model.
     */
    override fun setupViews() {
        super.setupViews()
        viewModel?.let {
            toolBarArrowBack.setOnClickListener(ActionClickListener(this, 2))
            reviewButton.setOnClickListener(ViewClickDispatcher(this, 3))

            tooltip = NitroTooltip(toolTip)

            // One tab per group; the count falls back to 0 if the repository, item or groups is
            // null.
            val tabCount = it.repository?.item?.getGroups()?.size ?: 0
            // Two or fewer tabs use the fixed size dimension, and three or more use the wrap one.
            // For example, 2 groups gives edv_tab_count_size_fixed.
            val dimenId = if (tabCount <= 2) R.dimen.edv_tab_count_size_fixed else R.dimen.edv_tab_count_size_wrap
            tabLayout.apply {
                // Inside apply, a bare adapter means the RecyclerView's property, so the
                // fragment's field needs the this@EDVFragment qualifier.
                val tabAdapter = UniversalAdapter(arrayListOf(EdvTabItemRenderer(this@EDVFragment, dimenId)))
                tabAdapter.diffCallback = EDVTabDiffUtilCallback()
                this@EDVFragment.adapter = tabAdapter
                StartSnapHelper().attachToRecyclerView(this)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@EDVFragment.adapter
            }
            it.getComboDetails()?.let { atomicDetails ->
                atomicDetails.title?.let { titleData -> setTextWithColor(title, titleData) }
                atomicDetails.subtitle?.let { subtitleData -> setTextWithColor(description, subtitleData) }
                ViewUtils.setText(toolbarTitle, atomicDetails.title?.text)
                // The app bar starts expanded, and tabsContainer allows nested scrolling, only
                // when a non-blank cover image exists; otherwise the header is hidden.
                setAppBarExpanded(!atomicDetails.coverImg.isNullOrBlank())
                val hasImage = !atomicDetails.coverImg.isNullOrBlank()
                ViewCompat.setNestedScrollingEnabled(tabsContainer, hasImage)
                if (!atomicDetails.coverImg.isNullOrBlank()) {
                    scrollableHeader.visibility = View.VISIBLE
                    ZImageLoader.loadImage(headerImage, atomicDetails.coverImg, null)
                } else
                    scrollableHeader.visibility = View.GONE
            }
            viewPager.apply {
                // Uses the same tabCount as the tab strip, so pages and tabs line up by index.
                adapter = EDVPagerAdapter(childFragmentManager, tabCount)
            }
            val reviewFragment = EDVReviewFragment()
            // Added under the tag that dismissAllowingStateLoss looks up. A HideViewRunnable is
            // then posted to the container, so it runs after the current message rather than right
            // away.
            ActivityUtils.addFragment(reviewFragment, reviewViewContainer.id, childFragmentManager, "EDVReviewFragment")
            reviewViewContainer.post(HideViewRunnable(reviewViewContainer, 1))
        }
    }


    override fun initViewModel() {
        // Missing or wrongly typed arguments fall back to an empty CustomizationHelperData.
        var helperData = arguments?.getSerializable("customizationHelperData") as? CustomizationHelperData
        if (helperData == null) {
            helperData = CustomizationHelperData()
        }
        // The repository is null when get cannot supply a MenuCartRepository, and the factory
        // receives that null.
        val cartRepo = get(MenuCartRepository::class.java)?.let { EDVRepository(it, MenuTrackingImpl, helperData) }
        val viewModelFactory = EDVFragmentViewModel.ViewModelFactory(cartRepo, get(MenuCartHelper::class.java), MenuTrackingImpl)
        // Scoped to this fragment through ViewModelProvider, so the same view model survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EDVFragmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: androidx.appcompat.app.AppCompatDialog = object : androidx.appcompat.app.AppCompatDialog(requireContext(), R.style.FullScreenDialog) {
            // Back press dismisses only when a view model exists and isEligible returns false; in
            // all other cases this override does nothing. The isAdded check avoids dismissing a
            // detached fragment.
            override fun onBackPressed() {
                viewModel?.takeIf { !it.isEligible() }?.run {
                    if (this@EDVFragment.isAdded) {
                        this@EDVFragment.dismissAllowingStateLoss()
                    }
                }
            }
        }
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    /**
     * Inflates against the container for layout params without attaching to it, as DialogFragment
     * requires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = LayoutInflater.from(context).inflate(R.layout.fragment_edv, container, false)

    /**
     * Binds every lateinit view; any access to them before this point throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tab_layout)
        toolBarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        reviewButton = view.findViewById(R.id.review_button)
        reviewViewContainer = view.findViewById(R.id.review_view_container)
        viewPager = view.findViewById(R.id.view_pager)
        toolTip = view.findViewById(R.id.tooltip)
    }
}
