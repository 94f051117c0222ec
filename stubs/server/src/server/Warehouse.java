// Warehouse functions of the backend stand-in for the sorting scale (ZQ_FJC): one stock per warehouse and goods with a
// flow record per change, purchase receiving and returns, store distribution, returns to the warehouse, processing,
// stock counts and losses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stock rows (inventoryId, warehouseId, goodsSkuId, goodsCount, deliveryPrice) from the seed's "inventories", and the
 * documents that move them. Counts are decimals in the goods' specification units, goodsTotal = goodsCount × goodsSpecification.
 * Flow types are the refids of INVENTORY_OCCUR_TYPE in the seed. A batch that would take a stock below zero, or has a
 * count of zero or less, is refused before any of it is booked.
 */
class Warehouse {
    /**
     * Flow types that bring goods in: purchase receipt, processing output, count gain, return to the warehouse.
     */
    private static final Set<String> IN = Set.of("1", "7", "8", "14");
    /**
     * Adjust bill types: "0" loss, "1" return to the warehouse, "3" return to the supplier, and their flow types.
     */
    private static final Map<String, String> BILL_TYPES = Map.of("0", "11", "1", "14", "3", "2");
    private static final boolean[] CHECK_THEN_BOOK = {false, true};

    private final JsonObject seed;
    private final JsonArray stock;
    private final JsonArray flows;
    private final JsonArray purchaseBills;
    private final JsonArray purchaseGoods;
    private final JsonArray allocationShops;
    private final JsonArray allocationGoods;
    private final AtomicLong ids = new AtomicLong(100000);

    Warehouse(StubServer server) {
        seed = server.seed;
        stock = seed.getAsJsonArray("inventories").deepCopy();
        flows = seed.getAsJsonArray("inventoryFlows").deepCopy();
        purchaseBills = seed.getAsJsonArray("purchaseBills").deepCopy();
        purchaseGoods = seed.getAsJsonArray("purchaseGoods").deepCopy();
        allocationShops = seed.getAsJsonArray("allocationShops").deepCopy();
        allocationGoods = seed.getAsJsonArray("allocationGoods").deepCopy();
        server.route("GET /stock/inventory/selectInventoryVoList", false, this::inventoryList);
        server.route("GET /stock/inventoryFlows/selectInventoryFlowsVoList", false, this::flowList);
        server.route("POST /stock/inventoryFlows/addFlow", false, this::addFlow);
        server.route("POST /stock/inventoryAdjustBill", false, this::adjustBill);
        server.route("POST /stock/inventoryTakingTask", false, this::takingTask);
        server.route("GET /schain/purchaseBills/selectPurchaseBillsVoList", false,
                r -> StubServer.rows(StubServer.filter(purchaseBills, r, "stockToWarehouseId", "billStatus")));
        server.route("GET /schain/purchaseGoods/selectPurchaseGoodsVoList", false, this::purchaseGoodsList);
        server.route("POST /schain/purchaseGoods/signOrRefuseBatch", false, this::signOrRefuse);
        server.route("GET /aos/common/fetchDistAndShopGroupAndShops", false, this::distShops);
        server.route("POST /schain/allocationShops/selectAllocationDocumentsVosByShopId", false, this::allocationDocuments);
        server.route("GET /stock/inventory/selectInventoryVosByAllcationShop/*", false, this::allocationGoodsList);
        server.route("POST /schain/allocationShopGoods/batchDistribution", false, this::batchDistribution);
        server.route("POST /schain/allocationShopGoods/finishOneGoods", false, this::finishOneGoods);
        server.route("GET /schain/allocationShops/checkFinishOneShop", false, this::checkFinishOneShop);
        server.route("POST /schain/allocationShops/finishOneShop", false, this::finishOneShop);
        server.route("GET /base/goodsProcess/selectGoodsProcessVoList", false, r -> StubServer.rows(seed.getAsJsonArray("goodsProcesses")));
        server.route("GET /base/goodsProcess/selectGoodsProcessVoById/*", false, this::process);
        server.route("POST /base/goodsProcess/submitProcess", false, this::submitProcess);
    }

