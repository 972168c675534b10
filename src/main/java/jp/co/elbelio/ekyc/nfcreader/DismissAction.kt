/*
 * Turns a dialog dismiss event into a static NFCReader callback, passing every captured value on
 * unchanged along with the dismissed dialog. The Ref wrappers let the callback read and update a
 * flag and a dialog slot that it shares with whoever created this action.
 */
package jp.co.elbelio.ekyc.nfcreader

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissAction(
    val state: Ref.BooleanRef,
    val dismissListener: DialogInterface.OnDismissListener?,
    val holder: Ref.ObjectRef<DialogInterface?>,
    val reader: NFCReader,
    val firstText: String,
    val secondText: String,
    val cancelListener: DialogInterface.OnCancelListener?,
    val thirdText: String,
    val fourthText: String,
    val fifthText: String,
    val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // kind selects which NFCReader callback handles the dismissal
        when (kind) {
            // Kind 0 goes to the primary handler; any other value goes to the secondary one.
            0 -> NFCReader.onPrimaryDialogDismissed(state, dismissListener, holder, reader, firstText, secondText, cancelListener, thirdText, fourthText, fifthText, dialog)
            else -> NFCReader.onSecondaryDialogDismissed(state, dismissListener, holder, reader, firstText, secondText, cancelListener, thirdText, fourthText, fifthText, dialog)
        }
    }
}
