/*
 * Serves as the launch screen: it asks the server whether this device is registered, using its
 * unique device id, and routes on the answer. A registered device with equipment details has them
 * stored in DevicesTypeHelper and then enters its device screen. An unregistered device goes to
 * device binding and this screen closes. Every failure, including a non-200 code or missing
 * equipment, ends in one tip dialog whose only button exits the app.
 */
package com.galranix.maihaocai.ui;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXActivity;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.widget.dialog.DialogLoader;

/**
 * @description: 启动页
 */
public class SplashActivity extends BaseXActivity {

    @Override
    public int getViewByXml() {
        return 0;
    }
    @Override
    public int getTransBarId() {
        return 0;
    }
    @Override
    public void initView() {
        // Hides the navigation bar while the splash screen waits for the registration check.
        BarUtils.setNavBarVisibility(this,false);
    }
    @Override
    public void initData() {
        enterPage();
    }

    private void enterPage() {
        HomeManager.checkRegisterStatus(DevicesTypeHelper.getUniqueDeviceId(), new ResponseCallback<HttpResultNew<RegisterStatusBean>>(this) {

            @Override
            public void onSuccess(HttpResultNew<RegisterStatusBean> data) {
                // Only a 200 code inside the response body counts as success. Any other code is
                // wrapped in an XException and sent to the same onError dialog.
                if (200 == data.getCode()) {
                    RegisterStatusBean registerStatusBean = data.getData();
                    if (registerStatusBean.isHasRegistered()) {
                        RegisterStatusBean.EquipmentTypesDTO equipments = registerStatusBean.getEquipments();
                        // A registered device without equipment details is treated as an error and
                        // not sent on, since enterDevice runs only after the details are stored.
                        if (equipments == null) {
                            onError(new XException("暂无法获取设备信息，请重启APP"));
                        } else {
                            DevicesTypeHelper.setEquipments(equipments);
                            DevicesTypeHelper.enterDevice(SplashActivity.this);
                        }
                    } else {
                        // An unregistered device opens the bind screen, and this activity finishes
                        // so that back does not return here.
                        SplashActivity.this.startAnimActivity(BindDeviceActivity.class);
                        SplashActivity.this.finish();
                    }
                } else {
                    onError(new XException(data));
                }
            }

            @Override
            public void onError(XException e) {
                // The dialog shows the error's detail message, and its only button exits the app
                // instead of retrying.
                DialogLoader.getInstance().showTipDialog(SplashActivity.this, -1,"提示", e.getDetailMessage(), "重启APP", (dialog, which) -> {
                    AppUtils.exitApp();
                });
            }
        });
    }
}
