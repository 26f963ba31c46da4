// Working replacement for the Parse Android SDK's ParseObject, written for this app: one row of a Parse
// class, saved, fetched and deleted through Parse's REST API. Changes are kept as pending operations
// (set, delete, increment, add, add-unique, remove) and only those keys are sent on save; unsaved
// objects and files that the changes point at are saved first. Subclasses are found by @ParseClassName,
// either through registerSubclass or, as a fallback, on first construction or ParseQuery(Class).
// Objects are Parcelable (saved state and pending changes), so they can travel in Intent extras.
package com.parse;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import bolts.Task;

public class ParseObject implements Parcelable {
    static final String AUTO_CLASS_NAME = "_Automatic";
    private static final Map<String, Class<? extends ParseObject>> SUBCLASSES = new ConcurrentHashMap<>();

    static {
        SUBCLASSES.put("_User", ParseUser.class);
        SUBCLASSES.put("_Installation", ParseInstallation.class);
    }

    private final String className;
    /** Guards the data below. */
    final Object lock = new Object();
    /**
     * Held for a whole save, so two saves of one object never race to create it twice. One lock
     * serves every object, so saves of unsaved objects that point at each other cannot wait on each
     * other.
     */
    final Object saveLock = SAVES;
    private static final Object SAVES = new Object();
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    private boolean dataAvailable;
    private final Map<String, Object> serverData = new HashMap<>();
    private Map<String, Op> inFlight = Collections.emptyMap();
    private final Map<String, Op> operations = new LinkedHashMap<>();

    protected ParseObject() {
        this(AUTO_CLASS_NAME);
    }

