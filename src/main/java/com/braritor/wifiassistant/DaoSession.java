/*
 * Builds the greenDAO session for one database and wires in its single DAO.
 */
package com.braritor.wifiassistant;

import com.braritor.wifiassistant.db.gen.TrafficBeanDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the traffic database; holds the one DAO (TrafficBeanDao).
 */
public class DaoSession extends AbstractDaoSession {
    public final TrafficBeanDao trafficBeanDao;

    public DaoSession(Database db) {
        super(db);
        trafficBeanDao = new TrafficBeanDao(new DaoConfig(db, TrafficBeanDao.class), this);
        // Registering under AppTrafficInfo.class lets the session's generic calls for that entity
        // class find trafficBeanDao; the DAO must exist before this line.
        registerDao(AppTrafficInfo.class, trafficBeanDao);
    }

    public TrafficBeanDao getTrafficBeanDao() {
        return trafficBeanDao;
    }
}
