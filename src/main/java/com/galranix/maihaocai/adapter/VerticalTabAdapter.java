/*
 * Binds TabMenuBean items into a vertical tab strip. The selected tab gets the primary-colour
 * background with white icon tint and text, and other tabs get a transparent background with grey
 * tint and text.
 */
package com.galranix.maihaocai.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.TabMenuBean;
import com.x.xutils.util.ImageView.ImageLoadUtils;

import java.util.List;

public class VerticalTabAdapter extends BaseQuickAdapter<TabMenuBean, BaseViewHolder> {

    public VerticalTabAdapter(List<TabMenuBean> list) {
        super(R.layout.item_vertical_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabMenuBean item) {
        final ImageView imageView = helper.getView(R.id.iv_tab);
        LinearLayout linearLayout = helper.getView(R.id.ll_root);

        // Selection alone picks the background: colorPrimary when selected, transparent otherwise.
        linearLayout.setBackgroundResource(item.isSelected() ? R.color.colorPrimary :R.color.transparent);
        // The icon is loaded from item.getIcon() through ImageLoadUtils, then tinted below.
        ImageLoadUtils.getInstance().setView(mContext, imageView, item.getIcon());
        // The same white or grey colour is applied to the icon tint and to the label text, so both
        // follow the selected state together.
        imageView.setColorFilter(Color.parseColor(item.isSelected() ? "#ffffff" : "#a9a9a9"));
        helper.setText(R.id.tv_tab, item.getText());
        helper.setTextColor(R.id.tv_tab, Color.parseColor(item.isSelected() ? "#ffffff" : "#a9a9a9"));
    }
}
