/*
 * Concrete Room database behind ValtaRixDatabase. createOpenHelper builds a delegate that creates
 * five tables linked by cascading foreign keys, turns foreign keys on for each opened connection,
 * and checks after a migration that every table has exactly the expected columns, keys and
 * indexes. The invalidation tracker watches those same five tables for changes. clearAllTables
 * empties all five in one transaction. Each DAO getter lazily creates a single DAO bound to this
 * database and caches it in a volatile field.
 */
package org.veltator.valtarix.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bill.data.BillDao;
import app.bill.data.GroupDao;
import app.bill.data.BillDaoImpl;
import app.bill.data.DebtorDao;
import app.bill.data.GroupDaoImpl;
import app.bill.data.GroupWithMembersDao;
import app.bill.data.local.dao.GroupWithMembersDaoImpl;
import app.bill.data.MembersDao;
import app.bill.data.MembersDaoImpl;
import app.bill.data.RoomBillDebtorDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ValtaRixDatabase_Impl
  extends ValtaRixDatabase
{
  /**
   * Each DAO field starts null and is filled once by its getter. Being volatile lets the
   * unsynchronized null check in the getter see a fully constructed DAO.
   */
  public volatile GroupWithMembersDao groupMemberDao;
  public volatile BillDao billDao;
  public volatile DebtorDao debtorDao;
  public volatile GroupDao groupDao;
  public volatile MembersDao memberDao;
  
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
  {
    // The 1 passed here is the schema version this delegate describes. RoomOpenHelper compares it
    // with the stored version to decide between creating, migrating or just opening.
    RoomOpenHelper.Delegate        delegate = new RoomOpenHelper.Delegate(1)
    {
      @Override
      public void createAllTables(SupportSQLiteDatabase db)
      {
        // Parent tables come first. groups is keyed by name and members by email, and the later
        // tables reference those keys. debtors references bills, so it is created after bills.
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`name` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`email`))");
        // The composite key stops a member joining the same group twice. Deleting or renaming a
        // group or a member cascades to its rows here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups_members` (`group_name` TEXT NOT NULL, `member_email` TEXT NOT NULL, PRIMARY KEY(`group_name`, `member_email`), FOREIGN KEY(`group_name`) REFERENCES `groups`(`name`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`member_email`) REFERENCES `members`(`email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The primary key index leads with group_name, so only member_email needs its own index
        // for lookups by member.
        db.execSQL("CREATE  INDEX `index_groups_members_member_email` ON `groups_members` (`member_email`)");
        // Each bill has one creditor and one group. Deleting that member or group removes the
        // bill, and through debtors' foreign key also removes its debtor rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bills` (`id` TEXT NOT NULL, `date_time` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `creditor_email` TEXT NOT NULL, `group_name` TEXT NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`group_name`) REFERENCES `groups`(`name`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`creditor_email`) REFERENCES `members`(`email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE  INDEX `index_bills_creditor_email` ON `bills` (`creditor_email`)");
        db.execSQL("CREATE  INDEX `index_bills_group_name` ON `bills` (`group_name`)");
        // One row per bill and member pair. amount is TEXT, like bills.amount.
        db.execSQL("CREATE TABLE IF NOT EXISTS `debtors` (`bill_id` TEXT NOT NULL, `member_email` TEXT NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`bill_id`, `member_email`), FOREIGN KEY(`bill_id`) REFERENCES `bills`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`member_email`) REFERENCES `members`(`email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE  INDEX `index_debtors_member_email` ON `debtors` (`member_email`)");
        // RoomOpenHelper reads the identity hash stored here on later opens and compares it with
        // the one passed to its constructor, to detect a schema that does not match this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae6112f8ec713b84031f0afa9b25aeb0')");
      }
      
      @Override
      public void dropAllTables(SupportSQLiteDatabase db)
      {
        // room_master_table is not dropped here, only the five data tables.
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `members`");
        db.execSQL("DROP TABLE IF EXISTS `groups_members`");
        db.execSQL("DROP TABLE IF EXISTS `bills`");
        db.execSQL("DROP TABLE IF EXISTS `debtors`");
      }
      
      @Override
      public void onCreate(SupportSQLiteDatabase db)
      {
        // When mCallbacks is null, the callbacks are skipped. The size is read once, so a callback added
        // while this loop runs is not called this time.
        if (ValtaRixDatabase_Impl.this.mCallbacks != null)
        {
          int index = 0;
          int j = ValtaRixDatabase_Impl.this.mCallbacks.size();
          while (index < j)
          {
            ValtaRixDatabase_Impl.this.mCallbacks.get(index).onCreate(db);
            index++;
          }
        }
      }
      
      @Override
      public void onOpen(SupportSQLiteDatabase db)
      {
        // Keeps this connection on the database object so the base class can use it after opening.
        ValtaRixDatabase_Impl.this.mDatabase = db;
        // SQLite turns foreign keys off on every new connection by default. Without this line,
        // none of the CASCADE rules above would run.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        ValtaRixDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Callbacks are called the same way as in onCreate: skipped when mCallbacks is null, with
        // the size read once.
        if (ValtaRixDatabase_Impl.this.mCallbacks != null)
        {
          int index = 0;
          int j = ValtaRixDatabase_Impl.this.mCallbacks.size();
          while (index < j)
          {
            ValtaRixDatabase_Impl.this.mCallbacks.get(index).onOpen(db);
            index++;
          }
        }
      }
      
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {}
      
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db)
      {
        // Called after migrations. None of the five tables is an FTS table, so there are no
        // triggers of its own to keep.
        DBUtil.dropFtsSyncTriggers(db);
      }
      
      @Override
      public void validateMigration(SupportSQLiteDatabase db)
      {
        HashMap        groupsColumns = new HashMap(1);
        // The Column arguments are name, type, not-null and position in the primary key. 0 means
        // the column is not part of the key, so here name is the whole key.
        groupsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        TableInfo expectedGroups = new TableInfo("groups", groupsColumns, new HashSet(0), new HashSet(0));
        TableInfo existingGroups = TableInfo.read(db, "groups");
        if (!expectedGroups.equals(existingGroups)) {
          throw new IllegalStateException("Migration didn't properly handle groups(org.veltator.valtarix.data.Group).\n Expected:\n" + expectedGroups + "\n Found:\n" + existingGroups);
        }
        HashMap membersColumns = new HashMap(2);
        membersColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        membersColumns.put("email", new TableInfo.Column("email", "TEXT", true, 1));
        TableInfo expectedMembers = new TableInfo("members", membersColumns, new HashSet(0), new HashSet(0));
        TableInfo existingMembers = TableInfo.read(db, "members");
        if (!expectedMembers.equals(existingMembers)) {
          throw new IllegalStateException("Migration didn't properly handle members(org.veltator.valtarix.data.Member).\n Expected:\n" + expectedMembers + "\n Found:\n" + existingMembers);
        }
        HashMap groupsMembersColumns = new HashMap(2);
        // Key positions 1 and 2 must match the column order in PRIMARY KEY(group_name,
        // member_email).
        groupsMembersColumns.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 1));
        groupsMembersColumns.put("member_email", new TableInfo.Column("member_email", "TEXT", true, 2));
        HashSet groupsMembersForeignKeys = new HashSet(2);
        groupsMembersForeignKeys.add(new TableInfo.ForeignKey("groups", "CASCADE", "CASCADE", Arrays.asList(new String[] { "group_name" }), Arrays.asList(new String[] { "name" })));
        groupsMembersForeignKeys.add(new TableInfo.ForeignKey("members", "CASCADE", "CASCADE", Arrays.asList(new String[] { "member_email" }), Arrays.asList(new String[] { "email" })));
        HashSet groupsMembersIndices = new HashSet(1);
        // false marks the index as not unique, matching the plain CREATE INDEX above.
        groupsMembersIndices.add(new TableInfo.Index("index_groups_members_member_email", false, Arrays.asList(new String[] { "member_email" })));
        TableInfo expectedGroupsMembers = new TableInfo("groups_members", groupsMembersColumns, groupsMembersForeignKeys, groupsMembersIndices);
        TableInfo existingGroupsMembers = TableInfo.read(db, "groups_members");
        if (!expectedGroupsMembers.equals(existingGroupsMembers)) {
          throw new IllegalStateException("Migration didn't properly handle groups_members(org.veltator.valtarix.data.GroupMember).\n Expected:\n" + expectedGroupsMembers + "\n Found:\n" + existingGroupsMembers);
        }
        HashMap billsColumns = new HashMap(8);
        // Only id has a non-zero key position. The other seven columns are not null but not part
        // of the key.
        billsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        billsColumns.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0));
        billsColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        billsColumns.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        billsColumns.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        billsColumns.put("creditor_email", new TableInfo.Column("creditor_email", "TEXT", true, 0));
        billsColumns.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0));
        billsColumns.put("valid", new TableInfo.Column("valid", "INTEGER", true, 0));
        HashSet billsForeignKeys = new HashSet(2);
        billsForeignKeys.add(new TableInfo.ForeignKey("groups", "CASCADE", "CASCADE", Arrays.asList(new String[] { "group_name" }), Arrays.asList(new String[] { "name" })));
        billsForeignKeys.add(new TableInfo.ForeignKey("members", "CASCADE", "CASCADE", Arrays.asList(new String[] { "creditor_email" }), Arrays.asList(new String[] { "email" })));
        HashSet billsIndices = new HashSet(2);
        billsIndices.add(new TableInfo.Index("index_bills_creditor_email", false, Arrays.asList(new String[] { "creditor_email" })));
        billsIndices.add(new TableInfo.Index("index_bills_group_name", false, Arrays.asList(new String[] { "group_name" })));
        TableInfo expectedBills = new TableInfo("bills", billsColumns, billsForeignKeys, billsIndices);
        TableInfo        existingBills = TableInfo.read(db, "bills");
        if (!expectedBills.equals(existingBills)) {
          throw new IllegalStateException("Migration didn't properly handle bills(org.veltator.valtarix.data.Bill).\n Expected:\n" + expectedBills + "\n Found:\n" + existingBills);
        }
        HashMap debtorsColumns = new HashMap(3);
        // bill_id at position 1 and member_email at position 2 form the composite key of debtors.
        debtorsColumns.put("bill_id", new TableInfo.Column("bill_id", "TEXT", true, 1));
        debtorsColumns.put("member_email", new TableInfo.Column("member_email", "TEXT", true, 2));
        debtorsColumns.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        HashSet debtorsForeignKeys = new HashSet(2);
        debtorsForeignKeys.add(new TableInfo.ForeignKey("bills", "CASCADE", "CASCADE", Arrays.asList(new String[] { "bill_id" }), Arrays.asList(new String[] { "id" })));
        debtorsForeignKeys.add(new TableInfo.ForeignKey("members", "CASCADE", "CASCADE", Arrays.asList(new String[] { "member_email" }), Arrays.asList(new String[] { "email" })));
        HashSet debtorsIndices = new HashSet(1);
        debtorsIndices.add(new TableInfo.Index("index_debtors_member_email", false, Arrays.asList(new String[] { "member_email" })));
        TableInfo expectedDebtors = new TableInfo("debtors", debtorsColumns, debtorsForeignKeys, debtorsIndices);
        TableInfo existingDebtors = TableInfo.read(db, "debtors");
        if (!expectedDebtors.equals(existingDebtors)) {
          throw new IllegalStateException("Migration didn't properly handle debtors(org.veltator.valtarix.data.Debtor).\n Expected:\n" + expectedDebtors + "\n Found:\n" + existingDebtors);
        }
      }
    };
    // Wraps the delegate together with the schema identity hashes.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, "ae6112f8ec713b84031f0afa9b25aeb0", "7a0dfeb3c195febb0ed37fb3ea6e8ba2");
    // The configured factory opens the database under configuration.name with openHelper as its
    // callback, so every create, open and migration goes through the delegate above.
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(openHelper);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }
  
  @Override
  public InvalidationTracker createInvalidationTracker()
  {
    // There are no shadow tables or views to map, so both maps stay empty. Observers are notified
    // only about the five tables named here.
    HashMap<String, String>        tableNames = new HashMap<>(0);
    HashMap<String, Set<String>>        tableSets = new HashMap<>(0);
    return new InvalidationTracker( this, tableNames, tableSets, new String[] { "groups", "members", "groups_members", "bills", "debtors" });
  }
  
  @Override
  public void clearAllTables()
  {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try
    {
      super.beginTransaction();
      // Deferred, so the deletes may run in any order within the transaction.
      db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      db.execSQL("DELETE FROM `groups`");
      db.execSQL("DELETE FROM `members`");
      db.execSQL("DELETE FROM `groups_members`");
      db.execSQL("DELETE FROM `bills`");
      db.execSQL("DELETE FROM `debtors`");
      // Marks the transaction as successful only after all five deletes have returned.
      super.setTransactionSuccessful();
    }
    finally
    {
      // endTransaction commits only if setTransactionSuccessful ran. If any DELETE throws, every
      // table is rolled back together.
      super.endTransaction();
    }
  }
  
  @Override
  public BillDao getBillDao()
  {
    // Double-checked locking. Once set, the unlocked read returns at once. The second check under
    // the lock stops two threads that both saw null from each building a BillDaoImpl.
    if (billDao != null) {
      return billDao;
    }
    synchronized (this)
    {
      if (billDao == null) {
        billDao = new BillDaoImpl(this);
      }
      return billDao;
    }
  }
  
  @Override
  public DebtorDao getDebtorDao()
  {
    // Same lazy pattern. The DebtorDao handed out here is a RoomBillDebtorDao built on this
    // database.
    if (debtorDao != null) {
      return debtorDao;
    }
    synchronized (this)
    {
      if (debtorDao == null) {
        debtorDao = new RoomBillDebtorDao(this);
      }
      return debtorDao;
    }
  }
  
  @Override
  public GroupDao getGroupDao()
  {
    // Same lazy pattern, building one GroupDaoImpl on first use.
    if (groupDao != null) {
      return groupDao;
    }
    synchronized (this)
    {
      if (groupDao == null) {
        groupDao = new GroupDaoImpl(this);
      }
      return groupDao;
    }
  }
  
  @Override
  public GroupWithMembersDao getGroupMemberDao()
  {
    // Same lazy pattern. All getters lock on this same database object, so they wait on each other
    // only while a DAO is being built.
    if (groupMemberDao != null) {
      return groupMemberDao;
    }
    synchronized (this)
    {
      if (groupMemberDao == null) {
        groupMemberDao = new GroupWithMembersDaoImpl(this);
      }
      return groupMemberDao;
    }
  }
  
  @Override
  public MembersDao getMemberDao()
  {
    // Same lazy pattern. Later calls return the cached MembersDaoImpl without locking.
    if (memberDao != null) {
      return memberDao;
    }
    synchronized (this)
    {
      if (memberDao == null) {
        memberDao = new MembersDaoImpl(this);
      }
      return memberDao;
    }
  }
}
