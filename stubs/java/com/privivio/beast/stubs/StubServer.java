/*
 * A stand-in for the app's server, which can't be had here. It serves the endpoints of the shared
 * contract on localhost from an in-memory state loaded from a seed JSON file, and applies the
 * effects of the app's requests to that state so tests can check them.
 */
package com.privivio.beast.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Predicate;

public class StubServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final JsonNode OK = TextNode.valueOf("ok");
    private static final String NOTIFICATIONS = "/api/notifications/";
    private static final String DEVICE = NOTIFICATIONS + "device/";

    /** The seed as loaded, changed by requests. Requests are handled while holding its lock. */
    public final ObjectNode state;
    /** The headers of the last request received. */
    public volatile Headers lastHeaders;

    private HttpServer server;

    public StubServer(Path seed) throws IOException {
        state = (ObjectNode) MAPPER.readTree(seed.toFile());
    }

    /** Binds localhost on a free port, sets it as the system's support URL and returns it, ending in "/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        ((ObjectNode) state.get("system")).put("supportUrl", url);
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Headers headers = exchange.getRequestHeaders();
        lastHeaders = headers;
        System.out.println(method + " " + path + " Cookie: " + headers.getFirst("Cookie")
            + " User-Agent: " + headers.getFirst("User-Agent"));
        try {
            JsonNode body = method.equals("POST") ? MAPPER.readTree(exchange.getRequestBody()) : null;
            byte[] response = null;
            synchronized (state) {
                JsonNode data = route(method, path, body);
                if (data != null) {
                    ObjectNode wrapper = MAPPER.createObjectNode();
                    wrapper.set("data", data);
                    response = MAPPER.writeValueAsBytes(wrapper);
                }
            }
            if (response == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, response.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * Answers the request's data, or null for an unknown path (or a seed key that is missing).
     */
    private JsonNode route(String method, String path, JsonNode body) {
        switch (method + " " + path) {
            case "GET /api/system":
                return state.get("system");
            case "GET /api/app/settings":
                return state.get("releases");
            case "GET /api/phrases":
                return state.get("phrases");
            case "GET /api/user/skin":
                return state.get("skin");
            case "GET /api/user/tools":
                return state.get("tools");
            case "GET /api/user/profile":
                return state.get("profile");
            case "GET /api/notifications":
                return state.get("notifications");
            case "GET /api/notifications/settings":
                return state.get("settings");
            case "POST /api/notifications/read":
                for (JsonNode id : body.get("data")) {
                    for (JsonNode notification : state.get("notifications")) {
                        if (notification.get("id").asLong() == id.asLong()) {
                            ((ObjectNode) notification).put("read", true);
                        }
                    }
                }
                return OK;
            case "POST /api/notifications/settings":
                Iterator<Map.Entry<String, JsonNode>> changes = body.get("data").fields();
                while (changes.hasNext()) {
                    Map.Entry<String, JsonNode> change = changes.next();
                    for (JsonNode setting : state.get("settings")) {
                        if (setting.get("toolId").asText().equals(change.getKey())) {
                            ((ObjectNode) setting).set("state", change.getValue());
                        }
                    }
                }
                return OK;
            case "POST /api/notifications/device":
                JsonNode token = body.get("data").get("token");
                ArrayNode devices = state.withArray("devices");
                removeWhere(devices, token::equals);
                devices.add(token);
                return OK;
        }
        if (method.equals("DELETE") && path.startsWith(DEVICE)) {
            String token = path.substring(DEVICE.length());
            removeWhere(state.withArray("devices"), device -> device.asText().equals(token));
            return OK;
        }
        if (method.equals("DELETE") && path.matches(NOTIFICATIONS + "\\d+")) {
            long id = Long.parseLong(path.substring(NOTIFICATIONS.length()));
            removeWhere((ArrayNode) state.get("notifications"), n -> n.get("id").asLong() == id);
            return OK;
        }
        return null;
    }

    private static void removeWhere(ArrayNode array, Predicate<JsonNode> condition) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (condition.test(array.get(i))) {
                array.remove(i);
            }
        }
    }
}
