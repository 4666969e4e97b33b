/*
 * Hosts an address form whose rows, title, button state and overlays are all driven by
 * AddressFormViewModel's publicUiState, collected in initObservers. Row taps and server-sent
 * actions both end up in handleActionItem, which either handles the action here or forwards it to
 * ZomatoClickActionHandler, and then usually asks the view model to reset its state. Sub-screens
 * are opened for a result under three request codes: contact picking (1001), the map-first
 * location search (1002) and the location page (1003). onActivityResult routes each result back
 * into the view model. The companion start method builds the AddressFormInitModel that onCreate
 * requires, and the page finishes at once when that model is missing.
 */
package com.application.zomato.location.address.activity

import kotlinx.coroutines.flow.filterNotNull
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.application.zomato.databinding.AddressFormBinding
import com.application.zomato.location.address.actions.ConfirmMapLocationActionData
import com.application.zomato.location.address.bottomsheet.LocationDeliveryInstructionBottomSheet
import com.application.zomato.location.address.bottomsheet.LocationDeliveryInstructionBottomSheetData
import com.application.zomato.location.address.init.AddressFormInitModel
import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1VR
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1VR
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2VR
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3VR
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1VR
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2VR
import com.application.zomato.location.address.utils.AddressFormTracker
import com.application.zomato.location.address.utils.LocationsSpacingConfiguration
import com.application.zomato.location.address.utils.assistedViewModel
import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.application.zomato.location.address.viewmodel.AddressFormViewModel
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.data.UpdateLocationClickActionData
import com.library.zomato.ordering.location.address.init.AddressFormSource
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.ContactResolver
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.data.OpenLocationPageData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.PermissionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.AddAddressActionData
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import com.library.zomato.ordering.init.OrderingActions

class AddressFormActivity : AddressFormBaseActivity() {
    /**
     * Created lazily through the factory with initModel on first read, so both lateinit fields
     * below must be set before anything touches viewModel; onCreate sets initModel before any use.
     */
    val viewModel: AddressFormViewModel by assistedViewModel {
        viewModelFactory.create(initModel)
    }
    /**
     * Must be assigned before viewModel is first read, otherwise Kotlin throws
     * UninitializedPropertyAccessException from the factory lambda.
     */
    lateinit var viewModelFactory: AddressFormViewModel.AddressFormViewModelFactory
    lateinit var binding : AddressFormBinding
    var adapter: UniversalAdapter? = null
    /**
     * Set by an UpdateLocationClickActionData and sent back to the caller in the result intent
     * when the page is dismissed.
     */
    private var userAddress: UserAddress? = null
    lateinit var initModel: AddressFormInitModel
    /**
     * Kept from the last OpenLocationPageData so a non-OK 1003 result can log a dismiss event
     * against it; it is cleared after that one event.
     */
    private var trackingData: BaseTrackingData? = null

    /**
     * One provider instance is shared by every renderer and by the delivery-instruction bottom
     * sheet, so snippet callbacks from all of them reach this activity.
     */
    private val snippetInteractionProvider = AddressFormActivitySnippetInteractionProvider(this)

