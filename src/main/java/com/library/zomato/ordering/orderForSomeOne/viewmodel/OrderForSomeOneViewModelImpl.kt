/*
 * Holds the state of a screen that lists saved contacts and lets the user pick, add or delete one,
 * then sends the chosen contact on through an API action. Requests are enqueued with callbacks
 * built around the repository, and the repository's live data is added as a source to mediators
 * here through observer objects. The companion handlers take the view model and a target mediator,
 * flatten contact sections into recycler rows, and drive overlay, shimmer, header and
 * bottom-button live data. selectedContact and selectedContactId are shared by the load, add,
 * select, retry and submit paths, and each path updates them.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DeleteContactObserver
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.application.zomato.pro.membership.data.ActionClickListener
import com.application.zomato.zomatoPayV3.view.CartObserver
import com.google.gson.Gson
import com.daldelia.quickdelivery.ui.screens.productListing.views.FunctionObserver
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.dine.DineRetryClickListener
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.library.zomato.ordering.orderForSomeOne.repository.AddContactCallback
import com.library.zomato.ordering.orderForSomeOne.repository.AddContactListTypeToken
import com.library.zomato.ordering.orderForSomeOne.repository.AllContactDetailsCallback
import com.library.zomato.ordering.orderForSomeOne.repository.AllContactDetailsListener
import com.library.zomato.ordering.orderForSomeOne.repository.InstructionResponseListener
import com.library.zomato.ordering.orderForSomeOne.repository.OrderForSomeOneRepositoryImpl
import com.library.zomato.ordering.orderForSomeOne.repository.StringListTypeToken
import com.library.zomato.ordering.orderForSomeOne.repository.UpdateContactCallback
import com.library.zomato.ordering.orderForSomeOne.viewmodel.curator.OrderForSomeOneCuratorImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Takes the screen inputs: an optional starting contact id, the source and tab, a position index
 * used in tracking, postback params, and an optional API action that replaces the default
 * contact-list request in refresh().
 */
