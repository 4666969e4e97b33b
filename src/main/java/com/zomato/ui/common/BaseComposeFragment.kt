package com.zomato.ui.common

/**
 * Base of the Compose screens' fragments, under the name the screens import.
 */
abstract class BaseComposeFragment : com.zomato.ui.atomiclib.compose.base.BaseComposeFragment()
