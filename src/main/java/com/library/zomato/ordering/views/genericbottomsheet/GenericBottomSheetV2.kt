/*
 * A bottom sheet that builds its list from a generic sheet view model, feeds audio recording and
 * playback view models into the delivery-instruction renderers, handles snippet taps (vote
 * toggles, delivery instructions, chained API calls) and runs dismiss actions when it closes. The
 * view models are created in initViewModel, which getBaseViewModel calls, and getAdapterItems
 * reads them, so they must exist before the list is built. A vote made while logged out is kept on
 * the view model with loginCallbackType set, then replayed through postVote once
 * UserLoggedInNotifier calls userHasLoggedIn. The sheet registers with that notifier in onCreate
 * and unregisters in onDestroy. Listeners are told the sheet is shown in onStart and hidden in
 * onDismiss.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsHelper
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetEventListener
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.apiservice.ApiService
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.SelfKeyedEventY
import com.zomato.library.mediakit.utils.ButtonBindingUtils
import com.zomato.notifications.permission.PermissionListener
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CartDeliveryInstructionRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextType48Interaction
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.InstructionsViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType37
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type48
import java.lang.ref.WeakReference
import okhttp3.Request
import org.json.JSONObject

/**
 * Serves as the interaction target for the type 37, V2 type 48, type 22 and cart delivery
 * instruction snippets, and as the login listener for votes made while logged out.
 */
