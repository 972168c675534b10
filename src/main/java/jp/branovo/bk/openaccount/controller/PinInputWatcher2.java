/*
 * After each edit, enables or disables a PIN dialog's OK button by the field's current length and
 * recolours it to show that state.
 */
package jp.branovo.bk.openaccount.controller;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.widget.ViewHolder;

/**
 * Same gate as PinInputWatcher1: the holder's field length, not the editable, decides button
 * R.id.text_ok.
 */
class PinInputWatcher2 implements TextWatcher {

    private final WebViewController controller;
    private final ViewHolder holder;
    private final AppCompatActivity activity;

    public PinInputWatcher2(
            WebViewController controller, ViewHolder holder, AppCompatActivity activity) {

        this.controller = controller;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The length is read fresh on every change, so multi-character pastes or deletions leave
        // the button in the correct state.
        int pinLength = holder.getEditText(R.id.text_pin).length();

        // Four is the threshold: at lengths 0 to 3 the button is disabled in the cancel colour;
        // reaching "1234" enables it in the OK colour; going back to "123" disables it again.
        if (pinLength < 4) {
            holder.setEnabled(R.id.text_ok, false);
            holder.setButtonTextColor(R.id.text_ok, activity.getColor(R.color.DialogCancelButtonTextColor));
        } else {
            holder.setEnabled(R.id.text_ok, true);
            holder.setButtonTextColor(R.id.text_ok, activity.getColor(R.color.DialogOKButtonTextColor));
        }
    }
}
