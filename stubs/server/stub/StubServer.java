package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's server (the real one is not part of this project): a small HTTP server
 * at the app's setting server_url (localhost:8090), its state read from stubs/server/data.json
 * and changed by the requests. A refused request answers {"error_reason": ...} with a status of
 * 400 or more. Tests start it in-process; on its own:
 * mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.6.4:java -Dexec.mainClass=stub.StubServer -Dexec.classpathScope=test
 */
public class StubServer {

    private static final int PAGE_SIZE = 3;
    private static final Path HOME = Path.of("stubs/server");

    private static HttpServer server;
    /** The server's state, as data.json gives it. */
    public static JsonObject data;

    public static void main(String[] args) throws IOException {
        start();
    }

    /** Starts the server once, and sets its state back to data.json. */
    public static synchronized void start() throws IOException {
        data = JsonParser.parseString(Files.readString(HOME.resolve("data.json"))).getAsJsonObject();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        byte[] answer;
        try {
            if (path.startsWith("/static/")) {
                answer = Files.readAllBytes(HOME.resolve(path.substring(8)));
            } else if (path.startsWith("/m/")) {
                answer = ("<html><meta charset=\"utf-8\"><h1>" + page(path.substring(3)) + "</h1></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject form = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                answer = api(path, exchange.getRequestURI().getQuery(), form).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused e) {
            JsonObject error = new JsonObject();
            error.addProperty("error_reason", e.getMessage());
            status = 400;
            answer = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JsonElement api(String path, String query, JsonObject form) {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/api/notifies":
                answer.add("notifies", data.remove("notifies"));
                data.add("notifies", new JsonArray());
                answer.addProperty("unread", unread());
                return answer;
            case "/api/messages":
            case "/api/followers":
                JsonArray list = data.getAsJsonArray(path.substring(5));
                int page = Integer.parseInt(query.replace("page=", ""));
                JsonArray users = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
                    users.add(list.get(i));
                }
                answer.add("users", users);
                answer.addProperty("total_page", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                answer.addProperty("unread", path.equals("/api/messages") ? unread() : 0);
                return answer;
            case "/api/messages/read":
                for (JsonElement message : data.getAsJsonArray("messages")) {
                    message.getAsJsonObject().addProperty("unread", 0);
                }
                return answer;
            case "/api/greet":
                JsonElement uid = form.get("uid");
                JsonObject user = data.getAsJsonObject("users").getAsJsonObject(uid.getAsString());
                if (user == null) {
                    throw new Refused("该用户不存在");
                }
                JsonArray greeted = data.getAsJsonArray("greeted");
                answer.addProperty("first", !greeted.contains(uid));
                answer.addProperty("message", "已向" + user.get("nickname").getAsString() + "打招呼");
                greeted.add(uid);
                return answer;
            case "/api/redenvelopes/fill":
                answer = data.getAsJsonObject("fill").deepCopy();
                answer.add("wallet_balance", data.get("wallet_balance"));
                return answer;
            case "/api/redenvelopes":
                return pay(form);
            default:
                // ad, version, or envelopes/<id>
                JsonElement found = data;
                for (String part : path.substring(5).split("/")) {
                    found = found != null && found.isJsonObject() ? found.getAsJsonObject().get(part) : null;
                }
                if (found == null) {
                    throw new Refused("没有这个地址：" + path);
                }
                return found;
        }
    }

    /** Wallet: the balance pays. Alipay and weixin are not rebuilt here: they stay unpaid. */
    private static JsonElement pay(JsonObject form) {
        String type = form.has("payment_type") ? form.get("payment_type").getAsString() : "";
        double amount = form.get("amount").getAsDouble();
        JsonObject fill = data.getAsJsonObject("fill");
        double balance = data.get("wallet_balance").getAsDouble();
        if (amount < fill.get("min_amount").getAsDouble() || amount > fill.get("max_amount").getAsDouble()) {
            throw new Refused("红包金额不正确");
        } else if (type.equals("alipay_sdk") || type.equals("weixin")) {
            throw new Refused("支付未完成");
        } else if (!type.equals("wallet_balance")) {
            throw new Refused("请选择支付方式");
        } else if (amount > balance) {
            throw new Refused("钱包余额不足");
        }
        data.addProperty("wallet_balance", balance - amount);
        JsonObject me = data.getAsJsonObject("me");
        JsonObject envelope = form.deepCopy();
        envelope.add("sender_avatar_url", me.get("avatar_url"));
        envelope.add("sender_nickname", me.get("nickname"));
        envelope.addProperty("is_self", true);
        JsonObject envelopes = data.getAsJsonObject("redenvelopes");
        String id = String.valueOf(envelopes.size() + 1);
        envelopes.add(id, envelope);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }

    private static int unread() {
        int unread = 0;
        for (JsonElement message : data.getAsJsonArray("messages")) {
            unread += message.getAsJsonObject().get("unread").getAsInt();
        }
        return unread;
    }

    /** The mobile pages: the wallet, a user, a chat, or any other by its path. */
    private static String page(String path) {
        String[] parts = path.split("/");
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(parts[parts.length - 1]);
        if (path.equals("users/wallet")) {
            return "我的钱包：" + data.get("wallet_balance").getAsDouble();
        }
        return user == null ? path : (parts[0].equals("chats") ? "与" : "") + user.get("nickname").getAsString();
    }
}
