/*
 * Sends a registered device to the home screen that matches its equipment type code, or to login
 * when no user is signed in. enterDevice(Activity) asks for storage permissions and then queries
 * registration status by the device's unique id, whatever the user chose. On a registered reply it
 * caches the equipment record in a static field and calls enterDevice(Context, String). It
 * finishes the calling activity only when that call started a screen. The four type constants are
 * the codes the switch recognises.
 */
package com.galranix.maihaocai.helper;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.ui.HomeActivity;
import com.galranix.maihaocai.ui.LoginActivity;
import com.galranix.maihaocai.ui.ScaleFJHomeActivity;
import com.galranix.maihaocai.ui.ScaleJQActivity;
import com.x.xutils.XUserManager;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;

public class DevicesTypeHelper {

    public final static String TYPE_SM_SYC = "SM_SYC";
    public final static String TYPE_ZQ_FJC = "ZQ_FJC";
    public final static String TYPE_ZQ_PCC = "ZQ_PCC";
    public final static String TYPE_YA_PCC = "YA_PCC";

    /**
     * Shared through getEquipments and setEquipments; it stays null until a registered status
     * reply arrives.
     */
    static RegisterStatusBean.EquipmentTypesDTO equipments;

    public static String getUniqueDeviceId(){
        return DeviceUtils.getUniqueDeviceId();
    }

    public static void enterDevice(Activity context) {
        ResponseCallback<HttpResultNew<RegisterStatusBean>> responseCallback = new ResponseCallback<HttpResultNew<RegisterStatusBean>>(context) {
            @Override
            public void onSuccess(HttpResultNew<RegisterStatusBean> result) {
                if (200 == result.getCode()) {
                    RegisterStatusBean data = result.getData();
                    // An unregistered device gets no screen and no toast, and the calling activity
                    // stays open.
                    if(data.isHasRegistered()){
                        RegisterStatusBean.EquipmentTypesDTO equipmentTypesDTO = data.getEquipments();
                        setEquipments(equipmentTypesDTO);
                        // The caller is finished only when a screen was started, so an empty or
                        // unknown type leaves the user where they are.
                        if (enterDevice(context,equipmentTypesDTO.getEquipmentTypeCode())) {
                            context.finish();
                        }
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                ToastUtils.showShort(exception.getDetailMessage());
            }
        };

        // The status check runs in both branches, so refusing the permissions does not block
        // routing.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        HomeManager.checkRegisterStatus(getUniqueDeviceId(),responseCallback);
                    }

                    @Override
                    public void onDenied() {
                        HomeManager.checkRegisterStatus(getUniqueDeviceId(),responseCallback);
                    }
                })
                .request();
    }

    /**
     * Returns whether a screen was started: false for an empty type or one the app has no home for.
     */
    public static boolean enterDevice(Context context, String equipmentTypeCode){
        if (StringUtils.isEmpty(equipmentTypeCode)) {
            ToastUtils.showLong("设备类型不能为空");
            return false;
        }
        // When nobody is logged in, login opens whatever the type is, and true is returned even
        // for an unknown code.
        if(XUserManager.getInstance().isLogin()){
            switch (equipmentTypeCode){
                case TYPE_SM_SYC:
                    HomeActivity.start(context);
                    break;
                case TYPE_ZQ_FJC:
                    ScaleFJHomeActivity.start(context);
                    break;
                // YA_PCC and ZQ_PCC lead to the same screen.
                case TYPE_YA_PCC:
                case TYPE_ZQ_PCC:
                    ScaleJQActivity.start(context);
                    break;
                default:
                    ToastUtils.showLong("未找到对应的设备类型,请联系管理员");
                    return false;
            }
        }else{
            LoginActivity.start(context);
        }
        return true;
    }

    public static RegisterStatusBean.EquipmentTypesDTO getEquipments() {
        return equipments;
    }

    public static void setEquipments(RegisterStatusBean.EquipmentTypesDTO equipments) {
        DevicesTypeHelper.equipments = equipments;
    }
}
