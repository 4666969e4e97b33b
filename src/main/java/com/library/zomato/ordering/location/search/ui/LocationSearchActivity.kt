/*
 * Hosts a location-picking screen: a bottom sheet over a map, where the change-location,
 * select-location, add-address and save-address containers are swapped in and out. Fragment
 * callbacks are routed into one shared LocationSearchActivityViewModel. onCreate builds the
 * binding and the model from the intent extras and attaches the observers. It then sets one of
 * three LiveData values, which decides the first sheet. The map and confirm fragments are added
 * only after the enter animation completes. The visible containers act as the screen state:
 * getActiveFragments, handleBackPress and the keyboard listener all read them to decide what to
 * forward, dim or undo.
 */
package com.library.zomato.ordering.location.search.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.library.zomato.ordering.databinding.ActivityLocationSearchBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.search.SearchUiFactory
import com.library.zomato.ordering.location.search.api.LocationSearchResultsFetcherImpl
import com.library.zomato.ordering.location.search.model.LocationSearchModel
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment.LocationSearchHost
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.location.useraddress.AddressActionsImpl
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment.LocationHost
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment.LocationMapHost
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment.SaveAddressCommunicator
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.util.ArrayList

/**
 * The activity is the host for each fragment interface it implements. searchViewModel,
 * searchViewModel2 and locationSearchViewModel all return the single model built in onCreate, so
 * every fragment reads and writes the same state.
 */
