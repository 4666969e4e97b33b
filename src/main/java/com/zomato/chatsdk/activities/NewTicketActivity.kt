/*
 * onCreate builds the repository and view model, wires the form, the footer buttons and the
 * no-content view, then observes the view model's LiveData: startup errors, window loaded, logout,
 * form data, upload progress and raise result each drive one part of the screen. Attachment
 * picking runs through mediaHelper and the three launchers registered at construction.
 * selectedInputId ties each picker result back to the form input that asked for it. The loader
 * stays until windowLoaded fires or an error is handled.
 */
package com.zomato.chatsdk.activities

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService2
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.curator.ChatFormMapper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.NewTicketActivityRepo
import com.zomato.chatsdk.utils.media.MediaAttachmentHandler
import com.zomato.chatsdk.viewmodels.NewTicketActivityVM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import java.io.Serializable

/**
 * The new ticket screen: loads the ticket form for the payload it was opened with, lets the user
 * fill it in and attach media, and raises the ticket from the footer's right button. A raised
 * ticket opens its conversation.
 */
class NewTicketActivity : BaseChatSDKActivity() {

    var rootView: View? = null
    var viewModel: NewTicketActivityVM? = null
    private var formView: ChatDynamicFormView? = null
    private var leftButton: ZButton? = null
    private var rightButton: ZButton? = null

    /**
     * The input that started the latest attachment flow; picked files are added to it.
     */
    private var selectedInputId: String? = null

    /**
     * When selectedInputId is null, i.e. no attachment flow has started, attachmentData is null
     * and picked files are dropped.
     */
    val mediaHelper = MediaAttachmentHandler(object : MediaAttachmentHandler.AttachmentInteraction {
        override val attachmentData: ChatInputAttachmentData?
            get() = selectedInputId?.let { viewModel?.dynamicFormHelper?.findAttachmentData(it) }

        override fun onFilesReady(files: List<String>) {
            selectedInputId?.let { viewModel?.dynamicFormHelper?.addSelectedFiles(it, files) }
        }

        // A cancelled pick still marks the input as touched, the same way clearing it does in
        // FormListener.
        override fun onSelectionCancelled() {
            selectedInputId?.let { viewModel?.dynamicFormHelper?.markInputTouched(it) }
        }
    })

    /**
     * Launchers must be registered before the activity reaches STARTED; as property initializers
     * they are registered at construction, which meets that.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mediaHelper.handleCameraResult(it)
    }

    private val mediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mediaHelper.handleGalleryResult(it)
    }

    /**
     * Unlike the camera and gallery results, the file picker result is handled with this activity
     * passed along.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mediaHelper.handleFilePickerResult(this, it)
    }

    override fun isHeaderRequired(): Boolean = true

    /**
     * The flow restarts with a null payload and a null bundle, so the intent's payload extras are
     * not sent again on retry.
     */
    override fun onRetry() {
        showLoadingState()
        viewModel?.startInitialFlow(null, null)
    }

    override fun getScreenName(): String = "new_ticket_screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ticket)

        rootView = findViewById(R.id.root_view)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        appBarLayout = findViewById(R.id.appBarLayout)
        noContentView = findViewById(R.id.noContentView)
        formView = findViewById(R.id.form_view)
        leftButton = findViewById(R.id.left_button)
        rightButton = findViewById(R.id.right_button)

        // Two services of the same interface for "CHAT", one from createService and one from
        // createNormalClientService, are both handed to the repository.
        val repo = NewTicketActivityRepo(
            RetrofitHelper.createService(ChatCoreApiService2::class.java, "CHAT"),
            RetrofitHelper.createNormalClientService(ChatCoreApiService2::class.java, "CHAT")
        )
        // ViewModelProvider keyed to this activity's store returns the existing view model after a
        // configuration change, so the factory and this repo are only used the first time.
        viewModel = ViewModelProvider(viewModelStore, NewTicketActivityVM.NewTicketActivityFactory(repo))[NewTicketActivityVM::class.java]

        // The opening source extra is logged as the event id; a missing extra gives a null id.
        AnalyticsTracker.trackEvent(
            eventType = "OPENED_NEW_TICKET_SOURCE",
            id = intent.getStringExtra("EXTRA_OPENED_SOURCE")
        )

