/*
 * Creates a greenDAO session over one database that owns a single SmartNotifyBeanDao. The
 * constructor copies that DAO's shared config, gives the copy an identity scope of the requested
 * type, builds the DAO with it and registers it for SmartNotifyBean so the session's generic calls
 * reach it. clear empties that scope's cached entities.
 */
package com.selratro.qw.greencitysdk.greendao;

import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig smartNotifyBeanDaoConfig;

    private final SmartNotifyBeanDao smartNotifyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the shared map; a map with no
        // SmartNotifyBeanDao entry throws NullPointerException here.
        smartNotifyBeanDaoConfig = daoConfigMap.get(SmartNotifyBeanDao.class).clone();
        smartNotifyBeanDaoConfig.initIdentityScope(type);

        smartNotifyBeanDao = new SmartNotifyBeanDao(smartNotifyBeanDaoConfig, this);

        registerDao(SmartNotifyBean.class, smartNotifyBeanDao);
    }
    
    public void clear() {
        smartNotifyBeanDaoConfig.getIdentityScope().clear();
    }

    public SmartNotifyBeanDao getSmartNotifyBeanDao() {
        return smartNotifyBeanDao;
    }

}
