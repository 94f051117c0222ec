/*
 * Rebuilds a horizontal row of plain text labels, one per string, each placed in a cell of equal
 * width.
 */
package com.galranix.maihaocai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ImgHeadTwoView extends LinearLayout {
    Context mContext;

    public ImgHeadTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mContext = getContext();
    }


    public void refreshView(List<String> titles) {
        // Each call removes the old labels, so the row matches only the latest list.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            String icon = titles.get(i);
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // The cell matches its parent in width and height with a weight of 1, so the cells
            // split the row evenly. With three titles, each cell gets a third.
            relativeLayout.setLayoutParams(new LayoutParams(-1, -1, 1));
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);

            TextView label = new TextView(mContext);
            label.setTextSize(12f);
            label.setTextColor(Color.parseColor("#000000"));
            // Appending an empty string turns a null entry into the text "null".
            label.setText(icon + "");
            relativeLayout.addView(label, iconParams);

            addView(relativeLayout);
        }
    }
}
