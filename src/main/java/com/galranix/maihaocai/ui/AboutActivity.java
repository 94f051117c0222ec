/*
 * Shows an About screen that displays the app version and a device code, and copies that code to
 * the clipboard when tapped. The base activity supplies the title through setTitleName, inflates
 * the layout id returned by getViewByXml, and calls initView to fill the labels.
 */
package com.galranix.maihaocai.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.x.xutils.activity.base.BaseXTitleActivity;

public class AboutActivity extends BaseXTitleActivity {

    @Override
    protected void setTitleName(TextView titleName) {
        titleName.setText("关于");
    }

    @Override
    public void initView() {
        TextView tvDeviceNo = findViewById(R.id.tv_device_no);
        TextView tvVersion = findViewById(R.id.tv_app_version);

        // The version name comes first and the code follows in parentheses, so version name 1.2
        // with code 12 displays as "v1.2(12)".
        tvVersion.setText(String.format("v%s(%s)", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode()));
        tvDeviceNo.setText(String.format("设备码(点击复制): %s", DevicesTypeHelper.getUniqueDeviceId()));
        // On click, the device ID is read again from DevicesTypeHelper instead of reusing the
        // label text.
        tvDeviceNo.setOnClickListener(v -> {
            ClipboardUtils.copyText(DevicesTypeHelper.getUniqueDeviceId());
            ToastUtils.showShort("设备码已复制到剪切板");
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_about;
    }
}
