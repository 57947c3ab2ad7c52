/*
 * Stand-in for the ParkPlus backend, which cannot be had here. It serves the REST endpoints that
 * EndPoint names on 127.0.0.1 (com.sun.net.httpserver), always answering in the envelope
 * {"errors":[...],"response":{...}}, and a socket.io server (netty-socketio) whose address the
 * login hands out. It issues random key pairs and session tokens, keeps what each registered
 * server sends (status data, stats, ride counts) and answers from that. Its licence endpoints
 * always refuse and its licence check always answers unverified.
 *
 * Lines on stdin: "send <channel> <json>" emits {"channel":..,"data":..} to every connected
 * plug-in, "version <v>" publishes a plug-in version, "exit" stops it. It prints each call as
 * "[rest] METHOD path body" and each packet a plug-in sends as "[socket] data".
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private final int restPort;
    private final int socketPort;
    /** Private key → public key, and public key → what that server has sent. */
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> hosts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private volatile String version;
    private HttpServer http;
    private SocketIOServer socket;

    public BackendServer(int restPort, int socketPort) {
        this.restPort = restPort;
        this.socketPort = socketPort;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(8765, 8766);
        server.start();
        System.out.println("Backend stand-in: REST on http://localhost:8765, socket.io on http://localhost:8766");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("exit"); )
            server.handle(line.trim());
        server.stop();
    }

    public void start() throws IOException {
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", this.restPort), 0);
        this.http.createContext("/api/v1/", this::serve);
        this.http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(this.socketPort);
        this.socket = new SocketIOServer(config);
        this.socket.addConnectListener(client -> {
            String priv = client.getHandshakeData().getSingleUrlParam("private");
            String pub = client.getHandshakeData().getSingleUrlParam("public");
            boolean known = priv != null && pub != null && pub.equals(this.keys.get(priv));
            System.out.println("[socket] " + (known ? "connected " : "refused ") + pub);
            if (!known) client.disconnect();
        });
        this.socket.addDisconnectListener(client -> System.out.println("[socket] disconnected"));
        this.socket.addEventListener("data", String.class, (client, data, ack) -> System.out.println("[socket] " + data));
        this.socket.start();
    }

    public void stop() {
        this.socket.stop();
        this.http.stop(0);
    }

    /** One typed line: send, version, or anything else is reported as unknown. */
    public void handle(String line) {
        String[] parts = line.split(" ", 3);
        if (parts[0].equals("send") && parts.length == 3) {
            JsonObject packet = new JsonObject();
            packet.addProperty("channel", parts[1]);
            packet.add("data", JsonParser.parseString(parts[2]));
            this.socket.getBroadcastOperations().sendEvent("data", packet.toString());
            System.out.println("[socket] sent " + packet);
        } else if (parts[0].equals("version") && parts.length == 2) {
            this.version = parts[1];
        } else if (!line.isEmpty()) {
            System.out.println("Unknown line. Use: send <channel> <json> | version <v> | exit");
        }
    }

    /** What the server with this public key has sent, or null for an unknown key. */
    public JsonObject host(String publicKey) {
        return this.hosts.get(publicKey);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("[rest] " + method + " /api/v1/" + path + " " + body);

        JsonObject reply = new JsonObject();
        reply.add("errors", new JsonArray());
        reply.add("response", new JsonObject());
        try {
            answer(path.split("/"), method.equals("POST") ? JsonParser.parseString(body) : null, reply);
        } catch (RuntimeException e) {
            error(reply, "BAD_REQUEST", "Malformed request: " + e.getMessage());
        }

        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void answer(String[] path, JsonElement body, JsonObject reply) {
        JsonObject response = reply.getAsJsonObject("response");
        String route = path[0] + "/" + (path.length > 1 ? path[1] : "");
        // A keyed path names its server by a key segment; a private key leads to it through its
        // public key.
        JsonObject host = null;
        for (String segment : path)
            if (host == null) host = this.hosts.get(this.keys.getOrDefault(segment, segment));

        switch (route) {
            case "session/register" -> {
                String priv = UUID.randomUUID().toString(), pub = UUID.randomUUID().toString();
                this.keys.put(priv, pub);
                this.hosts.put(pub, JsonParser.parseString("{\"regions\":{},\"attractions\":{},\"states\":{},"
                        + "\"stats\":{},\"ridecounts\":{},\"last_updated\":0}").getAsJsonObject());
                response.addProperty("publicKey", pub);
                response.addProperty("privateKey", priv);
            }
            case "session/new" -> {
                if (!this.hosts.containsKey(body.getAsJsonObject().get("publicKey").getAsString())) {
                    error(reply, "INVALID_AUTH", "Unknown server");
                    return;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                this.tokens.put(token, body.getAsJsonObject());
                response.addProperty("token", token);
                System.out.println("[rest] token " + token + " for " + body.getAsJsonObject().get("uuid").getAsString());
            }
            case "license/link", "license/unlink", "license/register" ->
                    error(reply, "BAD_REQUEST", "This backend does not accept licences");
            case "license/check" -> response.addProperty("verified", false);
            default -> {
                if (host == null) {
                    error(reply, "INVALID_AUTH", "Unknown key");
                    return;
                }
                keyed(route, body, host, response, reply);
            }
        }
    }

    private void keyed(String route, JsonElement body, JsonObject host, JsonObject response, JsonObject reply) {
        switch (route.substring(0, route.indexOf('/'))) {
            case "session" -> response.addProperty("assignedSocket", "http://localhost:" + this.socketPort);
            case "stats" -> host.add("stats", body);
            case "plugin" -> {
                if (this.version == null) error(reply, "BAD_REQUEST", "No plugin version is published");
                else response.addProperty("version", this.version);
            }
            case "ridecount" -> {
                if (body == null) {
                    response.add("last_updated", host.get("last_updated"));
                    return;
                }
                for (JsonElement change : body.getAsJsonObject().getAsJsonArray("changes")) {
                    JsonObject count = change.getAsJsonObject();
                    String id = count.get("uuid").getAsString() + "/" + count.get("attraction_id").getAsString() + "/"
                            + count.get("year") + "/" + count.get("month") + "/" + count.get("week") + "/" + count.get("day");
                    host.getAsJsonObject("ridecounts").add(id, count);
                    host.addProperty("last_updated", Math.max(host.get("last_updated").getAsLong(), count.get("updated_at").getAsLong()));
                }
            }
            case "status" -> {
                if (body == null) status(host, response);
                else for (JsonElement change : body.getAsJsonObject().getAsJsonArray("changes"))
                    apply(host, change.getAsJsonObject().get("type").getAsString(), change.getAsJsonObject().get("data"));
            }
            default -> error(reply, "BAD_REQUEST", "Unknown endpoint");
        }
    }

    /** The stored regions, each with the stored attractions that name it, and the stored statuses. */
    private void status(JsonObject host, JsonObject response) {
        JsonObject regions = host.getAsJsonObject("regions").deepCopy();
        for (Map.Entry<String, JsonElement> region : regions.entrySet())
            region.getValue().getAsJsonObject().add("attractions", new JsonObject());
        for (Map.Entry<String, JsonElement> attraction : host.getAsJsonObject("attractions").entrySet()) {
            JsonElement region = regions.get(attraction.getValue().getAsJsonObject().get("region_id").getAsString());
            if (region != null) region.getAsJsonObject().getAsJsonObject("attractions").add(attraction.getKey(), attraction.getValue());
        }
        response.add("regions", regions);
        response.add("states", host.get("states"));
    }

    /**
     * Applies one status change: REGION_, ATTRACTION_ and STATUS_ entries are added whole, removed
     * by id, or have the named field set from {id, value}. A status added by its bare name carries
     * no id, so it cannot be stored.
     */
    private void apply(JsonObject host, String type, JsonElement data) {
        String kind = type.substring(0, type.indexOf('_')), field = type.substring(type.indexOf('_') + 1).toLowerCase();
        JsonObject store = host.getAsJsonObject(kind.equals("STATUS") ? "states" : kind.toLowerCase() + "s");
        switch (field) {
            case "add" -> {
                if (!data.isJsonObject()) {
                    System.out.println("[rest] " + type + " " + data + " has no id; not stored");
                    return;
                }
                JsonObject entry = data.getAsJsonObject().deepCopy();
                entry.remove("ATTRACTION_LIST");
                store.add(entry.get("id").getAsString(), entry);
            }
            case "remove" -> store.remove(data.getAsString());
            default -> {
                JsonElement entry = store.get(data.getAsJsonObject().get("id").getAsString());
                if (entry != null) entry.getAsJsonObject().add(field, data.getAsJsonObject().get("value"));
            }
        }
    }

    private static void error(JsonObject reply, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        reply.getAsJsonArray("errors").add(error);
    }
}
