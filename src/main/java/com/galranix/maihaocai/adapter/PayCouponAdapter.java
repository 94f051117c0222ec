/*
 * Binds each OrderCouponsBean to an item_order_coupon row: name, discount value with 元, threshold
 * text and validity range. Usability and selection are independent. isCanUse picks the color of
 * the name and value, and checked picks the row border, so an unusable coupon that is checked is
 * still bordered.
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
 * Coupons offered at payment. Coupons that cannot be used (isCanUse other than 1) are grayed;
 * the checked coupon gets a border.
 */
public class PayCouponAdapter extends BaseQuickAdapter<OrderCouponsBean, BaseViewHolder> {

    public PayCouponAdapter(List<OrderCouponsBean> list) {
        super(R.layout.item_order_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCouponsBean item) {
        helper.setText(R.id.tv_name, item.getCouponName());
        helper.setText(R.id.tv_value, UnitHelper.f2y(item.getDiscountPrice()) + "元");
        helper.setText(R.id.tv_threshold, item.getThresholdDescription());
        // The range joins the start and end times, both in TimeUtils' default format, with 至,
        // start first.
        helper.setText(R.id.tv_date, String.format("%s至%s", TimeUtils.millis2String(item.getCouponValidTimeFrom()), TimeUtils.millis2String(item.getCouponValidTimeTo())));

        // Only the name and value change color; the threshold and date keep the layout's colors.
        int color = ColorUtils.getColor(item.getIsCanUse() == 1 ? R.color.colorPrimary : R.color.gray_999);
        helper.setTextColor(R.id.tv_name, color);
        helper.setTextColor(R.id.tv_value, color);
        // The background is set on every bind, so a recycled row loses the border once its coupon
        // is unchecked.
        helper.setBackgroundRes(R.id.ll_root, item.isChecked() ? R.drawable.bg_prime_border : R.drawable.bg_corner_white);
    }
}
