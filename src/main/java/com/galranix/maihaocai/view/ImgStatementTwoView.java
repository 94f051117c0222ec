/*
 * Lays out a list of name/value JSON entries as a centered grid of text cells, two cells per row.
 * The view stores nothing between calls: each refreshView call removes all children and rebuilds
 * the rows from the array it is given. Only the last entry gets separate styles for its name and
 * value parts. The caller must pass the screen width, because each cell is sized to half of it.
 */
package com.galranix.maihaocai.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galranix.maihaocai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgStatementTwoView extends LinearLayout {
    Context mContext;

    public ImgStatementTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        mContext = getContext();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds two rows: entries 0 and 1 go into line1, and every later entry goes into line2. For
     * example, with 3 entries and ScreenWidth 1080, line1 holds entries 0 and 1, and line2 holds
     * entry 2, each cell 540 wide. Entry 2 is the last one, so only it gets the split name/value
     * styling. An entry that throws JSONException (a non-object, or a missing "name" or "value")
     * is skipped, and the other entries still get placed.
     */
    public void refreshView(JSONArray KVPList, int ScreenWidth) {
        Log.d("TAG", "refreshView: ---------->"+ScreenWidth);
        this.removeAllViews();
        LinearLayout line1 = new LinearLayout(mContext);
        line1.setOrientation(LinearLayout.HORIZONTAL);
        line1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout line2 = new LinearLayout(mContext);
        line2.setOrientation(LinearLayout.HORIZONTAL);
        line2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < KVPList.length(); i++) {
            try {
                JSONObject one = KVPList.getJSONObject(i);
                RelativeLayout relativeLayoutTwo = new RelativeLayout(mContext);
                RelativeLayout.LayoutParams layoutParamsTwo = new RelativeLayout.LayoutParams(ScreenWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayoutTwo.setLayoutParams(layoutParamsTwo);
                layoutParamsTwo.addRule(RelativeLayout.CENTER_IN_PARENT);
                TextView textViewTwo = new TextView(mContext);
                textViewTwo.setGravity(Gravity.CENTER);
                // For the last entry, the name part (0 to name length) gets menu_text_name and the
                // rest (the value) gets menu_text_value. Every other entry is styled with
                // menu_text_name over its whole text.
                if (i == KVPList.length() - 1) {
                    SpannableString styledText = new SpannableString(one.getString("name") + one.getString("value"));
                    styledText.setSpan(new TextAppearanceSpan(mContext, R.style.menu_text_name), 0, one.getString("name").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new TextAppearanceSpan(mContext, R.style.menu_text_value), one.getString("name").length(), styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textViewTwo.setText(styledText, TextView.BufferType.SPANNABLE);
                } else {
                    SpannableString styledText = new SpannableString(one.getString("name") + one.getString("value"));
                    styledText.setSpan(new TextAppearanceSpan(mContext, R.style.menu_text_name), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textViewTwo.setText(styledText, TextView.BufferType.SPANNABLE);
                }
                relativeLayoutTwo.addView(textViewTwo, layoutParamsTwo);
                if (i < 2) {
                    line1.addView(relativeLayoutTwo);
                } else {
                    line2.addView(relativeLayoutTwo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // line2 is attached only when it can hold entries; an empty array still attaches an empty
        // line1.
        if(KVPList.length() <= 2){
           this.addView(line1);
        }else {
            this.addView(line1);
            this.addView(line2);
        }

    }
}
