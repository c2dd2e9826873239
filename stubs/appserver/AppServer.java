// Stand-in for the app server and file server that can't be had: a small local HTTP server that
// answers the app's version, home-version, upload and file-download requests from files in a data
// folder and from what is uploaded to it.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    private static final String API = "/mshop-customer-restful/restful/customer";
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final File dataDir;

    private AppServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static AppServer start(File dataDir, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer app = new AppServer(http, dataDir);
        http.createContext("/", app::handle);
        http.start();
        return app;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.equals(API + "/app/getAppVersion")) {
                appVersion(ex);
            } else if (method.equals("GET") && path.equals(API + "/app/getHomeVersion")) {
                send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(new File(dataDir, "home-version.json").toPath()));
            } else if (method.equals("POST") && path.equals(API + "/file/upload/readFileInfo")) {
                upload(ex);
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                File f = new File(new File(dataDir, "files"), safeName(path.substring("/files/".length())));
                if (f.isFile()) send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() < 0) send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void appVersion(HttpExchange ex) throws IOException {
        JsonObject release = GSON.fromJson(Files.readString(new File(dataDir, "app-version.json").toPath()), JsonObject.class);
        String asked = query(ex.getRequestURI().getRawQuery()).get("versionId");
        String versionName = release.get("versionName").getAsString();
        boolean forced = release.has("forced") && release.get("forced").getAsBoolean();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("versionName", versionName);
        out.put("downloadUrl", release.get("downloadUrl").getAsString());
        out.put("updateContent", release.get("updateContent").getAsString());
        out.put("updateFlag", versionName.equals(asked) ? "0" : forced ? "2" : "1");
        out.put("androidAppSha1", release.get("androidAppSha1").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    // Splits a multipart/form-data body on its boundary. Bytes are mapped 1:1 to chars (ISO-8859-1)
    // so file contents survive the round trip unchanged.
    private void upload(HttpExchange ex) throws IOException {
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = ctype == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        if (bm == null || !bm.find()) {
            send(ex, 400, "text/plain", "expected multipart/form-data".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = null, fileName = null;
        byte[] fileBytes = null;
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue; // preamble or the closing "--"
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            String field = name.find() ? name.group(1) : "";
            if (file.find()) {
                fileName = safeName(new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                fileBytes = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (field.equals("type")) {
                type = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        if (fileName == null || fileName.isEmpty()) {
            send(ex, 400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File uploads = new File(dataDir, "uploads");
        uploads.mkdirs();
        File stored = new File(uploads, fileName);
        Files.write(stored.toPath(), fileBytes);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("name", fileName);
        out.put("size", stored.length());
        out.put("type", type);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // Keeps only the last path segment, so names can't climb out of the folder.
    private static String safeName(String name) {
        String n = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return n.equals("..") || n.equals(".") ? "" : n;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/server-data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        AppServer s = start(data, port);
        System.out.println(s.url());
    }
}
