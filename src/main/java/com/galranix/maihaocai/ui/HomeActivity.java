/*
 * Runs the main cashier screen: a pager holding four fragments, switched by a vertical tab list on
 * the left, with tab position and page index kept equal. The first fragment is kept in a field so
 * that a tab switch can be refused while its cart still holds goods. Scanner key events are routed
 * to ScanGunHelper only while tab 0 is selected. Setup binds a device service through
 * DevicesManagerHelper, shows the secondary display, shows USB state and fills the cashier header
 * from the current user. onDestroy dismisses the display and unbinds the service.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.VerticalTabAdapter;
import com.galranix.maihaocai.debug.TestActivity;
import com.galranix.maihaocai.fragment.SearchFragment;
import com.galranix.maihaocai.fragment.SyFragment;
import com.galranix.maihaocai.fragment.SystemFragment;
import com.galranix.maihaocai.fragment.VipFragment;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.ScanGunHelper;
import com.galranix.maihaocai.helper.USBManagerHelper;
import com.galranix.maihaocai.model.TabMenuBean;
import com.galranix.maihaocai.present.WelcomeDisplay;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXActivity;
import com.x.xutils.log.XLog;
import com.x.xutils.network.model.XUser;
import com.x.xutils.util.GsonUtils;
import com.x.xutils.util.ImageView.ImageLoadUtils;
import com.x.xutils.widget.CusViewPager;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseXActivity {
    /**
     * Holds one entry per pager page, in the same order. dispatchKeyEvent reads it before initView
     * may have run, which is why that check tests it for emptiness.
     */
    private List<TabMenuBean> tabs;
    /**
     * Points at the instance placed in the pager, so isCartEmpty reflects the cart the cashier
     * actually sees.
     */
    private SyFragment syFragment;

    public static void start(Context c) {
        c.startActivity(new Intent(c, HomeActivity.class));
    }


    @Override
    public int getViewByXml() {
        return R.layout.activity_home;
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public void initView() {
        // Paired with the unbind in onDestroy; the two calls must stay matched.
        DevicesManagerHelper.getInstance().bindSunmiService(this);
        initHomeTabMenus();
        // Returning false leaves the long press unconsumed, so a normal click may also reach the
        // view.
        findViewById(R.id.rv_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startAnimActivity(TestActivity.class);
                return false;
            }
        });
    }

    private void initHomeTabMenus() {

        List<Fragment> fragments = new ArrayList<>();
        syFragment = new SyFragment();
        fragments.add(syFragment);
        fragments.add(new SearchFragment());
        fragments.add(new VipFragment());
        fragments.add(new SystemFragment());


        CusViewPager mViewPager = findViewById(R.id.viewPager);
        // A limit equal to the page count (4) keeps every page alive, so switching tabs does not
        // rebuild SyFragment and lose its cart.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are empty because the captions are drawn by the tab list, not by the
                // pager.
                return "";
            }
        });

        // Order must match the fragment list, because the tapped position is passed straight to
        // setCurrentItem.
        tabs = new ArrayList<>();
        tabs.add(new TabMenuBean(R.drawable.ic_menu_home_sy, "收 银"));
        tabs.add(new TabMenuBean(R.drawable.ic_menu_home_search, "查 询"));
        tabs.add(new TabMenuBean(R.drawable.ic_menu_home_vip, "会 员"));
        tabs.add(new TabMenuBean(R.drawable.ic_setting_w, "系 统"));

        // Selecting tab 0 matches the pager's initial page 0.
        tabs.get(0).setSelected(true);
        RecyclerView rvTabAll = findViewById(R.id.rv_tab_left);
        rvTabAll.setLayoutManager(new LinearLayoutManager(this));
        VerticalTabAdapter verticalTabAdapter = new VerticalTabAdapter(tabs);
        rvTabAll.setAdapter(verticalTabAdapter);
        verticalTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the cart has items, every tap is refused with a tip dialog, even a tap on
                // the current tab, and selection stays as it was.
                if (syFragment != null && !syFragment.isCartEmpty()) {
                    DialogLoader.getInstance().showTipDialog(HomeActivity.this, "提示", "当前收银还有商品未清空，不能跳转", "知道了");
                    return;
                }
                // Leaves exactly one tab selected. For example, tapping position 2 sets tabs 0, 1
                // and 3 to false and tab 2 to true; the whole list is then redrawn.
                for (int i = 0; i < tabs.size(); i++) {
                    tabs.get(i).setSelected(position == i);
                }
                verticalTabAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void initData() {
        WelcomeDisplay.showViceDisplay(this);
        USBManagerHelper.getInstance().showUSB(this);
        initUserInfo();
    }

    private void initUserInfo() {
        ImageView iv_cashier_header = findViewById(R.id.iv_cashier_header);
        TextView tv_cashier_name = findViewById(R.id.tv_cashier_name);
        TextView tv_cashier_role = findViewById(R.id.tv_cashier_role);
        XUser currentUser = XUserManager.getInstance().getCurrentUser();
        XLog.e(GsonUtils.toJson(currentUser));
        XUser.UserBean user = currentUser.getUser();
        // With no user bean, the header views keep their layout defaults.
        if (user != null) {
            if (!StringUtils.isEmpty(user.getAvatar())) {
                // The avatar is loaded only when a path is present; the path is appended to a
                // fixed image base address.
                ImageLoadUtils.getInstance().setCircleView(this, iv_cashier_header, "http://storage.example:19002/images-dev/" + user.getAvatar());
            }
            tv_cashier_name.setText(user.getNickName());

            List<XUser.UserBean.RolesBean> roles = user.getRoles();
            if (CollectionUtils.isNotEmpty(roles)) {
                StringBuffer roleNames = new StringBuffer();
                // Joins the role names with "、", so roles A, B and C give "A、B、C", shown as
                // "(A、B、C)". With no roles, the role text is left unchanged.
                for (int i = 0; i < roles.size(); i++) {
                    roleNames.append(i == 0 ? "" : "、").append(roles.get(i).getRoleName());
                }
                tv_cashier_role.setText(String.format("(%s)", roleNames));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WelcomeDisplay.dismissViceDisplay();
        DevicesManagerHelper.getInstance().unBindSunmiService(this);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; the behaviour is left to
        // ClickUtils.back2HomeFriendly with the given hint text.
        ClickUtils.back2HomeFriendly("再按一次退出");
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // A key is consumed here only when the cashier tab is selected and the scanner helper
        // reports it handled. Otherwise it goes through normal dispatch, so fields on other tabs
        // still receive typing.
        if (CollectionUtils.isNotEmpty(tabs) && tabs.get(0).isSelected() && ScanGunHelper.getInstance().dispatchKeyEvent(keyEvent)) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);

    }
}
