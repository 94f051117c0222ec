/*
 * Thin wrapper over the greenDAO GvBeansDao obtained from the application's DAO session, used to
 * list, insert-or-replace, delete and update GvBeans rows. getAllGoods, addGoods and deleteGoods
 * catch and print any exception, so callers see null or nothing instead of an error, while
 * updateGoods lets exceptions propagate to the caller.
 */
package com.galranix.maihaocai.db;

import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.bean.GvBeans;
import com.galranix.maihaocai.greendao.GvBeansDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class GoodsDbManager {

    private GvBeansDao mDaoSession;


    public GoodsDbManager() {
        super();
        mDaoSession = CusApplication.getInstance().getDaoSession().getGvBeansDao();
    }


    public List<GvBeans> getAllGoods() {
        try {
            QueryBuilder<GvBeans> builder = mDaoSession.queryBuilder();
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null rather than an empty list signals a failed query, so callers must check for it.
        return null;
    }

    public void addGoods(GvBeans gvBeans) {
        try {
            mDaoSession.insertOrReplace(gvBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void deleteGoods(GvBeans gvBeans) {
        try {
            mDaoSession.delete(gvBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param gvBeans 注意，修改的是id相同的数据
     */
    public void updateGoods(GvBeans gvBeans) {
        mDaoSession.update(gvBeans);
    }



}
