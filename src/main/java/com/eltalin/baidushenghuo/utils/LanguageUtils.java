package com.eltalin.baidushenghuo.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 多语言文本. A "*Lang" field holds one text per language as a JSON object keyed by the language
 * code of the "sameLanguage" setting, e.g. {"cn":"米饭","en":"Rice"}.
 */
public class LanguageUtils {

    /**
     * The English ("en") text of a *Lang JSON string. Text that is not such an object, or has no
     * "en" member, is returned as it is.
     */
    public static String getGsonString(String jsonLang) {
        try {
            // Text that does not parse lands in the catch and is returned unchanged.
            JsonElement element = new JsonParser().parse(jsonLang);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("en")) {
                    // An "en" value that is an object makes getAsString throw, which also falls
                    // back to the whole text.
                    return object.get("en").getAsString();
                }
            }
        } catch (Exception e) {
            // plain text
        }
        return jsonLang;
    }
}
