package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.tools.edge.lighting.ledlight.R

/** A message with OK, which closes it and runs action, and Cancel, which only closes it. */
open class MessageDialog(context: Context, message: Int, action: () -> Unit) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_message)
        findViewById<TextView>(R.id.tvMessage).setText(message)
        findViewById<View>(R.id.btnOk).setOnClickListener {
            dismiss()
            action()
        }
        findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
    }
}

/** Asks before a choice replaces what is running. */
class PermissionDialog(context: Context, action: () -> Unit) : MessageDialog(context, R.string.confirm_apply, action)

/** Asks for the permission to draw over other apps. */
class OverlayPermissionDialog(activity: Activity, action: () -> Unit) : MessageDialog(activity, R.string.overlay_permission, action)

class NoNetworkDialog(context: Context, action: () -> Unit) : MessageDialog(context, R.string.no_network, action)

class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
