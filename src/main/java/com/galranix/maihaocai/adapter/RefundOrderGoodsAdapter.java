package com.galranix.maihaocai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.OrderGoodsBean;

import java.util.List;

/**
 * Goods lines of an order on the refund screen, each with its own refund button.
 */
public class RefundOrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public RefundOrderGoodsAdapter(List<OrderGoodsBean> list) {
        super(R.layout.item_order_goods, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderGoodsBean item) {
        // Taps on the refund button go to the adapter's child click listener, not to a row click.
        helper.addOnClickListener(R.id.bt_refund);
        helper.setGone(R.id.bt_refund, true);
        helper.setGone(R.id.iv_tag_gift, item.getIsGift() == 1);
        helper.setText(R.id.tv_goods_no, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // An already refunded quantity is shown after the count.
        helper.setText(R.id.tv_goods_count, String.format("x%s%s%s", UnitHelper.stripTrailingZeros(item.getGoodsCount()),
                item.getIsWeighing() == 1 ? item.getGoodsMeasuringName() : "",
                TextUtils.isEmpty(item.getRefundGoodsCount()) ? "" : " 已退" + UnitHelper.stripTrailingZeros(item.getRefundGoodsCount())));
        helper.setText(R.id.tv_goods_price, UnitHelper.f2y(item.getActualPrice()) + "元");
        helper.setText(R.id.tv_total_price, UnitHelper.f2y(item.getTotalActualAmount()) + "元");
    }
}
