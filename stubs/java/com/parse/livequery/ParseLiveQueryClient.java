// Working replacement for the Parse Android SDK's ParseLiveQueryClient, written for this app: speaks
// Parse's LiveQuery protocol over an okhttp WebSocket (connect with applicationId/clientKey/sessionToken,
// subscribe with requestId and {className, where}, unsubscribe; create/enter/update/leave/delete events)
// and hands events to the subscriptions' callbacks on the main thread. A lost connection is opened
// again (1 s .. 30 s later) while subscriptions remain, and they are sent again.
package com.parse.livequery;

import android.util.Log;

import com.parse.LiveQuerySupport;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * All socket, connection and subscription state is guarded by this client's lock. Listener
 * callbacks from a socket that is no longer the current one are dropped, so a late close of a
 * replaced socket cannot clear its successor. Subscriptions made before the server's connected
 * reply wait in the map and are all sent when that reply arrives.
 */
public class ParseLiveQueryClient {
    private static final String TAG = "ParseLiveQuery";
    private static final ScheduledExecutorService RECONNECT = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "parse-livequery-reconnect");
                    t.setDaemon(true);
                    return t;
                }
            });

    /**
     * One client per URL, as the app asks for one on every resume. A new Parse.initialize (a new
     * start) closes them all.
     */
    public static final class Factory {
        private static final Map<String, ParseLiveQueryClient> CLIENTS = new HashMap<>();

        static {
            LiveQuerySupport.onNewStart(new Runnable() {
                @Override public void run() {
                    closeAll();
                }
            });
        }

        private Factory() {}

        private static synchronized void closeAll() {
            for (ParseLiveQueryClient old : CLIENTS.values()) old.disconnect();
            CLIENTS.clear();
        }

        /**
         * Unlike the Parse SDK, whose Factory.getClient(URI) builds a new client on every call,
         * this stub hands back the client cached under the URI's string form. Two spellings of one
         * address therefore get separate clients.
         */
        public static synchronized ParseLiveQueryClient getClient(URI uri) {
            String url = uri.toString();
            ParseLiveQueryClient client = CLIENTS.get(url);
            if (client == null) {
                client = new ParseLiveQueryClient(url);
                CLIENTS.put(url, client);
            }
            return client;
        }
    }

    private final String url;
    private final Map<Integer, SubscriptionHandling<?>> subscriptions = new LinkedHashMap<>();
    private WebSocket socket;
    private boolean connected;
    private boolean wanted;
    private int nextRequestId = 1;
    private long retryDelay = 1000;

    private ParseLiveQueryClient(String url) {
        this.url = url;
    }

    public synchronized void connectIfNeeded() {
        wanted = true;
        if (socket == null) open();
    }

    public synchronized void disconnect() {
        wanted = false;
        connected = false;
        if (socket != null) {
            socket.close(1000, "disconnect");
            socket = null;
        }
    }

    public synchronized <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(query, nextRequestId++);
        subscriptions.put(handling.requestId, handling);
        if (connected) {
            sendSubscribe(handling);
        } else {
            connectIfNeeded();
        }
        return handling;
    }

    /** Ends every subscription made with this very query object. */
    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        for (SubscriptionHandling<?> s : new ArrayList<>(subscriptions.values())) {
            if (s.query == query) end(s);
        }
    }

    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> handling) {
        if (handling != null && handling.query == query && subscriptions.get(handling.requestId) == handling) {
            end(handling);
        }
    }

    private void end(final SubscriptionHandling<?> handling) {
        subscriptions.remove(handling.requestId);
        if (connected) send(message("unsubscribe").put("requestId", handling.requestId));
        LiveQuerySupport.runOnMainThread(new Runnable() {
            @Override public void run() {
                handling.dispatchUnsubscribe();
            }
        });
    }

    // ---------------------------------------------------------------- socket

    private void open() {
        Request request = new Request.Builder().url(url).build();
        socket = LiveQuerySupport.httpClient().newWebSocket(request, new Listener());
    }

    private static Msg message(String op) {
        return new Msg().put("op", op);
    }

    private void send(Msg msg) {
        if (socket != null) socket.send(msg.json.toString());
    }

    private void sendSubscribe(SubscriptionHandling<?> handling) {
        Msg query = new Msg().put("className", handling.query.getClassName())
                .put("where", LiveQuerySupport.where(handling.query));
        Msg msg = message("subscribe").put("requestId", handling.requestId).put("query", query.json);
        String token = LiveQuerySupport.sessionToken();
        if (token != null) msg.put("sessionToken", token);
        send(msg);
    }

    private synchronized void onOpen(WebSocket ws) {
        if (ws != socket) return;
        Msg connect = message("connect").put("applicationId", LiveQuerySupport.applicationId())
                .put("installationId", LiveQuerySupport.installationId());
        if (LiveQuerySupport.clientKey() != null) connect.put("clientKey", LiveQuerySupport.clientKey());
        String token = LiveQuerySupport.sessionToken();
        if (token != null) connect.put("sessionToken", token);
        send(connect);
    }

    private synchronized void onMessage(WebSocket ws, String text) {
        if (ws != socket) return;
        JSONObject msg;
        try {
            msg = new JSONObject(text);
        } catch (JSONException e) {
            Log.w(TAG, "not JSON: " + text);
            return;
        }
        String op = msg.optString("op");
        if ("connected".equals(op)) {
            connected = true;
            retryDelay = 1000;
            for (SubscriptionHandling<?> s : subscriptions.values()) sendSubscribe(s);
        } else if ("subscribed".equals(op) || "unsubscribed".equals(op)) {
            Log.d(TAG, op + " " + msg.optInt("requestId"));
        } else if ("error".equals(op)) {
            Log.w(TAG, "server error: " + text);
        } else if ("create".equals(op) || "enter".equals(op) || "update".equals(op) || "leave".equals(op)
                || "delete".equals(op)) {
            final SubscriptionHandling<?> handling = subscriptions.get(msg.optInt("requestId"));
            JSONObject object = msg.optJSONObject("object");
            if (handling == null || object == null) return;
            final SubscriptionHandling.Event event = SubscriptionHandling.Event.valueOf(op.toUpperCase(Locale.US));
            final ParseObject decoded = LiveQuerySupport.decode(object, handling.query.getClassName());
            LiveQuerySupport.runOnMainThread(new Runnable() {
                @Override public void run() {
                    handling.dispatchEvent(event, decoded);
                }
            });
        }
    }

    private synchronized void onLost(WebSocket ws, String why) {
        if (ws != socket) return;
        socket = null;
        connected = false;
        if (!wanted || subscriptions.isEmpty()) return;
        Log.w(TAG, "connection to " + url + " lost (" + why + "), retrying in " + retryDelay + " ms");
        RECONNECT.schedule(new Runnable() {
            @Override public void run() {
                synchronized (ParseLiveQueryClient.this) {
                    if (wanted && socket == null) open();
                }
            }
        }, retryDelay, TimeUnit.MILLISECONDS);
        retryDelay = Math.min(retryDelay * 2, 30000);
    }

    private final class Listener extends WebSocketListener {
        @Override public void onOpen(WebSocket webSocket, Response response) {
            ParseLiveQueryClient.this.onOpen(webSocket);
        }

        @Override public void onMessage(WebSocket webSocket, String text) {
            ParseLiveQueryClient.this.onMessage(webSocket, text);
        }

        @Override public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override public void onClosed(WebSocket webSocket, int code, String reason) {
            onLost(webSocket, "closed " + code + " " + reason);
        }

        @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onLost(webSocket, String.valueOf(t));
        }
    }

    /** JSONObject.put without the checked exception. */
    private static final class Msg {
        final JSONObject json = new JSONObject();

        Msg put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }
}
