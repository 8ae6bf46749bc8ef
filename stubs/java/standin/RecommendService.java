/*
 * Stand-in for the app server's recommended apps (m=Train&a=getAppRecommond): the apps of
 * stubs/data/recommends.json, whose icons this server serves itself (GET /recommend/icon.png?app=...,
 * a small PNG in a colour taken from the app's name), so the reply names them at this server's
 * address.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class RecommendService {

    /** The icons' width and height in pixels. */
    private static final int ICON_SIZE = 48;

    private final StandInServer server;
    private final List<JSONObject> recommends = new ArrayList<>();

    RecommendService(StandInServer server, AppServer appServer, File file) throws IOException {
        this.server = server;
        for (Object recommend : JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
            recommends.add((JSONObject) recommend);
        }
        appServer.action("Train", "getAppRecommond", (query, request) -> recommendList());
        server.route("/recommend/icon.png", this::icon);
    }

    private StandInServer.Reply recommendList() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject recommend : recommends) {
            JSONObject item = new JSONObject(new LinkedHashMap<String, Object>(recommend));
            item.put("icon", server.getUrl() + recommend.getString("icon"));
            list.add(item);
        }
        return AppServer.reply(true, list);
    }

    private StandInServer.Reply icon(StandInServer.Request request) {
        String app = request.params.get("app");
        if (app == null) {
            return null;
        }
        return new StandInServer.Reply("image/png", png(Integer.parseInt(AppServer.md5(app).substring(0, 6), 16)));
    }

    /** @return a PNG of ICON_SIZE square pixels, all of the colour rgb */
    private static byte[] png(int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < ICON_SIZE; y++) {
            pixels.write(0);
            for (int x = 0; x < ICON_SIZE; x++) {
                pixels.write(rgb >> 16 & 0xff);
                pixels.write(rgb >> 8 & 0xff);
                pixels.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.US_ASCII), 0, 7);
        // width, height, 8 bits a sample, truecolour, deflate, no filter, no interlace
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(ICON_SIZE).putInt(ICON_SIZE).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(data)) {
            pixels.writeTo(deflater);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        png.write(typeBytes, 0, 4);
        png.write(data, 0, data.length);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
