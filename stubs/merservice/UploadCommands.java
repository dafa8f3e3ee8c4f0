package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Stand-in for the app's server (not the real one): the picture upload. Pictures are kept in the
 * data's "imgs" object (name → Base64, in memory only) and served at {@code <server url>img/<name>};
 * the data keeps a picture's address relative ("img/<name>"), replies give it whole.
 */
final class UploadCommands {

    private static final String PREFIX = "img/";

    private UploadCommands() {
    }

    static void register(Registry r) {
        r.cmd("uploadPluralImg", UploadCommands::uploadPluralImg);
    }

    /** imgList: the pictures as Base64 (PNG, JPEG, GIF or WebP); answers their addresses in order. */
    static JsonObject uploadPluralImg(Request req) {
        JsonElement list = req.json().get("imgList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Refusal("请选择要上传的图片");
        }
        JsonObject imgs = imgs(req.data());
        JsonArray urls = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            byte[] bytes;
            try {
                bytes = e.isJsonNull() ? new byte[0] : Base64.getMimeDecoder().decode(e.getAsString());
            } catch (IllegalArgumentException ex) {
                throw new Refusal("图片数据错误");
            }
            String ext = extension(bytes);
            if (ext == null) {
                throw new Refusal("不支持的图片格式");
            }
            String name = "up-" + (imgs.size() + 1) + ext;
            imgs.addProperty(name, Base64.getEncoder().encodeToString(bytes));
            urls.add(req.serverUrl() + PREFIX + name);
        }
        JsonObject reply = Reply.ok("上传成功");
        reply.add("imgUrllist", urls);
        return reply;
    }

    /** GET /img/<name>: the stored picture, 404 when there is none. */
    static void serve(MerData data, HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(("/" + PREFIX).length());
        JsonElement stored = imgs(data).get(name);
        byte[] out = stored == null ? new byte[0] : Base64.getDecoder().decode(stored.getAsString());
        if (stored != null) {
            ex.getResponseHeaders().set("Content-Type", contentType(name));
        }
        ex.sendResponseHeaders(stored == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A stored picture's address as the app gets it; "" stays "". */
    static String url(Request req, String stored) {
        return stored.isEmpty() || stored.startsWith("http") ? stored : req.serverUrl() + stored;
    }

    /** How the data keeps an address the app sent: relative when it is one of this server's. */
    static String stored(Request req, String url) {
        return url.startsWith(req.serverUrl()) ? url.substring(req.serverUrl().length()) : url;
    }

    private static JsonObject imgs(MerData data) {
        if (!data.root().has("imgs")) {
            data.root().add("imgs", new JsonObject());
        }
        return data.root().getAsJsonObject("imgs");
    }

    private static String extension(byte[] b) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return ".jpg";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E') {
            return ".webp";
        }
        return null;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
    }
}
