/*
 * Base fragment whose onCreateView inflates the layout id from setView, then calls init with the
 * root view and initData with the saved state, in that order, so widgets are bound before data is
 * loaded.
 */
package com.galranix.maihaocai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setView返回0时没有布局
        View rootView = setView() == 0 ? null : inflater.inflate(setView(), container, false);
        // When setView returns 0 the root view is null, so init must cope with a null view in that
        // case.
        init(rootView);
        initData(savedInstanceState);
        return rootView;
    }

    /**
     * 初始化控件
     */
    protected abstract void init(View rootView);

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 布局id
     */
    protected abstract int setView();
}
