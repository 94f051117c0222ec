/*
 * Shows a horizontal tab strip where only one tab is checked at a time, backed by one list of tab
 * beans that is given to the adapter. bindItems copies the given beans into that list and checks
 * the first one. bindItemsWithoutDefCheck copies them and keeps their own checked flags. showDot
 * sets a corner number on a single tab. Tapping a tab reports its zero-based position to the
 * listener and then makes it the only checked tab.
 */
package com.galranix.maihaocai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.CusTabViewAdapter;
import com.galranix.maihaocai.model.ItemCusTabViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自定义tabview
 */

public class CusTabView extends FrameLayout {
    private Context context;
    private CusTabViewAdapter adapter;
    private List<ItemCusTabViewBean> tabViewBeanList = new ArrayList<>();

    private OnTabCheckedListener listener;

    public interface OnTabCheckedListener {
        void OnTabChecked(int index);
    }

    public CusTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    /**
     * 绑定items
     *
     * @param tabViewBeanList
     * @return
     */
    public CusTabView bindItems(List<ItemCusTabViewBean> tabViewBeanList) {
        // The internal list is refilled in place, so the list object given to the adapter in
        // initView stays the same.
        this.tabViewBeanList.clear();
        this.tabViewBeanList.addAll(tabViewBeanList);

        // Exactly one tab ends up checked, index 0, whatever flags the incoming beans carried.
        if (CollectionUtils.isNotEmpty(this.tabViewBeanList)) {
            for (int i = 0; i < this.tabViewBeanList.size(); i++) {
                this.tabViewBeanList.get(i).setChecked(i == 0);
            }
        }
        adapter.notifyDataSetChanged();

        return this;
    }

    /**
     * 绑定items 并且不设置默认选中第一个
     *
     * @param tabViewBeanList
     * @return
     */
    public CusTabView bindItemsWithoutDefCheck(List<ItemCusTabViewBean> tabViewBeanList) {
        this.tabViewBeanList.clear();
        this.tabViewBeanList.addAll(tabViewBeanList);
        adapter.notifyDataSetChanged();

        return this;
    }

    /**
     * 初始化control
     *
     * @return
     */
    public CusTabView setOnTabCheckedListener(OnTabCheckedListener listener) {
        this.listener = listener;

        // If items are already bound this fires at once with tab 0, so binding first gives the
        // listener an initial selection. With no items nothing fires.
        if (CollectionUtils.isNotEmpty(tabViewBeanList) && listener != null)
            listener.OnTabChecked(0);

        return this;
    }

    public CusTabView showDot(int tabIndex, int cornerIndex) {
        // An index at or past the list size is ignored. Only that one row is redrawn.
        if (CollectionUtils.isNotEmpty(tabViewBeanList) && tabIndex < tabViewBeanList.size()) {
            tabViewBeanList.get(tabIndex).setCornerNum(cornerIndex);
            adapter.notifyItemChanged(tabIndex);
        }

        return this;
    }

    /**
     * 初始化view
     */
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_cus_tab_view, this);
        RecyclerView rvTab = rootView.findViewById(R.id.rv_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new CusTabViewAdapter(tabViewBeanList);
        rvTab.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The value passed is the zero-based adapter position itself. The listener runs before
            // the checked flags are moved.
            if (listener != null)
                listener.OnTabChecked(position);

            for (int i = 0; i < tabViewBeanList.size(); i++) {
                tabViewBeanList.get(i).setChecked(i == position);
            }

            adapter.notifyDataSetChanged();
        });
    }
}
