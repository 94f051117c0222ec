/*
 * Serves as the home screen of the sorting scale, with its own header that shows the current user
 * instead of the standard title bar. initData fills the user header and starts the scale device.
 * It then requests the home data, and only the callback of that request builds the pages. Those
 * are nine fragments in a pager and a vertical tab list with nine entries in the same order. The
 * shared position ties the two together: a tab click marks that tab selected and moves the pager
 * to the same index. The scale connection is closed in onDestroy, and the back key needs a second
 * press to leave.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.VerticalTabAdapter;
import com.galranix.maihaocai.fragment.FJSystemFragment;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.model.TabMenuBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.log.XLog;
import com.x.xutils.network.model.XUser;
import com.x.xutils.util.GsonUtils;
import com.x.xutils.util.ImageView.ImageLoadUtils;
import com.x.xutils.widget.CusViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 分拣秤首页
 */
public class ScaleFJHomeActivity extends BaseXTitleActivity {
    /**
     * Holds the tab models for the left column. It is null until the home data callback has run
     * initHomeTabMenus.
     */
    private List<TabMenuBean> tabs;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScaleFJHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleName(TextView textView) {
        textView.setText("分拣秤");
        // Both the left icon and the whole base title bar are hidden, so the title text set above
        // is never seen.
        ivLeft.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_scale_fj_home;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The steps run in this order: fill the header, start the scale device, then request the
        // data. The pager and tabs exist only once the data callback fires.
        initUserInfo();
        ScaleDataProvider.getInstance().initScaleDevice(this);
        HomeDataProvider.getInstance().getDataInit(this, true, (sysCategoryTreesBean, sysCategoryTreesBeans, allGoods) -> initHomeTabMenus());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the scale connection after the base class has torn down, so each visit to this
        // screen opens and closes it once.
        ScaleDataProvider.getInstance().EB_Disconnect();
    }

    private void initUserInfo() {
        //用户头像
        ImageView iv_cashier_header = findViewById(R.id.iv_cashier_header);
        //用户姓名
        TextView tv_cashier_name = findViewById(R.id.tv_cashier_name);
        //用户角色
        TextView tv_cashier_role = findViewById(R.id.tv_cashier_role);
        XUser currentUser = XUserManager.getInstance().getCurrentUser();
        XLog.e(GsonUtils.toJson(currentUser));
        XUser.UserBean user = currentUser.getUser();
        // If there is no user bean, the avatar, name and role views keep their layout defaults.
        if (user == null) {
            return;
        }
        // The avatar is only loaded when a path is present, by appending it to a fixed server
        // prefix and drawing it as a circle.
        if (!StringUtils.isEmpty(user.getAvatar())) {
            ImageLoadUtils.getInstance().setCircleView(this, iv_cashier_header, "http://minio.example:19002/app-dev/" + user.getAvatar());
        }
        tv_cashier_name.setText(user.getNickName());
        List<XUser.UserBean.RolesBean> roles = user.getRoles();
        if (CollectionUtils.isNotEmpty(roles)) {
            // Role names are joined with "、" and wrapped in parentheses. For example, roles A and
            // B display as "(A、B)". With no roles, the role view is left unchanged.
            StringBuffer roleStr = new StringBuffer();
            for (int i = 0; i < roles.size(); i++) {
                roleStr.append((i == 0 ? "" : "、") + roles.get(i).getRoleName() + "");
            }
            tv_cashier_role.setText(String.format("(%s)", roleStr));
        }
    }

    private void initHomeTabMenus() {
        // The order of the fragments must match the order of the tabs list below, because a tab's
        // position is used directly as the pager index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentCGSH.getInstance("1"));//采购收货
        fragments.add(new FragmentFjCgth());//采购退货
        fragments.add(new FragmentMDFHSelect());//门店发货
        fragments.add(FragmentHCSH.getInstance("14"));//回仓收货
        fragments.add(new FragmentSPJG());//商品加工
        fragments.add(new FragmentKCCX());//库存查询
        fragments.add(new FragmentKCPD());//库存盘点
        fragments.add(new FragmentFjKctz());//库存调整
        fragments.add(new FJSystemFragment());
        PagerAdapter mTabPagerAdapter = new FragmentStatePagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Every page title is empty, since the tab captions come from the vertical tab
                // list and not from the pager.
                return "";
            }
        };
        CusViewPager mViewPager = findViewById(R.id.viewPager);
        // The page limit equals the number of pages, so every page stays alive once created.
        // getItem always returns the same prebuilt instances.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mTabPagerAdapter);

        tabs = new ArrayList<>();
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_cgsh, "采购收货"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_cgsh, "采购退货"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_mdfh, "门店分货"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_hcsh, "回仓收货"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_spjg, "商品加工"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_kccx, "库存查询"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_kcpd, "库存盘点"));
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_kctz, "仓库报损"));
        // This is the ninth entry, which pairs with FJSystemFragment at index 8.
        tabs.add(new TabMenuBean(R.drawable.vector_drawable_setting, "设置"));

        // The first tab is marked selected to match the pager, which starts at item 0.
        tabs.get(0).setSelected(true);
        RecyclerView rvTabLeft = findViewById(R.id.rv_tab_left);
        rvTabLeft.setLayoutManager(new LinearLayoutManager(this));
        VerticalTabAdapter verticalTabAdapter = new VerticalTabAdapter(tabs);
        rvTabLeft.setAdapter(verticalTabAdapter);
        verticalTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one tab is left selected, and the whole list is redrawn before the pager
                // moves to the same index.
                for (int i = 0; i < tabs.size(); i++) {
                    tabs.get(i).setSelected(position == i);
                }
                verticalTabAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first press shows the hint text. Only a second press in quick succession goes back
        // home.
        ClickUtils.back2HomeFriendly("再按一次退出");
    }
}
