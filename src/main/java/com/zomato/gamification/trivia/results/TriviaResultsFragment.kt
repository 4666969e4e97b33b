/*
 * Hosts the trivia results list on the generic trivia fragment, which consumes the view model, the
 * item decorations and the interaction provider defined here. A lazily built view model reads the
 * page config from the arguments, or uses a default results config, and gets a results repository
 * over the created API service plus a curator through a factory. The decorations look up each
 * adapter item by position and read spacing, gradient, corner and colour data only when the item
 * implements the matching interface, returning null otherwise.
 */
package com.zomato.gamification.trivia.results

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.GamificationCuratorImpl
import com.zomato.gamification.GamificationSnippetInteractionInterface
import com.zomato.gamification.GamificationSnippetInteractionProvider
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.generic.TriviaGenericScreen
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.HeightPercentageProvider
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class TriviaResultsFragment : TriviaGenericFragment() {

    companion object {}

    private val viewModelResults by lazy {
        // From API 33 the typed getSerializable overload is used, and older versions cast the
        // untyped result. A missing argument or a value of the wrong type gives null, which falls
        // through to the default results config.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "trivia_config_key",
                TriviaGenericPageConfig::class.java)
        } else {
            (arguments?.getSerializable("trivia_config_key")
                    as? TriviaGenericPageConfig)
        } ?: TriviaGenericPageConfig(
            TriviaGenericPageType.RESULTS,
            GamificationConstants.resultsUrl
        )

        val serviceHelper = CommonsKitHelper.createService(TriviaApiService::class.java)
        val repository = TriviaResultsRepository(config, serviceHelper)
        val curator =
                GamificationCuratorImpl()

        val factory = TriviaResultsViewModel.Companion.ViewModelFactory(config, repository, curator)
        // The view model is scoped to this fragment, so the provider hands back the existing view
        // model on later lookups and calls the factory only when none is stored yet.
        val triviaResultFragmentViewModel = ViewModelProvider(this, factory)
            .get(TriviaResultsViewModel::class.java)
        triviaResultFragmentViewModel
    }

    /**
     * Delegates to viewModelResults, so the view model is first built when the base class reads
     * this property.
     */
    override val viewModel: TriviaGenericScreen by lazy { viewModelResults }

    override fun getItemDecorations(adapter: UniversalAdapter?): List<RecyclerView.ItemDecoration> {
        // Both decorations share the adapter, which may be null; the spacing provider then returns
        // null for every position.
        return mutableListOf<RecyclerView.ItemDecoration>().apply {
            add(
                SpacingItemDecoration(
                    SpacingProvider(adapter)
                )
            )
            add(
                BackgroundDecoration(
                    ResultsSnippetDataProvider(
                        adapter, this@TriviaResultsFragment)
                )
            )
        }
    }

    /**
     * Built on first access with requireActivity, so reading it before the fragment is attached
     * makes requireActivity throw.
     */
    override val interaction: GamificationSnippetInteractionInterface by lazy {
        TriviaResultsSnippetInteractionProvider(
            requireActivity(),
            "key_interaction_source_gamification",
            InteractionCallbacks())
    }

    /**
     * Gives an item spacing only when it implements SpacingConfigurationHolder; a null item, a
     * null adapter or any other item type yields null.
     */
    class SpacingProvider(private val adapter: UniversalAdapter?) : SpacingItemDecoration
    .SpacingProvider {
        override fun getSpacingConfiguration(
            position: Int,
            view: View,
            parent: RecyclerView
        ): SpacingConfiguration? {
            return (adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)
                ?.spacingConfiguration
        }
    }

    /**
     * Answers BackgroundDecoration per adapter position. Gradient stop, bottom radius, gradient
     * data and background colour come from the item's own interfaces, while every other hook
     * returns null regardless of position.
     */
    class ResultsSnippetDataProvider(
        private val adapter: UniversalAdapter?,
        private val fragment: TriviaResultsFragment
    ) : BackgroundDecoration.DataProvider {

        override fun isShadowEnabled(position: Int): Boolean? = null
        override fun getTopRadius(position: Int): Float? = null
        override fun getAccentColor(position: Int): Int? = null
        override fun getLabelPosition(position: Int): String? = null
        override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
        override fun getCornerRadius(position: Int): CornerRadiusData? = null
        override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

        override fun getGradientStop(position: Int): Float? {
            val item = adapter?.getItemOrNull(position)
            return (item as? HeightPercentageProvider)?.heightPercentage
        }

        override fun getBottomRadius(position: Int): Float? {
            val item = adapter?.getItemOrNull(position)

            // The bottom radius reuses the corner radius stored in the item's gradient colour
            // data, so an item without gradient data gets no radius.
            return (item as? GradientColorAccessor)?.gradientColorData?.cornerRadius
        }

        override fun getItemData(position: Int): GradientColorAccessor? {
            return adapter?.getItemOrNull(position) as? GradientColorAccessor ?: return null
        }

        override fun getBackgroundColor(position: Int): Int? {
            val item = adapter?.getItemOrNull(position)
            // Resolving colour data needs the activity. When it is null, the non-local return
            // inside the inline let makes getBackgroundColor itself return null.
            return (item as? BackgroundColorHolder)
                ?.bgColor?.let{ ViewUtils.getColorFromColorData(fragment.activity ?: return null, it) }
        }
    }

    /**
     * Overrides nothing, so the interface's default callback behaviour applies.
     */
    class InteractionCallbacks : GamificationSnippetInteractionProvider.Callback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentLayout = view.findViewById<FrameLayout>(R.id.fl_parent)
    }
}
