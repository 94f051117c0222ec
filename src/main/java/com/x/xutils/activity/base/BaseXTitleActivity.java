/*
 * Activity base that adds subclass content under a shared title bar whose back arrow closes the
 * page. setTitleView places the layout from getViewByXml into the root container. initTitle then
 * binds the title widgets, passes the title text view to setTitleName and wires the back arrow.
 */
package com.x.xutils.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.x.xutils.R;

/**
 * 返回键finish页面
 */
public abstract class BaseXTitleActivity extends BaseXActivity {
    protected ImageView ivLeft;  //返回
    protected ImageView ivRight; //右侧图标
    protected ImageView ivRight2; //右侧图标2
    protected TextView tvRight;
    protected TextView tvTitle; //标题
    protected LinearLayout rlTitle; //标题容器


    @Override
    protected void setTitleView() {
        LinearLayout llRoot = findViewById(R.id.ll_root);
        View childView = View.inflate(this, getViewByXml(), null);
        // Uses the container's own width and height as the child's params so the content fills the
        // space under the title.
        llRoot.addView(childView, new LinearLayout.LayoutParams(llRoot.getLayoutParams().width, llRoot.getLayoutParams().height));
        initTitle();
    }

    /**
     * 初始化TitleView
     */
    private void initTitle() {
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        rlTitle = findViewById(R.id.rl_title);
        ivRight2 = findViewById(R.id.iv_right2);
        // Subclasses set the title here, after the title fields are bound but before the back
        // arrow's click listener exists.
        setTitleName(tvTitle);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it is not left open when the activity finishes.
                KeyboardUtils.hideSoftInput(BaseXTitleActivity.this);
                finish();
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * 设置title
     */
    protected abstract void setTitleName(TextView tvTitle);

    @Override
    public int getTransBarId() {
        // Returns 0, whereas the fragment counterpart returns the title container view.
        return 0;
    }
}
