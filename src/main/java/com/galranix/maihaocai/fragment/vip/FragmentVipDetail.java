/*
 * Shows the cached member's profile from VipUserLoginHelper and lets the operator flip the
 * member's status. initData paints every field through initUserInfo and then wires the status
 * button. A click sends an edit request with the toggled status. On a 200 reply it asks the helper
 * for a fresh copy of the member and repaints through initUserInfo again, so both paths draw from
 * the same cached bean.
 */
package com.galranix.maihaocai.fragment.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.ParamEditCustomerInfo;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.widget.dialog.DialogLoader;

public class FragmentVipDetail extends BaseXFragment {

    private static final String KEY_PARAMS = "KEY_PARAMS";


    /**
     * The fragment gets an empty argument Bundle, so getArguments returns a Bundle with no entries
     * rather than null.
     */
    public static FragmentVipDetail getInstance() {
        FragmentVipDetail fragment = new FragmentVipDetail();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        getArguments();
    }

    @Override
    public void initData() {
        // Paints the fields before the click handler is attached, so the screen shows the cached
        // member as soon as data setup runs.
        initUserInfo();
        // Captured once when the view is set up for the customer id. The click handler reads the
        // status from the cache, which the refetch after each edit renews.
        VipUserInfoBean vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();




        findView(R.id.v_edit_user_status).setOnClickListener(v -> {
            ParamEditCustomerInfo param = new ParamEditCustomerInfo();
            param.setCustomerId(String.valueOf(vipUserInfo.getCustomerId()));

            // The toggle reads the cached status at click time. Status 1 sends 0, and any other
            // value sends 1; for example, a cached status of 3 sends 1.
            if (VipUserLoginHelper.getInstance().getVipUserInfo().getCustomerStatus() == 1){
                param.setCustomerStatus(0);
            }else {
                param.setCustomerStatus(1);
            }

            HomeManager.editUser(param, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew result) {

                    // Only code 200 counts as success. Any other code is turned into an XException
                    // and routed to onError, so the same tip dialog shows the server's message.
                    if (200 == result.getCode()){
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "修改成功", "知道了");
                        VipUserLoginHelper.getInstance().fetchVipUserUpdate(getActivity(), new VipUserLoginHelper.OnVipInfoCallBack() {
                            @Override
                            public void onCallBack(VipUserInfoBean vipUserInfo) {
                                // The callback ignores its vipUserInfo argument, because
                                // initUserInfo rereads whatever the helper currently caches.
                                initUserInfo();
                            }
                        });
                    }else {
                        onError(new XException(result));
                    }

                }

                @Override
                public void onError(XException e) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                }
            });
        });
    }

    /**
     * Precondition: the helper must hold a non-null VipUserInfoBean, or the first getter call
     * throws a NullPointerException. Labels for gender, status and the lock button are derived
     * from the numeric codes; only gender 1 shows 男.
     */
    private void initUserInfo() {
        VipUserInfoBean vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();

        ((TextView)findView(R.id.tv_user_name)).setText(vipUserInfo.getDisplayName());
        ((TextView)findView(R.id.tv_user_sex)).setText(vipUserInfo.getCustomerGender() == 1? "男":"女");
        ((TextView)findView(R.id.tv_user_birthday)).setText(vipUserInfo.getBirthDay());

        ((TextView)findView(R.id.tv_user_phone)).setText(vipUserInfo.getCustomerMobile());
        ((TextView)findView(R.id.tv_user_vip_no)).setText(vipUserInfo.getCustomerCardNo());
        ((TextView)findView(R.id.tv_user_level)).setText(String.valueOf(vipUserInfo.getCustomerLevel()));



        // Stays "--" when the status is outside 0 to 3, because the switch has no default branch.
        String customerStatus = "--";
        switch (vipUserInfo.getCustomerStatus()){
            case 0:
                customerStatus = "正常";

                break;
            case 1:
                customerStatus = "黑名单";

                break;
            case 2:
                customerStatus = "注销";

                break;
            case 3:
                customerStatus = "锁定";
                break;
        }
        ((TextView)findView(R.id.tv_user_status)).setText(customerStatus);

        ((LinearLayout) findView(R.id.v_edit_user_status)).setBackgroundResource(vipUserInfo.getCustomerStatus() == 0 ? R.drawable.bg_solid_origin : R.drawable.bg_prime_corner);

        ((ImageView) findView(R.id.v_user_status_lock_icon)).setImageResource(vipUserInfo.getCustomerStatus() == 0 ? R.drawable.ic_lock_w : R.drawable.ic_unlock_w);
        ((TextView) findView(R.id.v_user_status_lock_text)).setText(vipUserInfo.getCustomerStatus() == 0 ? "锁定" : "解锁");

        ((TextView)findView(R.id.tv_user_create_date)).setText(TimeUtils.millis2String(vipUserInfo.getCreateTime()));
        ((TextView)findView(R.id.tv_user_vip_register)).setText(vipUserInfo.getRealNameAuthTime());


        // The balance and validity views are only written when a fund object exists. Otherwise
        // they keep whatever text they had before. The balance goes through UnitHelper.f2y with 元
        // appended, and validity is always "--".
        VipUserInfoBean.CustomerFundDTO customerFund = vipUserInfo.getCustomerFund();
        if (customerFund != null){
            ((TextView)findView(R.id.tv_user_yue)).setText(UnitHelper.f2y(customerFund.getCurrentBalance()) + "元");
            ((TextView)findView(R.id.tv_user_vip_yxq)).setText("--");
        }

        // Points are shown raw and only when present; a missing points object leaves the view
        // unchanged.
        VipUserInfoBean.CustomerPointsDTO customerPoints = vipUserInfo.getCustomerPoints();
        if (customerPoints!= null){
            ((TextView)findView(R.id.tv_user_jifen)).setText(String.valueOf(customerPoints.getCurrentPoints()));
        }

    }


    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_detail;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
