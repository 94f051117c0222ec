/*
 * Shows exchangeable coupons in a two-column grid and lets the logged-in member redeem one.
 * initView builds the adapter on couponsBeans. initData then fetches the list through
 * HomeManager.couponsList and refills couponsBeans in place. A tap on an item's bt_exchange child
 * sends that row's coupon id, with the member's customer id from VipUserLoginHelper, to
 * HomeManager.exchangeCoupons. After a successful exchange the member's data is reloaded through
 * the same helper. List and exchange failures both end in the same tip dialog.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.VipJfdhScoreCouponAdapter;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.ItemVipJfdhBean;
import com.galranix.maihaocai.model.ParamExchangeCoupons;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipScoreCoupon extends BaseXFragment {
    private VipJfdhScoreCouponAdapter vipJfdhAdapter;

    /**
     * This list is handed to the adapter at construction. It changes only by being cleared and
     * refilled from a non-empty server response.
     */
    private List<ItemVipJfdhBean> couponsBeans = new ArrayList<>();

    @Override
    public void initView() {
        RecyclerView recyclerView = findView(R.id.rv);
        // Two columns, spaced by def_padding, drawn in the bg_def_gray color.
        WidgetUtils.initGridRecyclerView(recyclerView,
                2,
                getResources().getDimensionPixelSize(R.dimen.def_padding),
                ColorUtils.getColor(R.color.bg_def_gray));
        vipJfdhAdapter = new VipJfdhScoreCouponAdapter(couponsBeans);
        recyclerView.setAdapter(vipJfdhAdapter);

        vipJfdhAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Child clicks arrive for any clickable child of an item. Only bt_exchange is acted
            // on, and other child ids are ignored.
            if (id == R.id.bt_exchange) {
                // The position is used directly as an index into couponsBeans, the list the
                // adapter displays.
                ItemVipJfdhBean bean = couponsBeans.get(position);
                ParamExchangeCoupons paramExchangeCoupons = new ParamExchangeCoupons();
                paramExchangeCoupons.setCustomerId(VipUserLoginHelper.getInstance().getCustomerId());
                // The numeric coupon id is sent as text, so an id of 42 goes out as "42".
                paramExchangeCoupons.setCouponId(String.valueOf(bean.getCouponId()));
                HomeManager.exchangeCoupons(paramExchangeCoupons, new ResponseCallback<HttpResultNew>() {
                    @Override
                    public void onSuccess(HttpResultNew result) {
                        if (200 == result.getCode()) {
                            DialogLoader.getInstance().showTipDialog(FragmentVipScoreCoupon.this.getActivity(), "提示", "兑换成功", "知道了");
                            // Asks VipUserLoginHelper to reload the member's data after the
                            // exchange, passing no callback.
                            VipUserLoginHelper.getInstance().fetchVipUserUpdate(FragmentVipScoreCoupon.this.getActivity(), null);
                        } else {
                            onError(new XException(result));
                        }
                    }

                    @Override
                    public void onError(XException ex) {
                        DialogLoader.getInstance().showTipDialog(FragmentVipScoreCoupon.this.getActivity(), "提示", ex.getDetailMessage(), "知道了");
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        HomeManager.couponsList(new ResponseCallback<HttpResultListNew<ItemVipJfdhBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<ItemVipJfdhBean> result) {
                // Code 200 with rows replaces the whole list. Code 200 with empty or null rows
                // leaves the previous coupons on screen. Any other code goes to onError.
                if (200 == result.getCode()) {
                    List<ItemVipJfdhBean> rows = result.getRows();
                    if (CollectionUtils.isNotEmpty(rows)) {
                        couponsBeans.clear();
                        couponsBeans.addAll(rows);

                        vipJfdhAdapter.notifyDataSetChanged();
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException ex) {
                DialogLoader.getInstance().showTipDialog(FragmentVipScoreCoupon.this.getActivity(), "提示", ex.getDetailMessage(), "知道了");
            }
        });
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_score_coupon;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
