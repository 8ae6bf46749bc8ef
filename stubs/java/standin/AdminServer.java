/*
 * Stand-in for the app's admin server (admin.*.example/index.php?r=<route>): the bulletin list
 * (r=announcement/bulletin/bulletin_list), the bulletins of stubs/data/bulletins.json. Its requests
 * are signed as the app's NewUrlParamUtils.signParams signs them: "sign" is the MD5 of the other
 * parameters (all but r and sign) sorted by name, "k=v&k=v", followed by the server's key (none, as
 * the app's signParams(null) appends none). A missing or wrong sign is answered with code 401, a
 * success with code 200 and data.list.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AdminServer {

    private final List<JSONObject> bulletins = new ArrayList<>();
    /** The key the signs are checked with; null: none. */
    private volatile String key;

    AdminServer(StandInServer server, File file) throws IOException {
        for (Object bulletin : JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
            bulletins.add((JSONObject) bulletin);
        }
        server.route("/index.php", this::dispatch);
    }

    /** Takes every bulletin down. */
    public synchronized void clearBulletins() {
        bulletins.clear();
    }

    /** Checks the signs with this key from now on (one the app does not sign with makes every sign wrong). */
    public void setKey(String key) {
        this.key = key;
    }

    private StandInServer.Reply dispatch(StandInServer.Request request) {
        if (!"announcement/bulletin/bulletin_list".equals(request.params.get("r"))) {
            return null;
        }
        if (!signed(request.params)) {
            return reply(401, "签名错误", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("list", new ArrayList<>(bulletins));
        }
        return reply(200, "ok", data);
    }

    private boolean signed(Map<String, String> params) {
        String sign = params.get("sign");
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("r") && !entry.getKey().equals("sign")) {
                content.append(content.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (key != null) {
            content.append(key);
        }
        return sign != null && sign.equals(AppServer.md5(content.toString()));
    }

    private static StandInServer.Reply reply(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return StandInServer.json(reply);
    }
}
