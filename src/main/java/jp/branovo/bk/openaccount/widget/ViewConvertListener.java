package jp.branovo.bk.openaccount.widget;

import java.io.Serializable;

/**
 * Callback to bind the views of a dialog
 *
 */
public interface ViewConvertListener extends Serializable {

    /**
     * Interface fields are implicitly static and final; this one takes the clock time when the
     * interface is initialised.
     */
    long serialVersionUID = System.currentTimeMillis();

    void convertView(ViewHolder holder, BaseDialog dialog);
}
