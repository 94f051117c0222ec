/*
 * Fragment base that places a subclass layout under a shared title bar. When hasTitleBar returns
 * true, as it does here, BaseXFragment inflates the shared root layout and then calls
 * setTitleView. That method binds the title widgets, adds the subclass layout into the root
 * container, and hands the title text view to setTitleName.
 */
package com.x.xutils.activity.base;

import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.x.xutils.R;

/**
 * 1. 布局中包含公共标题
 */
public abstract class BaseTitleFragment extends BaseXFragment {

    protected ImageView ivLeft;  //返回
    protected ImageView ivRight; //右侧菜单图标
    protected ImageView ivRight2; //右侧菜单图标
    protected TextView tvTitle; //标题
    protected TextView tvRight;
    protected TextView tvRight2;
    protected LinearLayout rlTitle; //标题容器
    protected FrameLayout rlRightMenuL; //右侧菜单容器
    protected FrameLayout rlRightMenuR;

    /**
     * 获得状态栏着色控件id
     */
    @Override
    public View getTransBarId() {
        // Uses getView, which returns the inflated root, so this works only after onCreateView has
        // run.
        return getView().findViewById(R.id.rl_title);
    }

    @Override
    public void setTitleView() {

        // findView reads mView, which onCreateView assigns just before calling this method, so
        // these lookups succeed even though the fragment has not yet returned its view.
        ivLeft = findView(R.id.iv_left);
        ivRight = findView(R.id.iv_right);
        ivRight2 = findView(R.id.iv_right2);
        tvTitle = findView(R.id.tv_title);
        tvRight = findView(R.id.tv_right);
        tvRight2 = findView(R.id.tv_right2);

        rlTitle = findView(R.id.rl_title);
        rlRightMenuL = findView(R.id.fl_right_menu_l);
        rlRightMenuR = findView(R.id.fl_right_menu_r);

        LinearLayout llRoot = (LinearLayout) getView().findViewById(R.id.ll_root);
        View childView = View.inflate(getActivity(), getLayoutByXml(), null);

        // The child gets the container's own width and height params, so it fills whatever space
        // the container is given below the title.
        llRoot.addView(childView, new LinearLayout.LayoutParams(llRoot.getLayoutParams().width, llRoot.getLayoutParams().height));
        // Called last so subclasses see every title field already bound.
        setTitleName(tvTitle);

        // 过滤器只创建，未注册接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * 设置title
     */
    protected abstract void setTitleName(TextView tvTitle);
}
