/*
 * Builds one session over an open SQLite database that owns a DAO for each of four entity classes
 * and hands them out through getters. Each DAO gets a cloned config with an identity scope of the
 * requested type, is built on that config with this session, and is registered under its entity
 * class. clear() later empties those same per-session scopes.
 */
package com.melverex.professional.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of all DAOs. Delivers DAO instances and offers general functionality
 * like loading all entities or clearing the identity scopes managed by the DAOs.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig trainStationDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig refundOrderDaoConfig;
    private final DaoConfig passengerDaoConfig;

    private final TrainStationDao trainStationDao;
    private final OrderDao orderDao;
    private final RefundOrderDao refundOrderDao;
    private final PassengerDao passengerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before its scope is set up, so the identity scope created here
        // belongs to this session and not to the map's entry; the map must hold an entry for each
        // of the four DAO classes, or clone() is called on null.
        trainStationDaoConfig = daoConfigMap.get(TrainStationDao.class).clone();
        trainStationDaoConfig.initIdentityScope(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);

        refundOrderDaoConfig = daoConfigMap.get(RefundOrderDao.class).clone();
        refundOrderDaoConfig.initIdentityScope(type);

        passengerDaoConfig = daoConfigMap.get(PassengerDao.class).clone();
        passengerDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // config at construction.
        trainStationDao = new TrainStationDao(trainStationDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        refundOrderDao = new RefundOrderDao(refundOrderDaoConfig, this);
        passengerDao = new PassengerDao(passengerDaoConfig, this);

        // Registering maps an entity class to its DAO, which lets the inherited session methods
        // such as insert or loadAll route an entity to the right DAO.
        registerDao(TrainStation.class, trainStationDao);
        registerDao(Order.class, orderDao);
        registerDao(RefundOrder.class, refundOrderDao);
        registerDao(Passenger.class, passengerDao);
    }
    
    /**
     * Empties each DAO's identity scope so later loads read rows again instead of returning cached
     * instances; the database itself is untouched.
     */
    public void clear() {
        trainStationDaoConfig.getIdentityScope().clear();
        orderDaoConfig.getIdentityScope().clear();
        refundOrderDaoConfig.getIdentityScope().clear();
        passengerDaoConfig.getIdentityScope().clear();
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public PassengerDao getPassengerDao() {
        return passengerDao;
    }

    public RefundOrderDao getRefundOrderDao() {
        return refundOrderDao;
    }

    public TrainStationDao getTrainStationDao() {
        return trainStationDao;
    }

}
