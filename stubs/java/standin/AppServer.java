/*
 * Stand-in for the app's own server (client.*.example/train/www/index.php?m=<module>&a=<action>): its
 * session step and the dispatch of its actions. A request must carry, as the header "code", the
 * code of a session that this server handed out (the MD5 of the session id, as the app's
 * CoreUtils.code computes it); without it the reply names a new session_id, and the app sends the
 * request again with its code. The form field "query" is Base64 of the request's JSON
 * (CoreUtils.encrypt).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class AppServer {

    /** Answers one action, from its decoded query JSON (empty when the request has none). */
    interface Action {
        StandInServer.Reply handle(JSONObject query, StandInServer.Request request);
    }

    private final Map<String, Action> actions = new HashMap<>();
    /** The codes of the sessions handed out. */
    private final Set<String> codes = ConcurrentHashMap.newKeySet();

    AppServer(StandInServer server) {
        server.route("/train/www/index.php", this::dispatch);
    }

    void action(String module, String action, Action handler) {
        actions.put(module + "/" + action, handler);
    }

    private StandInServer.Reply dispatch(StandInServer.Request request) {
        Action action = actions.get(request.params.get("m") + "/" + request.params.get("a"));
        if (action == null) {
            return null;
        }
        String code = request.headers.getFirst("code");
        if (code == null || !codes.contains(code)) {
            String session = Long.toHexString(System.nanoTime());
            codes.add(md5(session));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("session_id", session);
            reply.put("status", false);
            return StandInServer.json(reply);
        }
        String query = request.params.get("query");
        JSONObject json = query == null ? new JSONObject()
                : JSON.parseObject(new String(Base64.getDecoder().decode(query.replace(' ', '+')), StandardCharsets.UTF_8));
        return action.handle(json, request);
    }

    /** @return the app server's reply envelope */
    static StandInServer.Reply reply(boolean status, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("data", data);
        return StandInServer.json(reply);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
