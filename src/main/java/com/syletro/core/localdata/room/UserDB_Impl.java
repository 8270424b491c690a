/*
 * Room database implementation that lazily builds one instance of each of six DAO types, each
 * bound to this database, and tells Room which tables to track and clear. DAO accessors share one
 * lock, this object, and use a volatile field per DAO, so each DAO is built at most once even when
 * several threads ask at the same time. createInvalidationTracker and clearAllTables name the same
 * six tables, so the two lists must be kept in step. No auto-migration or auto-migration spec is
 * declared, and each DAO class is registered with an empty type converter list.
 */
package com.syletro.core.localdata.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.localdata.room.HistoryEventDao;
import app.localdata.room.LocalEventDao;
import app.localdata.room.LocalOrderDao;
import app.localdata.room.OrgContactDao;
import app.localdata.room.RankEventDao;
import app.localdata.room.UserDbHolder;
import app.localdata.room.UserDbOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDB_Impl extends UserDB {

    public static final int VERSION = 0;

    /**
     * Each DAO field is written once under the lock and then read without locking; volatile makes
     * a DAO built on one thread visible, fully constructed, to every other thread.
     */
    public volatile LocalEventDao localEventDao;

    public volatile HistoryEventDao historyEventDao;

    public volatile LocalOrderDao localOrderDao;

    public volatile OrgContactDao orgContactDao;

    public volatile RankEventDao rankEventDao;

    /**
     * Despite its name, this field holds the UserDbHolder that notificationDao returns.
     */
    public volatile UserDbHolder localTicketDao;

    /**
     * Builds a new open delegate on each call and hands it this database.
     */
    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new UserDbOpenDelegate(this);
    }

    /** Lets the open delegate, in another package, start table tracking on a new connection. */
    public final void initInvalidationTracker(final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no table has a shadow table and no view is mapped to tables; the
        // tracker watches only the six tables listed directly.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "LocalEvent","LocalOrder","LocalTicket","RankEvent","HistoryEvent","OrgContactRoom");
    }

    /**
     * Empties the same six tables the invalidation tracker watches; a table missing from this list
     * would keep its rows.
     */
    @Override
    public final void clearAllTables() {
        performClear(false, "LocalEvent", "LocalOrder", "LocalTicket", "RankEvent", "HistoryEvent", "OrgContactRoom");
    }

    /**
     * A new empty list on each call, so no migration runs automatically.
     */
    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
            ) {
        // Empty, so no AutoMigrationSpec class has to be supplied when building the database.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, meaning none of them requires a type converter to
        // be supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocalEventDao.class, Collections.emptyList());
        _typeConvertersMap.put(LocalOrderDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDbHolder.class, Collections.emptyList());
        _typeConvertersMap.put(RankEventDao.class, Collections.emptyList());
        _typeConvertersMap.put(HistoryEventDao.class, Collections.emptyList());
        _typeConvertersMap.put(OrgContactDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second null check
     * inside the lock stops a duplicate build. Example: threads A and B both read null, A takes
     * the lock and builds the DAO, then B takes the lock, sees a value and returns A's instance.
     */
    @Override
    public final LocalEventDao userDao() {
        if (localEventDao != null) {
            return localEventDao;
        } else {
            synchronized(this) {
                if(localEventDao == null) {
                    localEventDao = new LocalEventDao(this);
                }
                return localEventDao;
            }
        }
    }

    /**
     * Same lazy pattern as userDao, building a single HistoryEventDao.
     */
    @Override
    public final HistoryEventDao eventDao() {
        if (historyEventDao != null) {
            return historyEventDao;
        } else {
            synchronized(this) {
                if(historyEventDao == null) {
                    historyEventDao = new HistoryEventDao(this);
                }
                return historyEventDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a single LocalOrderDao.
     */
    @Override
    public final LocalOrderDao orderDao() {
        if (localOrderDao != null) {
            return localOrderDao;
        } else {
            synchronized(this) {
                if(localOrderDao == null) {
                    localOrderDao = new LocalOrderDao(this);
                }
                return localOrderDao;
            }
        }
    }

    /**
     * Same lazy pattern, but this method returns an OrgContactDao.
     */
    @Override
    public final OrgContactDao ticketDao() {
        if (orgContactDao != null) {
            return orgContactDao;
        } else {
            synchronized(this) {
                if(orgContactDao == null) {
                    orgContactDao = new OrgContactDao(this);
                }
                return orgContactDao;
            }
        }
    }

    /**
     * Same lazy pattern, but this method returns a RankEventDao.
     */
    @Override
    public final RankEventDao favoriteDao() {
        if (rankEventDao != null) {
            return rankEventDao;
        } else {
            synchronized(this) {
                if(rankEventDao == null) {
                    rankEventDao = new RankEventDao(this);
                }
                return rankEventDao;
            }
        }
    }

    /**
     * Same lazy pattern, building the UserDbHolder kept in localTicketDao; every accessor locks
     * the same object, so builds of different DAOs wait on each other.
     */
    @Override
    public final UserDbHolder notificationDao() {
        if (localTicketDao != null) {
            return localTicketDao;
        } else {
            synchronized(this) {
                if(localTicketDao == null) {
                    localTicketDao = new UserDbHolder(this);
                }
                return localTicketDao;
            }
        }
    }
}
