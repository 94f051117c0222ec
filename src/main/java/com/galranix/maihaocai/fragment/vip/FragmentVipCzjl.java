/*
 * Shows the records page: a four-tab strip and a list driven by VipYhqAdapter over a list that
 * starts empty. Picking a tab only writes that tab's name to the log, and initData loads nothing,
 * so the list keeps whatever yhqBeanList holds, which is nothing in the shown code.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.VipYhqAdapter;
import com.galranix.maihaocai.model.CouponsBean;
import com.galranix.maihaocai.model.ItemCusTabViewBean;
import com.galranix.maihaocai.view.CusTabView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.log.XLog;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipCzjl extends BaseXFragment {

    private VipYhqAdapter vipYhqAdapter;
    /**
     * Passed to the adapter by reference; entries added later only show after the adapter is
     * notified.
     */
    private List<CouponsBean> yhqBeanList = new ArrayList<>();

    @Override
    public void initView() {
        List<ItemCusTabViewBean> items = new ArrayList<>();
        items.add(new ItemCusTabViewBean("消费记录"));
        items.add(new ItemCusTabViewBean("储值记录"));
        items.add(new ItemCusTabViewBean("积分兑换"));
        items.add(new ItemCusTabViewBean("异常操作"));
        CusTabView ctv = findView(R.id.ctv);
        ctv.bindItems(items);
        // Tab positions follow the order of items above, so position 1 logs the second tab name.
        ctv.setOnTabCheckedListener(pos -> XLog.e(items.get(pos).getName()));

        RecyclerView rvVipCzjl = findView(R.id.rv_vip_czjl);
        // WidgetUtils sets up the list layout here, with 0 passed as its spacing value.
        WidgetUtils.initRecyclerView(rvVipCzjl, 0);
        vipYhqAdapter = new VipYhqAdapter(yhqBeanList);
        rvVipCzjl.setAdapter(vipYhqAdapter);
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_czjl;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initData() {

    }
}
