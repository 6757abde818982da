// Stand-in for the Yandex Translate web service (tr.json/translate): a local word-by-word translator, see README.
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TranslateServer {
    private static final String PATH = "/api/v1.5/tr.json/translate";

    // Word tables per direction, keys in lower case; the reverse directions are built from these.
    private static final Map<String, Map<String, String>> TABLES = new HashMap<>();

    static {
        addPair("en", "fr", new String[][] {
                {"good", "bon"}, {"morning", "matin"}, {"hello", "bonjour"}, {"world", "monde"},
                {"cat", "chat"}, {"dog", "chien"}, {"house", "maison"}, {"thanks", "merci"}, {"you", "vous"}});
        addPair("en", "es", new String[][] {
                {"good", "bueno"}, {"morning", "mañana"}, {"hello", "hola"}, {"world", "mundo"},
                {"cat", "gato"}, {"dog", "perro"}, {"house", "casa"}, {"thanks", "gracias"}, {"you", "tú"}});
        addPair("en", "de", new String[][] {
                {"good", "gut"}, {"morning", "Morgen"}, {"hello", "hallo"}, {"world", "Welt"},
                {"cat", "Katze"}, {"dog", "Hund"}, {"house", "Haus"}, {"thanks", "danke"}, {"you", "du"}});
    }

    private final HttpServer server;
    private final AtomicInteger requestCount = new AtomicInteger();

    private TranslateServer(HttpServer server) {
        this.server = server;
    }

    public static TranslateServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        TranslateServer translateServer = new TranslateServer(server);
        server.createContext(PATH, translateServer::handle);
        server.start();
        return translateServer;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public int getRequestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Only POST is answered, while the Yandex service also accepts its parameters in a GET
            // request.
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"code\":405,\"message\":\"Only POST is supported\"}");
                return;
            }
            // The key parameter is never read, so no API key is needed, unlike the Yandex service,
            // which rejects a missing or invalid key with an error code.
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            String lang = form.getOrDefault("lang", "");
            String text = form.getOrDefault("text", "");
            String translated = translate(lang, text);
            send(exchange, 200, "{\"code\":200,\"lang\":" + jsonString(lang)
                    + ",\"text\":[" + jsonString(translated) + "]}");
        } finally {
            requestCount.incrementAndGet();
            exchange.close();
        }
    }

    private static void addPair(String from, String to, String[][] words) {
        Map<String, String> forward = new HashMap<>();
        Map<String, String> backward = new HashMap<>();
        for (String[] pair : words) {
            forward.put(pair[0].toLowerCase(Locale.ROOT), pair[1]);
            backward.put(pair[1].toLowerCase(Locale.ROOT), pair[0]);
        }
        TABLES.put(from + "-" + to, forward);
        TABLES.put(to + "-" + from, backward);
    }

    // Word by word, split on spaces; unknown words (and unknown directions) are kept as they are.
    private static String translate(String lang, String text) {
        // An unknown direction leaves the text unchanged with code 200, and translation goes word
        // by word from the small tables. The Yandex service translates the whole text and reports
        // an unsupported direction as an error.
        Map<String, String> table = TABLES.getOrDefault(lang, Map.of());
        String[] words = text.split(" ", -1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                out.append(' ');
            }
            out.append(table.getOrDefault(words[i].toLowerCase(Locale.ROOT), words[i]));
        }
        return out.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    // application/x-www-form-urlencoded: name=value pairs joined by '&', URL-encoded in UTF-8.
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String part : body.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    // A JSON string literal; everything outside printable ASCII is written as a \\u escape.
    private static String jsonString(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
