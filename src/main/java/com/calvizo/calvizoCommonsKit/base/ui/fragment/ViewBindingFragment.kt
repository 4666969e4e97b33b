package com.calvizo.calvizoCommonsKit.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfigExtProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Owns a view binding that exists only between onCreateView and onDestroyView.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    var _binding: VB? = null

    /**
     * Throws if read outside that window, because _binding is null then.
     */
    val binding: VB get() = _binding as VB

    val viewPagerFragmentKey = "view_pager_fragment"

    /**
     * Guards onResume tracking so a view pager page is tracked only on its first resume.
     */
    var shouldTrackOnResume = true

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    open fun getLayoutThemeRes(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a theme resource the inflater is cloned into a themed context; otherwise the given
        // inflater is used as is.
        val localInflater = getLayoutThemeRes()?.let { baseTheme ->
            inflater.cloneInContext(ContextThemeWrapper(requireActivity(), baseTheme))
        } ?: inflater
        _binding = getBindingInflater().invoke(localInflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Fragments without the view pager flag, or with it set to false, are tracked as soon as the view exists
        val shouldTrack = arguments?.get(viewPagerFragmentKey)?.let {
            // Anything other than false, including a non-boolean value, turns tracking on view
            // creation off.
            it == false
        } ?: run {
            true
        }
        if (shouldTrack) {
            onScreenVisible()
            trackScreenAuto()
        }

    }

    abstract fun onScreenVisible()

    /**
     * Runs once the view exists, before the screen is tracked; sets up views and observers.
     */
    open fun setupViews() {}

    override fun onResume() {
        super.onResume()
        // Fragments flagged as view pager pages are tracked once, on their first resume
        if(shouldTrackOnResume) {
            val shouldTrack = arguments?.get(viewPagerFragmentKey)?.let {
                // Only an explicit true enables tracking here; a missing flag leaves it to
                // onViewCreated.
                it == true
            } ?: run {
                false
            }
            if (shouldTrack) {
                onScreenVisible()
                trackScreenAuto()
            }
            // Cleared even when nothing was tracked, so later resumes never retrack.
            shouldTrackOnResume = false
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it after the view is gone.
        _binding = null
    }

    /**
     * Builds a spacing config provider for the adapter using [createSpacingHelper].
     */
    fun getSpacingConfigProvider(adapter: UniversalAdapter) =
        SpacingConfigExtProvider(adapter = adapter, spacingHelper = createSpacingHelper(adapter))

    open fun createSpacingHelper(adapter: UniversalAdapter) = SpacingHelper()

    /**
     * Request params of the fragment's page; null when the fragment loads no page.
     */
    open fun getApiParams(): ApiParams? = null

    fun isAliveAndCreated(): Boolean {
        return activity != null && activity?.isFinishing != true && isDetached.not() && lifecycle.currentState.isAtLeast(
            Lifecycle.State.CREATED
        )
    }

    fun isAliveAndResumed(): Boolean {
        return activity != null && activity?.isFinishing != true && isDetached.not() && lifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )
    }
}
