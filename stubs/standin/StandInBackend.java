package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own server, which cannot be had: answers the form POSTs of
 * webservice/WebAPI at /mecapp/app/&lt;action&gt; (for example common!login.action) with the
 * BaseBean envelope {"errorCode":"000","errorInfo":"","data":...}, and serves the files it keeps
 * (head images, report files, the update package) at /mecapp/files/&lt;name&gt; and at
 * /&lt;name&gt; (the pages the app opens at Const.sResgistUrl, e.g. protocol.html). All state is in
 * memory, seeded from the data files beside it; each answer is computed from that state and the
 * request. Listens on 127.0.0.1 only and answers one request at a time.
 */
public class StandInBackend {

    /** One server action: the form fields in, the data of the envelope out. */
    public interface Action {
        Object answer(Map<String, String> params) throws Refusal;
    }

    /** A refused request: the envelope carries the code and the message the user sees. */
    public static class Refusal extends Exception {
        final String code;

        public Refusal(String message) {
            this("001", message);
        }

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    public final Accounts accounts;
    public final Catalogue catalogue;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInBackend backend = start(port);
        System.out.println("stand-in backend on " + backend.url());
    }

    /** Starts a backend on the given port of 127.0.0.1 (0: any free port). */
    public static StandInBackend start(int port) throws IOException {
        return new StandInBackend(port);
    }

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mecapp/app/", this::answer);
        server.createContext("/", this::serveFile);
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        server.start();
    }

    /** The address that Const.serviceUrl and Const.sServiceUrl take: .../mecapp/app/ */
    public String url() {
        return root() + "mecapp/app/";
    }

    /** The address that Const.sResgistUrl takes. */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void register(String action, Action handler) {
        actions.put(action, handler);
    }

    /** Keeps a file and gives the URL it is served at. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return root() + "mecapp/files/" + name;
    }

    /** Reads a data file kept beside this class, e.g. "catalogue.json". */
    public static JsonObject readData(String name) {
        try (Reader reader = new InputStreamReader(
                StandInBackend.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".action")) {
            name = name.substring(0, name.length() - ".action".length());
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Action action = actions.get(name);
        try {
            if (action == null) {
                throw new Refusal("未知的请求：" + name);
            }
            Object data = action.answer(parseForm(read(exchange.getRequestBody())));
            envelope.put("errorCode", "000");
            envelope.put("errorInfo", "");
            envelope.put("data", data);
        } catch (Refusal refusal) {
            envelope.put("errorCode", refusal.code);
            envelope.put("errorInfo", refusal.getMessage());
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body);
    }

    /** A kept file by its name, the last part of the path: /mecapp/files/&lt;name&gt; and /&lt;name&gt;. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data = files.get(path.substring(path.lastIndexOf('/') + 1));
        send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** The page of rows that the form's pageIndex (from 1) and pageSize ask for. */
    static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(p.get("pageIndex")) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
