/*
 * Builds and shows an AlertDialog around a caller-supplied EditText, with labelled buttons, a
 * title, a message, a hint and listeners. The dialog and the EditText are stored in Object-typed
 * public fields and cast back at each use, and every call replaces both.
 */
package R;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;

import ui.DialogListenerAdapter;

public final class InputDialogHelper implements MatchResult {
    public Object dialog;
    public Object input;

    /**
     * input must be non-null, because it becomes the dialog's view and receives the hint.
     * onOkPressed goes straight to the positive button. onCancel is wrapped in a
     * DialogListenerAdapter for the negative button and is also set as the dialog's own cancel
     * listener. Title, message and listeners are applied after create() and before show().
     */
    public void showInputDialog(Context context, DialogInterface.OnClickListener onOkPressed, DialogInterface.OnDismissListener onDismiss, DialogInterface.OnCancelListener onCancel, EditText input, String title, String message, String okInputText, String cancelText, String defaultInputText) {
        this.input = input;
        String defaultOk = "OK";
        // A null or empty label falls back to the default: "" gives "OK", but " " is kept because
        // isEmpty does not trim.
        String ok = okInputText == null || okInputText.isEmpty() ? defaultOk : okInputText;
        String defaultCancel = "CANCEL";
        // Same rule for the negative button: a null cancelText yields "CANCEL".
        String cancel = cancelText == null || cancelText.isEmpty() ? defaultCancel : cancelText;
        // defaultInputText only sets the input view's hint, so any text typed into it stays.
        dialog = new AlertDialog.Builder(context)
                .setView((EditText) this.input)
                .setPositiveButton(
                        ok,
                        onOkPressed
                )
                .setNegativeButton(
                        cancel,
                        new DialogListenerAdapter(onCancel, 2)
                )
                .create();
        ((AlertDialog) dialog).setTitle(title);
        ((AlertDialog) dialog).setMessage(message);
        ((AlertDialog) dialog).setOnDismissListener(onDismiss);
        ((AlertDialog) dialog).setOnCancelListener(onCancel);
        ((EditText) this.input).setHint(defaultInputText);
        ((AlertDialog) dialog).show();
    }

    @Override
    public final MatchGroupCollection getGroups() {
        return null;
    }

    @Override
    public final List<String> getGroupValues() {
        return null;
    }

    @Override
    public final MatchResult.Destructured getDestructured() {
        return null;
    }

    @Override
    public final IntRange getRange() {
        return null;
    }

    @Override
    public final String getValue() {
        return null;
    }

    @Override
    public final MatchResult next() {
        return null;
    }

}
