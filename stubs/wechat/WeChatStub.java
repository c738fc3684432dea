/*
 * A plain stand-in for WeChat's jscode2session sign-in service, which can't be reached here.
 * It is not WeChat: it only answers GET /sns/jscode2session on localhost so that the server's
 * register job can run. The openid is derived from js_code, so one code is always one user.
 *
 * Run with the JDK alone: java stubs/wechat/WeChatStub.java [port]   (port 9100 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

public class WeChatStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/sns/jscode2session", WeChatStub::jscode2session);
        server.start();
        System.out.println("WeChat stand-in listening on http://localhost:" + port + "/sns/jscode2session");
    }

    private static void jscode2session(HttpExchange exchange) throws IOException {
        String code = query(exchange.getRequestURI().getRawQuery()).get("js_code");
        String body;
        if (code == null || code.isEmpty()) {
            body = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        } else {
            body = "{\"openid\":\"" + openid(code) + "\",\"session_key\":\"" + UUID.randomUUID() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The same code always gives the same openid, two codes two openids. */
    private static String openid(String code) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
            return "o" + HexFormat.of().formatHex(digest, 0, 14);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
