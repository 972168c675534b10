package ui;

import android.content.DialogInterface;

/**
 * Hands a dialog button's click on to a cancel listener, so the button cancels like the back key.
 * The kind is the button (2: negative) and does not change what a click does.
 */
public final class DialogListenerAdapter implements DialogInterface.OnClickListener {
    private final DialogInterface.OnCancelListener listener;

    public DialogListenerAdapter(DialogInterface.OnCancelListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
