/*
 * Reads the notice response into an IntroductionResult. The status string decides whether the
 * result carries only an error flag, or the status plus an optional msgCode. Empty input returns
 * null, and any JSONException returns a result flagged with setIs20015Error.
 */
package jp.branovo.bk.openaccount.network.json;

import android.text.TextUtils;

import jp.branovo.bk.openaccount.network.NetworkDef;
import jp.branovo.bk.openaccount.network.ResponseParser;
import jp.branovo.bk.openaccount.result.IntroductionResult;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手続きの前にお読みください解析クラス。
 */
public class IntroductionJSONParser implements ResponseParser<IntroductionResult> {

    @Override
    public IntroductionResult parse(String response) {

        if (TextUtils.isEmpty(response)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);

            //Check error; a missing status makes getString throw below
            if (jsonObject.has(NetworkDef.STATUS)) {
                // Trace: "200" and "400" fall through and build a full result. "0" returns a
                // result with only setIs20012Error set. Any other value, such as "500", returns
                // one with only setIs20011Error set.
                if (jsonObject.getString(NetworkDef.STATUS).equals(NetworkDef.STATUS_OK_200)) {
                    //status = 200
                } else if (jsonObject.getString(NetworkDef.STATUS).equals(NetworkDef.STATUS_NG_400)) {
                    //status = 400
                } else if (jsonObject.getString(NetworkDef.STATUS).equals(NetworkDef.STATUS_NG_0)) {
                    //status = 0
                    IntroductionResult result = new IntroductionResult();
                    result.setIs20012Error(true);
                    return result;
                } else {
                    //status = error
                    IntroductionResult result = new IntroductionResult();
                    result.setIs20011Error(true);
                    return result;
                }
            }

            //Set status
            IntroductionResult introductionResult = new IntroductionResult();
            introductionResult.setStatus(jsonObject.getString(NetworkDef.STATUS));

            //Set message code
            if (!jsonObject.has(NetworkDef.MSGCODE)) {
                //Set no setting
                return introductionResult;
            }

            // msgCode is reached only for status "200" or "400" with the key present; without the
            // key, the result returned above holds the status alone.
            introductionResult.setMsgCode(jsonObject.getString(NetworkDef.MSGCODE));

            return introductionResult;

        } catch (JSONException e) {
            //Handle json error
            LogUtil.e(e.getMessage(), e);
            IntroductionResult result = new IntroductionResult();
            // This flag covers invalid JSON as well as a missing status key, since the getString
            // call for the status throws in that case.
            result.setIs20015Error(true);
            return result;
        }
    }
}
