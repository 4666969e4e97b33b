/*
 * Shows an update prompt as a dialog-style activity, built from an InitModel passed in the intent
 * under INIT_MODEL_KEY. onCreate reads the model and logs the opening. It then fills every null
 * field of the supplied AlertData with local defaults picked by update type, and binds the result
 * with AppUpdateDialogActionListener, which calls back into this activity. Immediate prompts
 * cannot be closed by tapping outside and clear the flexible-popup timestamp; other prompts store
 * the current time under that key. onDestroy logs the dismissal.
 */
package com.zomato.appupdate.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.appupdate.data.AppUpdateLocalData
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.getColor
import com.zomato.ui.atomiclib.init.getString
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler
import java.io.Serializable

internal class AppUpdateDialogActivity : AppUpdateBaseActivity(), ActivityCallbacks {

    private var dialogHolder: FrameLayout? = null
    private var container: FrameLayout? = null

    /**
     * Serializable so that it can travel as an intent extra; a null dialogData means every field
     * comes from local defaults.
     */
    data class InitModel(
        val updateType: InAppUpdateType,
        val dialogData: AlertData?,
        val updateSource: String
    ) : Serializable

    var initModel: InitModel? = null
    /**
     * Must be assigned before onCreate reaches its first tracking call, or Kotlin throws
     * UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var appUpdateCommunicator: AppUpdateCommunicator

    fun isBlocking(): Boolean {
        // A null model gives false.
        return initModel?.dialogData?.isBlocking == true ||
            (initModel?.updateType == InAppUpdateType.IMMEDIATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update_dialog)
        dialogHolder = findViewById(R.id.dialog_vh)
        container = findViewById(R.id.container)
        // A missing or wrongly typed extra yields null. In that case the dialog takes immediate
        // texts and no neutral button, yet tapping outside still closes it and the timestamp is
        // still stored, because those checks test only for IMMEDIATE.
        initModel = (intent.getSerializableExtra(INIT_MODEL_KEY) as? InitModel)
        appUpdateCommunicator.trackEvent(
            eventName = "APP_UPDATE_ACTIVITY_OPENED",
            data = hashMapOf(
                "update_type" to initModel?.updateType.toString(),
                "update_source" to initModel?.updateSource.toString()
            )
        )

        dialogHolder?.let { holder ->
            AlertActionHandler(holder, AppUpdateDialogActionListener(this))
                .bind(
                    (
                        initModel?.dialogData
                            ?: AlertData()
                        ).apply {
                            val currentInitModel = initModel
                            // Anything but FLEXIBLE, including a null model, uses the immediate
                            // texts.
                            val localData =
                                if (currentInitModel?.updateType == InAppUpdateType.FLEXIBLE) {
                                    AppUpdateLocalData.FLEXIBLE_LOCAL_DATA
                                } else {
                                    AppUpdateLocalData.IMMEDIATE_LOCAL_DATA
                                }
                            // Each field keeps any supplied value and falls back to a default only
                            // when it is null.
                            image = image
                                ?: localData.image
                            title = title
                                ?: TextData(
                                    text = localData.titleText.getString(),
                                    font = TextSizeData(
                                        "bold",
                                        "800"
                                    )
                                )
                            subtitle1 = subtitle1
                                ?: TextData(
                                    text = localData.subtitleText.getString(),
                                    color = ColorData(
                                        "grey",
                                        "700"
                                    ),
                                    font = TextSizeData(
                                        "regular",
                                        "400"
                                    )
                                )
                            positiveAction = positiveAction
                                ?: ButtonData().apply {
                                    text = R.string.update_positive_button_text.getString()
                                    type = "solid"
                                    size = "large"
                                }
                            neutralAction = neutralAction
                                ?: if (currentInitModel?.updateType == InAppUpdateType.FLEXIBLE) {
                                    ButtonData().apply {
                                        text = R.string.update_neutral_button_text.getString()
                                        type = "outline"
                                        size = "large"
                                    }
                                } else {
                                    null
                                }
                            // Separators are always hidden, overriding any supplied values.
                            separator1Visibility = false
                            separator2Visibility = false
                            separator3Visibility = false
                        }
                )
        }
        // consume clicks on the dialog so they do not reach the container
        dialogHolder?.setOnClickListener { }
        container?.setOnClickListener {
            // Taps outside the dialog close it unless the type is IMMEDIATE; a null model counts
            // as non-immediate.
            if (initModel?.updateType != InAppUpdateType.IMMEDIATE) {
                finish()
            }
        }
        if (initModel?.updateType == InAppUpdateType.IMMEDIATE) {
            // Only immediate prompts get the white window background.
            window.decorView.setBackgroundColor(R.color.sushi_white.getColor())
        }
        // save that flexible popup was shown at this time
        if (initModel?.updateType == InAppUpdateType.IMMEDIATE) {
            // The timestamp is stored in epoch milliseconds; an immediate prompt removes it
            // instead of writing it.
            BasePreferencesManager.remove("FLEXIBLE_POPUP_SHOWN_TIME")
        } else {
            BasePreferencesManager.putLong(
                System.currentTimeMillis(),
                "FLEXIBLE_POPUP_SHOWN_TIME"
            )
        }
    }

    override fun onDestroy() {
        // Logged without extra data on every destroy of this activity.
        appUpdateCommunicator.trackEvent("APP_UPDATE_ACTIVITY_DISMISSED")
        super.onDestroy()
    }

    internal companion object AppUpdateDialogActivityCompanion {
        /**
         * Key under which callers must put the InitModel extra.
         */
        const val INIT_MODEL_KEY = "in_app_update_data"
    }
}
