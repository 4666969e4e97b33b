/*
 * Carries a snackbar's state string and optional text, along with optional state data and a
 * post-state config, in a class marked Serializable.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.PostStateConfig
import com.library.zomato.ordering.data.StateData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class FreebieStepModel(
        val snackbarStateDataState: String,
        val snackbarText: TextData?,
        val statesData: List<StateData>?,
        val postStateConfig: PostStateConfig?) : Serializable
