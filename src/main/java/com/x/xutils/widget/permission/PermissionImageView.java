/*
 * An image view that stays VISIBLE when PermissionHelper.hasPermission accepts the string from its
 * permissions attribute and otherwise becomes GONE, so it is removed from layout.
 */
package com.x.xutils.widget.permission;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.x.xutils.R;
import com.x.xutils.helper.PermissionHelper;

/**
 * @see AppCompatImageView Permission Helper Widget
 * @see {@link PermissionHelper}
 */
public class PermissionImageView extends AppCompatImageView {
    public PermissionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TypedArray.getString returns null when the attribute is absent, and that null is passed
        // to hasPermission unchanged.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionLayout);
        String authorities = ta.getString(R.styleable.PermissionLayout_permissions);
        // The array is recycled before the check because only the string is needed.
        ta.recycle();
        setVisibility(PermissionHelper.hasPermission(authorities)
                ? View.VISIBLE : View.GONE);
    }
}
