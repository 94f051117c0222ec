package com.x.xutils.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.x.xutils.R;
import com.x.xutils.activity.impl.IBaseXActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Base activity: sets the content view (or the title wrapper), then reads the intent and sets up
 * views and data. Subscriptions added here are unsubscribed in onDestroy.
 */
public abstract class BaseXActivity extends AppCompatActivity implements IBaseXActivity {
    private List<Subscription> subscriptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0 no content view is set.
        if (getViewByXml() != 0) {
            if (hasTitleBar()) {
                setContentView(R.layout.activity_root_title);
                setTitleView();
            } else {
                setContentView(getViewByXml());
            }
        }
        getIntentData(getIntent());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        for (Subscription subscription : subscriptions)
            if (null != subscription && !subscription.isUnsubscribed()) subscription.unsubscribe();
        super.onDestroy();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void getIntentData(Intent intent) {
    }

    @Override
    public void startAnimActivity(Class<?> cls) {
        startAnimActivity(new Intent(this, cls));
    }

    @Override
    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }

    /**
     * False by default: getViewByXml is the whole content view, with no title wrapper.
     */
    public boolean hasTitleBar() {
        return false;
    }

    protected void setTitleView() {
    }
}
