/*
 * Supplies a system category tree, a goods category list and the goods list, either from local
 * storage or from the server. getDataInit reads two JSON strings from SharedPreferences and the
 * whole goods table, then calls fetchRemoteData when a refresh is forced or any of the three is
 * missing. fetchRemoteData shows a loading dialog, requests the data for this device and stores
 * each non-empty part in preferences or the greenDAO tables before passing the parts to
 * OnLoadCallback. The constructor takes three DAOs from the application's DaoSession, so that
 * session must exist before getInstance first runs.
 */
package com.galranix.maihaocai.network.manager;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.greendao.GoodsBeanDao;
import com.galranix.maihaocai.greendao.GoodsMeasuringUnitsBeanDao;
import com.galranix.maihaocai.greendao.ShopPricesDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.DataInitBean;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCategoryBean;
import com.galranix.maihaocai.model.GoodsMeasuringUnitsBean;
import com.galranix.maihaocai.model.ShopPrices;
import com.galranix.maihaocai.model.SysCategoryTreesBean;
import com.google.gson.reflect.TypeToken;
import com.x.xutils.log.XLog;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.util.GsonUtils;
import com.x.xutils.util.SPUtils;
import com.x.xutils.widget.LoadingDialog;

import java.util.List;

public class HomeDataProvider {


    /**
     * 本地数据
     */
    private SysCategoryTreesBean sysCategoryTrees;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static HomeDataProvider getInstance() {
        if (instance == null) {
            instance = new HomeDataProvider();
        }
        return instance;
    }

    private static HomeDataProvider instance;

    private GoodsBeanDao goodsBeanDao;
    private ShopPricesDao shopPricesDao;
    private GoodsMeasuringUnitsBeanDao goodsMeasuringUnitsBeanDao;


