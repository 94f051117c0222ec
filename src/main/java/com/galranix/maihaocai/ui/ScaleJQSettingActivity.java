/*
 * Shows a grid of quick setting entries for the scale. Each entry is a CommonMenuBean holding a
 * label, an icon and a route string. The click handler looks up the route of the tapped entry and
 * opens label settings, refreshes the goods data, checks for an app update, or asks whether to log
 * out. The four entries are added to menuBeanList after the adapter and listener are attached,
 * followed by a notifyDataSetChanged call.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.CommonMenuAdapter;
import com.galranix.maihaocai.helper.APPUpdateHelper;
import com.galranix.maihaocai.model.CommonMenuBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.rx.rxbus.RxBus;
import com.x.xutils.rx.rxbus.model.EventAction;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 快捷设置界面
 */
public class ScaleJQSettingActivity extends BaseXTitleActivity {

    /**
     * Assigned in initView, which must run before initData because initMenus configures this view.
     */
    private RecyclerView rvMenus;

    /**
     * This list is given to the adapter. The click handler also reads routes from it by position,
     * so its order is the order shown in the grid.
     */
    private List<CommonMenuBean> menuBeanList = new ArrayList<>();

    private CommonMenuAdapter menuAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScaleJQSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleName(TextView textView) {
        textView.setText("设置");
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_scale_jq_setting;
    }

    @Override
    public void initView() {
        rvMenus = findViewById(R.id.rv_menus);
    }

    @Override
    public void initData() {
        initMenus();
    }

    private void initMenus() {
        // Lays the menu out as a grid of 8 columns with 10dp spacing converted to pixels.
        WidgetUtils.initGridRecyclerView(rvMenus, 8, DensityUtils.dp2px(10f), -1);
        menuAdapter = new CommonMenuAdapter(menuBeanList);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The route is read from the same list that was passed to the adapter, so the click
            // position indexes the entry that was tapped.
            String clickRoute = menuBeanList.get(position).getRouter();
            menuAdapter.notifyDataSetChanged();
            KeyboardUtils.hideSoftInput(ScaleJQSettingActivity.this);
            // An entry with an empty or null route does nothing beyond the redraw and the keyboard
            // hide above.
            if (!StringUtils.isEmpty(clickRoute)) {
                switch (clickRoute) {
                    case "scale_jq/print_label_setting":
                        PrintLabelSettingActivity.start(ScaleJQSettingActivity.this);
                        break;
                    case "scale_jq/data_update":
                        // Reloads the home data. An empty or missing goods list counts as a failed
                        // sync.
                        HomeDataProvider.getInstance().getDataInit(ScaleJQSettingActivity.this, true, (sysCategoryTreesBean, allGoodsCategory, allGoods) -> {
                            if (CollectionUtils.isEmpty(allGoods)) {
                                DialogLoader.getInstance().showTipDialog(ScaleJQSettingActivity.this, "提示", "数据同步失败，请稍后再试", "知道了");
                            } else {
                                // On success, the fresh goods list is posted on RxBus under the
                                // action "ID_VIP_INFO_UPDATE_JQ" for any subscribers, before the
                                // success tip is shown.
                                RxBus.getInstance().post(new EventAction("ID_VIP_INFO_UPDATE_JQ", allGoods));
                                DialogLoader.getInstance().showTipDialog(ScaleJQSettingActivity.this, "提示", "数据同步成功", "知道了");
                            }
                        });
                        break;
                    case "scale_jq/system_update":
                        APPUpdateHelper.update(this, true);
                        break;
                    case "scale_jq/logout":
                        // The dialog cannot be dismissed by tapping outside it, so the user must
                        // choose confirm or cancel.
                        new MaterialDialog.Builder(this)
                                .title("退出登录？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    // On confirm, the login screen is started, the stored user
                                    // info is cleared, and this screen is closed.
                                    LoginActivity.start(this);
                                    XUserManager.getInstance().clearUserInfo(this);
                                    finish();
                                })
                                .negativeText("取消")
                                .cancelable(false)
                                .show();
                        break;
                    // None of the four routes added below reaches this branch. Only an entry added
                    // with another route would show the "under construction" toast.
                    default:
                        ToastUtils.showLong("功能建设中");
                        break;
                }
            }
        });
        // The adapter is attached while the list is still empty. The four entries are added
        // afterwards, and the redraw below makes them appear.
        rvMenus.setAdapter(menuAdapter);

        menuBeanList.add(new CommonMenuBean("标签设置", R.drawable.ic_vip_yhxq, "scale_jq/print_label_setting"));
        menuBeanList.add(new CommonMenuBean("数据同步", R.drawable.ic_vip_yhxq, "scale_jq/data_update"));
        menuBeanList.add(new CommonMenuBean("系统更新", R.drawable.ic_vip_yhxq, "scale_jq/system_update"));
        menuBeanList.add(new CommonMenuBean("退出登录", R.drawable.ic_vip_yhxq, "scale_jq/logout"));
        menuAdapter.notifyDataSetChanged();
    }
}
