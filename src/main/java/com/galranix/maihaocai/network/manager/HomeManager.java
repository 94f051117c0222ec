/*
 * Wraps HomeService requests in static helpers that build the request, start it on one shared
 * service object and return the enqueued XCall. Arguments reach the service in three ways: as
 * plain values passed straight to a service method, as a JSONObject built field by field, or as a
 * model bean serialized with GsonUtils.toJson. Both body forms are wrapped in an OkHttp
 * RequestBody typed application/json. Some methods first copy organisation or warehouse fields of
 * the registered device from DevicesTypeHelper into the bean; when no equipment record is
 * returned, those fields keep whatever the caller set. Outcomes reach the caller through the
 * ResponseCallback it passes in.
 */
package com.galranix.maihaocai.network.manager;

import com.blankj.utilcode.util.StringUtils;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.APPUpdateInfoBean;
import com.galranix.maihaocai.model.BasesBean;
import com.galranix.maihaocai.model.BuyStoredCardsBean;
import com.galranix.maihaocai.model.CheckFinishOneShopBean;
import com.galranix.maihaocai.model.CouponsBean;
import com.galranix.maihaocai.model.DataInitBean;
import com.galranix.maihaocai.model.DistOrderBean;
import com.galranix.maihaocai.model.FHOrderBean;
import com.galranix.maihaocai.model.GoodsCategoryBean;
import com.galranix.maihaocai.model.GoodsProcessProjectBean;
import com.galranix.maihaocai.model.HandoverBean;
import com.galranix.maihaocai.model.InventoryAdjustParam;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;
import com.galranix.maihaocai.model.InventoryFlowsBean;
import com.galranix.maihaocai.model.InventoryTakingTaskParam;
import com.galranix.maihaocai.model.ItemVipJfdhBean;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.POBean;
import com.galranix.maihaocai.model.ParamAddFlow;
import com.galranix.maihaocai.model.ParamBuyStoredCards;
import com.galranix.maihaocai.model.ParamCheckoutOrderBean;
import com.galranix.maihaocai.model.ParamEditCustomerInfo;
import com.galranix.maihaocai.model.ParamExchangeCoupons;
import com.galranix.maihaocai.model.ParamFinishOneShop;
import com.galranix.maihaocai.model.ParamPrePackage;
import com.galranix.maihaocai.model.ParamQueryOrderBean;
import com.galranix.maihaocai.model.ParamRefundOrderGoods;
import com.galranix.maihaocai.model.ParamSaveOrderBean;
import com.galranix.maihaocai.model.ParamsBatchDistribution;
import com.galranix.maihaocai.model.ParamsBatchDistributionInfo;
import com.galranix.maihaocai.model.ParamsCardRecharge;
import com.galranix.maihaocai.model.ParamsFJOrder;
import com.galranix.maihaocai.model.ParseQRCodeBean;
import com.galranix.maihaocai.model.PrePackageBean;
import com.galranix.maihaocai.model.PrePackageInstancesBean;
import com.galranix.maihaocai.model.QueryOrderPaymentBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.model.ShopBaseBean;
import com.galranix.maihaocai.model.ShopBean;
import com.galranix.maihaocai.model.SignOrRefuseBatchParams;
import com.galranix.maihaocai.model.StoreCardBean;
import com.galranix.maihaocai.model.StoredCardFlowBean;
import com.galranix.maihaocai.model.VerifyImaBean;
import com.galranix.maihaocai.model.VipPointsBean;
import com.galranix.maihaocai.model.VipStoreCardBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.model.WarehouseBean;
import com.galranix.maihaocai.network.service.HomeService;
import com.x.xutils.XServiceManager;
import com.x.xutils.network.XCall;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.network.model.SessionResult;
import com.x.xutils.network.model.XUser;
import com.x.xutils.util.GsonUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and no per-call state is kept, so the helpers need no instance. Each
 * public method follows one pattern: build the input, get an XCall from the service, enqueue it
 * with the caller's callback, then return that same call.
 */
public class HomeManager {
    /**
     * Created once when the class is loaded and shared by every method below. Any change to how
     * the service is built therefore affects all requests in this class.
     */
    static HomeService service = XServiceManager.createService(HomeService.class);

    /**
     * 获取验证码
     */
    public static XCall getVerifyImage(ResponseCallback<HttpResultNew<VerifyImaBean>> callback) {
        // The call is enqueued before it is returned, so the caller receives a request already in
        // flight. The response reaches the caller only through the callback; the returned object
        // is just a handle the caller may keep.
        XCall<HttpResultNew<VerifyImaBean>> call = service.getVerifyImage();
        call.enqueue(callback);
        return call;
    }

