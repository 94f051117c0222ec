// Stand-in backend: the cashier's sale (order preview, save, payment, polling, cancel, payments and points of an order).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

/**
 * Orders go into {@link StubServer#orders} (shape in DATA.md). Amounts in fen: a line's totals are
 * price × count rounded, a coupon takes min(discountPrice, orderAmount) when the order reaches its
 * minPrice; cash may be paid after rounding down (actualAmountAfterMoling). Paying gives one point per
 * whole yuan paid. A scanned pay code is pending until the order has been polled twice.
 */
class Sale {
    private static final String[] METHOD_NAMES = {"", "储值卡", "现金", "在线支付"};
    private static final int POLLS_TO_PAY = 2;
    private final StubServer server;

    Sale(StubServer server) {
        this.server = server;
        server.route("POST /aos/order/initOrder", false, r -> StubServer.success(price(r, false)));
        server.route("POST /aos/order/saveOrder", false, this::saveOrder);
        server.route("POST /aos/order/checkoutOrder", false, this::checkoutOrder);
        server.route("POST /aos/order/queryOrder", false, this::queryOrder);
        server.route("PUT /aos/order/cancelOrder", false, this::cancelOrder);
        server.route("GET /aos/order/queryOrderPayment", false, this::payments);
        server.route("GET /customer/pointsLog/singlePointsLogList", false,
                r -> StubServer.rows(StubServer.filter(server.pointsLogs, r, "sourceId", "customerId")));
    }

    //订单预览/下单：按门店价格（会员价需会员）计算每行和整单金额，使用会员的消费券；预览不保存，订单号为下一个订单号
    private JsonObject price(StubServer.Request request, boolean withMoling) {
        String shopId = request.param("shopId");
        String customerId = request.param("customerId");
        JsonObject order = new JsonObject();
        JsonArray lines = new JsonArray();
        long standardAmount = 0;
        long orderAmount = 0;
        long orderId = StubServer.nextId(server.orders, "orderId", 20260000001L);
        for (JsonElement item : request.body().getAsJsonArray("list")) {
            JsonObject line = item.getAsJsonObject();
            JsonObject goods = goods(line.get("goodsSkuId").getAsString(), shopId);
            BigDecimal count = new BigDecimal(line.get("goodsCount").getAsString());
            boolean gift = line.has("isGift") && line.get("isGift").getAsInt() == 1;
            long standardPrice = goods.get("standardPrice").getAsLong();
            long salePrice = goods.has("currentShopActivtyPrice") ? goods.get("currentShopActivtyPrice").getAsLong()
                    : goods.has("currentActivtyPrice") ? goods.get("currentActivtyPrice").getAsLong()
                    : !customerId.isEmpty() ? goods.get("memberPrice").getAsLong() : standardPrice;
            JsonObject orderGoods = new JsonObject();
            orderGoods.addProperty("orderGoodsId", orderId * 100 + lines.size() + 1);
            orderGoods.addProperty("orderId", String.valueOf(orderId));
            for (String key : new String[]{"goodsSkuId", "goodsId", "goodsSkuName", "goodsName", "goodsSpecification", "goodsMeasuringName", "isWeighing", "barCode", "memberPrice"}) {
                orderGoods.add(key, goods.get(key));
            }
            orderGoods.addProperty("goodsCount", count.toPlainString());
            orderGoods.addProperty("isGift", gift ? 1 : 0);
            orderGoods.addProperty("standardPrice", standardPrice);
            orderGoods.addProperty("salePrice", salePrice);
            orderGoods.addProperty("actualPrice", gift ? 0 : salePrice);
            orderGoods.addProperty("totalStandardAmount", times(count, standardPrice));
            orderGoods.addProperty("totalActualAmount", gift ? 0 : times(count, salePrice));
            orderGoods.addProperty("orderGoodsStatus", 0);
            orderGoods.addProperty("totalRefundAmount", 0);
            standardAmount += times(count, standardPrice);
            orderAmount += orderGoods.get("totalActualAmount").getAsLong();
            lines.add(orderGoods);
        }
        JsonArray coupons = new JsonArray();
        long couponsAmount = 0;
        for (JsonElement item : StubServer.filter(server.customerCoupons, request, "customerId")) {
            JsonObject coupon = item.getAsJsonObject().deepCopy();
            long now = System.currentTimeMillis();
            boolean usable = !customerId.isEmpty() && coupon.get("status").getAsInt() == 0 && orderAmount >= coupon.get("minPrice").getAsLong()
                    && coupon.get("couponValidTimeFrom").getAsLong() <= now && now <= coupon.get("couponValidTimeTo").getAsLong();
            coupon.addProperty("isCanUse", usable ? 1 : 0);
            coupon.addProperty("thresholdDescription", "满" + coupon.get("minPrice").getAsLong() / 100 + "元可用");
            if (!customerId.isEmpty() && coupon.get("status").getAsInt() == 0) {
                coupons.add(coupon);
            }
            if (usable && coupon.get("customerCouponsId").getAsString().equals(request.param("customerCouponsId"))) {
                couponsAmount = Math.min(coupon.get("discountPrice").getAsLong(), orderAmount);
                order.add("customerCouponsId", coupon.get("customerCouponsId"));
            }
        }
        long receiptAmount = orderAmount - couponsAmount;
        String moling = request.param("actualAmountAfterMoling");
        long actualAmount = withMoling && !moling.isEmpty() ? Math.min(receiptAmount, Long.parseLong(moling)) : receiptAmount;
        order.addProperty("orderId", String.valueOf(orderId));
        order.addProperty("shopId", shopId);
        if (!customerId.isEmpty()) {
            order.addProperty("customerId", customerId);
        }
        order.addProperty("orderType", 1);
        order.addProperty("orderTime", System.currentTimeMillis());
        order.addProperty("standardAmount", standardAmount);
        order.addProperty("orderAmount", orderAmount);
        order.addProperty("activityAmount", standardAmount - orderAmount);
        order.addProperty("couponsAmount", couponsAmount);
        order.addProperty("receiptAmount", receiptAmount);
        order.addProperty("discountAmount", standardAmount - receiptAmount);
        order.addProperty("actualAmountAfterMoling", actualAmount);
        order.addProperty("actualAmount", actualAmount);
        order.addProperty("refundAmount", 0);
        order.addProperty("orderStatus", 0);
        order.addProperty("isPackaged", 0);
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("orderGoodsList", lines);
        data.add("couponsList", coupons);
        return data;
    }

