/*
 * Models the stepper as either enabled with no data or disabled with an optional title.
 * @JsonAdapter sends Gson's decoding of this type through StepperStateDeserializer.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

@JsonAdapter(StepperStateDeserializer::class)
sealed class StepperState : Serializable {

    object EnabledState : StepperState()

    class DisabledState(
        @Expose @SerializedName("title") val title: TextData? = null
    ) : StepperState()
}
