/*
 * Shows the stored member's account details and offers two actions: toggling the member between
 * status 0 and 1, and closing the account after a confirmation. Both the page and the actions read
 * the member from the VipUserLoginHelper singleton, so a member must be stored before the page is
 * shown. After a successful status change the member is fetched again and the fields are redrawn
 * from the helper. After a successful close the helper is cleared and, when the page sits inside
 * VipFragment, that parent resets itself to the no-member state.
 */
package com.galranix.maihaocai.fragment.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.fragment.VipFragment;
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

public class FragmentVipDel extends BaseXFragment {

    private static final String KEY_PARAMS = "KEY_PARAMS";

    /**
     * Factory that hands the given string to the fragment through its arguments bundle under
     * KEY_PARAMS, which Android keeps across fragment recreation.
     */
    public static FragmentVipDel getInstance(String input) {
        FragmentVipDel fragment = new FragmentVipDel();
        Bundle args = new Bundle();
        args.putString(KEY_PARAMS, input);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        String param = getArguments().getString(KEY_PARAMS);
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_del;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initData() {
        // The click handlers below take the customer id from this copy, read once when the data is
        // set up; the status is read from the helper, which the refetch after each edit renews.
        VipUserInfoBean vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();
        initUserInfo();

        // Sends the opposite status: a stored status of 1 sends 0, and any other value sends 1, so
        // a member at status 3 would be set to 1.
        findView(R.id.v_edit_user_status).setOnClickListener(v -> {

            ParamEditCustomerInfo paramEditCustomerInfo = new ParamEditCustomerInfo();
            paramEditCustomerInfo.setCustomerId(String.valueOf(vipUserInfo.getCustomerId()));
            if (VipUserLoginHelper.getInstance().getVipUserInfo().getCustomerStatus() == 1) {
                paramEditCustomerInfo.setCustomerStatus(0);
            } else {
                paramEditCustomerInfo.setCustomerStatus(1);
            }

            HomeManager.editUser(paramEditCustomerInfo, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew o) {
                    if (200 == o.getCode()) {
                        DialogLoader.getInstance().showTipDialog(FragmentVipDel.this.getActivity(),
                                "提示",
                                "修改成功",
                                "知道了");
                        // The page is redrawn only after the updated member is fetched into the
                        // helper, because initUserInfo reads the helper and not the response.
                        VipUserLoginHelper.getInstance().fetchVipUserUpdate(FragmentVipDel.this.getActivity(), new VipUserLoginHelper.OnVipInfoCallBack() {
                            @Override
                            public void onCallBack(VipUserInfoBean vipUserInfoBean) {
                                initUserInfo();
                            }
                        });
                    } else {
                        onError(new XException(o));
                    }
                }

                @Override
                public void onError(XException e) {
                    DialogLoader.getInstance().showTipDialog(FragmentVipDel.this.getActivity(),
                            "提示",
                            e.getDetailMessage(),
                            "知道了");
                }
            });
        });

