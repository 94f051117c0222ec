package com.galranix.maihaocai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galranix.maihaocai.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

/**
 * Text tags for a FlowTagLayout. The tag's text color follows the view's selected state, which
 * the layout sets, so convert only fills in the text.
 */
public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_flow_tag;
    }

    @Override
    protected TextView newViewHolder(View convertView) {
        return convertView.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView textView, String item, int position) {
        textView.setText(item);
    }
}
