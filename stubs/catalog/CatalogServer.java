/*
 * Stand-in for the catalog server behind catalog.example, which can't be had here. It listens on
 * port 80 of this machine and answers the app list from DIR/apps.json (an array of entries with
 * package, name and icon_link): "status" "1" with the entries as "data", or "status" "0" when the
 * array is empty. It serves the icon files in DIR/icons under /icons/.
 * Run: java stubs/catalog/CatalogServer.java [DIR]   (DIR defaults to stubs/catalog)
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class CatalogServer {

    public static void main(String[] args) throws IOException {
        start(Path.of(args.length > 0 ? args[0] : "stubs/catalog"));
    }

    public static HttpServer start(Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/alternate148275android.php", exchange -> {
            String apps = Files.readString(dir.resolve("apps.json")).trim();
            String body = apps.replaceAll("\\s", "").equals("[]")
                    ? "{\"status\":\"0\"}"
                    : "{\"status\":\"1\",\"data\":" + apps + "}";
            send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = dir.resolve("icons").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
