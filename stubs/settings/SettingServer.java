// Stand-in for the app's settings backend (the maker's server, not to be had here). It answers
// mary's GET with the apps kept in apps.tsv and trending.tsv beside this file, newer than the
// "amid" asked for, and serves the icon and banner images they name. Loopback only.
// Start: java stubs/settings/SettingServer.java [port]   (from the project root; default 8089)
package settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class SettingServer {

    static final Path DATA = Paths.get("stubs", "settings");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
        server.createContext("/AppSetting", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            long amid = Long.parseLong(query == null ? "0" : query.replaceAll(".*amid=(\\d+).*", "$1"));
            List<String[]> apps = table("apps.tsv"), trending = table("trending.tsv");
            StringBuilder appJson = new StringBuilder(), trendingJson = new StringBuilder();
            for (String[] row : apps.subList(1, apps.size())) {
                if (Long.parseLong(row[0]) > amid) {
                    for (int i = 4; i <= 5; i++) {
                        row[i] = row[i].isEmpty() ? "" : base + row[i];
                    }
                    append(appJson, apps.get(0), row);
                }
            }
            for (String[] row : trending.subList(1, trending.size())) {
                append(trendingJson, trending.get(0), row);
            }
            String json = "{\"AppDataSuccess\":\"" + (appJson.length() > 0 ? 1 : 0) + "\",\"AppMaster\":[" + appJson
                    + "],\"TodayTrandingSuccess\":\"" + (trendingJson.length() > 0 ? 1 : 0)
                    + "\",\"TodayTrandingMaster\":[" + trendingJson + "]}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            Path file = DATA.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (file.toString().endsWith(".png") && Files.exists(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    // A tab-separated file: its header row first, then its data rows.
    static List<String[]> table(String name) throws IOException {
        return Files.readAllLines(DATA.resolve(name), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isEmpty()).map(line -> line.split("\t", -1)).toList();
    }

    // Appends one row as a JSON object of strings, keyed by the header's column names.
    static void append(StringBuilder json, String[] header, String[] row) {
        json.append(json.length() == 0 ? "{" : ",{");
        for (int i = 0; i < row.length; i++) {
            json.append(i == 0 ? "" : ",").append('"').append(header[i]).append("\":\"")
                    .append(row[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        json.append('}');
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Settings stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/AppSetting?amid=0");
    }
}
