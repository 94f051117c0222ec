package server;

import com.google.gson.JsonObject;

/** Lets the app's tests read and add to the stand-in's data (as a sale on another till would). */
public final class ServerData {
    private ServerData() {
    }

    public static void addOrder(StubServer server, JsonObject order) {
        server.orders.add(order);
    }

    public static JsonObject order(StubServer server, String orderId) {
        return StubServer.find(server.orders, "orderId", orderId);
    }

    public static JsonObject customer(StubServer server, String key, String value) {
        return StubServer.find(server.customers, key, value);
    }
}
