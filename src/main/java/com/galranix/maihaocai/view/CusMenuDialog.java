/*
 * Shows a centered, title-less dialog with a grid of menu items, an optional title and a close
 * button. Callers create it with getInstance, chain setCusTitle and setMenus, then call
 * showDialog. The title, item list and listener are only read in onCreate, which runs when the
 * dialog is first shown, so they must be set before that. A tap on an item reports the dialog and
 * the tapped position to the listener and leaves dismissing to the caller.
 */
package com.galranix.maihaocai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.CommonMenuAdapter;
import com.galranix.maihaocai.model.CommonMenuBean;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 菜单对话框
 */

public class CusMenuDialog extends Dialog {
    private Context context;
    private List<CommonMenuBean> menuBeanList = new ArrayList<>();

    private String title;
    private TextView tvTitle;

    private OnMenuClickListener onMenuClickListener;

    /**
     * Private so that instances come from getInstance. The no-title feature has to be requested
     * before onCreate adds the content view.
     */
    private CusMenuDialog(Context context) {
        super(context, R.style.CornerDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static CusMenuDialog getInstance(Context context) {
        CusMenuDialog dialog = new CusMenuDialog(context);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_menu_dialog_layout);
        // The window is sized after setContentView so that the dialog wraps the inflated layout
        // and sits in the middle of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        initView();
        initMenus();
    }

    /**
     * 初始化menus
     */
    private void initMenus() {
        RecyclerView recyclerView = findViewById(R.id.rv_menu);
        // Three columns, using the def_padding dimension as spacing and white as the divider
        // color.
        WidgetUtils.initGridRecyclerView(recyclerView, 3, getContext().getResources().getDimensionPixelSize(R.dimen.def_padding), Color.WHITE);

        CommonMenuAdapter commonMenuAdapter = new CommonMenuAdapter(menuBeanList);
        // Only the position is passed back, so the listener looks up the item in the list it gave
        // to setMenus.
        commonMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMenuClickListener.onClick(CusMenuDialog.this, position);
        });

        recyclerView.setAdapter(commonMenuAdapter);
        commonMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_custom_dialog_title);
        // A null or empty title hides the title row completely instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        findViewById(R.id.v_close).setOnClickListener((v) -> {
            this.dismiss();
        });
    }

    /**
     * 显示dialog
     *
     * @param isCanceLable 是否可以取消
     */
    public void showDialog(boolean isCanceLable) {
        setCancelable(isCanceLable);
        setCanceledOnTouchOutside(isCanceLable);
        // The context is cast to Activity, so it must be an Activity. Showing is skipped when the
        // context is null or the Activity is finishing, but the cancel flags above are still
        // applied.
        if (context != null && !((Activity) context).isFinishing()) {
            show();
        }
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        showDialog(true);
    }


    public CusMenuDialog setCusTitle(String title) {
        this.title = title;

        return this;
    }

    /**
     * 设置menus
     *
     * @param menuBeanList
     * @param onMenuClickListener
     * @return
     */
    public CusMenuDialog setMenus(List<CommonMenuBean> menuBeanList, OnMenuClickListener onMenuClickListener) {
        // The list reference is kept as given and is handed to the adapter in initMenus.
        this.menuBeanList = menuBeanList;
        this.onMenuClickListener = onMenuClickListener;

        return this;
    }

    /**
     * The listener receives the dialog, so the callback can dismiss it, and the zero-based
     * position of the tapped item.
     */
    public interface OnMenuClickListener {
        public void onClick(CusMenuDialog dialog, int onClickedIndex);
    }
}
