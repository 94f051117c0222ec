/*
 * Runs the member lookup panel: a phone number or scanned code entered through a popup dialog is
 * resolved to a member record, which is kept in the VipUserLoginHelper singleton and shown in a
 * header plus a child page inside ll_vip_container. A three-column menu grid swaps that child
 * page, and every entry except registration opens its page only when the helper holds a member,
 * otherwise asking for a number first. menuBeanList backs the grid and holds the single checked
 * entry, which each path here resets as it changes pages. Child pages such as FragmentVipDel call
 * back into clearVipLoginInfo to drop the current member.
 */
package com.galranix.maihaocai.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galranix.maihaocai.BuildConfig;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.CommonMenuAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithCursorKeyboard;
import com.galranix.maihaocai.fragment.vip.FragmentVipCzjl;
import com.galranix.maihaocai.fragment.vip.FragmentVipDel;
import com.galranix.maihaocai.fragment.vip.FragmentVipDetail;
import com.galranix.maihaocai.fragment.vip.FragmentVipEmpty;
import com.galranix.maihaocai.fragment.vip.FragmentVipPay;
import com.galranix.maihaocai.fragment.vip.FragmentVipRegister;
import com.galranix.maihaocai.fragment.vip.FragmentVipScoreExchange;
import com.galranix.maihaocai.fragment.vip.FragmentVipYhq;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.CommonMenuBean;
import com.galranix.maihaocai.model.ParseQRCodeBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends BaseXFragment implements View.OnClickListener {

    private TextView etVipPhone;
    private RelativeLayout vUserInfo;
    private TextView tvName, tvPhone, tvNo;
    private RecyclerView rvVipMenus;
    private CommonMenuAdapter menuAdapter;
    /**
     * Shared with menuAdapter by reference, so the adapter must be notified after entries are
     * added or their checked flags change.
     */
    private List<CommonMenuBean> menuBeanList = new ArrayList<>();

    @Override
    public void initView() {
        etVipPhone = findView(R.id.et_vip_phone);
        // With the isDevData build flag set, the phone field starts with a fixed number instead of
        // being empty.
        if (BuildConfig.isDevData) {
            etVipPhone.setText("13800000000");
        }
        vUserInfo = findView(R.id.v_user_info);
        tvName = findView(R.id.tv_name);
        tvPhone = findView(R.id.tv_phone);
        tvNo = findView(R.id.tv_no);
        rvVipMenus = findView(R.id.rv_vip_menus);
        findView(R.id.ll_switch).setOnClickListener(this);
        etVipPhone.setOnClickListener(this);
        initMenus();
    }

    /**
     * The adapter and click listener are attached while the list is still empty, and the six
     * entries are added afterwards, followed by a single notify.
     */
    private void initMenus() {
        // The container starts on the empty placeholder page until a member is loaded or a menu
        // entry is picked.
        FragmentUtils.replace(getChildFragmentManager(), new FragmentVipEmpty(), R.id.ll_vip_container);
        WidgetUtils.initGridRecyclerView(rvVipMenus, 3, getResources().getDimensionPixelSize(R.dimen.def_padding), -1);
        menuAdapter = new CommonMenuAdapter(menuBeanList);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            String phone = etVipPhone.getText().toString();
            String menuRouter = menuBeanList.get(position).getRouter();

            // Keeps exactly one entry checked: tapping position 2 sets index 2 to true and indexes
            // 0, 1, 3, 4 and 5 to false.
            for (int i = 0; i < menuBeanList.size(); i++) {
                menuBeanList.get(i).setChecked(position == i);
            }
            menuAdapter.notifyDataSetChanged();
            KeyboardUtils.hideSoftInput(getActivity());
            // An entry without a router still moves the highlight and hides the keyboard, but
            // changes no page.
            if (StringUtils.isEmpty(menuRouter)) return;
            switch (menuRouter) {
                // Registration is the only entry open without a member, and it drops the current
                // member, header and typed number so the new form starts blank.
                case "vip/register":
                    FragmentUtils.replace(getChildFragmentManager(), new FragmentVipRegister(), R.id.ll_vip_container);
                    vUserInfo.setVisibility(View.GONE);
                    etVipPhone.setText("");
                    VipUserLoginHelper.getInstance().clearVipUserInfo();
                    break;
                case "vip/user_detail":
                    // Every page below needs a stored member; without one loadUnLogin asks for a
                    // number and the placeholder is shown instead.
                    if (VipUserLoginHelper.getInstance().isVipLogin()) {
                        loadFragment(FragmentVipDetail.getInstance());
                    } else {
                        loadUnLogin();
                    }
                    break;
                case "vip/del":
                    if (VipUserLoginHelper.getInstance().isVipLogin()) {
                        loadFragment(new FragmentVipDel());
                    } else {
                        loadUnLogin();
                    }
                    break;
                case "vip/pay":
                    if (VipUserLoginHelper.getInstance().isVipLogin()) {
                        loadFragment(new FragmentVipPay());
                    } else {
                        loadUnLogin();
                    }
                    break;
                case "vip/yhq":
                    if (VipUserLoginHelper.getInstance().isVipLogin()) {
                        loadFragment(new FragmentVipYhq());
                    } else {
                        loadUnLogin();
                    }
                    break;
                case "vip/czjl":
                    if (VipUserLoginHelper.getInstance().isVipLogin()) {
                        loadFragment(new FragmentVipCzjl());
                    } else {
                        loadUnLogin();
                    }
                    break;
                case "vip/jfdh":
                    if (VipUserLoginHelper.getInstance().isVipLogin()) {
                        loadFragment(new FragmentVipScoreExchange());
                    } else {
                        loadUnLogin();
                    }
                    break;
            }
        });
        rvVipMenus.setAdapter(menuAdapter);

        // Grid order follows insertion order, and each router string must equal one of the switch
        // cases above or the tap does nothing.
        menuBeanList.add(new CommonMenuBean("用户详情", R.drawable.ic_vip_yhxq, "vip/user_detail"));
        menuBeanList.add(new CommonMenuBean("优惠券", R.drawable.ic_vip_yhq, "vip/yhq"));
        menuBeanList.add(new CommonMenuBean("新会员注册", R.drawable.ic_vip_hyzc, "vip/register"));
        menuBeanList.add(new CommonMenuBean("会员储值", R.drawable.ic_vip_hycz, "vip/pay"));
        menuBeanList.add(new CommonMenuBean("积分兑换", R.drawable.ic_vip_jfdh, "vip/jfdh"));
        menuBeanList.add(new CommonMenuBean("会籍注销", R.drawable.ic_vip_zx, "vip/del"));
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the number prompt and puts the placeholder page behind it; confirming the prompt
     * copies the input to the field and starts a lookup.
     */
    private void loadUnLogin() {
        new InputDialogWithCursorKeyboard(getActivity())
                .setOnCusClickListener(input -> {
                    etVipPhone.setText(input);
                    fetchVipInfo(input);
                })
                .show();
        loadFragment(new FragmentVipEmpty());
    }

    /**
     * Resets the whole panel to its no-member state: no menu entry checked, placeholder page,
     * hidden header, empty field and no stored member.
     */
    public void clearVipLoginInfo() {
        for (CommonMenuBean bean : menuBeanList) {
            bean.setChecked(false);
        }
        menuAdapter.notifyDataSetChanged();
        FragmentUtils.replace(getChildFragmentManager(), new FragmentVipEmpty(), R.id.ll_vip_container);
        vUserInfo.setVisibility(View.GONE);
        etVipPhone.setText("");
        VipUserLoginHelper.getInstance().clearVipUserInfo();
    }

    private void loadFragment(Fragment fragment) {
        FragmentUtils.replace(getChildFragmentManager(), fragment, R.id.ll_vip_container);
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * Refreshes the header and page from the helper each time this tab becomes visible; before the
     * view exists getView() is null and the views used by initVipInfo are not yet bound, so the
     * refresh is skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            initVipInfo();
        }
    }

    /**
     * Tapping the phone field opens the prompt prefilled with the current number for editing,
     * while ll_switch opens it empty to look up a different member.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_vip_phone) {
            new InputDialogWithCursorKeyboard(getActivity())
                    .setOnCusClickListener(input -> {
                        etVipPhone.setText(input);
                        fetchVipInfo(input);
                    })
                    .setStrInput(etVipPhone.getText().toString())
                    .show();
        } else if (id == R.id.ll_switch) {
            new InputDialogWithCursorKeyboard(getActivity())
                    .setOnCusClickListener(input -> {
                        etVipPhone.setText(input);
                        fetchVipInfo(input);
                    })
                    .show();
        }
    }

    /**
     * Empty input returns with no request and no message, leaving the current member in place.
     */
    private void fetchVipInfo(String input) {
        if (StringUtils.isEmpty(input)) return;
        // Shared by both lookup routes, so a number lookup and a code lookup end in the same
        // success and error handling.
        ResponseCallback<HttpResultNew<VipUserInfoBean>> responseCallback = new ResponseCallback<HttpResultNew<VipUserInfoBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<VipUserInfoBean> o) {
                // Only a result code of 200 counts as success; the returned member replaces the
                // stored one and initVipInfo redraws from it.
                if (200 == o.getCode()) {
                    VipUserInfoBean data = o.getData();
                    VipUserLoginHelper.getInstance().setVipUserInfo(data);
                    initVipInfo();
                } else {
                    // A non-200 result is wrapped as an XException and sent through onError, so it
                    // gets the same tip and cleanup as a network failure.
                    onError(new XException(o));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(VipFragment.this.getActivity(),
                        "提示",
                        e.getDetailMessage(),
                        "知道了");
                // The header is hidden and the previously stored member is dropped, so no menu
                // entry acts on a member other than the number in the field.
                vUserInfo.setVisibility(View.GONE);
                VipUserLoginHelper.getInstance().clearVipUserInfo();
                loadFragment(new FragmentVipEmpty());
            }
        };

        // A mobile number is looked up directly, anything else is treated as a QR code
        if (RegexUtils.isMobileSimple(input)) {
            HomeManager.getVipUserInfoByMobile(input, responseCallback);
        } else {
            // Non-mobile input goes through two requests: the code is first resolved to customer
            // ids, then those ids are looked up with the shared callback.
            HomeManager.parsingQrcode(input, new ResponseCallback<HttpResultNew<ParseQRCodeBean>>() {
                @Override
                public void onSuccess(HttpResultNew<ParseQRCodeBean> o) {
                    if (200 == o.getCode()) {
                        HomeManager.getVipUserInfoByCustomId(o.getData().getIds(), responseCallback);
                    } else {
                        onError(new XException(o));
                    }
                }

                @Override
                public void onError(XException e) {
                    // A failed code lookup only shows the tip; the header and the stored member
                    // stay as they were.
                    DialogLoader.getInstance().showTipDialog(VipFragment.this.getActivity(),
                            "提示",
                            e.getDetailMessage(),
                            "知道了");
                }
            });
        }
    }

    /**
     * Draws the panel from whatever the helper holds, so it serves both after a fresh lookup and
     * when the tab becomes visible again.
     */
    private void initVipInfo() {
        VipUserInfoBean vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();
        // No stored member means the whole panel is reset through clearVipLoginInfo.
        if (vipUserInfo == null) {
            clearVipLoginInfo();
            return;
        }
        vUserInfo.setVisibility(View.VISIBLE);
        tvName.setText(vipUserInfo.getDisplayName());
        tvPhone.setText(vipUserInfo.getCustomerMobile());
        tvNo.setText(vipUserInfo.getCustomerCardNo());

        // A loaded member always lands on the detail page with no menu entry highlighted,
        // whichever page was open before.
        loadFragment(FragmentVipDetail.getInstance());
        for (int i = 0; i < menuBeanList.size(); i++) {
            menuBeanList.get(i).setChecked(false);
        }
        menuAdapter.notifyDataSetChanged();
    }
}
