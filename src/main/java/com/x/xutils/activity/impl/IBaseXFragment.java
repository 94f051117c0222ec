/*
 * Contract for fragment bases: supplies the layout id and status bar tint view, reads arguments,
 * and sets up views, data and lazily loaded data.
 */
package com.x.xutils.activity.impl;

import android.os.Bundle;
import android.view.View;

public interface IBaseXFragment {

    int getLayoutByXml();

    /**
     * 获得状态栏着色控件id
     */
    View getTransBarId();

    /**
     * 获取arguments
     */
    void initArguments(Bundle argument);

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 赋值 初始化数据
     */
    void initData();

    /**
     * 懒加载数据
     */
    void initDataLazy();

}
