/*
 * Shows a horizontal row of numbered page indexes, starting at 1, with left and right arrows that
 * scroll the row by one visible width. The view starts empty and hidden. setIndexSize works out
 * the page count from a data count and a page size, fills the shared bean list, checks the first
 * index, and only has an effect the first time it is called. Tapping an index reports that page
 * number to the listener and moves the checked mark to it.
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
import com.galranix.maihaocai.adapter.CusTabPageIndexViewAdapter;
import com.galranix.maihaocai.model.ItemCusTabPageIndexViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自定义可分页index index
 */

public class CusTabPageIndexView extends FrameLayout {
    private Context context;
    private RecyclerView rvTab;
    private CusTabPageIndexViewAdapter adapter;

    private List<ItemCusTabPageIndexViewBean> tabViewBeanList = new ArrayList<>();

    private OnTabCheckedListener listener;

    private boolean initIndexSize = false;//是已经初始化过index的大小

    public interface OnTabCheckedListener {
        void OnTabChecked(int index);
    }

    public CusTabPageIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // initView must run first because it creates the adapter that initData notifies.
        initView();
        initData(0);
    }

    /**
     * 初始化默认index
     *
     * @param pageSize
     */
    private void initData(int pageSize) {
        // One page or none hides the whole row. The beans are numbered from 1 up to pageSize.
        setVisibility(pageSize > 1 ? VISIBLE : GONE);
        tabViewBeanList.clear();

        for (int i = 1; i <= pageSize; i++) {
            tabViewBeanList.add(new ItemCusTabPageIndexViewBean(i));
        }

        // The first index starts out checked. With zero pages the list stays empty and the adapter
        // is not notified.
        if (CollectionUtils.isNotEmpty(tabViewBeanList)) {
            for (int i = 0; i < tabViewBeanList.size(); i++) {
                tabViewBeanList.get(i).setChecked(i == 0);
            }

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 只需调用一次
     *
     * @param dataCount
     * @param pageSize
     */
    public void setIndexSize(int dataCount, int pageSize) {
        if (initIndexSize)
            return;

        // The count rounds up. With 25 items and a page size of 10 there are 2 full pages plus a
        // remainder, giving 3 indexes. With 0 items the count is 0, which is raised to 1, and the
        // view still stays hidden.
        int indexCount = dataCount / pageSize;
        if (dataCount % pageSize != 0)
            indexCount++;

        if (indexCount <= 0)
            indexCount = 1;

        initData(indexCount);
        // Later calls return at once, so a changed data count does not rebuild the indexes.
        initIndexSize = true;
    }

    /**
     * 初始化control
     *
     * @return
     */
    public CusTabPageIndexView setOnTabCheckedListener(OnTabCheckedListener listener) {
        this.listener = listener;

        // If indexes already exist this fires at once with page 1, matching the first index that
        // initData checks. Call it after setIndexSize to receive this initial callback.
        if (CollectionUtils.isNotEmpty(tabViewBeanList) && listener != null)
            listener.OnTabChecked(1);

        return this;
    }

    /**
     * 初始化view
     */
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_cus_tab_page_index_view, this);
        rootView.findViewById(R.id.iv_more_l).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling by the RecyclerView's own width moves the row one screenful of indexes
                // at a time.
                if (CollectionUtils.isNotEmpty(tabViewBeanList))
                    rvTab.smoothScrollBy(-rvTab.getWidth(), 0);
            }
        });

        rootView.findViewById(R.id.iv_more_r).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isNotEmpty(tabViewBeanList))
                    rvTab.smoothScrollBy(rvTab.getWidth(), 0);
            }
        });

        rvTab = rootView.findViewById(R.id.rv_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new CusTabPageIndexViewAdapter(tabViewBeanList);
        rvTab.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener gets the bean's page number, which starts at 1, not the adapter
            // position. It is called before the checked flags change.
            if (listener != null)
                listener.OnTabChecked(tabViewBeanList.get(position).getIndex());

            for (int i = 0; i < tabViewBeanList.size(); i++) {
                tabViewBeanList.get(i).setChecked(i == position);
            }

            adapter.notifyDataSetChanged();
        });
    }
}
