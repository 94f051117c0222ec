// Stand-in for the app's backend server (universal-fresh-service): JDK HttpServer and Gson, data in memory from stubs/server/seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Serves the paths of HomeService under /universal-fresh-service on 127.0.0.1. Every answer is an
 * HTTP 200 JSON envelope {code,msg,data} (code 200 = success), except unknown paths (HTTP 404).
 * The seed is read from stubs/server/seed.json relative to the working directory (the project root).
 * This class holds the data the areas share and the start chain; each other area registers its routes
 * through {@link #route} from a class of its own in this package.
 */
public class StubServer {
    private static final String ROOT = "/universal-fresh-service";
    /**
     * XConstants.BASE_URL ("http://xxx/") names no port, so HTTP's default.
     */
    private static final int DEFAULT_PORT = 80;
    /**
     * Per orgType ("0" shop, "1" warehouse, "2" production base): seed list, id key, name key, category key.
     */
    private static final String[][] ORGS = {
            {"shops", "shopId", "shopName", "shopCategoryCode"},
            {"warehouses", "warehouseId", "warehouseName", "warehouseCategoryCode"},
            {"bases", "productionBaseId", "productionBaseName", "productionBaseCategoryCode"}};

    final HttpServer http;
    final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Registered devices by machineCode: equipment type fields, orgType, refRecordId, orgName, distDeptId.
     */
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /**
     * Orders in the order they were placed: the OrderBean fields with orderGoodsList[] and payments[].
     */
    final JsonArray orders = new JsonArray();
    /**
     * Members (VipUserInfoBean fields with customerFund and customerPoints), from the seed.
     */
    final JsonArray customers;
    /**
     * Prepackage instances (PrePackageInstancesBean fields with their label's qrcodeId), from the seed.
     */
    final JsonArray packages;
    /**
     * Coupons members hold (customerCouponsId, customerId, couponId, couponName, discountPrice, minPrice, validity, status, sourceId), from the seed.
     */
    final JsonArray customerCoupons;
    /**
     * Points log entries (customerPointsLogId, customerId, sourceId = orderId, pointsValue, createTime).
     */
    final JsonArray pointsLogs = new JsonArray();
    /**
     * Stored-card buy and recharge flows (storedcardsBuyFlowId, customerId, shopId, cardFundAmount, giftAmount,
     * paymentMethod, paymentStatus, userId, createTime).
     */
    final JsonArray storedcardFlows = new JsonArray();
    private final Random random = new SecureRandom();
    private final String captchaPng;

    interface Handler {
        JsonObject answer(Request request);
    }

    private record Route(boolean open, Handler handler) {
    }

    /**
     * A call's query, JSON body, logged-in user (null on open routes without a token) and the path
     * segments a route registered with a trailing "/*" matched.
     */
    record Request(Map<String, String> query, JsonObject body, JsonObject user, String[] path) {
        String param(String key) {
            JsonElement value = body.get(key);
            return value != null && !value.isJsonNull() ? value.getAsString() : query.getOrDefault(key, "");
        }
    }

    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Path.of("stubs/server/seed.json"))) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        customers = seed.getAsJsonArray("customers").deepCopy();
        packages = seed.getAsJsonArray("prePackageInstances").deepCopy();
        customerCoupons = seed.getAsJsonArray("customerCoupons").deepCopy();
        orders.addAll(seed.getAsJsonArray("orders").deepCopy());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The captcha image is one blank black 100x40 PNG, sent unchanged for every uuid, so it
        // shows no digits; the code behind each uuid can only be read through captchaCode.
        ImageIO.write(new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        captchaPng = Base64.getEncoder().encodeToString(png.toByteArray());

        routes.put("GET /aos/register/checkRegisterStatus", new Route(true, this::checkRegisterStatus));
        routes.put("POST /aos/register", new Route(true, this::register));
        routes.put("GET /aos/register/queryShopsByCategoryCode", new Route(true, r -> orgs(0, r)));
        routes.put("GET /aos/register/queryWarehouseByCategoryCode", new Route(true, r -> orgs(1, r)));
        routes.put("GET /aos/register/queryBasesByCategoryCode", new Route(true, r -> orgs(2, r)));
        routes.put("GET /captchaImage", new Route(true, this::captchaImage));
        routes.put("POST /login4AosApp", new Route(true, this::login));
        routes.put("GET /getInfo", new Route(false, this::getInfo));
        routes.put("GET /aos/common/dataInitIndiscriminated", new Route(false, this::dataInit));
        routes.put("GET /sale/order/singleOrderList", new Route(false, this::orderList));
        route("GET /customer/customerInfo/queryCustomerInfoById/*", false, r -> customer("customerId", r.path()[0]));
        route("GET /customer/customerInfo/queryCustomerInfoByMobile/*", false, r -> customer("customerMobile", r.path()[0]));
        route("GET /sys/qrcode/parsingQrcode/*", false, this::parsingQrcode);
        route("GET /stock/prePackageInstances/selectPrePackageInstancesVoById/*", false, r -> {
            JsonObject instance = find(packages, "goodsPrePackageInstanceId", r.path()[0]);
            return instance != null ? success(instance) : result(500, "预包装商品不存在", null);
        });

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        new SystemArea(this);
        new Packages(this);
        new WebPage(this);
        new Sale(this);
        new Warehouse(this);
        new Orders(this);
        new Members(this);
    }

    /**
     * Registers a handler under "METHOD /path" (without the service root); a path ending in "/*" also
     * takes the segments after it, handed on in {@link Request#path}. Open routes need no token.
     */
    void route(String key, boolean open, Handler handler) {
        routes.put(key, new Route(open, handler));
    }

    public void start() {
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The code of the captcha issued under uuid, or null once it has been used or never issued.
     */
    public String captchaCode(String uuid) {
        return captchas.get(uuid);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = exchange.getRequestMethod() + " " + (path.startsWith(ROOT) ? path.substring(ROOT.length()) : "");
        Route route = path.startsWith(ROOT) ? routes.get(key) : null;
        String[] segments = new String[0];
        for (int slash = key.lastIndexOf('/'); route == null && slash > key.indexOf(' ') + 1; slash = key.lastIndexOf('/', slash - 1)) {
            route = routes.get(key.substring(0, slash) + "/*");
            segments = key.substring(slash + 1).split("/");
        }
        JsonObject answer;
        int status = 200;
        if (route == null) {
            status = 404;
            answer = result(404, "接口不存在：" + path, null);
        } else {
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonObject user = sessions.get(bearer(exchange.getRequestHeaders().getFirst("Authorization")));
                answer = route.open() || user != null ? route.handler().answer(new Request(query(exchange), body, user, segments))
                        : result(401, "登录已过期，请重新登录", null);
            } catch (RuntimeException e) {
                answer = result(500, String.valueOf(e.getMessage()), null);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * The message goes under "msg" and "message", the two names HttpResultNew.getMessage may read.
     */
    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("message", msg);
        result.add("data", data);
        return result;
    }

    static JsonObject success(JsonElement data) {
        return result(200, "操作成功", data);
    }

    static JsonObject rows(JsonArray rows) {
        JsonObject result = success(null);
        result.add("rows", rows);
        result.addProperty("total", rows.size());
        return result;
    }

    /**
     * The items whose fields equal the request's parameters of the same names; an empty parameter matches all.
     */
    static JsonArray filter(JsonArray list, Request request, String... keys) {
        JsonArray found = new JsonArray();
        for (JsonElement item : list) {
            boolean match = true;
            for (String key : keys) {
                JsonElement field = item.getAsJsonObject().get(key);
                match &= request.param(key).isEmpty() || field != null && field.getAsString().equals(request.param(key));
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The shop's own prices of a goods (its row of the seed's shopPrices), or null where the shop has none.
     */
    JsonObject shopPrice(String goodsSkuId, String shopId) {
        for (JsonElement row : seed.getAsJsonArray("shopPrices")) {
            JsonObject shopPrice = row.getAsJsonObject();
            if (shopPrice.get("shopId").getAsString().equals(shopId) && shopPrice.get("goodsSkuId").getAsString().equals(goodsSkuId)) {
                return shopPrice;
            }
        }
        return null;
    }

    /**
     * The id after the largest one under this key in the list, and at least first.
     */
    static long nextId(JsonArray list, String key, long first) {
        long next = first;
        for (JsonElement item : list) {
            next = Math.max(next, item.getAsJsonObject().get(key).getAsLong() + 1);
        }
        return next;
    }

    //设备注册状态：已注册时带上设备信息，未注册时带上可选的设备类型和配送区
    private JsonObject checkRegisterStatus(Request request) {
        JsonObject device = devices.get(request.param("machineCode"));
        JsonObject data = new JsonObject();
        data.addProperty("hasRegistered", device != null);
        if (device != null) {
            data.add("equipments", device);
        } else {
            data.add("equipmentTypes", seed.get("equipmentTypes"));
            data.add("deptDistList", seed.get("deptDistList"));
        }
        return success(data);
    }

    //注册设备，立即生效
    private JsonObject register(Request request) {
        String machineCode = request.param("machineCode");
        String orgType = request.param("orgType");
        JsonObject type = find(seed.getAsJsonArray("equipmentTypes"), "equipmentTypeCode", request.param("equipmentTypeCode"));
        int org = "0".equals(orgType) ? 0 : "1".equals(orgType) ? 1 : "2".equals(orgType) ? 2 : -1;
        JsonObject record = org < 0 ? null : find(seed.getAsJsonArray(ORGS[org][0]), ORGS[org][1], request.param("refRecordId"));
        if (machineCode.isEmpty() || type == null || record == null) {
            return result(500, machineCode.isEmpty() ? "设备码不能为空" : type == null ? "设备类型不存在" : "所选位置不存在", null);
        }
        JsonObject device = type.deepCopy();
        device.addProperty("machineCode", machineCode);
        device.addProperty("orgType", orgType);
        device.addProperty("refRecordId", record.get(ORGS[org][1]).getAsString());
        device.addProperty("orgName", record.get(ORGS[org][2]).getAsString());
        device.add("distDeptId", record.get("distDeptId"));
        devices.put(machineCode, device);
        return success(null);
    }

    //门店/仓库/生产基地列表，分类编码为空时返回全部
    private JsonObject orgs(int org, Request request) {
        String categoryCode = request.param("shopCategoryCode");
        JsonArray list = new JsonArray();
        for (JsonElement item : seed.getAsJsonArray(ORGS[org][0])) {
            if (categoryCode.isEmpty() || categoryCode.equals(item.getAsJsonObject().get(ORGS[org][3]).getAsString())) {
                list.add(item);
            }
        }
        return success(list);
    }

    //验证码：uuid 对应的数字码保存在服务端
    private JsonObject captchaImage(Request request) {
        String uuid = UUID.randomUUID().toString();
        captchas.put(uuid, String.format("%04d", random.nextInt(10000)));
        JsonObject data = new JsonObject();
        data.addProperty("uuid", uuid);
        data.addProperty("img", captchaPng);
        return success(data);
    }

    //登录：验证码只能用一次，再核对用户名和密码
    private JsonObject login(Request request) {
        String code = captchas.remove(request.param("uuid"));
        if (code == null || !code.equals(request.param("code"))) {
            return result(500, "验证码错误", null);
        }
        JsonObject user = find(seed.getAsJsonArray("users"), "userName", request.param("username"));
        if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
            return result(500, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        JsonObject session = user.deepCopy();
        session.addProperty("loginTime", System.currentTimeMillis());
        sessions.put(token, session);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        return success(data);
    }

    //当前登录用户
    private JsonObject getInfo(Request request) {
        JsonObject user = request.user().deepCopy();
        user.remove("password");
        JsonObject data = new JsonObject();
        data.add("user", user);
        return success(data);
    }

    //基础数据：商品（带本设备门店的价格）、商品分类树、计量单位、系统字典
    private JsonObject dataInit(Request request) {
        JsonObject device = devices.get(request.param("machineCode"));
        String shopId = device != null && "0".equals(device.get("orgType").getAsString()) ? device.get("refRecordId").getAsString() : null;
        JsonArray goods = new JsonArray();
        JsonArray prices = new JsonArray();
        for (JsonElement item : seed.getAsJsonArray("goods")) {
            JsonObject sku = item.getAsJsonObject().deepCopy();
            JsonObject price = new JsonObject();
            for (String key : new String[]{"goodsSkuId", "goodsSkuName", "barCode", "goodsSpecification", "standardPrice", "memberPrice"}) {
                price.add(key, sku.get(key));
            }
            price.addProperty("shopId", shopId);
            JsonObject shopPrice = shopPrice(sku.get("goodsSkuId").getAsString(), shopId);
            if (shopPrice != null) {
                shopPrice.entrySet().forEach(e -> price.add(e.getKey(), e.getValue()));
            }
            price.add("currentPrice", price.has("currentShopActivtyPrice") ? price.get("currentShopActivtyPrice")
                    : price.has("currentActivtyPrice") ? price.get("currentActivtyPrice") : price.get("standardPrice"));
            sku.add("shopPrice", price);
            goods.add(sku);
            prices.add(price);
        }
        JsonObject data = new JsonObject();
        data.add("allGoodsSkus", goods);
        data.add("shopPrices", prices);
        data.add("goodsCategoryTreeVos", categoryTree(seed.getAsJsonArray("goodsCategories")));
        data.add("goodsMeasuringUnits", seed.get("goodsMeasuringUnits"));
        data.add("sysCategoryTrees", seed.get("sysCategoryTrees"));
        return success(data);
    }

    private static JsonArray categoryTree(JsonArray nodes) {
        JsonArray tree = new JsonArray();
        for (JsonElement item : nodes) {
            JsonObject node = item.getAsJsonObject().deepCopy();
            JsonArray sons = node.has("sons") ? categoryTree(node.getAsJsonArray("sons")) : new JsonArray();
            node.add("sons", sons);
            node.addProperty("hasChildren", sons.size() > 0);
            tree.add(node);
        }
        return tree;
    }

    //订单列表：本门店的订单，新的在前，订单号模糊查找（fuzzyOrderType 为 1 时订单号须相等），分页
    private JsonObject orderList(Request request) {
        JsonArray found = new JsonArray();
        String orderId = request.param("fuzzyOrderId");
        for (JsonElement item : filter(orders, request, "shopId", "customerId", "orderType")) {
            String id = item.getAsJsonObject().get("orderId").getAsString();
            if ("1".equals(request.param("fuzzyOrderType")) ? id.equals(orderId) : id.contains(orderId)) {
                found.add(item);
            }
        }
        int size = Integer.parseInt(request.param("pageSize"));
        int from = (Integer.parseInt(request.param("pageNum")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = found.size() - 1 - from; i >= 0 && i > found.size() - 1 - from - size; i--) {
            page.add(found.get(i));
        }
        JsonObject result = rows(page);
        result.addProperty("total", found.size());
        return result;
    }

    //会员：按会员ID或手机号查找
    private JsonObject customer(String key, String value) {
        JsonObject customer = find(customers, key, value);
        return customer != null ? success(customer) : result(500, "会员不存在", null);
    }

    //解析扫码内容：会员卡号或会员ID为会员码（1），预包装标签的二维码为预包装核销码（2），其余 ids 为空
    private JsonObject parsingQrcode(Request request) {
        String code = request.path()[0];
        JsonObject customer = find(customers, "customerCardNo", code);
        JsonObject instance = find(packages, "qrcodeId", code);
        JsonObject data = new JsonObject();
        if (customer != null || (customer = find(customers, "customerId", code)) != null) {
            data.addProperty("qrcodeType", "1");
            data.add("ids", customer.get("customerId"));
        } else if (instance != null) {
            data.addProperty("qrcodeType", "2");
            data.add("ids", instance.get("goodsPrePackageInstanceId"));
        } else {
            data.addProperty("ids", "");
        }
        return success(data);
    }
}
