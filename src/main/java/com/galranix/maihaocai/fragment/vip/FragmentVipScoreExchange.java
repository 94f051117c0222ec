/*
 * Shows the member's level and points above a tab bar whose single tab loads
 * FragmentVipScoreCoupon into fragment_container. initView builds the tab bar. initData fills the
 * header from VipUserLoginHelper and subscribes to RxBus EventAction events, redrawing the header
 * whenever an event with id ID_VIP_INFO_UPDATE arrives. The subscription is handed to the base
 * class through addSubscription.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.ItemCusTabViewBean;
import com.galranix.maihaocai.model.ItemVipJfdhBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.view.CusTabView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.log.XLog;
import com.x.xutils.rx.rxbus.RxBus;
import com.x.xutils.rx.rxbus.model.EventAction;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipScoreExchange extends BaseXFragment {
    private TextView tvVipLevel;
    private TextView tvVipBalance;
    private List<ItemVipJfdhBean> yhqBeanList = new ArrayList<>();

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_jfdh;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initView() {
        tvVipLevel = findView(R.id.tv_vip_level);
        tvVipBalance = findView(R.id.tv_vip_balance);

        List<ItemCusTabViewBean> tabItems = new ArrayList<>();
        tabItems.add(new ItemCusTabViewBean("优惠券"));
        CusTabView ctv = findView(R.id.ctv);
        ctv.bindItems(tabItems);
        // The child fragment is placed only when a tab is checked. Each check creates a new
        // FragmentVipScoreCoupon that replaces whatever the container holds.
        ctv.setOnTabCheckedListener(position -> {
            XLog.e(tabItems.get(position).getName());
            if (position == 0) {
                FragmentUtils.replace(getChildFragmentManager(), new FragmentVipScoreCoupon() ,R.id.fragment_container);
            } else if (position == 1) {
                FragmentUtils.replace(getChildFragmentManager(), new FragmentVipScoreCoupon() ,R.id.fragment_container);
            }
        });
    }

    @Override
    public void initData() {
        // The header is drawn once right away and then again on each matching bus event. Events
        // with any other id are ignored.
        initVipInfo();
        addSubscription(
                RxBus.getInstance().toObserverable(EventAction.class)
                        .subscribe(eventAction -> {
                            String actionId = eventAction.getId();
                            switch (actionId) {
                                case "ID_VIP_INFO_UPDATE":
                                    initVipInfo();
                                    break;
                                default:
                                    break;
                            }
                        })
        );
    }

    /**
     * Reads the current member from VipUserLoginHelper on every call, so a redraw picks up the
     * latest stored info. With no member, the whole info block is hidden and nothing else runs.
     */
    private void initVipInfo() {
        VipUserInfoBean vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();
        if (vipUserInfo == null) {
            findView(R.id.ll_vip_info).setVisibility(View.GONE);
            return;
        }
        findView(R.id.ll_vip_info).setVisibility(View.VISIBLE);
        long customerLevel = vipUserInfo.getCustomerLevel();
        String levelName;
        // Levels 2 and 3 get their own labels. Every other value, such as 0 or 1, gets the third
        // label.
        if (customerLevel == 2) {
            levelName = "优享会员";
        } else if (customerLevel == 3) {
            levelName = "尊享会员";
        } else {
            levelName = "畅享会员";
        }

        ((TextView) findView(R.id.tv_vip_level)).setText(levelName);

        VipUserInfoBean.CustomerPointsDTO customerPoints = vipUserInfo.getCustomerPoints();
        // The points text is set only when the points object exists. Otherwise the text view keeps
        // what it showed before, such as the value from an earlier call or the layout's own text.
        if (customerPoints != null) {
            ((TextView) findView(R.id.tv_vip_balance)).setText(String.format("积分：%s", customerPoints.getCurrentPoints()));
        }
    }
}
