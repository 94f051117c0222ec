/*
 * Lists score activity items in a vertical RecyclerView with 5dp white dividers. The items are
 * three default-constructed ItemVipJfdhBean objects added in initView, and initData does nothing,
 * so no data is fetched.
 */
package com.galranix.maihaocai.fragment.vip;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.VipJfdhScoreActAdapter;
import com.galranix.maihaocai.model.ItemVipJfdhBean;
import com.x.xutils.activity.base.BaseXFragment;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipScoreAct extends BaseXFragment {
    private VipJfdhScoreActAdapter vipJfdhAdapter;

    /**
     * The adapter is given this same list, so items appended here show up once
     * notifyDataSetChanged is called.
     */
    private List<ItemVipJfdhBean> yhqBeanList = new ArrayList<>();

    @Override
    public void initView() {
        RecyclerView recyclerView = findView(R.id.rv);
        WidgetUtils.initRecyclerView(recyclerView, ConvertUtils.dp2px(5), Color.WHITE);
        vipJfdhAdapter = new VipJfdhScoreActAdapter(yhqBeanList);
        recyclerView.setAdapter(vipJfdhAdapter);

        // These are added after the adapter is attached, which is why the notify call that follows
        // is needed to display them.
        yhqBeanList.add(new ItemVipJfdhBean());
        yhqBeanList.add(new ItemVipJfdhBean());
        yhqBeanList.add(new ItemVipJfdhBean());
        vipJfdhAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_score_act;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