        // Refresh and retry both reload the same way.
        noContentView?.setInteraction(object : ChatSDKNoContentView.ChatNoContentListener {
            override fun onRefreshClicked() = onRetry()

            override fun onRetryClicked() = onRetry()
        })
        leftButton?.setOnClickListener(CollapseRowClickListener(this, 2))
        rightButton?.setOnClickListener(DispatchingClickListener(this, 7))
        formView?.setInteraction(FormListener())
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))

        // A startup failure reaches handleError with the code the view model posted.
        viewModel?.startupErrorCode?.observe(this) { handleError(it) }

        // Once the window is loaded, the no-content view and loader give way to the header.
        viewModel?.windowLoaded?.observe(this) {
            noContentView?.visibility = View.GONE
            setLoaderVisible(false)
            setHeaderVisible(true)
        }

        // Result code 1 tells the caller that the user must be logged out.
        viewModel?.logoutEvent?.observe(this) {
            setResult(1)
            finish()
        }

        // With null form data the header and form are left as they were, while both footer buttons
        // get null button data.
        viewModel?.ticketFormData?.observe(this) { data ->
            data?.form?.headerData?.let { setHeaderData(it) }
            data?.form?.forms?.let { formView?.setData(ChatFormMapper.createDynamicFormViewData(it)) }
            leftButton?.setButtonData(data?.form?.footer?.leftButton)
            rightButton?.setButtonData(data?.form?.footer?.rightButton)
        }

        // While uploads are pending the progress popup is shown; a failed upload turns it into the
        // error popup, whose buttons TicketDialogListener handles (cancel or retry).
        viewModel?.mediaUploadProgress?.observe(this) { progress ->
            (supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatSDKDialogFragment)?.dismiss()
            // Any popup already shown under the tag is dismissed first, so only one is up at a
            // time; the first argument is true while uploading and false once an upload failed,
            // and the submit popup config is read from the current form data each time.
            ChatSDKDialogFragment.ChatSDKDialogBuilder(this).apply {
                viewData = ChatFormMapper.createRaiseTicketDialogData(
                    !progress.isFailed,
                    viewModel?.ticketFormData?.value?.form?.submitPopupConfig
                )
                listener = TicketDialogListener(this@NewTicketActivity)
            }.show()
        }

        viewModel?.raiseTicketResult?.observe(this) { response ->
            when (response?.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    // The conversation opens with the id from the response body, which may be
                    // null, and this screen closes.
                    startActivity(ChatSdk.createIntent(this, response.body?.conversationId))
                    finish()
                }
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    // Same result code as the logout event above.
                    setResult(1)
                    finish()
                }
                // An error with no error response or code reaches handleError as -1; any other
                // status is ignored.
                ChatCoreApiStatus.ERROR -> handleError(response.errorResponse?.code ?: -1)
                else -> Unit
            }
        }

        // The loader is shown before the flow starts; a payload extra that is missing or of
        // another type becomes null through the safe cast.
        showLoadingState()
        viewModel?.startInitialFlow(
            intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS") as? Serializable,
            intent.getBundleExtra("EXTRA_PAYLOAD_BUNDLE")
        )
    }

    /**
     * Form events go to the view model's form helper, keyed by input id.
     */
    private inner class FormListener : ChatDynamicFormView.FormInteractionListener {
        override fun onTextChanged(inputId: String, text: String) {
            // Called per text change, so the helper holds the latest text of each input.
            viewModel?.dynamicFormHelper?.updateTextInput(inputId, text)
        }

        override fun onInputCleared(inputId: String) {
            viewModel?.dynamicFormHelper?.markInputTouched(inputId)
        }

        override fun onMediaInputChanged(attachmentMethod: Any?, inputId: String) {
            // The input id is remembered before the cast, so it is set even when the method is not
            // an attachment action and nothing is launched.
            selectedInputId = inputId
            val content = (attachmentMethod as? ChatBaseAction)?.content as? AttachmentActionContent ?: return
            try {
                // A failure to launch a picker is logged rather than ending the screen.
                mediaHelper.launchAttachmentFlow(this@NewTicketActivity, content, mediaLauncher, fileLauncher, cameraLauncher)
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex, true)
            }
        }

        /**
         * Local media, radio and local-removal events need nothing from this screen.
         */
        override fun onLocalMediaAdded(inputId: String, file: LocalMediaItemData) = Unit

        override fun onDateRangeClicked(inputId: String) {
            // A date range tap only marks the input as touched; no picker is opened here.
            viewModel?.dynamicFormHelper?.markInputTouched(inputId)
        }

        override fun onMediaFileRemoved(inputId: String, fileId: String) {
            viewModel?.dynamicFormHelper?.removeInputFile(inputId, fileId)
        }

        override fun onLocalMediaRemoved(file: LocalMediaItemData) = Unit

        override fun onRadioSelectionChanged(data: ZRadioButton5Data?) = Unit
    }
}
