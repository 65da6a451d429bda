package com.solbevia.yuezu.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;

/**
 * The server's answer: {"code":0,"msg":"...","data":...}. data stays as fastjson parsed it
 * (JSONObject, JSONArray or a plain value).
 */
public class Response {
    public int code;
    public String msg;
    public Object data;

    /**
     * @return the answer, or null when the body is not a JSON object
     */
    public static Response parseResponse(byte[] body) {
        Object parsed;
        try {
            parsed = JSON.parse(new String(body, Charset.forName("UTF-8")));
        } catch (JSONException e) {
            return null;
        }
        if (!(parsed instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) parsed;
        Response response = new Response();
        response.code = json.getIntValue("code");
        response.msg = json.getString("msg");
        response.data = json.get("data");
        return response;
    }
}
