package jp.branovo.bk.openaccount.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the bank's server, on this machine's loopback: answers the app's reachability
 * probe with 200 and serves the page at /kouza-customer/. The app reaches it through the setting
 * openaccount.launchUrl (WebViewPageId.launchUrl), which the start points here.
 */
public final class BankServer {
    public static final int PORT = Integer.getInteger("openaccount.port", 18480);
    public static final String URL = "http://127.0.0.1:" + PORT + "/kouza-customer/";

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/kouza-customer/", exchange -> {
            byte[] body = "<html><body>kouza-customer</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            PagePlayer.print("server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> 200");
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
