/*
 * Shows the label printing settings and saves each change at once through the
 * PrintLabelSettingHelper singleton. initView reads each stored value into its control and shows
 * or hides a matching preview element. Only then does it attach the listeners. Each listener saves
 * the new value and updates the same preview. The settings are the scale unit (0 for jin, 1 for
 * kilogram) and four on/off flags: the QR code, the VIP price, the valid date and the goods code.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.PrintLabelSettingHelper;
import com.x.xutils.activity.base.BaseXTitleActivity;

/**
 * @description: 称标签设置
 */
public class PrintLabelSettingActivity extends BaseXTitleActivity {


    /**
     * Starts the screen with a plain Intent and no extras, so all of its state comes from the
     * helper.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrintLabelSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleName(TextView textView) {
        textView.setText("标签设置");
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_print_label_setting;
    }

    @Override
    public void initView() {

        TextView tvGoodsMeasureName = findViewById(R.id.tv_goods_measure_name);
        RadioGroup rgScaleUnit = findViewById(R.id.rg_scale_unit);
        // Any stored unit other than 0 or 1 leaves both radio buttons unchecked and keeps the unit
        // text the layout already holds.
        switch (PrintLabelSettingHelper.getInstance().getScaleUnit()) {
            case 0://斤
                rgScaleUnit.check(R.id.rb_unit_jin);
                tvGoodsMeasureName.setText("斤");
                break;
            case 1://公斤
                rgScaleUnit.check(R.id.rb_unit_kg);
                tvGoodsMeasureName.setText("公斤");
                break;
        }
        // This listener is added after the initial check() call, so restoring the saved unit does
        // not write it back to the helper. Only a user's choice is saved, as 0 for the jin button
        // or 1 for the kilogram button, and the unit text is changed to match.
        rgScaleUnit.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_unit_jin:
                    PrintLabelSettingHelper.getInstance().setScaleUnit(0);
                    tvGoodsMeasureName.setText("斤");
                    break;
                case R.id.rb_unit_kg:
                    PrintLabelSettingHelper.getInstance().setScaleUnit(1);
                    tvGoodsMeasureName.setText("公斤");
                    break;
            }
        });

        CheckBox cbQRCode = findViewById(R.id.cb_qrcode);
        // setChecked runs before the listener is attached, so loading the saved flag does not
        // trigger a save.
        cbQRCode.setChecked(PrintLabelSettingHelper.getInstance().isShowGoodsQrCode());
        // The preview visibility is set once here from the restored state, because the listener
        // below only fires on later changes.
        findViewById(R.id.iv_qr_code).setVisibility(cbQRCode.isChecked() ? View.VISIBLE : View.GONE);
        cbQRCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Inside the listener, cbQRCode.isChecked() already equals isChecked, so the saved
            // flag and the preview always agree.
            PrintLabelSettingHelper.getInstance().setShowGoodsQrCode(isChecked);
            findViewById(R.id.iv_qr_code).setVisibility(cbQRCode.isChecked() ? View.VISIBLE : View.GONE);
        });
        CheckBox cbVipPrice = findViewById(R.id.cb_vip_price);
        cbVipPrice.setChecked(PrintLabelSettingHelper.getInstance().isShowGoodsVipPrice());
        // The VIP price row uses the same order as the QR code: restore the flag, show or hide the
        // row, then attach a listener that saves and toggles it.
        findViewById(R.id.ll_vip_price).setVisibility(cbVipPrice.isChecked() ? View.VISIBLE : View.GONE);
        cbVipPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrintLabelSettingHelper.getInstance().setShowGoodsVipPrice(isChecked);
            findViewById(R.id.ll_vip_price).setVisibility(cbVipPrice.isChecked() ? View.VISIBLE : View.GONE);
        });


        CheckBox cbValidDate = findViewById(R.id.cb_valid_date);
        cbValidDate.setChecked(PrintLabelSettingHelper.getInstance().isShowGoodsValidDate());
        // The valid date row uses the same restore, show and listen order as the rows above.
        findViewById(R.id.ll_valid_date).setVisibility(cbValidDate.isChecked() ? View.VISIBLE : View.GONE);
        cbValidDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrintLabelSettingHelper.getInstance().setShowGoodsValidDate(isChecked);
            findViewById(R.id.ll_valid_date).setVisibility(cbValidDate.isChecked() ? View.VISIBLE : View.GONE);
        });

        CheckBox cbGoodsId = findViewById(R.id.cb_goods_code);
        cbGoodsId.setChecked(PrintLabelSettingHelper.getInstance().isShowGoodsCode());
        // The goods code checkbox shows or hides the code text under the QR code preview, not a
        // separate row.
        findViewById(R.id.tv_qr_code_id).setVisibility(cbGoodsId.isChecked() ? View.VISIBLE : View.GONE);
        cbGoodsId.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrintLabelSettingHelper.getInstance().setShowGoodsCode(isChecked);
            findViewById(R.id.tv_qr_code_id).setVisibility(cbGoodsId.isChecked() ? View.VISIBLE : View.GONE);
        });

    }

    @Override
    public void initData() {

    }
}
