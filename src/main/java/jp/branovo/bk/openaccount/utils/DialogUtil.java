/*
 * Builds and shows the app's CommonDialog variants, each with its own layout and margin, and
 * remembers the ones that can be dismissed together. Each show method creates a dialog, sets its
 * layout, and registers a convert listener that calls the matching bind method with the holder and
 * dialog it is given. The bind method fills in the title and message and wires the buttons to
 * click handlers. Dialogs are tracked in the static mShowingDialogMap under fixed tags "1" to "5".
 * Each click handler removes its own tag before dismissing, and clearAllNFCDialog dismisses
 * whatever is still tracked. Results leave through transferToView strings, the PIN setters on the
 * LinkageInfoModel singleton, or a JsBridge callback. The two manual-shoot tips dialogs are never
 * put in the map.
 */
package jp.branovo.bk.openaccount.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.CommonDialog;
import jp.branovo.bk.openaccount.widget.ViewHolder;

/**
 * Shows the app's dialogs and keeps track of the ones currently showing.
 */
public class DialogUtil {
    public static boolean icReadFlg = false;
    /**
     * Tags are "1" NFC read, "2" NFC read success, "3" generic dialog, "4" PIN 1 and "5" PIN 2.
     * Because the map is static, it is shared by every activity for the life of the process. A
     * second put under the same tag replaces the earlier dialog, which then stays on screen but is
     * no longer tracked. LinkedHashMap keeps first-insertion order, and clearAllNFCDialog
     * dismisses in that order.
     */
    public static final LinkedHashMap<String, BaseDialog> mShowingDialogMap = new LinkedHashMap<>();

