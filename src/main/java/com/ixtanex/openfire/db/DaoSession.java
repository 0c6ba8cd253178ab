/*
 * Holds one DAO per entity table for a single greenDAO session. The constructor copies each DAO
 * configuration from the map built by DaoMaster and gives the copy an identity scope of the
 * requested type. It then builds the DAO against this session and registers it under its entity
 * class, so session-level entity calls find the right DAO. Because the configurations are clones,
 * entity caches are not shared between sessions. clear empties this session's caches, and the
 * getters return the DAOs built once here.
 */
package com.ixtanex.openfire.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; each holds the identity scope that its
     * DAO reads and fills.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig rosterDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig doctorDaoConfig;
    private final DaoConfig newMessageDaoConfig;
    private final DaoConfig expensesDaoConfig;
    private final DaoConfig secretaryDaoConfig;
    private final DaoConfig thingsDaoConfig;
    private final DaoConfig pushMsgDaoConfig;
    private final DaoConfig messagenewDaoConfig;
    private final DaoConfig newMessagemnewDaoConfig;
    private final DaoConfig searchDaoConfig;
    /**
     * Each is created once in the constructor and returned to every caller of the matching getter.
     */
    private final UserDao userDao;
    private final RosterDao rosterDao;
    private final MessageDao messageDao;
    private final DoctorDao doctorDao;
    private final NewMessageDao newMessageDao;
    private final ExpensesDao expensesDao;
    private final SecretaryDao secretaryDao;
    private final ThingsDao thingsDao;
    private final PushMsgDao pushMsgDao;
    private final MessagenewDao messagenewDao;
    private final NewMessagemnewDao newMessagemnewDao;
    private final SearchDao searchDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so initIdentityScope attaches a
        // fresh cache to this session only. The map lookup returns null for a DAO class the master
        // did not register.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        rosterDaoConfig = daoConfigMap.get(RosterDao.class).clone();
        rosterDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        doctorDaoConfig = daoConfigMap.get(DoctorDao.class).clone();
        doctorDaoConfig.initIdentityScope(type);

        newMessageDaoConfig = daoConfigMap.get(NewMessageDao.class).clone();
        newMessageDaoConfig.initIdentityScope(type);

        expensesDaoConfig = daoConfigMap.get(ExpensesDao.class).clone();
        expensesDaoConfig.initIdentityScope(type);

        secretaryDaoConfig = daoConfigMap.get(SecretaryDao.class).clone();
        secretaryDaoConfig.initIdentityScope(type);

        thingsDaoConfig = daoConfigMap.get(ThingsDao.class).clone();
        thingsDaoConfig.initIdentityScope(type);

        pushMsgDaoConfig = daoConfigMap.get(PushMsgDao.class).clone();
        pushMsgDaoConfig.initIdentityScope(type);

        messagenewDaoConfig = daoConfigMap.get(MessagenewDao.class).clone();
        messagenewDaoConfig.initIdentityScope(type);

        newMessagemnewDaoConfig = daoConfigMap.get(NewMessagemnewDao.class).clone();
        newMessagemnewDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and a reference back to this session.
        userDao = new UserDao(userDaoConfig, this);
        rosterDao = new RosterDao(rosterDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        doctorDao = new DoctorDao(doctorDaoConfig, this);
        newMessageDao = new NewMessageDao(newMessageDaoConfig, this);
        expensesDao = new ExpensesDao(expensesDaoConfig, this);
        secretaryDao = new SecretaryDao(secretaryDaoConfig, this);
        thingsDao = new ThingsDao(thingsDaoConfig, this);
        pushMsgDao = new PushMsgDao(pushMsgDaoConfig, this);
        messagenewDao = new MessagenewDao(messagenewDaoConfig, this);
        newMessagemnewDao = new NewMessagemnewDao(newMessagemnewDaoConfig, this);

        // Maps each entity class to its DAO; AbstractDaoSession uses this mapping to route
        // entity-typed calls such as insert or load.
        registerDao(User.class, userDao);
        registerDao(Roster.class, rosterDao);
        registerDao(Message.class, messageDao);
        registerDao(Doctor.class, doctorDao);
        registerDao(NewMessage.class, newMessageDao);
        registerDao(Expenses.class, expensesDao);
        registerDao(Secretary.class, secretaryDao);
        registerDao(Things.class, thingsDao);
        registerDao(PushMsg.class, pushMsgDao);
        registerDao(Messagenew.class, messagenewDao);
        registerDao(NewMessagemnew.class, newMessagemnewDao);
        // Search is set up after the others. The order is free as long as its config is cloned and
        // its scope initialised before the DAO is built and registered.
        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        searchDao = new SearchDao(searchDaoConfig, this);

        registerDao(Search.class, searchDao);
    }
    
    /**
     * Empties the cache of every DAO in this session, so later loads return newly read objects
     * instead of cached instances; the database itself is not touched.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        rosterDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        doctorDaoConfig.getIdentityScope().clear();
        newMessageDaoConfig.getIdentityScope().clear();
        expensesDaoConfig.getIdentityScope().clear();
        secretaryDaoConfig.getIdentityScope().clear();
        thingsDaoConfig.getIdentityScope().clear();
        pushMsgDaoConfig.getIdentityScope().clear();
        messagenewDaoConfig.getIdentityScope().clear();
        newMessagemnewDaoConfig.getIdentityScope().clear();
        searchDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters do no work; each returns the DAO created in the constructor, bound to this
     * session's identity scope.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public RosterDao getRosterDao() {
        return rosterDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public DoctorDao getDoctorDao() {
        return doctorDao;
    }

    public NewMessageDao getNewMessageDao() {
        return newMessageDao;
    }

    public ExpensesDao getExpensesDao() {
        return expensesDao;
    }

    public SecretaryDao getSecretaryDao() {
        return secretaryDao;
    }

    public ThingsDao getThingsDao() {
        return thingsDao;
    }

    public PushMsgDao getPushMsgDao() {
        return pushMsgDao;
    }

    public MessagenewDao getMessagenewDao() {
        return messagenewDao;
    }

    public NewMessagemnewDao getNewMessagemnewDao() {
        return newMessagemnewDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

}
