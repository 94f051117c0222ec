// Backend stand-in, in-app web page area: a small HTML page for the app's web view (WebActivity), not a JSON envelope.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * GET /h5/shop/{shopId}: a page named for the seeded shop, whose script asks the web view's JS bridge
 * (dsbridge "getToken") and shows the answer. An unknown shop gets HTTP 404 with a page saying so.
 */
class WebPage {
    private static final String PATH = "/h5/shop/";

    WebPage(StubServer server) {
        server.http.createContext(PATH, exchange -> page(server, exchange));
    }

    private static void page(StubServer server, HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(PATH.length());
        JsonObject shop = StubServer.find(server.seed.getAsJsonArray("shops"), "shopId", id);
        String name = shop != null ? shop.get("shopName").getAsString() : "门店不存在";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p id=\"token\"></p><script>function onToken(v){document.getElementById('token').textContent=v}"
                + "if(window._dsbridge)_dsbridge.call('getToken','{}','onToken')</script></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(shop != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