    //保存订单（待支付）；应付为0时直接完成
    private JsonObject saveOrder(StubServer.Request request) {
        if (!request.body().has("list") || request.body().getAsJsonArray("list").size() == 0) {
            return StubServer.result(500, "订单没有商品", null);
        }
        JsonObject data = price(request, true);
        JsonObject order = data.getAsJsonObject("order").deepCopy();
        order.add("userId", request.user().get("userId"));
        order.add("orderGoodsList", data.get("orderGoodsList"));
        order.add("payments", new JsonArray());
        server.orders.add(order);
        if (order.get("actualAmount").getAsLong() == 0) {
            complete(order);
        }
        return StubServer.success(info(order));
    }

    //支付：储值卡扣余额（不足时提示余额不足），现金立即到账，扫码支付记为待支付
    private JsonObject checkoutOrder(StubServer.Request request) {
        JsonObject order = StubServer.find(server.orders, "orderId", request.param("orderId"));
        if (order == null || order.get("orderStatus").getAsInt() != 0) {
            return StubServer.result(500, order == null ? "订单不存在" : "订单不是待支付状态", null);
        }
        String method = request.param("paymentMethod");
        long amount = order.get("actualAmount").getAsLong();
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentMethod", method);
        switch (method) {
            case "1":
                JsonObject customer = order.has("customerId") ? StubServer.find(server.customers, "customerId", order.get("customerId").getAsString()) : null;
                if (customer == null) {
                    return StubServer.result(500, "储值卡支付需要会员", null);
                }
                JsonObject fund = customer.getAsJsonObject("customerFund");
                if (fund.get("currentBalance").getAsLong() < amount) {
                    return StubServer.result(500, "会员余额不足", null);
                }
                fund.addProperty("currentBalance", fund.get("currentBalance").getAsLong() - amount);
                break;
            case "3":
                if (request.param("authCode").isEmpty()) {
                    return StubServer.result(500, "付款码不能为空", null);
                }
                payment.addProperty("authCode", request.param("authCode"));
                break;
            case "2":
                break;
            default:
                return StubServer.result(500, "不支持的支付方式", null);
        }
        payment.addProperty("paymentMethodName", METHOD_NAMES[Integer.parseInt(method)]);
        payment.addProperty("amount", amount);
        payment.addProperty("status", "3".equals(method) ? 0 : 1);
        payment.addProperty("polls", 0);
        dropPending(order).add(payment);
        if (!"3".equals(method)) {
            complete(order);
        }
        return StubServer.success(summary(order));
    }

