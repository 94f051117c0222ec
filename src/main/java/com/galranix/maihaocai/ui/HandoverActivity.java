/*
 * Shows the shift-handover summary for the logged-in user and ends the session. initData fills the
 * name, the roles, the masked phone number and the shop from local state, then requests the shift
 * totals and writes each amount, converted with UnitHelper.f2y, into its field. The handover
 * button clears both the user and the VIP login state before opening the login screen.
 */
package com.galranix.maihaocai.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.HandoverBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.network.model.XUser;
import com.x.xutils.util.StringUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class HandoverActivity extends BaseXTitleActivity {
    @Override
    protected void setTitleName(TextView titleName) {
        titleName.setText("交班");
    }

    @Override
    public void initView() {
        // Both stores are cleared before opening login so the next operator starts without the
        // previous user's or VIP's session.
        findViewById(R.id.bt_handover).setOnClickListener(view -> {
            XUserManager.getInstance().clearUserInfo(HandoverActivity.this);
            VipUserLoginHelper.getInstance().clearVipUserInfo();
            LoginActivity.start(HandoverActivity.this);
        });
    }

    @Override
    public void initData() {
        XUser.UserBean userBean = XUserManager.getInstance().getCurrentUser().getUser();
        if (userBean != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(userBean.getNickName());
            List<XUser.UserBean.RolesBean> roles = userBean.getRoles();
            if (CollectionUtils.isNotEmpty(roles)) {
                StringBuffer buffer = new StringBuffer();
                // Role names are joined with "、" and no leading separator, so roles A and B
                // display as "A、B".
                for (int i = 0; i < roles.size(); i++) {
                    buffer.append((i == 0 ? "" : "、") + roles.get(i).getRoleName());
                }
                ((TextView) findViewById(R.id.tv_role)).setText(String.format("%s", buffer));
            }
            ((TextView) findViewById(R.id.tv_account)).setText(StringUtils.dealStars(userBean.getPhonenumber()));
        }
        // Shows "--" when no equipment information is stored.
        String shopName = DevicesTypeHelper.getEquipments() != null ? DevicesTypeHelper.getEquipments().getOrgName() : "--";
        ((TextView) findViewById(R.id.tv_shop)).setText(shopName);

        HomeManager.handOverByCurrentUser(new ResponseCallback<HttpResultNew<HandoverBean>>() {
            @Override
            public void onSuccess(HttpResultNew<HandoverBean> httpResultNew) {
                if (200 == httpResultNew.getCode()) {
                    HandoverBean handoverBean = httpResultNew.getData();
                    // The total discount is the sum of coupon and activity amounts taken before
                    // conversion, so 300 + 200 gives 500, which is converted once; the breakdown
                    // repeats the two parts beside the total.
                    long totalYH = handoverBean.getTotalCouponsAmount() + handoverBean.getTotalActivityAmount();
                    String s = String.format("应收：%s元 实收：%s元 总退款：%s元 优惠金额：%s元（优惠券%s元，活动折扣%s元）", UnitHelper.f2y(handoverBean.getTotalOrderAmount()), UnitHelper.f2y(handoverBean.getTotalReceiptAmount()), UnitHelper.f2y(handoverBean.getTotalRefundAmount()), UnitHelper.f2y(totalYH), UnitHelper.f2y(handoverBean.getTotalCouponsAmount()), UnitHelper.f2y(handoverBean.getTotalActivityAmount()));
                    ((TextView) findViewById(R.id.tv_info)).setText(s);
                    ((TextView) findViewById(R.id.tv_cash)).setText(UnitHelper.f2y(handoverBean.getTotalCashReceiptAmount()) + "元");
                    ((TextView) findViewById(R.id.tv_card)).setText(UnitHelper.f2y(handoverBean.getTotalStoredcardsReceiptAmount()) + "元");
                    ((TextView) findViewById(R.id.tv_wx)).setText(UnitHelper.f2y(handoverBean.getTotalWxReceiptAmount()) + "元");
                    ((TextView) findViewById(R.id.tv_alipay)).setText(UnitHelper.f2y(handoverBean.getTotalAlipayReceiptAmount()) + "元");
                    ((TextView) findViewById(R.id.tv_new_vip)).setText(handoverBean.getTotalCustomer());
                    ((TextView) findViewById(R.id.tv_charge)).setText(UnitHelper.f2y(handoverBean.getStoredcardsFundAmount()) + "元");
                    ((TextView) findViewById(R.id.tv_coupon_send)).setText(UnitHelper.f2y(handoverBean.getStoredcardsCouponsPrice()) + "元");
                } else {
                    // Non-200 codes use the same dialog path as failed requests.
                    onError(new XException(httpResultNew));
                }
            }

            @Override
            public void onError(XException exception) {
                // No dialog is shown once the activity is finishing, because a dialog cannot be
                // attached to a screen that is closing.
                if (!isFinishing()) {
                    DialogLoader.getInstance().showTipDialog(HandoverActivity.this, "提示", exception.getDetailMessage(), "知道了");
                }
            }
        });

    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_handover;
    }
}
