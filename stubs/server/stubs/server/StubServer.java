// Stand-in for the app's backend server: HTTP on 127.0.0.1 for the service calls, uploads, files and web pages.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST base/mobile/&lt;method&gt; (form fields, or multipart for "upload") answers {code, msg, data};
 * GET base/files/&lt;name&gt; serves seed pictures and uploads; other GETs under base are the web pages.
 * The seed is stubs/server/data/seed.json (relative to the working directory); seed pictures sit beside it.
 */
public class StubServer {
    private static final String ROOT = "/houseswill/";
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File seed = new File("stubs/server/data/seed.json");
    private final Api api = new Api(this);
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private Store store;

    /** Starts on 127.0.0.1 at the port (0: a free one) with the seed loaded fresh. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        s.reset();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext(ROOT, s::handle);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the seed: every change, code, token and upload is dropped. */
    public synchronized void reset() {
        try {
            store = Store.load(seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return store.lastCodes.get(phone);
    }

    /** The live state; synchronize on this server to change it while requests may run. */
    public synchronized Store store() {
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/")) {
                byte[] file = file(path.substring(6));
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            } else if (path.startsWith("mobile/")) {
                Map<String, byte[]> files = new LinkedHashMap<>();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, form, files);
                else form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                JsonObject out = new JsonObject();
                synchronized (this) {
                    try {
                        Object data = api.call(path.substring(7), form, ex.getRequestHeaders().getFirst("token"), files);
                        out.addProperty("code", 0);
                        out.addProperty("msg", "");
                        out.add("data", gson.toJsonTree(data));
                    } catch (Api.Fail f) {
                        out.addProperty("code", 1);
                        out.addProperty("msg", f.getMessage());
                        out.add("data", JsonNull.INSTANCE);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                String html;
                synchronized (this) {
                    html = api.page(path, form);
                }
                if (html == null) html = Api.html("页面不存在", "<p>页面不存在</p>");
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] file(String name) throws IOException {
        if (store.uploads.containsKey(name)) return store.uploads.get(name);
        File f = new File(seed.getAbsoluteFile().getParentFile(), name);
        return name.contains("/") || name.contains("\\") || !name.endsWith(".png") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    /** Parts with a filename go to files (by filename), the others to form. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> form, Map<String, byte[]> files) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0 && pos + boundary.length + 2 <= body.length && body[pos + boundary.length] != '-') {
            int start = pos + boundary.length + 2, next = indexOf(body, boundary, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.put(filename, content);
            else if (name != null) form.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
