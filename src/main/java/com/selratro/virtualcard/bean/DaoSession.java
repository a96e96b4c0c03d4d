/*
 * Creates the session-scoped VirtualCardBeanDao from the config map that DaoMaster builds, and
 * gives each session its own identity cache.
 */
package com.selratro.virtualcard.bean;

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

    private final DaoConfig virtualCardBeanDaoConfig;

    private final VirtualCardBeanDao virtualCardBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope separate from other sessions made from the
        // same DaoMaster; without the clone they would share cached entities.
        virtualCardBeanDaoConfig = daoConfigMap.get(VirtualCardBeanDao.class).clone();
        virtualCardBeanDaoConfig.initIdentityScope(type);

        virtualCardBeanDao = new VirtualCardBeanDao(virtualCardBeanDaoConfig, this);
        registerDao(VirtualCardBean.class, virtualCardBeanDao);
    }
    
    public void clear() {
        // Empties the identity cache, so later loads build new objects from the database instead
        // of returning cached ones.
        virtualCardBeanDaoConfig.getIdentityScope().clear();
    }

    public VirtualCardBeanDao getVirtualCardBeanDao() {
        return virtualCardBeanDao;
    }

}
