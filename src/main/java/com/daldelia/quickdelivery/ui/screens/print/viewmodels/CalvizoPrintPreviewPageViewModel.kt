package com.daldelia.quickdelivery.ui.screens.print.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.service.database.cart.CartActionItem
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.PrintPreviewRequest
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoPrintPreviewPageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The print preview: the page is fetched for the current print settings (copies, colour, side,
 * orientation), every settings change fetches it again, and the chosen print goes to the cart.
 * cartRefreshEventLD is false while a fetch runs and true once its price is in.
 */
class CalvizoPrintPreviewPageViewModel(
    private val repository: CalvizoPrintPreviewPageRepository,
    var printId: Int? = null,
    var secretKey: String? = null,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider =
        CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PRINT_PREVIEW)
) : BaseRvDataHolderImpl<PrintActivityResponse>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    val previewImageUrl = MutableLiveData<String>()
    val cartRefreshEventLD = MutableLiveData<Boolean>()
    val errorEventLD = MutableLiveData<Boolean>()

    var copies: Int = 1
    var pages: Int = 1
    var currentPrice: Double? = null
    var productId: Int? = null
    var colorSelection: String = ""
    var sideSelection: String = ""
    var orientationSelection: String = ""
    var addedToCart: Boolean = false

    override fun getInitialApiRequestData(): ApiParams? = ApiParams(
        body = PrintPreviewRequest(
            printId = printId,
            numberOfCopies = copies,
            color = colorSelection.ifEmpty { null },
            side = sideSelection.ifEmpty { null },
            orientation = orientationSelection.ifEmpty { null },
            numberOfPages = pages,
            secretKey = secretKey
        )
    )

    /** The page's product config carries the price per page, the page count and the copies. */
    override fun onDataFetchSuccessful(response: PrintActivityResponse) {
        response.productConfig?.let { config ->
            config.numberOfPages?.let { pages = it }
            config.numberOfCopies?.let { copies = it }
            productId = config.productId ?: productId
            config.pricePerPage?.toDoubleOrNull()?.let { currentPrice = it * pages * copies }
        }
        cartRefreshEventLD.postValue(true)
    }

    override fun onErrorMain(apiRequestType: ApiRequestType, e: Throwable?) {
        super.onErrorMain(apiRequestType, e)
        if (apiRequestType == ApiRequestType.REFRESH) {
            errorEventLD.value = true
            cartRefreshEventLD.value = true
        }
    }

    /** Fetches the page again for the current settings; the loader shows until it returns. */
    private fun refreshPreview() {
        cartRefreshEventLD.value = false
        viewModelScope.launch(Dispatchers.IO + refreshExceptionHandler) {
            handleResponseBase(repository.fetchWithParams(getInitialApiRequestData()), ApiRequestType.REFRESH)
        }
    }

    override fun onColorSettingClicked(colorKey: String?) {
        colorSelection = colorKey ?: return
        refreshPreview()
    }

    override fun onSideSettingClicked(sideKey: String?) {
        sideSelection = sideKey ?: return
        refreshPreview()
    }

    override fun onOrientationSettingClicked(orientationKey: String?) {
        orientationSelection = orientationKey ?: return
        refreshPreview()
    }

    override fun onCopyIncrementClicked(): Int {
        copies += 1
        refreshPreview()
        return copies
    }

    /** At least one copy is kept. */
    override fun onCopyDecrementClicked(): Int {
        if (copies > 1) {
            copies -= 1
            refreshPreview()
        }
        return copies
    }

    /** Colour, side and orientation, in the order the settings snippet reads them. */
    override fun getLatestConfig(): ArrayList<String> =
        arrayListOf(colorSelection, sideSelection, orientationSelection)

    override fun getPreviewImageUrl(): String? = previewImageUrl.value

    override fun isLandscapeMode(): Boolean? = orientationSelection == "landscape"

    /**
     * Puts the print in the cart in place of whatever it held, with its pages times copies as the
     * page count, and remembers that this screen added it.
     */
    fun addToCart(printId: Int?, secretKey: String?) {
        val id = printId ?: return
        this.printId = id
        this.secretKey = secretKey
        val product = Product(
            productId = productId,
            price = currentPrice?.div(copies * pages),
            imageUrl = previewImageUrl.value,
            quantity = copies * pages
        )
        PrintCartManager.addToCart(
            CartActionItem(product), id, copies, orientationSelection, colorSelection, sideSelection
        )
        addedToCart = true
    }
}