    /**
     * 登录
     *
     * @param username 账户
     * @param password 密码
     * @param uuid     唯一标识码
     * @param code     验证码
     * @param callback 回调
     */
    public static XCall login(int platform, String username, String password, String uuid, String code, ResponseCallback<HttpResultNew<SessionResult>> callback) {
        // Fields are added one by one rather than from a bean. In Android's org.json, put with a
        // null value removes the key, so a null uuid or code is left out of the body instead of
        // being sent as JSON null.
        JSONObject object = new JSONObject();
        try {
            object.put("username", username);
            object.put("password", password);
            object.put("uuid", uuid);
            object.put("code", code);
            object.put("platform", platform);
        } catch (JSONException e) {
            // A JSONException is only printed here. The method carries on and sends the object
            // with whatever fields were put before the failure.
            e.printStackTrace();
        }

        // The media type has no charset, so OkHttp encodes the JSON string as UTF-8 and adds
        // charset=utf-8 to the Content-Type. Non-ASCII user names therefore go out intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // platform is put as an int, so it is serialized as a JSON number while the other four
        // fields are strings.
        XCall<HttpResultNew<SessionResult>> call = service.login(body);
        call.enqueue(callback);
        return call;
    }

    public static XCall login4AosApp(int platform, String username, String password, String uuid, String code, String clientId, String machineCode, ResponseCallback<HttpResultNew<SessionResult>> callback) {
        // Builds the same five fields as login plus clientId and machineCode, and posts them to
        // the separate login4AosApp endpoint. When a shared login field changes, both builders
        // need the same edit.
        JSONObject object = new JSONObject();
        try {
            object.put("username", username);
            object.put("password", password);
            object.put("uuid", uuid);
            object.put("code", code);
            object.put("platform", platform);
            object.put("clientId", clientId);
            object.put("machineCode", machineCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The response type is the same SessionResult wrapper as in login, so one callback type
        // serves both login paths.
        XCall<HttpResultNew<SessionResult>> call = service.login4AosApp(body);
        call.enqueue(callback);
        return call;
    }

    public static XCall registerDevice(String equipmentTypeCode, String machineCode, String orgType, String refRecordId, String distDeptId, ResponseCallback<HttpResultNew> callback) {
        // All five registration fields come straight from the caller. Nothing here reads
        // DevicesTypeHelper, so the caller must supply machineCode and the organisation ids
        // itself.
        JSONObject object = new JSONObject();
        try {
            object.put("equipmentTypeCode", equipmentTypeCode);
            object.put("machineCode", machineCode);
            object.put("orgType", orgType);
            object.put("refRecordId", refRecordId);
            object.put("distDeptId", distDeptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The callback uses the raw HttpResultNew type, so no payload type is bound to this
        // response.
        XCall<HttpResultNew> call = service.registerDevice(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取用户信息
     */
    public static XCall getInfo(ResponseCallback<HttpResultNew<XUser>> callback) {
        // Takes no arguments; the request carries nothing built in this class.
        XCall<HttpResultNew<XUser>> call = service.getInfo();
        call.enqueue(callback);
        return call;
    }

    /**
     * 检查注册状态
     */
    public static XCall checkRegisterStatus(String machineCode, ResponseCallback<HttpResultNew<RegisterStatusBean>> callback) {
        // machineCode is passed to the service as a plain argument, not inside a JSON body.
        XCall<HttpResultNew<RegisterStatusBean>> call = service.checkRegisterStatus(machineCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据类别查询可选的机构(店铺)
     *
     * @param categoryId
     * @param callback
     */
    public static XCall queryShopsByCategoryCode(String categoryId, ResponseCallback<HttpResultNew<List<ShopBaseBean>>> callback) {
        // Results come as a List inside HttpResultNew, while the ...ById variants below use
        // HttpResultListNew. A callback written for one family does not fit the other.
        XCall<HttpResultNew<List<ShopBaseBean>>> call = service.queryShopsByCategoryCode(categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据类别查询可选的机构（仓库）
     *
     * @param categoryId
     * @param callback
     */
    public static XCall queryWarehouseByCategoryCode(String categoryId, ResponseCallback<HttpResultNew<List<WarehouseBean>>> callback) {
        // Here the element type is WarehouseBean, unlike queryWarehouseByCategoryId, whose
        // elements are ShopBaseBean.
        XCall<HttpResultNew<List<WarehouseBean>>> call = service.queryWarehouseByCategoryCode(categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据类别查询可选的机构（加工基地）
     *
     * @param categoryId
     * @param callback
     */
    public static XCall queryBasesByCategoryCode(String categoryId, ResponseCallback<HttpResultNew<List<BasesBean>>> callback) {
        // Elements are BasesBean here; queryProductionBaseByCategoryId returns the same kind of
        // list as ShopBaseBean items.
        XCall<HttpResultNew<List<BasesBean>>> call = service.queryBasesByCategoryCode(categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据类别查询可选的机构(店铺)
     *
     * @param categoryId
     * @param callback
     */
    public static XCall queryShopsByCategoryId(String categoryId, ResponseCallback<HttpResultListNew<ShopBaseBean>> callback) {
        // Same kind of query as queryShopsByCategoryCode, but through a different service method
        // and with the HttpResultListNew wrapper.
        XCall<HttpResultListNew<ShopBaseBean>> call = service.queryShopsByCategoryId(categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据类别查询可选的机构（仓库）
     *
     * @param categoryId
     * @param callback
     */
    public static XCall queryWarehouseByCategoryId(String categoryId, ResponseCallback<HttpResultListNew<ShopBaseBean>> callback) {
        // Although it queries warehouses, the elements are typed ShopBaseBean, like the shop and
        // production-base ...ById variants.
        XCall<HttpResultListNew<ShopBaseBean>> call = service.queryWarehouseByCategoryId(categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据类别查询可选的机构（加工基地）
     *
     * @param categoryId
     * @param callback
     */
    public static XCall queryProductionBaseByCategoryId(String categoryId, ResponseCallback<HttpResultListNew<ShopBaseBean>> callback) {
        // Completes the ...ById trio; all three share the ShopBaseBean element type and differ
        // only in the service method called.
        XCall<HttpResultListNew<ShopBaseBean>> call = service.queryProductionBaseByCategoryId(categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取商品类别
     */
    public static XCall getGoodsCategory(ResponseCallback<HttpResultNew<List<GoodsCategoryBean>>> callback) {
        // Takes no filter; the category list comes back as a List inside HttpResultNew.
        XCall<HttpResultNew<List<GoodsCategoryBean>>> call = service.getGoodsCategory();
        call.enqueue(callback);
        return call;
    }

    /**
     * 通用数据初始化
     */
    public static XCall dataInitIndiscriminated(String machineCode, ResponseCallback<HttpResultNew<DataInitBean>> callback) {
        // machineCode is the only input sent. The returned DataInitBean is whatever the service
        // sends back for it.
        XCall<HttpResultNew<DataInitBean>> call = service.dataInitIndiscriminated(machineCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 客户注册
     *
     * @param realName
     * @param customerMobile
     * @param birthDay
     * @param customerGender
     * @param shopId
     * @param callback
     */
    public static XCall customerRegister(String realName, String customerMobile, String birthDay, int customerGender, String shopId, ResponseCallback<HttpResultNew> callback) {
        // shopId, realName and customerMobile are put on every call. The two optional fields below
        // are added only when the caller gives a value.
        JSONObject object = new JSONObject();
        try {
            object.put("shopId", shopId);
            object.put("realName", realName);
            object.put("customerMobile", customerMobile);
            // StringUtils.isEmpty is true for null as well as for an empty string, so both cases
            // leave birthDay out of the body.
            if (!StringUtils.isEmpty(birthDay))
                object.put("birthDay", birthDay);
            // -1 means no gender was chosen. For example, 0 or 1 is sent as customerGender, while
            // -1 leaves the key out.
            if (customerGender != -1)
                object.put("customerGender", customerGender);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The callback uses the raw HttpResultNew, so registration yields no typed payload here.
        XCall<HttpResultNew> call = service.customerRegister(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据手机号查询会员
     *
     * @param customerMobile
     * @param callback
     */
    public static XCall getVipUserInfoByMobile(String customerMobile, ResponseCallback<HttpResultNew<VipUserInfoBean>> callback) {
        // The mobile number is forwarded as a plain argument; no format check is made in this
        // method.
        XCall<HttpResultNew<VipUserInfoBean>> call = service.getVipUserInfoByMobile(customerMobile);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据会员ID查询会员
     *
     * @param customerId
     * @param callback
     */
    public static XCall getVipUserInfoByCustomId(String customerId, ResponseCallback<HttpResultNew<VipUserInfoBean>> callback) {
        // Same result type as getVipUserInfoByMobile, so one callback can handle lookups by mobile
        // or by id.
        XCall<HttpResultNew<VipUserInfoBean>> call = service.getVipUserInfoByCustomId(customerId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 删除会员
     *
     * @param customerId
     * @param callback
     */
    public static XCall delUser(String customerId, ResponseCallback<HttpResultNew> callback) {
        // Only the customer id is sent. Deletion is a single call with no confirmation step in
        // this class.
        XCall<HttpResultNew> call = service.delUser(customerId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 修改会员
     *
     * @param param
     * @param callback
     */
    public static XCall editUser(ParamEditCustomerInfo param, ResponseCallback<HttpResultNew> callback) {
        // The whole ParamEditCustomerInfo bean is serialized, so any field GsonUtils.toJson writes
        // for it reaches the server. Adding or renaming a bean field changes this request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew> call = service.editUser(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 退货
     *
     * @param param
     * @param callback
     */
    public static XCall refundOrderGoods(ParamRefundOrderGoods param, ResponseCallback<HttpResultNew> callback) {
        // Shares the ParamRefundOrderGoods body type with orderRefund below; the two differ only
        // in the service method they call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew> call = service.refundOrderGoods(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 退货/退款
     *
     * @param param
     * @param callback
     */
    public static XCall orderRefund(ParamRefundOrderGoods param, ResponseCallback<HttpResultNew> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        // Same body as refundOrderGoods, sent to the orderRefund endpoint instead.
        XCall<HttpResultNew> call = service.orderRefund(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询客户优惠券
     *
     * @param customerId
     * @param couponStatus
     * @param callback
     */
    public static XCall singleCouponsCustomerList(String customerId, String couponStatus, ResponseCallback<HttpResultListNew<CouponsBean>> callback) {
        // Both values are forwarded unchanged as strings; couponStatus is not checked here.
        XCall<HttpResultListNew<CouponsBean>> call = service.singleCouponsCustomerList(customerId, couponStatus);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询积分兑换商品列表
     *
     * @param callback
     */
    public static XCall couponsList(ResponseCallback<HttpResultListNew<ItemVipJfdhBean>> callback) {
        // Takes no arguments and returns the exchange-item list in the HttpResultListNew wrapper.
        XCall<HttpResultListNew<ItemVipJfdhBean>> call = service.couponsList();
        call.enqueue(callback);
        return call;
    }

    /**
     * 扫码解析，获取唯一标识
     *
     * @param qrcodeStr
     * @param callback
     */
    public static XCall parsingQrcode(String qrcodeStr, ResponseCallback<HttpResultNew<ParseQRCodeBean>> callback) {
        // The scanned text is forwarded as it is. Any parsing into ParseQRCodeBean happens on the
        // response side, not in this method.
        XCall<HttpResultNew<ParseQRCodeBean>> call = service.parsingQrcode(qrcodeStr);
        call.enqueue(callback);
        return call;
    }

    /**
     * 保存订单
     *
     * @param paramSaveOrderBean
     * @param callback
     */
    public static XCall saveOrder(ParamSaveOrderBean paramSaveOrderBean, ResponseCallback<HttpResultNew<OrderInfoBean>> callback) {
        // Takes the same ParamSaveOrderBean as initOrder and returns the same OrderInfoBean type;
        // only the service endpoint differs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramSaveOrderBean));
        XCall<HttpResultNew<OrderInfoBean>> call = service.saveOrder(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 取消订单
     *
     * @param params
     * @param callback
     */
    public static XCall cancelOrder(ParamCheckoutOrderBean params, ResponseCallback<HttpResultNew> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        // Cancelling reuses ParamCheckoutOrderBean, the body type checkoutOrder sends, so the
        // caller can pass the bean it built for checkout.
        XCall<HttpResultNew> call = service.cancelOrder(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 下单初始化
     *
     * @param paramSaveOrderBean
     * @param callback
     */
    public static XCall initOrder(ParamSaveOrderBean paramSaveOrderBean, ResponseCallback<HttpResultNew<OrderInfoBean>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramSaveOrderBean));
        // Same input and result types as saveOrder, posted to the initOrder endpoint.
        XCall<HttpResultNew<OrderInfoBean>> call = service.initOrder(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 收银台保存订单
     *
     * @param param
     * @param callback
     */
    public static XCall checkoutOrder(ParamCheckoutOrderBean param, ResponseCallback<HttpResultNew<OrderBean>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        // Unlike saveOrder, the response here is an OrderBean rather than an OrderInfoBean.
        XCall<HttpResultNew<OrderBean>> call = service.checkoutOrder(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询订单
     *
     * @param param
     * @param callback
     */
    public static XCall queryOrder(ParamQueryOrderBean param, ResponseCallback<HttpResultNew<OrderBean>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        // The query criteria travel as a JSON body built from the bean, unlike singleOrderList,
        // which passes each filter as a separate argument.
        XCall<HttpResultNew<OrderBean>> call = service.queryOrder(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询会员卡列表
     *
     * @param callback
     */
    public static XCall singleStoredcardsList(ResponseCallback<HttpResultListNew<StoreCardBean>> callback) {
        // Takes no arguments; the result list uses the HttpResultListNew wrapper with
        // StoreCardBean items.
        XCall<HttpResultListNew<StoreCardBean>> call = service.singleStoredcardsList();
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询会员可支付订单
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public static XCall selectOrderVoList(String customerId, String orderId, ResponseCallback<HttpResultListNew<OrderInfoBean>> callback) {
        // Both ids are passed as plain arguments, and neither is checked for null here.
        XCall<HttpResultListNew<OrderInfoBean>> call = service.selectOrderVoList(customerId, orderId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询订单列表
     *
     * @param customId
     * @param shopId
     * @param fuzzyOrderId
     * @param fuzzyOrderType
     * @param pageNum
     * @param pageSize
     * @param orderType
     * @param callback
     */
    public static XCall singleOrderList(String customId,
                                        String shopId,
                                        String fuzzyOrderId,
                                        String fuzzyOrderType,
                                        int pageNum,
                                        int pageSize,
                                        String orderType,
                                        ResponseCallback<HttpResultListNew<OrderBean>> callback) {
        // Arguments are forwarded in the declared order. pageNum and pageSize are sent as ints
        // with no range check, so the caller must send values the service accepts.
        XCall<HttpResultListNew<OrderBean>> call = service.singleOrderList(customId, shopId, fuzzyOrderId, fuzzyOrderType, pageNum, pageSize, orderType);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询待调拨店铺
     *
     * @param goodsSkuId
     * @param callback
     */
    public static XCall selectAllocationShopGoodsByGoodsSkuId(String goodsSkuId, ResponseCallback<HttpResultListNew<ShopBean>> callback) {
        // The SKU id is the only filter, forwarded as a plain argument.
        XCall<HttpResultListNew<ShopBean>> call = service.selectAllocationShopGoodsByGoodsSkuId(goodsSkuId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 批量调拨
     *
     * @param callback
     */
    public static XCall batchDistribution(String warehouseId, List<ParamsBatchDistribution> paramList, ResponseCallback<HttpResultNew> callback) {
        // Wraps the warehouse id and the caller's list in one ParamsBatchDistributionInfo. The
        // server therefore receives a single object carrying the warehouse id and the list, not a
        // bare array.
        ParamsBatchDistributionInfo paramsBatchDistributionInfo = new ParamsBatchDistributionInfo();
        paramsBatchDistributionInfo.setWarehouseId(warehouseId);
        paramsBatchDistributionInfo.setAllocationShopGoodsList(paramList);
        // The list is serialized as it stands, so an empty list still produces a request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramsBatchDistributionInfo));
        XCall<HttpResultNew> call = service.batchDistribution(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 完成商品调拨
     *
     * @param paramsBatchDistribution
     * @param callback
     */
    public static XCall finishOneGoods(ParamsBatchDistribution paramsBatchDistribution, ResponseCallback<HttpResultNew> callback) {
        // Sends a single ParamsBatchDistribution, the same type used for each element of
        // batchDistribution's list.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramsBatchDistribution));
        XCall<HttpResultNew> call = service.finishOneGoods(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 完成单店调拨
     *
     * @param paramFinishOneShop
     * @param callback
     */
    public static XCall finishOneShop(ParamFinishOneShop paramFinishOneShop, ResponseCallback<HttpResultNew> callback) {
        // The ParamFinishOneShop bean is serialized whole; checkFinishOneShop below queries
        // completion by allocation shop id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramFinishOneShop));
        XCall<HttpResultNew> call = service.finishOneShop(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 库存查询
     *
     * @param callback
     */
    public static XCall selectInventoryVoList(String warehouseId, String purchasingStatus, ResponseCallback<HttpResultListNew<InventoryBean>> callback) {
        // Both filters go through as plain arguments, unchecked.
        XCall<HttpResultListNew<InventoryBean>> call = service.selectInventoryVoList(warehouseId, purchasingStatus);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询出入库明细
     *
     * @param callback
     */
    public static XCall selectInventoryFlowsVoList(String inventoryId, String occurTimeStart, String occurTimeEnd, int pageNum, int pageSize, ResponseCallback<HttpResultListNew<InventoryFlowsBean>> callback) {
        // The two occurTime values are passed as strings in whatever format the caller uses;
        // pageNum and pageSize page the flow list.
        XCall<HttpResultListNew<InventoryFlowsBean>> call = service.selectInventoryFlowsVoList(inventoryId, occurTimeStart, occurTimeEnd, pageNum, pageSize);
        call.enqueue(callback);
        return call;
    }

    /**
     * 原辅料出库-生成出入库数据
     *
     * @param callback
     */
    public static XCall addFlow(ParamAddFlow param, ResponseCallback<HttpResultNew> callback) {
        // The device's registered record id overrides any warehouseId the caller set in param.
        // When getEquipments returns null, the caller's value is kept.
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        if (equipments != null) {
            // param is dereferenced whenever equipment info exists, so it must be non-null in that
            // case.
            param.setWarehouseId(equipments.getRefRecordId());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew> call = service.addFlow(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 盘点功能--生成出入库数据
     *
     * @param callback
     */
    public static XCall stockTake(ParamAddFlow param, ResponseCallback<HttpResultNew> callback) {
        // Unlike addFlow, no device data is copied in, so the warehouse id in the body is whatever
        // the caller set.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew> call = service.stockTake(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询店铺可购买的会员卡
     *
     * @param callback
     */
    public static XCall getStoredCards(String shopId, ResponseCallback<HttpResultNew<List<VipStoreCardBean>>> callback) {
        // shopId is forwarded as a plain argument, and the card list comes as a List inside
        // HttpResultNew.
        XCall<HttpResultNew<List<VipStoreCardBean>>> call = service.getStoredCards(shopId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 购买会员卡
     *
     * @param param
     * @param callback
     */
    public static XCall addStoredcardsBuyFlows(ParamBuyStoredCards param, ResponseCallback<HttpResultNew<BuyStoredCardsBean>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        // Returns BuyStoredCardsBean, the same result type as recharge, so one callback type can
        // serve both purchase and top-up.
        XCall<HttpResultNew<BuyStoredCardsBean>> call = service.addStoredcardsBuyFlows(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 会员卡充值
     *
     * @param param
     * @param callback
     */
    public static XCall recharge(ParamsCardRecharge param, ResponseCallback<HttpResultNew<BuyStoredCardsBean>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        // Same result type as addStoredcardsBuyFlows, with a ParamsCardRecharge body.
        XCall<HttpResultNew<BuyStoredCardsBean>> call = service.recharge(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询购买记录
     *
     * @param id
     * @param callback
     */
    public static XCall queryStoredcardsBuyFlows(String id, ResponseCallback<HttpResultNew<StoredCardFlowBean>> callback) {
        // The id is forwarded as a plain argument.
        XCall<HttpResultNew<StoredCardFlowBean>> call = service.queryStoredcardsBuyFlows(id);
        call.enqueue(callback);
        return call;
    }

    /**
     * 请求条码打印订单
     *
     * @param param
     * @param callback
     */
    public static XCall requireOnePackageInfo(ParamPrePackage param, ResponseCallback<HttpResultNew<PrePackageBean>> callback) {
        // Fills refRecordId, orgType and refRecordName from the registered device before
        // serializing, replacing any caller values. fetchOnePackageInfo does the same, so both
        // requests name the same organisation.
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        // Both checks matter: param may be null and equipment info may be absent. In either case
        // the bean is serialized without the device fields being copied in.
        if (param != null && equipments != null) {
            param.setRefRecordId(equipments.getRefRecordId());
            param.setOrgType(equipments.getOrgType());
            // refRecordName is taken from getOrgName, not from a getter with a matching name.
            param.setRefRecordName(equipments.getOrgName());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew<PrePackageBean>> call = service.requireOnePackageInfo(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询可打印的订单
     */
    public static XCall fetchOnePackageInfo(ParamPrePackage param, ResponseCallback<HttpResultNew<PrePackageBean>> callback) {
        // Same device stamping as requireOnePackageInfo, with the same null checks; only the
        // service endpoint differs.
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        if (param != null && equipments != null) {
            param.setRefRecordId(equipments.getRefRecordId());
            param.setOrgType(equipments.getOrgType());
            param.setRefRecordName(equipments.getOrgName());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew<PrePackageBean>> call = service.fetchOnePackageInfo(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 优惠券兑换
     *
     * @param param
     * @param callback
     */
    public static XCall exchangeCoupons(ParamExchangeCoupons param, ResponseCallback<HttpResultNew> callback) {
        // The ParamExchangeCoupons bean is serialized whole; the callback receives the raw
        // HttpResultNew.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew> call = service.exchangeCoupons(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据前置包装订单ID查询详情
     *
     * @param preOrderId
     * @param callback
     */
    public static XCall selectPrePackageInstancesVoById(String preOrderId, ResponseCallback<HttpResultNew<PrePackageInstancesBean>> callback) {
        // preOrderId is forwarded as a plain argument.
        XCall<HttpResultNew<PrePackageInstancesBean>> call = service.selectPrePackageInstancesVoById(preOrderId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询会员积分明细
     *
     * @param vipCustomId
     * @param callback
     */
    public static XCall singlePointsLogList(String vipCustomId, ResponseCallback<HttpResultListNew<VipPointsBean>> callback) {
        // vipCustomId is forwarded as a plain argument; the log entries come back as
        // HttpResultListNew of VipPointsBean.
        XCall<HttpResultListNew<VipPointsBean>> call = service.singlePointsLogList(vipCustomId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询APP版本列表
     *
     * @param appType
     * @param callback
     */
    public static XCall selectAppVersionsVoList(String appType, ResponseCallback<HttpResultListNew<APPUpdateInfoBean>> callback) {
        // appType is passed through unchanged; the result is a list of APPUpdateInfoBean.
        XCall<HttpResultListNew<APPUpdateInfoBean>> call = service.selectAppVersionsVoList(appType);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询已支付的记录
     *
     * @param orderId
     * @param callback
     */
    public static XCall queryOrderPayment(String orderId, ResponseCallback<HttpResultNew<List<QueryOrderPaymentBean>>> callback) {
        // orderId is forwarded as a plain argument; payments come back as a List inside
        // HttpResultNew.
        XCall<HttpResultNew<List<QueryOrderPaymentBean>>> call = service.queryOrderPayment(orderId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 手动交班
     *
     * @param callback
     */
    public static XCall handover(ResponseCallback<HttpResultNew<HandoverBean>> callback) {
        // Takes no input. handover and handOverByCurrentUser share the HandoverBean result type
        // but call different service methods.
        XCall<HttpResultNew<HandoverBean>> call = service.handover();
        call.enqueue(callback);
        return call;
    }

    /**
     * 当前用户交班
     *
     * @param callback
     */
    public static XCall handOverByCurrentUser(ResponseCallback<HttpResultNew<HandoverBean>> callback) {
        // Same result type as handover, through the handOverByCurrentUser service method.
        XCall<HttpResultNew<HandoverBean>> call = service.handOverByCurrentUser();
        call.enqueue(callback);
        return call;
    }

    /**
     * 分仓订单->分仓、店铺基础数据
     *
     * @param callback
     */
    public static XCall fetchDistAndShopGroupAndShops(ResponseCallback<HttpResultNew<List<DistOrderBean>>> callback) {
        // Takes no arguments; the result is a List of DistOrderBean inside HttpResultNew.
        XCall<HttpResultNew<List<DistOrderBean>>> call = service.fetchDistAndShopGroupAndShops();
        call.enqueue(callback);
        return call;
    }

    /**
     * 调拨单列表查询
     *
     * @param callback
     */
    public static XCall selectAllocationDocumentsVosByShopId(ParamsFJOrder param, ResponseCallback<HttpResultListNew<FHOrderBean>> callback) {
        // The ParamsFJOrder filter bean is sent as a JSON body, and the results come back as
        // HttpResultListNew of FHOrderBean.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultListNew<FHOrderBean>> call = service.selectAllocationDocumentsVosByShopId(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据调拨店铺ID查询调拨单商品库存
     *
     * @param allocationShopsId
     * @param warehouseId
     * @param callback
     */
    public static XCall selectInventoryVosByAllcationShop(Long allocationShopsId, String warehouseId, ResponseCallback<HttpResultListNew<InventoryFHOrderGoodsBean>> callback) {
        // allocationShopsId is a boxed Long, so null can be passed through; it is forwarded
        // together with warehouseId.
        XCall<HttpResultListNew<InventoryFHOrderGoodsBean>> call = service.selectInventoryVosByAllcationShop(allocationShopsId, warehouseId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据调拨店铺ID查询单据是否完成
     *
     * @param allocationShopsId
     * @param callback
     */
    public static XCall checkFinishOneShop(Long allocationShopsId, ResponseCallback<HttpResultNew<CheckFinishOneShopBean>> callback) {
        // Uses the same boxed Long id as selectInventoryVosByAllcationShop.
        XCall<HttpResultNew<CheckFinishOneShopBean>> call = service.checkFinishOneShop(allocationShopsId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 加工项目列表
     *
     * @param callback
     */
    public static XCall selectGoodsProcessVoList(ResponseCallback<HttpResultListNew<GoodsProcessProjectBean>> callback) {
        // Takes no arguments; the list shares its element type with selectGoodsProcessVoById's
        // single result.
        XCall<HttpResultListNew<GoodsProcessProjectBean>> call = service.selectGoodsProcessVoList();
        call.enqueue(callback);
        return call;
    }

    /**
     * 加工项目详情
     *
     * @param goodsProcessId
     * @param callback
     */
    public static XCall selectGoodsProcessVoById(String goodsProcessId, ResponseCallback<HttpResultNew<GoodsProcessProjectBean>> callback) {
        // Returns one GoodsProcessProjectBean. goodsProcessSubmitProcess below sends that same
        // bean type back.
        XCall<HttpResultNew<GoodsProcessProjectBean>> call = service.selectGoodsProcessVoById(goodsProcessId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 加工项目---提交
     *
     * @param goodsProcessProjectBeans
     * @param callback
     */
    public static XCall goodsProcessSubmitProcess(GoodsProcessProjectBean goodsProcessProjectBeans, ResponseCallback<HttpResultNew> callback) {
        // The device's record id replaces the bean's warehouseId before submission, and without
        // equipment info the caller's value stays. The bean is dereferenced only when equipment
        // info exists.
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        if (equipments != null) {
            goodsProcessProjectBeans.setWarehouseId(equipments.getRefRecordId());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(goodsProcessProjectBeans));
        XCall<HttpResultNew> call = service.goodsProcessSubmitProcess(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 生成原辅料盘点任务
     *
     * @param inventoryTakingTaskParam
     * @param callback
     */
    public static XCall inventoryTakingTask(InventoryTakingTaskParam inventoryTakingTaskParam, ResponseCallback<HttpResultNew> callback) {
        // The task bean is serialized as given; no device data is added here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(inventoryTakingTaskParam));
        XCall<HttpResultNew> call = service.inventoryTakingTask(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询指定目的仓库的收货单列表
     *
     * @param stockToWarehouseId
     * @param billStatus
     * @param callback
     */
    public static XCall selectPurchaseBillsVoList(String stockToWarehouseId, String billStatus, ResponseCallback<HttpResultListNew<POBean>> callback) {
        // Both filters are forwarded as plain arguments.
        XCall<HttpResultListNew<POBean>> call = service.selectPurchaseBillsVoList(stockToWarehouseId, billStatus);
        call.enqueue(callback);
        return call;
    }

    /**
     * 收货单ID，查询收货单商品列表
     *
     * @param purchaseBillId
     * @param callback
     */
    public static XCall selectPurchaseGoodsVoList(String purchaseBillId, ResponseCallback<HttpResultListNew<InventoryBean>> callback) {
        // Result items reuse InventoryBean, the same element type as selectInventoryVoList.
        XCall<HttpResultListNew<InventoryBean>> call = service.selectPurchaseGoodsVoList(purchaseBillId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 批量签收或拒收
     *
     * @param params
     * @param callback
     */
    public static XCall signOrRefuseBatch(SignOrRefuseBatchParams params, ResponseCallback<HttpResultNew> callback) {
        // The SignOrRefuseBatchParams bean is serialized whole, so the whole batch goes in one
        // request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        XCall<HttpResultNew> call = service.signOrRefuseBatch(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 新盘点任务，查询盘点列表
     *
     * @param warehouseId
     * @param callback
     */
    public static XCall selectInventoryTakingTaskVoList(String warehouseId, ResponseCallback<HttpResultNew> callback) {
        // The callback uses the raw HttpResultNew, so the task-list payload is not bound to a bean
        // type here.
        XCall<HttpResultNew> call = service.selectInventoryTakingTaskVoList(warehouseId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 新盘点任务，根据盘点ID，查询盘点sku列表
     *
     * @param inventoryTakingTaskId
     * @param callback
     */
    public static XCall selectInventoryTakingSkuVoList(String inventoryTakingTaskId, ResponseCallback<HttpResultListNew> callback) {
        // The raw HttpResultListNew likewise leaves the SKU element type unbound.
        XCall<HttpResultListNew> call = service.selectInventoryTakingSkuVoList(inventoryTakingTaskId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 提交库存调整单
     *
     * @param param
     * @param callback
     */
    public static XCall inventoryAdjustBill(InventoryAdjustParam param, ResponseCallback<HttpResultNew> callback) {
        // The InventoryAdjustParam bean is serialized as given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(param));
        XCall<HttpResultNew> call = service.inventoryAdjustBill(body);
        call.enqueue(callback);
        return call;
    }


    /**
     * pda手动结束
     *
     * @param orderId
     * @param callback
     */
    public static XCall endPackage(String orderId, ResponseCallback<HttpResultNew> callback) {
        // The body has the single key orderId. As with the other JSONObject bodies, a null orderId
        // leaves the key out.
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // Uses the raw HttpResultNew callback, like the other plain submit methods above.
        XCall<HttpResultNew> call = service.endPackage(body);
        call.enqueue(callback);
        return call;
    }

}
