package com.daldelia.quickdelivery.ui.screens.print.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoLandingPageRepository
import com.daldelia.quickdelivery.ui.screens.print.repositories.UriRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The print landing page: once the page is in, isNonAvailable turns false and a shared or picked
 * file may be uploaded. A posted file URI starts the upload of that file with the set file type;
 * the response lands in uploadedFile, a failure sets isUploadError.
 */
class CalvizoPrintLandingPageViewModel(
    private val repository: CalvizoLandingPageRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider
) : BaseRvDataHolderImpl<PrintActivityResponse>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    val isNonAvailable = MutableLiveData<Boolean>()
    val fileUriObserver = MutableLiveData<Uri>()
    val uploadedFile = MutableLiveData<UploadFileResponse?>()
    val isUploadError = MutableLiveData<Boolean>()

    private var fileType: String? = null

    fun setFileType(fileType: String?) {
        this.fileType = fileType
    }

    override fun onDataFetchSuccessful(response: PrintActivityResponse) {
        isNonAvailable.postValue(false)
    }

    fun uploadFile(body: UriRequestBody) {
        viewModelScope.launch(Dispatchers.IO + ExceptionHandlerHelper.createExceptionHandler { _, _ ->
            isUploadError.postValue(true)
        }) {
            uploadedFile.postValue(repository.uploadFile(body, fileType))
        }
    }
}
