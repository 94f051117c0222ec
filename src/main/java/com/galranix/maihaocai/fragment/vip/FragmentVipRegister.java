/*
 * Shows a member sign-up form and sends its name, phone, birthday, sex and the device's record id
 * to HomeManager.customerRegister when the register button is pressed. initView wires everything.
 * A radio group keeps the sex field current. A date picker writes the chosen birthday into a text
 * view whose text is the value sent. The button handler reads every widget at press time. The
 * server's result code decides between a success tip and the shared error dialog.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;

import java.util.Calendar;

public class FragmentVipRegister extends BaseXFragment {

    /**
     * Sex sent with the registration. It is 1 unless the female button is checked, which sets 0,
     * and it stays 1 if no button is ever touched.
     */
    private int sex = 1;

    @Override
    public void initView() {
        TextView tvUserBirthday = findView(R.id.tv_user_birthday);
        EditText etVipName = findView(R.id.et_vip_name);
        EditText etVipPhone = findView(R.id.et_vip_phone);

        //选择性别
        RadioGroup rgSex = findView(R.id.rg_sex);
        rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_sex_f falls to the default branch, so the male button
            // and any further option both give 1.
            switch (checkedId) {
                default:
                    sex = 1;
                    break;
                case R.id.rb_sex_f:
                    sex = 0;
                    break;
            }
        });
        // 出生日期
        final Calendar calendar = Calendar.getInstance();
        // Seeds the picker at 1990-01-01. The pick callback overwrites this calendar, so reopening
        // the picker starts from the last chosen date.
        calendar.setTime(TimeUtils.string2Date("1990-01-01", "yyyy-MM-dd"));
        // A new picker is built on each click but shares the one calendar. Outside taps do not
        // close it, so the user must confirm or cancel.
        findView(R.id.rl_edit_birthday).setOnClickListener(v -> new TimePickerBuilder(getContext(), (date, v1) -> {
            calendar.setTime(date);
            tvUserBirthday.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
        }).setType(TimePickerType.DEFAULT)
                .setTitleText("时间选择")
                .isDialog(true)
                .setOutSideCancelable(false)
                .setDate(calendar)
                .build()
                .show());

        findView(R.id.bt_register).setOnClickListener(v -> {
            String userName = etVipName.getText().toString();
            // The birthday is read from the text view, not the calendar, so what is sent is either
            // a picked date in yyyy-MM-dd form or the layout's initial text.
            String userBirth = tvUserBirthday.getText().toString();
            String userPhone = etVipPhone.getText().toString();
            String refRecordId = DevicesTypeHelper.getEquipments().getRefRecordId();
            HomeManager.customerRegister(userName, userPhone, userBirth, sex, refRecordId, new ResponseCallback<HttpResultNew>() {
                @Override
                public void onSuccess(HttpResultNew result) {
                    // Only code 200 counts as success. Any other code is wrapped in an XException
                    // and passed to onError, so both failure paths show the same tip dialog.
                    if (result.getCode() == 200) {
                        DialogLoader.getInstance().showTipDialog(FragmentVipRegister.this.getActivity(), "提示", "注册成功", "知道了");
                    } else {
                        onError(new XException(result));
                    }
                }

                @Override
                public void onError(XException ex) {
                    DialogLoader.getInstance().showTipDialog(FragmentVipRegister.this.getActivity(), "提示", ex.getDetailMessage(), "知道了");
                }
            });
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_register;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

}
