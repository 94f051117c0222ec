package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The prepack label scale's packages: a package priced from the goods' prices at the device's shop and the
 * count, and issued as a record of the shared packages whose label code the cashier's scan resolves.
 */
class Packages {
    private final StubServer server;
    private final Random random = new SecureRandom();

    Packages(StubServer server) {
        this.server = server;
        server.route("POST /stock/prePackageInstances/fetchOnePackageInfo", false, r -> StubServer.success(answer(price(r), null)));
        server.route("POST /stock/prePackageInstances/requireOnePackageInfo", false, this::require);
    }

    private static JsonObject answer(JsonObject instance, JsonObject qrcode) {
        JsonObject data = new JsonObject();
        data.add("qrcode", qrcode);
        data.add("prePackageInstances", instance);
        return data;
    }

    //计价：单价取本门店价（门店无此商品价格时取商品价），包装价 = 单价 × 数量，四舍五入到分；不保存
    private JsonObject price(StubServer.Request request) {
        JsonObject sku = StubServer.find(server.seed.getAsJsonArray("goods"), "goodsSkuId", request.param("goodsSkuId"));
        if (sku == null) {
            throw new IllegalArgumentException("商品不存在");
        }
        JsonObject shopPrice = "0".equals(request.param("orgType")) ? server.shopPrice(request.param("goodsSkuId"), request.param("refRecordId")) : null;
        BigDecimal count = new BigDecimal(request.param("goodsCount"));
        JsonObject instance = new JsonObject();
        for (String key : new String[]{"goodsSkuName", "barCode", "goodsMeasuringName", "goodsSpecification"}) {
            instance.add(key, sku.get(key));
        }
        instance.addProperty("goodsSkuId", sku.get("goodsSkuId").getAsLong());
        instance.addProperty("goodsCount", request.param("goodsCount"));
        instance.addProperty("goodsAmount", request.param("goodsAmount"));
        for (String key : new String[]{"standardPrice", "memberPrice"}) {
            long unit = (shopPrice != null && shopPrice.has(key) ? shopPrice : sku).get(key).getAsLong();
            instance.addProperty(key, unit);
            instance.addProperty("instance" + Character.toUpperCase(key.charAt(0)) + key.substring(1),
                    count.multiply(BigDecimal.valueOf(unit)).setScale(0, RoundingMode.HALF_UP).longValue());
        }
        return instance;
    }

    //出标签：保存预包装实例和它的二维码，保质期至 = 包装时间 + 商品保质天数
    private JsonObject require(StubServer.Request request) {
        JsonObject instance = price(request);
        JsonObject sku = StubServer.find(server.seed.getAsJsonArray("goods"), "goodsSkuId", request.param("goodsSkuId"));
        long id = StubServer.nextId(server.packages, "goodsPrePackageInstanceId", 1);
        long now = System.currentTimeMillis();
        long qrcodeId = 1_000_000_000_000_000L + random.nextLong(9_000_000_000_000_000L);
        instance.addProperty("goodsPrePackageInstanceId", id);
        instance.addProperty("packageTime", now);
        instance.addProperty("expirationDate", now + TimeUnit.DAYS.toMillis(sku.get("bestBeforeDate").getAsLong()));
        instance.addProperty("orgType", request.param("orgType"));
        instance.addProperty("refRecordId", request.param("refRecordId"));
        if (!request.param("sourceGoodsSkuId").isEmpty()) {
            instance.addProperty("sourceGoodsSkuId", request.param("sourceGoodsSkuId"));
        }
        instance.addProperty("qrcodeId", qrcodeId);
        server.packages.add(instance);
        JsonObject qrcode = new JsonObject();
        qrcode.addProperty("qrcodeId", qrcodeId);
        qrcode.addProperty("qrcodeType", "2");
        qrcode.addProperty("ids", String.valueOf(id));
        return StubServer.success(answer(instance, qrcode));
    }
}
