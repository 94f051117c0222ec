/*
 * Shows a grid of system menu items (update, data sync, logout, about) and routes each tap by the
 * item's router string. initData fills menuBeanList and notifies menuAdapter, which relies on
 * initView having already created that adapter. The click handler reads the same list by position.
 * Data sync reloads home data through HomeDataProvider, and on success it posts ID_GOODS_UPDATE on
 * RxBus. Logout asks for confirmation, then opens login, clears user and VIP info and finishes the
 * host activity.
 */
package com.galranix.maihaocai.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.SettingMenuAdapter;
import com.galranix.maihaocai.helper.APPUpdateHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.CommonMenuBean;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCategoryBean;
import com.galranix.maihaocai.model.SysCategoryTreesBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.ui.AboutActivity;
import com.galranix.maihaocai.ui.LoginActivity;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.rx.rxbus.RxBus;
import com.x.xutils.rx.rxbus.model.EventAction;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class FJSystemFragment extends BaseXFragment {

    /**
     * Backs both the adapter and the click handler. The order of the adds in initData fixes each
     * item's grid position.
     */
    private List<CommonMenuBean> menuBeanList = new ArrayList<>();
    private SettingMenuAdapter menuAdapter;

    @Override
    public void initView() {

        menuAdapter = new SettingMenuAdapter(menuBeanList);
        // position indexes menuBeanList directly, so the adapter must stay backed by this same
        // list instance.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {

            // 根据不同的key处理菜单事件
            switch (menuBeanList.get(position).getRouter()) {
                case "system/system_update":
                    APPUpdateHelper.update(getActivity(), true);
                    break;
                case "system/data_refresh":
                    final HomeDataProvider.OnLoadCallback cb = new HomeDataProvider.OnLoadCallback() {
                        @Override
                        public void loadCallback(SysCategoryTreesBean trees, List<GoodsCategoryBean> categoryList, List<GoodsBean> goodsList) {
                            // A null or empty goods list counts as a failed sync, whatever trees
                            // or categories came back.
                            if (CollectionUtils.isEmpty(goodsList)) {
                                DialogLoader.getInstance().showTipDialog(getActivity(), "提示",
                                        "数据同步失败，请稍后再试", "知道了");
                            } else {
                                // 刷新商品列表
                                RxBus.getInstance().post(new EventAction<>("ID_GOODS_UPDATE"));
                                DialogLoader.getInstance().showTipDialog(getActivity(), "提示",
                                        "数据同步成功", "知道了");
                            }
                        }
                    };
                    // The result arrives asynchronously in cb, and both outcomes end in a tip
                    // dialog.
                    HomeDataProvider.getInstance().getDataInit(getActivity(), true, cb);
                    break;
                case "system/about":
                    ActivityUtils.startActivity(AboutActivity.class);
                    break;
                case "system/logout":
                    new MaterialDialog.Builder(getContext())
                            .title("退出登录？")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                // Order: open login first, then clear the user and VIP data, then
                                // finish this host activity.
                                LoginActivity.start(getActivity());
                                XUserManager.getInstance().clearUserInfo(getActivity());
                                VipUserLoginHelper.getInstance().clearVipUserInfo();
                                getActivity().finish();
                            })
                            .negativeText("取消")
                            .cancelable(false)
                            .show();
                    break;
                // Any router string not matched above shows the tip_function_building toast. None
                // of the four routers added in initData reach this branch.
                default:
                    ToastUtils.showShort(R.string.tip_function_building);
                    break;
            }
        });
        RecyclerView rvMenus = findView(R.id.rv_menus);
        // The grid uses 8 columns, so the four items fit in a single row, with def_padding spacing
        // in white.
        WidgetUtils.initGridRecyclerView(rvMenus, 8,
                getResources().getDimensionPixelSize(R.dimen.def_padding), Color.WHITE);
        rvMenus.setAdapter(menuAdapter);
    }

    @Override
    public void initData() {
        menuBeanList.add(new CommonMenuBean("系统更新",
                R.drawable.ic_system_update, "system/system_update"));
        menuBeanList.add(new CommonMenuBean("数据同步",
                R.drawable.ic_data_update, "system/data_refresh"));
        menuBeanList.add(new CommonMenuBean("退出登录",
                R.drawable.ic_logout, "system/logout"));
        menuBeanList.add(new CommonMenuBean("关于",
                R.drawable.ic_system_update, "system/about"));
        // Items are appended without clearing the list first, so calling initData again would add
        // every entry a second time.
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_fj_system;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
