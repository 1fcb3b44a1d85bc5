// Stand-in for the app's admin API, which can't be had here: a GET of .../app-admin/Api/NAME answers
// with NAME.json from the data folder, read at each request; a list that the folder lacks answers 404.
// Start: java stubs/AdminApi.java [port] [data folder]   (defaults 8080 and stubs/data)
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdminApi {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The app reaches it as its HTTP proxy, so the context is picked by the request's path.
        server.createContext("/app-admin/Api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path list = data.resolve(path.substring(path.lastIndexOf('/') + 1) + ".json");
            if (Files.isRegularFile(list)) {
                byte[] body = Files.readAllBytes(list);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Admin API stand-in on 127.0.0.1:" + port + ", lists from " + data);
    }
}
