/*
 * Loads and saves special instructions on Dispatchers.IO in GlobalScope and publishes the loaded
 * messages as LiveData. Both kinds of work send their failures to ExceptionLogger through a shared
 * handler, and the stored jobs are cancelled when the view model is cleared.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionEntity
import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SpecialInstructionsVM(val repo: SpecialInstructionsRepository) : ViewModel() {
    /**
     * Holds only the message strings, in the order the DAO returns them; postValue is used because
     * the value is set from a background thread.
     */
    val instructions = MutableLiveData<List<String>>()

    private var allInstructionsJob: Job? = null
    private var saveJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // Each call replaces the stored job, so only the latest load and the latest save are
        // cancelled here.
        allInstructionsJob?.cancel()
        saveJob?.cancel()
    }

    fun getAllInstructions() {
        allInstructionsJob = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val result = repo.db.instructionDao().getAllInstructions().map { it.message }
            instructions.postValue(result)
        }
    }

    fun saveSpecialInstruction(message: String) {
        saveJob = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            // "  no onion " is stored as "no onion", while "   " trims to empty and nothing is
            // inserted; each entry is stamped with the current time in milliseconds.
            val messageTrim = message.trim()
            if(messageTrim.isNotEmpty()) {
                val instruction = SpecialInstructionEntity(messageTrim, System.currentTimeMillis())
                repo.db.instructionDao().insertInstruction(instruction)
            }
        }
    }

    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.log(exception)
        }
    }

    private val exceptionHandler: LoggingExceptionHandler = LoggingExceptionHandler()

    class InstructionsViewModelFactory(val repo: SpecialInstructionsRepository): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns a new SpecialInstructionsVM over this repo.
            return SpecialInstructionsVM(repo) as T
        }
    }
}