open class LocationSearchActivity :
  ZToolBarActivity(),
  LocationMapHost,
  LocationSearchHost,
  LocationHost,
  SaveAddressCommunicator,
  SearchUiFactory,
  ActivityCallbacks {
  /**
   * Assigned in onCreate; reading either property earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: ActivityLocationSearchBinding
  lateinit var model: LocationSearchActivityViewModel

  /**
   * Starts as null, so the first setMapExpanded call always applies its layout, whether it passes
   * true or false.
   */
  var mapExpanded: Boolean? = null

  override val searchViewModel2: LocationSearchActivityViewModel get() = model
  override val searchViewModel: LocationSearchActivityViewModel get() = model

  /**
   * Has no effect outside mapless mode. Opening calls openLocationSearch again with the starter
   * config, which adds a new SaveAddressFragment; closing only hides the container and the cross
   * button.
   */
  override fun setMaplessSaveAddressVisible(shouldOpen: Boolean) {
    if (isMaplessMode) {
      if (shouldOpen) {
        openLocationSearch(model.starterConfig)
      } else {
        binding.maplessSaveAddressContainer.visibility = View.GONE
        setCrossButtonVisible(false)
      }
    }
  }

  /**
   * Keeps repeated show or hide callbacks from redoing the dim and map changes.
   */
  var keyboardVisible: Boolean = false

  var finishRequested = false

  override fun onFinishRequested() {
    finishRequested = true
  }

  /**
   * Tracking stays off until a fragment calls onFinishRequested.
   */
  override fun isLocationTrackingEnabled() = finishRequested

  override fun getLocationTracker() = getTrackingHelper()

  /**
   * Copies the keyboard state into keyboardVisibleLiveData, which runWhenKeyboardHidden and
   * handleBackPress read. When the keyboard opens over the add-address sheet, the map is expanded
   * unless the change-location sheet is also visible.
   */
  private inner class KeyboardListener : KeyboardVisibilityListener {
    override fun onKeyboardShown() {
      if (keyboardVisible) return
      keyboardVisible = true

      model.keyboardVisibleLiveData.value = true

      if (binding.addAddressContainer.isVisible) {
        setDimVisible(true)
        if (!binding.changeLocationContainer.isVisible) {
          setMapExpanded(true)
        }
      } else if (binding.saveAddressContainer.isVisible) {
        setStatusBarDim(true)
      }
    }

    override fun onKeyboardHidden() {
      if (!keyboardVisible) return
      keyboardVisible = false

      model.keyboardVisibleLiveData.value = false

      // Collapses only when add-address is the sole visible sheet; the return skips the status-bar
      // reset below.
      if (binding.addAddressContainer.isVisible &&
        !binding.changeLocationContainer.isVisible &&
        !binding.saveAddressContainer.isVisible
      ) {
        setDimVisible(false)
        setMapExpanded(false)
        return
      }
      if (binding.saveAddressContainer.isVisible) {
        setStatusBarDim(false)
      }
    }
  }

  /**
   * Shows change-location over add-address; the pending config, not the starter config, decides
   * whether the sheet is full-screen.
   */
  override fun startLocationSearch(pendingConfig: LocationSearchActivityStarterConfig) {
    runWhenKeyboardHidden {
      swapSheetContainers(binding.changeLocationContainer, binding.addAddressContainer, pendingConfig)
    }
  }

  /**
   * Fired with null each time animateMapVisibility slides the map in.
   */
  val mapShowEvent = SingleLiveEvent<Void>()

  override val backEvent = SingleLiveEvent<Void>()

  /**
   * Returns after hiding the keyboard when there is no map config. Otherwise it marks the config's
   * own location object for the map flow and posts it to selectedLocationLiveData.
   */
  override fun startLocationSearchForResult(config: LocationSearchActivityStarterConfig) {
    KeyboardUtils.hideKeyboard(this)
    val mapConfig = config.mapConfig ?: return
    mapConfig.zomatoLocation?.apply {
      actionType = "navigate_to_map"
      mapFlow = true
      shouldRefresh = true
      model.selectedLocationLiveData.value = this
    }
  }

  /**
   * mapFooter receives every value including null, while footerData only changes on non-null, so
   * locationLiveData keeps the last real footer.
   */
  val mapFooter = MutableLiveData<LocationMapFooter>()
  override val footerData = MutableLiveData<LocationMapFooter>()

  /**
   * Looks the view up through the window; if it is not found, nothing changes. INVISIBLE keeps the
   * bar's layout space.
   */
  fun setCrossButtonVisible(isVisible: Boolean) {
    window?.findViewById<FrameLayout>(R.id.crossButtonContainer)
      ?.apply {
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
      }
  }

  override val locationLiveData: MutableLiveData<LocationMapFooter> get() = footerData

  /** The screen's header is its cross button bar. */
  fun setHeaderVisible(isVisible: Boolean) = setCrossButtonVisible(isVisible)

  /** Posts the selected location again (marked for refresh when [force]) so its observers reload it. */
  fun refreshLocation(force: Boolean) {
    // No selected location means nothing is posted; setting the same instance again still notifies
    // the observers.
    val location = model.selectedLocationLiveData.value ?: return
    if (force) location.shouldRefresh = true
    model.selectedLocationLiveData.value = location
  }

  override fun setSearchBarConfig(searchBarConfig: SearchBarConfig) {
    model.searchBarConfigLiveData.value = searchBarConfig
  }

  override fun onLocationResult(locationFetchResult: LocationFetchResult?) {
    model.mapLocationLiveData.value = locationFetchResult
    val data = locationFetchResult?.responseData?.trackingConfig?.mapTrackingData
    val additionalTrackingList = model.starterConfig.extraTrackingData
    // Map screen tracking is sent only while the map container is visible.
    if (binding.mapContainer.isVisible) {
      getTrackingHelper()?.trackScreenEvent(BaseTrackingData().apply { trackingDataList = data }, additionalTrackingList)
    }
  }

  override fun showMapFooter(footerData: LocationMapFooter?) {
    mapFooter.value = footerData
    // Falls back to an empty title when the footer or its title is null.
    titleText.value = footerData?.title?.text.orEmpty()
    if (footerData != null) {
      this.footerData.value = footerData
    }
  }

  /**
   * On end, an add-address container covered by another sheet is taken out of layout and the
   * status bar is dimmed while add-address still shows. End, cancel and pause all call
   * refreshFragments, so touch is not left blocked.
   */
  val transitionListener =
    object : Transition.TransitionListener {
      override fun onTransitionEnd(transition: Transition) {
        if (binding.changeLocationContainer.isVisible || binding.saveAddressContainer.isVisible) {
          binding.addAddressContainer.visibility = View.GONE
        }
        if (binding.addAddressContainer.isVisible) {
          setStatusBarDim(true)
        }
        refreshFragments()
      }

      override fun onTransitionCancel(transition: Transition) {
        refreshFragments()
      }

      override fun onTransitionPause(transition: Transition) {
        refreshFragments()
      }

      override fun onTransitionStart(transition: Transition) {
        // Nothing to be done here
      }

      override fun onTransitionResume(transition: Transition) {
        // Nothing to be done here
      }
    }

  /**
   * titleText is what getLocationTextData exposes; showMapFooter keeps it in step with the footer
   * title.
   */
  private val keyboardListener = KeyboardListener()
  val titleText = MutableLiveData<String>()
  override fun getLocationTextData() = titleText

  override fun setTitleText(titleData: TextData) {
    model.titleLiveData.value = titleData
  }

  override fun showLocationPrompt(initModel: UpdateLocationPromptFragment.LocationPromptInitModel) {
    val updateLocationPromptFragment = UpdateLocationPromptFragment()
    updateLocationPromptFragment.arguments = Bundle().apply { putSerializable("init_model", initModel) }
    updateLocationPromptFragment.show(supportFragmentManager, "UpdateLocationPromptFragment")
    // A sheet action counts as positive and a plain click as negative; dismissal does nothing.
    updateLocationPromptFragment.listener =
      object : UpdateLocationPromptFragment.ActionCallback {
        override fun onLocationSheetAction(item: ActionItemData?) {
          onActionClicked(item, true)
        }

        override fun onDismissAction(item: ActionItemData?) {
          // nothing to do here
        }

        override fun onActionClick(item: ActionItemData?) {
          onActionClicked(item, false)
        }

        fun onActionClicked(
          item: ActionItemData?,
          isPositiveAction: Boolean,
        ) {
          // Offers the action to each active fragment in order and stops at the first that handles
          // it; null entries are skipped because null never equals true.
          val locationFragments = getActiveFragments()
          for (locationFragment in locationFragments) {
            if (locationFragment?.handleActionItem(item, isPositiveAction) == true) break
          }
        }
      }
  }

  /**
   * This view model is scoped to the given fragment and seeded from its saved state, separate from
   * the activity's model.
   */
  override fun createSearchUi(
    savedInstanceState: Bundle?,
    fragment: Fragment,
  ): LocationSearchPresenter =
    ViewModelProvider(
      fragment,
      LocationSearchViewModel.Factory(
        LocationSearchModel(
          AddressActionsImpl(true),
          LocationSearchResultsFetcherImpl(),
          LocationBundleUtils.fromBundle(savedInstanceState),
        ),
      ),
    ).get(LocationSearchViewModel::class.java)

  /**
   * Reset in onCreate; it stops a second enter-animation callback from running the fragment setup
   * again.
   */
  var enterAnimationHandled = false

  override fun onEnterAnimationComplete() {
    super.onEnterAnimationComplete()
    if (!enterAnimationHandled) {
      addInitialFragments()
      refreshFragments()
      enterAnimationHandled = true
    }
  }

  /**
   * Lets the visible fragments take focus again and ends the touch block that handleBackPress sets
   * before a swap.
   */
  fun refreshFragments() {
    for (locationFragment in getActiveFragments()) {
      locationFragment?.allowFocus()
    }
    touchEnabled = true
  }

  /**
   * While false, dispatchTouchEvent swallows every touch.
   */
  var touchEnabled = true

  /**
   * Returns true when the back was consumed; false tells callers such as onDismissRequested and
   * the dismissEvent observer to finish. The keyboard is closed first, then blocking fragments are
   * checked, then one sheet is unwound. Example: with save-address visible, add-address is shown
   * again and save-address becomes GONE.
   */
  override fun handleBackPress(): Boolean {
    if (model.keyboardVisibleLiveData.value == true) {
      KeyboardUtils.hideKeyboard(this)
      return true
    }

    // Consumes back without acting while a fragment hides the toolbar, or while a swap is still
    // pending outside the address sub-flow.
    if (getActiveFragments().any { it?.shouldHideToolbar() == true } || (!touchEnabled && !isAddressSubFlowActive)) {
      return true
    }

    // Cleared here, so a second back during the coming swap falls under the touch check above.
    isAddressSubFlowActive = false

    var currentContainer: FrameLayout? = null
    var previousContainer: FrameLayout? = null

    if (binding.saveAddressContainer.isVisible) {
      previousContainer = binding.addAddressContainer
      currentContainer = binding.saveAddressContainer

      setDimVisible(false)
      setCrossButtonVisible(false)
    } else if (binding.changeLocationContainer.isVisible) {
      // Save-address is INVISIBLE only when a swap hid it behind change-location, so back returns
      // to it and restores the dim.
      if (binding.saveAddressContainer.visibility == View.INVISIBLE) {
        previousContainer = binding.saveAddressContainer
        setDimVisible(true)
      } else {
        previousContainer = binding.addAddressContainer
        setDimVisible(false)
        setCrossButtonVisible(false)
      }

      currentContainer = binding.changeLocationContainer
    } else if (binding.addAddressContainer.isVisible) {
      // Only the missing-map-config flow has select-location behind add-address; in other flows
      // both containers stay null and the sheet is dismissed.
      if (model.isMapConfigMissing) {
        previousContainer = binding.selectLocationContainer
        currentContainer = binding.addAddressContainer

        animateMapVisibility(false)
        setStatusBarDim(false)
      }
      // Exit Markers
      val data = model.mapLocationLiveData.value?.responseData?.trackingConfig?.mapTrackingData
      // Exit tracking is sent whenever add-address is on top, including when it then swaps back to
      // select-location.
      if (data != null) {
        getTrackingHelper()?.trackPageDismiss(
          BaseTrackingData().apply { trackingDataList = data },
          model.starterConfig.extraTrackingData,
        )
      }
    }

    // Nothing to return to: a dismiss event with the session id is logged and false is returned so
    // the caller finishes.
    if (previousContainer == null || currentContainer == null) {
      val source = model.starterConfig.source
      val sourceName = ListUtils2.getStringEmptyDefault(source?.source)
      val builder = ZTracker.createLocationEvent()
      builder.eventName = "LocationSheetDismissed"
      builder.var4 = LocationSessionHandler.getSessionId()
      android.support.v4.media.e.D(builder, 14, sourceName)
      return false
    }

    // Touch stays blocked until applySheetLayout calls refreshFragments.
    touchEnabled = false
    swapSheetContainers(previousContainer, currentContainer)
    // A swap leaves the hidden container INVISIBLE. Making save-address GONE keeps the INVISIBLE
    // check above from routing back into it.
    if (currentContainer == binding.saveAddressContainer) {
      binding.saveAddressContainer.visibility = View.GONE
    }

    if ((previousContainer == binding.addAddressContainer) &&
      currentContainer == binding.changeLocationContainer
    ) {
      // Going from change-location back to add-address drops the pending address.
      model.pendingAddressLiveData.value = null
    }
    return true
  }

  /**
   * While true, back is still handled even when touch is disabled; each back that gets past the
   * keyboard and toolbar checks clears it.
   */
  var isAddressSubFlowActive: Boolean = false

  override val locationSearchViewModel: LocationSearchActivityViewModel get() = model

  override fun getLocationSearchData(): LocationSearchActivityViewModel = model

  fun getActivityViewModel(): LocationSearchActivityViewModel = model

  override fun setBottomPadding(height: Int) {
    model.bottomPaddingLiveData.value = height
  }

  /**
   * Returns null by default, so every tracking call here is skipped unless a subclass overrides
   * it.
   */
  open fun getTrackingHelper(): LocationTracking? = null

  /**
   * Checks containers in a fixed order and uses only the first visible one; add-address yields
   * both the map and confirm fragments. The list is empty when no container is VISIBLE, and an
   * entry is null when its tag is missing or is not a BaseLocationFragment.
   */
  fun getActiveFragments(): ArrayList<BaseLocationFragment?> {
    val fragments = ArrayList<BaseLocationFragment?>()

    if (binding.changeLocationContainer.isVisible) {
      fragments.add(supportFragmentManager.findFragmentByTag("ChangeLocationFragment") as? BaseLocationFragment)
    } else if (binding.addAddressContainer.isVisible) {
      fragments.add(supportFragmentManager.findFragmentByTag("LocationMapFragment") as? BaseLocationFragment)
      fragments.add(supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") as? BaseLocationFragment)
    } else if (binding.selectLocationContainer.isVisible) {
      fragments.add(supportFragmentManager.findFragmentByTag("SelectLocationFragment") as? BaseLocationFragment)
    } else if (binding.saveAddressContainer.isVisible) {
      fragments.add(supportFragmentManager.findFragmentByTag("SaveAddressFragment") as? BaseLocationFragment)
    }

    return fragments
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(R.style.AppTheme_BackgroundDim)
    enterAnimationHandled = false
    binding =
      DataBindingUtil.setContentView(
        this,
        R.layout.activity_location_search,
      )

    model =
      ViewModelProvider(
        this,
        LocationSearchActivityViewModel.Factory(LocationBundleUtils.fromBundle(intent?.extras)),
      ).get(LocationSearchActivityViewModel::class.java)

    initListeners()
    setupUi()

    // Without a map config, the map is collapsed and moved off screen. post waits for layout,
    // since the width is 0 before the first measure.
    if (model.isMapConfigMissing) {
      setMapExpanded(false)
      val mapContainer = binding.mapContainer
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        android.support.v4.media.d.C("locations_should_use_alt_transition")
      ) {
        mapContainer.post {
          mapContainer.visibility = View.GONE
        }
      } else {
        mapContainer.post {
          mapContainer.translationX = mapContainer.width.toFloat()
        }
      }
    }

    // A failure to style the status bar is logged and does not stop the screen.
    try {
      ViewUtils.setTranslucentStatusBar(window)
      ViewUtils.setStatusBarColor(this, R.color.color_transparent)
    } catch (e: Exception) {
      ExceptionLogger.logException(e)
    }

    setupObserver()

    // Source tracking is skipped for the new-user flow.
    if (!model.starterConfig.isNewUserFlow) {
      getTrackingHelper()?.trackLocationSource(
        model.starterConfig.sessionId.orEmpty(),
        ListUtils2.getStringEmptyDefault(model.starterConfig.resId?.toString()),
        model.starterConfig.source,
      )
    }

    // Exactly one of these values is set, and its observer opens the first sheet.
    if (model.isMapConfigMissing) {
      model.selectLocationInitLiveData.value = model.starterConfig
    } else if (model.isAddAddressFlow() && model.starterConfig.isNewAddAddressFlowEnabled) {
      model.newAddAddressFlowLiveData.value = null
    } else {
      model.confirmLocationInitLiveData.value =
        ConfirmLocationFragment.InitModel(
          model.starterConfig,
          model.isAddAddressFlow(),
          confirmUserDismissOnAddAddress = model.starterConfig.confirmUserDismissOnAddAddress,
        )
    }
  }

  /**
   * Showing starts at one screen width to the right with alpha 0 and slides to 0 over 300 ms; on a
   * 1080 px screen, translationX goes from 1080 to 0. Hiding slides right by the container's
   * width, and the listener sets it GONE at the end.
   */
  fun animateMapVisibility(isMapVisible: Boolean) {
    val container = binding.mapContainer
    val mapEnterAnimationListener =
      LocationSearchActivityAnimatorListener(
        container,
        isMapVisible,
      )

    if (isMapVisible) {
      mapShowEvent.value = null
      container.apply {
        translationX = ViewUtils.getScreenWidth().toFloat()
        visibility = View.VISIBLE
        alpha = 0f
      }
      setCrossButtonVisible(false)
    } else {
      container.alpha = 1f
      setCrossButtonVisible(true)
    }
    container
      .animate()
      .translationX(
        if (isMapVisible) {
          0f
        } else {
          container.width.toFloat()
        },
      ).alpha(1f)
      .setDuration(300L)
      .setListener(mapEnterAnimationListener)
  }

  private fun initListeners() {
    // Taps outside the sheet go through onBackPressed, so they unwind the same way a back press
    // does.
    binding.dimBackground.setOnClickListener {
      onBackPressed()
    }
    binding.parentLayout.setOnClickListener {
      onBackPressed()
    }
  }

  /**
   * Edits the existing LayoutParams in place; the heights take effect on the next layout pass.
   */
  fun setBottomSheetHeight(
    container: FrameLayout,
    isFullScreen: Boolean,
  ) {
    if (isFullScreen) {
      binding.bottomsheetContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
      binding.bottomsheetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
  }

  override fun onStart() {
    super.onStart()
    // Registered on every start so keyboard changes keep driving the dim and map state.
    setKeyboardVisibilityListener(keyboardListener)
  }

  /**
   * Shows add-address over select-location once the keyboard is closed.
   */
  override fun openConfirmLocation(model: ConfirmLocationFragment.InitModel) {
    runWhenKeyboardHidden {
      swapSheetContainers(binding.addAddressContainer, binding.selectLocationContainer)
    }
  }

  /**
   * No-op when the state is unchanged. Expanding drops the map's bottom constraint and pins its
   * current measured height, so the map stops following the sheet. Collapsing ties its bottom to
   * the sheet's top with a margin, sets its height from dimen_0 and removes the dim.
   */
  fun setMapExpanded(expanded: Boolean) {
    if (mapExpanded == expanded) {
      return
    }
    mapExpanded = expanded

    val constraintSet =
      ConstraintSet().apply {
        clone(binding.constraintLayout)
      }
    if (expanded) {
      val mapHeight = binding.mapContainer.height

      constraintSet.clear(
        binding.mapContainer.id,
        ConstraintSet.BOTTOM,
      )

      constraintSet.applyTo(binding.constraintLayout)

      ViewUtils.setHeight(mapHeight, binding.mapContainer)
    } else {
      constraintSet.clear(binding.mapContainer.id, ConstraintSet.BOTTOM)
      constraintSet.connect(
        binding.mapContainer.id,
        ConstraintSet.BOTTOM,
        R.id.bottomsheet_container,
        ConstraintSet.TOP,
        ResourceUtils.getDimensionPixelOffset(R.dimen.title_subtext_icon_margin),
      )

      constraintSet.applyTo(binding.constraintLayout)

      ViewUtils.setHeight(ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0), binding.mapContainer)

      setDimVisible(false)
    }
  }

  fun setDimVisible(visible: Boolean) {
    // The Fade must start before the visibility change so that the change is animated.
    TransitionManager.beginDelayedTransition(binding.dimBackgroundContainer, Fade(if (visible) Fade.IN else Fade.OUT))
    binding.dimBackground.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Dimmed means dark icons on a light grey bar; undimmed means light icons on a transparent bar.
   */
  fun setStatusBarDim(dim: Boolean) {
    if (dim) {
      StatusBarHelper.setLightStatusBar(this)
      StatusBarHelper.setStatusBarColor(this, R.color.sushi_grey_100)
    } else {
      StatusBarHelper.clearLightStatusBar(this)
      StatusBarHelper.setStatusBarColor(this, R.color.color_transparent)
    }
  }

  val isMaplessMode
    get() = model.isMapless

  /**
   * finishEvent and addressResultEvent both close the screen. dismissEvent runs the back logic and
   * finishes only when nothing is left to unwind.
   */
  private fun setupObserver() {
    model.finishEvent.observe(this) {
      finish()
    }
    model.locationPromptEvent.observe(this) {
      it?.let { initModel -> showLocationPrompt(initModel) }
    }
    model.mapVisibilityEvent.observe(this) {
      animateMapVisibility(it == true)
    }
    model.addressResultEvent.observe(this) {
      finish()
    }
    // A picked location or saved address goes back to the opener as the screen's result.
    model.locationSelectedEvent.observe(this, LocationResultObserver(this, 0))
    model.addressUpdateEvent.observe(this, LocationSearchResultObserver(this, 0))
    model.openSaveAddressEvent.observe(this) {
      it?.let { config -> openLocationSearch(config) }
    }
    model.openSearchEvent.observe(this) {
      it?.let { config -> startLocationSearch(config) }
    }
    model.navigateToMapEvent.observe(this) {
      it?.let { config -> startLocationSearchForResult(config) }
    }
    model.confirmLocationInitLiveData.observe(this) {
      it?.let { initModel -> openConfirmLocation(initModel) }
    }
    model.selectLocationInitLiveData.observe(this, LocationConfigObserver(this, 1))
    model.dismissEvent.observe(this) {
      if (!handleBackPress()) finish()
    }
    model.newAddAddressFlowLiveData.observe(this, LocationConfigObserver(this, 0))
  }

  private fun setupUi() {
    ViewUtils2.setCornerRadius(
      ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
      0,
      binding.bottomsheetContainer,
    )

    // These tags match the fragment tags used by getActiveFragments and addInitialFragments.
    binding.changeLocationContainer.tag = "ChangeLocationFragment"
    binding.selectLocationContainer.tag = "SelectLocationFragment"
    binding.addAddressContainer.tag = "ConfirmLocationFragmentV2"
    binding.mapContainer.tag = "LocationMapFragment"
    binding.saveAddressContainer.tag = "SaveAddressFragment"
  }

  /**
   * If the keyboard is shown, it is hidden and the action runs 200 ms later on the root view;
   * otherwise it runs at once. Because swapSheetContainers calls this again, a wrapped swap checks
   * the keyboard a second time after the delay.
   */
  fun runWhenKeyboardHidden(runnable: Runnable) {
    if (model.keyboardVisibleLiveData.value == true) {
      KeyboardUtils.hideKeyboard(this)
      ViewUtils.getBindingRoot(binding).postDelayed({
        runnable.run()
      }, 200L)
    } else {
      runnable.run()
    }
  }

  override fun onDismissRequested() {
    if (!handleBackPress()) finish()
  }

  override fun onPause() {
    super.onPause()
    // The slide-down exit animation is applied only when the activity is actually finishing.
    if (isFinishing) {
      overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results go to the visible fragments. The activity handles the request code itself only when
    // none is visible; a missing address result sets addressResultEvent, which finishes the
    // screen.
    val fragments = getActiveFragments()
    if (fragments.isNotEmpty()) {
      for (fragment in fragments) {
        fragment?.onActivityResult(requestCode, resultCode, data)
      }
    } else {
      when (requestCode) {
        12312 -> {
          (data?.getSerializableExtra("extra_user_address") as? AddressResultModel)?.apply {
            model.onAddressResult(this)
          } ?: run { model.addressResultEvent.value = null }
        }
      }
    }
  }

  /**
   * Each fragment is added only if its tag is absent, so a recreated activity does not get
   * duplicates.
   */
  fun addInitialFragments() {
    if (supportFragmentManager.findFragmentByTag("LocationMapFragment") == null) {
      val bundle = LocationBundleUtils.toBundle(model.starterConfig)
      val fragment = LocationMapFragment()
      fragment.arguments = bundle
      ActivityUtils.addFragment(
        fragment,
        binding.mapContainer.id,
        supportFragmentManager,
        "LocationMapFragment",
      )
    }
    if (supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") == null) {
      val initModel =
        ConfirmLocationFragment.InitModel(
          model.starterConfig,
          false,
          null,
          null,
          LocationSearchActivityViewModel.isLocationSet,
          true,
          model.confirmUserDismissOnAddAddress,
        )
      val fragment = ConfirmLocationFragment()
      fragment.arguments = Bundle().apply { putSerializable("init_model", initModel) }
      ActivityUtils.addFragment(
        fragment,
        binding.addAddressContainer.id,
        supportFragmentManager,
        "ConfirmLocationFragmentV2",
      )
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (!touchEnabled) {
      return true
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Permission results reach only the fragments of the visible container.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    val activeFragments = getActiveFragments()
    activeFragments.forEach {
      it?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * The sheet height is set at once, but the visibility swap may wait for the keyboard. Only
   * select-location and change-location can be full-screen, as the config decides; the others wrap
   * their content.
   */
  fun swapSheetContainers(
    containerShown: FrameLayout,
    containerHidden: FrameLayout,
    initModel: LocationSearchActivityStarterConfig = model.starterConfig,
  ) {
    if (containerShown == binding.selectLocationContainer) {
      setBottomSheetHeight(containerShown, initModel.isLocationFullScreen)
    } else if (containerShown == binding.changeLocationContainer) {
      setBottomSheetHeight(containerShown, initModel.isLocationFullScreen)
    } else {
      binding.bottomsheetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    runWhenKeyboardHidden {
      applySheetLayout(containerShown, containerHidden)
    }
  }

  private fun applySheetLayout(
    containerShown: FrameLayout,
    containerHidden: FrameLayout,
  ) {
    // The hidden container becomes INVISIBLE, not GONE; handleBackPress checks for that state on
    // save-address.
    containerHidden.visibility = View.INVISIBLE
    containerShown.visibility = View.VISIBLE
    // Showing add-address slides the map in and collapses it. Change-location and save-address dim
    // the background, except in mapless mode, where the status bar is dimmed instead.
    if (containerShown == binding.addAddressContainer) {
      animateMapVisibility(true)
      setCrossButtonVisible(false)
      setMapExpanded(false)
    } else if (containerShown == binding.changeLocationContainer ||
      containerShown ==
      binding.saveAddressContainer
    ) {
      setDimVisible(!isMaplessMode)
      setStatusBarDim(isMaplessMode)
    }
    refreshFragments()
  }

  override fun openLocationSearch(config: LocationSearchActivityStarterConfig) {
    // In mapless mode, save-address uses its own container and no swap happens.
    if (isMaplessMode) {
      // apply translation z so that dim is below this container
      binding.maplessSaveAddressContainer.translationZ = ResourceUtils.getDimension(R.dimen.size_40)
      binding.maplessSaveAddressContainer.visibility = View.VISIBLE
    } else {
      binding.maplessSaveAddressContainer.visibility = View.GONE
      swapSheetContainers(binding.saveAddressContainer, binding.addAddressContainer)
    }
    // The config is changed before bundling, and a new SaveAddressFragment is added on each call.
    config.locationFlowType = model.locationFlow.locationFlow
    val bundle = LocationBundleUtils.toBundle(config)
    val fragment = SaveAddressFragment()
    fragment.arguments = bundle
    val container = if (isMaplessMode) binding.maplessSaveAddressContainer else binding.saveAddressContainer
    ActivityUtils.addFragment(fragment, container.id, supportFragmentManager, "SaveAddressFragment")
    // These run now, and again in applySheetLayout if the swap was delayed by the keyboard.
    setDimVisible(!isMaplessMode)
    setStatusBarDim(isMaplessMode)
  }

  companion object {
    @JvmStatic
    fun notifyLocationUpdated(location: ZomatoLocation) {
      // The user location is updated only when an OrderingActions instance exists; a null entity
      // title is sent as an empty string.
      com.library.zomato.ordering.init.OrderingActions.instance?.setUserLocation(
        location.addressId,
        location.latLng,
        location.entityTitle ?: "",
        location.displayTitle,
        location.displaySubtitle,
        location.entityName,
      )
    }
  }
}
