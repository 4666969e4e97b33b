package com.zomato.ui.common

/**
 * Base of the ViewModels of Compose screens, under the name the screens import.
 */
abstract class BaseComposeViewModel : com.zomato.ui.atomiclib.compose.base.BaseComposeViewModel()
