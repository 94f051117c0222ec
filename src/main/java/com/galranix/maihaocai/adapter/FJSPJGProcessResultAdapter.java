/*
 * Read-only counterpart of the process row: it binds name, count and unit from GoodsProcessBean,
 * with no click targets and no selection styling, and shows a null count as 0.
 */
package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsProcessBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

public class FJSPJGProcessResultAdapter extends BaseQuickAdapter<GoodsProcessBean, BaseViewHolder> {
    public FJSPJGProcessResultAdapter(List<GoodsProcessBean> data) {
        super(R.layout.item_fj_spjg_process_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsProcessBean item) {
        helper.setText(R.id.tv_name, StringUtils.deal(item.getGoodsSkuName()));
        helper.setText(R.id.tv_count, item.getGoodsCount() != null ? String.valueOf(item.getGoodsCount()) : "0");
        helper.setText(R.id.tv_unit, StringUtils.deal(item.getGoodsMeasuringName()));
    }
}
