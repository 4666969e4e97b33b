/*
 * Gson type token that captures TimelineDataType2 for generic deserialization.
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

class TimelineDataType2TypeToken : TypeToken<TimelineDataType2>()
