/*
 * Answers on loopback only, with data read once from stubs/cloud/data.json; uploads and feedback
 * live in memory until stop, and any API name outside the switch in answer gets API_NOT_FOUND.
 */
package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's cloud: answers the app's API calls (POST /api) from stubs/cloud/data.json,
 * signs uploads to its own PUT /storage/..., keeps the uploaded files and the feedback it receives.
 */
public class CloudServer {

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();

    private CloudServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/cloud/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("cloud at " + start(8765).url());
    }

    public String url() {
        return base() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    public byte[] storedFile(String key) {
        return files.get(key);
    }

    public List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) && path.startsWith("/storage/")) {
            files.put(path.substring(1), body);
            System.out.println("cloud: stored " + path.substring(1) + " (" + body.length + " bytes)");
            send(exchange, 200, new byte[0]);
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/api")) {
            JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            send(exchange, 200, JSON.toJSONBytes(answer(request.getString("a"), request.getJSONObject("postData"))));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private JSONObject answer(String api, JSONObject postData) {
        switch (api) {
            case "tuya.m.msg.new":
            case "tuya.m.user.msg.new":
            case "tuya.m.app.third.party.info":
            case "tuya.m.timezone.list":
                return ok(data.get(api));
            case "tuya.m.category.level.third":
                Object category = data.getJSONObject(api).get(postData.getString("pid"));
                return category != null ? ok(category) : error("CATEGORY_NOT_FOUND", "no category for pid " + postData.getString("pid"));
            case "tuya.m.storage.upload.sign":
                String key = "storage/" + postData.getString("biz") + "/" + postData.getString("uploadFileName");
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                String date = format.format(new Date());
                // The signature is only a hex hash of key and date, and the PUT handler stores any
                // body under /storage/ without checking it or the headers.
                String sig = Integer.toHexString((key + date).hashCode());
                JSONObject headers = new JSONObject();
                headers.put("Content-Type", "image".equals(postData.getString("type")) ? "image/jpeg" : "application/octet-stream");
                headers.put("Date", date);
                headers.put("Authorization", "Sign " + sig);
                JSONObject sign = new JSONObject();
                sign.put("url", base() + "/" + key + "?sig=" + sig);
                sign.put("headers", headers);
                return ok(sign);
            case "tuya.council.feedback.add":
                feedbacks.add(postData);
                System.out.println("cloud: feedback " + postData);
                return ok(true);
            default:
                return error("API_NOT_FOUND", "unknown api " + api);
        }
    }

    private static JSONObject ok(Object result) {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("result", result);
        return reply;
    }

    private static JSONObject error(String code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        reply.put("errorCode", code);
        reply.put("errorMsg", message);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
