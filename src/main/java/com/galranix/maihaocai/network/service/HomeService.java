/*
 * Declares the Retrofit endpoint contract for the backend service, so each method stands for one
 * HTTP request with a fixed verb and path under /universal-fresh-service. Callers pass ready-made
 * okhttp RequestBody objects, query values or path segments, and get back an XCall whose payload
 * is wrapped in HttpResultNew or HttpResultListNew. The endpoints cover device registration and
 * login, order checkout and refunds, shop allocation, inventory and purchasing, members with
 * points, coupons and stored cards, goods processing and packages. Every path begins with a slash,
 * so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
package com.galranix.maihaocai.network.service;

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
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;
import com.galranix.maihaocai.model.InventoryFlowsBean;
import com.galranix.maihaocai.model.ItemVipJfdhBean;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.POBean;
import com.galranix.maihaocai.model.ParseQRCodeBean;
import com.galranix.maihaocai.model.PrePackageBean;
import com.galranix.maihaocai.model.PrePackageInstancesBean;
import com.galranix.maihaocai.model.QueryOrderPaymentBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.model.ShopBaseBean;
import com.galranix.maihaocai.model.ShopBean;
import com.galranix.maihaocai.model.StoreCardBean;
import com.galranix.maihaocai.model.StoredCardFlowBean;
import com.galranix.maihaocai.model.VerifyImaBean;
import com.galranix.maihaocai.model.VipPointsBean;
import com.galranix.maihaocai.model.VipStoreCardBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.model.WarehouseBean;
import com.x.xutils.network.XCall;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.network.model.SessionResult;
import com.x.xutils.network.model.XUser;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Body-taking methods leave serialization to the caller, so the JSON shape and content type are
 * whatever the caller put in the RequestBody. Results declared as raw HttpResultNew or
 * HttpResultListNew give the converter no payload type.
 */
public interface HomeService {
    //添加登录接口
    @POST("/universal-fresh-service/login")
    XCall<HttpResultNew<SessionResult>> login(@Body RequestBody body);

    //添加登录接口
    @POST("/universal-fresh-service/login4AosApp")
    XCall<HttpResultNew<SessionResult>> login4AosApp(@Body RequestBody body);

    //注册设备
    @POST("/universal-fresh-service/aos/register")
    XCall<HttpResultNew> registerDevice(@Body RequestBody body);

    //检测设备是否已经注册过或者是否已审核通过
    @GET("/universal-fresh-service/aos/register/checkRegisterStatus")
    XCall<HttpResultNew<RegisterStatusBean>> checkRegisterStatus(@Query("machineCode") String machineCode);

    //批量获取shops和DistList
    @GET("/universal-fresh-service/aos/common/fetchDistAndShopGroupAndShops")
    XCall<HttpResultNew<List<DistOrderBean>>> fetchDistAndShopGroupAndShops();

    /**
     * This and the next two lookups send the same shopCategoryCode query key and differ only in
     * path and result type. Retrofit leaves out a query parameter whose value is null, so a null
     * code sends a bare path.
     */
    @GET("/universal-fresh-service/aos/register/queryWarehouseByCategoryCode")
    XCall<HttpResultNew<List<WarehouseBean>>> queryWarehouseByCategoryCode(@Query("shopCategoryCode") String shopCategoryCode);

    /**
     * Returns ShopBaseBean items, the same type the category-id lookups further down use for
     * shops, bases and warehouses.
     */
    @GET("/universal-fresh-service/aos/register/queryShopsByCategoryCode")
    XCall<HttpResultNew<List<ShopBaseBean>>> queryShopsByCategoryCode(@Query("shopCategoryCode") String shopCategoryCode);

    /**
     * Uses the same query key as the two calls above, but the items come back as BasesBean.
     */
    @GET("/universal-fresh-service/aos/register/queryBasesByCategoryCode")
    XCall<HttpResultNew<List<BasesBean>>> queryBasesByCategoryCode(@Query("shopCategoryCode") String shopCategoryCode);

    /**
     * Sends the same machineCode query key as checkRegisterStatus.
     */
    @GET("/universal-fresh-service/aos/common/dataInitIndiscriminated")
    XCall<HttpResultNew<DataInitBean>> dataInitIndiscriminated(@Query("machineCode") String machineCode);

