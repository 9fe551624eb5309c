// Small working replacement for the media server the audio/video library signals to over HTTP (not served): keeps rooms, their members and the resources each publishes, and answers each SDP offer with an answer carrying the subscribed streams and the member's publish list.
package rtcserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paths: POST /exchange, /exit, /server/resolution/change, with the headers App-Key, Token and
 * RoomId. A member is one token in one room. An offer names its streams as "a=msid:label trackId"
 * lines in its audio and video sections; each track is one resource (uri "rtc://room/trackId"); a
 * label ending in "_tiny" is the small layer of the label before it. "resultCode" 10000 is
 * success; 10001 bad JSON, 10002 bad SDP, 10004 header missing, 10008 wrong app key.
 */
public class MediaServer {
    public static final String OK = "10000";
    public static final String JSON_FORMAT_ERROR = "10001";
    public static final String SDP_FORMAT_ERROR = "10002";
    public static final String HEADER_MISSING = "10004";
    public static final String APP_KEY_INVALID = "10008";

    private static class Resource {
        final String msid;
        final String trackId;
        final String kind;
        final String uri;
        boolean simulcast;

        Resource(String roomId, String msid, String trackId, String kind) {
            this.msid = msid;
            this.trackId = trackId;
            this.kind = kind;
            this.uri = "rtc://" + roomId + "/" + trackId;
        }
    }

    private static class Member {
        List<Resource> published = new ArrayList<>();
        Map<String, Integer> subscribed = new LinkedHashMap<>();
        JSONObject resolution;
    }

    private final String appKey;
    private final HttpServer http;
    private final Map<String, Map<String, Member>> rooms = new LinkedHashMap<>();
    private int answers;

    /** Starts serving on a free port of the loopback address; requests must carry this app key. */
    public MediaServer(String appKey) throws IOException {
        this.appKey = appKey;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/exchange", handler("exchange"));
        http.createContext("/exit", handler("exit"));
        http.createContext("/server/resolution/change", handler("resolution"));
        http.start();
    }

    /** The address to give RongRTCEngine.setMediaServerUrl. */
    public String getUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The resources published in a room, one "msid kind uri" line each, member by member. */
    public synchronized List<String> getResources(String roomId) {
        List<String> lines = new ArrayList<>();
        Map<String, Member> members = rooms.get(roomId);
        if (members != null) {
            for (Member member : members.values()) {
                for (Resource resource : member.published) {
                    lines.add(resource.msid + " " + resource.kind + " " + resource.uri + (resource.simulcast ? " simulcast" : ""));
                }
            }
        }
        return lines;
    }

    /** How many members (tokens) a room has. */
    public synchronized int getMemberCount(String roomId) {
        Map<String, Member> members = rooms.get(roomId);
        return members == null ? 0 : members.size();
    }

