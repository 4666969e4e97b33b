package com.zomato.chatsdk.baseClasses

import androidx.lifecycle.ViewModel

/**
 * Base class for ViewModel in module, Abstraction over base ViewModel Class
 */
abstract class BaseChatSDKViewModel : ViewModel()
