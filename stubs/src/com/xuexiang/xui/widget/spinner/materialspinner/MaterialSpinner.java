// Stand-in for XUI's MaterialSpinner: a TextView showing the selected item; a click opens the item list and a pick tells the listener.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinner extends AppCompatTextView {
    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnItemSelectedListener mOnItemSelectedListener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            CharSequence[] texts = new CharSequence[mItems.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(mItems.get(i));
            }
            // The items open in an AlertDialog with the current one checked, unlike the library,
            // which drops a popup list below the view.
            new AlertDialog.Builder(getContext())
                    .setSingleChoiceItems(texts, mSelectedIndex, (dialog, which) -> {
                        dialog.dismiss();
                        setSelectedIndex(which);
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(this, which, which, mItems.get(which));
                        }
                    })
                    .show();
        });
    }

    /**
     * Replaces the items and shows the first one.
     */
    public void setItems(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        setSelectedIndex(0);
    }

    private void setSelectedIndex(int position) {
        mSelectedIndex = position;
        setText(mItems.isEmpty() ? null : String.valueOf(mItems.get(position)));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }
}
