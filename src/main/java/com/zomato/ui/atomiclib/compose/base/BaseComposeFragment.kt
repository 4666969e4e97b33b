package com.zomato.ui.atomiclib.compose.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.compose.atom.AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base Fragment for Compose-based screens.
 *
 * Subclasses implement [ViewContent] to provide the Compose UI.
 * The fragment wraps the composable in [AppTheme].
 */
abstract class BaseComposeFragment : BaseFragment() {

    @Composable
    abstract fun ViewContent()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every call builds a new ComposeView, so composition state does not survive view
        // recreation unless saved by the composables.
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                AppTheme {
                    // Content always runs inside AppTheme; subclasses cannot skip the theme
                    // because onCreateView is final.
                    ViewContent()
                }
            }
        }
    }

    /**
     * Subclasses may hook view setup here; flows are observed through observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Runs block for every value the flow emits while the view lifecycle is active
    inline fun <T> observe(flow: Flow<T>, crossinline block: (T) -> Unit) {
        // The collector is tied to the view lifecycle scope, not the fragment's, so it is
        // cancelled in onDestroyView and a recreated view starts a fresh collection.
        flow.onEach { block(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