    private HttpHandler handler(final String path) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject reply;
                try {
                    reply = answer(path, exchange);
                } catch (JSONException e) {
                    reply = result(JSON_FORMAT_ERROR);
                }
                byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        };
    }

    private static JSONObject result(String code) {
        try {
            return new JSONObject().put("resultCode", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the signalling is imitated here: rooms, members and their resource lists live in memory
     * and are answered over plain HTTP on the loopback address, and no media passes through this
     * server, whereas a real media server also receives the published streams and forwards them to
     * the members who subscribe.
     */
    private synchronized JSONObject answer(String path, HttpExchange exchange) throws IOException, JSONException {
        String key = exchange.getRequestHeaders().getFirst("App-Key");
        String token = exchange.getRequestHeaders().getFirst("Token");
        String roomId = exchange.getRequestHeaders().getFirst("RoomId");
        if (key == null || token == null || roomId == null) {
            return result(HEADER_MISSING);
        }
        if (!key.equals(appKey)) {
            return result(APP_KEY_INVALID);
        }
        JSONObject body = new JSONObject(read(exchange.getRequestBody()));
        Map<String, Member> members = rooms.get(roomId);
        if ("exit".equals(path)) {
            if (members != null) {
                members.remove(token);
                if (members.isEmpty()) {
                    rooms.remove(roomId);
                }
            }
            return result(OK);
        }
        if (members == null) {
            members = new LinkedHashMap<>();
            rooms.put(roomId, members);
        }
        Member member = members.get(token);
        if (member == null) {
            member = new Member();
            members.put(token, member);
        }
        if ("resolution".equals(path)) {
            member.resolution = body.optJSONObject("resolutionInfo");
            return result(OK);
        }
        String offer = body.getJSONObject("sdp").getString("sdp");
        if (!offer.startsWith("v=0")) {
            return result(SDP_FORMAT_ERROR);
        }
        member.published = published(roomId, offer);
        member.subscribed.clear();
        JSONArray subscribeList = body.optJSONArray("subscribeList");
        for (int i = 0; subscribeList != null && i < subscribeList.length(); i++) {
            JSONObject item = subscribeList.getJSONObject(i);
            member.subscribed.put(item.getString("uri"), item.optInt("simulcast", 1));
        }
        JSONArray publishList = new JSONArray();
        for (Resource resource : member.published) {
            JSONObject info = new JSONObject().put("msid", resource.msid).put("mediaType", "audio".equals(resource.kind) ? 0 : 1)
                    .put("uri", resource.uri);
            if (resource.simulcast) {
                info.put("features", "simulcast");
            }
            publishList.put(info);
        }
        JSONObject sdp = new JSONObject().put("type", "answer").put("sdp", answerSdp(offer, subscribedResources(members, member)));
        return result(OK).put("sdp", sdp).put("publishList", publishList);
    }

    /** The offer's tracks as resources; a "_tiny" label marks its main video resource as simulcast. */
    private static List<Resource> published(String roomId, String offer) {
        List<Resource> resources = new ArrayList<>();
        List<String> tinyLabels = new ArrayList<>();
        String kind = null;
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
            } else if (line.startsWith("a=msid:") && kind != null) {
                String[] parts = line.substring(7).trim().split(" ");
                if (parts[0].endsWith("_tiny")) {
                    tinyLabels.add(parts[0].substring(0, parts[0].length() - 5));
                } else if (parts.length > 1) {
                    resources.add(new Resource(roomId, parts[0], parts[1], kind));
                }
            }
        }
        for (Resource resource : resources) {
            resource.simulcast = "video".equals(resource.kind) && tinyLabels.contains(resource.msid);
        }
        return resources;
    }

    private static List<Resource> subscribedResources(Map<String, Member> members, Member subscriber) {
        List<Resource> resources = new ArrayList<>();
        for (Member member : members.values()) {
            if (member == subscriber) {
                continue;
            }
            for (Resource resource : member.published) {
                if (subscriber.subscribed.containsKey(resource.uri)) {
                    resources.add(resource);
                }
            }
        }
        return resources;
    }

    /** Each section of the offer answered with its codecs, naming the subscribed tracks of its kind. */
    private String answerSdp(String offer, List<Resource> subscribed) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 2 ").append(++answers).append(" IN IP4 ")
                .append(http.getAddress().getAddress().getHostAddress()).append("\r\ns=-\r\nt=0 0\r\n");
        String kind = null;
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                appendMsids(sdp, kind, subscribed);
                kind = line.substring(2, line.indexOf(' '));
                sdp.append(line).append("\r\n");
            } else if (kind != null && (line.startsWith("a=mid:") || line.startsWith("a=rtpmap:"))) {
                sdp.append(line).append("\r\n");
            }
        }
        appendMsids(sdp, kind, subscribed);
        return sdp.toString();
    }

    private static void appendMsids(StringBuilder sdp, String kind, List<Resource> subscribed) {
        for (Resource resource : subscribed) {
            if (resource.kind.equals(kind)) {
                sdp.append("a=msid:").append(resource.msid).append(' ').append(resource.trackId).append("\r\n");
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