    /**
     * The id is a boxed Long, so null drops the query key here, while the same id used as a path
     * value in selectInventoryVosByAllcationShop would make Retrofit throw instead.
     */
    @GET("/universal-fresh-service/schain/allocationShops/checkFinishOneShop")
    XCall<HttpResultNew<CheckFinishOneShopBean>> checkFinishOneShop(@Query("allocationShopsId") Long allocationShopsId);

    /**
     * Wraps its list in HttpResultListNew<ShopBean>, whereas several other list endpoints here use
     * HttpResultNew<List<...>>, so callers read the items through a different wrapper.
     */
    @GET("/universal-fresh-service/schain/allocationShopGoods/selectAllocationShopGoodsByGoodsSkuId")
    XCall<HttpResultListNew<ShopBean>> selectAllocationShopGoodsByGoodsSkuId(@Query("goodsSkuId") String goodsSkuId);

    //获取登录所需的验证码
    @GET("/universal-fresh-service/captchaImage")
    XCall<HttpResultNew<VerifyImaBean>> getVerifyImage();

    //获取登录用户信息
    @GET("/universal-fresh-service/getInfo")
    XCall<HttpResultNew<XUser>> getInfo();

    //初始化订单信息
    @POST("/universal-fresh-service/aos/order/initOrder")
    XCall<HttpResultNew<OrderInfoBean>> initOrder(@Body RequestBody body);

    //保存并且结算订单
    @POST("/universal-fresh-service/aos/order/checkoutOrder")
    XCall<HttpResultNew<OrderBean>> checkoutOrder(@Body RequestBody body);

    //保存订单信息
    @POST("/universal-fresh-service/aos/order/saveOrder")
    XCall<HttpResultNew<OrderInfoBean>> saveOrder(@Body RequestBody body);

    //查询订单信息
    @POST("/universal-fresh-service/aos/order/queryOrder")
    XCall<HttpResultNew<OrderBean>> queryOrder(@Body RequestBody body);

    //查询交接班信息
    @GET("/universal-fresh-service/aos/account/handover")
    XCall<HttpResultNew<HandoverBean>> handover();

    //查询交接班信息
    @GET("/universal-fresh-service/aos/account/handOverByCurrentUser")
    XCall<HttpResultNew<HandoverBean>> handOverByCurrentUser();

    //根据店铺查询分货单
    @POST("/universal-fresh-service/schain/allocationShops/selectAllocationDocumentsVosByShopId")
    XCall<HttpResultListNew<FHOrderBean>> selectAllocationDocumentsVosByShopId(@Body RequestBody body);

    //结束某个店铺配货
    @POST("/universal-fresh-service/schain/allocationShops/finishOneShop")
    XCall<HttpResultNew> finishOneShop(@Body RequestBody body);

    //结束分货商品
    @POST("/universal-fresh-service/schain/allocationShopGoods/finishOneGoods")
    XCall<HttpResultNew> finishOneGoods(@Body RequestBody body);

    /**
     * Posts the caller's batch body and declares no payload type for the result.
     */
    @POST("/universal-fresh-service/schain/allocationShopGoods/batchDistribution")
    XCall<HttpResultNew> batchDistribution(@Body RequestBody body);

    /**
     * Returns PrePackageBean, the same type as requireOnePackageInfo, but posts to
     * fetchOnePackageInfo instead of requireOnePackageInfo.
     */
    @POST("/universal-fresh-service/stock/prePackageInstances/fetchOnePackageInfo")
    XCall<HttpResultNew<PrePackageBean>> fetchOnePackageInfo(@Body RequestBody body);

    //添加库存流水
    @POST("/universal-fresh-service/stock/inventoryFlows/addFlow")
    XCall<HttpResultNew> addFlow(@Body RequestBody body);

    //库存拣货
    @POST("/universal-fresh-service/stock/inventoryFlows/stockTake")
    XCall<HttpResultNew> stockTake(@Body RequestBody body);

    //结束打包
    @POST("/universal-fresh-service/sale/order/endPackage")
    XCall<HttpResultNew> endPackage(@Body RequestBody body);

    //==========库存管理begin==========

