/*
 * Builds the greenDAO session that serves the ContactBean and UserBean DAOs over one Database. The
 * constructor copies each DAO's config from the shared map and gives the copy an identity scope of
 * the requested type. It then creates the DAO on that copy and registers it under its entity
 * class. clear() empties those same two scopes, and the getters return the DAOs built once here.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final ContactBeanDao contactBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this identity scope private to this session and leaves the shared map
        // entry unchanged. If the map lacks this DAO class, get returns null and the clone call
        // throws.
        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registering each DAO under its entity class lets the generic AbstractDaoSession methods
        // find the right DAO from an entity's class.
        registerDao(ContactBean.class, contactBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Drops cached entities from both identity scopes, so later loads read rows again instead of
     * reusing cached objects.
     */
    public void clear() {
        contactBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
