/*
 * Marker for action payloads; extends Serializable so implementers are Java-serializable.
 */
package com.zomato.ui.atomiclib.data.action

import java.io.Serializable

interface ActionData: Serializable
