package com.galranix.maihaocai.adapter;

import com.galranix.maihaocai.model.CommonMenuBean;

import java.util.List;

/**
 * Settings grid: the CommonMenuAdapter cell; settings entries are never checked, so they stay plain.
 */
public class SettingMenuAdapter extends CommonMenuAdapter {

    public SettingMenuAdapter(List<CommonMenuBean> list) {
        super(list);
    }
}