class OrderForSomeOneViewModelImpl(
    val initialContactId: String?,
    val source: String,
    val tabId: String?,
    val index: Int,
    sourceDetail: String?,
    val postbackParams: String?,
    val apiAction: ApiCallActionData?
) : ViewModel(), OrderForSomeOneViewModel {
    /**
     * The contact object currently marked selected. Handlers flip its isSelected flag off before
     * replacing it, so at most one item keeps the flag through these paths.
     */
    var selectedContact: ContactSectionItem? = null
    var addContactInProgress: Boolean = false

    var contactsLoaded: Boolean = false
    /**
     * Starts as initialContactId so refresh() can send a contact id before any contact object has
     * been loaded. It is later kept in step with selectedContact, except in retryLoad.
     */
    var selectedContactId = initialContactId
    /**
     * Remembered by addContact so an ERROR result can retry the same request. It is cleared once
     * an add succeeds, and after that errors offer no retry.
     */
    var pendingAddContactRequest: AddContactRequestDTO? = null

    private val shimmerLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val repository = OrderForSomeOneRepositoryImpl()
    private val curator = OrderForSomeOneCuratorImpl()
    private var contactRowLiveData: MutableLiveData<UniversalRvData?> = MutableLiveData()
    private var bottomButtonLiveData: MutableLiveData<ButtonData?> = MutableLiveData()
    private var contactSelectedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var bottomButtonVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private var selectedContactIdLiveData: MutableLiveData<String?> = MutableLiveData()
    override var headerLiveData: MutableLiveData<OrderForSomeOneHeaderData?> = MutableLiveData()
    var errorMessageLiveData: MutableLiveData<String?> = MutableLiveData()
    private val showFailureToastLiveData: MutableLiveData<Event<Boolean>?> = MutableLiveData()

    /**
     * Receives the repository's contact-list resource. Its value is the flat row list built for
     * the recycler.
     */
    override var contactsListLiveData = MediatorLiveData<ArrayList<UniversalRvData>>().apply {
        addSource(
            repository.allContactDetailsLiveData,
            CartObserver(1, this@OrderForSomeOneViewModelImpl, this)
        )
    }

    /**
     * Receives the repository's add-contact resource. On success the newly added contact item is
     * emitted here only when the list has a bottom button.
     */
    private var addContactLiveData = MediatorLiveData<UniversalRvData>().apply {
        addSource(
            repository.addContactLiveData,
            SwitchingObserver(4, this@OrderForSomeOneViewModelImpl, this)
        )
    }

    /**
     * Receives the repository's update-contact resource, the one that deleteContact's callback is
     * built with.
     */
    private var deleteContactLiveData = MediatorLiveData<UniversalRvData>().apply {
        addSource(
            repository.updateContactLiveData,
            DeleteContactObserver(3, this@OrderForSomeOneViewModelImpl, this)
        )
    }

    /**
     * Turns the repository's instruction result into one-shot events. The pair holds the response
     * and the selected contact id read when the result arrives, not when the request was sent.
     */
    private val instructionResponseLiveData =
        MediatorLiveData<Event<Pair<InstructionResponse?, String?>>>().apply {
            val handleMapContactResult: (Resource<InstructionResponse>?) -> Unit = { resource ->
                when (resource?.status) {
                    // On success the id is also tracked with the screen index, tab id and source.
                    // LOADING and any other status are ignored.
                    Resource.Status.SUCCESS -> {
                        value = Event2(Pair(resource?.data, selectedContactId))

                        Jumbo.trackEvent(
                            EventRecord.builder()
                                .setEventName("O2OFSEMapContactTapped")
                                .setVar1(index.toString())
                                .setVar2(selectedContactId)
                                .setVar3(tabId)
                                .setVar4(source)
                                .build()
                        )
                    }

                    Resource.Status.ERROR -> {
                        // Errors here raise a one-shot toast flag rather than the overlay used by
                        // the list handlers.
                        showFailureToastLiveData.value = Event2(true)
                    }

                    else -> {}
                }
            }
            addSource(repository.instructionLiveData, FunctionObserver(handleMapContactResult, 27))
        }

    companion object {
        /**
         * Static handlers that receive the view model explicitly, so they can write its private
         * live data and the mediator that owns the source.
         */
        @JvmStatic
        fun handleAddContactResult(
            viewModel: OrderForSomeOneViewModelImpl,
            liveData: MediatorLiveData<UniversalRvData>,
            resource: Resource<ContactSectionItem>
        ) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { item ->
                        // unselect the currently selected contact
                        viewModel.selectedContact?.isSelected = false
                        viewModel.contactRowLiveData.value = viewModel.selectedContact
                        viewModel.selectedContact = item
                        viewModel.selectedContactId = item.id
                        // Cleared only on success, so a later ERROR will not retry a request that
                        // already went through.
                        viewModel.pendingAddContactRequest = null
                        val contactListData =
                            viewModel.repository.allContactDetailsLiveData.value?.data
                        // With a bottom button, the button's visibility follows the selection and
                        // the new row is emitted. Without one, handleApiAction(null) just
                        // publishes the new contact's id.
                        if (contactListData?.bottomButton != null) {
                            viewModel.updateBottomButtonVisibility()
                            liveData.value = item
                        } else {
                            viewModel.handleApiAction(null)
                        }
                    }
                    // The overlay is hidden on every SUCCESS, even when the resource carries no
                    // data.
                    viewModel.hideOverlay()
                }
                Resource.Status.ERROR -> {
                    // A retry is offered only while a pending request exists. The retry calls
                    // addContact, which stores the request as pending again.
                    viewModel.pendingAddContactRequest?.let { pendingRequest: AddContactRequestDTO ->
                        viewModel.showError(resource.error) { viewModel.addContact(pendingRequest) }
                    }
                }
                else -> {} // do nothing
            }
        }

        /**
         * Flattens every result section into one row list. The order within a section is header
         * button, header title, items, a separator, the section button, bottom text, and then a
         * section separator.
         */
        @JvmStatic
        fun handleContactListResult(
            viewModel: OrderForSomeOneViewModelImpl,
            liveData: MediatorLiveData<ArrayList<UniversalRvData>>,
            resource: Resource<AllContactDetails>
        ) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let {
                        val universalWidgetList = ArrayList<UniversalRvData>()
                        val iterator = it.results?.iterator()
                        // An explicit iterator is used so hasNext() can tell whether another
                        // section follows.
                        while (iterator != null && iterator.hasNext()) {
                            val result = iterator.next()
                            result.header?.let { header ->
                                // adding header and button
                                val headerList = arrayListOf<UniversalRvData>()
                                // The header button is added before the title, so it renders above
                                // it.
                                if (header.button != null) {
                                    OrderForSomeOneCuratorImpl.addButtonRenderer(
                                        header.button!!,
                                        headerList
                                    )
                                }
                                header.title?.let { title ->
                                    headerList.add(
                                        TitleRvData(
                                            title = title,
                                            fontData = ResourceUtils.getDimensionFloat(
                                                R.dimen.letter_spacing_2
                                            ),
                                            layoutConfigData = LayoutConfigData(
                                                R.dimen.sushi_spacing_page_side,
                                                R.dimen.sushi_spacing_femto,
                                                R.dimen.sushi_spacing_femto,
                                                R.dimen.sushi_spacing_femto
                                            )
                                        )
                                    )
                                }
                                universalWidgetList.addAll(headerList)
                            }
                            result.items?.let { universalWidgetList.addAll(it) }

                            result.button?.let {
                                // This inner separator is added only when the section has both a
                                // button and at least one item, so it always sits between the
                                // items and the button.
                                if (!result.items.isNullOrEmpty()) {
                                    val separator = SeparatorItemData(R.color.sushi_grey_100)
                                    separator.separatorType = 0
                                    separator.topPadding =
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                    separator.bottomPadding =
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                                    separator.sidePadding =
                                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                                    universalWidgetList.add(separator)
                                }
                            }

                            result.button?.let {
                                OrderForSomeOneCuratorImpl.addButtonRenderer(
                                    it,
                                    universalWidgetList
                                )
                            }
                            result.bottomText?.let { bottomText ->
                                val bottomTextData = TextData(
                                    text = bottomText.text,
                                    color = bottomText.color,
                                    font = TextSizeData("regular", "200")
                                )
                                universalWidgetList.add(
                                    TitleRvData(
                                        subtitle = bottomTextData,
                                        fontData = ResourceUtils.getDimensionFloat(R.dimen.letter_spacing_2)
                                    )
                                )
                            }

                            // The separator between sections is skipped after the last one. For
                            // example, sections A (title, two items, button,
                            // shouldAddBottomSeparator true) and B (one item) give seven rows:
                            // title, item, item, separator, button, separator, item.
                            if (iterator.hasNext() && result.shouldAddBottomSeparator) {
                                val separator = SeparatorItemData(R.color.sushi_grey_100)
                                separator.separatorType = 4
                                separator.topPadding =
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                separator.sidePadding = 0
                                universalWidgetList.add(separator)
                            }
                        }

                        // The rows are posted before the selection scan, so observers see the list
                        // while selectedContact may still hold its previous value.
                        liveData.value = universalWidgetList
                        // Every item with isSelected set overwrites the selection, so the last
                        // selected item across all sections wins. If none is selected, the
                        // previous selection stays.
                        it.results?.forEach { result ->
                            result.items?.let { items ->
                                items.forEach { item: ContactSectionItem ->
                                    if (item.isSelected) {
                                        viewModel.selectedContact = item
                                        viewModel.selectedContactId = item.id
                                    }
                                }
                            }
                        }
                        it.header?.let {
                            viewModel.headerLiveData.value = it
                        }
                        // The bottom button is set from each response, null included, and then its
                        // visibility is recomputed from the selection.
                        viewModel.bottomButtonLiveData.value = it.bottomButton
                        viewModel.updateBottomButtonVisibility()
                        viewModel.hideOverlay()
                    }
                }
                // Errors offer refresh() as the retry, which repeats whichever request path
                // refresh chose.
                Resource.Status.ERROR ->
                    viewModel.showError(resource.error) {
                        viewModel.refresh()
                    }
                // Loading sets the same overlay type that hideOverlay uses, and turns shimmer on.
                // hideOverlay turns shimmer back off.
                Resource.Status.LOADING -> {
                    val overlayData = NitroOverlayData()
                    overlayData.overlayType = 0
                    viewModel.overlayLiveData.value = overlayData
                    viewModel.shimmerLiveData.value = true
                }
                else -> {}
            }
        }
    }
    /**
     * Visibility depends only on whether a contact object is selected, not on its id.
     */
    fun updateBottomButtonVisibility() {
        if (this.selectedContact != null) {
            this.bottomButtonVisibleLiveData.value = true
        } else {
            this.bottomButtonVisibleLiveData.value = false
        }
    }

    fun hideOverlay() {
        val overlayData = NitroOverlayData()
        overlayData.overlayType = 0
        overlayLiveData.value = overlayData
        shimmerLiveData.value = false
    }

    /**
     * A non-blank server message goes to errorMessageLiveData and returns early, with no overlay.
     * Otherwise a full overlay is shown whose retry listener wraps the callback, and the overlay
     * variant depends on whether the network is available.
     */
    private fun showError(errorMessage: String?, callback: () -> Unit) {
        shimmerLiveData.value = false
        errorMessage?.takeIf { it.isNotBlank() }?.let {
            errorMessageLiveData.value = it
            return
        }
        val overlayData = NitroOverlayData()
        with(overlayData) {
            if (NetworkUtils.isNetworkAvailable()) {
                ncvType = 1
                ncvRefreshClickListener = ActionClickListener(2, callback)
            } else {
                ncvType = 0
                ncvRefreshClickListener = DineRetryClickListener(3, callback)
            }
            sizeType = 5
            overlayType = 1
        }
        overlayLiveData.value = overlayData
    }

    /**
     * Strips every non-digit, then drops a leading country code or trunk zero. For example, "+91
     * 12345 67890" becomes "911234567890", which has 12 digits and starts with 91, so it yields
     * "1234567890". "012345 67890" has 11 digits and starts with 0, so it also yields
     * "1234567890". Any other length is returned digits-only and unchanged.
     */
    override fun extractMobileNumber(inputNumber: String): String {
        var mobileNumber: String = ""
        //delete any special char
        mobileNumber = inputNumber.replace("[^0-9]".toRegex(), "")
        if (mobileNumber.length == 12 && mobileNumber.startsWith("91"))
            mobileNumber = mobileNumber.removePrefix("91")
        else if (mobileNumber.length == 11 && mobileNumber.startsWith("0"))
            mobileNumber = mobileNumber.removePrefix("0")
        return mobileNumber
    }

    /**
     * The interface's subtitle is the error message text set by showError.
     */
    override val subtitleMessageLiveData: MutableLiveData<String?> get() = errorMessageLiveData

    override val showFailureToast: MutableLiveData<Event<Boolean>?> get() = showFailureToastLiveData

    override val showShimmerLiveData: MutableLiveData<Boolean> get() = shimmerLiveData

    /**
     * Picks the first non-deleted item of the first section, without touching isSelected or
     * selectedContactId. If there is no such item, selectedContact becomes null and
     * handleApiAction(null) publishes nothing.
     */
    override fun retryLoad() {
        selectedContact = repository.allContactDetailsLiveData.value?.data?.results?.getOrNull(0)?.items?.firstOrNull { item -> !item.isContactDeleted }
        handleApiAction(null)
    }

    /**
     * Sets the flag that hasPrimaryNumber() returns.
     */
    override fun submit() {
        contactsLoaded = true
    }

    /**
     * The request is stored as pending before sending, so the ERROR handler can resend it.
     */
    override fun addContact(addContactRequestDTO: AddContactRequestDTO) {
        pendingAddContactRequest = addContactRequestDTO
        val addContactRequestList = ArrayList<AddContactRequestDTO>()
        addContactRequestList.add(addContactRequestDTO)
        // The single request is wrapped in a list and serialized with the list type token, so the
        // body is a JSON array.
        val listType = AddContactListTypeToken().type
        val body = Gson().toJson(addContactRequestList, listType)
        repository.api.addContacts(body, NetworkUtils.getCommonRequestParams()).enqueue(
            AddContactCallback(repository)
        )
    }

    /**
     * Loading is exposed as the bottom-button visibility flag.
     */
    override val loadingLiveData: MutableLiveData<Boolean> get() = bottomButtonVisibleLiveData

    override val primaryButtonLiveData: MutableLiveData<ButtonData?> get() = bottomButtonLiveData

    override val proceedEnabledLiveData: MutableLiveData<Boolean> get() = contactSelectedLiveData

    override fun hasPrimaryNumber(): Boolean = contactsLoaded

    /**
     * True only after selectContact has run, since that is the only shown writer of
     * contactSelectedLiveData.
     */
    override fun canProceed(): Boolean = contactSelectedLiveData.value == true

    fun isAddContactInProgress(): Boolean = addContactInProgress

    override val contactSectionLiveData: MutableLiveData<UniversalRvData?> get() = contactRowLiveData

    /**
     * Moves the selection flag from the old item to the new one. The proceed flag is set true on
     * every call, including a null item.
     */
    override fun selectContact(item: ContactSectionItem?) {
        selectedContact?.isSelected = false
        item?.isSelected = true
        selectedContact = item
        selectedContactId = item?.id
        contactSelectedLiveData.value = true
        // Mirrors the add-contact success path: with a bottom button, its visibility is updated;
        // without one, the selected id is published through handleApiAction(null).
        repository.allContactDetailsLiveData.value?.data?.bottomButton?.let {
            updateBottomButtonVisibility()
        }?: run {
            handleApiAction(null)
        }
    }

    override val titleLiveData: MutableLiveData<String?> get() = selectedContactIdLiveData

    override val contactsDataLiveData: MediatorLiveData<UniversalRvData> get() = addContactLiveData

    override val footerDataLiveData: MediatorLiveData<UniversalRvData> get() = deleteContactLiveData

    /**
     * Does nothing when the item or its id is null. Otherwise it sends a JSON array holding the
     * one id, and the callback keeps the item.
     */
    override fun deleteContact(item: ContactSectionItem?) {
        item?.let {
            item.id?.let {
                val contactIdList = ArrayList<String>()
                contactIdList.add(it)
                val listType = StringListTypeToken().type
                val body = Gson().toJson(contactIdList, listType)
                repository.api.deleteContacts(body, NetworkUtils.getCommonRequestParams()).enqueue(
                    UpdateContactCallback(repository, item)
                )
            }
        }
    }

    /**
     * With an apiAction, the list comes from its URL, and a null URL is reported as an error right
     * after loading. Without one, getAllContacts is called with the source and current contact id.
     */
    override fun refresh() {
        val contactsList = repository.allContactDetailsLiveData
        val source = source
        val apiAction = apiAction
        val contactId = selectedContactId
        if (apiAction != null) {
            repository.allContactDetailsLiveData.value = Resource.loading()
            if (apiAction.url == null) {
                repository.allContactDetailsLiveData.value = Resource.error()
            } else {
                // making api call to fetch contactsList using apiAction
                val decodedUrl = apiAction.url
                val uri = Uri.parse(decodedUrl)
                // adding query params in decodedUrl if any
                val queryParams = HashMap<String, String>()
                // Existing query parameters are copied, then contact_id and postback_params are
                // added, empty when null. Common request params are added last, so they replace
                // any key with the same name.
                uri.queryParameterNames.forEach { queryParams[it] = "${uri.getQueryParameter(it)}" }
                queryParams["contact_id"] = contactId ?: ""
                queryParams["postback_params"] = postbackParams ?: ""
                queryParams.putAll(NetworkUtils.getCommonRequestParams())
                // The query is rebuilt from a HashMap, so parameter order is not kept. The built
                // URL is decoded and copied into the action with its other fields unchanged.
                var url = uri.buildUpon().clearQuery()
                for ((k, v) in queryParams.entries) {
                    url = url.appendQueryParameter(k, v)
                }

                val data = url.toString().let {
                    Uri.decode(it)
                }.let {
                    apiAction.copy(url = it)
                }
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    "FoodApp",
                    data,
                    AllContactDetailsListener(repository)
                )
            }
        } else {
            contactsList.value = Resource.loading()
            repository.api.getAllContacts(source, contactId, null, NetworkUtils.getCommonRequestParams()).enqueue(
                AllContactDetailsCallback(repository)
            )
        }
    }

    override val instructionLiveData: MediatorLiveData<Event<Pair<InstructionResponse?, String?>>>
        get() = instructionResponseLiveData

    /**
     * A submit action is used only when the selected contact has a non-empty id. A null argument,
     * as passed by the select, add and retry paths, always falls through to publishing the
     * selected id.
     */
    override fun handleApiAction(submitApiAction: ApiCallActionData?) {

        // Check if contact is selected, otherwise invalidate the submit apiAction
        val finalSubmitApiAction = if (selectedContact?.id.isNullOrEmpty()) {
            null
        } else {
            submitApiAction
        }

        if (finalSubmitApiAction != null) {
            val tabId = tabId
            val contactId = selectedContact?.id

            // passing header params in body to be sent along with post body of submitApiAction
            val headersMap = HashMap<String, String>()
            // contact_id and tab_id travel as a JSON post body, while the URL query gets only its
            // own params plus the common ones.
            headersMap["contact_id"] = contactId ?: ""
            headersMap["tab_id"] = tabId ?: ""
            val decodedUrl = finalSubmitApiAction.url
            val uri = Uri.parse(decodedUrl)

            // adding query params in decodedUrl if any
            val queryParams = HashMap<String, String>()
            uri.queryParameterNames.forEach { queryParams[it] = "${uri.getQueryParameter(it)}" }
            queryParams.putAll(NetworkUtils.getCommonRequestParams())
            var url = uri.buildUpon().clearQuery()
            for ((k, v) in queryParams.entries) {
                url = url.appendQueryParameter(k, v)
            }

            val data = url.toString().let {
                Uri.decode(it)
            }.let {
                // The request starts from a default ApiCallActionData, so only the rebuilt url and
                // the post body are set here. Other fields of the submit action are not carried
                // over.
                ApiCallActionData().copy(
                    url = it,
                    postBody = headersMap?.let { map -> CommonsKitHelper.toJson(map) })
            }
            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                "FoodApp",
                data,
                InstructionResponseListener(repository),
                true
            )
        } else {
            // Publishes the id through titleLiveData. Nothing is published when no contact object
            // is selected.
            selectedContact?.let {
                selectedContactIdLiveData.value = it.id
            }
        }
    }

    /**
     * Builds the view model with the screen inputs. It throws IllegalArgumentException for any
     * class that is not assignable from OrderForSomeOneViewModelImpl.
     */
    class ViewModelFactory(
        private val initialContactId: String?,
        private val source: String,
        private val tabId: String?,
        private val index: Int,
        val sourceDetail: String?,
        val postbackParams: String?,
        private val apiAction: ApiCallActionData?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(OrderForSomeOneViewModelImpl::class.java))
                return OrderForSomeOneViewModelImpl(
                    initialContactId,
                    source,
                    tabId,
                    index,
                    sourceDetail,
                    postbackParams,
                    apiAction
                ) as T
            else {
                throw IllegalArgumentException("Unknown Class Name!")
            }
        }
    }
}
