package com.zomato.ui.atomiclib.snippets.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ListView
import com.application.zomato.R
import com.application.zomato.app.uikit.SettingsRedirectListener
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

/**
 * Custom Dialog whose layout consists of
 * - Image (Optional)
 * - Title (Optional)
 * - Message (Optional)
 * - Positive Button
 * - Negative Button
 * - Single choice list (Optional)
 *
 * To get started Build a [ZCustomDialog.ZCustomDialogBuilder]
 */
open class ZCustomDialog @JvmOverloads constructor(
    context: Context,
    private var args: Bundle? = null
) : Dialog(context) {
    private val context: Context = context

    /**
     * View Holder for the dialog that has references to all the views in the dialog
     */
    private lateinit var viewHolder: DialogViews

    /**
     * Back Press Handler
     */
    var backPressHandler: DialogBackPressHandler? = null

    /**
     * Sets the listener to all the buttons in the dialog
     * @param listener: click listener for the dialog buttons
     */
    fun setButtonListener(listener: DialogButtonListener?) {
        viewHolder.positiveButton.setOnClickListener {
            listener?.onPositiveButtonClicked(this@ZCustomDialog)
        }
        viewHolder.negativeButton.setOnClickListener {
            listener?.onNegativeButtonClicked(this@ZCustomDialog)
        }
    }

    /**
     * Sets message on the dialog
     * @param message: message to be set on the dialog
     */
    fun setMessage(message: String?) {
        // A non-empty message also hides the choice list. For an empty or null message, only the
        // message view is hidden.
        if (!TextUtils.isEmpty(message)) {
            viewHolder.messageView.text = message
            viewHolder.messageView.visibility = View.VISIBLE
            viewHolder.listView.visibility = View.GONE
        } else {
            viewHolder.messageView.visibility = View.GONE
        }
    }

    /**
     * Sets the negative Action button text
     * @param text: negative Action button text
     */
    fun setNegativeText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            viewHolder.negativeButton.text = text
            viewHolder.negativeButton.visibility = View.VISIBLE
        } else {
            viewHolder.negativeButton.visibility = View.GONE
        }
    }

    /**
     * Positive Action button text
     * @param text: positive Action button text
     */
    fun setPositiveText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            viewHolder.positiveButton.text = text
            viewHolder.positiveButton.visibility = View.VISIBLE
        } else {
            viewHolder.positiveButton.visibility = View.GONE
        }
    }

    /**
     * Sets the Title text on the Dialog
     * @param text: title text
     */
    fun setTitle(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            viewHolder.titleView.text = text
            viewHolder.titleView.visibility = View.VISIBLE
        } else {
            viewHolder.titleView.visibility = View.GONE
        }
    }

    /**
     * When a handler is set, super is never called. Back then closes the dialog only if the
     * handler's AlertActionData is cancellable, and it cancels rather than dismisses, so the
     * cancel listener fires. If the casts do not match, a ClassCastException is thrown.
     */
    final override fun onBackPressed() {
        if (backPressHandler != null) {
            backPressHandler?.let {
                val handler = it as CancellableBackPressHandler
                val dineDialogData = handler.alertData
                val dialogRef = handler.dialogRef
                if (dineDialogData.cancellable) {
                    val dialog = dialogRef.element as ZCustomDialog?
                    dialog?.cancel()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The image layout is used only when the args hold "layout_image" set to true. A missing
        // key or a false value falls back to the plain layout.
        if (args != null && args?.containsKey("layout_image") == true && args!!.getBoolean("layout_image")) {
            setContentView(R.layout.dialog_zcustomimage)
            if (window != null) {
                // This is applied only for the image layout. The plain layout keeps its default
                // window background.
                window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
            }
        } else {
            setContentView(R.layout.dialog_zcustom)
        }
        // Stretches the dialog to the full screen width while its height follows the content.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The views can only be looked up after setContentView. Every setter reads viewHolder, so
        // calling one before onCreate throws an uninitialized property error.
        viewHolder = DialogViews() // Bind the dialog views
    }

    /**
     * ViewHolder class for the dialog. Used as a wrapper on the view that avoids looking for
     * the elements
     */
    internal inner class DialogViews {
        val imageView = findViewById<ZRoundedImageView>(R.id.zcustomdialog_image)
        val titleView = findViewById<ZTextView>(R.id.zcustomdialog_title)!!
        val messageView = findViewById<ZTextView>(R.id.zcustomdialog_message)!!
        val positiveButton = findViewById<ZTextView>(R.id.zcustomdialog_positive_button)!!
        val negativeButton = findViewById<ZTextView>(R.id.zcustomdialog_negative_button)!!
        val listView = findViewById<ListView>(R.id.listViewContainer)!!
    }

    /**
     * Listener for the positive and negative buttons of the dialog
     */
    interface DialogButtonListener {
        fun onPositiveButtonClicked(dialog: ZCustomDialog)
        fun onNegativeButtonClicked(dialog: ZCustomDialog)
    }

    /**
     * Button listener that is also notified of the single choice list selection
     */
    interface DialogActionListener : DialogButtonListener

    //Back Press handling
    interface DialogBackPressHandler

    /**
     * Builder class for the Custom Dialog. Entry point to build a ZCustomDialog.
     * Builder pattern
     * @param context: context of the activity
     */
    open class ZCustomDialogBuilder(private val context: Context) : DialogShower {
        private var args: Bundle? = null
        private var backPressHandler: DialogBackPressHandler? = null
        /**
         * Empty strings are the defaults, so any text not set leaves its view GONE when shown.
         */
        var titleText: String? = ""
        var messageText: String? = ""
        var positiveText: String? = ""
        var negativeText: String? = ""
        var imageUrl: String? = null
        var buttonListener: DialogButtonListener? = null
        var cancelListener: DialogInterface.OnCancelListener? = null
        /**
         * Both button colours fall back to the theme's themeColor400 attribute, resolved when the
         * builder is created.
         */
        var positiveColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
        var negativeColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
        var actionListener: DialogActionListener? = null
        var items: ArrayList<String>? = null
        /**
         * A value of -1 means no item in the choice list starts checked.
         */
        var selectedIndex: Int = -1

        /**
         * @param listener listener to be added for the buttons
         * @return Instance of the current Builder
         */
        fun setButtonListener(listener: SettingsRedirectListener): ZCustomDialogBuilder {
            buttonListener = listener
            return this
        }

        /**
         * @param message string Resource of the message
         * @return Instance of the current Builder
         */
        fun setMessage(message: Int): ZCustomDialogBuilder {
            messageText = AtomicLibGlobals.getString3(message)
            return this
        }

        /**
         * Accepts just a String Resource for the negative button text
         * @param messageResource string Resource
         * @return Instance of the current Builder
         */
        fun setNegativeText(messageResource: Int): ZCustomDialogBuilder {
            negativeText = AtomicLibGlobals.getString3(messageResource)
            return this
        }

        /**
         * Accepts just a String Resource for the positive button text
         * @param messageResource string Resource
         * @return Instance of the current Builder
         */
        fun setPositiveText(messageResource: Int): ZCustomDialogBuilder {
            positiveText = AtomicLibGlobals.getString3(messageResource)
            return this
        }

        /**
         * @param title string Resource of the title
         * @return Instance of the current Builder
         */
        fun setTitle(title: Int): ZCustomDialogBuilder {
            titleText = AtomicLibGlobals.getString3(title)
            return this
        }

        /**
         * @return [ZCustomDialog]
         */
        override fun show(): ZCustomDialog {
            val dialog = ZCustomDialog(context, args)
            if (args != null) {
                // With args present, create() runs onCreate before show(). Either way, show()
                // guarantees viewHolder is bound before the lines below use it.
                dialog.create()
            }
            dialog.show()
            // Caps the positive button at one third of the screen, for example 360 px on a 1080 px
            // wide screen.
            dialog.viewHolder.positiveButton.maxWidth = ViewUtils2.getScreenWidth() / 3
            val imgUrl = imageUrl
            // The lookup returns null when the inflated layout has no view with this id, so image
            // handling is skipped entirely.
            val imageView = dialog.viewHolder.imageView
            if (imageView != null) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    ZImageLoader.loadImageWithConfig(
                        imageView,
                        imgUrl,
                        null
                    )
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            }
            // Every call from here on needs viewHolder, so it must stay after dialog.show().
            dialog.setPositiveText(positiveText)
            dialog.viewHolder.positiveButton.setTextColor(positiveColor)
            dialog.setNegativeText(negativeText)
            dialog.viewHolder.negativeButton.setTextColor(negativeColor)
            dialog.setTitle(titleText)
            dialog.setMessage(messageText)

            // Without a caller listener, the default listener is installed so the buttons still
            // respond to clicks.
            if (buttonListener == null) {
                buttonListener = DefaultDialogButtonListener()
            }
            buttonListener?.let { dialog.setButtonListener(it) }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener)
            }

            // This runs after setMessage, so when items exist the list replaces the message even
            // if message text was set.
            if (items != null) {
                val items = items
                val toBeChecked = selectedIndex
                val listener = actionListener
                dialog.viewHolder.listView.visibility = View.VISIBLE
                dialog.viewHolder.messageView.visibility = View.GONE
                val adapter =
                    SingleChoiceAdapter(dialog.context, R.layout.single_choice_radio_button, items!!, toBeChecked)
                dialog.viewHolder.listView.adapter = adapter

                if (listener != null) {
                    // Selections are forwarded only when an action listener exists. Without one,
                    // the adapter has no selection listener.
                    adapter.selectionListener = SelectionForwarder(dialog, listener)
                }

                // This replaces the listener set above with the action listener, even when that
                // listener is null.
                dialog.setButtonListener(listener)

            }
            if (backPressHandler != null) {
                dialog.backPressHandler = backPressHandler
            }
            return dialog
        }
    }
}
