/*
 * A small working replacement for the app's API server, which can't be had. It answers the app's
 * "interfaceapi/<module>/<entity>!<method>.action" posts from an in-memory store seeded from one JSON file.
 * Run: java -cp target/classes:<gson jar> apiserver.ApiServer [port] [seed file]
 * Only the JDK (com.sun.net.httpserver) and Gson.
 */
package apiserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server: reads each request, finds its handler by "entity!method", checks the token and writes the JSON reply.
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_SEED = "stubs/data/seed.json";
    /** Where uploaded files are kept (as resources/upload/...): under the build folder, which git does not track. */
    static final File UPLOADS = new File(System.getProperty("build.dir", "target"), "apiserver-uploads");

    private static ApiServer running;
    /** Token lifetime set by a test; 0 = the seed's "tokenLifeSeconds". */
    private static int tokenLifeSeconds;

    private final HttpServer http;
    private final Store store;
    /** The folder of the seed file: files the app downloads (resources/...) are served from it. */
    private final File dataDir;
    private final Routes routes = new Routes();

    private ApiServer(int port, String seedPath) throws IOException {
        store = Store.load(seedPath);
        dataDir = new File(seedPath).getAbsoluteFile().getParentFile();
        AppHandlers.register(routes);
        StudyHandlers.register(routes);
        TrainHandlers.register(routes);
        ExamineHandlers.register(routes);
        AskHandlers.register(routes);
        LiveHandlers.register(routes);
        MallHandlers.register(routes);
        MapHandlers.register(routes);
        MineHandlers.register(routes);
        SchoolmateHandlers.register(routes);
        GroupHandlers.register(routes);
        PushHandlers.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        start(port, seed);
        System.out.println("API server replacement on http://127.0.0.1:" + port + "/ (seed " + seed + ")");
    }

    /** Starts the server on port with the default seed file, or returns the one already running. */
    public static synchronized ApiServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static synchronized ApiServer start(int port, String seedPath) {
        if (running == null) {
            try {
                running = new ApiServer(port, seedPath);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        synchronized (ApiServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Lifetime in seconds of the tokens issued from now on (0 = back to the seed's "tokenLifeSeconds"). */
    public static void setTokenLifeSeconds(int seconds) {
        tokenLifeSeconds = seconds;
    }

    /** Issues a new token for userId into table tokens (replacing oldRow when given); returns the row. */
    static JsonObject issueToken(Store store, int userId, JsonObject oldRow) {
        if (oldRow == null) {
            oldRow = store.insert("tokens", null, new JsonObject());
        }
        oldRow.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        oldRow.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        oldRow.addProperty("userId", userId);
        oldRow.addProperty("expires_in", tokenLifeSeconds > 0 ? tokenLifeSeconds : store.settingInt("tokenLifeSeconds", 7200));
        oldRow.addProperty("create_timestamp", System.currentTimeMillis());
        return oldRow;
    }

    /** The tokens row of token if it is still live, else null. */
    private JsonObject session(String token) {
        JsonObject row = token == null || token.isEmpty() ? null : store.find("tokens", "token", token);
        if (row == null) {
            return null;
        }
        long age = System.currentTimeMillis() - row.get("create_timestamp").getAsLong();
        return age > row.get("expires_in").getAsLong() * 1000 ? null : row;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/resources/")) {
            serveFile(ex, ex.getRequestURI().getPath().substring(1));
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.split("/");
            String last = parts[parts.length - 1];
            String action = last.endsWith(".action") ? last.substring(0, last.length() - ".action".length()) : last;
            String module = parts.length > 1 ? parts[parts.length - 2] : "";
            String key = routes.key(module, action);

            Map<String, String> params = new LinkedHashMap<>();
            List<Req.FilePart> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            // TokenInterceptor resends a request with a refreshed token in the "token" header.
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) {
                token = params.get("token");
            }
            JsonObject session = session(token);

            if (key == null) {
                status = 404;
                reply = Req.fail(-1, "No such action: " + path);
                System.err.println("API server replacement: no handler for " + path);
            } else if (token != null && !token.isEmpty() && session == null && !routes.isOpen(key)) {
                reply = Req.fail(-98, "Token expired or invalid");
            } else {
                reply = routes.get(key).handle(new Req(store, key, params, files, token, session));
            }
        } catch (Req.TokenInvalid e) {
            reply = Req.fail(-98, "Token expired or invalid");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Req.fail(-1, String.valueOf(e));
        }
        byte[] out = Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Keeps an uploaded file as resources/upload/folder/...; returns that path, which is served from then on. */
    static String keep(Req.FilePart part, String folder) {
        String path = "resources/upload/" + folder + "/" + System.nanoTime() + "_" + new File(part.filename).getName();
        File file = new File(UPLOADS, path);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), part.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }

    /** A file under the data folder (e.g. resources/announce/x.pdf) or an uploaded one, or 404. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        File file = new File(dataDir, path).isFile() ? new File(dataDir, path) : new File(UPLOADS, path);
        byte[] out = file.isFile() && !path.contains("..") ? Files.readAllBytes(file.toPath()) : null;
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) {
                os.write(out);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /** Splits a multipart/form-data body: parts with a filename become files, the others parameters. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Req.FilePart> files) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no leading CRLF: look for it from a virtual CRLF before the body.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(data, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headerEnd - 4];
            System.arraycopy(data, headerEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                String contentType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring("content-type:".length()).trim();
                    }
                }
                files.add(new Req.FilePart(name, filename, contentType, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** The value of attribute (e.g. name="x") in a part's Content-Disposition header. */
    private static String headerValue(String headers, String attribute) {
        String marker = " " + attribute + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + attribute + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
