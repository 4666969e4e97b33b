/*
 * Empty Serializable class with no fields and no behavior.
 */
package com.zomato.ui.lib.data.action

import java.io.Serializable

class DummyActionData : Serializable
