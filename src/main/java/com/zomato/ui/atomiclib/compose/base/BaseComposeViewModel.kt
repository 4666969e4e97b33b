package com.zomato.ui.atomiclib.compose.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base ViewModel for Compose-based screens.
 *
 * Provides state holders via [ViewState].
 */
abstract class BaseComposeViewModel : ViewModel() {

    /**
     * doOnChange defaults to a no-op and validator to always true.
     */
    fun <T> createViewState(
        defaultValue: T,
        doOnChange: (T) -> Unit = {},
        validator: (T) -> Boolean = { true }
    ): ViewState<T> = ViewState(this, defaultValue, doOnChange, validator)

    /**
     * Holds a value in a state flow and calls [doOnChange] after each update.
     */
    class ViewState<T>(
        viewModel: BaseComposeViewModel,
        defaultValue: T,
        private val doOnChange: (T) -> Unit,
        private val validator: (T) -> Boolean = { true }
    ) {
        // Nullable type lets the flow hold null even when T is non-null; it starts at
        // defaultValue.
        private val stateFlow = MutableStateFlow<T?>(defaultValue)

        suspend fun setValueInternal(value: T) {
            // The value is stored before doOnChange runs, so the callback sees the new state;
            // validator is never consulted here.
            stateFlow.value = value
            doOnChange(value)
        }
    }
}
