/*
 * Inflates item_vip_score_act rows for ItemVipJfdhBean items. convert writes no item data, so each
 * row shows the layout's own contents.
 */
package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.ItemVipJfdhBean;

import java.util.List;

public class VipJfdhScoreActAdapter extends BaseQuickAdapter<ItemVipJfdhBean, BaseViewHolder> {

    public VipJfdhScoreActAdapter(List<ItemVipJfdhBean> list) {
        super(R.layout.item_vip_score_act, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemVipJfdhBean item) {

    }
}
