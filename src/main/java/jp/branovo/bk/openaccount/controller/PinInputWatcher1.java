/*
 * After each edit, enables the OK button of a PIN dialog only once the PIN field holds enough
 * characters, and recolours the button to match its state.
 */
package jp.branovo.bk.openaccount.controller;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.widget.ViewHolder;

/**
 * Gates button R.id.text_ok on length: it reads the field through the holder, not from the editable
 * passed in.
 */
class PinInputWatcher1 implements TextWatcher {

    private final WebViewController controller;
    private final ViewHolder holder;
    private final AppCompatActivity activity;

    public PinInputWatcher1(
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

        // Reads the full length on every change rather than tracking it, so pasting or deleting
        // several characters at once still gives the right state.
        int pinLength = holder.getEditText(R.id.text_pin).length();

        // With 4 as the threshold, lengths 0 to 3 disable the button and give it the cancel
        // colour; typing a fourth character, as in "1234", enables it with the OK colour, and
        // deleting back to three disables it again.
        if (pinLength < 4) {
            holder.setEnabled(R.id.text_ok, false);
            holder.setButtonTextColor(R.id.text_ok, activity.getColor(R.color.DialogCancelButtonTextColor));
        } else {
            holder.setEnabled(R.id.text_ok, true);
            holder.setButtonTextColor(R.id.text_ok, activity.getColor(R.color.DialogOKButtonTextColor));
        }
    }
}
