/*
 * Binds each POBean to an item_po row that shows only its purchase name, passed through
 * StringUtils.deal. The checked bill gets the filled primary background with white text; every
 * other bill gets a white background with primary text.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.POBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

/**
 * List of purchase bills; the checked bill is highlighted.
 */
public class POAdapter extends BaseQuickAdapter<POBean, BaseViewHolder> {
    public POAdapter(List<POBean> data) {
        super(R.layout.item_po, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, POBean item) {
        helper.setText(R.id.tv_name, StringUtils.deal(item.getPurchaseName()));
        // Both branches set the background and the color, so a recycled row never keeps the
        // previous bill's highlight.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
