/*
 * Carries one bridge message, converted to JSON with Gson by toJson() and parsed from the page's
 * queue by toArrayList(). Gson leaves null fields out of toJson() output, so a call carries no
 * responseId and an answer no handlerName unless they were set. Every field is text, so structured
 * data travels as JSON text inside it.
 */
package com.brivitro.framework.webapp.bridge;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One bridge message. A call names handlerName, data and (when it wants an answer) callbackId;
 * an answer names responseId (the call's callbackId) and responseData.
 */
public class Message {
    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /** The page's queue: a JSON array; data and responseData that are objects come as their JSON text. */
    public static List<Message> toArrayList(String json) {
        List<Message> list = new ArrayList<>();
        // Throws if the text is not a JSON array or an element is not an object; an empty array
        // gives an empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.callbackId = text(o, "callbackId");
            m.responseId = text(o, "responseId");
            m.responseData = text(o, "responseData");
            m.data = text(o, "data");
            m.handlerName = text(o, "handlerName");
            list.add(m);
        }
        return list;
    }

    /**
     * A missing or JSON null field gives null, a string or number its plain text, and an object or
     * array its JSON text. For example, {"data":{"a":1}} gives data {"a":1}, while {"data":"x"}
     * gives x.
     */
    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
