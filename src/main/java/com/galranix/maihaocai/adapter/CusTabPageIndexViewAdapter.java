package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.ItemCusTabPageIndexViewBean;

import java.util.List;

/**
 * Page numbers of CusTabPageIndexView; the current page is highlighted.
 */
public class CusTabPageIndexViewAdapter extends BaseQuickAdapter<ItemCusTabPageIndexViewBean, BaseViewHolder> {

    public CusTabPageIndexViewAdapter(List<ItemCusTabPageIndexViewBean> list) {
        super(R.layout.item_cus_tab_page_index, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCusTabPageIndexViewBean item) {
        // The index is an int, so it is turned into text before it reaches setText.
        helper.setText(R.id.tv_tab, String.valueOf(item.getIndex()));
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_tab, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_tab, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_tab, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_tab, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
