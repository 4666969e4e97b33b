/*
 * Shows a dynamic form from a serialized form description in its arguments and wires it to a form
 * view model that holds field state and uploads media. User edits go from the ChatDynamicFormView
 * interaction callbacks into the view model's form helper. The helper's LiveData (file status,
 * input updates, request state and button actions) then flows back to refresh the view. Attachment
 * picking runs through MediaAttachmentHandler and three activity-result launchers, and each result
 * is applied to the input recorded in selectedInputId. The bottom button submits the form, and
 * results reach the host through FormListener and, on network success, also through the weakly
 * held ActionsListener.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.curator.ChatFormMapper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.openFileInDoc
import com.zomato.chatsdk.utils.helpers.showDateRangePicker
import com.zomato.chatsdk.utils.media.MediaAttachmentHandler
import com.zomato.chatsdk.viewmodels.DynamicFormBottomSheetViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService2
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRendererPayload
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import com.zomato.chatsdk.repositories.data.RequestAction

import java.lang.ref.WeakReference

class ChatFormFragment : Fragment() {

    /**
     * Picked up in onAttach by casting the host context, so a host that does not implement it
     * receives no height or result callbacks.
     */
    interface FormListener {
        fun onFormHeightMeasured(height: Int)

        /**
         * @param isLocal  true  → result came from a local button action.
         *                 false → result came from a network response; chatSession/actions may be set.
         */
        fun onFormResult(
            isLocal: Boolean?,
            chatSession: ChatSessionPubSubChannel?,
            chatActions: List<ActionItemData>?
        )
    }

    /**
     * Held weakly so the fragment does not keep the receiver alive; it is notified only on a
     * successful network response, after the FormListener.
     */
    var callback: WeakReference<ActionsListener>? = null

    fun interface ActionsListener {
        fun onActionsReceived(actions: List<ActionItemData>?, chatSession: ChatSessionPubSubChannel?)
    }

    /**
     * Read from arguments in onCreate and handed to the view model in onViewCreated; when null, no
     * form rows are set.
     */
    private var formData: FormBottomSheetData? = null
    /**
     * Stays null when onCreate found no live activity; every later use goes through safe calls and
     * then does nothing.
     */
    var viewModel: DynamicFormBottomSheetViewModel? = null

    private var formView: ChatDynamicFormView? = null
    private var bottomButton: ZButtonWithLoader? = null
    private var bottomText: ZTextView? = null
    private var listener: FormListener? = null

    /**
     * Lets handleBottomClick report a local result to the host when the network path cannot run.
     */
    var dismissOnButtonClick: Boolean = false

    /**
     * Id of the attachment input whose picker was launched last; ready files and cancellations are
     * applied to it, so launching a second picker before the first returns redirects the first
     * result.
     */
    private var selectedInputId: String? = null

    /**
     * Connects the generic attachment handler to this form: attachment settings, ready files and
     * cancellations are all resolved through selectedInputId and are skipped while it is null.
     */
    internal val mediaHelper = MediaAttachmentHandler(object : MediaAttachmentHandler.AttachmentInteraction {
        override val attachmentData: ChatInputAttachmentData? get() =
            selectedInputId?.let { viewModel?.formHelper?.findAttachmentData(it) }

        override fun onFilesReady(images: List<String>) {
            selectedInputId?.let { viewModel?.formHelper?.addSelectedFiles(it, images) }
        }

        override fun onSelectionCancelled() {
            selectedInputId?.let { viewModel?.formHelper?.markInputTouched(it) }
        }
    })

    /**
     * Registered as property initializers because activity-result launchers must be registered
     * before the fragment is started; each one forwards to the matching handler call.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mediaHelper.handleCameraResult(result)
    }

    private val mediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mediaHelper.handleGalleryResult(result)
    }

    /**
     * The file-picker handler also needs the activity, so a result that arrives while the fragment
     * is detached is dropped.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        activity?.let { mediaHelper.handleFilePickerResult(it, result) }
    }

    // Host activity, only while the fragment is added and the activity is neither finishing nor destroyed
    private fun aliveActivity(): FragmentActivity? =
        takeIf { isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FormListener leaves listener null.
        listener = context as? FormListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed "DATA" argument yields null through the safe cast rather than
        // an exception.
        formData = arguments?.getSerializable("DATA") as? FormBottomSheetData
        dismissOnButtonClick = arguments?.getBoolean("dismissBottomSheetOnButtonClick") ?: false
        // The upload repository is built only while a live activity exists; otherwise repo and
        // viewModel both stay null for this instance.
        val repo = aliveActivity()?.run {
            ChatDynamicFormMediaUploadHelperImpl(
                RetrofitHelper.createService(ChatCoreApiService2::class.java, "CHAT"),
                RetrofitHelper.createNormalClientService(ChatCoreApiService2::class.java, "CHAT")
            )
        }

        viewModel = repo?.let {
            // Scoped to this fragment's own viewModelStore, so the state is not shared with the
            // activity or other fragments.
            ViewModelProvider(viewModelStore, DynamicFormBottomSheetViewModel.Factory(it))[DynamicFormBottomSheetViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the form view is looked up here; the bottom text and button are found in
        // onViewCreated.
        val view = layoutInflater.inflate(R.layout.fragment_chat_form, container, false)
        formView = view.findViewById(R.id.form_view)
        return view
    }

    /**
     * Forwarded so the media chooser can continue its flow after a permission prompt, using
     * cameraLauncher when it needs the camera.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        aliveActivity()?.run {
            mediaHelper.mediaChooser.onRequestPermissionsResult(this, cameraLauncher, requestCode, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets the form data and ticket forms before the observers and interaction
        // callbacks below start calling its helper.
        viewModel?.also { viewModel ->
            viewModel.formData = formData

            viewModel.mediaUploadRepo.setTicketForms(formData
                ?.form
                ?.forms)
        }

        formData?.form?.forms?.let {
            formView?.setData(ChatFormMapper.createDynamicFormViewData(it))
        }

        bottomText = view?.findViewById(R.id.bottom_text)
        bottomButton = view?.findViewById(R.id.bottomButton)
        // 13 is passed as the type argument to ZTextData.create together with the form's bottom
        // text.
        bottomText?.setTextData(ZTextData.Companion.create(13, viewModel?.formData?.bottomText))
        bottomButton?.setButtonData(viewModel?.formData?.bottomButton?.button)

        // Each emission pairs an input id with that input's current local files; see showPairs.
        viewModel?.formHelper?.filesStatusLiveData?.observe(viewLifecycleOwner) { pair ->
            showPairs(pair)
        }

        // Emits the id of a changed input so its error text can be refreshed.
        viewModel?.formHelper?.inputUpdateLiveData?.observe(viewLifecycleOwner) { inputId ->
            showFieldError(inputId)
        }

        // Network submission state drives the button loader and the result callbacks; see
        // handleRequestAction.
        viewModel?.requestActionLiveData?.observe(viewLifecycleOwner) { requestAction ->
            handleRequestAction(requestAction)
        }

        // Local button actions are reported to the host at once, with no network call.
        viewModel?.buttonActionLiveData?.observe(viewLifecycleOwner) { action ->
            handleButtonAction(action)
        }

        bottomButton?.setOnClickListener {
            handleBottomClick()
        }

        formView?.setInteraction(object : ChatDynamicFormView.FormInteractionListener {
            override fun onRetryMediaUpload(inputId: String, file: LocalMediaItemData) {
                viewModel?.formHelper?.retryFile(inputId, file.fileId)
            }

            override fun onMediaFileRemoved(inputId: String, fileId: String) {
                viewModel?.formHelper?.removeInputFile(inputId, fileId)
            }

            override fun onInputCleared(inputId: String) {
                viewModel?.formHelper?.markInputTouched(inputId)
            }

            override fun onTextChanged(inputId: String, text: String) {
                viewModel?.formHelper?.updateTextInput(inputId, text)
            }

            override fun onDateRangeClicked(inputId: String) {
                val inputField = viewModel?.formHelper?.findInputField(inputId)
                val inputDate = inputField?.content as? ChatInputDateRangePickerData
                // After a pick, the button label is rebuilt from inputDate, the same content
                // object that was handed to the picker, and then the field's error text is
                // refreshed.
                childFragmentManager.showDateRangePicker(inputField, inputDate) {
                    formView?.updateButtonData(inputId, ChatFormMapper.createDateRangeButtonData(inputDate))
                    showFieldError(inputId)
                }
            }

            override fun onMediaInputChanged(action: Any?, inputId: String) {
                // Recorded before any picker launches so the handler's later callbacks target this
                // input.
                selectedInputId = inputId
                (action as? ChatBaseAction).let {
                    AnalyticsTracker.trackEvent(
                        eventName = "PERFORM_ACTIONS_RECEIVED",
                        type = it?.type
                    )
                }
                // Exceptions from starting the attachment flow are logged, not rethrown, so the
                // form stays usable.
                try {
                    val content = (action as? ChatBaseAction)?.content

                    // Only attachment contents start a picker; any other content is only tracked.
                    if (content is AttachmentActionContent) {
                        aliveActivity()?.run {
                            mediaHelper.launchAttachmentFlow(
                                this,
                                content,
                                mediaLauncher,
                                fileLauncher,
                                cameraLauncher
                            )
                        }
                    }
                } catch (ex: Exception) {
                    AnalyticsTracker.logException(ex, true)
                }
            }

            override fun onLocalMediaAdded(inputId: String, file: LocalMediaItemData) {
                // A tap on a local media item opens a preview: images in ExpandedImageActivity,
                // videos in a VideoPreviewFragment, and any other type in a document viewer.
                when (file.mediaType) {
                    LocalMediaType.IMAGE -> {
                        aliveActivity()?.run {
                            val showLarge = Intent(this, ExpandedImageActivity::class.java)
                            showLarge.putExtra("image_path", file.uri);
                            startActivity(showLarge)
                        }
                    }

                    LocalMediaType.VIDEO -> {
                        // The preview is added on top of the form into R.id.fragment_container and
                        // put on the back stack, so Back removes the preview and leaves the form
                        // in place.
                        childFragmentManager.commit {
                            add(
                                R.id.fragment_container,
                                VideoPreviewFragment.newInstance(file.duration.toInt(), file.uri, null)
                            )
                            addToBackStack(null)
                        }
                    }

                    else -> {
                        activity?.run {
                            openFileInDoc(this, file.uri.toUri())
                        }
                    }
                }
            }

            override fun onRadioSelectionChanged(data: ZRadioButton5Data?) {
                data?.processRadioSelection()
            }

            // The form view reports a file's retry tap here; the file is retried in the
            // attachment input that holds it.
            override fun onLocalMediaRemoved(file: LocalMediaItemData) {
                // Searches the input fields of every ticket form for the attachment input whose
                // selected files contain this fileId; when none matches, or the view model is
                // null, the method returns without acting.
                val inputId = viewModel?.mediaUploadRepo?.getTicketForms()?.flatMap { it.inputFields.orEmpty() }
                    ?.firstOrNull { field -> (field.content as? ChatInputAttachmentData)?.selectedFiles?.any { it.fileId == file.fileId } == true }
                    ?.id ?: return
                onRetryMediaUpload(inputId, file)
            }
        })

        view?.also {
            // measuredHeight is read right after view creation, before any layout pass has run, so
            // it can be 0 at this point.
            listener?.onFormHeightMeasured(height = it.measuredHeight)
        }
    }

    /**
     * Converts the helper's files for one input into view items; without a context the input's
     * list is replaced with an empty one.
     */
    private fun showPairs(it: Pair<String, List<LocalMediaFile>>) {
        val mediaData = context?.let { ctx ->
            ChatUtils.buildLocalMediaItems(ctx, -1, it.second)
        }

        formView?.updateMediaFiles(it.first, mediaData ?: arrayListOf())
    }

    /**
     * Applies a radio tap: the helper's default selection is updated for the group, then every
     * radio row with the same parentId gets a SelectionChanged payload so only those rows rebind.
     */
    private fun ZRadioButton5Data.processRadioSelection() {
        if (id == null) return

        val currentInputId = id ?: return
        // The tapped item's id locates its form field, and the group's target and parent ids come
        // from that field's content, not from the tapped data.
        val radioData = viewModel?.formHelper?.findInputField(currentInputId)?.content as? ChatRadioButton5Data
        val targetId = radioData?.id
        val parentId = radioData?.parentId

        // Without both ids neither the helper nor the rows change.
        if (targetId == null || parentId == null) return

        viewModel?.formHelper?.updateToDefaultSelected(targetId, parentId)

        formView?.let { form ->
            form.adapter.currentItems.forEachIndexed { index, item ->
                if (item is ZRadioButton5Data && item.parentId == parentId) {
                    // Example: radios a, b and c share parent p; tapping b sets a to false, b to
                    // true and c to false, and each of the three gets a payload.
                    item.isSelected = (item.id == id)

                    form.adapter.updateItem(index, ViewRendererPayload.SelectionChanged(item.isSelected))
                }
            }
        }
    }

    companion object {
        /**
         * An extension inside the companion that reads this fragment's viewModel and formView; it
         * is called from the input-update observer and the date picker callback.
         */
        private fun ChatFormFragment.showFieldError(inputId: String) {
            // Untouched fields are left as they are, so no error appears before the user has
            // interacted with a field.
            val inputField = viewModel?.formHelper?.findInputField(inputId)

            // If the form field has been touched
            if (inputField?.isTouched == true) {
                val inputData = inputField.content as? ChatInputFieldData
                // Optional fields never count as invalid here, so they never show an error.
                val isInvalidField = inputData?.isValid() == false && inputField.isOptional == false
                val errorText = inputField.mandatoryErrorText
                    ?: TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_field_mandatory))
                // An invalid empty field gets the mandatory text (the field's own or the default
                // string); an invalid non-empty field gets its errorText, falling back to the
                // mandatory text; otherwise null is passed, which clears the error.
                val textData = when {
                    isInvalidField && inputData?.isEmpty() == true -> errorText
                    isInvalidField -> inputField.errorText ?: errorText
                    else -> null
                }

                inputField.id?.let {
                    formView?.let { form ->
                        form.findInputById(it)?.let { pair ->
                            form.recyclerView?.post {
                                form.showInputError(pair, textData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loading shows the button loader. Success hides it and passes the response's session and
     * actions first to FormListener with isLocal false, then to ActionsListener. Both error
     * statuses hide it and show a generic toast. A null action or any other status does nothing.
     */
    private fun handleRequestAction(action: RequestAction?) {
        when (action?.actionResponse?.status) {
            ChatCoreApiStatus.LOADING -> {
                bottomButton?.showLoader(true)
            }

            ChatCoreApiStatus.SUCCESS -> {
                bottomButton?.showLoader(false)
                listener?.onFormResult(
                    isLocal = false,
                    chatSession = (action?.actionResponse?.body as DynamicRequestResponse?)?.session,
                    chatActions = (action?.actionResponse?.body as DynamicRequestResponse?)?.actions,
                )

                callback?.get()?.onActionsReceived(
                    (action?.actionResponse?.body as DynamicRequestResponse?)?.actions,
                    (action?.actionResponse?.body as DynamicRequestResponse?)?.session
                )
            }

            ChatCoreApiStatus.ERROR, ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                bottomButton?.showLoader(false)
                ChatViewHelper.showToast(this@ChatFormFragment, ChatSdk.getApplicationContext().resources.getString(R.string.oops_something_went_wrong))
            }
            else -> Unit
        }
    }

    private fun handleButtonAction(action: ChatBaseAction) {
        // The helper's default actions come first and the tapped action is appended last; without
        // a helper the list holds only the tapped action.
        val actions = viewModel?.formHelper?.getDefaultActions()?.toMutableList() ?: arrayListOf<ActionItemData>()
        actions.add(action)
        // Reported as local, so no session is passed.
        listener?.onFormResult(true, null, actions)
    }

    fun handleBottomClick() {
        // The loader starts before the check below; when neither branch runs, it is turned off
        // again right away.
        bottomButton?.showLoader(true)
        // Computed before the check because the local dismiss branch also passes these actions to
        // the host.
        val nextActions = viewModel?.getNextActions()

        // Network path: runs only when both form data and next actions exist, and
        // handleRequestAction then turns the loader off.
        if (viewModel?.formData != null && nextActions != null) {
            viewModel?.nextAction(nextActions)
        } else if (dismissOnButtonClick) {
            // Local path: nextActions may be null here.
            listener?.onFormResult(true, null, nextActions)
        } else {
            bottomButton?.showLoader(false)
        }
    }
}
