// Stand-in for the backend's member endpoints (cashier tab 会员): registration, status, cancellation, stored-value cards and top-ups, coupons and their exchange for points.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer.Request;

/**
 * Works on StubServer's customers, customerCoupons and storedcardFlows; the stored-card activities and the
 * exchangeable coupons come from the seed keys "storedcards" and "coupons".
 */
class Members {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final StubServer server;
    /**
     * Coupons members can take for points; receivedAmount counts the ones taken.
     */
    private final JsonArray coupons;

    Members(StubServer server) {
        this.server = server;
        coupons = server.seed.getAsJsonArray("coupons").deepCopy();
        server.route("POST /aos/common/customerRegister", false, this::register);
        server.route("PUT /customer/customerInfo", false, this::editStatus);
        server.route("DELETE /customer/customerInfo/cancel/*", false, this::cancel);
        server.route("GET /aos/storedcards/list", false, this::storedcards);
        server.route("POST /aos/storedcards/addStoredcardsBuyFlows", false, this::buyStoredcard);
        server.route("POST /aos/storedcards/recharge", false,
                r -> buy(r, null, r.param("cardFundAmount").isEmpty() ? 0 : Long.parseLong(r.param("cardFundAmount")), 0));
        server.route("GET /aos/storedcards/queryStoredcardsBuyFlows/*", false, this::queryFlow);
        server.route("GET /promotion/couponsCustomer/singleCouponsCustomerList", false,
                r -> StubServer.rows(StubServer.filter(server.customerCoupons, r, "customerId", "status")));
        server.route("GET /aos/coupons/couponsList", false, r -> StubServer.rows(coupons));
        server.route("POST /aos/coupons", false, this::exchange);
    }