    /**
     * 获取初始化数据
     *
     * @param context
     */
    public void getDataInit(Context context, boolean forceUpdateRemoteData, OnLoadCallback OnLoadCallback) {

        // A forced refresh skips the local cache check entirely.
        if (forceUpdateRemoteData) {
            fetchRemoteData(context, OnLoadCallback);

        } else {

            SysCategoryTreesBean sysCategoryTreesBean = null;
            List<GoodsCategoryBean> goodsCategories = null;
            List<GoodsBean> goods = null;

            // A missing key yields the empty default, which leaves the bean null and therefore
            // triggers a remote fetch.
            String sysCategoryTreesStr = (String) SPUtils.get(context, "SysCategoryTrees", "");
            if (!StringUtils.isEmpty(sysCategoryTreesStr)) {
                try {
                    // A parse failure is only printed, so the bean stays null and the cache counts
                    // as incomplete.
                    sysCategoryTreesBean = GsonUtils.fromJson(sysCategoryTreesStr, SysCategoryTreesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String goodsCategoryTreeVoStr = (String) SPUtils.get(context, "GoodsCategory", "");
            if (!StringUtils.isEmpty(goodsCategoryTreeVoStr)) {
                try {
                    goodsCategories = GsonUtils.fromJson(goodsCategoryTreeVoStr, new TypeToken<List<GoodsCategoryBean>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Loads every stored goods row, and an empty table counts as an incomplete cache.
            goods = goodsBeanDao.queryBuilder().list();


            // All three parts must be present. For example, a stored tree and categories with zero
            // goods rows still go to the server.
            boolean isLocalCache = (sysCategoryTreesBean != null && CollectionUtils.isNotEmpty(goodsCategories) && CollectionUtils.isNotEmpty(goods));

            if (isLocalCache) {
                //使用本地缓存
                OnLoadCallback.loadCallback(sysCategoryTreesBean, goodsCategories, goods);

            } else {
                fetchRemoteData(context, OnLoadCallback);

            }

        }


    }

    private void fetchRemoteData(Context context, OnLoadCallback callback) {


        LoadingDialog loadingView = new LoadingDialog(context);
        loadingView.show();
        HomeManager.dataInitIndiscriminated(DevicesTypeHelper.getUniqueDeviceId(), new ResponseCallback<HttpResultNew<DataInitBean>>() {
            @Override
            public void onSuccess(HttpResultNew<DataInitBean> response) {

                // Only code 200 counts as success. Any other code goes to onError, which shows a
                // toast and does not call the callback.
                if (200 == response.getCode()) {

                    DataInitBean data = response.getData();


                    if (data == null) {
                        // The callback still runs, with all three arguments null, so
                        // implementations must handle nulls.
                        callback.loadCallback(null, null, null);
                        return;
                    }


                    SysCategoryTreesBean sysCategoryTreesBean = data.getSysCategoryTrees();
                    // Null or empty parts leave the previously stored copy in place rather than
                    // erasing it.
                    if (sysCategoryTreesBean != null) {
                        SPUtils.put(context, "SysCategoryTrees", GsonUtils.toJson(sysCategoryTreesBean));
                    }


                    List<GoodsCategoryBean> goodsCategoryBeans = data.getGoodsCategoryTreeVos();
                    if (goodsCategoryBeans != null && goodsCategoryBeans.size() > 0) {
                        SPUtils.put(context, "GoodsCategory", GsonUtils.toJson(goodsCategoryBeans));
                    }


                    List<GoodsBean> goods = data.getAllGoodsSkus();
                    if (goods != null && goods.size() > 0) {
                        // Wiping the table before inserting keeps rows absent from the new list
                        // from surviving. An empty or null list skips both steps and keeps the old
                        // rows.
                        goodsBeanDao.deleteAll();
                        goodsBeanDao.insertOrReplaceInTx(goods);
                    }
                    List<ShopPrices> shopPrices = data.getShopPrices();
                    if (shopPrices != null && shopPrices.size() > 0) {
                        shopPricesDao.deleteAll();
                        shopPricesDao.insertOrReplaceInTx(shopPrices);
                    }
                    List<GoodsMeasuringUnitsBean> goodsMeasuringUnits = data.getGoodsMeasuringUnits();
                    if (CollectionUtils.isNotEmpty(goodsMeasuringUnits)) {
                        goodsMeasuringUnitsBeanDao.deleteAll();
                        goodsMeasuringUnitsBeanDao.insertOrReplaceInTx(goodsMeasuringUnits);
                    }
                    // The callback receives the server's values even when some are null or empty,
                    // although older stored copies may have been kept.
                    callback.loadCallback(sysCategoryTreesBean, goodsCategoryBeans, goods);

                } else {
                    onError(new XException(response));
                }

            }

            @Override
            public void onError(XException exception) {
                ToastUtils.showShort(exception.getDetailMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // onFinish dismisses the dialog after both the success path and the error path.
                if (loadingView != null && loadingView.isShowing()) {
                    loadingView.dismiss();
                }
            }
        });
    }

    public SysCategoryTreesBean getSysCategoryTrees(Context context) {


        // Once this field has been filled from preferences, it is returned without rereading them,
        // so a later write by fetchRemoteData is not seen here.
        if (sysCategoryTrees != null) {
            return sysCategoryTrees;
        }

        String sysCategoryTreesStr = (String) SPUtils.get(context, "SysCategoryTrees", "");
        XLog.e("HomeDataProvider:" + sysCategoryTreesStr);

        if (!StringUtils.isEmpty(sysCategoryTreesStr)) {
            try {
                sysCategoryTrees = GsonUtils.fromJson(sysCategoryTreesStr, SysCategoryTreesBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sysCategoryTrees;
    }


    public HomeDataProvider() {
        // All three DAOs come from the one application DaoSession, so the caches written in
        // fetchRemoteData share its database.
        goodsBeanDao = CusApplication.getInstance().getDaoSession().getGoodsBeanDao();
        shopPricesDao = CusApplication.getInstance().getDaoSession().getShopPricesDao();
        goodsMeasuringUnitsBeanDao = CusApplication.getInstance().getDaoSession().getGoodsMeasuringUnitsBeanDao();
    }

    public interface OnLoadCallback {
        void loadCallback(SysCategoryTreesBean sysCategoryTreesBean, List<GoodsCategoryBean> goodsCategories, List<GoodsBean> goods);
    }
}
