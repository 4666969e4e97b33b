/*
 * Shows one of two UI responses to LiveData values, chosen by the type code. For 0 it reads a
 * Bundle into special-instruction data and opens a bottom sheet; for any other code it shows the
 * value as a short toast. Neither is shown unless the fragment is added and its activity is still
 * alive.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.ordering.nitro.cart.instruction.OpenSpecialInstructionData
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet

class DineSuborderCartDialogObserver(
    private val fragment: DineSuborderCartFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(intentData: Any?) {
        when (type) {
            0 -> (intentData as Bundle).let {
                fragment.run {
                    val title = it.getString("title")
                    val hint = it.getString("editTextHint")
                    val subHeading = it.getString("editTextSubtitle")
                    val instructions = it.getString("specialInstructions")
                    // -1 is the fallback when the bundle has no "maxTextLength" entry.
                    val maxTextLength = it.getInt("maxTextLength", -1)

                    // A missing title or hint becomes an empty string, while the subtitle and
                    // instructions are passed on as they are, possibly null.
                    val instructionData = OpenSpecialInstructionData(title
                        ?: "", hint
                        ?: "", subHeading, instructions, maxTextLength)
                    // The sheet is built before the lifecycle check, so it is created even when it
                    // ends up not being shown.
                    val dialogFragment = SpecialInstructionsBottomSheet.newInstance(instructionData)
                    if (fragment.isAdded) {
                        fragment.activity?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                dialogFragment.show(
                                    activity.supportFragmentManager,
                                    "special_instruction_fragment"
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val message = intentData as String?
                if (fragment.isAdded) {
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
