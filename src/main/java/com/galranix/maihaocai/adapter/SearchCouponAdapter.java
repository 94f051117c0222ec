/*
 * Binds each OrderCouponsBean to the same item_order_coupon row that PayCouponAdapter uses. It
 * fills the name, the discount value with 元, the threshold and the validity range joined by 至. The
 * color depends on status alone: 1 gives the primary color, and any other status gives gray.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.OrderCouponsBean;

import java.util.List;

/**
 * Coupons an order handed out. Only status 1 can be searched by its source, so the others are
 * grayed.
 */
public class SearchCouponAdapter extends BaseQuickAdapter<OrderCouponsBean, BaseViewHolder> {

    public SearchCouponAdapter(List<OrderCouponsBean> list) {
        super(R.layout.item_order_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCouponsBean item) {
        helper.setText(R.id.tv_name, item.getCouponName());
        helper.setText(R.id.tv_value, UnitHelper.f2y(item.getDiscountPrice()) + "元");
        helper.setText(R.id.tv_threshold, item.getThresholdDescription());
        helper.setText(R.id.tv_date, String.format("%s至%s", TimeUtils.millis2String(item.getCouponValidTimeFrom()), TimeUtils.millis2String(item.getCouponValidTimeTo())));

        // No row background is set, unlike in PayCouponAdapter, so the checked flag has no effect
        // here and ll_root keeps the layout's own background.
        int color = ColorUtils.getColor(item.getStatus() == 1 ? R.color.colorPrimary : R.color.gray_999);
        helper.setTextColor(R.id.tv_name, color);
        helper.setTextColor(R.id.tv_value, color);
    }
}
