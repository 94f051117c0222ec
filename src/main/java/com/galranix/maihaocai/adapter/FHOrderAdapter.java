package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.FHOrderBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

/**
 * Allocation documents of the chosen shops, one full-width card each so the snap helper settles on
 * a single document.
 */
public class FHOrderAdapter extends BaseQuickAdapter<FHOrderBean, BaseViewHolder> {

    public FHOrderAdapter(List<FHOrderBean> list) {
        super(R.layout.item_fh_order, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FHOrderBean item) {
        helper.setText(R.id.tv_allocation_document, "配货单：" + StringUtils.deal(item.getAllocationDocumnetName()));
        helper.setText(R.id.tv_shop_name, "门店：" + StringUtils.deal(item.getShopName()));
    }
}