    public ParseObject(String theClassName) {
        String name = theClassName;
        if (AUTO_CLASS_NAME.equals(name)) name = classNameOf(getClass());
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("You must specify a Parse class name when creating a new ParseObject.");
        }
        className = name;
        dataAvailable = true;
        // Adopting here lets a subclass be constructed before registerSubclass is called. The
        // Parse SDK's constructor instead throws IllegalArgumentException for a subclass that was
        // not registered first.
        if (getClass() != ParseObject.class) adopt(getClass(), name);
    }

    // ---------------------------------------------------------------- subclasses

    static String classNameOf(Class<?> type) {
        ParseClassName annotation = type.getAnnotation(ParseClassName.class);
        if (annotation == null) {
            throw new IllegalArgumentException("No @ParseClassName annotation on " + type.getName());
        }
        return annotation.value();
    }

    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        String name = classNameOf(subclass);
        if ("_User".equals(name) && !ParseUser.class.isAssignableFrom(subclass)) {
            throw new IllegalArgumentException("A subclass for _User must extend ParseUser");
        }
        if ("_Installation".equals(name) && !ParseInstallation.class.isAssignableFrom(subclass)) {
            throw new IllegalArgumentException("A subclass for _Installation must extend ParseInstallation");
        }
        try {
            subclass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(subclass.getName() + " needs a constructor without arguments", e);
        }
        SUBCLASSES.put(name, subclass);
    }

    /** A subclass used before it is registered takes the place of the generic class for its name. */
    static void adopt(Class<? extends ParseObject> type, String name) {
        Class<? extends ParseObject> known = SUBCLASSES.get(name);
        if (known == null || (known != type && known.isAssignableFrom(type))) {
            try {
                type.getDeclaredConstructor();
                SUBCLASSES.put(name, type);
            } catch (NoSuchMethodException ignored) {
                // not instantiable by the decoder; leave the mapping as it is
            }
        }
    }

    private static <T extends ParseObject> T instantiate(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
    }

    public static <T extends ParseObject> T create(Class<T> subclass) {
        return instantiate(subclass);
    }

    public static ParseObject create(String className) {
        Class<? extends ParseObject> type = SUBCLASSES.get(className);
        return type != null ? instantiate(type) : new ParseObject(className);
    }

    public static ParseObject createWithoutData(String className, String objectId) {
        ParseObject o = create(className);
        o.markWithoutData(objectId);
        return o;
    }

    public static <T extends ParseObject> T createWithoutData(Class<T> subclass, String objectId) {
        T o = create(subclass);
        o.markWithoutData(objectId);
        return o;
    }

    final void markWithoutData(String id) {
        synchronized (lock) {
            objectId = id;
            dataAvailable = false;
        }
    }

    /** An object as the server sends it (a find result, an included object, a LiveQuery event). */
    static ParseObject fromJson(JSONObject json, String defaultClassName, boolean complete) {
        String name = json.has("className") ? json.optString("className") : defaultClassName;
        ParseObject o = create(name);
        synchronized (o.lock) {
            o.mergeFromServer(json);
            o.dataAvailable = complete;
        }
        return o;
    }

    /** Takes the server's fields (the caller holds lock). */
    void mergeFromServer(JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if ("className".equals(key) || "__type".equals(key)) continue;
            if ("objectId".equals(key)) {
                objectId = (String) value;
            } else if ("createdAt".equals(key)) {
                createdAt = ParseRest.dateOf(value);
            } else if ("updatedAt".equals(key)) {
                updatedAt = ParseRest.dateOf(value);
            } else if (!takeSpecialField(key, value)) {
                serverData.put(key, ParseRest.decode(value));
            }
        }
    }

    /** For fields that are not data (ParseUser's sessionToken). */
    boolean takeSpecialField(String key, Object value) {
        return false;
    }

    /** The saved state as JSON (pointers for objects), for the files dir. */
    JSONObject toDiskJson() {
        synchronized (lock) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, Object> e : serverData.entrySet()) {
                    json.put(e.getKey(), ParseRest.encode(e.getValue()));
                }
                json.put("className", className);
                if (objectId != null) json.put("objectId", objectId);
                if (createdAt != null) json.put("createdAt", ParseRest.formatDate(createdAt));
                if (updatedAt != null) json.put("updatedAt", ParseRest.formatDate(updatedAt));
                return json;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- Parcelable

    public static final Creator<ParseObject> CREATOR = new Creator<ParseObject>() {
        @Override public ParseObject createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override public ParseObject[] newArray(int size) {
            return new ParseObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JSONObject pending = new JSONObject();
        boolean available;
        synchronized (lock) {
            available = dataAvailable;
            Map<String, Op> all = new LinkedHashMap<>(inFlight);
            all.putAll(operations);
            for (Map.Entry<String, Op> e : all.entrySet()) {
                try {
                    pending.put(e.getKey(), e.getValue().encode());
                } catch (JSONException | RuntimeException ignored) {
                    // a change pointing at an unsaved object cannot travel; it stays with this instance
                }
            }
        }
        dest.writeString(className);
        dest.writeString(toDiskJson().toString());
        dest.writeString(pending.toString());
        dest.writeInt(available ? 1 : 0);
    }

    static ParseObject fromParcel(Parcel source) {
        String name = source.readString();
        try {
            JSONObject saved = new JSONObject(source.readString());
            JSONObject pending = new JSONObject(source.readString());
            ParseObject o = create(name);
            synchronized (o.lock) {
                o.mergeFromServer(saved);
                o.dataAvailable = source.readInt() == 1;
                for (Iterator<String> keys = pending.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    o.operations.put(key, Op.decode(pending.get(key)));
                }
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException("bad ParseObject parcel", e);
        }
    }

    // ---------------------------------------------------------------- identity

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        synchronized (lock) {
            return objectId;
        }
    }

    public Date getCreatedAt() {
        synchronized (lock) {
            return createdAt;
        }
    }

    public Date getUpdatedAt() {
        synchronized (lock) {
            return updatedAt;
        }
    }

    public boolean isDataAvailable() {
        synchronized (lock) {
            return dataAvailable;
        }
    }

    @Override
    public String toString() {
        return className + "(" + getObjectId() + ")";
    }

    // ---------------------------------------------------------------- reading

    /** The value with pending operations applied (the caller holds lock). */
    private Object estimated(String key) {
        Object value = serverData.get(key);
        Op op = inFlight.get(key);
        if (op != null) value = op.apply(value);
        op = operations.get(key);
        if (op != null) value = op.apply(value);
        return value;
    }

    private boolean estimatedContains(String key) {
        Op op = operations.get(key);
        if (op == null) op = inFlight.get(key);
        if (op != null) return !(op instanceof DeleteOp);
        return serverData.containsKey(key);
    }

    private void checkAvailable(String key) {
        if (!dataAvailable && !operations.containsKey(key) && !inFlight.containsKey(key)
                && !serverData.containsKey(key)) {
            throw new IllegalStateException("ParseObject " + this + " has no data for '" + key
                    + "'. Call fetchIfNeeded() to get the data.");
        }
    }

    public Object get(String key) {
        synchronized (lock) {
            checkAvailable(key);
            return estimated(key);
        }
    }

    public boolean containsKey(String key) {
        synchronized (lock) {
            return estimatedContains(key);
        }
    }

    public boolean has(String key) {
        return containsKey(key);
    }

    public Set<String> keySet() {
        synchronized (lock) {
            Set<String> keys = new LinkedHashSet<>(serverData.keySet());
            keys.addAll(inFlight.keySet());
            keys.addAll(operations.keySet());
            for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
                if (!estimatedContains(it.next())) it.remove();
            }
            return Collections.unmodifiableSet(keys);
        }
    }

    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public Number getNumber(String key) {
        Object v = get(key);
        return v instanceof Number ? (Number) v : null;
    }

    public int getInt(String key) {
        Number n = getNumber(key);
        return n == null ? 0 : n.intValue();
    }

    public double getDouble(String key) {
        Number n = getNumber(key);
        return n == null ? 0d : n.doubleValue();
    }

    public boolean getBoolean(String key) {
        Object v = get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public Date getDate(String key) {
        Object v = get(key);
        return v instanceof Date ? (Date) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object v = get(key);
        return v instanceof List ? (List<T>) v : null;
    }

    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getMap(String key) {
        Object v = get(key);
        return v instanceof Map ? (Map<String, V>) v : null;
    }

    public ParseObject getParseObject(String key) {
        Object v = get(key);
        return v instanceof ParseObject ? (ParseObject) v : null;
    }

    public ParseFile getParseFile(String key) {
        Object v = get(key);
        return v instanceof ParseFile ? (ParseFile) v : null;
    }

    public ParseGeoPoint getParseGeoPoint(String key) {
        Object v = get(key);
        return v instanceof ParseGeoPoint ? (ParseGeoPoint) v : null;
    }

    // ---------------------------------------------------------------- writing

    public void put(String key, Object value) {
        if (key == null) throw new IllegalArgumentException("key may not be null.");
        if (value == null) throw new IllegalArgumentException("value may not be null.");
        if (!ParseRest.isValidType(value)) {
            throw new IllegalArgumentException("invalid type for value: " + value.getClass().getName());
        }
        perform(key, new SetOp(value));
    }

    public void remove(String key) {
        perform(key, DeleteOp.INSTANCE);
    }

    public void increment(String key) {
        increment(key, 1);
    }

    public void increment(String key, Number amount) {
        perform(key, new IncrementOp(amount));
    }

    public void add(String key, Object value) {
        addAll(key, Collections.singletonList(value));
    }

    public void addAll(String key, Collection<?> values) {
        perform(key, new AddOp(new ArrayList<Object>(values), false));
    }

    public void addUnique(String key, Object value) {
        addAllUnique(key, Collections.singletonList(value));
    }

    public void addAllUnique(String key, Collection<?> values) {
        perform(key, new AddOp(new ArrayList<Object>(values), true));
    }

    public void removeAll(String key, Collection<?> values) {
        perform(key, new RemoveOp(new ArrayList<Object>(values)));
    }

    /** Drops the unsaved changes to the key, so it reads its saved value again. */
    public void revert(String key) {
        synchronized (lock) {
            operations.remove(key);
        }
    }

    private void perform(String key, Op op) {
        synchronized (lock) {
            Op previous = operations.get(key);
            if (previous == null) {
                // checks the type now (increment of a string, add to a non-list), as the SDK does
                op.apply(estimated(key));
                operations.put(key, op);
            } else {
                Object before = serverData.get(key);
                Op flying = inFlight.get(key);
                if (flying != null) before = flying.apply(before);
                operations.put(key, op.mergeWith(previous, before));
            }
        }
    }

    // ---------------------------------------------------------------- saving

    public final void save() throws ParseException {
        save(Collections.newSetFromMap(new IdentityHashMap<ParseObject, Boolean>()));
    }

    public final Task<Void> saveInBackground() {
        return ParseRest.background(saveCall());
    }

    public final void saveInBackground(SaveCallback callback) {
        ParseRest.deliverError(saveInBackground(), callback);
    }

    /** Saved now if the server answers, or retried until it does (kept while the process lives). */
    public final Task<Void> saveEventually() {
        return ParseRest.eventually(saveCall());
    }

    public final void saveEventually(SaveCallback callback) {
        ParseRest.deliverError(saveEventually(), callback);
    }

    private Callable<Void> saveCall() {
        return new Callable<Void>() {
            @Override public Void call() throws ParseException {
                save();
                return null;
            }
        };
    }

    /** May the object be created by a plain save? ParseUser says no (sign-up creates users). */
    void checkCanCreate() throws ParseException {
    }

    /** The session token a write of this object is sent with. */
    String sessionTokenForWrite() {
        return ParseUser.currentSessionToken();
    }

    /** Whether a sent value is kept as saved data (ParseUser keeps no password). */
    boolean isStoredKey(String key) {
        return true;
    }

    /** After a save or fetch changed the saved state (the current user and installation persist). */
    void afterServerChange() {
    }

    void save(Set<ParseObject> saving) throws ParseException {
        synchronized (saveLock) {
            if (!saving.add(this)) return;
            try {
                saveChildren(saving);
                Map<String, Op> sent;
                JSONObject body = new JSONObject();
                String id;
                synchronized (lock) {
                    id = objectId;
                    if (id != null && operations.isEmpty()) return;
                    sent = new LinkedHashMap<>(operations);
                    try {
                        for (Map.Entry<String, Op> e : sent.entrySet()) body.put(e.getKey(), e.getValue().encode());
                    } catch (JSONException | RuntimeException e) {
                        throw new ParseException(ParseException.OTHER_CAUSE, "cannot encode " + this + ": " + e.getMessage(), e);
                    }
                    inFlight = sent;
                    operations.clear();
                }
                JSONObject response;
                try {
                    if (id == null) {
                        checkCanCreate();
                        response = ParseRest.request("POST", ParseRest.endpoint(className), body, null, sessionTokenForWrite());
                    } else {
                        response = ParseRest.request("PUT", ParseRest.endpoint(className) + "/" + id, body, null, sessionTokenForWrite());
                    }
                } catch (ParseException e) {
                    synchronized (lock) {
                        // put the sent changes back under any made meanwhile
                        for (Map.Entry<String, Op> e2 : sent.entrySet()) {
                            Op newer = operations.get(e2.getKey());
                            Op merged = newer == null ? e2.getValue()
                                    : newer.mergeWith(e2.getValue(), serverData.get(e2.getKey()));
                            operations.put(e2.getKey(), merged);
                        }
                        Map<String, Op> reordered = new LinkedHashMap<>(operations);
                        operations.clear();
                        operations.putAll(reordered);
                        inFlight = Collections.emptyMap();
                    }
                    throw e;
                }
                synchronized (lock) {
                    for (Map.Entry<String, Op> e : sent.entrySet()) {
                        if (e.getValue() instanceof DeleteOp || !isStoredKey(e.getKey())) {
                            serverData.remove(e.getKey());
                        } else {
                            serverData.put(e.getKey(), e.getValue().apply(serverData.get(e.getKey())));
                        }
                    }
                    inFlight = Collections.emptyMap();
                    mergeFromServer(response);
                    if (updatedAt == null) updatedAt = createdAt;
                    dataAvailable = true;
                }
                afterServerChange();
            } finally {
                saving.remove(this);
            }
        }
    }

    /** Saves the unsaved objects and files that the pending changes point at. */
    private void saveChildren(Set<ParseObject> saving) throws ParseException {
        List<Object> values = new ArrayList<>();
        synchronized (lock) {
            for (Op op : operations.values()) op.collectValues(values);
        }
        List<ParseFile> files = new ArrayList<>();
        List<ParseObject> objects = new ArrayList<>();
        collectUnsaved(values, files, objects, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
        for (ParseFile f : files) f.save();
        for (ParseObject child : objects) {
            if (saving.contains(child)) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Found a circular dependency while saving " + this);
            }
            synchronized (child.saveLock) {
                if (child.getObjectId() == null) child.save(saving);
            }
        }
    }

    private static void collectUnsaved(Object value, List<ParseFile> files, List<ParseObject> objects, Set<Object> seen) {
        if (value == null || !seen.add(value)) return;
        if (value instanceof ParseFile) {
            if (((ParseFile) value).getUrl() == null) files.add((ParseFile) value);
        } else if (value instanceof ParseObject) {
            if (((ParseObject) value).getObjectId() == null) objects.add((ParseObject) value);
        } else if (value instanceof Map) {
            for (Object v : ((Map<?, ?>) value).values()) collectUnsaved(v, files, objects, seen);
        } else if (value instanceof Collection) {
            for (Object v : (Collection<?>) value) collectUnsaved(v, files, objects, seen);
        } else if (value instanceof Object[]) {
            for (Object v : (Object[]) value) collectUnsaved(v, files, objects, seen);
        }
    }

    // ---------------------------------------------------------------- fetching

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetch() throws ParseException {
        String id = getObjectId();
        if (id == null) throw new ParseException(ParseException.OTHER_CAUSE, "Cannot fetch " + className + " without an objectId");
        JSONObject json = ParseRest.request("GET", ParseRest.endpoint(className) + "/" + id, null, null,
                ParseUser.currentSessionToken());
        synchronized (lock) {
            serverData.clear();
            mergeFromServer(json);
            dataAvailable = true;
        }
        afterServerChange();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetchIfNeeded() throws ParseException {
        if (isDataAvailable()) return (T) this;
        return fetch();
    }

    public final <T extends ParseObject> Task<T> fetchInBackground() {
        return ParseRest.background(new Callable<T>() {
            @Override public T call() throws ParseException {
                return fetch();
            }
        });
    }

    public final <T extends ParseObject> void fetchInBackground(GetCallback<T> callback) {
        ParseRest.deliver(this.<T>fetchInBackground(), callback);
    }

    public final <T extends ParseObject> Task<T> fetchIfNeededInBackground() {
        return ParseRest.background(new Callable<T>() {
            @Override public T call() throws ParseException {
                return fetchIfNeeded();
            }
        });
    }

    public final <T extends ParseObject> void fetchIfNeededInBackground(GetCallback<T> callback) {
        ParseRest.deliver(this.<T>fetchIfNeededInBackground(), callback);
    }

    // ---------------------------------------------------------------- deleting

    public final void delete() throws ParseException {
        String id = getObjectId();
        if (id == null) return;
        ParseRest.request("DELETE", ParseRest.endpoint(className) + "/" + id, null, null, ParseUser.currentSessionToken());
    }

    private Callable<Void> deleteCall() {
        return new Callable<Void>() {
            @Override public Void call() throws ParseException {
                delete();
                return null;
            }
        };
    }

    /** Deleted now if the server answers, or retried until it does (after earlier saveEventually calls). */
    public final Task<Void> deleteEventually() {
        return ParseRest.eventually(deleteCall());
    }

    // ---------------------------------------------------------------- operations

    /** Values compare as the server compares them: objects by class and objectId. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof ParseObject && b instanceof ParseObject) {
            ParseObject x = (ParseObject) a, y = (ParseObject) b;
            if (x == y) return true;
            return x.getObjectId() != null && x.getObjectId().equals(y.getObjectId())
                    && x.getClassName().equals(y.getClassName());
        }
        return a == null ? b == null : a.equals(b);
    }

    private static boolean containsSame(List<?> list, Object value) {
        for (Object item : list) if (sameValue(item, value)) return true;
        return false;
    }

    private abstract static class Op {
        /** The inverse of encode(): a REST operation ({"__op": ...}) or a plain value to set. */
        static Op decode(Object json) throws JSONException {
            if (json instanceof JSONObject && ((JSONObject) json).has("__op")) {
                JSONObject o = (JSONObject) json;
                String op = o.getString("__op");
                if ("Delete".equals(op)) return DeleteOp.INSTANCE;
                if ("Increment".equals(op)) return new IncrementOp((Number) o.get("amount"));
                @SuppressWarnings("unchecked")
                List<Object> objects = (List<Object>) ParseRest.decode(o.optJSONArray("objects"));
                if (objects == null) objects = new ArrayList<>();
                if ("Add".equals(op)) return new AddOp(objects, false);
                if ("AddUnique".equals(op)) return new AddOp(objects, true);
                if ("Remove".equals(op)) return new RemoveOp(objects);
                throw new JSONException("unknown operation " + op);
            }
            return new SetOp(ParseRest.decode(json));
        }

        abstract Object apply(Object old);

        abstract Object encode() throws JSONException;

        void collectValues(List<Object> into) {
        }

        /** This operation done after previous, on a saved value of before. */
        Op mergeWith(Op previous, Object before) {
            return new SetOp(apply(previous.apply(before)));
        }
    }

    private static final class SetOp extends Op {
        final Object value;

        SetOp(Object value) { this.value = value; }

        @Override Object apply(Object old) { return value; }

        @Override Object encode() { return ParseRest.encode(value); }

        @Override void collectValues(List<Object> into) { into.add(value); }

        @Override Op mergeWith(Op previous, Object before) { return this; }
    }

    private static final class DeleteOp extends Op {
        static final DeleteOp INSTANCE = new DeleteOp();

        @Override Object apply(Object old) { return null; }

        @Override Object encode() throws JSONException { return new JSONObject().put("__op", "Delete"); }

        @Override Op mergeWith(Op previous, Object before) { return this; }
    }

    private static final class IncrementOp extends Op {
        final Number amount;

        IncrementOp(Number amount) { this.amount = amount; }

        @Override Object apply(Object old) {
            if (old == null) return amount;
            if (!(old instanceof Number)) throw new IllegalArgumentException("You cannot increment a non-number.");
            return add((Number) old, amount);
        }

        static Number add(Number a, Number b) {
            if (a instanceof Double || b instanceof Double || a instanceof Float || b instanceof Float) {
                return a.doubleValue() + b.doubleValue();
            }
            long sum = a.longValue() + b.longValue();
            if ((a instanceof Long || b instanceof Long) || sum != (int) sum) return sum;
            return (int) sum;
        }

        @Override Object encode() throws JSONException {
            return new JSONObject().put("__op", "Increment").put("amount", amount);
        }

        @Override Op mergeWith(Op previous, Object before) {
            if (previous instanceof IncrementOp) return new IncrementOp(add(((IncrementOp) previous).amount, amount));
            return super.mergeWith(previous, before);
        }
    }

    private static final class AddOp extends Op {
        final List<Object> objects;
        final boolean unique;

        AddOp(List<Object> objects, boolean unique) {
            this.objects = objects;
            this.unique = unique;
        }

        @SuppressWarnings("unchecked")
        @Override Object apply(Object old) {
            if (old != null && !(old instanceof List)) throw new IllegalArgumentException("You can only add items to a List.");
            List<Object> list = old == null ? new ArrayList<>() : new ArrayList<>((List<Object>) old);
            for (Object o : objects) {
                if (!unique || !containsSame(list, o)) list.add(o);
            }
            return list;
        }

        @Override Object encode() throws JSONException {
            return new JSONObject().put("__op", unique ? "AddUnique" : "Add").put("objects", ParseRest.encode(objects));
        }

        @Override void collectValues(List<Object> into) { into.addAll(objects); }

        @Override Op mergeWith(Op previous, Object before) {
            if (previous instanceof AddOp && ((AddOp) previous).unique == unique) {
                List<Object> all = new ArrayList<>(((AddOp) previous).objects);
                for (Object o : objects) if (!unique || !containsSame(all, o)) all.add(o);
                return new AddOp(all, unique);
            }
            return super.mergeWith(previous, before);
        }
    }

    private static final class RemoveOp extends Op {
        final List<Object> objects;

        RemoveOp(List<Object> objects) { this.objects = objects; }

        @SuppressWarnings("unchecked")
        @Override Object apply(Object old) {
            if (old == null) return new ArrayList<>();
            if (!(old instanceof List)) throw new IllegalArgumentException("You can only remove items from a List.");
            List<Object> list = new ArrayList<>((List<Object>) old);
            for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                if (containsSame(objects, it.next())) it.remove();
            }
            return list;
        }

        @Override Object encode() throws JSONException {
            return new JSONObject().put("__op", "Remove").put("objects", ParseRest.encode(objects));
        }

        @Override Op mergeWith(Op previous, Object before) {
            if (previous instanceof RemoveOp) {
                List<Object> all = new ArrayList<>(((RemoveOp) previous).objects);
                for (Object o : objects) if (!containsSame(all, o)) all.add(o);
                return new RemoveOp(all);
            }
            return super.mergeWith(previous, before);
        }
    }
}