    //查询库存物品
    @GET("/universal-fresh-service/stock/inventory/selectInventoryVoList")
    XCall<HttpResultListNew<InventoryBean>> selectInventoryVoList(@Query("warehouseId") String warehouseId, @Query("purchasingStatus") String purchasingStatus);

    //采购商品扫码和批量签收（拒收）
    @POST("/universal-fresh-service/schain/purchaseGoods/signOrRefuseBatch")
    XCall<HttpResultNew> signOrRefuseBatch(@Body RequestBody body);

    //根据配货店铺和仓库查询库存商品
    @GET("/universal-fresh-service/stock/inventory/selectInventoryVosByAllcationShop/{allocationShopsId}/{warehouseId}")
    XCall<HttpResultListNew<InventoryFHOrderGoodsBean>> selectInventoryVosByAllcationShop(@Path("allocationShopsId") Long allocationShopsId, @Path("warehouseId") String warehouseId);

    //根据采购单ID查询采购单商品数据
    @GET("/universal-fresh-service/schain/purchaseGoods/selectPurchaseGoodsVoList")
    XCall<HttpResultListNew<InventoryBean>> selectPurchaseGoodsVoList(@Query("purchaseBillId") String purchaseBillId);

    //根据分销中心id和采购单状态查询采购单
    @GET("/universal-fresh-service/schain/purchaseBills/selectPurchaseBillsVoList")
    XCall<HttpResultListNew<POBean>> selectPurchaseBillsVoList(@Query("stockToWarehouseId") String stockToWarehouseId, @Query("billStatus") String billStatus);

    //提交盘点任务
    @POST("/universal-fresh-service/stock/inventoryTakingTask")
    XCall<HttpResultNew> inventoryTakingTask(@Body RequestBody body);

    //提交库存调整单
    @POST("/universal-fresh-service/stock/inventoryAdjustBill")
    XCall<HttpResultNew> inventoryAdjustBill(@Body RequestBody body);

    //查询盘点任务列表
    @GET("/universal-fresh-service/stock/inventoryTakingTask/selectInventoryTakingTaskVoList")
    XCall<HttpResultNew> selectInventoryTakingTaskVoList(@Query("warehouseId") String warehouseId);

    //查询盘点商品列表
    @GET("/universal-fresh-service/stock/inventoryTakingSku/selectInventoryTakingSkuVoList")
    XCall<HttpResultListNew> selectInventoryTakingSkuVoList(@Query("inventoryTakingTaskId") String inventoryTakingTaskId);

