/*
 * Reports an InstructionResponse on success, or a possibly null Throwable on failure.
 */
package com.zomato.crystal.data

interface InstructionCallback {
    fun onSuccess(instructionResponse: InstructionResponse)
    fun onError(throwable: Throwable?)
}
