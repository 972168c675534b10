/*
 * Carries a message plus a link title and link URL as three separate mutable strings, each null
 * until set; nothing ties the title to the URL, so either can be set alone.
 */
package jp.branovo.bk.openaccount.result;

public class AlertMessageResult{

    private String mMessage;

    private String mLinkTitle;

    private String mLinkURL;


    public String getMessage() {
        return mMessage;
    }


    public void setMessage(String message) {
        mMessage = message;
    }


    public String getLinkTitle() {
        return mLinkTitle;
    }


    public void setLinkTitle(String linkTitle) {
        mLinkTitle = linkTitle;
    }


    public String getLinkURL() {
        return mLinkURL;
    }


    public void setLinkURL(String linkURL) {
        mLinkURL = linkURL;
    }


}
