// Stand-in server area of the system menu: the shift handover totals, the app version list and the download of a version's file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StubServer.Request;

class SystemArea {
    private static final String DOWNLOAD = "/universal-fresh-service/sys/appVersions/download/";
    private final StubServer server;

    SystemArea(StubServer server) {
        this.server = server;
        server.route("GET /aos/account/handOverByCurrentUser", false, this::handover);
        server.route("GET /sys/appVersions/selectAppVersionsVoList", false, this::versions);
        server.http.createContext(DOWNLOAD, exchange -> {
            JsonObject version = StubServer.find(server.seed.getAsJsonArray("appVersions"), "versionCode",
                    exchange.getRequestURI().getPath().substring(DOWNLOAD.length()).replace(".apk", ""));
            byte[] bytes = version != null ? apk(version) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(version != null ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    //交班：当前用户自登录起的订单、各支付方式收款、退款、优惠、储值和新增会员
    private JsonObject handover(Request request) {
        String userId = request.user().get("userId").getAsString();
        long since = request.user().get("loginTime").getAsLong();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"totalOrderAmount", "totalReceiptAmount", "totalRefundAmount", "totalCouponsAmount",
                "totalActivityAmount", "totalCashReceiptAmount", "totalStoredcardsReceiptAmount", "totalWxReceiptAmount",
                "totalAlipayReceiptAmount", "storedcardsFundAmount", "storedcardsCouponsPrice"}) {
            data.addProperty(key, 0L);
        }
        for (JsonElement item : server.orders) {
            JsonObject order = item.getAsJsonObject();
            int status = order.get("orderStatus").getAsInt();
            if (status == 0 || status == 4 || !ofShift(order, "userId", "orderTime", userId, since)) {
                continue;
            }
            add(data, "totalOrderAmount", amount(order, "standardAmount"));
            add(data, "totalReceiptAmount", amount(order, "actualAmount"));
            add(data, "totalRefundAmount", amount(order, "refundAmount"));
            add(data, "totalCouponsAmount", amount(order, "couponsAmount"));
            add(data, "totalActivityAmount", amount(order, "activityAmount"));
            for (JsonElement each : order.getAsJsonArray("payments")) {
                JsonObject payment = each.getAsJsonObject();
                String method = payment.get("paymentMethod").getAsString();
                String authCode = payment.has("authCode") ? payment.get("authCode").getAsString() : "";
                // 扫码付款码：微信以 10-15 开头，其余（支付宝 25-30）记为支付宝
                add(data, "2".equals(method) ? "totalCashReceiptAmount" : "1".equals(method) ? "totalStoredcardsReceiptAmount"
                                : authCode.matches("1[0-5].*") ? "totalWxReceiptAmount" : "totalAlipayReceiptAmount",
                        payment.get("status").getAsInt() != 0 ? amount(payment, "amount") : 0);
            }
        }
        for (JsonElement item : server.storedcardFlows) {
            JsonObject flow = item.getAsJsonObject();
            if (flow.get("paymentStatus").getAsInt() == 1 && ofShift(flow, "userId", "createTime", userId, since)) {
                add(data, "storedcardsFundAmount", amount(flow, "cardFundAmount"));
                add(data, "storedcardsCouponsPrice", amount(flow, "giftAmount"));
            }
        }
        int newCustomers = 0;
        for (JsonElement item : server.customers) {
            newCustomers += ofShift(item.getAsJsonObject(), "creatorId", "createTime", userId, since) ? 1 : 0;
        }
        data.addProperty("totalCustomer", String.valueOf(newCustomers));
        return StubServer.success(data);
    }

    private static boolean ofShift(JsonObject record, String userKey, String timeKey, String userId, long since) {
        return record.has(userKey) && record.get(userKey).getAsString().equals(userId) && record.get(timeKey).getAsLong() >= since;
    }

    private static void add(JsonObject data, String key, long value) {
        data.addProperty(key, data.get(key).getAsLong() + value);
    }

    private static long amount(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value != null && !value.isJsonNull() ? value.getAsLong() : 0;
    }

    //版本列表：按版本号升序，下载地址指向本服务
    private JsonObject versions(Request request) {
        List<JsonObject> versions = new ArrayList<>();
        for (JsonElement item : StubServer.filter(server.seed.getAsJsonArray("appVersions"), request, "appType")) {
            versions.add(item.getAsJsonObject().deepCopy());
        }
        versions.sort(Comparator.comparingLong(version -> version.get("versionCode").getAsLong()));
        JsonArray rows = new JsonArray();
        for (JsonObject version : versions) {
            version.addProperty("versionUrl", "http://127.0.0.1:" + server.port() + DOWNLOAD + version.get("versionCode").getAsString() + ".apk");
            rows.add(version);
        }
        return StubServer.rows(rows);
    }

    /**
     * The version's file: a zip archive (as an APK is) holding the version row.
     */
    private static byte[] apk(JsonObject version) throws IOException {
        // The file served is a plain zip holding only version.json, not an installable Android
        // package, although the download answers with the Android package content type.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(version.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
