/*
 * Binds each ItemCusTabViewBean to a tab cell: the name, a sub name line and a corner count that
 * are shown or hidden by their values, and a checked or unchecked color scheme.
 */
package com.galranix.maihaocai.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.ItemCusTabViewBean;

import java.util.List;

/**
 * Tabs of CusTabView: name, optional sub name and corner number; the checked tab is highlighted.
 */
public class CusTabViewAdapter extends BaseQuickAdapter<ItemCusTabViewBean, BaseViewHolder> {

    public CusTabViewAdapter(List<ItemCusTabViewBean> list) {
        super(R.layout.item_cus_tab_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCusTabViewBean item) {
        helper.setText(R.id.tv_tab, item.getName());
        // An empty sub name hides its line, and a corner number of 0 means none was given.
        helper.setGone(R.id.tv_info, !TextUtils.isEmpty(item.getSubName()));
        helper.setText(R.id.tv_info, item.getSubName());
        // The count text is set even while hidden, so a cell that shows it later never keeps a
        // number from another tab.
        helper.setGone(R.id.tv_count, item.getCornerNum() != 0);
        helper.setText(R.id.tv_count, String.valueOf(item.getCornerNum()));
        // Both branches set the background and both text colors, so a recycled cell never keeps
        // another tab's highlight; the corner count's color is set by neither branch.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_tab, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_info, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_tab, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_info, ColorUtils.getColor(R.color.gray_999));
        }
    }
}
