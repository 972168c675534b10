/*
 * JSON helpers: Gson converts between JSON text and model objects, and org.json reads keys, values
 * and maps or builds JSON from a string map. The org.json helpers catch every exception, log it
 * through LogUtil, and return null.
 */
package jp.branovo.bk.openaccount.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class JsonUtil {
    /**
     * Fixed one-key replies: getKeyFromJson gives "success" for SUCCESS_JSON and "error" for
     * FAILED_JSON. They are public and not final, so any code can reassign them.
     */
    public static String SUCCESS_JSON = "{\"success\":\"success\"}";
    public static String FAILED_JSON = "{\"error\":\"error\"}";
    public static String ERROR = "error";

    /**
     * Has no catch, so malformed JSON throws to the caller, unlike the org.json helpers below.
     */
    public static <T> T convertJson2Model(String json,Class<T> clazz){
        T o = new Gson().fromJson(json,clazz);
        return o;
    }

    public static String convertObj2JSONString(Object o){
        String jsonStr = new Gson().toJson(o);
        return jsonStr;
    }

    /**
     * Returns the first key the iterator yields; the while returns on its first pass, so it acts
     * as an if. An empty object or unparsable text gives null.
     */
    public static String getKeyFromJson(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()){
                return keyIterator.next();
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }

    /**
     * Reads only the first key's value as a string; for example, SUCCESS_JSON gives "success". An
     * empty object gives null.
     */
    public static String getValueFromJson(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()){
                return jsonObject.getString(keyIterator.next());
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }

    /**
     * Values are stored as org.json returns them, so nested objects and arrays stay JSONObject and
     * JSONArray; unparsable text gives null.
     */
    public static Map<String,Object> getMapFromJson(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator keyIterator = jsonObject.keys();
            Map toReturn = new HashMap();
            while (keyIterator.hasNext()){
                String next = (String) keyIterator.next();
                toReturn.put(next,jsonObject.get(next));
            }
            return toReturn;
        }catch (Exception e){
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }

    /**
     * A null map gives null and an empty map gives "{}".
     */
    public static String convertMapToJsonString(Map<String,String> btnMap){
        try {
            JSONObject jsonObject = new JSONObject();
            if(null!=btnMap){
                Set<String> keySet = btnMap.keySet();
                Iterator<String> stringIterator = keySet.iterator();
                while (stringIterator.hasNext()) {
                    String next = stringIterator.next();
                    jsonObject.put(next, btnMap.get(next));
                }
                return jsonObject.toString();
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }
}
