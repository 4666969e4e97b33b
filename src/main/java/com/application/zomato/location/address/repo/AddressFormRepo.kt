/*
 * Keeps the address form's state in one MutableStateFlow and changes it only through update, so
 * each change is an atomic copy of AddressFormState. fetchFormData loads the page on the IO
 * dispatcher, moves the response from Loading to Success or Failure, and takes the model and keyed
 * field config from the reply. The update methods replace the whole model or some fields and
 * record the touched keys in lastModelKeyChanges. submitAddressForm checks the state against that
 * config, sends the model and stores the returned address.
 */
package com.application.zomato.location.address.repo

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.network.AddressFormDataFetcher
import com.application.zomato.location.address.network.FormRequestData
import com.application.zomato.location.address.records.addaddress.AddAddressPageResponseData
import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.records.saveaddress.SaveAddressRequest
import com.application.zomato.location.address.records.saveaddress.SaveAddressResponse
import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class AddressFormRepo(
    val formDataFetcher: AddressFormDataFetcher
) {

    val stateFlow = MutableStateFlow(AddressFormState.INITIAL)

    /**
     * Keeps the prior model when the reply carries none, and empties lastModelKeyChanges so the
     * set only names keys changed after this load.
     */
    private suspend fun applyFormData(data: AddAddressPageResponseData) {
        stateFlow.update {
            it.copy(
                response = AddAddressState.Success(data),
                model = data.model ?: it.model,
                lastModelKeyChanges = emptySet(),
                // Items without a key are dropped before keying the config by it
                modelConfig = (data.modelConfig
                    ?.filter { item -> item?.key != null }
                    ?.associate { item -> item?.key to item } as? Map<String, AddAddressPageResponseData.ModelConfigItem>)
                    ?: emptyMap()
            )
        }
    }

    suspend fun fetchFormData(
            requestData: FormRequestData
    ): AddAddressPageResponseData? {
        return withContext(Dispatchers.IO) {
            try {
                stateFlow.update { it.copy(response = AddAddressState.Loading) }
                val data = formDataFetcher.fetch(requestData)
                applyFormData(data)
                data
            } catch (e: Exception) {
                // Cancellation is not logged, but like any other error it still leaves the state
                // at Failure and makes the call return null.
                if (e !is CancellationException) {
                    ExceptionLogger.logException(e)
                }
                stateFlow.update { it.copy(response = AddAddressState.Failure) }
                null
            }
        }
    }


    suspend fun submitAddressForm(): SaveAddressResponse? {
        return withContext(Dispatchers.IO) {
            // An invalid form returns null without calling the fetcher; before any config is
            // loaded the config map is empty, so isValid is true and the save goes ahead.
            if (stateFlow.value.isValid().not()) {
                return@withContext null;
            }
            val request = SaveAddressRequest(stateFlow.value.model)
            // The saved address is stored only when a response comes back; a null response leaves
            // the state untouched.
            formDataFetcher.performSaveAddress(request)?.also { response ->
                stateFlow.update { it.copy(savedAddress = response.savedAddress) }
            }
        }
    }

    suspend fun updateModel(model: AddressFormModel) {
        // Marks every key of the new or old model as changed, e.g. old keys {a, b} and new keys
        // {b, c} give {a, b, c}, so removed fields are reported too.
        stateFlow.update {
            it.copy(
                model = model,
                lastModelKeyChanges = model.fields.keys + it.model.fields.keys
            )
        }
    }

    /**
     * Applies the model a location search sent back: with an edit id that the model holds, only
     * that field changes; otherwise every field of the model is applied.
     */
    suspend fun updateLocationModel(editModelId: String?, model: AddressFormModel) {
        val entry = editModelId?.let { model[it] }
        if (editModelId != null && entry != null) updateField(editModelId, entry) else updateFields(model.asList())
    }

    suspend fun updateField(key: String, type: AddressFormModel.Type<*>) {
        updateFields(listOf(key to type))
    }

    suspend fun updateFields(list: List<Pair<String, AddressFormModel.Type<*>>>) {
        // Only the keys in list are marked changed, and a key given twice counts once.
        stateFlow.update {
            it.copy(
                model = it.model.copy(
                    list.map { pair -> AddressFormModel.Entry(pair.first, pair.second) }
                ),
                lastModelKeyChanges = list.map { f -> f.first }.toSet()
            )
        }
    }
}
