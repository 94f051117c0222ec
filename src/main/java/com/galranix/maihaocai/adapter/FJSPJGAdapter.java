/*
 * Binds GoodsProcessProjectBean items into cards that show the process name. Checked cards get the
 * primary background with white text. Unchecked cards are white, with a grey key label and a
 * primary-coloured name.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsProcessProjectBean;

import java.util.List;

public class FJSPJGAdapter extends BaseQuickAdapter<GoodsProcessProjectBean, BaseViewHolder> {
    public FJSPJGAdapter(List<GoodsProcessProjectBean> data) {
        super(R.layout.item_fj_spjg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsProcessProjectBean item) {
        helper.setText(R.id.tv_project_name, item.getGoodsProcessName());
        // Both labels are recoloured in each branch so a recycled card follows the current item's
        // checked state.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_k_project_name, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_project_name, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_k_project_name, ColorUtils.getColor(R.color.gray_999));
            helper.setTextColor(R.id.tv_project_name, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
