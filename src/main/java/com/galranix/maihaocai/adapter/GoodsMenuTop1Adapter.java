package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsCategoryBean;

import java.util.List;

/**
 * Third category level, a horizontal row under the second; the checked entry gets an outline
 * rather than the filled chip of the level above.
 */
public class GoodsMenuTop1Adapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    public GoodsMenuTop1Adapter(List<GoodsCategoryBean> list) {
        super(R.layout.item_goods_menu_top, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.tv_goods_menu_name, item.getGoodsCategoryName());
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.tv_goods_menu_name, R.drawable.bg_prime_border);
            helper.setTextColor(R.id.tv_goods_menu_name, ColorUtils.getColor(R.color.colorPrimary));
        } else {
            helper.setBackgroundRes(R.id.tv_goods_menu_name, R.color.transparent);
            helper.setTextColor(R.id.tv_goods_menu_name, ColorUtils.getColor(R.color.gray_999));
        }
    }
}
