package com.galranix.maihaocai.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.DistOrderBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

/**
 * Left menu of the shop groups of one region; the checked group is highlighted.
 */
public class DirMenuAdapter extends BaseQuickAdapter<DistOrderBean.ShopGroupVosDTO, BaseViewHolder> {

    public DirMenuAdapter(List<DistOrderBean.ShopGroupVosDTO> list) {
        super(R.layout.item_dir_menu, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistOrderBean.ShopGroupVosDTO item) {
        helper.setText(R.id.tv_name, StringUtils.deal(item.getShopGroupName()));
        // Same look as the vertical tabs: primary background and white text when checked.
        helper.setBackgroundRes(R.id.ll_root, item.isCheck() ? R.color.colorPrimary : R.color.transparent);
        helper.setTextColor(R.id.tv_name, Color.parseColor(item.isCheck() ? "#ffffff" : "#a9a9a9"));
    }
}
