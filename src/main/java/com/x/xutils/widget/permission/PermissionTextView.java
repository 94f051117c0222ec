/*
 * A text view whose visibility comes from its permissions XML attribute. It is VISIBLE when
 * PermissionHelper.hasPermission returns true for that string and GONE otherwise.
 */
package com.x.xutils.widget.permission;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.x.xutils.R;
import com.x.xutils.helper.PermissionHelper;

/**
 * @see AppCompatTextView Permission Helper Widget
 * @see {@link PermissionHelper}
 */
public class PermissionTextView extends AppCompatTextView {
    /**
     * Visibility is decided once, in this XML inflation constructor, which is the class's only
     * constructor.
     */
    public PermissionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionLayout);
        // An absent attribute gives null, which is passed unchanged to hasPermission.
        String authorities = ta.getString(R.styleable.PermissionLayout_permissions);
        ta.recycle();
        setVisibility(PermissionHelper.hasPermission(authorities)
                ? View.VISIBLE : View.GONE);
    }
}
