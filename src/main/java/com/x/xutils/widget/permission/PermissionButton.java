/*
 * A button that shows or hides itself by a permission string taken from the permissions attribute
 * of the PermissionLayout styleable in XML. If PermissionHelper.hasPermission returns true the
 * button stays VISIBLE, and otherwise it is GONE and takes no space.
 */
package com.x.xutils.widget.permission;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.x.xutils.R;
import com.x.xutils.helper.PermissionHelper;

/**
 * @see AppCompatButton Permission Helper Widget
 * @see {@link PermissionHelper}
 */
public class PermissionButton extends AppCompatButton {
    /**
     * Visibility is decided once, here. This XML inflation constructor is the only one, so the
     * widget is meant to be inflated from layout.
     */
    public PermissionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionLayout);
        String authorities = ta.getString(R.styleable.PermissionLayout_permissions);
        ta.recycle();
        setVisibility(PermissionHelper.hasPermission(authorities)
                ? View.VISIBLE : View.GONE);
    }
}
