/*
 * Custom alert dialog built through a nested Builder: the builder collects a title, a message or a
 * content view, and up to two buttons with text, listener and optional background, then create
 * inflates system_dialog with the defaultDialog style and wires those values in. The dialog keeps
 * the owner activity's system UI visibility by copying it on focus gain and right after showing,
 * and it shows without taking focus at first. Buttons without text are hidden, and button clicks
 * call the supplied DialogInterface listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.branovo.bk.openaccount.R;

public class SystemAlert extends Dialog {

    public SystemAlert(final Context context) {
        super(context);
    }
    public SystemAlert(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    /**
     * フォーカス取得時にシステムUIの表示状態をオーナーActivityに合わせる。
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // getOwnerActivity must return an activity here, since its decor view flags are read
        // whenever focus is gained.
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    getOwnerActivity().getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    /**
     * The flag is set before super.show and cleared only after the owner's system UI flags are
     * copied, so the dialog appears without taking focus and becomes focusable afterwards.
     */
    @Override
    public void show() {
        Window window = getWindow();

        // 表示中にフォーカスを取得しないよう、一時的にFLAG_NOT_FOCUSABLEをDialogのWindowに付与する。
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(
                getOwnerActivity().getWindow().getDecorView().getSystemUiVisibility());

        // 一時的に付与したフラグを削除する。
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Setters return the builder for chaining and nothing is built until create, so a later call
     * to the same setter overwrites the earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveButtonText;
        /**
         * 0 means keep the layout's own button background and text color; the same holds for
         * negativeBackground.
         */
        private int positiveBackground = 0;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private int negativeBackground = 0;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setTitle(final int titleText) {
            // The resource must hold plain text, since the CharSequence from getText is cast to
            // String; the same holds for the other resource overloads.
            this.title = (String) context.getText(titleText);
            return this;
        }
        public Builder setTitle(final String title) {
            this.title = title;
            return this;
        }
        public Builder setMessage(final int messageText) {
            this.message = (String) context.getText(messageText);
            return this;
        }
        public Builder setMessage(final String message) {
            this.message = message;
            return this;
        }
        public Builder setContentView(final View v) {
            this.contentView = v;
            return this;
        }
        public Builder setPositiveButton(final int positiveButtonTextId, final DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonTextId);
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(final String positiveButtonText, final DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveBackground(final int positiveBackground) {
            this.positiveBackground = positiveBackground;
            return this;
        }
        public Builder setNegativeButton(final int negativeButtonTextId, final DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonTextId);
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(final String negativeButtonText, final DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeBackground(final int negativeBackground) {
            this.negativeBackground = negativeBackground;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current fields, so one builder can
         * produce several dialogs.
         */
        public SystemAlert create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SystemAlert dialog = new SystemAlert(context, R.style.defaultDialog);
            // Inflated without a parent, so the params given to addContentView below decide the
            // size.
            View layout = inflater.inflate(R.layout.system_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.system_dialog_title)).setText(title);
            Button btnPossitive = layout.findViewById(R.id.system_dialog_btn_positive);
            Button btnNegative = layout.findViewById(R.id.system_dialog_btn_negative);
            // A custom background also picks the text color: the red button drawable gets white
            // text, any other drawable gets dark blue.
            if (positiveBackground != 0) {
                btnPossitive.setBackground(context.getDrawable(positiveBackground));
                if (positiveBackground == R.drawable.ui_red_button_background) {
                    btnPossitive.setTextColor(context.getColor(R.color.white));
                } else {
                    btnPossitive.setTextColor(context.getColor(R.color.dark_blue_a));
                }
            }
            // Same color rule as the positive button.
            if (negativeBackground != 0) {
                btnNegative.setBackground(context.getDrawable(negativeBackground));
                if (negativeBackground == R.drawable.ui_red_button_background) {
                    btnNegative.setTextColor(context.getColor(R.color.white));
                } else {
                    btnNegative.setTextColor(context.getColor(R.color.dark_blue_a));
                }
            }
            // set the OK button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.system_dialog_btn_positive)).setText(positiveButtonText);
                // A button with text but no listener is still shown, but the builder attaches no
                // click handler to it.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.system_dialog_btn_positive)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Clicking does not dismiss the dialog here; the listener
                                    // receives the dialog and must dismiss it itself if the click
                                    // should close it.
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.system_dialog_btn_positive).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.system_dialog_btn_negative)).setText(negativeButtonText);
                // Same as the positive button: text without a listener leaves the button shown but
                // with no handler from the builder.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.system_dialog_btn_negative)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.system_dialog_btn_negative).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.system_dialog_content_message)).setText(message);
            } else if (contentView != null) {
                // if no message set add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.system_dialog_content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.system_dialog_content))
                        .addView(contentView,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // By here the body holds the message if one was set, else the content view, which
            // replaced every child of system_dialog_content, else the layout's own content;
            // setting the layout again as content replaces the copy added at the start.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
