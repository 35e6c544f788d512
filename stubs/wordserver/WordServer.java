// Stand-in for the game's word server, which is not rebuilt: a small HTTP server on the JDK's own
// com.sun.net.httpserver. GET /words?level=N answers {"result":[{"word":"..."},...]} with five
// words of level N in random order. Start it by hand: java stubs/wordserver/WordServer.java
package wordserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class WordServer {
    // The port of the app's word_server string resource.
    public static final int PORT = 8085;
    // Longer words at higher levels.
    static final String[][] WORDS = {
            {"cat", "dog", "sun", "map", "cup", "hat"},
            {"apple", "chair", "green", "house", "music", "river"},
            {"blanket", "captain", "diamond", "kitchen", "monster", "village"}};

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/words", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            List<String> words = new ArrayList<>(Arrays.asList(WORDS[Integer.parseInt(query.substring(query.indexOf('=') + 1)) - 1]));
            Collections.shuffle(words);
            byte[] body = words.subList(0, 5).stream().map(word -> "{\"word\":\"" + word + "\"}")
                    .collect(Collectors.joining(",", "{\"result\":[", "]}")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Word server on http://127.0.0.1:" + PORT + "/words?level=1");
    }
}
