/*
 * Converts chat network response models into UI view-data objects for the chat SDK's forms, form
 * buttons and the ticket-raising dialog. createDynamicFormViewData walks each ticket form in order
 * and flattens every form's optional header and its input fields into one list. createButtonData
 * is the shared button converter, reused by the attachment and date-range branches.
 * createRaiseTicketDialogData picks the progress or error popup config and fills every missing
 * piece from string resources and fixed colours. The object holds no state, so calls can come in
 * any order, but the dialog builder reads resources through ChatSdk's application context.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.SubmitPopupConfig
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.data.ChatDynamicFormViewData
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.chatsdk.chatuikit.molecules.data.FormButtonHolder
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChatFormMapper {

    @JvmStatic
    fun createDateRangeButtonData(data: ChatInputDateRangePickerData?): ChatFormButtonData {
        val buttonData = data?.buttonData

        val dateString = String.format(
            "%s - %s",
            data?.selectedPair?.startDate?.let {
                // The dates are epoch milliseconds wrapped in Date, printed as day without
                // padding, two-digit month and two-digit year. A fresh SimpleDateFormat is created
                // for each date because that class is not thread-safe.
                SimpleDateFormat("d/MM/yy", Locale.ENGLISH).format(Date(it))
            },
            data?.selectedPair?.endDate?.let {
                SimpleDateFormat("d/MM/yy", Locale.ENGLISH).format(Date(it))
            }
        )
        return ChatFormButtonData(
            prefixIcon = buttonData?.prefixIcon,
            text = dateString,
            color = buttonData?.color,
            font = buttonData?.font,
            suffixIcon = buttonData?.suffixIcon,
            bgColorData = buttonData?.bgColor,
            borderColorData = buttonData?.borderColor
        )
    }

    @JvmStatic
    fun createButtonData(data: ButtonData?, action: ChatBaseAction?): ChatFormButtonData {
        return ChatFormButtonData(
            prefixIcon = data?.prefixIcon,
            text = data?.text,
            color = data?.color,
            font = data?.font,
            suffixIcon = data?.suffixIcon,
            bgColorData = data?.bgColor,
            borderColorData = data?.borderColor,
            action = action
        )
    }

    @JvmStatic
    fun createDynamicFormViewData(formList: List<TicketFormData>): ChatDynamicFormViewData {
        val formItems = mutableListOf<UniversalRvData>()

        formList.forEach { form ->
            val headerText = form.headerText
            val inputFields = form.inputFields
            val localItems = ArrayList<UniversalRvData?>()
            val parentId = form.formId

            if (headerText != null) {
                localItems.add(
                    ZTextViewItemRendererData(
                        ZTextViewItemData(
                            textData = ZTextData.create(25, headerText),
                            layoutConfig = LayoutConfigData(bottomMargin = R.dimen.sushi_spacing_base)
                        )
                    )
                )
            }

            inputFields?.forEach { field ->
                when (val inputContent = field.content) {
                    is ChatInputTextData -> {
                        localItems.add(
                            ChatInputTextViewData(
                                id = field.id,
                                title = field.title,
                                hint = inputContent.hint,
                                inputType = inputContent.inputType,
                                isDisabled = inputContent.isDisabled,
                                valueText = inputContent.valueText ?: TextData(null),
                                minLines = inputContent.minLines,
                                maxLines = inputContent.maxLines,
                                helpText = field.helpText
                            )
                        )
                    }
                    is ChatInputAttachmentData -> {
                        localItems.add(
                            ChatMediaInputFieldData(
                                id = field.id,
                                inputTitle = field.title,
                                attachmentMethods = inputContent.attachmentButtons?.mapNotNull {
                                    if (it.button?.text != null) {
                                        val buttonData = createButtonData(it.button, it.buttonAction)
                                        FormButtonHolder(buttonData)
                                    } else {
                                        null
                                    }
                                } ?: ArrayList()
                            )
                        )
                    }
                    is ChatInputDateRangePickerData -> {
                        localItems.add(
                            ChatDateRangePickerViewData(
                                id = field.id,
                                title = field.title,
                                buttonData = createButtonData(inputContent.buttonData, null)
                            )
                        )
                    }
                    is ChatRadioButton5Data -> {
                        // The radio data carries its field and form ids before conversion to the UI model
                        localItems.add(
                            ZRadioButton5Data.create(
                                inputContent.also {
                                    // also mutates inputContent itself, so the response object
                                    // keeps these ids after mapping, and mapping the same form
                                    // twice overwrites them again.
                                    it.parentId = parentId
                                    it.id = field.id
                                }
                            )
                        )
                    }
                }
            }

            formItems.addAll(localItems.filterNotNull())
        }

        return ChatDynamicFormViewData(formItems)
    }

    @JvmStatic
    @Throws(ChatSdkInitializationException::class)
    fun createRaiseTicketDialogData(
        isProgress: Boolean,
        config: SubmitPopupConfig?,
    ): ChatSDKDialogViewData {
        // A null config gives a null popupConfig, which sends every field below to its built-in
        // default.
        val popupConfig = if (isProgress) {
            config?.raiseTicketProgressPopupConfig
        } else {
            config?.raiseTicketErrorPopupConfig
        }

        // Each field falls back on its own, so a partial server config mixes server values with
        // defaults; for example, a config with only a title keeps that title but uses the default
        // subtitle, icon and colours.
        val title = popupConfig?.title ?: TextData(
            if (isProgress) {
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_raising_ticket)
            } else {
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_failed_raising_ticket)
            }
        )

        val subTitle = popupConfig?.subTitle ?: TextData(
            if (isProgress) {
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_please_wait)
            } else {
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_please_try_again)
            }
        )

        // The default icon is green on a light green background while in progress, and red on a
        // light red background on error.
        val icon = popupConfig?.icon ?: IconData(
            _code = "E846",
            color = if (isProgress) {
                ColorData("green", "500")
            } else {
                ColorData("red", "600")
            },
            bgColor = if (isProgress) {
                ColorData("green", "100")
            } else {
                ColorData("red", "100")
            }
        )

        // Track and indicator colours also fall back per state: grey track with green indicator in
        // progress, light red track with red indicator on error.
        val trackColor = popupConfig?.trackColor ?: if (isProgress) {
            ColorData("grey", "300")
        } else {
            ColorData("red", "100")
        }

        val indicatorColor = popupConfig?.indicatorColor ?: if (isProgress) {
            ColorData("green", "500")
        } else {
            ColorData("red", "600")
        }

        // Only the error state offers a retry button
        val positiveButton = if (isProgress) null else popupConfig?.positiveButton ?: ButtonData().apply {
            text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_small)
            type = "solid"
            size = "large"
            bgColor = ColorData("green", "500")
        }

        // The neutral button is built in both states, so the progress dialog also offers cancel;
        // the default is a green text-style button.
        val secondaryButton = popupConfig?.neutralButton ?: ButtonData().apply {
            text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_cancel)
            type = "text"
            size = "large"
            color = ColorData("green", "500")
        }

        // FileUploadProgressViewData takes its arguments by position, so their order must follow
        // that constructor. The dialog is marked non-blocking in both states.
        return ChatSDKDialogViewData(
            fileUploadProgressViewData = FileUploadProgressViewData(
                icon,
                title,
                subTitle,
                0,
                0,
                isProgress,
                trackColor,
                indicatorColor
            ),
            neutralAction = secondaryButton,
            positiveAction = positiveButton,
            isBlocking = false
        )
    }
}
