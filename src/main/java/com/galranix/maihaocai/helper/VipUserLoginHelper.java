/*
 * Holds the logged-in VIP member for the whole app in one shared instance, where a null member
 * means nobody is logged in. Every change goes through setVipUserInfo, which tells each registered
 * listener the new login state and member. fetchVipUserUpdate reloads the member from the server
 * by customer id, stores it, then reports to its callback and posts an RxBus event.
 */
package com.galranix.maihaocai.helper;

import android.content.Context;

import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.log.XLog;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.rx.rxbus.RxBus;
import com.x.xutils.rx.rxbus.model.EventAction;
import com.x.xutils.util.GsonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class VipUserLoginHelper {

    private static VipUserLoginHelper instance;

    private VipUserInfoBean vipUserInfo;

    /**
     * Listeners are called in the order added, and the same listener may appear more than once.
     */
    private List<VipInfoChangeListener> vipInfoChangeListenerList=new ArrayList<>();

    public static VipUserLoginHelper getInstance(){
        // Created on the first call; every later call returns that same object.
        if(instance == null){
            instance = new VipUserLoginHelper();
        }
        return instance;
    }

    public VipUserInfoBean getVipUserInfo(){
        return vipUserInfo;
    }

    public void setVipUserInfo(VipUserInfoBean vipUserInfo) {
        this.vipUserInfo = vipUserInfo;
        // The log line sits inside the loop, so it is written once per listener and not at all
        // when none are registered.
        for(VipInfoChangeListener listener:vipInfoChangeListenerList){
            listener.vipLoginChange(isVipLogin(),this.vipUserInfo);
            XLog.e("会员信息变化： "+ GsonUtils.toJson(this.vipUserInfo));
        }
    }

    public void clearVipUserInfo(){
        // Listeners are told isLogin false with a null member.
        setVipUserInfo(null);
    }

    public boolean isVipLogin(){
        return vipUserInfo!=null;
    }

    public String getCustomerId(){
        // Gives "" while logged out.
        return vipUserInfo!= null ? String.valueOf(vipUserInfo.getCustomerId()):"";
    }


    public interface VipInfoChangeListener{
        void vipLoginChange(boolean isLogin, VipUserInfoBean vipInfo);
    }



    public interface OnVipInfoCallBack{
        void onCallBack(VipUserInfoBean vipUserInfo);
    }

    /**
     * 刷新会员信息
     */
    public void fetchVipUserUpdate(Context context, OnVipInfoCallBack onVipInfoCallBack){
        if(isVipLogin()){
            HomeManager.getVipUserInfoByCustomId(String.valueOf(getInstance().getVipUserInfo().getCustomerId()), new ResponseCallback<HttpResultNew<VipUserInfoBean>>() {
                @Override
                public void onSuccess(HttpResultNew<VipUserInfoBean> result) {
                    // On code 200 the new member is stored first, so listeners see it before the
                    // callback and the bus event; a null data field would log the member out.
                    if (200 == result.getCode()) {
                        VipUserLoginHelper.getInstance().setVipUserInfo(result.getData());
                        if(onVipInfoCallBack!=null){
                            onVipInfoCallBack.onCallBack(result.getData());
                        }
                        RxBus.getInstance().post(new EventAction<>("ID_VIP_INFO_UPDATE"));
                    } else {
                        // Any other code goes to onError, which leaves the stored member
                        // unchanged, passes null to the callback and shows the error in a dialog.
                        onError(new XException(result));
                    }
                }

                @Override
                public void onError(XException e) {
                    if(onVipInfoCallBack!=null){
                        onVipInfoCallBack.onCallBack(null);
                    }
                    DialogLoader.getInstance().showTipDialog(context,"提示",e.getDetailMessage(),"知道了");
                }
            });
        }else{
            // When not logged in, no request is made and the callback gets null at once.
            if(onVipInfoCallBack!=null){
                onVipInfoCallBack.onCallBack(null);
            }
        }
    }


    public void addVipInfoChangeListener(VipInfoChangeListener listener){
        if(listener != null){
            vipInfoChangeListenerList.add(listener);
        }
    }

    public void removeVipInfoChangeListener(VipInfoChangeListener listener){
        if(listener != null){
            // List.remove drops only the first matching entry, so a listener added twice stays
            // registered once.
            vipInfoChangeListenerList.remove(listener);
        }
    }

}
