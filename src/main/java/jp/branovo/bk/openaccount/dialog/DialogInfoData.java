/*
 * Record with final fields pairing a dialog type with either one message resource ID or a list of
 * them; DialogInfo builds one per event and reads it back through the getters.
 */
package jp.branovo.bk.openaccount.dialog;

import java.util.ArrayList;
import java.util.List;

class DialogInfoData {
    private final int mDialogType;
    private final int mMessageResourceId;
    private final List<Integer> mMessageResourceIdList;

    public DialogInfoData(int dialogType
            , int messageResourceId
    ) {
        mDialogType = dialogType;
        mMessageResourceId = messageResourceId;
        mMessageResourceIdList = new ArrayList<>();
    }

    /**
     * Sets the single ID to 0 and keeps the caller's list itself, so later changes to that list
     * show through getMessageResourceIdList.
     */
    public DialogInfoData(int dialogType
            , List<Integer> messageResourceIdList
    ) {
        mDialogType = dialogType;
        mMessageResourceId = 0;
        mMessageResourceIdList = messageResourceIdList;
    }

    public int getDialogType() {
        return mDialogType;
    }

    public int getMessageResourceId() {
        return mMessageResourceId;
    }

    public List<Integer> getMessageResourceIdList() {
        return mMessageResourceIdList;
    }
}