    /**
     * pageNum and pageSize are primitive ints, so they are always sent, even when zero, while null
     * string filters are left out. For example, inventoryId "7", null times, page 2 and size 20
     * produce ?inventoryId=7&pageNum=2&pageSize=20.
     */
    @GET("/universal-fresh-service/stock/inventoryFlows/selectInventoryFlowsVoList")
    XCall<HttpResultListNew<InventoryFlowsBean>> selectInventoryFlowsVoList(@Query("inventoryId") String inventoryId, @Query("occurTimeStart") String occurTimeStart,
                                                                            @Query("occurTimeEnd") String occurTimeEnd, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    //==========库存管理end==========


    @GET("/universal-fresh-service/aos/storedcards/list")
    XCall<HttpResultNew<List<VipStoreCardBean>>> getStoredCards(@Query("shopId") String shopId);

    /**
     * The customer id fills a path segment, so Retrofit rejects a null value with an
     * IllegalArgumentException when it builds the request, and it percent-encodes the text it is
     * given.
     */
    @GET("/universal-fresh-service/customer/customerInfo/queryCustomerInfoById/{customerId}")
    XCall<HttpResultNew<VipUserInfoBean>> getVipUserInfoByCustomId(@Path("customerId") String customId);

    /**
     * The mobile number goes into the path rather than the query, so the same null and encoding
     * rules as the id lookup above apply.
     */
    @GET("/universal-fresh-service/customer/customerInfo/queryCustomerInfoByMobile/{mobile}")
    XCall<HttpResultNew<VipUserInfoBean>> getVipUserInfoByMobile(@Path("mobile") String mobile);

    /**
     * The PUT goes to the collection path with no id in the URL, so the body alone must identify
     * the customer.
     */
    @PUT("/universal-fresh-service/customer/customerInfo")
    XCall<HttpResultNew> editUser(@Body RequestBody body);

    /**
     * The DELETE carries no body, and the id travels only as the encoded path segment after
     * cancel.
     */
    @DELETE("/universal-fresh-service/customer/customerInfo/cancel/{customerId}")
    XCall<HttpResultNew> delUser(@Path("customerId") String customerId);

    /**
     * Registration goes through the aos/common prefix instead of the customer/customerInfo paths
     * used by the edit and delete calls.
     */
    @POST("/universal-fresh-service/aos/common/customerRegister")
    XCall<HttpResultNew> customerRegister(@Body RequestBody body);

    /**
     * The Java parameter is named customId, but the query key sent is sourceId.
     */
    @GET("/universal-fresh-service/customer/pointsLog/singlePointsLogList")
    XCall<HttpResultListNew<VipPointsBean>> singlePointsLogList(@Query("sourceId") String customId);

    /**
     * Takes no arguments, so the request carries no query string, and nothing in this call narrows
     * what the server returns.
     */
    @GET("/universal-fresh-service/promotion/storedcards/singleStoredcardsList")
    XCall<HttpResultListNew<StoreCardBean>> singleStoredcardsList();

    /**
     * Null status or customer id drops that key, so passing null for status sends only customerId.
     */
    @GET("/universal-fresh-service/promotion/couponsCustomer/singleCouponsCustomerList")
    XCall<HttpResultListNew<CouponsBean>> singleCouponsCustomerList(@Query("customerId") String customId, @Query("status") String status);

    /**
     * Query keys are added in parameter order, null strings are omitted and the two ints always
     * appear. For example, customId "c1", page 1, size 10 and every other argument null give
     * ?customerId=c1&pageNum=1&pageSize=10.
     */
    @GET("/universal-fresh-service/sale/order/singleOrderList")
    XCall<HttpResultListNew<OrderBean>> singleOrderList(@Query("customerId") String customId,
                                                                     @Query("shopId") String shopId,
                                                                     @Query("fuzzyOrderId") String fuzzyOrderId,
                                                                     @Query("fuzzyOrderType") String fuzzyOrderType,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("orderType") String orderType);

    /**
     * Either filter may be null and is then left out of the query.
     */
    @GET("/universal-fresh-service/sale/order/selectOrderVoList")
    XCall<HttpResultListNew<OrderInfoBean>> selectOrderVoList(@Query("customerId") String customId, @Query("orderId") String orderId);

    /**
     * The payment records come back as a List inside HttpResultNew, not in a list wrapper.
     */
    @GET("/universal-fresh-service/aos/order/queryOrderPayment")
    XCall<HttpResultNew<List<QueryOrderPaymentBean>>> queryOrderPayment(@Query("orderId") String orderId);

    //订单退款
    @POST("/universal-fresh-service/aos/order/orderRefund")
    XCall<HttpResultNew> orderRefund(@Body RequestBody body);

    /**
     * Uses PUT with a caller-built body, and its result has no payload type, just like cancelOrder
     * below.
     */
    @PUT("/universal-fresh-service/aos/order/refundOrderGoods")
    XCall<HttpResultNew> refundOrderGoods(@Body RequestBody body);

    /**
     * Uses PUT to the aos/order/cancelOrder path, and the body is the only place the order is
     * named.
     */
    @PUT("/universal-fresh-service/aos/order/cancelOrder")
    XCall<HttpResultNew> cancelOrder(@Body RequestBody body);


    /**
     * Lists exchangeable coupons as ItemVipJfdhBean items and takes no filter.
     */
    @GET("/universal-fresh-service/aos/coupons/couponsList")
    XCall<HttpResultListNew<ItemVipJfdhBean>> couponsList();

    /**
     * The exchange is a POST to the bare coupons path, and the caller's body decides what is
     * exchanged.
     */
    @POST("/universal-fresh-service/aos/coupons")
    XCall<HttpResultNew> exchangeCoupons(@Body RequestBody body);

    /**
     * The buy-flow id is a path value, so null throws and other text is percent-encoded.
     */
    @GET("/universal-fresh-service/aos/storedcards/queryStoredcardsBuyFlows/{storedcardsBuyFlowId}")
    XCall<HttpResultNew<StoredCardFlowBean>> queryStoredcardsBuyFlows(@Path("storedcardsBuyFlowId") String storedcardsBuyFlowId);

    /**
     * Buying a card and recharging both return BuyStoredCardsBean and differ only in path.
     */
    @POST("/universal-fresh-service/aos/storedcards/addStoredcardsBuyFlows")
    XCall<HttpResultNew<BuyStoredCardsBean>> addStoredcardsBuyFlows(@Body RequestBody body);

    /**
     * Posts to the recharge path with a caller-built body and declares the same result type as the
     * card purchase above.
     */
    @POST("/universal-fresh-service/aos/storedcards/recharge")
    XCall<HttpResultNew<BuyStoredCardsBean>> recharge(@Body RequestBody body);

    /**
     * This lookup and the next two map shops, production bases and warehouses to ShopBaseBean from
     * a category id in the path, unlike the code-based lookups near the top.
     */
    @GET("/universal-fresh-service/base/shopsCategory/{shopCategoryId}")
    XCall<HttpResultListNew<ShopBaseBean>> queryShopsByCategoryId(@Path("shopCategoryId") String shopCategoryId);

    /**
     * Sends the production-base category id as a path segment and reads the items as ShopBaseBean.
     */
    @GET("/universal-fresh-service/base/productionBaseCategory/{productionBaseCategoryId}")
    XCall<HttpResultListNew<ShopBaseBean>> queryProductionBaseByCategoryId(@Path("productionBaseCategoryId") String productionBaseCategoryId);

    /**
     * Sends the warehouse category id as a path segment and reads the items as ShopBaseBean.
     */
    @GET("/universal-fresh-service/base/warehouseCategory/{warehouseCategoryId}")
    XCall<HttpResultListNew<ShopBaseBean>> queryWarehouseByCategoryId(@Path("warehouseCategoryId") String warehouseCategoryId);

    /**
     * A null appType drops the query key, so the request then goes to the bare path.
     */
    @GET("/universal-fresh-service/sys/appVersions/selectAppVersionsVoList")
    XCall<HttpResultListNew<APPUpdateInfoBean>> selectAppVersionsVoList(@Query("appType") String appType);

    /**
     * The scanned string is percent-encoded as a single path segment, so characters such as a
     * slash or question mark are escaped rather than splitting the path.
     */
    @GET("/universal-fresh-service/sys/qrcode/parsingQrcode/{qrcodeStr}")
    XCall<HttpResultNew<ParseQRCodeBean>> parsingQrcode(@Path("qrcodeStr") String qrcodeStr);

    //==========加工项目 begin==========

    @GET("/universal-fresh-service/base/goodsProcess/selectGoodsProcessVoList")
    XCall<HttpResultListNew<GoodsProcessProjectBean>> selectGoodsProcessVoList();

    /**
     * Fetches one process project by path id and returns the same bean type as the list call
     * above.
     */
    @GET("/universal-fresh-service/base/goodsProcess/selectGoodsProcessVoById/{goodsProcessId}")
    XCall<HttpResultNew<GoodsProcessProjectBean>> selectGoodsProcessVoById(@Path("goodsProcessId") String goodsProcessId);

    /**
     * Submits the caller-built processing body and declares no payload type for the result.
     */
    @POST("/universal-fresh-service/base/goodsProcess/submitProcess")
    XCall<HttpResultNew> goodsProcessSubmitProcess(@Body RequestBody body);

    //==========加工项目 end==========

    //==========组合商品 begin==========

    @GET("/universal-fresh-service/stock/prePackageInstances/selectPrePackageInstancesVoById/{goodsPrePackageInstanceId}")
    XCall<HttpResultNew<PrePackageInstancesBean>> selectPrePackageInstancesVoById(@Path("goodsPrePackageInstanceId") String goodsPrePackageInstanceId);

    //非配货 获取套餐包整套信息接口
    @POST("/universal-fresh-service/stock/prePackageInstances/requireOnePackageInfo")
    XCall<HttpResultNew<PrePackageBean>> requireOnePackageInfo(@Body RequestBody body);

    //==========组合商品 end==========

    @GET("/universal-fresh-service/base/goodsCategory/list")
    XCall<HttpResultNew<List<GoodsCategoryBean>>> getGoodsCategory();
}
