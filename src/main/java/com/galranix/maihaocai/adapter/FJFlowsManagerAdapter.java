package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.InventoryFlowsBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

/**
 * One row per stock movement: time, type name, movement count and total, and who made it.
 */
public class FJFlowsManagerAdapter extends BaseQuickAdapter<InventoryFlowsBean, BaseViewHolder> {
    public FJFlowsManagerAdapter(List<InventoryFlowsBean> data) {
        super(R.layout.item_fj_flows, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryFlowsBean item) {
        // The create time is a millisecond timestamp; a missing one shows "--".
        helper.setText(R.id.tv_date, item.getCreateTime() == null ? "--" : TimeUtils.millis2String(item.getCreateTime()));
        // The type name is filled from the category tree by the activity and stays null without it.
        helper.setText(R.id.tv_goods_type, StringUtils.deal(item.getOccurTypeName()));
        helper.setText(R.id.tv_count, StringUtils.deal(item.getOccurCount()));
        helper.setText(R.id.tv_goods_total, StringUtils.deal(item.getOccurTotal()));
        helper.setText(R.id.tv_name, StringUtils.deal(item.getCreatorName()));
    }
}
