// Working replacement for the Parse Android SDK's ParseCloud, written for this app: calls a Cloud Code
// function through Parse's REST API (POST /functions/{name}) and decodes its "result".
package com.parse;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.Task;

public final class ParseCloud {
    private ParseCloud() {}

    @SuppressWarnings("unchecked")
    public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
        Object body = ParseRest.encode(params == null ? Collections.emptyMap() : params);
        JSONObject response = ParseRest.request("POST", "functions/" + name, (JSONObject) body, null,
                ParseUser.currentSessionToken());
        return (T) ParseRest.decode(response.opt("result"));
    }

    public static <T> Task<T> callFunctionInBackground(final String name, final Map<String, ?> params) {
        return ParseRest.background(new Callable<T>() {
            @Override public T call() throws ParseException {
                return callFunction(name, params);
            }
        });
    }

    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        ParseRest.deliver(ParseCloud.<T>callFunctionInBackground(name, params), callback);
    }
}
