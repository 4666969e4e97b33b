/*
 * Hosts a restaurant page. onCreate inflates the binding and builds RestaurantUtils2, then a
 * SnippetRestaurantViewModel that reports back through listInteraction. It adds a
 * RestaurantFragment bound to that same view model, sets up the activity's own recycler container,
 * and forwards each non-null master-data emission to listenerImpl. Toolbar and status-bar styling
 * come from pageHeaderData, navigationActions and headerState, which this class reads but never
 * assigns; headerState starts as IDLE. Most interface overrides either delegate to interactionImpl
 * or pass their ActionItemData to handleActionItem, which dispatches on the runtime type of
 * actionData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.application.zomato.R
import com.library.zomato.ordering.postordercart.view.PocOffsetListener
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.commons.helpers.HandlerHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.restaurantkit.databinding.ActivityRestaurantBinding
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAddPhotoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantNavigationData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantOpenGalleryData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantListInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NavigationActions
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.PageHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantPageRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature.SeeAllHelperActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcherImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResActivityItemDecoration
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantUtils2
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRestaurantInfoBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZMultiLineButton
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.prepareForDisplay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.TabsActionData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.helper.TabItemsDecoration
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.createViewRenderers
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantHeaderViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantInfoViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2ResCardViewRendererType12
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2RestaurantCardViewRendererType9
import com.zomato.zdatakit.restaurantModals.BottomSheetType

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Implements both the view model's Interaction callbacks and RestaurantActivityInteraction, so
 * several overrides in pairs end in the same interactionImpl call. For example, setFilterTags and
 * onFiltersUpdated both reach interactionImpl.setFilterTags.
 */
