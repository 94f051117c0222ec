/*
 * Application that, on creation, keeps itself in a static field, sets up the utility, network,
 * database and router libraries, and hands out one shared DAO session through getDaoSession.
 */
package com.galranix.maihaocai;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.galranix.maihaocai.greendao.DaoMaster;
import com.galranix.maihaocai.greendao.DaoSession;
import com.galranix.maihaocai.ui.LoginActivity;
import com.x.xutils.XConfiguration;
import com.x.xutils.XUtils;
import com.x.xutils.helper.InitManager;

/**
 * Application：初始化工具库、网络配置和数据库
 */
public class CusApplication extends Application {
    private static CusApplication instance;
    private DaoSession daoSession;

    public static CusApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        Utils.init(this);
        // 服务器地址可由系统属性maihaocai.baseUrl覆盖
        XConfiguration configuration = new XConfiguration(this,
                System.getProperty("maihaocai.baseUrl", BuildConfig.BASE_URL), LoginActivity.class);
        configuration.mode = BuildConfig.DEBUG;
        XUtils.getInstance().init(configuration);
        // The session is created once here and shared, so getDaoSession returns null if called
        // before onCreate.
        daoSession = DaoMaster.newDevSession(this, "maihaocai.db");
        ARouter.init(this);
        // The flag is set only after ARouter.init has run, so it is true only once the router is
        // set up.
        InitManager.aRouter = true;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
