package com.galranix.maihaocai.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.CommonMenuBean;

import java.util.List;

/**
 * Settings grid; uses the CommonMenuAdapter cell but shows no checked state, since a settings
 * entry runs its action and stays plain.
 */
public class SettingMenuAdapter extends BaseQuickAdapter<CommonMenuBean, BaseViewHolder> {

    public SettingMenuAdapter(List<CommonMenuBean> list) {
        super(R.layout.item_common_menu, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMenuBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        imageView.setImageResource(item.getIcon());
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
