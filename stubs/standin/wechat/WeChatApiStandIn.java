// Plain stand-in for WeChat's API, a sign-in service that is not rebuilt here: it answers the two calls
// WxJava makes for a mini-program log-in, GET /cgi-bin/token and GET /sns/jscode2session.
// The js_code is taken as "openid" or "openid:unionid"; a blank one gets WeChat's error form.
// Run: java stubs/standin/wechat/WeChatApiStandIn.java [port, 8090 if none]
package wechat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class WeChatApiStandIn {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Any request gets a fresh token, unlike WeChat, which checks the appid and secret.
        server.createContext("/cgi-bin/token",
                exchange -> answer(exchange, "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200}"));
        server.createContext("/sns/jscode2session", exchange -> {
            String code = parameter(exchange, "js_code");
            if (code.isBlank()) {
                answer(exchange, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
                return;
            }
            // Any non-blank code logs in as the openid it spells, unlike WeChat, which accepts
            // only a fresh code issued to the mini-program.
            String[] ids = code.split(":", 2);
            String sessionKey = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            answer(exchange, "{\"openid\":\"" + ids[0] + "\",\"session_key\":\"" + sessionKey + "\""
                    + (ids.length > 1 ? ",\"unionid\":\"" + ids[1] + "\"" : "") + "}");
        });
        server.start();
        return server;
    }

    private static String parameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue[0].equals(name) && nameValue.length > 1) {
                return URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
