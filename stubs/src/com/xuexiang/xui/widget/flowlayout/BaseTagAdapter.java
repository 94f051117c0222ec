// Stand-in for XUI's BaseTagAdapter: the tags of a FlowTagLayout, each made from getLayoutId() and bound by convert, plus the selected positions.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseTagAdapter<T, H> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    final List<Integer> mSelectedPositions = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            convertView.setTag(newViewHolder(convertView));
        }
        convert((H) convertView.getTag(), getItem(position), position);
        return convertView;
    }

    protected abstract H newViewHolder(View convertView);

    protected abstract int getLayoutId();

    protected abstract void convert(H holder, T item, int position);

    public void addTags(List<T> tags) {
        mData.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Marks the tags at these positions as selected, without telling the layout's listener.
     */
    public void setSelectedPositions(Integer... positions) {
        mSelectedPositions.clear();
        mSelectedPositions.addAll(Arrays.asList(positions));
        notifyDataSetChanged();
    }
}
