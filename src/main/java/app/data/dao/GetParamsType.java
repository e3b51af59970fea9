/*
 * Gson type token for Map<String, String>, which PingDao uses to parse stored getParams JSON.
 */
package app.data.dao;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson 解析 getParams 所用的类型
 */
public class GetParamsType extends TypeToken<Map<String, String>> {
    public final PingDao pingDao;

    public GetParamsType(PingDao pingDao) {
        this.pingDao = pingDao;
    }
}
