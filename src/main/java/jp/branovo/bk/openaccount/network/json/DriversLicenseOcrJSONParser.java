/*
 * Deserializes a driver's licence OCR response into DriversLicenseOcrResult with a default Gson,
 * matching keys to field names. Null or empty input yields null, and malformed JSON throws
 * JsonSyntaxException, which is not caught here.
 */
package jp.branovo.bk.openaccount.network.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.branovo.bk.openaccount.network.ResponseParser;
import jp.branovo.bk.openaccount.result.DriversLicenseOcrResult;

/**
 * 運転免許画像認証解析クラス
 *
 */
public class DriversLicenseOcrJSONParser implements ResponseParser<DriversLicenseOcrResult> {

    @Override
    public DriversLicenseOcrResult parse(String response) {
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(response, DriversLicenseOcrResult.class);
    }
}
