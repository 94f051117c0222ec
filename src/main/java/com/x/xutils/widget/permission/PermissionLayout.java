/*
 * A FrameLayout container that hides itself and all of its children with GONE unless
 * PermissionHelper.hasPermission accepts the permission string from its permissions attribute.
 */
package com.x.xutils.widget.permission;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.x.xutils.R;
import com.x.xutils.helper.PermissionHelper;

/**
 * @see FrameLayout Permission Helper Widget
 * @see {@link PermissionHelper}
 */
public class PermissionLayout extends FrameLayout {
    public PermissionLayout(Context context, AttributeSet attrs) {
        // This check runs once at inflation, and nothing here re-runs it later.
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionLayout);
        // The value is null when the attribute is absent and is passed on as is.
        String authorities = ta.getString(R.styleable.PermissionLayout_permissions);
        ta.recycle();
        setVisibility(PermissionHelper.hasPermission(authorities)
                ? View.VISIBLE : View.GONE);
    }
}
