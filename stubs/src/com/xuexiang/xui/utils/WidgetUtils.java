// Stand-in for XUI's WidgetUtils: list and grid layout managers with a plain colored divider, and the mini loading dialog.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    public static void initRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView, 0, Color.TRANSPARENT);
    }

    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        initRecyclerView(recyclerView, dividerHeight, Color.LTGRAY);
    }

    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight, int dividerColor) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        addDivider(recyclerView, dividerHeight, dividerColor);
    }

    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int dividerWidth) {
        initGridRecyclerView(recyclerView, spanCount, dividerWidth, Color.LTGRAY);
    }

    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int dividerWidth, int dividerColor) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        addDivider(recyclerView, dividerWidth, dividerColor);
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context) {
        return new MiniLoadingDialog(context);
    }

    /**
     * Leaves size pixels below each item, and right of it in a grid, painted in color.
     */
    private static void addDivider(RecyclerView recyclerView, int size, int color) {
        if (size <= 0) {
            return;
        }
        int right = recyclerView.getLayoutManager() instanceof GridLayoutManager ? size : 0;
        Paint paint = new Paint();
        paint.setColor(color);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, right, size);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + right, child.getBottom() + size, paint);
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                }
            }
        });
    }
}
