/*
 * Manages a greenDAO database named house_keeping_db through a DevOpenHelper and hands out
 * DaoSessions over its readable or writable connection. Smart notification records are inserted
 * through a session and read back ten at a time, newest first by creation time, filtered by the
 * user id stored in shared preferences. The instance from getInstance keeps the Context passed on
 * its first call.
 */
package com.selratro.qw.greencitysdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.greendao.DaoMaster;
import com.selratro.qw.greencitysdk.greendao.DaoSession;
import com.selratro.qw.greencitysdk.greendao.SmartNotifyBeanDao;

import java.util.List;

/**
 * desc 智能通知本地数据管理工具
 * Name:DBManager
 */

public class DBManager {
    private static final String dbName = "house_keeping_db";
    private static DBManager mInstance = null;

    private DaoMaster.DevOpenHelper openHelper;
    private Context context;

    /**
     * Public, so constructing directly builds a second helper for the same database name beside
     * the one held by getInstance.
     */
    public DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 获取单例引用
     *
     * @param context
     */
    public static DBManager getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    public SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public DaoSession getWriteDaoSession() {
        // Each call builds a new DaoMaster and a new session, so callers never share one session
        // or its entity cache.
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    public DaoSession getReadDaoSession() {
        DaoMaster mDaoMaster = new DaoMaster(getReadableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    /**
     * 存储智能通知记录
     * @param smartNotifyBean
     */
    public void insertNofityBean(SmartNotifyBean smartNotifyBean) {
        getReadDaoSession().getSmartNotifyBeanDao().insert(smartNotifyBean);
    }

    /**
     * 查询当前用户的智能通知列表，按创建时间倒序，每次最多10条
     * @param pageCount 查询起始偏移量
     */
    public List<SmartNotifyBean> queryNotifyList(int pageCount) {
        // The user id comes from the "user_id" preference with an empty default, so without a
        // stored id only rows whose UserId is empty match.
        String userId = SharedPreferencesHelper.getValueByKey(context, "user_id", "");
        // pageCount is a row offset, not a page number: the second page needs pageCount 10, which
        // skips the ten newest rows.
        return getReadDaoSession().getSmartNotifyBeanDao().queryBuilder()
                .where(SmartNotifyBeanDao.Properties.UserId.eq(userId))
                .orderDesc(SmartNotifyBeanDao.Properties.CreateTime)
                .offset(pageCount)
                .limit(10)
                .build().list();
    }

}
