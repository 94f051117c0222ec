/*
 * Shows a panel on the right edge where the user picks at most one usable coupon from a list and
 * confirms it. The caller passes the list through setCouponsList and the listener through
 * setOnConfirmListener before showing, because onCreate gives the list to the adapter. Tapping a
 * usable row makes it the only checked row and remembers it. OK passes the remembered coupon to
 * the listener, which may be null if no row was tapped, and closes the dialog.
 */
package com.galranix.maihaocai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.PayCouponAdapter;
import com.galranix.maihaocai.model.OrderCouponsBean;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class PayCouponDialog extends Dialog {
    /**
     * Starts empty so the adapter has a list even if setCouponsList is never called.
     */
    private List<OrderCouponsBean> couponsList = new ArrayList<>();
    private PayCouponAdapter payCouponAdapter;
    /**
     * Stays null until a usable row is tapped, and OK passes it on as it is.
     */
    private OrderCouponsBean checkedCoupon;
    private OnConfirmListener onConfirmListener;

    public PayCouponDialog(@NonNull Context context) {
        super(context, R.style.CornerDialog);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_coupon);
        // Top padding equal to the status bar height keeps the content below the status bar.
        getWindow().getDecorView().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The height is the smaller screen side. For example, a 1920x1080 screen gives 1080, which
        // is the full height in landscape.
        attributes.height = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            // Needs setOnConfirmListener to have been called, because the listener is invoked
            // without a check.
            onConfirmListener.onConfirm(checkedCoupon);
            dismiss();
        });

        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        WidgetUtils.initRecyclerView(rvCoupon);
        rvCoupon.setAdapter(payCouponAdapter = new PayCouponAdapter(couponsList));
        payCouponAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
            // Only rows whose getIsCanUse() returns 1 react to taps. Other rows ignore them.
            if (couponsList.get(pos).getIsCanUse() == 1) {
                checkedCoupon = couponsList.get(pos);
                // Clears every other row so exactly one is checked. For example, tapping row 2 of
                // 4 sets rows 0, 1 and 3 to false and row 2 to true.
                for (int i = 0; i < couponsList.size(); i++) {
                    couponsList.get(i).setChecked(pos == i);
                }
                payCouponAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must be called before the dialog is first shown, because onCreate hands the list it finds at
     * that moment to the adapter.
     */
    public void setCouponsList(List<OrderCouponsBean> couponsList) {
        this.couponsList = couponsList;
    }

    private void initData() {
    }

    public interface OnConfirmListener {
        void onConfirm(OrderCouponsBean confirmCoupon);
    }
}
