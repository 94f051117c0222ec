/*
 * Inflates fragment_vip_empty and does nothing else: it has no translucent-bar view, and its view
 * and data hooks are empty.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;

import com.galranix.maihaocai.R;
import com.x.xutils.activity.base.BaseXFragment;

public class FragmentVipEmpty extends BaseXFragment {

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_empty;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