open class GenericBottomSheetV2 :
    BaseGenericBottomSheet(),
    ImageTextSnippetType37View.Interaction,
    UserLoginListener,
    V2ImageTextType48Interaction,
    CartDeliveryInstructionInteraction,
    ImageTextSnippetInteraction {

    /**
     * Records why a login was started; userHasLoggedIn acts only when the value is
     * TYPE_VOTE_API_LOGIN.
     */
    enum class LoginCallbackType {
        TYPE_VOTE_API_LOGIN
    }

    /**
     * Registered in a property initializer, so it runs at construction, before the fragment is
     * created, as AndroidX requires; the result callback is empty, so grant results are not
     * handled here.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}
    /**
     * Backing store for viewModel; it stays null until initViewModel runs, so every use goes
     * through safe calls except the vm!! fallback in getAdapterItems.
     */
    var vm: BaseGenericBottomSheetVM? = null
    var permissionListener: PermissionListener? = null
    var activityResultListener: ActivityResultListener? = null
    /**
     * Told true from onStart and false from onDismiss, each time with the current sheetData.
     */
    private var genericBottomSheetEventListener: GenericBottomSheetEventListener? = null
    /**
     * Assigned in initViewModel; reading it before that throws
     * UninitializedPropertyAccessException, which matters for getAdapterItems and the audio
     * callbacks.
     */
    lateinit var audioPlayerViewModel: AudioPlayerViewModel2
    lateinit var audioRecordingViewModel: AudioRecordingViewModel2

    /**
     * Reads and writes vm, so the base class and this class always see the same view model
     * instance.
     */
    final override var viewModel: BaseGenericBottomSheetVM?
        get() = vm
        set(vm) {
        this.vm = vm
    }

    /**
     * Passed to InstructionsViewRenderer to handle delete requests on recorded audio.
     */
    val audioInteraction = object : AudioInteractionCallback {
        // Deleting only reports a tracking event, and only when the view model is a
        // GenericBottomSheetV2VM; for other view models the call does nothing.
        override fun deleteRecording(actionName: String) {
            (vm as? GenericBottomSheetV2VM)?.trackAudioViewClickEvent(actionName)
        }

        // Deletion is allowed only if the fragment-level permission check passes.
        override fun canDelete(): Boolean {
            return PermissionChecks.isFragmentPermissionGranted(this@GenericBottomSheetV2)
        }
    }

    /**
     * Lets renderers observe the audio LiveData through a weak reference, so this callback never
     * keeps a view lifecycle owner alive by itself.
     */
    val audioPlayerVMInteraction = object : AudioPillCallback {
        override fun observeMaxAudioTimeLD(
            viewLifecycleOwnerWR: WeakReference<LifecycleOwner>,
            callback: (Int) -> Unit
        ) {
            // If the owner has already been collected, no observer is added and the callback never
            // runs.
            viewLifecycleOwnerWR.get()?.let {
                audioPlayerViewModel.getSeekPositions().observe(it) { maxTime -> callback(maxTime) }
            }
        }

        override fun observeUploadUrlLD(
            viewLifecycleOwnerWR: WeakReference<LifecycleOwner>,
            callback: (String) -> Unit
        ) {
            viewLifecycleOwnerWR.get()?.let {
                // getMessageEvents can return null, in which case nothing is observed.
                audioRecordingViewModel.getMessageEvents()?.observe(it) { uploadUrl -> callback(uploadUrl) }
            }
        }
    }

    /**
     * The sheet view model is built first from sheetData and the interaction provider; the audio
     * view models are scoped to this fragment, so ViewModelProvider returns the stored instances
     * on later calls instead of building new ones.
     */
    final override fun initViewModel() {
        vm = ViewModelProvider(
            this,
            GenericBottomSheetV2VMImpl.Factory(sheetData, getSnippetInteractionProvider())
        ).get(GenericBottomSheetV2VMImpl::class.java)
        audioPlayerViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
        audioRecordingViewModel = ViewModelProvider(
            this,
            AudioRecordingViewModel.Factory(
                context?.externalCacheDir?.absolutePath,
                RetrofitHelper.createApiService(ApiService::class.java, "Zomato")
            )
        ).get(AudioRecordingViewModel::class.java)
    }

    /**
     * Open so subclasses can supply their own provider; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    open fun getSnippetInteractionProvider(): BaseSnippetInteractionProvider {
        val fragmentActivity = requireActivity()
        return GenericBottomSheetSnippetInteractionProvider(this, fragmentActivity)
    }

    /**
     * When the view model is also a BaseSnippetInteractionProvider, the list comes from
     * HomeSnippetBuilder using these renderers; otherwise RendererUtils supplies renderers, and
     * vm!! throws if initViewModel has not run.
     */
    override fun getAdapterItems(): ArrayList<Any> {
        val vmBaseSnippetInteractionProvider = vm as? BaseSnippetInteractionProvider
        return if (vmBaseSnippetInteractionProvider != null) {
            HomeSnippetBuilder.buildSnippetList(
                vmBaseSnippetInteractionProvider,
                arrayListOf(
                    EmptySnippetVR(),
                    CartDeliveryInstructionRenderer(
                        this,
                        ViewModelProvider(this).get(AudioPlayerViewModel::class.java),
                        viewLifecycleOwner
                    ),

                    InstructionsViewRenderer(
                        audioRecordingViewModel,
                        audioPlayerViewModel,
                        viewLifecycleOwner,
                        audioInteraction,
                        vm as? InstructionActionListener,
                        audioPlayerVMInteraction
                    ),

                    ImageTextViewRendererV2Type48(this),
                    ImageTextViewRendererType37(this)
                )
            )
        }
        else RendererUtils.getViewRenderers(vm!!)
    }

    /**
     * Only request code 401 is handled; the listener gets every result for that code, whatever the
     * result code.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 401 is the request code used when opening the delivery instruction screen
        if (requestCode == 401) {
            activityResultListener?.onActivityResult2(requestCode, resultCode, data)
            // The sheet closes only when the instruction screen returned an intent; a result
            // without data leaves it open.
            data?.let {
                dismissSheet(false)
            }
        }
    }

    /**
     * Both the snippet tap and the button tap route through openDeliveryInstructions; if the
     * action data is not a DeliveryInstructionAction, the screen still opens with no extras.
     */
    final override fun onCartDeliveryInstructionSnippetClicked(data: CartDeliveryInstructionData) {
        openDeliveryInstructions(data.clickAction?.actionData as? DeliveryInstructionAction)
    }

    final override fun onCartDeliveryInstructionButtonClicked(data: CartDeliveryInstructionData, item: ActionItemData?) {
        openDeliveryInstructions(item?.actionData as? DeliveryInstructionAction)
    }

    /**
     * Paired with the removal in onDestroy so the notifier does not hold this fragment after it is
     * destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserLoggedInNotifier.getInstance().addUserLoggedInCallBack(this)
    }

    fun setGenericBottomSheetEventListener(listener: GenericBottomSheetEventListener?) {
        genericBottomSheetEventListener = listener
    }

    /**
     * Runs on every start, so listeners can be told the sheet is shown more than once if the
     * fragment is stopped and restarted.
     */
    override fun onStart() {
        super.onStart()
        genericBottomSheetEventListener?.onGenericBottomSheetStateChanged(true, sheetData)
    }

    final override fun onDestroy() {
        UserLoggedInNotifier.getInstance().removeUserLoggedInCallBack(this)
        super.onDestroy()
    }

    /**
     * Replays the vote stored by the auth branch of onSnippetType37ToggleButtonClicked: the pair
     * holds the success action and the vote string.
     */
    final override fun userHasLoggedIn() {
        if (loginCallbackType == LoginCallbackType.TYPE_VOTE_API_LOGIN) {
            postLoginAction.invoke(
                vm?.voteApiHelperData?.first,
                vm?.voteApiHelperData?.second
            )
        }
    }

    /**
     * Flips an enabled toggle: unselected becomes selected with fav 1, selected becomes unselected
     * with fav 0. A null or disabled toggle is left as it is and fav stays null, which toString
     * passes on as the text "null". For example, isSelected false and isEnabled true gives
     * isSelected true and var5 "1". The callback always receives true.
     */
    final override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {
        var fav: Int? = null
        val clickAction = data?.clickAction
        if (data != null && !data.isSelected && data.isEnabled) {
            data.isSelected = true
            fav = 1
        } else if (data != null && data.isSelected && data.isEnabled) {
            data.isSelected = false
            fav = 0
        }
        callBack.invoke(true)

        ZomatoAwardsHelper.trackTap(data, mapOf("var5" to fav.toString()))
        // A null clickAction falls through to the else branch.
        when (clickAction?.actionType) {
            "auth" -> {
                val authActionData = clickAction.actionData as? AuthActionData
                vm?.voteApiHelperData = Pair(authActionData?.successAction, fav.toString())
                loginCallbackType = LoginCallbackType.TYPE_VOTE_API_LOGIN
                ZUtil.openLoginFlow(context, UserLoggedInAction.CUSTOM)
            }

            "api_call_on_tap" -> {
                postVote(clickAction, fav.toString())
            }

            else -> {
                ActionItemResolver.resolveActionItemWithDefaults(clickAction, requireActivity())
            }
        }
    }

    /**
     * Set only in the auth branch of the toggle handler; nothing shown here resets it.
     */
    var loginCallbackType: LoginCallbackType? = null

    /**
     * Held as a property so userHasLoggedIn can call postVote with the stored pair.
     */
    val postLoginAction: (ActionItemData?, String?) -> Unit = { item, voteType ->
        postVote(item, voteType)
    }

    /**
     * Adds or overwrites the "vote" key in the action's JSON post body and writes it back onto the
     * shared action data before sending. For example, a body {"id":"5"} with vote "1" becomes
     * {"id":"5","vote":"1"}, and a second toggle replaces that vote. If the action data is not
     * ApiCallActionData, nothing is written back and the call gets null data.
     */
    fun postVote(item: ActionItemData?, voteType: String?) {
        val apiData = item?.actionData as? ApiCallActionData
        val postBodyMap = ZUtilKT.getMapFromJson(apiData?.postBody)
        postBodyMap.put("vote", voteType)
        apiData?.postBody = JSONObject(postBodyMap).toString()
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall("Zomato", apiData, null, true)
    }

    override fun processButtonClickAction(clickAction: ActionItemData) {
        // An action list is expanded in order; each ActionItemData element goes back through this
        // method, so nested lists and API calls are handled too, and other elements are skipped.
        if (clickAction.actionType == "action_list") {
            val actionData = clickAction.actionData
            if (actionData is List<*>) {
                for (data in actionData) {
                    if (data is ActionItemData) processButtonClickAction(data)
                }
            }
        } else if (clickAction.actionType == "api_call_on_tap") {

            // The loader path runs only when the bottom button has loaderData; otherwise the
            // action goes to ZomatoClickActionHandler with no loading state.
            val bottomButtof = sheetData?.bottomButton
            if (bottomButtof?.loaderData != null) {
                val data = clickAction.actionData as? ApiCallActionData
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    "Zomato",
                    data,
                    null,
                    data?.requestEncodingType != "application/json",
                    WeakReference(activity),
                    null,
                    object : ActionCallback {
                        // The bottom button shows loading while the call runs and is reset in both
                        // onSuccess and onFailure.
                        override fun onStarted() {
                            ButtonBindingUtils.setLoading(bottomButton,true)
                        }

                        override fun onSuccess(data: ApiCallActionResponse?) {
                            ButtonBindingUtils.setLoading(bottomButton,false)
                            val activity: Activity? = this@GenericBottomSheetV2.activity
                            activity?.let {
                                if (it.isFinishing || it.isDestroyed) {
                                    // This return leaves onSuccess itself, because let is inline,
                                    // so no success actions run once the activity is finishing or
                                    // destroyed.
                                    return
                                }
                                val apiData = data as? APICallMultiActionResponse
                                if (apiData != null) {
                                    // Each success action that refreshes pages triggers the
                                    // refresh and closes the sheet; any other action is processed
                                    // again here, so an api_call_on_tap in the list can start
                                    // another call.
                                    apiData.successActionList?.forEach { data ->
                                        if (RefreshActionHandler.hasRefreshPages(data)) {
                                            RefreshActionHandler.dispatchRefresh(data, null)
                                            this@GenericBottomSheetV2.dismissSheet(false)
                                        } else {
                                            data?.let { this@GenericBottomSheetV2.processButtonClickAction(it) }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailure(error: ApiCallActionResponse?, request: Request?) {
                            ButtonBindingUtils.setLoading(bottomButton,false)
                        }

                    },
                    true
                )
            } else {
                // Dispatch needs a live activity: it is skipped when the fragment is detached or
                // the activity is finishing or destroyed.
                if (!isAdded) return
                val fragmentActivity = activity
                if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                    ZomatoClickActionHandler.dispatchClickAction(
                        clickAction,
                        fragmentActivity,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }

            }

        } else {
            // All other action types are left to BaseGenericBottomSheet.
            super.processButtonClickAction(clickAction)
        }
    }

    final override fun onV2ImageTextType48ButtonClicked(clickAction: ActionItemData?) {
        // Uses the same detached and finishing checks as the non-loader branch of
        // processButtonClickAction before dispatching.
        if (!isAdded) return
        val fragmentActivity = activity
        if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            ZomatoClickActionHandler.dispatchClickAction(clickAction, activity)
        }
    }

    /**
     * Type 22 taps and impressions need no handling in this sheet.
     */
    final override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {}
    final override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {}

    /**
     * A missing address id, tab id or postback string is sent as an empty string, while source may
     * be null; a null action gives an empty bundle.
     */
    fun openDeliveryInstructions(deliveryInstructionAction: DeliveryInstructionAction?) {
        val bundle = Bundle().apply {
            deliveryInstructionAction?.run {
                putString("address_id", addressId ?: "")
                putString("tab_id", tabId ?: "")
                putString("source", source?.value)
                putString("delivery_postback_params", deliveryInstructionPostBackParams ?: "")
            }
        }
        // Request code 401 is what onActivityResult checks to forward the result and close the
        // sheet.
        startActivityForResult(
            Intent(
                activity,
                DeliveryInstructionActivity::class.java
            ).also { it.putExtras(bundle) },
            401
        )
    }

    final override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        ActionItemResolver.resolveActionItemWithDefaults(data.clickAction, requireActivity())
    }

    final override fun onSnippetType37RightButtonClicked(
        rightButtonClick: ActionItemData?,
        data: ImageTextSnippetDataType37?
    ) {
    }

    final override fun onSnippetType37TimerEnd(endAction: ActionItemData?) {}

    /**
     * The tap is tracked before the root action is dispatched.
     */
    final override fun onSnippetType37Clicked(rootClickAction: ActionItemData?, data: ImageTextSnippetDataType37) {
        ZomatoAwardsHelper.trackTap(data, null)
        ZomatoClickActionHandler.dispatchClickAction(rootClickAction, activity)
    }

    /**
     * Finds the first horizontal list whose first item is a type 5 snippet, then the index of data
     * within it by equality, and updates only that inner item through a payload. For example, a
     * list at adapter index 3 holding data at index 2 gives notifyItemChanged(3,
     * ItemChangePayload(2, data)). If either lookup returns -1 nothing changes, and later
     * horizontal lists are not searched.
     */
    fun refreshType5Snippet(data: ImageTextSnippetDataType5) {
        adapter?.items?.indexOfFirst { item ->
            (item as? HorizontalRvData)?.horizontalListItems?.getOrNull(0) is ImageTextSnippetDataType5
        }?.takeIf { it != -1 }?.let { hrvPosition ->
            val hrvData = adapter?.getItemOrNull(hrvPosition) as? HorizontalRvData
            hrvData?.horizontalListItems?.indexOf(data)?.takeIf { it != -1 }?.let { itemPosition ->
                adapter?.notifyItemChanged(
                    hrvPosition, HorizontalListVR.HorizontalVRPayload.ItemChangePayload(
                        itemPosition,
                        data
                    )
                )
            }
        }
    }

    /**
     * Pending messages on dismissHandler are cleared first so they cannot run against a closing
     * sheet; super.onDismiss is called last, after all notifications.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissHandler.removeCallbacksAndMessages(null)
        if (isFixedHeight) {
            // For fixed-height sheets this dismiss action type posts an event carrying an empty
            // CrystalOfferSnippetData instead of being dispatched; any other dismiss action is
            // dispatched only while the activity is alive.
            if (sheetData?.dismissActionData?.actionType == "expand_unclaimed_coupon") {
                EventBus.post(
                    EventMessage(
                        SelfKeyedEventY,
                        CrystalOfferSnippetData()
                    )
                )
            } else {
                sheetData?.dismissActionData?.let {
                    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        ZomatoClickActionHandler.dispatchClickAction(it, activity)
                    }
                }
            }

        }

        // Listeners are told the sheet closed whether or not it has fixed height.
        listener?.onBottomSheetDismissed(isDismissAllowed, sheetData)
        genericBottomSheetEventListener?.onGenericBottomSheetStateChanged(false, sheetData)


        // The host is notified only if its context implements BottomSheetListener.
        val bottomsheetlistener  = context as? BottomSheetListener
        bottomsheetlistener?.onSheetExpanded()
        var toBeShown = false
        // Counts selected type 37 toggles: three type 37 items with two selected gives
        // onSheetStateChanged(2), none selected gives 0, and with no type 37 items the call is
        // skipped.
        var n = 0
        adapter?.items?.forEach {
            if (it is ImageTextSnippetDataType37) {
                toBeShown = true
                if (it.toggleButton.let { it?.isSelected } == true)
                    n++
            }
        }
        if (toBeShown)
            (context as? BottomSheetListener)?.onSheetStateChanged(n)

        // The dismiss event is tracked only when dismissal is allowed.
        if(isDismissAllowed)
        vm?.trackDismissEvent()
        super.onDismiss(dialog)
    }

    /**
     * Runs initViewModel on every call; ViewModelProvider keeps returning the stored instances,
     * but the fields are reassigned each time.
     */
    final override fun getBaseViewModel(): BaseCommonsInterface? {
        initViewModel()
        return vm
    }

    companion object {

        /**
         * The data goes into the arguments under "init_model", together with the app name, so it
         * is restored with the fragment; putSerializable requires it to be Serializable.
         */
        fun newInstance(genericBottomSheetData: GenericBottomSheetData): GenericBottomSheetV2 {
            return GenericBottomSheetV2()
                .apply {
                    val args = Bundle()
                    args.putSerializable("init_model", genericBottomSheetData)
                    CommonsKitBottomSheetProviderFragment.putAppName(args, "Zomato")
                    this.arguments = args
                }
        }
    }
}
