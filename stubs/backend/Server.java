// Part of the stand-in for the app's backend server: the HTTP front (127.0.0.1) and its shared helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
    public static final Gson GSON = new Gson();

    private static HttpServer sServer;
    private static ExecutorService sExecutor;
    private static int sPort;
    private static final Map<String, Api> sApis = new HashMap<>();

    /** starts the server once; later calls return the same port */
    public static synchronized int start() {
        if (sServer != null) return sPort;
        int port = Integer.getInteger("backend.port", 18925);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            sPort = port;
            sApis.clear();
            Api[] apis = {new AccountApi(), new RealNameApi(), new CardApi(), new ContentApi(),
                    new PaymentApi(), new LedgerApi(), new AddressApi()};
            for (Api api : apis) {
                for (String type : api.types()) sApis.put(type, api);
            }
            server.createContext("/", Server::handleTrans);
            server.createContext("/files/", Server::handleFile);
            server.createContext("/page/", Server::handlePage);
            server.createContext("/order", Server::handleOrder);
            server.createContext("/pay/", Server::handlePay);
            // one worker: requests run one after another on the in-memory state
            sExecutor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(sExecutor);
            server.start();
            sServer = server;
            System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
            return port;
        } catch (IOException e) {
            throw new RuntimeException("backend: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public static synchronized void stop() {
        if (sServer == null) return;
        sServer.stop(0);
        sExecutor.shutdownNow();
        sServer = null;
        sExecutor = null;
    }

    /** "http://127.0.0.1:<port>/" */
    public static String baseUrl() {
        return "http://127.0.0.1:" + (sServer != null ? sPort : Integer.getInteger("backend.port", 18925)) + "/";
    }

    /** {"nResul":..,"sMessage":..,"Data":..}; a null Data is sent as "" */
    public static JsonObject envelope(int nResul, String sMessage, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("nResul", nResul);
        o.addProperty("sMessage", sMessage == null ? "" : sMessage);
        JsonElement d = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        o.add("Data", d.isJsonNull() ? new JsonPrimitive("") : d);
        return o;
    }

    // ---- request helpers shared by the Api classes

    /** the body as a JSON object; an empty or non-object body gives an empty object */
    public static JsonObject json(String body) {
        if (body == null || body.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = GSON.fromJson(body, JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** the value as text ("" when missing or null); numbers give their text */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** the value as an int (numeric text accepted), def when missing or not a number */
    public static int num(JsonObject o, String key, int def) {
        String s = str(o, key).trim();
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** data file stubs/backend/data/NAME.json from the class path */
    public static JsonElement data(String name) {
        InputStream in = Server.class.getResourceAsStream("/backend/data/" + name + ".json");
        if (in == null) throw new IllegalStateException("backend: missing data file /backend/data/" + name + ".json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonElement.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** rows of page pageIndex (from 1) of size pageSize */
    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        if (pageIndex <= 0) pageIndex = 1;
        int from = (pageIndex - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** number of pages of pageSize for n rows (0 when there are none) */
    public static int pageCount(int n, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        return (n + pageSize - 1) / pageSize;
    }

    /** the bytes of a base64 picture (a "data:...;base64," prefix and line breaks allowed) */
    public static byte[] decodeImage(String base64) {
        String s = base64 == null ? "" : base64.trim();
        if (s.startsWith("data:") && s.indexOf(',') > 0) s = s.substring(s.indexOf(',') + 1);
        return java.util.Base64.getMimeDecoder().decode(s);
    }

    /** "png" for PNG bytes, otherwise "jpg" */
    public static String imageExt(byte[] data) {
        return data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G'
                ? "png" : "jpg";
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- handlers

    private static void handleTrans(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("TransType");
            if (type == null) type = query.get("TransType");
            String span = ex.getRequestHeaders().getFirst("TrasnTimeSpan");
            if (span == null) span = query.get("TrasnTimeSpan");
            String key = ex.getRequestHeaders().getFirst("TransKey");
            if (key == null) key = query.get("TransKey");
            String body = "POST".equalsIgnoreCase(ex.getRequestMethod())
                    ? new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)
                    : query.get("data");

            Object answer;
            Api api = type == null ? null : sApis.get(type);
            if (type == null || span == null || key == null || !key.equalsIgnoreCase(md5(type + span))) {
                answer = envelope(0, "非法请求", "");
            } else if (api == null) {
                answer = envelope(0, "未知的交易类型 " + type, "");
            } else {
                try {
                    answer = api.handle(type, body);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = envelope(0, "服务器错误", "");
                }
            }
            send(ex, 200, "application/json; charset=utf-8", toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = Store.get().file(name);
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    /** /page/<name>: the small HTML pages the app's URL strings point at (data file pages.json) */
    private static void handlePage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        JsonObject pages = data("pages").getAsJsonObject();
        if (!pages.has(name)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no page " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject page = pages.getAsJsonObject(name);
        List<String> lines = new ArrayList<>();
        for (JsonElement p : page.getAsJsonArray("text")) lines.add(p.getAsString());
        String html = html(str(page, "title"), lines);
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** /pay/<outTradeNo>: the pay page behind an order's pay_url */
    private static void handlePay(HttpExchange ex) throws IOException {
        String html = PaymentApi.payPage(ex.getRequestURI().getPath().substring("/pay/".length()));
        if (html == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no order".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** URL-map key "0925": the billing stand-in, a form POST */
    private static void handleOrder(HttpExchange ex) throws IOException {
        Object answer;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            answer = PaymentApi.order(form(body));
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("code", "99");
            m.put("msg", "服务器错误");
            answer = m;
        }
        send(ex, 200, "application/json; charset=utf-8", toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String toJson(Object answer) {
        return answer instanceof String ? (String) answer : GSON.toJson(answer);
    }

    /** a=1&b=2 (URL-encoded) as a map */
    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** a small HTML page: the title as its heading, then a paragraph a line */
    static String html(String title, List<String> lines) {
        String t = escape(title);
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(t)
                .append("</title></head><body><h3>").append(t).append("</h3>");
        for (String line : lines) html.append("<p>").append(escape(line)).append("</p>");
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