    //查询订单状态：扫码支付在被查询两次后到账
    private JsonObject queryOrder(StubServer.Request request) {
        JsonObject order = StubServer.find(server.orders, "orderId", request.param("orderId"));
        if (order == null) {
            return StubServer.result(500, "订单不存在", null);
        }
        for (JsonElement item : order.getAsJsonArray("payments")) {
            JsonObject payment = item.getAsJsonObject();
            if (payment.get("status").getAsInt() == 0 && order.get("orderStatus").getAsInt() == 0) {
                payment.addProperty("polls", payment.get("polls").getAsInt() + 1);
                if (payment.get("polls").getAsInt() >= POLLS_TO_PAY) {
                    payment.addProperty("status", 1);
                    complete(order);
                }
            }
        }
        return StubServer.success(summary(order));
    }

    //取消待支付的订单，未到账的支付一并取消
    private JsonObject cancelOrder(StubServer.Request request) {
        JsonObject order = StubServer.find(server.orders, "orderId", request.param("orderId"));
        if (order == null || order.get("orderStatus").getAsInt() != 0) {
            return StubServer.result(500, order == null ? "订单不存在" : "订单已支付或已取消", null);
        }
        order.addProperty("orderStatus", 4);
        dropPending(order);
        return StubServer.success(null);
    }

    //订单已到账的支付
    private JsonObject payments(StubServer.Request request) {
        JsonObject order = StubServer.find(server.orders, "orderId", request.param("orderId"));
        JsonArray paid = new JsonArray();
        if (order != null) {
            order.getAsJsonArray("payments").forEach(p -> {
                if (p.getAsJsonObject().get("status").getAsInt() != 0) {
                    paid.add(p);
                }
            });
        }
        return StubServer.success(paid);
    }

    //订单完成：消费券已使用，会员按实付每满1元得1积分
    private void complete(JsonObject order) {
        order.addProperty("orderStatus", 1);
        String orderId = order.get("orderId").getAsString();
        if (order.has("customerCouponsId")) {
            JsonObject coupon = StubServer.find(server.customerCoupons, "customerCouponsId", order.get("customerCouponsId").getAsString());
            coupon.addProperty("status", 1);
            coupon.addProperty("sourceId", orderId);
        }
        JsonObject customer = order.has("customerId") ? StubServer.find(server.customers, "customerId", order.get("customerId").getAsString()) : null;
        long points = order.get("actualAmount").getAsLong() / 100;
        if (customer != null && points > 0) {
            JsonObject customerPoints = customer.getAsJsonObject("customerPoints");
            customerPoints.addProperty("currentPoints", customerPoints.get("currentPoints").getAsLong() + points);
            customerPoints.addProperty("totalPoints", customerPoints.get("totalPoints").getAsLong() + points);
            JsonObject log = new JsonObject();
            log.addProperty("customerPointsLogId", server.pointsLogs.size() + 1);
            log.add("customerId", customer.get("customerId"));
            log.addProperty("sourceId", orderId);
            log.addProperty("pointsValue", "+" + points);
            log.addProperty("createTime", System.currentTimeMillis());
            server.pointsLogs.add(log);
        }
    }

    /**
     * Removes the payments not yet paid (a pay code replaced or given up) and returns the order's payments.
     */
    private static JsonArray dropPending(JsonObject order) {
        JsonArray payments = order.getAsJsonArray("payments");
        for (Iterator<JsonElement> it = payments.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("status").getAsInt() == 0) {
                it.remove();
            }
        }
        return payments;
    }

    //门店的商品价格：商品的价格，门店有自己的价格时以门店为准
    private JsonObject goods(String goodsSkuId, String shopId) {
        JsonObject goods = StubServer.find(server.seed.getAsJsonArray("goods"), "goodsSkuId", goodsSkuId);
        if (goods == null) {
            throw new IllegalArgumentException("商品不存在：" + goodsSkuId);
        }
        JsonObject priced = goods.deepCopy();
        JsonObject shopPrice = server.shopPrice(goodsSkuId, shopId);
        if (shopPrice != null) {
            shopPrice.entrySet().forEach(e -> priced.add(e.getKey(), e.getValue()));
        }
        return priced;
    }

    private static long times(BigDecimal count, long price) {
        return count.multiply(BigDecimal.valueOf(price)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * The order without its lines and payments, as OrderBean.
     */
    private static JsonObject summary(JsonObject order) {
        JsonObject bean = order.deepCopy();
        bean.remove("orderGoodsList");
        bean.remove("payments");
        return bean;
    }

    private static JsonObject info(JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("order", summary(order));
        data.add("orderGoodsList", order.get("orderGoodsList"));
        return data;
    }
}
