/*
 * Memberless marker interface that only adds Serializable to the types implementing it.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

interface LifecycleStateListenerData : Serializable
