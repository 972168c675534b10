/*
 * Dialog whose layout and view binding are supplied from outside through chained setters.
 * setLayoutId stores the id that setUpLayoutId returns. convertView forwards to the
 * ViewConvertListener if one is set and otherwise does nothing.
 */
package jp.branovo.bk.openaccount.widget;

import androidx.annotation.LayoutRes;

public class CommonDialog extends BaseDialog {

    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        CommonDialog dialog = new CommonDialog();
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public CommonDialog setLayoutId(@LayoutRes int layoutId) {
        this.mLayoutResId = layoutId;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return mLayoutResId;
    }
}
