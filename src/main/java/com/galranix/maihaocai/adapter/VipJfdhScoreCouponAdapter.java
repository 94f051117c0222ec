/*
 * Binds each points-exchange coupon to a row with its value, rules, threshold, validity days,
 * points cost and a claimed-versus-total progress bar. Taps on the exchange button go to the
 * adapter's child-click listener.
 */
package com.galranix.maihaocai.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.ItemVipJfdhBean;

import java.util.List;

public class VipJfdhScoreCouponAdapter extends BaseQuickAdapter<ItemVipJfdhBean, BaseViewHolder> {

    public VipJfdhScoreCouponAdapter(List<ItemVipJfdhBean> list) {
        super(R.layout.item_vip_score_conpon, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemVipJfdhBean item) {

        // Registers the exchange button for the item-child click callback, which carries the row
        // position.
        helper.addOnClickListener(R.id.bt_exchange);

        // Integer division by 100 drops the remainder, so a discountPrice of 1050 shows "10元".
        helper.setText(R.id.tv_name, item.getDiscountPrice().longValue() / 100L + "元");
        helper.setText(R.id.tv_vip_limit, item.getCouponRules());
        helper.setText(R.id.tv_threshold, item.getThresholdDescription());

        // Validity is shown as a day count, for example 30 gives "有效期：30天".
        helper.setText(R.id.tv_date_valid, String.format("有效期：%s天", item.getExpireDays()));

        // The button label is the required points followed by "兑换".
        helper.setText(R.id.bt_exchange, item.getExchangePoints() + "兑换");

        ProgressBar pb = helper.getView(R.id.pb_coupon_count);
        // The bar and the count text are set only when both totals are non-null. Otherwise they
        // are cleared.
        if(item.getTotalAmount() != null && item.getReceivedAmount() != null){
            // Progress is relative to the total, so 30 received of 100 fills 30% of the bar and
            // shows "30/100".
            pb.setMax(item.getTotalAmount());
            pb.setProgress(item.getReceivedAmount().intValue());
            helper.setText(R.id.tv_coupon_count, String.format("%s/%s", item.getReceivedAmount(), item.getTotalAmount()));
        } else {
            pb.setProgress(0);
            helper.setText(R.id.tv_coupon_count, "");
        }
    }
}
