/*
 * Turns an alert response body into an AlertMessageResult holding a message, a link title and a
 * link URL. Each of these becomes an empty string when its value is null or not a string, and both
 * link fields become empty when linkInformation is null or absent. Null or empty input returns
 * null. A JSONException is logged and produces a fresh AlertMessageResult with no setter called;
 * this happens for invalid JSON, a missing "message" key (JSONObject.get throws), or a non-object
 * linkInformation.
 */
package jp.branovo.bk.openaccount.network.json;

import android.text.TextUtils;

import jp.branovo.bk.openaccount.network.NetworkDef;
import jp.branovo.bk.openaccount.network.ResponseParser;
import jp.branovo.bk.openaccount.result.AlertMessageResult;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * お知らせ解析クラス。
 */
public class AlertMessageJSONParser implements ResponseParser<AlertMessageResult> {

    @Override
    public AlertMessageResult parse(String response) {

        if (TextUtils.isEmpty(response)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            AlertMessageResult alertMessageResult = new AlertMessageResult();

            if (!response.isEmpty()) {
                //Set message
                if (jsonObject.get(NetworkDef.MESSAGE) instanceof String) {
                    alertMessageResult.setMessage(jsonObject.getString(NetworkDef.MESSAGE));
                } else {
                    alertMessageResult.setMessage("");
                }

                // isNull is true both for an absent key and for JSON null, so either case leads to
                // the else branch. A present non-object value makes getJSONObject throw.
                if (!jsonObject.isNull(NetworkDef.LINK_INFORMATION)) {
                    JSONObject link = jsonObject.getJSONObject(NetworkDef.LINK_INFORMATION);
                    //Set title
                    if (link.isNull(NetworkDef.LINK_TITLE)) {
                        alertMessageResult.setLinkTitle("");
                    } else if (link.get(NetworkDef.LINK_TITLE) instanceof String) {
                        // get would throw on an absent key, but the isNull test before it already
                        // handles that case. A present non-string value such as 5 is not
                        // converted; it sets an empty title instead.
                        alertMessageResult.setLinkTitle(link.getString(NetworkDef.LINK_TITLE));
                    } else {
                        alertMessageResult.setLinkTitle("");
                    }

                    //Set URL
                    if (link.isNull(NetworkDef.LINK_URL)) {
                        alertMessageResult.setLinkURL("");
                    } else if (link.get(NetworkDef.LINK_URL) instanceof String) {
                        alertMessageResult.setLinkURL(link.getString(NetworkDef.LINK_URL));
                    } else {
                        alertMessageResult.setLinkURL("");
                    }

                } else {
                    alertMessageResult.setLinkTitle("");
                    alertMessageResult.setLinkURL("");
                }
            } else {
                alertMessageResult.setMessage("");
                alertMessageResult.setLinkTitle("");
                alertMessageResult.setLinkURL("");
            }

            return alertMessageResult;

        } catch (JSONException e) {
            //Handle format of result is different
            LogUtil.e(e.getMessage(), e);
            // Unlike the success path, no field is set to an empty string here, so the fields keep
            // whatever defaults AlertMessageResult provides.
            return new AlertMessageResult();
        }
    }
}
