/*
 * Runs the print landing screen: it sets up the recycler list and toolbar, then turns a file into
 * an upload, whether the file was shared into the activity with a send intent or passed in through
 * onPdfReceived. Both paths check the file's extension against PrintFileTypes.supportedExtensions
 * and its size against a 10 MB limit. An accepted uri is posted to fileUriObserver, whose observer
 * shows a blocking progress dialog and calls uploadFile. A finished upload arrives in
 * uploadedFile, which sends an analytics event and opens the print preview with the print id and
 * secret key. Upload or loading errors dismiss the current dialog, and uploadDialog keeps the
 * latest dialog so any observer can dismiss it.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.getViewRenderers
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData
import com.calvizo.calvizoCommonsKit.ui.popup.UploadProgressDialogData
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CoreAnalyticsEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.action.popup.UploadDialogFragment
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.ToolbarConfigurator
import com.daldelia.quickdelivery.databinding.QdFragmentPrintLandingPageBinding
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.PrintFileTypes
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoLandingPageRepository
import com.daldelia.quickdelivery.ui.screens.print.repositories.UriRequestBody
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintLandingPageViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.util.HashMap

class CalvizoPrintLandingPageFragment : ViewBindingFragment<QdFragmentPrintLandingPageBinding>() {

    /**
     * Screen-tracking identity for this fragment; together with the two overrides below it tells
     * the analytics base class how visits to this screen are named and recorded.
     */
    override fun getScreenInstanceId(): String = ScreenEventName.Widgetized.event

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.PrintLanding

    /**
     * The last dialog shown by showUploadStatusDialog. Observers dismiss it when an upload
     * finishes or fails, and it is replaced each time a new status dialog is shown.
     */
    private var uploadDialog: UploadDialogFragment? = null

    /**
     * Lazy because it reads binding and requireActivity(), so its first use must come after the
     * view exists; onScreenVisible is where it is first touched.
     */
    private val baseRvView: BaseRecyclerViewInitializerImpl<PrintActivityResponse> by lazy {
        BaseRecyclerViewInitializerImpl(
            recyclerView = binding.printLandingPageRv,
            lifecycleOwner = this,
            viewModel = landingPageViewModel,
            verticalRenders = getViewRenderers(landingPageViewModel),
            activity = requireActivity(),
            loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }

    internal val calvizoLandingPageRepository: CalvizoLandingPageRepository by lazy {
        CalvizoLandingPageRepository()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance survives
     * configuration changes. LandingPageViewModelFactory receives the fragment itself to build it.
     */
    val landingPageViewModel: CalvizoPrintLandingPageViewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(
                CalvizoPrintLandingPageViewModel::class.java,
                LandingPageViewModelFactory(
                    this
                )
            )
        ).get(CalvizoPrintLandingPageViewModel::class.java)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPrintLandingPageBinding {
        return QdFragmentPrintLandingPageBinding::inflate
    }

    /**
     * Hands no view model to the base class; this screen's state lives in landingPageViewModel,
     * which is created lazily above.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * All LiveData observers are registered here with the fragment as lifecycle owner, so they
     * only receive values while the fragment is at least started.
     */
    override fun onScreenVisible() {
        (baseRvView as RecyclerAdapterProvider).init()
        ToolbarConfigurator.bindActions(binding.includeToolbarSearch, toolbarListener)
        // The activity's intent is captured once, and the isNonAvailable observer below checks it
        // for a shared file whenever that value becomes false.
        val intent = activity?.intent
        landingPageViewModel.isNonAvailable.observe(
            this,
            Observer {
                // Only an explicit false starts shared-file handling; a true or null value does
                // nothing.
                if (it == false) {
                    if (intent?.action == Intent.ACTION_SEND) {
                        val printActivity = activity as? CalvizoPrintActivity
                        // isPrinting keeps a shared file from being uploaded again when the
                        // observer fires once more for the same intent. It is set only after the
                        // size check passes, so a rejected file does not block the flag.
                        if (printActivity != null && !printActivity.isPrinting) {
                            (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
                                val type = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                                    activity?.contentResolver?.getType(uri)
                                )
                                // The MIME type the content resolver reports is mapped to an
                                // extension, for example application/pdf to pdf, and only listed
                                // extensions go on.
                                if (type in PrintFileTypes.supportedExtensions) {
                                    // A null descriptor from the resolver falls through to the
                                    // general error dialog after the elvis operator below.
                                    activity?.contentResolver?.openFileDescriptor(
                                        uri,
                                        "r"
                                    )?.let { fileDescriptor ->
                                        // Shared files above 10 MB are rejected
                                        if (fileDescriptor.statSize > 10000000L) {
                                            showUploadStatusDialog(
                                                R.drawable.qd_ic_uploading_error,
                                                true,
                                                ResourceUtils.getString(R.string.file_size_too_large_title),
                                                ResourceUtils.getString(R.string.file_size_too_large_subtitle)
                                            )
                                            // Leaves only the let block, so an oversized file is
                                            // neither marked as printing nor posted for upload.
                                            return@let
                                        }

                                        (this.activity as? CalvizoPrintActivity).apply {
                                            this?.isPrinting = true
                                        }
                                        val fileType =  MimeTypeMap.getSingleton().getExtensionFromMimeType(
                                            activity?.contentResolver?.getType(uri)
                                        )

                                        // setFileType runs synchronously here, while postValue
                                        // only delivers the uri on a later main-thread pass. The
                                        // view model therefore has the type before the upload
                                        // observer fires.
                                        landingPageViewModel.setFileType(fileType)
                                        landingPageViewModel.fileUriObserver.postValue(uri)
                                    } ?: showUploadStatusDialog(
                                        R.drawable.qd_ic_uploading_error,
                                        true,
                                        ResourceUtils.getString(R.string.general_error_title),
                                        ResourceUtils.getString(R.string.general_error_subtitle)
                                    )
                                } else {
                                    // The rejected extension is upper-cased and placed between two
                                    // string resources, so a shared docx is named as DOCX in the
                                    // subtitle.
                                    showUploadStatusDialog(
                                        R.drawable.qd_ic_uploading_error,
                                        true,
                                        ResourceUtils.getString(R.string.invalid_file_title),
                                        ResourceUtils.getString(R.string.invalid_file_subtitle_beginning) + type?.uppercase() + ResourceUtils.getString(
                                            R.string.invalid_file_subtitle_end
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )

        // Fires when the view model publishes the upload result. The progress dialog is closed
        // first, then the preview is opened.
        landingPageViewModel.uploadedFile.observe(
            this,
            Observer { uploadFileResponse ->
                uploadDialog?.dismiss()
                val bundle = Bundle()
                // An id or secret key that is absent is simply left out of the bundle, and the
                // bundle is passed as arguments to CalvizoPrintPreviewFragment.
                uploadFileResponse?.id?.let { bundle.putInt("print_id", it.toInt()) }
                uploadFileResponse?.secretKey?.let { bundle.putString("secret_key", it) }

                val eventMap = hashMapOf<String, Any?>(
                    "event_name" to AnalyticsEvent.UploadFileClicked,
                    "loading_status" to uploadFileResponse?.status
                )
                // Any exception from building or sending the event is logged here, so a tracking
                // failure does not stop navigation to the preview.
                try {
                    eventMap["event_name"]?.let {
                        AnalyticsManager.trackEvent(CoreAnalyticsEvent(it as String, eventMap))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }

                (activity as? CalvizoPrintActivity)?.replaceFragment(
                    fragment = CalvizoPrintPreviewFragment(),
                    bundle = bundle,
                    addToBackStack = true
                )
            }
        )

        // A single entry point for both file sources: whatever uri reaches fileUriObserver gets a
        // non-cancelable progress dialog and then an upload that streams through the content
        // resolver.
        landingPageViewModel.fileUriObserver.observe(
            this,
            Observer { uri ->
                showUploadStatusDialog(
                    R.drawable.qd_ic_uploading,
                    false,
                    ResourceUtils.getString(R.string.upload_dialog_title),
                    ResourceUtils.getString(R.string.upload_dialog_subtitle)
                )
                landingPageViewModel.uploadFile(UriRequestBody(requireActivity().contentResolver, uri))
            }
        )

        landingPageViewModel.loadingErrorOverlayDataType.observe(
            this, Observer {
                // A loading error from the view model closes the progress dialog only when it is
                // showing, and adds no dialog of its own.
                if (it.state == LoadingErrorState.ERROR) {
                    if (uploadDialog?.isVisible == true) {
                        uploadDialog?.dismiss()
                    }
                }
            }
        )

        // The upload dialog is replaced by a cancelable general error dialog.
        landingPageViewModel.isUploadError.observe(this, Observer {
            if (it == true) {
                uploadDialog?.dismiss()
                showUploadStatusDialog(
                    R.drawable.qd_ic_uploading_error,
                    true,
                    ResourceUtils.getString(R.string.general_error_title),
                    ResourceUtils.getString(R.string.general_error_subtitle)
                )
                // Resetting to false stops the error dialog from appearing again, because LiveData
                // hands its last value back to the observer when it becomes active again.
                landingPageViewModel.isUploadError.postValue(false)
            }
        })

    }

    /**
     * A file picked in the print activity goes through the checks a shared file gets: a supported
     * type of at most 10 MB is posted to fileUriObserver, which starts the upload; anything else
     * gets an error dialog.
     */
    fun onPdfReceived(uri: Uri) {
        // The checks run in the same order as on the shared-file path: the extension first, then
        // whether a descriptor opens, then the size.
        val type = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity?.contentResolver?.getType(uri))
        if (type !in PrintFileTypes.supportedExtensions) {
            showUploadStatusDialog(
                R.drawable.qd_ic_uploading_error,
                true,
                ResourceUtils.getString(R.string.invalid_file_title),
                ResourceUtils.getString(R.string.invalid_file_subtitle_beginning) + type?.uppercase() + ResourceUtils.getString(R.string.invalid_file_subtitle_end)
            )
            return
        }
        val fileDescriptor = activity?.contentResolver?.openFileDescriptor(uri, "r")
        when {
            fileDescriptor == null -> showUploadStatusDialog(
                R.drawable.qd_ic_uploading_error,
                true,
                ResourceUtils.getString(R.string.general_error_title),
                ResourceUtils.getString(R.string.general_error_subtitle)
            )
            // statSize is in bytes, and the limit is 10,000,000, so a 12,000,000-byte file gets
            // the size dialog while a 9,500,000-byte file is uploaded.
            fileDescriptor.statSize > 10000000L -> showUploadStatusDialog(
                R.drawable.qd_ic_uploading_error,
                true,
                ResourceUtils.getString(R.string.file_size_too_large_title),
                ResourceUtils.getString(R.string.file_size_too_large_subtitle)
            )
            else -> {
                // The view model gets the extension before the uri is posted, for the same
                // ordering reason as on the shared-file path.
                landingPageViewModel.setFileType(type)
                landingPageViewModel.fileUriObserver.postValue(uri)
            }
        }
    }

    /**
     * Builds the data for a bottom status dialog and shows it as an UploadDialogFragment.
     * isCancelable is inverted into isBlocker, so error dialogs that pass true can be dismissed,
     * while the in-progress dialog that passes false blocks the user.
     */
    fun showUploadStatusDialog(drawable: Int, isCancelable: Boolean, title: String, subtitle: String) {
        val data = CalvizoGenericDialogData(
            null,
            null,
            UploadProgressDialogData(
                image = UploadProgressDialogData.UploadProgessImageObject(
                    imgUrl = "https://image.similarpng.com/very-thumbnail/2021/06/Green-check-mark-icon-on-transparent-background-PNG.png",
                ),

                title = UploadProgressDialogData.UploadProgessTextObject(
                    text = title
                ),
                subtitle = UploadProgressDialogData.UploadProgessTextObject(
                    text = subtitle
                ),
                progressBar = null,
                button = null,
                isBlocker = !isCancelable,
                drawableResource = drawable
            )
        )

        // Title, subtitle, blocker flag, drawable and progress are read back out of the extras
        // just built. Each read falls back to empty text, false or null if extras is not an
        // UploadProgressDialogData.
        val showCaseData: BottomShowcaseData =
            BottomShowcaseData(
                ZTextData.Companion.create(
                    44,
                    null,
                    (data.extras as? UploadProgressDialogData)?.title?.text ?: "",
                    textAlignment = (data.extras as? UploadProgressDialogData)?.title?.textAlign
                ),
                ZTextData.Companion.create(
                    12,
                    null,
                    (data.extras as? UploadProgressDialogData)?.subtitle?.text ?: "",
                    textAlignment = (data.extras as? UploadProgressDialogData)?.subtitle?.textAlign
                ),
                null,
                null,
                emptyList(),
                emptyList(),
                17,
                "horizontal",
                (data.extras as? UploadProgressDialogData)?.isBlocker ?: false,
                padding = 8,
                imageDrawableRes = (data.extras as? UploadProgressDialogData)?.drawableResource,
                progress = (data.extras as? UploadProgressDialogData)?.progressBar?.progress?.run {
                    ProgressBarData(
                        totalProgress = this@run.toInt()
                    )
                }
            )
        val bundle = Bundle()
        // The showcase data goes to the dialog as a Serializable argument under this key, which
        // UploadDialogFragment reads back.
        bundle.putSerializable("bottom_show_case_data", showCaseData)
        val dialog = UploadDialogFragment()
        dialog.arguments = bundle
        dialog.show(parentFragmentManager, "upload_dialog")
        // The cancel flag is set from isBlocker after show, so the flag passed in the call decides
        // whether a tap outside or the back key can close this dialog.
        dialog.isCancelable = !showCaseData.isBlocker
        uploadDialog = dialog
    }
    /**
     * The toolbar's primary action closes the whole print activity, not just this fragment.
     */
    private val toolbarListener = object : PrintPreviewListener {
        override fun onPrimaryAction() {
            activity?.finish()
        }

        override fun onSecondaryAction() {
        }
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    companion object {
        internal const val initialPosition = 0
    }
}
