/*
 * Shows the fragment_shift_user layout. Its only wired control, bt_back, pops the back stack of
 * the fragment manager. initData loads nothing.
 */
package com.galranix.maihaocai.fragment;

import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.galranix.maihaocai.R;
import com.x.xutils.activity.base.BaseXFragment;

public class FragmentSwitchUser extends BaseXFragment {

    @Override
    public void initView() {
        findView(R.id.bt_back).setOnClickListener(v -> {
            // Pops the top back-stack entry of getFragmentManager().
            FragmentUtils.pop(getFragmentManager());
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_shift_user;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
