/*
 * Runs a form screen driven by GenericFormViewModel. onCreate binds the views, builds the list
 * adapter and sets the click listeners. It then copies query params from the launching intent into
 * the view model, attaches observers for its response, action and boolean events, and only after
 * that asks it to fetch. The other methods are small view updates: sheet and image-option
 * visibility, button state and click-action resolution. mediaPickerEnabled, set through
 * updateMediaPickerState and re-enabled on request 850, gates whether showImageOptions can show
 * anything.
 */
package com.application.zomato.language.sideProfile

import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.home.HomeSnippetBuilder
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The profile form: fields come from the form API (the url in the view model's actionData, query
 * params from queryParamsKey), are listed in the RecyclerView and their values kept in the view
 * model's fieldValues until the bottom button submits them.
 */
class GenericFormActivity : ZToolBarActivity() {

    /**
     * Renamed for the JVM because the explicit getViewModel() below would otherwise clash with the
     * property's generated getter.
     */
    @get:JvmName("viewModelValue")
    val viewModel: GenericFormViewModel by lazy {
        // ViewModelProvider returns the instance already held for this activity if there is one,
        // so the factory and repository are built only on first creation.
        ViewModelProvider(
            this,
            GenericFormViewModel.Factory(GenericFormRepo(RetrofitHelper.createRetrofitService(GenericFormApi::class.java, "Zomato")))
        )[GenericFormViewModel::class.java]
    }

    /**
     * Every view reference is null until onCreate finds it; each use goes through ?. so a missing
     * view is simply skipped.
     */
    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null
    var profileNameView: ZTextView? = null
    var checkboxContainer: View? = null
    var checkLabel: CheckBox? = null
    var actionLabel: ZTextView? = null
    var bottomContainer: View? = null
    var bottomButton: ZButton? = null
    var bottomSheetContainer: View? = null
    var imageOptionsContainer: View? = null
    /**
     * Starts true, so image options can show until updateMediaPickerState turns this off.
     */
    private var mediaPickerEnabled = true

    val checkBox: CheckBox?
        get() = checkLabel

    /**
     * Both accessors return the same lazily created instance as viewModel.
     */
    fun getViewModel(): GenericFormViewModel = viewModel

    fun getFormViewModel(): GenericFormViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_form)
        recyclerView = findViewById(R.id.recycler_view)
        profileNameView = findViewById(R.id.profile_name)
        checkboxContainer = findViewById(R.id.checkbox_container)
        checkLabel = findViewById(R.id.check_label)
        actionLabel = findViewById(R.id.action_label)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomButton = findViewById(R.id.bottom_button)
        bottomSheetContainer = findViewById(R.id.bottom_sheet_container)
        imageOptionsContainer = findViewById(R.id.image_options_container)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(SnippetInteractionProvider(this, "key_interaction_source_home")))
        recyclerView?.adapter = adapter
        findViewById<View>(R.id.back_button)?.setOnClickListener(FinishActivityClickListener(this))
        bottomSheetContainer?.setOnClickListener(GenericFormClickListener(this, 0))
        bottomButton?.setOnClickListener(com.application.zomato.feedingindia.cartPage.view.ClickDispatcher(this, 2))
        // The cast is unchecked: a Map with other key or value types still passes it, while a
        // missing extra or a non-Map value leaves queryParams untouched.
        @Suppress("UNCHECKED_CAST")
        (intent?.getSerializableExtra(queryParamsKey) as? Map<String, String>)?.let { viewModel.queryParams.putAll(it) }
        // The loaded form fills the list, its actions run, and dismiss_page closes the screen.
        viewModel.responseData.observe(this, com.application.zomato.brandreferral.view.ScreenObserver(this, 3))
        viewModel.actionEvent.observe(this, com.application.zomato.brandreferral.view.ObserverDispatch(this, 3))
        viewModel.booleanEvent.observe(this, com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver(this, 5))
        // Called on every onCreate, including after recreation, once the params are copied and the
        // observers attached.
        viewModel.fetchFormData()
    }

    fun setBottomSheetVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden sheet takes no layout space.
        bottomSheetContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateMediaPickerState(enabled: Boolean) {
        mediaPickerEnabled = enabled
    }

    fun showImageOptions(show: Boolean) {
        // Both must hold: asking to show while the picker is disabled still hides the options.
        imageOptionsContainer?.visibility = if (show && mediaPickerEnabled) View.VISIBLE else View.GONE
    }

    fun updateButton(buttonData: ButtonData?, isLoading: Boolean) {
        bottomButton?.setButtonData(buttonData)
        // Disabled while loading, so the button ignores taps until it is updated again.
        bottomButton?.isEnabled = !isLoading
    }

    fun resolveClickAction(action: ActionItemData?) {
        ZomatoClickActionHandler.handleClickAction(action, this, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
    }

    /** Runs the loaded form's bottom button action; the button shows as busy while showLoader is set. */
    fun submitForm(showLoader: Boolean) {
        // The button state changes before the action runs; if no form has loaded yet, the resolved
        // action is null.
        updateButton(viewModel.getBottomButtonData(), showLoader)
        resolveClickAction(viewModel.responseData.value?.response?.bottomButton?.buttonData?.clickAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 850 re-enables the media picker; other results pass to super and nothing
        // else.
        if (requestCode == 850) updateMediaPickerState(true)
    }

    companion object {
        const val queryParamsKey = "query_params"
        const val DEFAULT_VALUE_KEY = "default_value"
        const val thumbUrlKey = "thumb_url"
        /**
         * A getter, so the string is looked up again on each access.
         */
        val errorToastMessage: String
            get() = ResourceUtils.getString(R.string.something_went_wrong_generic)
        const val USER_ADDRESS_KEY = "user_address"
        const val USER_ADDRESS_EXTRA = "user_address_extra"
    }
}
