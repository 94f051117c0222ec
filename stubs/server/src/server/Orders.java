// Stand-in for the backend's order query, refund and packing endpoints (cashier tab 查询), over StubServer's orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer.Request;

/**
 * Order detail, its payments, refunds of a whole order or one line, and packing of online orders.
 */
class Orders {
    private final StubServer server;

    Orders(StubServer server) {
        this.server = server;
        server.route("GET /sale/order/selectOrderVoList", false, this::detail);
        server.route("POST /aos/order/orderRefund", false, this::refund);
        server.route("POST /sale/order/endPackage", false, this::endPackage);
    }

    //订单详情：订单本身、商品行、本单发放的优惠券
    private JsonObject detail(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : StubServer.filter(server.orders, request, "orderId", "customerId")) {
            JsonObject order = item.getAsJsonObject().deepCopy();
            JsonObject info = new JsonObject();
            info.add("orderGoodsList", order.remove("orderGoodsList"));
            order.remove("payments");
            info.add("order", order);
            JsonArray provided = new JsonArray();
            for (JsonElement coupon : server.customerCoupons) {
                if (coupon.getAsJsonObject().has("provideOrderId")
                        && coupon.getAsJsonObject().get("provideOrderId").getAsString().equals(order.get("orderId").getAsString())) {
                    provided.add(coupon);
                }
            }
            info.add("orderProvideCoupons", provided);
            rows.add(info);
        }
        return StubServer.rows(rows);
    }

    /**
     * Refunds the lines not yet refunded: the whole order ({orderId}) or one line ({orderGoodsId}). A line gives back
     * its actual amount, the order's last line what is left of the paid amount. The money goes back to the payments in
     * their order; a stored-card part returns to the member's balance.
     */
    private JsonObject refund(Request request) {
        String orderGoodsId = request.param("orderGoodsId");
        JsonObject order = null;
        for (JsonElement item : server.orders) {
            boolean holdsLine = !orderGoodsId.isEmpty() && StubServer.find(item.getAsJsonObject().getAsJsonArray("orderGoodsList"), "orderGoodsId", orderGoodsId) != null;
            if (holdsLine || orderGoodsId.isEmpty() && item.getAsJsonObject().get("orderId").getAsString().equals(request.param("orderId"))) {
                order = item.getAsJsonObject();
            }
        }
        if (order == null) {
            return StubServer.result(500, "订单不存在", null);
        }
        if (order.get("orderStatus").getAsInt() != 1) {
            return StubServer.result(500, "订单未支付，不能退货", null);
        }
        JsonArray open = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("orderGoodsList")) {
            if (line.getAsJsonObject().get("orderGoodsStatus").getAsInt() == 0) {
                open.add(line);
            }
        }
        JsonArray lines = new JsonArray();
        for (JsonElement line : open) {
            if (orderGoodsId.isEmpty() || line.getAsJsonObject().get("orderGoodsId").getAsString().equals(orderGoodsId)) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            return StubServer.result(500, "商品已退货", null);
        }
        long left = order.get("actualAmount").getAsLong() - order.get("refundAmount").getAsLong();
        long total = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            boolean last = open.size() == lines.size() && i == lines.size() - 1;
            long amount = last ? left - total : Math.min(line.get("totalActualAmount").getAsLong(), left - total);
            line.addProperty("orderGoodsStatus", 1);
            line.addProperty("totalRefundAmount", amount);
            line.addProperty("refundGoodsCount", line.get("goodsCount").getAsString());
            total += amount;
        }
        order.addProperty("refundAmount", order.get("refundAmount").getAsLong() + total);
        JsonObject customer = order.has("customerId") && order.get("customerId").isJsonPrimitive() ? StubServer.find(server.customers, "customerId", order.get("customerId").getAsString()) : null;
        for (JsonElement item : order.getAsJsonArray("payments")) {
            JsonObject payment = item.getAsJsonObject();
            long refunded = payment.has("refundAmount") ? payment.get("refundAmount").getAsLong() : 0;
            long back = payment.get("status").getAsInt() == 1 ? Math.min(total, payment.get("amount").getAsLong() - refunded) : 0;
            payment.addProperty("refundAmount", refunded + back);
            if (refunded + back == payment.get("amount").getAsLong()) {
                payment.addProperty("status", 2);
            }
            if ("1".equals(payment.get("paymentMethod").getAsString()) && customer != null) {
                JsonObject fund = customer.getAsJsonObject("customerFund");
                fund.addProperty("currentBalance", fund.get("currentBalance").getAsLong() + back);
            }
            total -= back;
        }
        return StubServer.success(null);
    }

    //线上订单打包完成
    private JsonObject endPackage(Request request) {
        JsonObject order = StubServer.find(server.orders, "orderId", request.param("orderId"));
        if (order == null || order.get("orderType").getAsInt() != 0) {
            return StubServer.result(500, order == null ? "订单不存在" : "线下订单无需打包", null);
        }
        if (order.get("isPackaged").getAsInt() == 1) {
            return StubServer.result(500, "订单已打包", null);
        }
        order.addProperty("isPackaged", 1);
        return StubServer.success(null);
    }
}
