// Working replacement for the Parse Android SDK's ParseQuery, written for this app: builds the "where"
// JSON of Parse's REST API ($ne, $in, $nin, $exists, $gt/$gte/$lte, $nearSphere with
// $maxDistanceInKilometers, $inQuery, $select, $or) and runs the find as
// POST /classes/{name} with "_method":"GET" (so long lists fit) and where/include/order/limit/count.
// Results are objects of the subclass registered for the class.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import bolts.Task;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<>();
    private final Set<String> include = new LinkedHashSet<>();
    private final List<String> order = new ArrayList<>();
    private int limit = -1;

    /** The constraints on one key ({"$gt": 1, "$lt": 5}). */
    private static final class KeyConstraints extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;
    }

    /** The value of $select / $dontSelect. */
    private static final class KeyInQuery {
        final String key;
        final ParseQuery<?> query;

        KeyInQuery(String key, ParseQuery<?> query) {
            this.key = key;
            this.query = query;
        }
    }

    public ParseQuery(Class<T> subclass) {
        this(ParseObject.classNameOf(subclass));
        ParseObject.adopt(subclass, className);
    }

    public ParseQuery(String theClassName) {
        if (theClassName == null) throw new IllegalArgumentException("className may not be null");
        className = theClassName;
    }

    private ParseQuery(ParseQuery<T> other) {
        className = other.className;
        for (Map.Entry<String, Object> e : other.where.entrySet()) {
            Object v = e.getValue();
            if (v instanceof KeyConstraints) {
                KeyConstraints copy = new KeyConstraints();
                copy.putAll((KeyConstraints) v);
                v = copy;
            }
            where.put(e.getKey(), v);
        }
        include.addAll(other.include);
        order.addAll(other.order);
        limit = other.limit;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass) {
        return new ParseQuery<>(subclass);
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    /** Matches what any of the queries matches; constraints added later apply to all of them. */
    public static <T extends ParseObject> ParseQuery<T> or(List<ParseQuery<T>> queries) {
        if (queries.isEmpty()) throw new IllegalArgumentException("Can't take an or of an empty list of queries");
        String name = queries.get(0).className;
        for (ParseQuery<T> q : queries) {
            if (!q.className.equals(name)) throw new IllegalArgumentException("All of the queries in an or query must be on the same class");
        }
        ParseQuery<T> result = new ParseQuery<>(name);
        result.where.put("$or", new ArrayList<>(queries));
        return result;
    }

    public String getClassName() {
        return className;
    }

    // ---------------------------------------------------------------- constraints

    private ParseQuery<T> addCondition(String key, String operator, Object value) {
        Object existing = where.get(key);
        KeyConstraints constraints = existing instanceof KeyConstraints ? (KeyConstraints) existing : new KeyConstraints();
        constraints.put(operator, value);
        where.put(key, constraints);
        return this;
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public ParseQuery<T> whereNotEqualTo(String key, Object value) {
        return addCondition(key, "$ne", value);
    }

    public ParseQuery<T> whereGreaterThan(String key, Object value) {
        return addCondition(key, "$gt", value);
    }

    public ParseQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return addCondition(key, "$gte", value);
    }

    public ParseQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return addCondition(key, "$lte", value);
    }

    public ParseQuery<T> whereContainedIn(String key, Collection<?> values) {
        return addCondition(key, "$in", new ArrayList<Object>(values));
    }

    public ParseQuery<T> whereNotContainedIn(String key, Collection<?> values) {
        return addCondition(key, "$nin", new ArrayList<Object>(values));
    }

    public ParseQuery<T> whereExists(String key) {
        return addCondition(key, "$exists", true);
    }

    /** Nearest first, up to maxDistance kilometres. */
    public ParseQuery<T> whereWithinKilometers(String key, ParseGeoPoint point, double maxDistance) {
        addCondition(key, "$nearSphere", point);
        return addCondition(key, "$maxDistanceInKilometers", maxDistance);
    }

    /** The pointer in key points at an object that query matches. */
    public ParseQuery<T> whereMatchesQuery(String key, ParseQuery<?> query) {
        return addCondition(key, "$inQuery", query);
    }

    /** The value of key equals the value of keyInQuery in some object that query matches. */
    public ParseQuery<T> whereMatchesKeyInQuery(String key, String keyInQuery, ParseQuery<?> query) {
        return addCondition(key, "$select", new KeyInQuery(keyInQuery, query));
    }

    public ParseQuery<T> include(String key) {
        include.add(key);
        return this;
    }

    public ParseQuery<T> orderByAscending(String key) {
        order.clear();
        order.add(key);
        return this;
    }

    public ParseQuery<T> orderByDescending(String key) {
        order.clear();
        order.add("-" + key);
        return this;
    }

    public ParseQuery<T> setLimit(int newLimit) {
        limit = newLimit;
        return this;
    }

    // ---------------------------------------------------------------- JSON

    /** The "where" of this query as REST JSON. */
    JSONObject whereJson() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> e : where.entrySet()) {
                Object value = e.getValue();
                if ("$or".equals(e.getKey())) {
                    JSONArray any = new JSONArray();
                    for (Object q : (List<?>) value) any.put(((ParseQuery<?>) q).whereJson());
                    json.put("$or", any);
                } else if (value instanceof KeyConstraints) {
                    JSONObject constraints = new JSONObject();
                    for (Map.Entry<String, Object> c : ((KeyConstraints) value).entrySet()) {
                        constraints.put(c.getKey(), encodeConstraint(c.getValue()));
                    }
                    json.put(e.getKey(), constraints);
                } else {
                    json.put(e.getKey(), ParseRest.encode(value));
                }
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object encodeConstraint(Object value) throws JSONException {
        if (value instanceof ParseQuery) {
            ParseQuery<?> q = (ParseQuery<?>) value;
            return new JSONObject().put("where", q.whereJson()).put("className", q.className);
        }
        if (value instanceof KeyInQuery) {
            KeyInQuery k = (KeyInQuery) value;
            JSONObject query = new JSONObject().put("className", k.query.className).put("where", k.query.whereJson());
            return new JSONObject().put("query", query).put("key", k.key);
        }
        return ParseRest.encode(value);
    }

    /** The find request: POSTed with "_method":"GET", so long "where"s fit. */
    private JSONObject params() {
        try {
            JSONObject p = new JSONObject().put("_method", "GET");
            JSONObject w = whereJson();
            if (w.length() > 0) p.put("where", w);
            if (!include.isEmpty()) p.put("include", join(include));
            if (!order.isEmpty()) p.put("order", join(order));
            if (limit >= 0) p.put("limit", limit);
            return p;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String join(Collection<String> parts) {
        StringBuilder b = new StringBuilder();
        for (String s : parts) {
            if (b.length() > 0) b.append(',');
            b.append(s);
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- running

    @SuppressWarnings("unchecked")
    private List<T> find(JSONObject params) throws ParseException {
        JSONObject response = ParseRest.request("POST", ParseRest.endpoint(className), params, null,
                ParseUser.currentSessionToken());
        JSONArray results = response.optJSONArray("results");
        List<T> list = new ArrayList<>();
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                list.add((T) ParseObject.fromJson(results.optJSONObject(i), className, true));
            }
        }
        return list;
    }

    private T first(JSONObject params) throws ParseException {
        List<T> list = find(params);
        if (list.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
        return list.get(0);
    }

    private int count(JSONObject params) throws ParseException {
        try {
            params.put("count", 1).put("limit", 0);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        params.remove("order");
        params.remove("include");
        JSONObject response = ParseRest.request("POST", ParseRest.endpoint(className), params, null,
                ParseUser.currentSessionToken());
        return response.optInt("count");
    }

    private JSONObject firstParams() {
        return new ParseQuery<>(this).setLimit(1).params();
    }

    private JSONObject getParams(String objectId) {
        ParseQuery<T> q = new ParseQuery<>(this);
        q.where.put("objectId", objectId);
        return q.setLimit(1).params();
    }

    public List<T> find() throws ParseException {
        return find(params());
    }

    public T get(String objectId) throws ParseException {
        return first(getParams(objectId));
    }

    public int count() throws ParseException {
        return count(params());
    }

    /**
     * Unlike the Parse SDK, where starting a query that is still running, or changing it before
     * the run ends, throws an exception, this stub has no such check. The whole request JSON,
     * nested $inQuery, $select and $or queries included, is built here before the task is queued,
     * so later changes to this query don't affect a run that has already started.
     */
    public Task<List<T>> findInBackground() {
        final JSONObject p = params();
        return ParseRest.background(new Callable<List<T>>() {
            @Override public List<T> call() throws ParseException {
                return find(p);
            }
        });
    }

    public void findInBackground(FindCallback<T> callback) {
        ParseRest.deliver(findInBackground(), callback);
    }

    public Task<T> getFirstInBackground() {
        final JSONObject p = firstParams();
        return ParseRest.background(new Callable<T>() {
            @Override public T call() throws ParseException {
                return first(p);
            }
        });
    }

    public void getFirstInBackground(GetCallback<T> callback) {
        ParseRest.deliver(getFirstInBackground(), callback);
    }

    public Task<T> getInBackground(String objectId) {
        final JSONObject p = getParams(objectId);
        return ParseRest.background(new Callable<T>() {
            @Override public T call() throws ParseException {
                return first(p);
            }
        });
    }

    public void getInBackground(String objectId, GetCallback<T> callback) {
        ParseRest.deliver(getInBackground(objectId), callback);
    }

    public Task<Integer> countInBackground() {
        final JSONObject p = params();
        return ParseRest.background(new Callable<Integer>() {
            @Override public Integer call() throws ParseException {
                return count(p);
            }
        });
    }

    public void countInBackground(final CountCallback callback) {
        if (callback == null) return;
        ParseRest.deliver(countInBackground(), new ParseCallback2<Integer, ParseException>() {
            @Override public void done(Integer count, ParseException e) {
                callback.done(count == null ? 0 : count, e);
            }
        });
    }
}