    /**
     * The handler has an empty body, so an exception thrown inside a coroutine launched with it is
     * dropped rather than passed to the thread's uncaught-exception handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // Hides the keyboard first and runs the action once it has had time to close.
    private fun hideKeyboardAndThen(action: () -> Unit) {
        KeyboardHelper.hideKeyboard(this)
        binding.root.postDelayed({ action() }, 200)
    }

    /**
     * The branches are tried top to bottom and only the first match runs, so an action type check
     * placed above a data type check wins for items that fit both. When shouldResetState is true,
     * the view model state is reset after handling, unless the contact branch has launched the
     * picker.
     */
    fun handleActionItem(actionItemData: ActionItemData, shouldResetState: Boolean) {
        var performResetAddresPostSuccess = true
        when {
            // Nested items run with shouldResetState false, so a list of three actions resets the
            // state once, after the outer call, not three times. Each element is cast to
            // ActionItemData, which throws ClassCastException for any other type.
            actionItemData.actionType == "action_list" -> (actionItemData.actionData as? List<*>)?.forEach {
                handleActionItem(it as ActionItemData, false)
            }
            actionItemData.actionData is AddContactActionItemData -> {
                // The action is forwarded only if the permission callback has set this flag to
                // true by the time the check below runs.
                val hasPermission = booleanArrayOf(false)
                PermissionUtils.checkContactsPermission(this) { isGranted ->
                    hasPermission[0] = isGranted
                }
                if (hasPermission[0]) {
                    ZomatoClickActionHandler.handleClickAction(actionItemData, this)
                    // The contact picker result resets the state itself.
                    performResetAddresPostSuccess = false
                }
            }

            actionItemData.actionData is UpdateLocationClickActionData -> {
                val actionData = actionItemData.actionData as? UpdateLocationClickActionData
                // Only stored here; it leaves the page with the dismiss result.
                userAddress = actionData?.address
            }

            actionItemData.actionData is ConfirmMapLocationActionData -> {
                val actionData = actionItemData.actionData as? ConfirmMapLocationActionData

                // A location already held in the form model under modelLocationKey is preferred
                // over the one carried in the action, so the map opens on what the user last
                // confirmed.
                val confirmLocation = ZomatoLocation().apply {

                    val modelLocation = actionData?.modelLocationKey?.let {
                        viewModel.publicUiState.value.addressFormState.model[it]
                    } as? AddressFormModel.TypeLocation

                    if(modelLocation != null) {
                        setLocationLatitude(modelLocation.value.lat)
                        setLocationLongitude(modelLocation.value.lng)
                    }

                    else {
                        setLocationLatitude(actionData?.location?.lat)
                        setLocationLongitude(actionData?.location?.lng)
                    }

                }

                // Falls back to the live form model when the action carries none.
                val model = actionData?.model ?: viewModel.publicUiState.value.addressFormState.model
                val postBody = actionData?.postBodyParams
                val track = viewModel.publicUiState.value.buildTrackingParams()
                val searchHeaderText = actionData?.searchHeaderText
                val headerTitle = actionData?.header?.title

                // The Gson round trip turns the typed model into plain maps and lists so it can
                // travel as a Map<String, Any>; numbers come back as Double, so an Int field 5
                // becomes 5.0.
                val addressModels: Map<String, Any>? = CommonsKitHelper.getGson().fromJson(
                    CommonsKitHelper.getGson().toJson(model),
                    object : TypeToken<Map<String, Any>>() {}.type
                )

                // Opens the map straight away on confirmLocation, with current-location detection
                // off; the result comes back under 1002, the code passed here, and is handled in
                // onActivityResult.
                OrderingActions.instance?.startLocationSearchForResult(
                    this,
                    LocationSearchActivityStarterConfig(
                        showDetectCurrentLocation = false,
                        source = LocationSearchSource.ADD_ADDRESS_V3_FLOW,
                        searchHint = searchHeaderText,
                        mapConfig = MapConfig(zomatoLocation = confirmLocation),
                        openMapDirectly = true,
                        postbackParams = postBody,
                        addAddressModel = addressModels,
                        extraTrackingData = track,
                        searchTitle = headerTitle
                    )
                    , 1002)
            }

            (actionItemData.actionType == "save_address_v3") -> {
                viewModel.performSaveAddress()
            }

            (actionItemData.actionType == "dismiss_page"
                    || actionItemData.actionType == "dismiss_address_page")-> {
                // The result is RESULT_OK even with no stored address; the extra_user_address
                // entry is only added when userAddress is set, pairing it with
                // initModel.addressId.
                val resultIntent = Intent()
                if (userAddress != null) {
                    resultIntent.putExtra(
                        "extra_user_address",
                        AddressResultModel(addressId = initModel.addressId, address = userAddress)
                    )
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }

            // The sheet is only shown while the activity is alive and no fragment with the same
            // tag is added, so repeated taps do not stack several sheets.
            actionItemData.actionData is LocationDeliveryInstructionBottomSheetData -> {
                ((if (
                    actionItemData.actionData is LocationDeliveryInstructionBottomSheetData
                ) {
                    LocationDeliveryInstructionBottomSheet.newInstance(
                        actionItemData.actionData as LocationDeliveryInstructionBottomSheetData,
                        snippetInteractionProvider
                    )
                }
                else {
                    null
                }).let { bottomSheet ->

                    val activity = if(isFinishing || isDestroyed) {
                        null
                    }
                    else {
                        this@AddressFormActivity
                    }

                    activity?.let {
                        val fragment = it.supportFragmentManager.findFragmentByTag("DeliveryInstructionBottomSheet")
                        if(fragment == null || !fragment.isAdded) bottomSheet?.show(it.supportFragmentManager, "DeliveryInstructionBottomSheet")
                    }
                })
            }

            actionItemData.actionData is OpenLocationPageData -> {
                // Logs page_success with the current tracking params before the location page
                // opens.
                AddressFormTracker.trackEvent(
                    actionItemData.actionData as BaseTrackingData,"page_success",viewModel.publicUiState.value.buildTrackingParams())
                trackingData = actionItemData.actionData as? BaseTrackingData
                val requestCode: Int? = 1003
                if (requestCode == 1003) {
                    // The toolbar stays hidden while the location page is open; the 1003 branch of
                    // onActivityResult shows it again.
                    setToolbarHidden(true)
                }

                val data = actionItemData.actionData

                if(data is OpenLocationPageData) {
                    val addressModels: Map<String, Any>? = CommonsKitHelper.getGson().fromJson(
                        CommonsKitHelper.getGson().toJson(viewModel.publicUiState.value.addressFormState.model),
                        object : TypeToken<Map<String, Any>>() {}.type
                    )

                    // Fills the page data with request code 1003, the add-address search source,
                    // the current form model as a map and tracking params before it is handed to
                    // the click handler.
                    data.apply {
                        this.startActivityRequestCode = requestCode
                        source = LocationSearchSource.ADD_ADDRESS_V3_FLOW
                        addressModel = addressModels
                        extraTrackingData = viewModel.publicUiState.value.buildTrackingParams()
                    }

                    ZomatoClickActionHandler.handleClickAction(actionItemData, this)

                }
            }

            else -> {
                // Any action not matched above goes to the shared click handler.
                ZomatoClickActionHandler.handleClickAction(actionItemData, this)
            }
        }
        // Example: a save_address_v3 click from the pending-action flow arrives with
        // shouldResetState true and the flag still true, so the state resets; an AddContact click
        // that launches the picker skips this reset.
        if (performResetAddresPostSuccess && shouldResetState)  {
            viewModel.resetUiState()
        }
    }

    /**
     * Hands each pending payload to the row at its index, so only the changed rows rebind.
     */
    fun applyRvPayloads(state: AddressFormUiState) {
        state.lastRvPayloads.forEach { adapter?.notifyItemChanged(it.index, it) }
    }

    /**
     * Hiding the toolbar pins the list to the size_300 dimension, and showing it sets the height
     * back to 0; the layout params are reassigned so the new height is requested again.
     */
    fun setToolbarHidden(isHidden: Boolean){
        if(isHidden) {
            binding.toolbar.visibility = View.GONE
            val layoutParams = binding.recyclerView.layoutParams
            layoutParams.height = ViewUtils.getDimensionPixelOffset(R.dimen.size_300, this)
            binding.recyclerView.layoutParams = layoutParams
        }
        else {
            binding.toolbar.visibility = View.VISIBLE
            val layoutParams = binding.recyclerView.layoutParams
            layoutParams.height = 0
            binding.recyclerView.layoutParams = layoutParams
        }
    }

    /**
     * Each branch first checks that the activity is neither finishing nor destroyed, so results
     * arriving during teardown are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val activity = if(isFinishing || isDestroyed) {
                            null
                        }
                        else {
                            this@AddressFormActivity
                        }

                        activity?.let {
                            val contactResolverResult = ContactResolver.resolveContactFromIntent(data, WeakReference(it))

                            // The picked contact reaches the view model only when both strings
                            // resolved from the intent are non-empty.
                            if (contactResolverResult.first.isNotEmpty() && contactResolverResult.second.isNotEmpty()) {
                                viewModel.handleContactPickerResult(
                                    contactResolverResult.first,
                                    contactResolverResult.second
                                )
                            }
                        }
                    }
                }

                // The reset runs for every 1001 result, including a cancelled pick, because the
                // contact branch of handleActionItem skipped its own reset.
                viewModel.resetUiState()
            }

            // Only RESULT_OK is acted on; a cancelled map search leaves the form as it was.
            1002 -> {

                val activity = if(isFinishing || isDestroyed) {
                    null
                }
                else {
                    this@AddressFormActivity
                }

                activity?.let {
                    val addressAction = data?.extras?.getString("extra_address_action")
                    // The model map comes back as a Serializable extra, and the safe cast leaves
                    // it null when the extra is missing or is not a map.
                    val addressModelInit = data?.extras?.getSerializable("extra_address_model") as? Map<String, Any>
                    val addressModels : Map<String, Any>? = addressModelInit

                    when (resultCode) {

                        RESULT_OK -> {
                            viewModel.handleLocationSearchModelResult(addressAction,addressModels)
                        }
                    }
                }

            }

            // The toolbar is shown again for any result code. On a non-OK result, the stored
            // trackingData logs one dismiss event and is then cleared.
            1003 -> {

                val activity = if(isFinishing || isDestroyed) {
                    null
                } else {
                    this@AddressFormActivity
                }


                activity?.let {
                    setToolbarHidden(false)
                    when (resultCode) {

                        RESULT_OK -> {
                            val addressAction = data?.extras?.getString("extra_address_action")
                            val addressModelInit = data?.extras?.getSerializable("extra_address_model") as? Map<String, Any>
                            val addressModels : Map<String, Any>? = addressModelInit
                            viewModel.handleLocationSearchModelResult(addressAction,addressModels)
                        }

                        else -> {
                            trackingData?.let {
                                AddressFormTracker.trackEvent(
                                    it,"dismiss",viewModel.publicUiState.value.buildTrackingParams())
                            }
                            trackingData = null
                        }
                    }
                }

            }
            else -> {
                viewModel
            }
        }
    }

    companion object {
        /**
         * Builds an AddressFormInitModel from the action and starts this activity. It uses
         * startActivityForResult when the action has a request code and the context resolves to an
         * activity, and a plain start otherwise.
         */
        fun start(context: Context, data: AddAddressActionData) {
            val body = data.postbackParams ?: ""
            LinkedHashMap<String, String>().apply {
                for (entry in mapOf(
                    "post_body_params" to body
                )) {
                    // Empty values are left out. Example: a null postbackParams becomes the empty
                    // string, so the map passed to the init model has no post_body_params key.
                    if(entry.value.isNotEmpty()) {
                        put(entry.key, entry.value)
                    }
                }
            }.run {
                val source = data.source
                // An unknown or null source string matches no enum entry and falls back to
                // AddressFormSource.NONE.
                val addressFormSource = AddressFormSource.values().find { it.source == source } ?: AddressFormSource.NONE
                AddressFormInitModel(this,source = addressFormSource)
            }.apply {
                val intent = Intent(context, AddressFormActivity::class.java)
                intent.putExtra("extra_init_model", this)
                val activityRequestCode = data.activityRequestCode
                if (activityRequestCode != null && ViewUtils.getActivityFromContext(context) != null) {
                    ViewUtils.getActivityFromContext(context)?.startActivityForResult(
                        intent,
                        activityRequestCode
                    )
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Dismiss tracking runs after the default back handling.
        super.onBackPressed()
        viewModel.trackPageDismiss()
    }

    /**
     * Without a valid init model the activity finishes and returns before inflating the layout, so
     * neither the view model nor the binding is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.extras?.getSerializable("extra_init_model") as? AddressFormInitModel)?.let {
            initModel = it
        } ?: run{
            finish()
            return
        }
        binding = AddressFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // All six location renderers share the interaction provider, and the common renderers are
        // appended after them.
        adapter = UniversalAdapter(
            mutableListOf<Any?>().apply {
                add(LocationHeaderType1VR(snippetInteractionProvider))
                add(LocationSnippetInputType1VR(snippetInteractionProvider))
                add(LocationSnippetInputType2VR(snippetInteractionProvider))
                add(LocationSnippetInputType3VR(snippetInteractionProvider))
                add(LocationSnippetType1VR(snippetInteractionProvider))
                add(LocationSnippetType2VR(snippetInteractionProvider))
                // EmptySnippetVR comes with the common renderers below; a second one throws.
                addAll(
                    RendererUtils.getCommonViewRenderers(
                        snippetInteractionProvider,
                        nitroOverlayData = null,
                        commandsList = arrayListOf(),
                        checkboxSelectionActionItemData = null,
                        horizontalRecyclerViewAdapter = null,
                        hideBorder = false,
                        isSelectable = false,
                        selectionTransformation =
                        null
                    )
                )
            }
        )
        // Decorations are added in this order: spacing from the adapter's items, then borders,
        // then backgrounds. A scroll listener hides the keyboard while the list scrolls.
        binding.recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(this)
        binding.recyclerView.adapter = adapter

        adapter?.let {
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(LocationsSpacingConfiguration(it)))
        }
        binding.recyclerView.addItemDecoration(BorderItemDecoration(BorderStyleProvider(this)))
        binding.recyclerView.addItemDecoration(BackgroundDecoration(SnippetStyleProvider(this)))
        binding.recyclerView.addOnScrollListener(KeyboardHideScrollListener(this))

        // The page data is requested before the observers are attached; each observer then reads
        // publicUiState for its own slice.
        viewModel.fetchPageData()
        binding.apply {
            actionButton.setOnClickListener {
                viewModel.performSaveAddress()
            }
            title.setOnClickListener {
                // The keyboard is hidden first, so the back press runs after the delayed post in
                // hideKeyboardAndThen.
                hideKeyboardAndThen { onBackPressed() }
            }
        }
        initObservers()
    }

    private fun initObservers() {
        lifecycleScope.launch(exceptionHandler) {
            // Each pending click action that is not null is handled with shouldResetState true, so
            // the view model state is reset after handling unless the contact picker was launched.
            PendingClickActionFlow(viewModel.publicUiState).filterNotNull().collect {
                handleActionItem(it, true)
            }
        }
        TitleFlowMapper(viewModel.publicUiState).distinctUntilChanged().asLiveData().observe(this) {
            binding.title.text = it?.text
        }
        // The button is disabled while the form is loading; distinctUntilChangedBy only re-emits
        // when isLoading flips.
        viewModel.publicUiState.distinctUntilChangedBy { it.addressFormState.isLoading }.asLiveData().observe(this) {
            binding.actionButton.isEnabled = !it.addressFormState.isLoading
        }
        // The page's overlay, row payloads (field errors) and submit button follow the state through their
        // own mappers, collectors and binders.
        val overlay = PageLoadStateOverlay(this)
        PageLoadFlowMapper(viewModel.publicUiState).distinctUntilChanged().asLiveData().observe(this) { overlay(it) }
        lifecycleScope.launch(exceptionHandler) { observeViewModelState(this@AddressFormActivity) }
        val submitBinder = SubmitBtnBinder(this)
        SubmitBtnFlowMapper(viewModel.publicUiState).filterNotNull().distinctUntilChanged().asLiveData().observe(this) { submitBinder(it) }
        // The adapter gets a new list only when the row list is not equal to the previous one, not
        // on every state emission.
        viewModel.publicUiState.map { it.rvItemsList }.distinctUntilChanged().asLiveData().observe(this) {
            adapter?.setData(it)
        }
        lifecycleScope.launch(exceptionHandler) {
            // Every emission of dismissPageFlow finishes the page.
            viewModel.dismissPageFlow.collect {
                finish()
            }
        }
        // Toolbar visibility also follows pageStateChanged: true shows the toolbar and false hides
        // it.
        viewModel.publicUiState.map { it.pageStateChanged }.asLiveData().observe(this) {
            binding.toolbar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
