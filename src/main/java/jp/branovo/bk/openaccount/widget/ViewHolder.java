/*
 * Wraps a root view and finds its children by id, caching each lookup in a SparseArray so later
 * setters reuse it. Each setter fetches the view through getView and casts it to the type it
 * needs.
 */
package jp.branovo.bk.openaccount.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * Convenience class to get EditText/TextView/Button etc view
 *
 */
public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    public String getEditText(int viewId) {
        // The explicit cast throws ClassCastException if the id belongs to a view that is not an
        // EditText.
        return ((EditText)getView(viewId)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A failed lookup stores null, which reads back as a miss, so a missing id is searched
        // again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast is only checked at the caller's assignment, where a wrong type throws
        // ClassCastException.
        return (T) view;
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId,int drawable) {
        View view = getView(viewId);
        view.setBackgroundResource(drawable);
    }

    public void setButtonTextColor(int viewId, int textColor) {
        Button view = getView(viewId);
        view.setTextColor(textColor);

    }

    public void setEditTextHintTextAndSize(int viewId, String text, int size) {
        EditText view = getView(viewId);
        SpannableString ss = new SpannableString(text);
        // true makes size count as dp; the span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setHint(ss);

    }

    public void setEditTextOnClickListener(int viewId, TextWatcher textWatcher) {
        EditText view = getView(viewId);
        // Adds a TextWatcher rather than a click listener; each call adds another watcher and
        // earlier ones stay.
        view.addTextChangedListener(textWatcher);

    }

    public void setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    public void setText(int viewId, String text) {
        // Works for any TextView subclass, such as Button or EditText.
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);

    }

    public void setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
    }

}
