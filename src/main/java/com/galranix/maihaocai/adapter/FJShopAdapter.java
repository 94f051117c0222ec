/*
 * Binds ShopBean items into allocation cards showing shop, goods, document kind and allocation
 * document, each after a text prefix, and recolours the card by its isCheck flag.
 */
package com.galranix.maihaocai.adapter;

import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.ShopBean;

import java.util.List;

public class FJShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public FJShopAdapter(List<ShopBean> data) {
        super(R.layout.item_fj_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopBean shopBean) {
        baseViewHolder.setText(R.id.tv_shop_name,"门店："+shopBean.getShopName());
        baseViewHolder.setText(R.id.tv_goods_sku_name,"商品："+shopBean.getGoodsSkuName());
        // The utilcode StringUtils.equals compares null-safely, so a documentType of "0" selects
        // the first bracketed label and any other value, null included, selects the second.
        baseViewHolder.setText(R.id.tv_goods_type, StringUtils.equals("0",shopBean.getDocumentType())?"[总部派发]":"[门店要货]" );
        baseViewHolder.setText(R.id.tv_allocation_document,"配货单："+shopBean.getAllocationDocumnetName());

        // The background is set on the root view directly, not through the holder. Each branch
        // sets it along with all four text colours so a recycled card follows the current item.
        View viewGroup = baseViewHolder.getView(R.id.ll_root);
        if (shopBean.isCheck()) {
            viewGroup.setBackgroundResource(R.drawable.bg_prime_corner);
            baseViewHolder.setTextColor(R.id.tv_shop_name, ColorUtils.getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.tv_goods_sku_name, ColorUtils.getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.tv_goods_type, ColorUtils.getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.tv_allocation_document, ColorUtils.getColor(R.color.white));
        } else {
            viewGroup.setBackgroundResource(R.drawable.bg_corner_white);
            baseViewHolder.setTextColor(R.id.tv_shop_name, ColorUtils.getColor(R.color.colorPrimary));
            baseViewHolder.setTextColor(R.id.tv_goods_sku_name,  ColorUtils.getColor(R.color.colorPrimary));
            baseViewHolder.setTextColor(R.id.tv_goods_type,  ColorUtils.getColor(R.color.colorPrimary));
            baseViewHolder.setTextColor(R.id.tv_allocation_document,  ColorUtils.getColor(R.color.colorPrimary));
        }


    }
}
