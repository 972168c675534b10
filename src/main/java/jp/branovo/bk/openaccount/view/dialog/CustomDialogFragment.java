/*
 * Dialog whose layout, message text, dialog type and clickable view IDs all come from DialogInfo,
 * keyed by the dialog ID in the arguments. onInitDialog sets either a single message or, for two
 * dialog types, a message and a title taken from a list, then attaches one shared click listener
 * to every listed view found in the layout. Each click looks up the fragment in the screen
 * container and passes the clicked view ID, the dialog ID and that fragment to the controller's
 * tapButton.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.CustomDialogController;
import jp.branovo.bk.openaccount.dialog.DialogInfo;

/**
 * カスタムダイアログのフラグメント
 *
 */
public class CustomDialogFragment extends AbsDialogFragment<CustomDialogController> {

    @Override
    public int getLayoutId() {
        // The dialog ID must already be in the arguments when the base class asks for the layout
        // during onCreateDialog.
        return DialogInfo.getLayoutId(this.getDialogId());
    }

    /**
     * {@inheritDoc}
     *
     * @param dialog {@inheritDoc}
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onInitDialog(final Dialog dialog) {
        TextView messageTextView = null;
        int dialogId = this.getDialogId();
        View dialogView = dialog.getWindow().getDecorView();
        // メッセージリソースID
        int messageResourceId = DialogInfo.getMessageResourceId(dialogId);
        // ダイアログ種別時
        int dialogTypeResourceId = DialogInfo.getDialogTypeId(dialogId);
        // Types 20 and 27 take their text from the list instead of the single message resource;
        // every other type needs a d_message_textView in its layout.
        if ((dialogTypeResourceId != 20) &&
                (dialogTypeResourceId != 27)) {
            // タイトル、WEBページ以外
            // メッセージ設定
            messageTextView = (TextView) dialogView.findViewById(R.id.d_message_textView);
            messageTextView.setText(messageResourceId);
        } else {
            // タイトル、WEBページ
            // メッセージリソースIDリスト
            List<Integer> messageResourceIdList = DialogInfo.getMessageResourceIdList(dialogId);
            // メッセージリソースIDリストのサイズを取得
            int messageResourceIdListSize = messageResourceIdList.size();
            // With fewer than two entries nothing is set and the layout keeps its own text; index
            // 0 is the message and index 1 the title.
            if (messageResourceIdListSize >= 2) {
                // メッセージリストのサイズが二つ以上の場合

                // メッセージ設定
                messageTextView = (TextView) dialogView.findViewById(R.id.d_message_textView);
                messageTextView.setText((int) messageResourceIdList.get(0));

                // タイトル設定
                messageTextView = (TextView) dialogView.findViewById(R.id.d_title_textView);
                messageTextView.setText((int) messageResourceIdList.get(1));
                // 非表示を解除する
                messageTextView.setVisibility(View.VISIBLE);

            }
        }

        // One listener instance serves all views; it tells them apart by view ID at click time.
        CustomDialogClickListener clickListener = new CustomDialogClickListener();
        // ビューID配列を取得
        int[] ids = DialogInfo.getViewIds(dialogId);
        // ビューIDの数分繰り返し
        for (int i = 0, len = ids.length; i < len; i++) {
            // 各ビューを取得
            View view = dialogView.findViewById(ids[i]);
            // IDs that this layout does not contain are skipped rather than failing.
            if (view != null) {
                // リスナー設定
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Both lifecycle overrides only call super, so the base class's dismiss check on resume still
     * applies.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The parent passed to the controller is whatever fragment currently fills
     * R.id.group_fragment_screen_setting (the screens' container), and it is null if none is attached there.
     */
    public final class CustomDialogClickListener implements View.OnClickListener {

        /**
         * Private constructor, so only the enclosing fragment creates this listener.
         */
        private CustomDialogClickListener() {
        }

        /**
         * {@inheritDoc}
         *
         * @param view {@inheritDoc}
         */
        @Override
        public void onClick(View view) {
            // 親フラグメントを取得
            Fragment parentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.group_fragment_screen_setting);

            // ボタンクリック処理
            getController().tapButton(view.getId(), getDialogId(), parentFragment);
        }
    }
}
