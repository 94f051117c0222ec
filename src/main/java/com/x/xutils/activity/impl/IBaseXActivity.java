/*
 * Contract for activity bases: supplies the content layout and status bar tint id, reads the
 * launching Intent, sets up views and data, and starts other screens with animation.
 */
package com.x.xutils.activity.impl;

import android.content.Intent;

public interface IBaseXActivity {
    /**
     * 获得状态栏着色控件id
     */
    int getTransBarId();

    int getViewByXml();

    /**
     * 获取Intent数据
     */
    void getIntentData(Intent intent);

    void initView();

    void initData();

    /**
     * 通过Class跳转界面
     **/
    void startAnimActivity(Class<?> cls);

    /**
     * 通过Intent跳转界面
     **/
    void startAnimActivity(Intent intent);
}
