/*
 * Binds the dialog_alert_back layout: a LinearLayout root holding a CardView button, a message
 * TextView and a title TextView. inflate creates the tree from the layout resource and hands it to
 * bind, which checks the three children in that order and either returns a binding or throws
 * naming the first id not found.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

public final class DialogAlertBackBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView dialogButton1;

    @NonNull
    public final TextView dialogMessageText;

    @NonNull
    public final TextView title;

    private DialogAlertBackBinding(
            @NonNull LinearLayout rootView,
            @NonNull CardView dialogButton1,
            @NonNull TextView dialogMessageText,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.dialogButton1 = dialogButton1;
        this.dialogMessageText = dialogMessageText;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params at this step; the explicit addView below does
        // the attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_alert_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBackBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId:
        {
            // If both dialog_button1 and title are absent, the error names dialog_button1, because
            // lookups stop at the first null.
            id = R.id.dialog_button1;
            CardView dialogButton1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogButton1 == null) {
                break missingId;
            }

            id = R.id.dialog_message_text;
            TextView dialogMessageText = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only on success, so a different root type passes
            // the child checks and then fails here with ClassCastException.
            return new DialogAlertBackBinding((LinearLayout) rootView, dialogButton1,
                    dialogMessageText, title);
        }
        // The name is resolved only on failure, which keeps resource lookups off the success path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
