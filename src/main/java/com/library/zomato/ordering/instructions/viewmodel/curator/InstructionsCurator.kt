/*
 * Defines the step that turns a fetched instructions response into the flat list of rows the
 * screen shows.
 */
package com.library.zomato.ordering.instructions.viewmodel.curator

import com.zomato.android.zcommons.data.InstructionsFetchResponse

interface InstructionsCurator {
    fun curate(responseData: InstructionsFetchResponse): ArrayList<Any>
}
