/*
 * Turns a dialog cancel event into a static NFCReader callback, passing on the shared flag, an
 * optional outer listener and the dialog.
 */
package jp.co.elbelio.ekyc.nfcreader

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class CancelAction(
    val state: Ref.BooleanRef,
    val cancelListener: DialogInterface.OnCancelListener?,
    val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // kind selects which NFCReader callback handles the cancellation
        when (kind) {
            // Only kind 0 takes the primary path; every other value, negatives included, takes the
            // secondary one.
            0 -> NFCReader.onPrimaryDialogCanceled(state, cancelListener, dialog)
            else -> NFCReader.onSecondaryDialogCanceled(state, cancelListener, dialog)
        }
    }
}
