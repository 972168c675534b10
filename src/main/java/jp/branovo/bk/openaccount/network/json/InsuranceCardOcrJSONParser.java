/*
 * Deserializes a health insurance card OCR response into InsuranceCardFrontResult with a default
 * Gson, matching keys to field names. Null or empty input yields null, and malformed JSON throws
 * JsonSyntaxException, which is not caught here.
 */
package jp.branovo.bk.openaccount.network.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.branovo.bk.openaccount.network.ResponseParser;
import jp.branovo.bk.openaccount.result.InsuranceCardFrontResult;

/**
 * 健康保険証画像認証解析クラス
 *
 */
public class InsuranceCardOcrJSONParser implements ResponseParser<InsuranceCardFrontResult> {

    @Override
    public InsuranceCardFrontResult parse(String response) {
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(response, InsuranceCardFrontResult.class);
    }
}
