/*
 * Fragment built on BaseFragment whose init hooks do nothing and whose setView returns 0 instead
 * of a layout id.
 */
package com.galranix.maihaocai.fragment;

import android.os.Bundle;
import android.view.View;

import com.galranix.maihaocai.BaseFragment;

public class HandSettingFragment extends BaseFragment {
    @Override
    protected void init(View rootView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int setView() {
        return 0;
    }
}
