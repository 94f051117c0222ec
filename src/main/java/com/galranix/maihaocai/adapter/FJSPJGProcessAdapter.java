/*
 * Binds GoodsProcessBean items into process rows with name, count and unit, and marks which of two
 * warehouse options is chosen. Clicks on the count and on both option views go to the adapter's
 * item-child click listener, so the caller edits the bean and rebinds the row.
 */
package com.galranix.maihaocai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsProcessBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

public class FJSPJGProcessAdapter extends BaseQuickAdapter<GoodsProcessBean, BaseViewHolder> {
    public FJSPJGProcessAdapter(List<GoodsProcessBean> data) {
        super(R.layout.item_fj_spjg_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsProcessBean item) {
        helper.addOnClickListener(R.id.tv_count, R.id.rb_goods_xn, R.id.rb_goods_bc);
        helper.setText(R.id.tv_name, StringUtils.deal(item.getGoodsSkuName()));
        // A null count is shown as 0, not --.
        helper.setText(R.id.tv_count, item.getGoodsCount() != null ? String.valueOf(item.getGoodsCount()) : "0");
        helper.setText(R.id.tv_unit, StringUtils.deal(item.getGoodsMeasuringName()));


        // Both options are cleared first so a reused row never keeps an old highlight. Then "0"
        // puts a border on rb_goods_bc and "1" on rb_goods_xn. Any other value, null included,
        // leaves neither marked.
        helper.setBackgroundRes(R.id.rb_goods_xn, R.color.transparent);
        helper.setBackgroundRes(R.id.rb_goods_bc, R.color.transparent);
        if (TextUtils.equals("0", item.getIsVirtualWarehouse())) {
            helper.setBackgroundRes(R.id.rb_goods_bc,R.drawable.bg_prime_border);
        } else if (TextUtils.equals("1", item.getIsVirtualWarehouse())) {
            helper.setBackgroundRes(R.id.rb_goods_xn,R.drawable.bg_prime_border);
        }
    }
}