    private static BigDecimal dec(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.getAsString());
    }

    /**
     * A count of a document line, refused unless above zero.
     */
    private static BigDecimal qty(JsonObject line, String key) {
        BigDecimal count = dec(line, key);
        if (count.signum() <= 0) {
            throw new IllegalArgumentException("数量必须大于0");
        }
        return count;
    }

    /**
     * Written as a plain JSON number ("120", "12.3"), which the app reads into Double and String fields alike.
     */
    private static JsonPrimitive plain(BigDecimal value) {
        return new JsonPrimitive(new BigDecimal(value.stripTrailingZeros().toPlainString()));
    }

    private static String id(JsonObject item, String key) {
        return item.get(key).getAsString();
    }

    private JsonObject goods(String goodsSkuId) {
        JsonObject goods = StubServer.find(seed.getAsJsonArray("goods"), "goodsSkuId", goodsSkuId);
        goods = goods != null ? goods : StubServer.find(seed.getAsJsonArray("warehouseGoods"), "goodsSkuId", goodsSkuId);
        if (goods == null) {
            throw new IllegalArgumentException("商品不存在：" + goodsSkuId);
        }
        return goods;
    }

    /**
     * The stock row of a goods in a warehouse, a new empty one if the warehouse never held it.
     */
    private JsonObject stockRow(String warehouseId, String goodsSkuId) {
        for (JsonElement item : stock) {
            JsonObject row = item.getAsJsonObject();
            if (id(row, "warehouseId").equals(warehouseId) && id(row, "goodsSkuId").equals(goodsSkuId)) {
                return row;
            }
        }
        goods(goodsSkuId);
        JsonObject row = new JsonObject();
        row.addProperty("inventoryId", ids.incrementAndGet());
        row.addProperty("warehouseId", warehouseId);
        row.addProperty("goodsSkuId", goodsSkuId);
        row.addProperty("goodsCount", 0);
        stock.add(row);
        return row;
    }

    /**
     * A stock row as the app reads it (InventoryBean): the goods' fields, the stock's, and goodsTotal.
     */
    private JsonObject row(JsonObject stockRow) {
        JsonObject row = goods(id(stockRow, "goodsSkuId")).deepCopy();
        stockRow.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        row.add("goodsTotal", plain(dec(stockRow, "goodsCount").multiply(dec(row, "goodsSpecification"))));
        return row;
    }

    /**
     * Changes a stock by delta and records the flow; with book false it only checks that the stock stays at zero or above.
     */
    private void move(String warehouseId, String goodsSkuId, BigDecimal delta, String occurType, StubServer.Request request, boolean book) {
        JsonObject stockRow = stockRow(warehouseId, goodsSkuId);
        BigDecimal count = dec(stockRow, "goodsCount").add(delta);
        if (count.signum() < 0) {
            throw new IllegalArgumentException(id(goods(goodsSkuId), "goodsSkuName") + "库存不足，现有" + plain(dec(stockRow, "goodsCount")));
        }
        if (!book || delta.signum() == 0) {
            return;
        }
        stockRow.add("goodsCount", plain(count));
        JsonObject row = row(stockRow);
        JsonObject flow = new JsonObject();
        for (String key : new String[]{"inventoryId", "warehouseId", "goodsSkuId", "goodsSkuName", "goodsMeasuringName", "goodsCount", "goodsTotal"}) {
            flow.add(key, row.get(key));
        }
        flow.addProperty("inventoryFlowId", ids.incrementAndGet());
        flow.addProperty("occurType", occurType);
        flow.addProperty("occurDirection", delta.signum());
        flow.add("occurCount", plain(delta.abs()));
        flow.add("occurTotal", plain(delta.abs().multiply(dec(row, "goodsSpecification"))));
        flow.addProperty("createTime", System.currentTimeMillis());
        flow.add("creatorName", request.user().get("nickName"));
        flows.add(flow);
    }

    //库存列表：仓库的每个商品一行
    private JsonObject inventoryList(StubServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : StubServer.filter(stock, request, "warehouseId")) {
            rows.add(row(item.getAsJsonObject()));
        }
        return StubServer.rows(rows);
    }

    //库存流水：一个库存行的流水，新的在前，起止时间都有时按时间筛选，分页
    private JsonObject flowList(StubServer.Request request) {
        String start = request.param("occurTimeStart");
        String end = request.param("occurTimeEnd");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : StubServer.filter(flows, request, "inventoryId")) {
            long time = item.getAsJsonObject().get("createTime").getAsLong();
            if (start.isEmpty() || end.isEmpty() || time >= Long.parseLong(start) && time <= Long.parseLong(end)) {
                found.add(0, item);
            }
        }
        int size = Integer.parseInt(request.param("pageSize"));
        JsonArray page = new JsonArray();
        found.stream().skip((long) (Integer.parseInt(request.param("pageNum")) - 1) * size).limit(size).forEach(page::add);
        JsonObject result = StubServer.rows(page);
        result.addProperty("total", found.size());
        return result;
    }

    //出入库：按异动类型增减库存（回仓收货为入库）
    private JsonObject addFlow(StubServer.Request request) {
        String type = request.param("occurType");
        BigDecimal count = qty(request.body(), "occurCount");
        move(request.param("warehouseId"), request.param("goodsSkuId"), IN.contains(type) ? count : count.negate(), type, request, true);
        return StubServer.success(null);
    }

    //库存调整单：报损、采购退货出库，回仓入库，数量为 goodsCountIndeed
    private JsonObject adjustBill(StubServer.Request request) {
        String type = BILL_TYPES.get(request.param("billType"));
        if (type == null) {
            throw new IllegalArgumentException("单据类型不存在");
        }
        for (boolean book : CHECK_THEN_BOOK) {
            for (JsonElement item : request.body().getAsJsonArray("inventoryAdjustSkus")) {
                BigDecimal count = qty(item.getAsJsonObject(), "goodsCountIndeed");
                move(request.param("warehouseId"), id(item.getAsJsonObject(), "goodsSkuId"), IN.contains(type) ? count : count.negate(), type, request, book);
            }
        }
        return StubServer.success(null);
    }

    //盘点：库存改为盘点数，差额记为盘盈或盘亏
    private JsonObject takingTask(StubServer.Request request) {
        for (JsonElement item : request.body().getAsJsonArray("inventoryTakingSkus")) {
            JsonObject line = item.getAsJsonObject();
            BigDecimal counted = dec(line, "goodsCountIndeed");
            if (counted.signum() < 0) {
                throw new IllegalArgumentException("盘点数量不能小于0");
            }
            BigDecimal delta = counted.subtract(dec(stockRow(request.param("warehouseId"), id(line, "goodsSkuId")), "goodsCount"));
            move(request.param("warehouseId"), id(line, "goodsSkuId"), delta, delta.signum() > 0 ? "8" : "9", request, true);
        }
        return StubServer.success(null);
    }

    //采购单的商品：入库仓库的库存行加上采购数量、已收、拒收、实收金额与均价
    private JsonObject purchaseGoodsList(StubServer.Request request) {
        JsonObject bill = StubServer.find(purchaseBills, "purchaseBillId", request.param("purchaseBillId"));
        JsonArray rows = new JsonArray();
        for (JsonElement item : bill == null ? new JsonArray() : StubServer.filter(purchaseGoods, request, "purchaseBillId")) {
            JsonObject line = item.getAsJsonObject();
            JsonObject row = row(stockRow(id(bill, "stockToWarehouseId"), id(line, "goodsSkuId")));
            line.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            row.addProperty("goodsPriceIndeed", dec(line, "purchasePrice").multiply(dec(line, "goodsCountReceive")).setScale(0, RoundingMode.HALF_UP));
            row.add("goodsPriceAverage", line.get("purchasePrice"));
            rows.add(row);
        }
        return StubServer.rows(rows);
    }

    //签收/拒收（operType 0 签收、1 拒收，不超过未收数量；2、3 为多收的签收、拒收）：签收入库，收完的采购单不再待收
    private JsonObject signOrRefuse(StubServer.Request request) {
        int operType = request.body().get("operType").getAsInt();
        JsonObject bill = StubServer.find(purchaseBills, "purchaseBillId", request.param("purchaseBillId"));
        if (bill == null || !"5".equals(id(bill, "billStatus"))) {
            throw new IllegalArgumentException("采购单不存在或已收货完成");
        }
        for (boolean book : CHECK_THEN_BOOK) {
            for (JsonElement item : request.body().getAsJsonArray("goods")) {
                JsonObject goods = item.getAsJsonObject();
                JsonObject line = StubServer.find(purchaseGoods, "purchaseGoodsId", id(goods, "purchaseGoodsId"));
                if (line == null || !id(line, "purchaseBillId").equals(id(bill, "purchaseBillId"))) {
                    throw new IllegalArgumentException("采购单中没有该商品");
                }
                // The net weight, when typed, is what arrives; the scale's count includes the packing.
                BigDecimal count = qty(goods, goods.has("netWeight") ? "netWeight" : "goodsCount");
                BigDecimal open = dec(line, "goodsCount").subtract(dec(line, "goodsCountReceive")).subtract(dec(line, "goodsCountRefuse"));
                if (operType < 2 && count.compareTo(open) > 0) {
                    throw new IllegalArgumentException(id(goods(id(line, "goodsSkuId")), "goodsSkuName") + "超出未收数量" + plain(open) + "，请用余量收货或余量拒收");
                }
                String key = operType % 2 == 0 ? "goodsCountReceive" : "goodsCountRefuse";
                if (operType % 2 == 0) {
                    move(id(bill, "stockToWarehouseId"), id(line, "goodsSkuId"), count, "1", request, book);
                }
                if (book) {
                    line.add(key, plain(dec(line, key).add(count)));
                    line.add("goodsCountIndeed", plain(dec(line, "goodsCountIndeed").add(qty(goods, "goodsCount"))));
                }
            }
        }
        boolean settled = true;
        for (JsonElement item : purchaseGoods) {
            JsonObject line = item.getAsJsonObject();
            settled &= !id(line, "purchaseBillId").equals(id(bill, "purchaseBillId"))
                    || dec(line, "goodsCountReceive").add(dec(line, "goodsCountRefuse")).compareTo(dec(line, "goodsCount")) >= 0;
        }
        if (settled) {
            bill.addProperty("billStatus", 6);
        }
        return StubServer.success(null);
    }

    //配送区 → 门店分组 → 门店，带每个门店未完成的配货单数
    private JsonObject distShops(StubServer.Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement dept : seed.getAsJsonArray("deptDistList")) {
            JsonArray groups = new JsonArray();
            for (JsonElement item : seed.getAsJsonArray("shopGroups")) {
                JsonObject group = item.getAsJsonObject();
                if (!id(group, "distDeptId").equals(id(dept.getAsJsonObject(), "distDeptId"))) {
                    continue;
                }
                JsonArray shops = new JsonArray();
                for (JsonElement shopId : group.getAsJsonArray("shopIds")) {
                    JsonObject shop = StubServer.find(seed.getAsJsonArray("shops"), "shopId", shopId.getAsString()).deepCopy();
                    shop.addProperty("unFinishedAllcationDocs", openDocuments(shopId.getAsString()).size());
                    shops.add(shop);
                }
                JsonObject vo = new JsonObject();
                vo.add("shopGroupName", group.get("shopGroupName"));
                vo.add("shops", shops);
                groups.add(vo);
            }
            JsonObject dist = new JsonObject();
            dist.add("deptName", dept.getAsJsonObject().get("deptName"));
            dist.add("shopGroupVos", groups);
            data.add(dist);
        }
        return StubServer.success(data);
    }

    private List<JsonObject> openDocuments(String shopId) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement item : allocationShops) {
            if (id(item.getAsJsonObject(), "shopId").equals(shopId) && "0".equals(id(item.getAsJsonObject(), "finished"))) {
                open.add(item.getAsJsonObject());
            }
        }
        return open;
    }

    //所选门店未完成的配货单，每个（配货单，门店）一行
    private JsonObject allocationDocuments(StubServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement shopId : request.body().getAsJsonArray("shopRangeIds")) {
            for (JsonObject document : openDocuments(shopId.getAsString())) {
                JsonObject row = document.deepCopy();
                row.add("shopName", StubServer.find(seed.getAsJsonArray("shops"), "shopId", shopId.getAsString()).get("shopName"));
                rows.add(row);
            }
        }
        return StubServer.rows(rows);
    }

    //一个门店配货单的商品：仓库库存加上应发、实发和完成率
    private JsonObject allocationGoodsList(StubServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : allocationGoods) {
            JsonObject line = item.getAsJsonObject();
            if (id(line, "allocationShopsId").equals(request.path()[0])) {
                JsonObject row = row(stockRow(request.path()[1], id(line, "goodsSkuId")));
                line.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                row.add("allocationDocumentId", StubServer.find(allocationShops, "allocationShopsId", id(line, "allocationShopsId")).get("allocationDocumentId"));
                row.add("rate", plain(dec(line, "goodsDeliveryIndeedCount").divide(dec(line, "goodsCountShould"), 4, RoundingMode.HALF_UP)));
                rows.add(row);
            }
        }
        return StubServer.rows(rows);
    }

    private JsonObject allocationLine(JsonObject param) {
        JsonObject line = StubServer.find(allocationGoods, "allocationGoodsId", id(param, "allocationGoodsId"));
        JsonObject shop = line == null ? null : StubServer.find(allocationShops, "allocationShopsId", id(line, "allocationShopsId"));
        if (shop == null || !id(shop, "allocationShopsId").equals(id(param, "allocationShopsId")) || !"0".equals(id(shop, "finished"))) {
            throw new IllegalArgumentException("配货单中没有该商品或已分拣完成");
        }
        return line;
    }

    //配货：实发增加，仓库库存减少
    private JsonObject batchDistribution(StubServer.Request request) {
        List<String> done = new ArrayList<>();
        for (boolean book : CHECK_THEN_BOOK) {
            for (JsonElement item : request.body().getAsJsonArray("allocationShopGoodsList")) {
                JsonObject line = allocationLine(item.getAsJsonObject());
                BigDecimal count = qty(item.getAsJsonObject(), "goodsDeliveryIndeedCount");
                move(request.param("warehouseId"), id(line, "goodsSkuId"), count.negate(), "3", request, book);
                if (book) {
                    line.add("goodsDeliveryIndeedCount", plain(dec(line, "goodsDeliveryIndeedCount").add(count)));
                    done.add(id(goods(id(line, "goodsSkuId")), "goodsSkuName") + "已配货" + id(line, "goodsDeliveryIndeedCount") + "/" + id(line, "goodsCountShould"));
                }
            }
        }
        return StubServer.result(200, String.join("；", done), null);
    }

    //单个商品配送完成
    private JsonObject finishOneGoods(StubServer.Request request) {
        JsonObject line = allocationLine(request.body());
        line.addProperty("finished", 1);
        return StubServer.result(200, id(goods(id(line, "goodsSkuId")), "goodsSkuName") + "配送完成", null);
    }

    //门店能否分拣完成：每个商品都已配送完成或实发不少于应发时为 1，否则为 0 并给出未分拣的件数
    private JsonObject checkFinishOneShop(StubServer.Request request) {
        int left = 0;
        for (JsonElement item : StubServer.filter(allocationGoods, request, "allocationShopsId")) {
            JsonObject line = item.getAsJsonObject();
            left += "0".equals(id(line, "finished")) && dec(line, "goodsDeliveryIndeedCount").compareTo(dec(line, "goodsCountShould")) < 0 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("checkResult", left == 0 ? 1 : 0);
        data.addProperty("message", "[" + left + "]件商品未分拣");
        return StubServer.success(data);
    }

    //门店分拣完成：该门店的配货单关闭
    private JsonObject finishOneShop(StubServer.Request request) {
        JsonObject shop = StubServer.find(allocationShops, "allocationShopsId", request.param("allocationShopsId"));
        if (shop == null || !"0".equals(id(shop, "finished"))) {
            throw new IllegalArgumentException("配货单不存在或已分拣完成");
        }
        shop.addProperty("finished", 1);
        return StubServer.success(null);
    }

    //加工项目：原料与成品带上商品名、单位、是否称重与规格
    private JsonObject process(StubServer.Request request) {
        JsonObject project = StubServer.find(seed.getAsJsonArray("goodsProcesses"), "goodsProcessId", request.path()[0]);
        if (project == null) {
            throw new IllegalArgumentException("加工项目不存在");
        }
        project = project.deepCopy();
        for (String list : new String[]{"materials", "products"}) {
            for (JsonElement item : project.getAsJsonArray(list)) {
                JsonObject goods = goods(id(item.getAsJsonObject(), "goodsSkuId"));
                for (String key : new String[]{"goodsSkuName", "goodsMeasuringName", "isWeighing", "goodsSpecification"}) {
                    item.getAsJsonObject().add(key, goods.get(key));
                }
            }
        }
        return StubServer.success(project);
    }

    //加工：本仓原料出库（虚拟仓原料不占本仓库存），成品入库
    private JsonObject submitProcess(StubServer.Request request) {
        for (boolean book : CHECK_THEN_BOOK) {
            for (JsonElement item : request.body().getAsJsonArray("materials")) {
                JsonObject material = item.getAsJsonObject();
                BigDecimal count = qty(material, "goodsCount");
                JsonElement virtual = material.get("isVirtualWarehouse");
                if (virtual == null || !"1".equals(virtual.getAsString())) {
                    move(request.param("warehouseId"), id(material, "goodsSkuId"), count.negate(), "6", request, book);
                }
            }
            for (JsonElement item : request.body().getAsJsonArray("products")) {
                move(request.param("warehouseId"), id(item.getAsJsonObject(), "goodsSkuId"), qty(item.getAsJsonObject(), "goodsCount"), "7", request, book);
            }
        }
        return StubServer.success(null);
    }
}
