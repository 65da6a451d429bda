/*
 * A plain stand-in for the app's REST server (Config.API) and its menu service (Config.Menu,
 * Config.MenuWebApp), not a rebuild of either: it answers every request from files in a data folder.
 * - <data>/<path>.json is the whole answer {"code":0,"msg":"...","data":...} for a request path
 *   (the path after the base URL, e.g. GET /version/latest -> version/latest.json); requests that
 *   carry a searchType parameter (the menu service, whose operations share one path) read
 *   <data>/<path>/<searchType>.json. No file: {"code":0,"msg":"","data":null}.
 * - any other file under <data> is served as it is (images that the data names);
 * - in a .json file the text $SERVER becomes this server's base, http://127.0.0.1:PORT.
 * Parameters come from the query string and urlencoded or multipart bodies; each request prints one
 * line and is kept in calls for tests. Run alone: java server.StubServer <data folder> [port].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** One request as the app sent it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Call(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private final HttpServer http;
    private final File data;

    /** Starts serving data on 127.0.0.1:port (0 = a free port). */
    public StubServer(File data, int port) throws IOException {
        this.data = data.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), params);
            }
            calls.add(new Call(ex.getRequestMethod(), path, params));

            File plain = new File(data, path).getCanonicalFile();
            String search = params.get("searchType");
            File json = new File(data, path + (search != null ? "/" + search : "") + ".json").getCanonicalFile();
            byte[] out;
            String contentType = "application/json; charset=utf-8";
            String served;
            if (inside(plain) && plain.isFile()) {
                out = Files.readAllBytes(plain.toPath());
                contentType = URLConnection.guessContentTypeFromName(plain.getName());
                served = data.toPath().relativize(plain.toPath()).toString();
            } else if (inside(json) && json.isFile()) {
                out = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                        .replace("$SERVER", base()).getBytes(StandardCharsets.UTF_8);
                served = data.toPath().relativize(json.toPath()).toString();
            } else {
                out = "{\"code\":0,\"msg\":\"\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
                served = "no file";
            }
            System.out.println("[server] " + ex.getRequestMethod() + " /" + path + " " + params + " -> " + served);
            ex.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private boolean inside(File f) {
        return f.toPath().startsWith(data.toPath());
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts keep their value; file parts show as <file name, N bytes>. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                into.put(name, "<file " + file + ", " + value.length() + " bytes>");
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[server] serving " + server.data + " at " + server.base() + "/");
    }
}
