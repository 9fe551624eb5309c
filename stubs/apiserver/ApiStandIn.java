// Stand-in for the app's API server (not served): answers each API path with the JSON reply that the run or test gave it, and records the requests.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An HTTP server on this machine's loopback. A request to /name is answered with the reply
 * given for "name" (reply(...)), else with the file name.json of the folder it serves, else
 * 404. Every request is recorded with its path and body.
 */
public class ApiStandIn {

    /** A request the stand-in got. */
    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private final HttpServer server;
    private final File folder;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    /** Starts on the port (0: any free one), answering from the folder's files too (may be null). */
    public ApiStandIn(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port, answering what reply(...) gave. */
    public ApiStandIn() throws IOException {
        this(0, null);
    }

    /** The reply (JSON text) to every later request to the path. */
    public ApiStandIn reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    /** The address to point the app at (its api_base_url). */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The latest request to the path, or null. */
    public Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(new Request(path, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String reply = replies.get(path);
        File file = folder == null ? null : new File(folder, path + ".json");
        if (reply == null && file != null && file.isFile()) {
            reply = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        byte[] out = (reply == null ? "{\"code\":404,\"msg\":\"no reply for " + path + "\"}" : reply)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Serves a folder of replies: java apiserver.ApiStandIn &lt;folder&gt; [port] (port 8089 by
     * default, the app's default api_base_url). The file &lt;path&gt;.json answers /&lt;path&gt;.
     */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : ".");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        ApiStandIn standIn = new ApiStandIn(port, folder);
        System.out.println("API stand-in at " + standIn.baseUrl() + " serving " + folder.getAbsolutePath());
    }
}
