/*
 * Deserializes a card check response into CardCheckResult with a default Gson, matching JSON keys
 * to field names. Null or empty input yields null, and malformed JSON throws JsonSyntaxException,
 * which is not caught here.
 */
package jp.branovo.bk.openaccount.network.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.branovo.bk.openaccount.network.ResponseParser;
import jp.branovo.bk.openaccount.result.CardCheckResult;

/**
 * カードチェック解析クラス
 *
 */
public class CardCheckJSONParser implements ResponseParser<CardCheckResult> {

    @Override
    public CardCheckResult parse(String response) {
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(response, CardCheckResult.class);
    }
}
