/*
 * Stand-in for the app's BI gateway server (base path /api/bi/, see ApiClient and app/network/api/*),
 * which cannot be had here; it also stands in for Qiniu's form-upload server (UploadHelper).
 * A small com.sun.net.httpserver server on 127.0.0.1 only:
 * - v1/admin/sendCode makes a 6-digit code for the phone and prints it to stdout;
 * - v1/admin/login checks it and answers with a token and the user from stubs/gateway/users.json;
 * - v1/admin/getDataAuth answers the signed-in user's cities (users.json "areaCodes" picks the regions);
 * - every other path answers with the app's demo data file assets/mock/<path, '/' -> '_'>.json (404 if none),
 *   or with the body a test set through answer(path, json);
 * - GET /download/<name> serves a small stand-in package file (the app-update download);
 * - a multipart POST to "/" or "/upload/..." (fields token, key, file) answers {"key", "hash"}.
 * Envelope as com.quabetra.lib.http.response.BaseResponse reads it: {"code": "0" on success, "message", "data"}.
 */
package com.quabetra.star.observatory.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayServer {
    public static final String BASE_PATH = "/api/bi/";
    /** Failure code for a wrong or missing sms code. */
    public static final String CODE_WRONG = "9141001";
    /** Failure code for an unknown phone; MockInterceptor turns this one into a demo sign-in ("noAuth"). */
    public static final String CODE_NO_USER = "9141003";

    private final Path assetsDir;
    private final Path usersFile;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> phone
    private final Map<String, String> answers = new ConcurrentHashMap<>(); // path below BASE_PATH -> body
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> bodies = new ConcurrentHashMap<>(); // path -> last request body
    private JsonArray users = new JsonArray();
    private HttpServer server;
    private ExecutorService executor;

    /** Paths relative to the working directory (the project root). */
    public GatewayServer() {
        this(Paths.get("src/main/assets"), Paths.get("stubs/gateway/users.json"));
    }

    public GatewayServer(Path assetsDir, Path usersFile) {
        this.assetsDir = assetsDir;
        this.usersFile = usersFile;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public void start(int port) throws IOException {
        if (Files.exists(usersFile)) {
            users = JsonParser.parseString(Files.readString(usersFile)).getAsJsonObject().getAsJsonArray("users");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Answers the path (below BASE_PATH) with json instead of its data file; null goes back to the file. */
    public void answer(String path, String json) {
        if (json == null) {
            answers.remove(path);
        } else {
            answers.put(path, json);
        }
    }

    /** The body of the last request to the path, or null. */
    public String lastBody(String path) {
        return bodies.get(path);
    }

    /** The code last made for the phone and not yet used, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            bodies.put(path, new String(body, StandardCharsets.UTF_8));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data") && (path.equals("/") || path.startsWith("/upload"))) {
                upload(ex, body, type);
            } else if (path.equals(BASE_PATH + "v1/admin/sendCode")) {
                sendCode(ex, parse(body));
            } else if (path.equals(BASE_PATH + "v1/admin/login")) {
                login(ex, parse(body));
            } else if (path.equals(BASE_PATH + "v1/admin/getDataAuth")) {
                dataAuth(ex, parse(body), path);
            } else if (path.startsWith("/download/")) {
                // 64 KiB of stand-in package bytes: the app only stores them and hands the file to the installer
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, 64 * 1024);
                ex.getResponseBody().write(new byte[64 * 1024]);
            } else if (path.startsWith(BASE_PATH) && answers.containsKey(path.substring(BASE_PATH.length()))) {
                send(ex, 200, answers.get(path.substring(BASE_PATH.length())));
            } else {
                JsonObject file = mockFile(path);
                if (file == null) {
                    send(ex, 404, failure("404", "no data for " + path).toString());
                } else {
                    send(ex, 200, file.toString());
                }
            }
        } catch (Exception e) {
            send(ex, 500, failure("500", String.valueOf(e)).toString());
        } finally {
            ex.close();
        }
    }

    private void sendCode(HttpExchange ex, JsonObject req) throws IOException {
        String phone = text(req, "phone");
        if (phone == null || phone.isEmpty()) {
            send(ex, 200, failure(CODE_WRONG, "请输入手机号").toString());
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("sms code for " + phone + ": " + code);
        // SendCodeRsp: no salt, so the app logs in without one
        send(ex, 200, success(new JsonObject()).toString());
    }

    private void login(HttpExchange ex, JsonObject req) throws IOException {
        String phone = text(req, "phone");
        String code = text(req, "code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            send(ex, 200, failure(CODE_WRONG, "验证码错误").toString());
            return;
        }
        codes.remove(phone);
        JsonObject user = findUser(phone, null);
        if (user == null) {
            send(ex, 200, failure(CODE_NO_USER, "用户不存在").toString());
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        // LoginRsp: token, multiDeviceFlag, userType, userPrivilegeList, user (UserInfoEntity)
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("multiDeviceFlag", false);
        data.add("userType", user.get("userType"));
        JsonObject privileges = mockFile(BASE_PATH + "v1/admin/privilege");
        data.add("userPrivilegeList", privileges == null ? JsonNull.INSTANCE : privileges.get("data"));
        data.add("user", user.get("user"));
        send(ex, 200, success(data).toString());
    }

    /** The demo city tree, cut to the regions named in the user's "areaCodes" (all when absent or unknown user). */
    private void dataAuth(HttpExchange ex, JsonObject req, String path) throws IOException {
        JsonObject file = mockFile(path);
        if (file == null) {
            send(ex, 404, failure("404", "no data for " + path).toString());
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String phone = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        JsonObject user = findUser(phone, text(req, "managerId"));
        if (user != null && user.has("areaCodes") && file.has("data") && file.get("data").isJsonArray()) {
            JsonArray mine = new JsonArray();
            for (JsonElement city : file.getAsJsonArray("data")) {
                if (user.getAsJsonArray("areaCodes").contains(city.getAsJsonObject().get("code"))) {
                    mine.add(city);
                }
            }
            file.add("data", mine);
        }
        send(ex, 200, file.toString());
    }

    /** Qiniu form upload: fields token, key, file; answers the key and an etag-style hash of the bytes. */
    private void upload(HttpExchange ex, byte[] body, String type) throws Exception {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        Map<String, byte[]> parts = b.find() ? parts(body, b.group(1)) : new HashMap<>();
        byte[] file = parts.get("file");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (!parts.containsKey("token") || file == null) {
            send(ex, 400, "{\"error\":\"token and file are required\"}");
            return;
        }
        String hash = etag(file);
        JsonObject rsp = new JsonObject();
        rsp.addProperty("key", parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash);
        rsp.addProperty("hash", hash);
        send(ex, 200, rsp.toString());
    }

    private JsonObject findUser(String phone, String managerId) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if ((phone != null && phone.equals(text(u, "phone")))
                    || (managerId != null && managerId.equals(text(u.getAsJsonObject("user"), "managerId")))) {
                return u;
            }
        }
        return null;
    }

    /** assets/mock/<request path with '/' replaced by '_'>.json, or null when there is none. */
    private JsonObject mockFile(String path) throws IOException {
        Path file = assetsDir.resolve("mock").resolve(path.replace('/', '_') + ".json");
        return Files.isRegularFile(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : null;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", "0");
        rsp.addProperty("message", "success");
        rsp.add("data", data);
        return rsp;
    }

    private static JsonObject failure(String code, String message) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", code);
        rsp.addProperty("message", message);
        return rsp;
    }

    private static JsonObject parse(byte[] body) {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The multipart fields by name (file parts give their bytes). */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
        // a leading CRLF lets the first delimiter match like the others
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int head = indexOf(data, headEnd, start);
            int next = head < 0 ? -1 : indexOf(data, delimiter, head + headEnd.length);
            if (next < 0) {
                break;
            }
            Matcher m = name.matcher(new String(data, start, head - start, StandardCharsets.UTF_8));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(data, head + headEnd.length, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu-style etag: url-safe base64 of 0x16 + SHA-1 (one 4 MB block) or 0x96 + SHA-1 of the block SHA-1s. */
    static String etag(byte[] data) throws Exception {
        int block = 4 << 20;
        byte[] digest;
        byte prefix;
        if (data.length <= block) {
            prefix = 0x16;
            digest = MessageDigest.getInstance("SHA-1").digest(data);
        } else {
            prefix = (byte) 0x96;
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < data.length; i += block) {
                all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
            }
            digest = all.digest();
        }
        byte[] out = new byte[digest.length + 1];
        out[0] = prefix;
        System.arraycopy(digest, 0, out, 1, digest.length);
        return Base64.getUrlEncoder().encodeToString(out);
    }

    /** Arguments: [port (0 or none = free)] [assets folder] [users file]. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        GatewayServer gateway = new GatewayServer(Paths.get(args.length > 1 ? args[1] : "src/main/assets"),
                Paths.get(args.length > 2 ? args[2] : "stubs/gateway/users.json"));
        gateway.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(gateway.getBaseUrl());
    }
}