    //新会员注册：手机号须为 1 开头的 11 位数字且未注册
    private JsonObject register(Request request) {
        String mobile = request.param("customerMobile");
        if (request.param("realName").isBlank()) {
            return StubServer.result(500, "姓名不能为空", null);
        }
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.result(500, "手机号格式不正确", null);
        }
        if (StubServer.find(server.customers, "customerMobile", mobile) != null) {
            return StubServer.result(500, "该手机号已注册", null);
        }
        long id = StubServer.nextId(server.customers, "customerId", 1);
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", id);
        customer.addProperty("realName", request.param("realName"));
        customer.addProperty("customerMobile", mobile);
        customer.addProperty("customerCardNo", String.format("88%010d", id));
        customer.addProperty("customerGender", request.param("customerGender").isEmpty() ? 1 : Integer.parseInt(request.param("customerGender")));
        customer.addProperty("birthDay", request.param("birthDay"));
        customer.addProperty("customerLevel", 1);
        customer.addProperty("customerStatus", 0);
        customer.addProperty("createTime", System.currentTimeMillis());
        customer.add("creatorId", request.user().get("userId"));
        customer.addProperty("registeredShopId", Long.parseLong(request.param("shopId")));
        customer.addProperty("customerAvatar", "");
        JsonObject fund = new JsonObject();
        fund.addProperty("currentBalance", 0);
        customer.add("customerFund", fund);
        JsonObject points = new JsonObject();
        points.addProperty("currentPoints", 0);
        points.addProperty("totalPoints", 0);
        points.addProperty("couponCounts", 0);
        customer.add("customerPoints", points);
        server.customers.add(customer);
        return StubServer.success(null);
    }

    //修改会员状态（0 正常，1 黑名单，3 锁定）
    private JsonObject editStatus(Request request) {
        JsonObject customer = StubServer.find(server.customers, "customerId", request.param("customerId"));
        if (customer == null) {
            return StubServer.result(500, "会员不存在", null);
        }
        customer.addProperty("customerStatus", Integer.parseInt(request.param("customerStatus")));
        return StubServer.success(null);
    }

    //会籍注销：状态改为 2
    private JsonObject cancel(Request request) {
        JsonObject customer = StubServer.find(server.customers, "customerId", request.path()[0]);
        if (customer == null || customer.get("customerStatus").getAsInt() == 2) {
            return StubServer.result(500, customer == null ? "会员不存在" : "会员已注销", null);
        }
        customer.addProperty("customerStatus", 2);
        return StubServer.success(null);
    }

    //本门店可售的储值卡，到账金额 = 储值金额 + 赠送金额
    private JsonObject storedcards(Request request) {
        JsonArray cards = new JsonArray();
        for (JsonElement item : server.seed.getAsJsonArray("storedcards")) {
            JsonObject card = item.getAsJsonObject().deepCopy();
            boolean sold = false;
            for (JsonElement shop : card.getAsJsonArray("shopIds")) {
                sold |= shop.getAsString().equals(request.param("shopId"));
            }
            if (sold) {
                card.addProperty("cardTotalAmount", card.get("cardFundAmount").getAsLong() + card.get("giftAmount").getAsLong());
                cards.add(card);
            }
        }
        return StubServer.success(cards);
    }

    private JsonObject buyStoredcard(Request request) {
        JsonObject card = StubServer.find(server.seed.getAsJsonArray("storedcards"), "storedcardsActivityRelId", request.param("storedcardsActivityRelId"));
        if (card == null) {
            return StubServer.result(500, "储值卡活动不存在", null);
        }
        return buy(request, card, card.get("cardFundAmount").getAsLong(), card.get("giftAmount").getAsLong());
    }

    /**
     * A buy (card given) or top-up flow: cash ("2") is paid at once, a pay code ("3") when the flow is next queried.
     */
    private JsonObject buy(Request request, JsonObject card, long fundAmount, long giftAmount) {
        JsonObject customer = StubServer.find(server.customers, "customerId", request.param("customerId"));
        String method = request.param("paymentMethod");
        String error = customer == null ? "会员不存在" : !method.matches("[23]") ? "支付方式无效"
                : "3".equals(method) && request.param("authCode").isEmpty() ? "付款码不能为空" : fundAmount <= 0 ? "充值金额须大于0" : null;
        if (error != null) {
            return StubServer.result(500, error, null);
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("storedcardsBuyFlowId", StubServer.nextId(server.storedcardFlows, "storedcardsBuyFlowId", 1));
        flow.add("customerId", customer.get("customerId"));
        flow.addProperty("shopId", request.param("shopId"));
        if (card != null) {
            flow.add("storedcardsActivityRelId", card.get("storedcardsActivityRelId"));
            flow.add("storedcardId", card.get("storedcardId"));
        }
        flow.addProperty("cardFundAmount", fundAmount);
        flow.addProperty("giftAmount", giftAmount);
        flow.addProperty("paymentMethod", method);
        flow.addProperty("paymentStatus", 0);
        flow.add("userId", request.user().get("userId"));
        flow.addProperty("createTime", System.currentTimeMillis());
        server.storedcardFlows.add(flow);
        if ("2".equals(method)) {
            pay(flow);
        }
        return StubServer.success(flow);
    }

    private void pay(JsonObject flow) {
        flow.addProperty("paymentStatus", 1);
        JsonObject fund = StubServer.find(server.customers, "customerId", flow.get("customerId").getAsString()).getAsJsonObject("customerFund");
        fund.addProperty("currentBalance", fund.get("currentBalance").getAsLong() + flow.get("cardFundAmount").getAsLong() + flow.get("giftAmount").getAsLong());
    }

    //储值流水的支付状态；付款码支付在查询时完成
    private JsonObject queryFlow(Request request) {
        JsonObject flow = StubServer.find(server.storedcardFlows, "storedcardsBuyFlowId", request.path()[0]);
        if (flow == null) {
            return StubServer.result(500, "储值流水不存在", null);
        }
        if (flow.get("paymentStatus").getAsInt() == 0) {
            pay(flow);
        }
        return StubServer.success(flow);
    }

    //积分兑换优惠券：扣积分，发券，已领数加一
    private JsonObject exchange(Request request) {
        JsonObject customer = StubServer.find(server.customers, "customerId", request.param("customerId"));
        JsonObject coupon = StubServer.find(coupons, "couponId", request.param("couponId"));
        if (customer == null || coupon == null) {
            return StubServer.result(500, customer == null ? "会员不存在" : "优惠券不存在", null);
        }
        JsonObject points = customer.getAsJsonObject("customerPoints");
        long left = points.get("currentPoints").getAsLong() - coupon.get("exchangePoints").getAsLong();
        String error = customer.get("customerStatus").getAsInt() != 0 ? "会员状态异常，不能兑换"
                : coupon.get("receivedAmount").getAsInt() >= coupon.get("totalAmount").getAsInt() ? "优惠券已兑完" : left < 0 ? "积分不足" : null;
        if (error != null) {
            return StubServer.result(500, error, null);
        }
        points.addProperty("currentPoints", left);
        points.addProperty("couponCounts", points.get("couponCounts").getAsLong() + 1);
        coupon.addProperty("receivedAmount", coupon.get("receivedAmount").getAsInt() + 1);
        long now = System.currentTimeMillis();
        JsonObject held = new JsonObject();
        held.addProperty("customerCouponsId", StubServer.nextId(server.customerCoupons, "customerCouponsId", 1));
        held.add("customerId", customer.get("customerId"));
        for (String key : new String[]{"couponId", "couponName", "discountPrice", "minPrice", "thresholdDescription"}) {
            held.add(key, coupon.get(key));
        }
        held.addProperty("couponValidTimeFrom", now);
        held.addProperty("couponValidTimeTo", now + coupon.get("expireDays").getAsLong() * DAY);
        held.addProperty("status", 0);
        server.customerCoupons.add(held);
        return StubServer.success(null);
    }
}
