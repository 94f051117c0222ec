package com.galranix.maihaocai.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.CommonMenuBean;

import java.util.List;

/**
 * Menu grid of icon and title; the checked entry is highlighted.
 */
public class CommonMenuAdapter extends BaseQuickAdapter<CommonMenuBean, BaseViewHolder> {

    public CommonMenuAdapter(List<CommonMenuBean> list) {
        super(R.layout.item_common_menu, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMenuBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        imageView.setImageResource(item.getIcon());
        helper.setText(R.id.tv_name, item.getTitle());
        // Both branches set the background and the text color, so a recycled cell never keeps
        // another entry's highlight.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
