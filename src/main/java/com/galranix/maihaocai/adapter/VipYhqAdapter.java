/*
 * Binds CouponsBean items to coupon rows that show the id, name, validity range and value.
 * Backgrounds alternate by row position.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.CouponsBean;

import java.util.List;

public class VipYhqAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public VipYhqAdapter(List<CouponsBean> list) {
        super(R.layout.item_vip_yhq, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        // Rows with an odd layout position (the 2nd, 4th and so on) get the light drawable, and
        // the rest are white. Position 1 gives (1 + 1) % 2 == 0.
        helper.setBackgroundRes(R.id.ll_root, (helper.getLayoutPosition() + 1) % 2 == 0 ? R.drawable.bg_prime_corner_light : R.color.white);

        helper.setText(R.id.tv_no, String.valueOf(item.getCouponId()));
        helper.setText(R.id.tv_name, item.getCouponName());
        // Both validity timestamps are millisecond values formatted by TimeUtils.millis2String's
        // default pattern and shown on two lines joined by "至".
        helper.setText(R.id.tv_date, String.format("%s至\n%s", TimeUtils.millis2String(item.getCouponValidTimeFrom()), TimeUtils.millis2String(item.getCouponValidTimeTo())));
        // The discount price is boxed as a Long for UnitHelper.f2y, then "元" is appended.
        helper.setText(R.id.tv_value, UnitHelper.f2y(Long.valueOf(item.getDiscountPrice())) + "元");
    }
}
