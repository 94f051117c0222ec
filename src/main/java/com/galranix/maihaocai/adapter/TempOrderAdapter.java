/*
 * Binds each held (temporary) order to a row that shows its cart description and receivable
 * amount, with a recover button whose taps go to the adapter's child-click listener.
 */
package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.ItemTempOrder;

import java.util.List;

public class TempOrderAdapter extends BaseQuickAdapter<ItemTempOrder, BaseViewHolder> {

    public TempOrderAdapter(List<ItemTempOrder> list) {
        super(R.layout.item_temp_order, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ItemTempOrder item) {
        // Registers the recover button for BaseQuickAdapter's item-child click callback, which
        // reports the tapped row's position so the caller can restore that order.
        helper.addOnClickListener(R.id.tv_recover_order);
        helper.setText(R.id.rv_temp_order_content, item.getCartListDes());
        // The receipt amount is formatted by UnitHelper.f2y and prefixed with the "应收：¥" label.
        helper.setText(R.id.tv_total_price, "应收：¥" + UnitHelper.f2y(item.getReceiptAmount()));
    }
}