    /**
     * Fills the DL tips layout with the title and message; its cancel button only dismisses, and
     * nothing is reported back or untracked.
     */
    public static void bindDLManualShootTips(String titleStr, String contentStr,
        ViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.txt_title, titleStr);
        holder.setText(R.id.txt_msg, contentStr);
        holder.setOnClickListener(R.id.btn_cancel, v -> onDLManualShootTipsClick(dialog, v));
    }

    public static void onDLManualShootTipsClick(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Binds the MN tips layout the same way as the DL variant, with its own click handler.
     */
    public static void bindMNManualShootTips(String titleStr, String contentStr,
        ViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.txt_title, titleStr);
        holder.setText(R.id.txt_msg, contentStr);
        holder.setOnClickListener(R.id.btn_cancel, v -> onMNManualShootTipsClick(dialog, v));
    }

    public static void onMNManualShootTipsClick(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Gives the positive button okStr as its label and hides the negative button with GONE, so it
     * takes no space and only one button remains.
     */
    public static void bindDialog(String titleStr,String contentStr,String okStr,
                                  ViewHolder holder,BaseDialog dialog){
        holder.setText(R.id.txt_title,titleStr);
        holder.setText(R.id.txt_msg,contentStr);
        holder.setText(R.id.btn_positive,okStr);
        holder.setVisibility(R.id.btn_negative,View.GONE);
        holder.setOnClickListener(R.id.btn_positive, v -> onDialogClick(dialog, v));
    }
    /**
     * Removes tag "3" before dismissing, so clearAllNFCDialog will not later try to dismiss a
     * dialog the user has already closed.
     */
    public static void onDialogClick(BaseDialog dialog,View view){
        mShowingDialogMap.remove("3");
        dialog.dismiss();
    }

    public static void showDialog(final AppCompatActivity appCompatActivity, String titleStr,String contentStr,String okStr) {
        CommonDialog dialog = CommonDialog.newInstance();
        // Registered before show(); any generic dialog already tracked under "3" is replaced here.
        mShowingDialogMap.put("3",dialog);
        // The lambda captures the three strings and hands them to bindDialog together with the
        // holder and dialog it receives.
        dialog.setLayoutId(R.layout.dialog_normal)
                .setConvertListener((holder, baseDialog) -> bindDialog(titleStr,contentStr,okStr,holder,baseDialog))
                .setMargin(30)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }

    /**
     * Shows the DL tips layout with margin 80 instead of the 30 used by the tracked dialogs, and
     * is not registered, so clearAllNFCDialog never dismisses it.
     */
    public static void showDLManualShootTips(final AppCompatActivity appCompatActivity,String  titleStr,String  contentStr){
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_dl_manual_shooting_tips)
                .setConvertListener((holder, baseDialog) -> bindDLManualShootTips(titleStr,contentStr,holder,baseDialog))
                .setMargin(80)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }

    /**
     * Same as showDLManualShootTips but with the MN layout and binder; it is also untracked.
     */
    public static void showMNManualShootTips(final AppCompatActivity appCompatActivity,String  titleStr,String  contentStr){
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_mn_manual_shooting_tips)
                .setConvertListener((holder, baseDialog) -> bindMNManualShootTips(titleStr,contentStr,holder,baseDialog))
                .setMargin(80)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }

    public static void showNFCReadDialog(final AppCompatActivity appCompatActivity,String title,String message,String callback) {
        CommonDialog dialog = CommonDialog.newInstance();

        // Tracked as "1". The callback string is not run here; it is only carried into the cancel
        // handler.
        mShowingDialogMap.put("1",dialog);
        dialog.setLayoutId(R.layout.dialog_nfcread)
                .setConvertListener((holder, baseDialog) -> bindNFCReadDialog(title,message,callback,
                    holder,baseDialog))
                .setMargin(30)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }
    /**
     * Only the cancel button is wired, and it passes callback on so that the dialog can forward it
     * through transferToView.
     */
    public static void bindNFCReadDialog(String title,String content,String callback,ViewHolder h, BaseDialog dialog){
        h.setText(R.id.txt_title,title);
        h.setText(R.id.txt_msg,content);
        h.setOnClickListener(R.id.btn_cancel,v -> onNFCReadClick(dialog,callback,v));
    }
    /**
     * Order of steps: untrack "1", call transferToView with callback while the dialog is still
     * open, then dismiss.
     */
    public static void onNFCReadClick(BaseDialog dialog,String callback,View view){
        mShowingDialogMap.remove("1");
        dialog.transferToView(callback);
        dialog.dismiss();
    }

    public static void showNFCReadSuccessDialog(final AppCompatActivity appCompatActivity,String title,String message,String callback,String params) {
        CommonDialog dialog = CommonDialog.newInstance();

        // Tracked as "2" and reuses the NFC read layout; the activity is passed to the bind step
        // only so it can look up the confirm label.
        mShowingDialogMap.put("2",dialog);
        dialog.setLayoutId(R.layout.dialog_nfcread)
                .setConvertListener((holder, baseDialog) -> bindNFCReadSuccessDialog(title,
                    message,appCompatActivity,callback,
                    params,holder,baseDialog))
                .setMargin(30)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }
    public static void bindNFCReadSuccessDialog(
        String ti,
        String msg,
        AppCompatActivity appCompatActivity,
        String callback,
        String params,
        ViewHolder holder,
        BaseDialog dialog
        ){
        holder.setText(R.id.txt_title,ti);
        holder.setText(R.id.txt_msg,msg);
        // Relabels the cancel button with R.string.confirm, so the same layout serves as an
        // acknowledgement whose click goes to onNFCReadSuccessClick.
        holder.setText(R.id.btn_cancel,appCompatActivity.getResources().getString(R.string.confirm));
        holder.setOnClickListener(R.id.btn_cancel,v -> onNFCReadSuccessClick(dialog,callback,params,v));
    }

    // dismiss every tracked dialog and forget them
    public static void clearAllNFCDialog() {
        // An empty map does nothing. Otherwise each non-null entry is dismissed, and the map is
        // cleared after the loop, because removing keys inside the for-each would throw
        // ConcurrentModificationException. All five tags are dismissed, not only the NFC ones. For
        // example, with "1" and "4" tracked, both are dismissed and the map ends empty.
        final int size = mShowingDialogMap.size();
        if(size>0) {
            for (final String tag : mShowingDialogMap.keySet()) {
                BaseDialog dialog = mShowingDialogMap.get(tag);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            mShowingDialogMap.clear();
        }
    }

    public static void showCustomPin1Dialog(final AppCompatActivity appCompatActivity,String title,String content) {
        CommonDialog dialog = CommonDialog.newInstance();

        // Tracked as "4" with a fixed setSize(320,220) on top of margin 30; PIN 2 uses the same
        // layout and sizing.
        mShowingDialogMap.put("4",dialog);
        dialog.setLayoutId(R.layout.layout_custom_dialog_pin)
                .setConvertListener((holder, baseDialog) -> bindCustomPin1Dialog(title,content,
                    appCompatActivity,holder,baseDialog))
                .setSize(320,220)
                .setMargin(30)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }

    public static void showCustomPin2Dialog(final AppCompatActivity appCompatActivity,String title,String content) {
        CommonDialog dialog = CommonDialog.newInstance();

        // Mirror of showCustomPin1Dialog for PIN 2, tracked as "5".
        mShowingDialogMap.put("5",dialog);
        dialog.setLayoutId(R.layout.layout_custom_dialog_pin)
                .setConvertListener((holder, baseDialog) -> bindCustomPin2Dialog(title,content,appCompatActivity,holder,baseDialog))
                .setSize(320,220)
                .setMargin(30)
                .setOutCancel(false)
                .show(appCompatActivity.getSupportFragmentManager());
    }

    /**
     * Unlike the other handlers, the result goes straight to the web page: after untracking "2"
     * and dismissing, it fires callback with params on the WebView held by LinkageInfoModel.
     */
    public static void onNFCReadSuccessClick(BaseDialog dialog, String callback, String params, View view) {
        mShowingDialogMap.remove("2");
        dialog.dismiss();
        JsBridge.fireCallback(LinkageInfoModel.getInstance().getWebView(),callback,params);
    }

    /*
    @Description: bind custom dialog pin1 data to layout
    @Param: title: dialog title
    @Param: content: dialog content
    @Param: context: AppCompatActivity
    @Param: DialogHolder: NFC dialog ViewHolder
    @Param: baseDialog: NFC dialog
     */
    public static void bindCustomPin1Dialog(String title, String content,
        AppCompatActivity context, ViewHolder DialogHolder, BaseDialog baseDialog) {
        DialogHolder.setText(R.id.txt_title, title);
        DialogHolder.setText(R.id.txt_msg, content);
        DialogHolder.setOnClickListener(R.id.btn_cancel, v -> onCustomPin1Cancel(baseDialog, v));
        DialogHolder.setOnClickListener(R.id.btn_ok, v -> onCustomPin1Confirm(DialogHolder, baseDialog, v));
        DialogHolder.setEditTextHintTextAndSize(
                R.id.edit_pin_number,
                context.getResources().getString(R.string.dl_pin_hint),
                14);
        // Clears any long-press listener and turns off long-click on the PIN field, so a long
        // press there triggers no long-click handling.
        DialogHolder.getView(R.id.edit_pin_number).setOnLongClickListener(null);
        DialogHolder.getView(R.id.edit_pin_number).setLongClickable(false);
        // setEditTextOnClickListener is given a TextWatcher here; only afterTextChanged does any
        // work.
        DialogHolder.setEditTextOnClickListener(R.id.edit_pin_number, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // OK is enabled only once the field holds 4 or more characters, and the button
                // colour changes with it. For example, "123" keeps OK disabled in the cancel
                // colour, while "1234" enables it in the OK colour. The length is reread through
                // the holder rather than taken from s, and no upper limit is applied.
                if(DialogHolder.getEditText(R.id.edit_pin_number).length() >= 4){
                    DialogHolder.setEnabled(R.id.btn_ok, true);
                    DialogHolder.setButtonTextColor(R.id.btn_ok,
                        context.getColor(R.color.DialogOKButtonTextColor));
                }else{
                    DialogHolder.setEnabled(R.id.btn_ok, false);
                    DialogHolder.setButtonTextColor(R.id.btn_ok,
                        context.getColor(R.color.DialogCancelButtonTextColor));
                }
            }
        });
    }

    /*
    @Description: bind custom dialog pin2 data to layout
    @Param: title: dialog title
    @Param: content: dialog content
    @Param: context: AppCompatActivity
    @Param: DialogHolder: NFC dialog ViewHolder
    @Param: baseDialog: NFC dialog
     */
    public static void bindCustomPin2Dialog(String title, String content,
        AppCompatActivity context, ViewHolder DialogHolder, BaseDialog baseDialog) {
        // Same wiring as bindCustomPin1Dialog, except that the buttons lead to the PIN 2 handlers.
        DialogHolder.setText(R.id.txt_title, title);
        DialogHolder.setText(R.id.txt_msg, content);
        DialogHolder.setOnClickListener(R.id.btn_cancel, v -> onCustomPin2Cancel(baseDialog, v));
        DialogHolder.setOnClickListener(R.id.btn_ok, v -> onCustomPin2Confirm(DialogHolder, baseDialog, v));
        DialogHolder.setEditTextHintTextAndSize(
                R.id.edit_pin_number,
                context.getResources().getString(R.string.dl_pin_hint),
                14);
        DialogHolder.getView(R.id.edit_pin_number).setOnLongClickListener(null);
        DialogHolder.getView(R.id.edit_pin_number).setLongClickable(false);
        DialogHolder.setEditTextOnClickListener(R.id.edit_pin_number, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 4-character threshold for enabling OK as for PIN 1.
                if(DialogHolder.getEditText(R.id.edit_pin_number).length() >= 4){
                    DialogHolder.setEnabled(R.id.btn_ok, true);
                    DialogHolder.setButtonTextColor(R.id.btn_ok,
                        context.getColor(R.color.DialogOKButtonTextColor));
                }else{
                    DialogHolder.setEnabled(R.id.btn_ok, false);
                    DialogHolder.setButtonTextColor(R.id.btn_ok,
                        context.getColor(R.color.DialogCancelButtonTextColor));
                }
            }
        });
    }

    /*
    @Description: click event to commit pin1 value and close dialog, its map entry will be removed.
    @Param: holder: view holder
    @Param: dialog: NFC read dialog
    @Param: view: click view
     */
    public static void onCustomPin1Confirm(ViewHolder holder, BaseDialog dialog, View view) {
        // Untracks "4" and reads the field before dismissing. It then stores the text as PIN 1 in
        // the shared LinkageInfoModel before signalling the view.
        mShowingDialogMap.remove("4");
        String pin1 = holder.getEditText(R.id.edit_pin_number);
        LinkageInfoModel.getInstance().setNfcDriversLicensePin1(pin1);
        // transfer back commit_pin1_code
        dialog.transferToView("commit_pin1_code");
        dialog.dismiss();
    }

    /*
    @Description: click event to commit pin1 canceled and close dialog, its map entry will be removed.
    @Param: dialog: NFC read dialog
    @Param: view: click view
     */
    public static void onCustomPin1Cancel(BaseDialog dialog, View view) {
        // Cancelling stores no PIN and sends the same cancel string that PIN 2 uses.
        mShowingDialogMap.remove("4");
        // transfer back commit_pin_cancel
        dialog.transferToView("commit_pin_cancel");
        dialog.dismiss();
    }

    /*
    @Description: click event to commit pin2 value and close dialog, its map entry will be removed.
    @Param: holder: view holder
    @Param: dialog: NFC read dialog
    @Param: view: click view
     */
    public static void onCustomPin2Confirm(ViewHolder holder, BaseDialog dialog, View view) {
        // Mirror of onCustomPin1Confirm for tag "5"; the field text is stored as PIN 2.
        mShowingDialogMap.remove("5");
        String pin2 = holder.getEditText(R.id.edit_pin_number);
        LinkageInfoModel.getInstance().setNfcDriversLicensePin2(pin2);
        // transfer back commit_pin2_code
        dialog.transferToView("commit_pin2_code");
        dialog.dismiss();
    }

    /*
    @Description: click event to commit pin2 canceled and close dialog, its map entry will be removed.
    @Param: dialog: NFC read dialog
    @Param: view: click view
     */
    public static void onCustomPin2Cancel(BaseDialog dialog, View view) {
        // Untracks "5", stores nothing and sends the shared cancel string.
        mShowingDialogMap.remove("5");
        // transfer back commit_pin_cancel
        dialog.transferToView("commit_pin_cancel");
        dialog.dismiss();
    }

}
