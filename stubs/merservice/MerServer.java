package merservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (not the real one): a small HTTP server on 127.0.0.1 that answers
 * the app's calls from the data in /merservice/data.json. POST /Merservice carries a json
 * parameter (URL query, urlencoded form or the multipart part named json) whose cmd picks the
 * command; other paths have commands of their own, and GET /img/<name> serves an uploaded
 * picture. Every answer is flat JSON with result (0 = success) and resultNote. Requests are
 * handled one at a time.
 */
public final class MerServer {

    private final HttpServer server;
    private final MerData data = MerData.load();
    private final Registry registry = new Registry();

    private MerServer(int port) throws IOException {
        AccountCommands.register(registry);
        HomeCommands.register(registry);
        ChatCommands.register(registry);
        OrderCommands.register(registry);
        ShipmentCommands.register(registry);
        SmsCommands.register(registry);
        StatCommands.register(registry);
        DepositCommands.register(registry);
        GoodsCommands.register(registry);
        UploadCommands.register(registry);
        AgtCommands.register(registry);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/img/", ex -> UploadCommands.serve(data, ex));
    }

    /** Starts a server with a fresh copy of the data; port 0 picks a free port. */
    public static MerServer start(int port) {
        try {
            MerServer s = new MerServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    /** The base url, e.g. "http://127.0.0.1:8880/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data this server works on, for tests to seed a state or read a result. */
    public MerData data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        MerServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8880);
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            String json;
            if (type != null && type.startsWith("multipart/form-data")) {
                json = multipartField(body, type, "json");
            } else {
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                json = params.get("json");
            }
            Request req = new Request(data, path, params, parseJson(json),
                    ex.getRequestHeaders().getFirst("token"), url());
            Registry.Route route = path.equals("/Merservice") ? cmdRoute(req) : registry.path(path);
            if (route == null) {
                status = 404;
                reply = Reply.of(1, "未知的接口：" + path);
            } else {
                if (route.needsToken) {
                    req.signIn();
                }
                reply = route.command.run(req);
            }
        } catch (Refusal r) {
            reply = Reply.of(r.getResult(), r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.of(1, "服务器处理出错：" + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The route of the request's cmd; an unknown cmd is refused, after the token check. */
    private Registry.Route cmdRoute(Request req) {
        if (req.json() == null) {
            throw new Refusal("缺少参数json");
        }
        String cmd = req.str("cmd");
        Registry.Route route = registry.cmd(cmd);
        if (route == null) {
            req.signIn();
            throw new Refusal("未知的命令：" + cmd);
        }
        return route;
    }

    private static JsonObject parseJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = new JsonParser().parse(json);
            if (!e.isJsonObject()) {
                throw new Refusal("参数json格式错误");
            }
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Refusal("参数json格式错误");
        }
    }

    private static void parseForm(String raw, Map<String, String> into)
            throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** The value of the form-data part named name, or null when there is none. */
    private static String multipartField(byte[] body, String contentType, String name) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new Refusal("multipart请求缺少boundary");
        }
        // ISO-8859-1 keeps one char per byte, so the part's bytes can be decoded as UTF-8 after.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            if (headers.toLowerCase().contains("content-disposition: form-data")
                    && headers.contains("name=\"" + name + "\"")) {
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
