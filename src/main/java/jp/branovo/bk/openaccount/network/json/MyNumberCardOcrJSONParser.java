/*
 * Deserializes a My Number card OCR response into MyNumberCardOcrResult with a default Gson,
 * matching keys to field names. Null or empty input yields null, and malformed JSON throws
 * JsonSyntaxException, which is not caught here.
 */
package jp.branovo.bk.openaccount.network.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.branovo.bk.openaccount.network.ResponseParser;
import jp.branovo.bk.openaccount.result.MyNumberCardOcrResult;

/**
 * マイナンバーカード画像認証解析クラス
 *
 */
public class MyNumberCardOcrJSONParser implements ResponseParser<MyNumberCardOcrResult> {

    @Override
    public MyNumberCardOcrResult parse(String response) {
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(response, MyNumberCardOcrResult.class);
    }
}
