/*
 * Tells Room how to build, drop, open and check the version-5 schema of six tables. On a fresh
 * database Room calls createAllTables, which also records the identity hash in room_master_table.
 * On upgrade it calls onPreMigrate, runs the registered migrations, then onValidateSchema, whose
 * result decides whether the database is accepted. onOpen wires up invalidation tracking on every
 * open. Each table layout is written twice, in a CREATE statement and in a validation map, and is
 * also reflected in the hash passed to the constructor, so all of these must change together or
 * opening fails.
 */
package app.localdata.room;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.syletro.core.localdata.room.UserDB_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UserDbOpenDelegate extends RoomOpenDelegate {
  /**
   * Kept so onOpen can hand the opened connection to this database's invalidation tracker.
   */
  public final UserDB_Impl database;

  public UserDbOpenDelegate(final UserDB_Impl db) {
    // Version 5 matches the last step in RoomMigrations, 4 to 5. On open Room compares the first
    // hash with the identity_hash stored in room_master_table and accepts the second as a
    // fallback; any other stored value stops the open, so this first hash and the one written in
    // createAllTables must stay identical.
    super(5, "672a0f0f3451b27fd02c480e2bc75d26", "c7a3740558052fd2c7a48f4ec9cdc0ad");
    this.database = db;
  }

  @Override
  public void createAllTables(final SQLiteConnection connection) {
    // IF NOT EXISTS lets a rerun leave existing tables as they are, so a table with an old layout
    // survives here and is caught by onValidateSchema instead. Every column is NOT NULL and each
    // table has one TEXT primary key, which is exactly what the validation maps expect.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LocalEvent` (`eventId` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `addressRemark` TEXT NOT NULL, `remark` TEXT NOT NULL, `timezone` REAL NOT NULL, `currency` INTEGER NOT NULL, `isNewEFlow` INTEGER NOT NULL, `isShowQrcode` INTEGER NOT NULL, `isShowReplay` INTEGER NOT NULL, `replayVideoReleaseTime` TEXT NOT NULL, `replayVideoExpiryTime` TEXT NOT NULL, `orgId` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `regIsEditable` INTEGER NOT NULL, `regEditableTime` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LocalOrder` (`orderId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `ticketUsedStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `timeZone` REAL NOT NULL, `eventPlaceType` TEXT NOT NULL, `orgPhotoUrl` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LocalTicket` (`ticketId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `dataToJson` TEXT NOT NULL, PRIMARY KEY(`ticketId`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RankEvent` (`eventId` TEXT NOT NULL, `bannerUrl` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HistoryEvent` (`eventId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `bannerUrl` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `eventPlaceType` TEXT NOT NULL, `city` TEXT NOT NULL, `timeZone` REAL NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `OrgContactRoom` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneCountryCode` INTEGER NOT NULL, `ext` TEXT NOT NULL, PRIMARY KEY(`id`))");
    // Room's own bookkeeping table; dropAllTables leaves it in place, so it survives a rebuild.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 is the single row Room reads the stored hash from; INSERT OR REPLACE overwrites it on
    // a rerun instead of failing on the primary key.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '672a0f0f3451b27fd02c480e2bc75d26')");
  }

  @Override
  public void dropAllTables(final SQLiteConnection connection) {
    // Room calls this when it discards the schema instead of migrating it, then calls
    // createAllTables. No foreign keys are declared, so the drop order does not matter.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LocalEvent`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LocalOrder`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LocalTicket`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RankEvent`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HistoryEvent`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `OrgContactRoom`");
  }

  /**
   * Nothing to seed: Room calls this once, after createAllTables, on a brand-new database.
   */
  @Override
  public void onCreate(final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(final SQLiteConnection connection) {
    int version = UserDB_Impl.VERSION;
    // Registers the open connection with the invalidation tracker, so queries that observe these
    // tables learn of later writes; this runs on every open, not only after creation.
    database.initInvalidationTracker(connection);
  }

  @Override
  public void onPreMigrate(final SQLiteConnection connection) {
    // Runs before migrations and removes any Room FTS content-sync triggers so migrations can
    // alter tables; none of the six tables here is an FTS table.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  /**
   * No cleanup is needed once migrations and schema validation have passed.
   */
  @Override
  public void onPostMigrate(final SQLiteConnection connection) {
  }

  /**
   * Builds each table's expected layout, reads the real one from the connection and compares them
   * in a fixed table order. It returns on the first mismatch with both layouts in the message, so
   * later tables are not checked in that run. Room calls it after migrations, so a migration that
   * leaves any column's name, type, nullability or key position different fails here.
   */
  @Override
  public ValidationResult onValidateSchema(final SQLiteConnection connection) {
    // Capacity 17 equals the column count. Each Column takes name, declared type, notNull,
    // primary-key position, default and origin; position 1 marks the only key column and 0 a
    // non-key one, and the null default matches CREATE statements with no DEFAULT clause.
    final Map<String, TableInfo.Column> _columnsLocalEvent = new HashMap<String, TableInfo.Column>(17);
    _columnsLocalEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("addressRemark", new TableInfo.Column("addressRemark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Spelled timezone here but timeZone in LocalOrder and HistoryEvent; each spelling must match
    // its own CREATE statement.
    _columnsLocalEvent.put("timezone", new TableInfo.Column("timezone", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("currency", new TableInfo.Column("currency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("isNewEFlow", new TableInfo.Column("isNewEFlow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("isShowQrcode", new TableInfo.Column("isShowQrcode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("isShowReplay", new TableInfo.Column("isShowReplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("replayVideoReleaseTime", new TableInfo.Column("replayVideoReleaseTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("replayVideoExpiryTime", new TableInfo.Column("replayVideoExpiryTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("regIsEditable", new TableInfo.Column("regIsEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalEvent.put("regEditableTime", new TableInfo.Column("regEditableTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Both sets are empty: none of these tables declares foreign keys or indices, and the
    // comparison below includes them.
    final Set<TableInfo.ForeignKey> _foreignKeysLocalEvent = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesLocalEvent = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoLocalEvent = new TableInfo("LocalEvent", _columnsLocalEvent, _foreignKeysLocalEvent, _indicesLocalEvent);
    // Reads the actual columns, foreign keys and indices from the open connection; a missing table
    // comes back with no columns and so fails the comparison.
    final TableInfo _existingLocalEvent = TableInfo.read(connection, "LocalEvent");
    // Example: if a migration left orgId nullable, notNull would differ for that one column, and
    // the whole method would return a failure for LocalEvent.
    if (!_infoLocalEvent.equals(_existingLocalEvent)) {
      // The message names the entity class and prints the expected and found layouts, which Room
      // reports when it refuses the database.
      return new ValidationResult(false, "LocalEvent(com.syletro.core.localdata.room.LocalEvent).\n"
              + " Expected:\n" + _infoLocalEvent + "\n"
              + " Found:\n" + _existingLocalEvent);
    }
    // Same check for LocalOrder: nine columns, with orderId as the only key.
    final Map<String, TableInfo.Column> _columnsLocalOrder = new HashMap<String, TableInfo.Column>(9);
    _columnsLocalOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("ticketUsedStatus", new TableInfo.Column("ticketUsedStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("eventPlaceType", new TableInfo.Column("eventPlaceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalOrder.put("orgPhotoUrl", new TableInfo.Column("orgPhotoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysLocalOrder = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesLocalOrder = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoLocalOrder = new TableInfo("LocalOrder", _columnsLocalOrder, _foreignKeysLocalOrder, _indicesLocalOrder);
    final TableInfo _existingLocalOrder = TableInfo.read(connection, "LocalOrder");
    if (!_infoLocalOrder.equals(_existingLocalOrder)) {
      return new ValidationResult(false, "LocalOrder(com.syletro.core.localdata.room.LocalOrder).\n"
              + " Expected:\n" + _infoLocalOrder + "\n"
              + " Found:\n" + _existingLocalOrder);
    }
    // LocalTicket, the table UserDbHolder reads and clears: ticketId is the key, while orderId,
    // the column it filters on, has no index, as the empty index set requires.
    final Map<String, TableInfo.Column> _columnsLocalTicket = new HashMap<String, TableInfo.Column>(3);
    _columnsLocalTicket.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalTicket.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocalTicket.put("dataToJson", new TableInfo.Column("dataToJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysLocalTicket = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesLocalTicket = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoLocalTicket = new TableInfo("LocalTicket", _columnsLocalTicket, _foreignKeysLocalTicket, _indicesLocalTicket);
    final TableInfo _existingLocalTicket = TableInfo.read(connection, "LocalTicket");
    if (!_infoLocalTicket.equals(_existingLocalTicket)) {
      return new ValidationResult(false, "LocalTicket(com.syletro.core.localdata.room.LocalTicket).\n"
              + " Expected:\n" + _infoLocalTicket + "\n"
              + " Found:\n" + _existingLocalTicket);
    }
    // RankEvent has two columns, keyed by eventId.
    final Map<String, TableInfo.Column> _columnsRankEvent = new HashMap<String, TableInfo.Column>(2);
    _columnsRankEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRankEvent.put("bannerUrl", new TableInfo.Column("bannerUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysRankEvent = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesRankEvent = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRankEvent = new TableInfo("RankEvent", _columnsRankEvent, _foreignKeysRankEvent, _indicesRankEvent);
    final TableInfo _existingRankEvent = TableInfo.read(connection, "RankEvent");
    if (!_infoRankEvent.equals(_existingRankEvent)) {
      return new ValidationResult(false, "RankEvent(com.syletro.core.localdata.room.RankEvent).\n"
              + " Expected:\n" + _infoRankEvent + "\n"
              + " Found:\n" + _existingRankEvent);
    }
    // HistoryEvent stores updateTime as INTEGER but its start and end times as TEXT; these types
    // must mirror its CREATE statement exactly.
    final Map<String, TableInfo.Column> _columnsHistoryEvent = new HashMap<String, TableInfo.Column>(9);
    _columnsHistoryEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("bannerUrl", new TableInfo.Column("bannerUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("eventPlaceType", new TableInfo.Column("eventPlaceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHistoryEvent.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysHistoryEvent = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesHistoryEvent = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoHistoryEvent = new TableInfo("HistoryEvent", _columnsHistoryEvent, _foreignKeysHistoryEvent, _indicesHistoryEvent);
    final TableInfo _existingHistoryEvent = TableInfo.read(connection, "HistoryEvent");
    if (!_infoHistoryEvent.equals(_existingHistoryEvent)) {
      return new ValidationResult(false, "HistoryEvent(com.syletro.core.localdata.room.HistoryEvent).\n"
              + " Expected:\n" + _infoHistoryEvent + "\n"
              + " Found:\n" + _existingHistoryEvent);
    }
    // OrgContactRoom is keyed by a TEXT id, and phoneCountryCode is its only INTEGER column.
    final Map<String, TableInfo.Column> _columnsOrgContactRoom = new HashMap<String, TableInfo.Column>(6);
    _columnsOrgContactRoom.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrgContactRoom.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrgContactRoom.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrgContactRoom.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrgContactRoom.put("phoneCountryCode", new TableInfo.Column("phoneCountryCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrgContactRoom.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysOrgContactRoom = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesOrgContactRoom = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoOrgContactRoom = new TableInfo("OrgContactRoom", _columnsOrgContactRoom, _foreignKeysOrgContactRoom, _indicesOrgContactRoom);
    final TableInfo _existingOrgContactRoom = TableInfo.read(connection, "OrgContactRoom");
    if (!_infoOrgContactRoom.equals(_existingOrgContactRoom)) {
      return new ValidationResult(false, "OrgContactRoom(com.syletro.core.localdata.room.OrgContactRoom).\n"
              + " Expected:\n" + _infoOrgContactRoom + "\n"
              + " Found:\n" + _existingOrgContactRoom);
    }
    // Reached only when all six tables matched, so there is no message to report.
    return new ValidationResult(true, null);
  }
}