        // Closing the account needs a confirmation; the confirm dialog is dismissed on both
        // success and failure of the request.
        findView(R.id.bt_del).setOnClickListener(v -> {
            DialogLoader.getInstance().showConfirmDialog(getActivity(),
                    "提示",
                    "确认注销该账户？",
                    "确认",
                    (dialog, which) -> {
                        HomeManager.delUser(String.valueOf(vipUserInfo.getCustomerId()), new ResponseCallback<HttpResultNew>() {
                            @Override
                            public void onSuccess(HttpResultNew o) {
                                if (200 == o.getCode()) {
                                    dialog.dismiss();
                                    DialogLoader.getInstance().showTipDialog(FragmentVipDel.this.getActivity(),
                                            "提示",
                                            "用户注销成功",
                                            "知道了");
                                    // The helper is cleared here and again inside
                                    // clearVipLoginInfo; the parent reset only runs when this page
                                    // is hosted by VipFragment.
                                    VipUserLoginHelper.getInstance().clearVipUserInfo();
                                    if (FragmentVipDel.this.getParentFragment() instanceof VipFragment) {
                                        ((VipFragment) FragmentVipDel.this.getParentFragment()).clearVipLoginInfo();
                                    }
                                } else {
                                    onError(new XException(o));
                                }
                            }

                            @Override
                            public void onError(XException e) {
                                dialog.dismiss();
                                DialogLoader.getInstance().showTipDialog(FragmentVipDel.this.getActivity(),
                                        "提示",
                                        e.getDetailMessage(),
                                        "知道了");
                            }
                        });
                    },
                    "取消", null);
        });
    }

    /**
     * Looks the member up in the helper on every call, so it reflects the latest fetch and needs a
     * stored member to be present.
     */
    final void initUserInfo() {
        VipUserInfoBean vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();
        TextView tvUserName = findView(R.id.tv_user_name);
        tvUserName.setText(vipUserInfo.getDisplayName());

        TextView tvUserSex = findView(R.id.tv_user_sex);
        // Gender 1 shows 男, and every other value, including unknown ones, shows 女.
        tvUserSex.setText(vipUserInfo.getCustomerGender() == 1 ? "男" : "女");


        TextView tvUserBirth = findView(R.id.tv_user_birthday);
        tvUserBirth.setText(vipUserInfo.getBirthDay());

        TextView tvUserPhone = findView(R.id.tv_user_phone);
        tvUserPhone.setText(vipUserInfo.getCustomerMobile());

        TextView tvUserVipNo = findView(R.id.tv_user_vip_no);
        tvUserVipNo.setText(vipUserInfo.getCustomerCardNo());

        TextView tvUserLevel = findView(R.id.tv_user_level);
        tvUserLevel.setText(String.valueOf(vipUserInfo.getCustomerLevel()));

        String status;
        // Status 0 to 3 map to their labels; any other value shows "--".
        switch (vipUserInfo.getCustomerStatus()) {
            case 0:
                status = "正常";
                break;
            case 1:
                status = "黑名单";
                break;
            case 2:
                status = "注销";
                break;
            case 3:
                status = "锁定";
                break;
            default:
                status = "--";
        }
        TextView tvUserStatus = findView(R.id.tv_user_status);
        tvUserStatus.setText(status);

        LinearLayout vEditUseStatus = findView(R.id.v_edit_user_status);
        // Status 0 styles the button as a lock action, and every other status, including 2 and 3,
        // styles it as an unlock action, matching the toggle rule in initData.
        vEditUseStatus.setBackgroundResource(vipUserInfo.getCustomerStatus() == 0 ? R.drawable.bg_solid_origin : R.drawable.bg_prime_corner);
        ImageView vUserStatusLockIcon = findView(R.id.v_user_status_lock_icon);
        vUserStatusLockIcon.setImageResource(vipUserInfo.getCustomerStatus() == 0 ? R.drawable.ic_lock_w : R.drawable.ic_unlock_w);
        TextView vUserStatusLockText = findView(R.id.v_user_status_lock_text);
        vUserStatusLockText.setText(vipUserInfo.getCustomerStatus() == 0 ? "锁定" : "解锁");

        TextView tvUserCreateDate = findView(R.id.tv_user_create_date);
        // The creation time is taken as milliseconds and formatted with TimeUtils' default
        // pattern.
        tvUserCreateDate.setText(TimeUtils.millis2String(vipUserInfo.getCreateTime()));

        TextView tvUserVipReg = findView(R.id.tv_user_vip_register);
        tvUserVipReg.setText(vipUserInfo.getRealNameAuthTime());

        VipUserInfoBean.CustomerFundDTO customerFund = vipUserInfo.getCustomerFund();
        // Without fund data the balance and validity views are not set and keep whatever text they
        // already have.
        if (customerFund != null) {
            TextView tvUserYue = findView(R.id.tv_user_yue);
            // The current balance is parsed to a Long, passed through UnitHelper.f2y and suffixed
            // with 元; the validity field is always shown as "--".
            tvUserYue.setText(UnitHelper.f2y(Long.valueOf(customerFund.getCurrentBalance())) + "元");

            TextView tvUserVipYxq = findView(R.id.tv_user_vip_yxq);
            tvUserVipYxq.setText("--");
        }

        VipUserInfoBean.CustomerPointsDTO customerPoints = vipUserInfo.getCustomerPoints();
        // Without points data the points view is not set and keeps whatever text it already has.
        if (customerPoints != null) {
            TextView tvUserJifen = findView(R.id.tv_user_jifen);
            tvUserJifen.setText(String.valueOf(customerPoints.getCurrentPoints()));
        }
    }
}
