/*
 * Shows a list of language options with a shimmer placeholder while data loads and a select button
 * below the list. On create it binds its views, asks the view model's fetcher for data, and
 * observes the view model's LiveData to fill the list, toolbar title and button, or to close with
 * a toast on error. A selection listener, shared with the list's language renderer, keeps the
 * chosen code in selectedLanguage and redraws only the rows whose state changed. Any configuration
 * change relaunches Splash and closes this task's activities.
 */
package com.application.zomato.language.sideProfile

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.activities.Splash
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.app.AppFeatureFlags
import com.application.zomato.infinity.misc.viewrenderers.SpaceVR
import com.application.zomato.language.LanguageDataVR
import com.application.zomato.language.LanguageSelectionListener
import com.application.zomato.language.vernacstrings.VernacStringsRepo
import com.application.zomato.utils.LanguageUtils
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.util.Locale

class ChooseLanguageActivity : LanguageBaseActivity() {

    companion object Launcher {
        /**
         * Builds a plain explicit intent, since the screen reads no extras.
         */
        fun createIntent(context: Context) = Intent(context, ChooseLanguageActivity::class.java)
    }

    val viewModel by lazy {
        ViewModelProvider(this, ChooseLanguageViewModel.ChooseLanguageFactory())
                .get(ChooseLanguageViewModel::class.java)
    }

    /**
     * Both values are read once, when the activity object is built. selectedLanguage starts equal
     * to the device language, so that language's row is the one cleared on the first pick.
     */
    val systemLanguage = Locale.getDefault().language
    var selectedLanguage: String? = Locale.getDefault().language

    private val languageSelectListener = object : LanguageSelectionListener {
        override fun onLanguageSelected(dataItem: LanguageData?) {
            // Picking the row that is already the current choice does nothing.
            if (selectedLanguage != dataItem?.displayCode) {
                dataItem?.isSelected = true
                setupToolbar(dataItem?.bottomSheetTitle, true, 0, ClickActionRouter(this@ChooseLanguageActivity, 3))
                selectButton.text = dataItem?.selectButtonTitle
                // The lambda's dataItem shadows the picked item. For example, if the current code
                // is "en" and the user taps "hi", "hi" has just been marked selected. The loop
                // clears and redraws the "en" row, redraws the "hi" row, and then the current code
                // becomes "hi".
                rvAdapter.items?.forEachIndexed { i, dataItem ->
                    if (dataItem is LanguageData) {
                        when {
                            dataItem.displayCode == selectedLanguage -> {
                                dataItem.isSelected = false
                                rvAdapter.notifyItemChanged(i)
                            }
                            dataItem.isSelected == true -> {
                                rvAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
                selectedLanguage = dataItem?.displayCode
            }
        }
    }

    private val rvAdapter: UniversalAdapter by lazy {
        UniversalAdapter(
                listOf(
                    LanguageDataVR(languageSelectListener),
                    SpaceVR()
                )
        )
    }

    lateinit var shimmerView: ShimmerView
    lateinit var recyclerView:  ZTouchInterceptRecyclerView
    lateinit var selectButton: ZButton

    var vernacStringsRepo: VernacStringsRepo? = null
    var appConfig: AppFeatureFlags? = null

    /**
     * Logs the device language, keyboard locale, layout direction and locale tag. It then
     * relaunches Splash and finishes this activity along with those below it in the task; a
     * failure in finishAffinity is only logged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ZTracker.trackConfigurationChange(
                LanguageUtils.getDeviceLanguage(),
                LanguageUtils.getKeyboardLocale(this),
                resources.configuration.layoutDirection.toString(),
                Locale.getDefault().toLanguageTag(),
                this@ChooseLanguageActivity.toString(),
                "false",
                "false",
                systemLanguage)
        startActivity(Intent(this, Splash::class.java))
        try {
            finishAffinity()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be bound before the observers below are added. LiveData hands its current
        // value to an observer once the activity is started, and each observer touches these
        // views.
        setContentView(R.layout.activity_choose_language)
        recyclerView = findViewById(R.id.langRv)
        shimmerView = findViewById(R.id.langShimmer)
        selectButton = findViewById(R.id.langSelectBtn)
        recyclerView = findViewById(R.id.langRv)
        setupToolbar("", true, 0, null)
        // Requests data for the current locale language, and the callback is given the view model.
        viewModel.fetcher.getFaq(Locale.getDefault().language, ChooseLanguageViewModelCallback(viewModel))
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }
        selectButton.setOnClickListener(ViewClickDispatcher(this, 1))
        // loading starts as true in the view model, so the shimmer shows first.
        viewModel.loading.observe(this, Observer { isLoading ->
            setLoadingVisibility(if (isLoading) View.VISIBLE else View.GONE)
        })
        viewModel.rvData.observe(this, Observer { rvItems ->
            rvAdapter.replaceItems(rvItems)
            // Scrolls to the row matching the device language; if several rows match, the last one
            // wins.
            rvItems.forEachIndexed { i, dataItem ->
                if (dataItem is LanguageData) {
                    if (dataItem.displayCode == systemLanguage) {
                        recyclerView.scrollToPosition(i)
                    }
                }
            }
        })
        viewModel.title.observe(this, Observer {
            setupToolbar(it, true, 0, null)
        })
        viewModel.selectButtonData.observe(this, Observer {
            selectButton.setButtonData(it)
        })
        viewModel.finishOnError.observe(this, Observer {
            if (it) {
                // Only a true value closes the screen; the initial false does not.
                finish()
                Toast.makeText(this, ResourceUtils.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
            }
        })
    }

    // The shimmer takes the given visibility; the list and the button are shown only when it is not visible
    private fun setLoadingVisibility(visibility: Int?) {
        if (visibility == View.VISIBLE) {
            shimmerView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            selectButton.visibility = View.GONE
        } else {
            shimmerView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            selectButton.visibility = View.VISIBLE
        }
    }
}
