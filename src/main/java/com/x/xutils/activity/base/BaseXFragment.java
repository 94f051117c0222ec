/*
 * Fragment base that runs a fixed setup sequence and cleanup for subclasses. onCreateView inflates
 * either the shared title root or the subclass layout. onActivityCreated then runs initArguments,
 * initView and initData and registers for network status callbacks. onDestroyView removes that
 * registration and unsubscribes the Rx subscriptions gathered through addSubscription. Data that
 * should load only once the page is shown belongs in initDataLazy, which setUserVisibleHint
 * triggers.
 */
package com.x.xutils.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.x.xutils.R;
import com.x.xutils.activity.impl.IBaseXFragment;
import com.x.xutils.log.XLog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class BaseXFragment extends Fragment implements IBaseXFragment, NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Filled by addSubscription; each entry that is non-null and still subscribed is cancelled in
     * onDestroyView.
     */
    public List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Set once initDataLazy has run and never reset, so the lazy load happens at most once per
     * instance.
     */
    private boolean lazyLoaded = false;
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 skips inflation and returns whatever mView currently holds.
        if (getLayoutByXml() != 0) {
            if (hasTitleBar()) {
                mView = inflater.inflate(R.layout.activity_root_title, container, false);
                // Runs after mView is assigned because the title subclass looks up its views
                // through getView.
                setTitleView();
            } else {
                mView = inflater.inflate(getLayoutByXml(), container, false);
            }
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initArguments(getArguments());
        init();
    }

    protected void init() {
        // initView runs before initData, and the network listener is registered only after both
        // have finished.
        initView();
        initData();
        //注册网络状态监听
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in init so network callbacks stop once the view is gone.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        for (Subscription subscription : subscriptions)
            if (null != subscription && !subscription.isUnsubscribed()) subscription.unsubscribe();
        super.onDestroyView();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }


    @Override
    public View getView() {
        // Returns the view kept from onCreateView rather than the framework's, which lets findView
        // work while onCreateView is still running.
        return mView;
    }

    public <T extends View> T findView(int viewId) {
        return getView().findViewById(viewId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first transition to visible calls initDataLazy; a false hint or any later true
        // hint does nothing extra.
        super.setUserVisibleHint(isVisibleToUser);
        //fragment可见时加载数据
        if (isVisibleToUser && !lazyLoaded) {
            initDataLazy();
            lazyLoaded = true;
        }
    }

    /**
     * 懒加载数据
     */
    @Override
    public void initDataLazy() {
        XLog.e("BaseXFragment-执行懒加载");
    }

    protected void setTitleView() {
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {

    }

    /**
     * Called with the state is {NetworkInfo.State#DISCONNECTED}.
     */
    @Override
    public void onDisconnected() {

    }

    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initArguments(Bundle argument) {
    }
}
