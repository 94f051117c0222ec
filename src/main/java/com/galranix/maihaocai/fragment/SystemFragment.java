/*
 * Shows a grid of system menu entries and runs the action tied to each entry's route string.
 * initData appends six fixed entries and notifies the adapter, while initView creates that adapter
 * and a click listener that switches on the tapped entry's route. The routes open the handover or
 * about screen, confirm and then log out or exit the app, start an update, resync goods data, or
 * confirm and open the cash drawer. Any route without a case only shows a "function building"
 * toast.
 */
package com.galranix.maihaocai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.SettingMenuAdapter;
import com.galranix.maihaocai.helper.APPUpdateHelper;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.CommonMenuBean;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCategoryBean;
import com.galranix.maihaocai.model.SysCategoryTreesBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.ui.AboutActivity;
import com.galranix.maihaocai.ui.HandoverActivity;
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

public class SystemFragment extends BaseXFragment {

    private SettingMenuAdapter menuAdapter;
    /**
     * Shared by reference with menuAdapter. Click positions index into it.
     */
    private List<CommonMenuBean> menuBeanList = new ArrayList<>();

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_system;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initView() {
        menuAdapter = new SettingMenuAdapter(menuBeanList);
        menuAdapter.setOnItemClickListener((adapter, v, pos) -> {
            // The route string, not the title or position, decides which action runs.
            String router = menuBeanList.get(pos).getRouter();
            switch (router) {
                case "system/handover": //交班
                    ActivityUtils.startActivity(HandoverActivity.class);
                    break;
                case "system/about":  //关于
                    ActivityUtils.startActivity(AboutActivity.class);
                    break;
                case "system/logout":  //退出登录
                    // The dialog cannot be dismissed from outside. On confirm, the login screen is
                    // started, then the stored user and VIP user info are cleared, and finally the
                    // host activity is finished.
                    new MaterialDialog.Builder(getContext())
                            .title("退出登录？")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                LoginActivity.start(getActivity());
                                XUserManager.getInstance().clearUserInfo(getActivity());
                                VipUserLoginHelper.getInstance().clearVipUserInfo();
                                getActivity().finish();
                            })
                            .negativeText("取消")
                            .cancelable(false)
                            .show();
                    break;
                case "system/system_update":  //系统更新
                    APPUpdateHelper.update(getActivity(), true);
                    break;
                case "system/exit_app":  //退出应用
                    // The exit runs only after the user confirms, and the dialog cannot be
                    // dismissed from outside.
                    new MaterialDialog.Builder(getContext())
                            .title("退出应用？")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                AppUtils.exitApp();
                            })
                            .negativeText("取消")
                            .cancelable(false)
                            .show();
                    break;
                case "system/data_refresh":  //数据刷新
                    // A null or empty goods list counts as a failed sync. On success, an
                    // ID_GOODS_UPDATE event is posted on RxBus for other subscribers before the
                    // success tip is shown.
                    HomeDataProvider.getInstance().getDataInit(getActivity(), true, new HomeDataProvider.OnLoadCallback() {
                        @Override
                        public void loadCallback(SysCategoryTreesBean sysCategoryTreesBean, List<GoodsCategoryBean> allGoodsCategory, List<GoodsBean> allGoods) {
                            if (CollectionUtils.isEmpty(allGoods)) {
                                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "数据同步失败，请稍后再试", "知道了");
                            } else {
                                RxBus.getInstance().post(new EventAction<>("ID_GOODS_UPDATE"));
                                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "数据同步成功", "知道了");
                            }
                        }
                    });
                    break;
                case "system/open_cashbox":  //打开钱箱
                    // The drawer opens only on confirm. The cancel button is given a null handler,
                    // so it does nothing beyond closing the dialog.
                    DialogLoader.getInstance().showConfirmDialog(
                            getActivity(),
                            "提示",
                            "确认打开钱箱？",
                            "确认",
                            (dialog, which) -> {
                                dialog.dismiss();
                                DevicesManagerHelper.getInstance().openCashDrawer(getActivity());
                            },
                            "取消",
                            null);
                    break;
                default:
                    // Reached only by routes not listed above. None of the six entries added in
                    // initData lands here.
                    ToastUtils.showShort(R.string.tip_function_building);
                    break;
            }
        });
        RecyclerView rvMenus = findView(R.id.rv_menus);
        // Eight columns, spaced by the def_padding dimension.
        WidgetUtils.initGridRecyclerView(rvMenus, 8, getResources().getDimensionPixelSize(R.dimen.def_padding), -1);
        rvMenus.setAdapter(menuAdapter);
    }

    @Override
    public void initData() {
        // The order of adding sets the order in the grid. Each route string here matches a case in
        // the click switch in initView.
        menuBeanList.add(new CommonMenuBean("交班", R.drawable.ic_handover, "system/handover"));
        menuBeanList.add(new CommonMenuBean("打开钱箱", R.drawable.ic_open_cashbox, "system/open_cashbox"));
        menuBeanList.add(new CommonMenuBean("系统更新", R.drawable.ic_system_update, "system/system_update"));
        menuBeanList.add(new CommonMenuBean("数据同步", R.drawable.ic_data_update, "system/data_refresh"));
        menuBeanList.add(new CommonMenuBean("退出登录", R.drawable.ic_logout, "system/logout"));
        menuBeanList.add(new CommonMenuBean("关于", R.drawable.ic_system_update, "system/about"));
        menuAdapter.notifyDataSetChanged();
    }
}