class RestaurantActivity :
    BaseAppCompactActivity(),
    SnippetRestaurantViewModel.Interaction,
    RestaurantActivityInteraction {

    /**
     * Built eagerly without any reference to this activity. Every override that delegates here
     * depends on whatever state interactionImpl holds itself.
     */
    val interactionImpl: RestaurantActivityInteractionImpl = RestaurantActivityInteractionImpl()

    // Views
    var restaurantFragment: RestaurantFragment? = null
    /**
     * Null until onCreate inflates it. Every view access goes through safe calls, so styling
     * methods called earlier do nothing instead of throwing.
     */
    var binding: ActivityRestaurantBinding? = null

    // View models
    private var snippetViewModel: SnippetRestaurantViewModel? = null
    /**
     * Bound to the layout in onCreate. updateIconColor replaces its infoBarData and calls
     * notifyChange so the bound views rebind.
     */
    var infoBarViewModel: RestaurantInfoBarViewModel? = null

    // Data Models
    var resInitModel: ResInitModel? = null
    /**
     * The getter is renamed on the JVM because the override getRestaurantMetaData() below has the
     * same JVM signature as this property's default getter. Without the rename the two would
     * clash.
     */
    @get:JvmName("getRestaurantMetaDataValue")
    var restaurantMetaData: RestaurantMetaData? = null
    /**
     * Supplies iconColor, buttons, headerImage, searchConfig and visibilityDynamic to the toolbar
     * methods. When it is null, icon colour falls back to the header-darkness rule and the menu
     * thumb is shown.
     */
    var navigationActions: NavigationActions? = null
    /**
     * Describes the header background: bgColor, bgGradient, bgMedia and topVideoData. Null is
     * treated as a plain header, which gives white in getHeaderBackgroundColor and a non-null
     * colour in updateStatusBarForHeader.
     */
    var pageHeaderData: PageHeaderData? = null

    // Utilities
    var resUtils: RestaurantUtils2? = null
    /**
     * Attached to this activity in onCreate. It receives every non-null masterDataLiveData value
     * and header-timing actions.
     */
    var listenerImpl: RestaurantActivityListenerImpl? = null
    /**
     * Created in onCreate and shared. infoBarViewModel wraps it, and the "open_table_reservation"
     * action calls prepareBookingData on it.
     */
    var adapterInteraction: RestaurantAdapterInteractionImpl? = null

    // Universal Rv Components
    var container: Container? = null
    /**
     * Adapter of the activity's own recycler container. It is separate from
     * restaurantFragment.adapter, which is the one listInteraction edits.
     */
    var adapter: UniversalAdapter? = null

    // Others
    val pocOffsetListener = PocOffsetListener(this, 1)

    // Color caching properties
    private val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    /**
     * Fallback colour for collapsed headers, unparseable colours and a null pageHeaderData.
     */
    val whiteColor = ResourceUtils.getColor(R.color.sushi_white)

    /** The flat colour under a gradient header: its first colour, else transparent (media headers). */
    val gradientColor: Int
        get() = getColorFromData(pageHeaderData?.bgGradient?.colors?.firstOrNull()) ?: transparentColor

    // Dimen caching properties
    val basePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val topSectionHeight: Int by lazy {
        ResourceUtils.getDimensionPixelOffset(R.dimen.size_48)
    }

    // State management properties
    var headerState = AppBarStateChangeListener.State.IDLE

    // Evaluators
    val rgbEvaluator by lazy { ArgbEvaluator() }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Callback object handed to the view model. It turns view-model events into shimmer and
     * error-view visibility, edits to the fragment's list, and the bottom button bar.
     */
    private val listInteraction = object : RestaurantListInteraction {
        // Treats the call as an error report: the shimmer is always hidden. The NoContentView is
        // shown only when errorMessage differs from "orp_response_invalid"; for that value the
        // screen keeps neither shimmer nor error view. It relies on snippetViewModel having been
        // assigned in onCreate.
        override fun onTitleUpdated(errorMessage: String) {
            findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.GONE
            if (errorMessage != "orp_response_invalid") {
                val noContentView = findViewById<NoContentView>(R.id.noContentView)
                noContentView?.visibility = View.VISIBLE
                noContentView?.setNoContentViewType(snippetViewModel!!.ncvErrorType)
                // recreate() rebuilds the activity with the same intent, so the whole onCreate
                // pipeline, including the fetch, runs again.
                noContentView?.setOnRefreshClickListener { recreate() }
            }
        }

        // Puts the page back into its loading state, the reverse of onTitleUpdated: the error view
        // is hidden and the shimmer shown.
        override fun clearList() {
            findViewById<LinearLayout>(R.id.noContentView)?.visibility = View.GONE
            findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.VISIBLE
        }

        // Replaces the item at position in the fragment's adapter. Nothing happens if the fragment
        // or its adapter does not exist yet.
        override fun updateButton(position: Int, data: ZButtonItemRendererData) {
            restaurantFragment?.adapter?.updateItem(position, data)
        }

        // Posts to the main looper so the tab snippet is set up on the UI thread after the current
        // main-thread work, whatever thread the call came from.
        override fun setTabSnippet(snippet: BaseTabSnippet?) {
            HandlerHelper.createHandler(Looper.getMainLooper()).post {
                restaurantFragment?.setupTabSnippet(snippet)
            }
        }

        override fun removeItem(position: Int) {
            restaurantFragment?.adapter?.removeItem(position)
        }

        // The cast is unchecked under generic erasure. Callers must pass UniversalRvData elements;
        // a wrong element type only fails later, when the adapter reads it.
        override fun insertItems(position: Int, list: ArrayList<*>) {
            // Insert items at the specified position
            restaurantFragment?.adapter?.addItems(position, list as ArrayList<UniversalRvData>)
        }

        /**
         * Adds section items to the list that is shown on the page adapter.
         *
         * @param sectionType The type of the section.
         * @param list An ArrayList of UniversalRvData objects to be added to the adapter.
         */
        override fun replaceItems(sectionType: String, list: ArrayList<*>) {
            // Section-level replacement is keyed by sectionType and handled by the fragment's
            // addSectionItems, not by adapter positions.
            restaurantFragment?.addSectionItems(sectionType, list as ArrayList<UniversalRvData>)
        }

        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. The 50 ms and 100 ms delays sit on the same queue, so the adapter is populated
        // before the toolbar is restyled.
        override fun setItems(list: ArrayList<UniversalRvData>?) {
            Handler().postDelayed({
                restaurantFragment?.populateAdapter(list)
            }, 50)
            Handler().postDelayed({
                updateToolbar()
            }, 100)
        }

        // A null or empty buttonList hides the holder and returns, even when snackBarData is
        // present. Otherwise the holder is rebuilt: an optional snackbar first, then one row of
        // ZMultiLineButtons.
        override fun setBottomContainer(container: BottomContainer?) {
            if (ListUtils2.isNullOrEmpty(container?.buttonItems?.buttonList)) {
                binding?.snippetsHolder?.visibility = View.GONE
                return
            }
            binding?.snippetsHolder?.let {
                val context: Context = it.context ?: return
                val snackbarLinearLayout =
                    LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                it.visibility = View.VISIBLE
                // Any orientation other than "vertical", including null, gives a horizontal row.
                snackbarLinearLayout.orientation =
                    if (container?.buttonItems?.orientation == "vertical") {
                        LinearLayout.VERTICAL
                    } else {
                        LinearLayout.HORIZONTAL
                    }

                // Uses the container's bgColor when it parses, otherwise white.
                binding?.snippetsHolder?.setBackgroundColor(
                    context.getColorFromData(container?.bgColor)
                        ?: ContextCompat.getColor(context, R.color.white)
                )
                // Clearing first makes repeated calls replace the previous bar instead of stacking
                // a second one.
                binding?.snippetsHolder?.removeAllViews()
                // The snackbar is added before the button row. The holder gets side and bottom
                // padding and the row gets top padding, which spaces the snackbar from the
                // buttons. Disabling clipping lets children draw outside their bounds.
                container?.snackBarData?.let { snackBarData ->
                    val snackbarView: SnackbarSnippetType3 = SnackbarSnippetType3(context)
                    val snackBarDataCasted: SnackbarSnippetDataType3? =
                        snackBarData.snippetData as? SnackbarSnippetDataType3
                    // The safe cast yields null when snippetData is another type, and setData then
                    // receives null.
                    snackbarView.setData(snackBarDataCasted)
                    val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    binding?.snippetsHolder?.clipChildren = false
                    binding?.snippetsHolder?.clipToPadding = false

                    snackbarLinearLayout.setPadding(0, padding, 0, 0)
                    binding?.snippetsHolder?.setPadding(padding, 0, padding, padding)
                    binding?.snippetsHolder?.addView(snackbarView)
                    prepareForDisplay(snackbarView)
                }

                container?.buttonItems?.buttonList?.let { buttonItemsList ->
                    for ((index, buttonItem) in buttonItemsList.withIndex()) {
                        val button = ZMultiLineButton(context)
                        // In a horizontal row, width 0 with weight 1 splits the width equally
                        // among the buttons. In a vertical row each button fills the width. Height
                        // is the size_48 dimension in both cases.
                        button.layoutParams = LinearLayout.LayoutParams(
                            if (snackbarLinearLayout.orientation == LinearLayout.VERTICAL) LinearLayout.LayoutParams.MATCH_PARENT else 0,
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_48),
                            1f
                        )
                        button.setMultiLineButtonData(buttonItem)
                        // Only non-last buttons get an end margin. Horizontal with 3 buttons:
                        // indexes 0 and 1 get the page-side margin and index 2 (2+1 == 3) does
                        // not. Vertical: every button counts as last, so none gets a margin.
                        val last =
                            container.buttonItems?.orientation == "vertical" || index + 1 == (container.buttonItems
                                ?.buttonList?.size ?: 0)

                        if (!last) {
                            button.setMargins(
                                endMargin = context.resources.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_page_side
                                )
                            )
                        }

                        // Clicks go through handleActionItem. A button without clickAction does
                        // nothing.
                        button.setOnClickListener {
                            buttonItem.clickAction?.let { clickAction -> handleActionItem(clickAction) }
                        }
                        snackbarLinearLayout.addView(button)
                    }
                }
                // The row is added after the snackbar, so it follows it in the holder's child
                // order.
                binding?.snippetsHolder?.addView(snackbarLinearLayout)
            }
        }

        override fun showEmptyState() {
            // Do nothing for now
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent before content is set. The later status-bar methods
        // then choose colour and style per header state.
        ViewUtils.makeStatusBarTransparent(window)

        binding = ActivityRestaurantBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Null when the "res_menu_init_model" extra is missing or not a ResInitModel. Later code
        // then falls back to res_id 0 or a null getResId().
        resInitModel = intent?.extras?.get("res_menu_init_model") as? ResInitModel

        // lifecycleScope is cancelled when the activity is destroyed, which bounds any coroutine
        // work RestaurantUtils2 launches on it.
        resUtils = RestaurantUtils2(
            resInitModel,
            ResDataFetcherImpl(),
            lifecycleScope
        )

        // With no extras an empty bundle is used, so the view model always finds "res_id". It is 0
        // when there is no init model.
        val extras = intent.extras ?: Bundle()
        snippetViewModel = (
                SnippetRestaurantViewModel(
                    this,
                    listInteraction,
                    WeakReference(this),
                    RestaurantKitInitialiser.getRestaurantKitCommunicator().getSnippetInteractionProvider(this),
                    extras.apply {
                        putInt("res_id", resInitModel?.resId ?: 0)
                    },
                    resUtils!!
                )
                )

        // Attached before masterDataLiveData is observed below, so the first emission already has
        // an activity to update.
        listenerImpl = RestaurantActivityListenerImpl().apply {
            attachActivity(this@RestaurantActivity)
        }

        // The fragment is given the same view model the activity uses, so list edits from
        // listInteraction and fragment-side rendering share one source.
        restaurantFragment = RestaurantFragment().apply {
            bindViewModel(snippetViewModel!!)
        }
        adapterInteraction =
            RestaurantAdapterInteractionImpl(this)
        // The layout's data binding reads from infoBarViewModel. It must be set here before
        // updateIconColor starts replacing its infoBarData.
        infoBarViewModel = RestaurantInfoBarViewModel(adapterInteraction!!)
        binding?.setViewModel(infoBarViewModel)
        binding?.backIcon?.setOnClickListener {
            onBackPressed()
        }

        // Each insets dispatch invalidates the options menu. The insets are returned unchanged, so
        // children still receive them.
        binding?.root?.setOnApplyWindowInsetsListener { _, insets ->
            this.invalidateOptionsMenu()
            return@setOnApplyWindowInsetsListener insets
        }

        // commit() is asynchronous, so the fragment and its adapter may not exist when early
        // view-model callbacks arrive. The listInteraction calls reach them through safe calls.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, this.restaurantFragment!!, null)
            .commit()

        container = binding?.resRvContainer
        // The hard cast throws ClassCastException if snippetViewModel does not implement
        // UILibBaseSnippetInteractionProvider. The renderer list fixes which item types this
        // container can show.
        val adapter =
            UniversalAdapter(
                createViewRenderers(
                    snippetViewModel as UILibBaseSnippetInteractionProvider,
                    listOf(
                        RestaurantHeaderViewRenderer(null),
                        RestaurantSnippetViewRenderer(snippetViewModel, true),
                        RestaurantInfoViewRenderer(snippetViewModel),
                        ZV2RestaurantCardViewRendererType9(),
                        ZV2ResCardViewRendererType12(null),
                        SeperatorItemVR()
                    ),
                )
            )
        this.adapter = adapter

        // The grid asks RestaurantGridItemProvider for per-position items. Item decorations draw
        // in the order they are added, so the background decoration runs before the gradient, tab
        // and spacing ones.
        container?.apply {
            setAdapter(adapter)
            setHasFixedSize(true)
            layoutManager = SpanLayoutConfigGridLayoutManager(
                this@RestaurantActivity,
                itemAtPositionProvider = RestaurantGridItemProvider(this@RestaurantActivity)
            )
            addItemDecoration(
                BackgroundDecoration(RestaurantSnippetConfigProvider(this@RestaurantActivity))
            )
            addItemDecoration(GradientDecoration(RestaurantItemDataProvider(this@RestaurantActivity)))
            addItemDecoration(TabItemsDecoration(TabItemsHolder(this@RestaurantActivity)))
            addItemDecoration(ResActivityItemDecoration())
            visibility = View.VISIBLE
        }

        // Observed with this activity as lifecycle owner, so updates stop after destroy. Null
        // emissions are ignored.
        resUtils?.masterDataLiveData?.observe(this) {
            it?.let { resPageModel ->
                listenerImpl?.onDataUpdated(resPageModel)
            }
        }
    }

    /**
     * Null header gives white. A plain header (no media, no video, empty gradient) gives white
     * when COLLAPSED, otherwise its bgColor or white. Any media, video or gradient header gives
     * transparent unless COLLAPSED, which gives white. For example, a gradient header in EXPANDED
     * returns transparentColor.
     */
    fun getHeaderBackgroundColor(@ColorRes errorColor: Int): Int {
        val header =
            pageHeaderData ?: return whiteColor

        if (header.bgMedia == null && header.topVideoData == null && ListUtils2.isNullOrEmpty(header.bgGradient?.colors)) {
            return if (headerState == AppBarStateChangeListener.State.COLLAPSED) {
                whiteColor
            } else {
                getColorFromData(header.bgColor) ?: whiteColor
            }
        }

        // Rest of the conditions are same for all the media
        return if (headerState != AppBarStateChangeListener.State.COLLAPSED) {
            transparentColor
        } else {
            whiteColor
        }
    }

    /** Hides the bottom button bar when a response brings no navigation buttons. */
    fun resetNavBar() {
        binding?.bottomButtons?.root?.visibility = View.GONE
    }

    /** Restyles the toolbar and status bar for the current header state, as the offset listener does. */
    fun refreshAppBarOffset() {
        updateToolbarState(true)
        updateStatusBarForHeader()
    }

    /**
     * A null id or media selects bgMediaView; id is only checked for null. Otherwise "image" maps
     * to mediaImageView, "lottie" to lottieMediaView, and any other type to bgMediaView.
     */
    fun getMediaView(id: Int?, media: Media?): View? {
        return if (id == null || media == null) {
            binding?.bgMediaView
        } else {
            return when (media.type) {
                "image" -> binding?.mediaImageView
                "lottie" -> binding?.lottieMediaView
                else -> binding?.bgMediaView
            }
        }
    }

    /**
     * Returns true when the header colour (bgColor, else the first gradient colour) is dark by
     * ViewUtils.isColorDark. Callers use true to pick white icons. A null header, missing colour
     * or unparseable colour gives false.
     */
    private fun isHeaderLight(): Boolean {
        val header = pageHeaderData ?: return false
        val color = getColorFromData(header.bgColor ?: header.bgGradient?.colors?.firstOrNull())

        return color?.let {
            ViewUtils.isColorDark(it)
        } ?: false
    }

    /**
     * Icon colour is navigationActions.iconColor, else white over a dark header and black
     * otherwise. Outside EXPANDED that choice is replaced by contrast with the computed
     * background. For example, COLLAPSED gives white background, which is not dark, so black text;
     * a dark bgColor in IDLE gives white text.
     */
    fun updateToolbarState(shouldUpdateStatusBar: Boolean) {
        getHeaderBackgroundColor(R.color.sushi_indigo_050)

        var textColor = getColorFromData(navigationActions?.iconColor) ?: ResourceUtils.getColor(
            if (isHeaderLight()) {
                R.color.sushi_white
            } else {
                R.color.sushi_black
            }
        )

        // EXPANDED hides the title and shows the header image only when navigationActions supplies
        // one.
        if (headerState == AppBarStateChangeListener.State.EXPANDED) {
            binding?.toolbarTitle?.visibility = View.GONE
            binding?.toolbarTitle?.alpha = 0f
            binding?.toolbarHeaderImage?.visibility =
                if (navigationActions?.headerImage != null) View.VISIBLE else View.GONE
        } else {
            val backgroundColor = if (headerState != AppBarStateChangeListener.State.COLLAPSED) {
                getColorFromData(
                    pageHeaderData?.bgColor ?: pageHeaderData?.bgGradient?.colors?.firstOrNull()
                ) ?: whiteColor
            } else {
                whiteColor
            }

            // Determine text color based on header background color
            textColor = if (ViewUtils.isColorDark(backgroundColor)) whiteColor else ResourceUtils.getColor(R.color.sushi_black)

            getHeaderBackgroundColor(R.color.sushi_white)

            // Show toolbar title
            binding?.toolbarTitle?.visibility = View.VISIBLE
            binding?.toolbarTitle?.alpha = 1f
            binding?.toolbarHeaderImage?.visibility = View.GONE
        }

        // Must be set before updateIconColor runs below, because that method returns early when
        // the menu thumb is GONE.
        binding?.menuThumbInclude?.root?.visibility =
            if (navigationActions?.visibilityDynamic != true) View.VISIBLE else View.GONE
        binding?.toolbarTitle?.setTextColor(textColor)
        // Update icon color based on the determined text color
        updateIconColor(textColor)
    }

    /**
     * Makes the toolbar transparent and applies the icon colour. When the search config has
     * non-empty title text, it styles the title container but leaves it GONE. Corner radius is
     * given in dp and converted once: cornerRadius 8 becomes dpToPx(8) for all eight radii, i.e.
     * four equal corners. The border uses the first border colour, else grey_100, and
     * border.width, else the pico spacing.
     */
    fun updateToolbar() {
        binding?.let { currentBinding ->
            // Update toolbar background to transparent
            currentBinding.toolbar.setBackgroundColor(transparentColor)

            // Update icon color based on header light status
            val toolbarTextColor = getColorFromData(navigationActions?.iconColor) ?: ResourceUtils.getColor(
                if (isHeaderLight()) {
                    R.color.sushi_white
                } else {
                    R.color.sushi_black
                }
            )
            updateIconColor(toolbarTextColor)

            val config = navigationActions?.searchConfig

            // Set up toolbar title container if data is available
            config?.titleData?.takeIf { !it.getText().isNullOrEmpty() }?.let { titleData ->
                val radii: Float = navigationActions?.searchConfig?.cornerRadius?.let { dpToPx(it).toFloat() } ?: 0f

                binding?.toolbarTitleContainer?.apply {
                    setZTextData(
                        ZTextData.create(
                            23,
                            titleData,
                            color = R.color.sushi_grey_700
                        )
                    )
                    visibility = View.GONE
                    compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

                    setRoundedBackground(
                        this,
                        this@RestaurantActivity.getColorFromData(navigationActions?.searchConfig?.bgColor)
                            ?: whiteColor,
                        floatArrayOf(
                            radii,
                            radii,
                            radii,
                            radii,
                            radii,
                            radii,
                            radii,
                            radii
                        ),
                        this@RestaurantActivity.getColorFromData(
                            navigationActions?.searchConfig?.border?.colors?.firstOrNull()
                        ) ?: ResourceUtils.getColor(R.color.sushi_grey_100),
                        navigationActions?.searchConfig?.border?.width?.toInt()
                            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    )
                }
            }
        }

        when (headerState) {
            AppBarStateChangeListener.State.EXPANDED -> {
            }

            AppBarStateChangeListener.State.COLLAPSED -> {
            }

            else -> {
            }
        }
    }

    /**
     * The back icon always takes iconsColor. When the menu thumb is visible, each navigation
     * button's data is recoloured in place (black for round-border buttons, iconsColor otherwise)
     * and then pushed to the info bar as a new ItemRestaurantInfoBarData. Buttons with null data
     * are skipped.
     */
    private fun updateIconColor(iconsColor: Int) {
        binding?.backIcon?.setTextColor(iconsColor)

        if (binding?.menuThumbInclude?.root?.visibility == View.GONE) {
            return
        }

        val buttons = navigationActions?.buttons
        buttons?.let { categories ->
            for (category in categories) {
                val data = category.data ?: continue
                data.color =
                    if (category.data?.shouldShowRoundBorder == true) {
                        ResourceUtils.getColor(R.color.sushi_black)
                    } else {
                        iconsColor
                    }
            }
        }
        infoBarViewModel?.let { vm ->
            vm.infoBarData = ItemRestaurantInfoBarData(buttons)
            vm.notifyChange()
        }
    }

    /**
     * A null header or a plain header (no media data, no gradient colours, no video media data)
     * passes getHeaderBackgroundColor's result. Others pass null. updateStatusBar decides its
     * branch from bgMedia and topVideoData being present, so a header whose bgMedia exists without
     * mediaData takes the media branch there and the colour passed here is not applied.
     */
    fun updateStatusBarForHeader() {
        val header = pageHeaderData
        if (header != null) {
            if (header.bgMedia?.mediaData == null &&
                ListUtils2.isNullOrEmpty(header.bgGradient?.colors) &&
                header.topVideoData?.media?.mediaData == null
            ) {
                updateStatusBar(
                    false,
                    getHeaderBackgroundColor(R.color.sushi_indigo_050)
                )
            } else {
                // Media or gradient header
                updateStatusBar(false, null)
            }
        } else {
            updateStatusBar(
                false,
                getHeaderBackgroundColor(R.color.sushi_indigo_050)
            )
        }
    }

    /**
     * Media, video and gradient headers: any state other than EXPANDED or IDLE gives a white bar
     * with LIGHT style. Otherwise the bar is transparent, styled DARK when the first gradient
     * colour is dark or absent and LIGHT when it is light. Plain headers: a null colour changes
     * nothing. Otherwise the colour is applied and styled DARK only when not COLLAPSED and
     * isHeaderLight() is true, unless forcePadding is set, in which case style follows the
     * colour's own darkness.
     */
    private fun updateStatusBar(forcePadding: Boolean, color: Int?) {
        val handled: Boolean =
            pageHeaderData?.bgMedia != null ||
                    pageHeaderData?.topVideoData != null ||
                    !ListUtils2.isNullOrEmpty(pageHeaderData?.bgGradient?.colors)

        if (handled && !forcePadding) {
            if (headerState != AppBarStateChangeListener.State.EXPANDED && headerState != AppBarStateChangeListener.State.IDLE) {
                ViewUtils.setStatusBarColorRes(this, R.color.sushi_white)
                setStatusBarStyle(this, CurrentStatusBar.LIGHT)
                return
            }
            ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
            val firstColor = pageHeaderData?.bgGradient?.colors?.firstOrNull()
            if (firstColor != null) {
                // An unparseable first gradient colour is treated as white, which is not dark,
                // giving LIGHT style.
                val gradientColor = getColorFromData(firstColor)
                    ?: ResourceUtils.getColor(R.color.sushi_color_white)
                setStatusBarStyle(
                    this,
                    if (ViewUtils.isColorDark(gradientColor)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT
                )
            } else {
                setStatusBarStyle(this, CurrentStatusBar.DARK)
            }
            return
        }

        if (color != null) {
            ViewUtils.setStatusBarColor(this, color)
            if (forcePadding) {
                setStatusBarStyle(
                    this,
                    if (ViewUtils.isColorDark(color)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT
                )
            } else {
                setStatusBarStyle(
                    this,
                    if (headerState != AppBarStateChangeListener.State.COLLAPSED && isHeaderLight()) {
                        CurrentStatusBar.DARK
                    } else {
                        CurrentStatusBar.LIGHT
                    }
                )
            }
        }
    }

    /**
     * Maps the enum onto StatusBarHelper: LIGHT calls setLightStatusBar and any other value calls
     * setDarkStatusBar.
     */
    private fun setStatusBarStyle(activity: Activity, style: CurrentStatusBar) {
        if (style == CurrentStatusBar.LIGHT) {
            StatusBarHelper.setLightStatusBar(activity)
        } else {
            StatusBarHelper.setDarkStatusBar(activity)
        }
    }

    override fun updateHeader(headerData: RestaurantHeaderData?) {
        interactionImpl.updateHeader(headerData)
    }

    override fun getCurrentPosition(): Int? {
        return interactionImpl.getCurrentPosition()
    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? {
        return snippetViewModel
    }

    /**
     * Returns a newly built navigator, because getNavigator creates one on every call.
     */
    override fun getPageCallbacks(): RestaurantPageCallbacks? {
        return getNavigator()
    }

    /**
     * Returns the field directly, unlike provideMetaData, which asks interactionImpl.
     */
    override fun getRestaurantMetaData(): RestaurantMetaData? {
        return restaurantMetaData
    }

    override fun setFilterTags(tags: List<String>?) {
        interactionImpl.setFilterTags(tags)
    }

    override fun setHighlightTags(tags: List<String>?) {
        interactionImpl.setHighlightTags(tags)
    }

    override fun setDisplayTags(tags: List<String>?) {
        interactionImpl.setDisplayTags(tags)
    }

    override fun getRepository(): RestaurantPageRepository? {
        return snippetViewModel?.restaurantRepo
    }

    override fun loadIcon(url: String) {
        interactionImpl.loadIcon(url)
    }

    override fun refreshPage() {
        interactionImpl.refreshPage()
    }

    override fun onSecondaryActionClicked(actionItemData: ActionItemData) {
        handleActionItem(actionItemData)
    }

    /**
     * Returns the fragment created in onCreate, whereas getCurrentFragment asks interactionImpl
     * instead.
     */
    override fun getHostFragment(): Fragment? {
        return restaurantFragment
    }

    override fun onPageLoaded() {
        interactionImpl.onPageLoaded()
    }

    override fun onPageResumed() {
        interactionImpl.onPageResumed()
    }

    override fun onTabSelected(pos: Int) {
        interactionImpl.onTabSelected(pos)
    }

    override fun showBottomSheet(type: BottomSheetType) {
        interactionImpl.showBottomSheet(type)
    }

    override fun showBottomButton(list: List<UniversalRvData>, data: ButtonData?) {
        interactionImpl.showBottomButton(list, data)
    }

    override fun showListPage(list: List<UniversalRvData>, subtitle: String?, titleData: String) {
        interactionImpl.showListPage(list, subtitle, titleData)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        interactionImpl.onRatingInfoClicked(actionItemData)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        data?.let {
            handleActionItem(it)
        }
    }

    /**
     * The cast holds because getNavigator always returns a RestaurantNavigatorImpl.
     */
    override fun navigateTo(data: RestaurantNavigationData?) {
        (getNavigator() as RestaurantNavigatorImpl).navigate(data)
    }

    override fun getCurrentFragment(): Fragment? {
        return interactionImpl.getHostFragment()
    }

    override fun onListButtonClicked(list: List<UniversalRvData>, data: ButtonData?) {
        interactionImpl.showBottomButton(list, data)
    }

    override fun onPageActionClicked(actionItemData: ActionItemData) {
        interactionImpl.onActionClicked(actionItemData)
    }

    override fun onTagsUpdated(list: List<String>?) {
        interactionImpl.setHighlightTags(list)
    }

    override fun onFiltersUpdated(list: List<String>?) {
        interactionImpl.setFilterTags(list)
    }

    override fun onCategoriesUpdated(list: List<String>?) {
        interactionImpl.setDisplayTags(list)
    }

    /**
     * Comes from interactionImpl, not the restaurantMetaData field, so the two getters can differ.
     */
    override fun provideMetaData(): RestaurantMetaData? {
        return interactionImpl.getRestaurantMetaData()
    }

    /**
     * A clicked source string is treated as an icon URL and loaded.
     */
    override fun onSourceClicked(source: String) {
        interactionImpl.loadIcon(source)
    }

    override fun openBottomSheet(bottomSheetType: BottomSheetType) {
        interactionImpl.showBottomSheet(bottomSheetType)
    }

    override fun showFloatingBar(parentView: CoordinatorLayout, zFloatingBarData: ZFloatingBarData) {
        interactionImpl.showFloatingBar(parentView, zFloatingBarData)
    }

    /**
     * Dispatches on the runtime type of actionData. Toast and tab actions re-enter this method
     * with nested actions. Alert buttons bypass it and go straight to the communicator. Untyped
     * actions are matched on actionType, and anything unmatched goes to the communicator.
     */
    override fun handleActionItem(actionItemData: ActionItemData) {
        when (val actionData = actionItemData.actionData) {
            is RestaurantAddPhotoData -> {
                val navigator = getNavigator()

                // "res_id" is added only when an init model exists and "res_name" only when
                // metadata has a name. The source is always PHOTO_UPLOAD.
                val bundle = Bundle().apply {
                    resInitModel?.let {
                        putInt("res_id", it.resId)
                    }

                    restaurantMetaData?.name?.let {
                        putString("res_name", it)
                    }
                    putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                }

                (navigator as RestaurantNavigatorImpl).openReviewPage(bundle)
            }

            is RestaurantOpenGalleryData -> {
                // Opens PhotosActivity at position 0. The id, name and locality keys are each
                // added only when their values exist.
                val bundle = Bundle().apply {
                    resInitModel?.let {
                        putInt("res_id", it.resId)
                    }

                    restaurantMetaData?.name?.let {
                        putString("res_name", it)
                    }

                    restaurantMetaData?.location?.locality?.let {
                        putString("res_locality_verbose", it)
                    }

                    putString("res_thumb_image", "")
                    putInt("position", 0)
                }

                val intent = Intent(this, PhotosActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            is ToastType2ActionData -> {
                // A button click first runs its action through handleActionItem and then dismisses
                // whichever toast is current.
                FloatingToastDialog.display(
                    this,
                    actionData,
                    object : ActionItemViewHolder.ActionClickListener {
                        override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
                            handleActionItem(actionItemData)
                            FloatingToastDialog.dismissCurrent()
                        }
                    })
            }

            is TabsActionData -> {
                // Only the first tab's clickAction is handled; an empty or null tab list does
                // nothing.
                actionData.tabs
                    ?.firstOrNull()
                    ?.clickAction
                    ?.let {
                        handleActionItem(it)
                    }
            }

            is RestaurantHeaderTimingsData -> {
                listenerImpl?.showHeaderTimings(actionData)
            }

            is AlertData -> {
                // Button clicks are resolved by the restaurant-kit communicator with this
                // activity. Buttons without clickAction do nothing.
                AtomicDialogUtils.showPopupWithDefaults(
                    actionItemData.actionData as? AlertData, this@RestaurantActivity,
                    { buttonData: ButtonData? ->
                        buttonData?.clickAction?.let { clickAction: ActionItemData ->
                            RestaurantKitInitialiser.getRestaurantKitCommunicator().resolveActionItem(
                                this@RestaurantActivity,
                                clickAction,
                                null
                            )
                        }
                    }
                )
            }

            else -> {
                // Table reservation is handled locally through adapterInteraction; a null
                // adapterInteraction skips it.
                if (actionItemData.actionType == "open_table_reservation") {
                    adapterInteraction?.prepareBookingData()
                } else {
                    RestaurantKitInitialiser.getRestaurantKitCommunicator()
                        .resolveActionItem(this, actionItemData, null)
                }
            }
        }
    }

    /**
     * Does nothing until the view model has a restaurant from its repo. The hard Serializable cast
     * throws if the list implementation is not Serializable. "res_phone" is set only when
     * non-empty, and "res_id" falls back to 0.
     */
    override fun openSeeAllPage(items: List<UniversalRvData>, pageType: String?, pageTitle: String) {
        val restaurant = snippetViewModel?.restaurantFromRepo ?: return
        val name = restaurant.metaData?.name
        val address = restaurant.metaData?.location?.address

        val bundle = Bundle()
        bundle.putSerializable("ITEMS", items as Serializable)
        bundle.putString("PAGE_TITLE", pageTitle)
        bundle.putString("PAGE_TYPE", pageType)
        bundle.putString("RESTAURANT_ADDRESS", address)
        bundle.putString("RESTAURANT_NAME", name)
        bundle.putBoolean("IS_BOTTOM_SHEET_MODE", false)
        restaurant.metaData?.resPhoneNumbers?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString("res_phone", it)
        }
        bundle.putInt("res_id", resInitModel?.resId ?: 0)
        bundle.putBoolean("hide_support_action_bar", true)

        val intent = Intent(this, SeeAllHelperActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * This and the following click callbacks all route their action through handleActionItem.
     */
    override fun onButtonClicked(data: ActionItemData) {
        handleActionItem(data)
    }

    override fun onItemClicked(t: ActionItemData) {
        handleActionItem(t)
    }

    override fun onActionClicked(data: ActionItemData) {
        handleActionItem(data)
    }

    override fun onSnippetClicked(data: ActionItemData) {
        handleActionItem(data)
    }

    override fun onCardClicked(data: ActionItemData) {
        handleActionItem(data)
    }

    /**
     * Behaves like onPageLoaded, so either callback marks the page loaded through interactionImpl.
     */
    override fun onDataLoaded() {
        interactionImpl.onPageLoaded()
    }

    /**
     * A new navigator attached to this activity is built on every call; none is cached.
     */
    override fun getNavigator(): RestaurantPageCallbacks {
        val restaurantNavigator = RestaurantNavigatorImpl()
        restaurantNavigator.attachActivity(this)
        return restaurantNavigator
    }

    override fun getViewModel(): SnippetRestaurantViewModel? {
        return snippetViewModel
    }

    /**
     * Null without an init model, whereas the bundles built above fall back to 0.
     */
    override fun getResId(): Int? {
        return resInitModel?.resId
    }

    override fun getRestaurantRepo(): RestaurantPageRepository? {
        return snippetViewModel?.restaurantRepo
    }

    /**
     * A null item or missing clickAction does nothing.
     */
    override fun onV2RestaurantCardType4Clicked(item: V2RestaurantCardDataType4?) {
        item?.let {
            it.clickAction?.let { it1 -> handleActionItem(it1) }
        }
    }

    /**
     * Null before onCreate attaches listenerImpl.
     */
    override fun getPageInteraction(): RestaurantPageInteraction? {
        return listenerImpl
    }

    /**
     * 8 is the value of View.GONE. Only GONE slides the holder down by its own height (a 144 px
     * holder moves 144 px); any other value slides it back to 0. The view's real visibility is
     * never changed.
     */
    override fun setBottomContainerVisibility(visibility: Int) {
        if (visibility == 8) {
            binding?.snippetsHolder?.let { container ->
                container.animate()?.translationY(container.height.toFloat())?.start()
            }
        } else {
            binding?.snippetsHolder?.let { container ->
                container.animate()?.translationY(0f)?.start()
            }
        }
    }

    override fun onPageRefreshed() {
        interactionImpl.refreshPage()
    }

    /**
     * Passes null, leaving interactionImpl to decide what a header update without data means.
     */
    override fun onHeaderRefreshed() {
        interactionImpl.updateHeader(null)
    }
}
