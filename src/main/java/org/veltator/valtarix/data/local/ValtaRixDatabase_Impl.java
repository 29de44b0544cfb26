package org.veltator.valtarix.data.local;

import b.t.i;

import app.bill.data.BillDao;
import app.bill.data.BillDaoBase;
import app.bill.data.BillDaoImpl;
import app.bill.data.DebtorDaoBase;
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

/**
 * Creates the five tables, checks them on open, and hands out at most one object of each DAO type
 * per database object.
 */
public final class ValtaRixDatabase_Impl
  extends ValtaRixDatabase
{
  /**
   * These are volatile so the unlocked first read in each getter sees a fully built DAO or null,
   * never a partly built one.
   */
  public volatile GroupWithMembersDao groupMemberDao;
  public volatile BillDao billDao;
  public volatile DebtorDaoBase groupDao;
  public volatile BillDaoBase memberDao;
  public volatile MembersDao debtorDao;
  
  @Override
  public b.v.a.c_2 a(b.t.a_2 configuration)
  {
    b.t.k.a_2        delegate = new b.t.k.a_2(1)
    {
      @Override
      public void a(b.v.a.b_2 db)
      {
        // Parent tables come first: groups and members before groups_members and bills, and bills
        // before debtors, whose foreign key points at bills.
        db.a("CREATE TABLE IF NOT EXISTS `groups` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        db.a("CREATE TABLE IF NOT EXISTS `members` (`name` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`email`))");
        db.a("CREATE TABLE IF NOT EXISTS `groups_members` (`group_name` TEXT NOT NULL, `member_email` TEXT NOT NULL, PRIMARY KEY(`group_name`, `member_email`), FOREIGN KEY(`group_name`) REFERENCES `groups`(`name`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`member_email`) REFERENCES `members`(`email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Only foreign-key columns that do not lead a primary key get their own index. group_name
        // here and bill_id in debtors are already the first column of their keys.
        db.a("CREATE  INDEX `index_groups_members_member_email` ON `groups_members` (`member_email`)");
        db.a("CREATE TABLE IF NOT EXISTS `bills` (`id` TEXT NOT NULL, `date_time` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `creditor_email` TEXT NOT NULL, `group_name` TEXT NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`group_name`) REFERENCES `groups`(`name`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`creditor_email`) REFERENCES `members`(`email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.a("CREATE  INDEX `index_bills_creditor_email` ON `bills` (`creditor_email`)");
        db.a("CREATE  INDEX `index_bills_group_name` ON `bills` (`group_name`)");
        db.a("CREATE TABLE IF NOT EXISTS `debtors` (`bill_id` TEXT NOT NULL, `member_email` TEXT NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`bill_id`, `member_email`), FOREIGN KEY(`bill_id`) REFERENCES `bills`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`member_email`) REFERENCES `members`(`email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.a("CREATE  INDEX `index_debtors_member_email` ON `debtors` (`member_email`)");
        db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first hash passed to the open helper below. A schema
        // change has to update both together.
        db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae6112f8ec713b84031f0afa9b25aeb0')");
      }
      
      @Override
      public void b(b.v.a.b_2 db)
      {
        // room_master_table is not dropped, so the stored hash row survives a drop.
        db.a("DROP TABLE IF EXISTS `groups`");
        db.a("DROP TABLE IF EXISTS `members`");
        db.a("DROP TABLE IF EXISTS `groups_members`");
        db.a("DROP TABLE IF EXISTS `bills`");
        db.a("DROP TABLE IF EXISTS `debtors`");
      }
      
      @Override
      public void c(b.v.a.b_2 db)
      {
        // When h_3 is null, the callbacks are skipped. The size is read once, so a callback added
        // while this loop runs is not called this time.
        if (ValtaRixDatabase_Impl.this.h_3 != null)
        {
          int index = 0;
          int j = ValtaRixDatabase_Impl.this.h_3.size();
          while (index < j)
          {
            ((i.b_2)ValtaRixDatabase_Impl.this.h_3.get(index)).a(db);
            index++;
          }
        }
      }
      
      @Override
      public void d(b.v.a.b_2 db)
      {
        ValtaRixDatabase_Impl.this.a = db;
        db.a("PRAGMA foreign_keys = ON");
        ValtaRixDatabase_Impl.this.a(db);
        if (ValtaRixDatabase_Impl.this.h_3 != null)
        {
          int index = 0;
          int j = ValtaRixDatabase_Impl.this.h_3.size();
          while (index < j)
          {
            ((i.b_2)ValtaRixDatabase_Impl.this.h_3.get(index)).b(db);
            index++;
          }
        }
      }
      
      @Override
      public void e(b.v.a.b_2 db) {}
      
      @Override
      public void f(b.v.a.b_2 db)
      {
        b.t.q.b_2.a(db);
      }
      
      @Override
      public void g(b.v.a.b_2 db)
      {
        // Each table found on disk is compared with the shape the CREATE statements produce. Any
        // difference throws IllegalStateException, so opening stops instead of running on a
        // mismatched schema. The last column argument is the position in the primary key. For
        // example, 1 for groups.name, 0 for columns outside the key.
        HashMap        groupsColumns = new HashMap(1);
        groupsColumns.put("name", new b.t.q.d_2.a_2("name", "TEXT", true, 1));
        // groups has no foreign keys and no indices, so both sets are empty and an extra index on
        // disk would fail the check.
        b.t.q.d_2 expectedGroups = new b.t.q.d_2("groups", groupsColumns, new HashSet(0), new HashSet(0));
        b.t.q.d_2 existingGroups = b.t.q.d_2.a(db, "groups");
        if (!expectedGroups.equals(existingGroups)) {
          throw new IllegalStateException("Migration didn't properly handle groups(org.veltator.valtarix.data.Group).\n Expected:\n" + expectedGroups + "\n Found:\n" + existingGroups);
        }
        HashMap membersColumns = new HashMap(2);
        membersColumns.put("name", new b.t.q.d_2.a_2("name", "TEXT", true, 0));
        membersColumns.put("email", new b.t.q.d_2.a_2("email", "TEXT", true, 1));
        b.t.q.d_2 expectedMembers = new b.t.q.d_2("members", membersColumns, new HashSet(0), new HashSet(0));
        b.t.q.d_2 existingMembers = b.t.q.d_2.a(db, "members");
        if (!expectedMembers.equals(existingMembers)) {
          throw new IllegalStateException("Migration didn't properly handle members(org.veltator.valtarix.data.Member).\n Expected:\n" + expectedMembers + "\n Found:\n" + existingMembers);
        }
        HashMap groupsMembersColumns = new HashMap(2);
        // Positions 1 and 2 follow PRIMARY KEY(`group_name`, `member_email`). Swapping the key
        // order in the CREATE statement would fail this check.
        groupsMembersColumns.put("group_name", new b.t.q.d_2.a_2("group_name", "TEXT", true, 1));
        groupsMembersColumns.put("member_email", new b.t.q.d_2.a_2("member_email", "TEXT", true, 2));
        HashSet groupsMembersForeignKeys = new HashSet(2);
        groupsMembersForeignKeys.add(new b.t.q.d_2.b_2("groups", "CASCADE", "CASCADE", Arrays.asList(new String[] { "group_name" }), Arrays.asList(new String[] { "name" })));
        groupsMembersForeignKeys.add(new b.t.q.d_2.b_2("members", "CASCADE", "CASCADE", Arrays.asList(new String[] { "member_email" }), Arrays.asList(new String[] { "email" })));
        HashSet groupsMembersIndices = new HashSet(1);
        // false matches the plain CREATE INDEX above, which has no UNIQUE.
        groupsMembersIndices.add(new b.t.q.d_2.d_3("index_groups_members_member_email", false, Arrays.asList(new String[] { "member_email" })));
        b.t.q.d_2 expectedGroupsMembers = new b.t.q.d_2("groups_members", groupsMembersColumns, groupsMembersForeignKeys, groupsMembersIndices);
        b.t.q.d_2 existingGroupsMembers = b.t.q.d_2.a(db, "groups_members");
        if (!expectedGroupsMembers.equals(existingGroupsMembers)) {
          throw new IllegalStateException("Migration didn't properly handle groups_members(org.veltator.valtarix.data.GroupMember).\n Expected:\n" + expectedGroupsMembers + "\n Found:\n" + existingGroupsMembers);
        }
        // All eight bills columns are NOT NULL, so each one is marked true here.
        HashMap billsColumns = new HashMap(8);
        billsColumns.put("id", new b.t.q.d_2.a_2("id", "TEXT", true, 1));
        billsColumns.put("date_time", new b.t.q.d_2.a_2("date_time", "INTEGER", true, 0));
        billsColumns.put("description", new b.t.q.d_2.a_2("description", "TEXT", true, 0));
        billsColumns.put("amount", new b.t.q.d_2.a_2("amount", "TEXT", true, 0));
        billsColumns.put("currency", new b.t.q.d_2.a_2("currency", "TEXT", true, 0));
        billsColumns.put("creditor_email", new b.t.q.d_2.a_2("creditor_email", "TEXT", true, 0));
        billsColumns.put("group_name", new b.t.q.d_2.a_2("group_name", "TEXT", true, 0));
        billsColumns.put("valid", new b.t.q.d_2.a_2("valid", "INTEGER", true, 0));
        HashSet billsForeignKeys = new HashSet(2);
        billsForeignKeys.add(new b.t.q.d_2.b_2("groups", "CASCADE", "CASCADE", Arrays.asList(new String[] { "group_name" }), Arrays.asList(new String[] { "name" })));
        billsForeignKeys.add(new b.t.q.d_2.b_2("members", "CASCADE", "CASCADE", Arrays.asList(new String[] { "creditor_email" }), Arrays.asList(new String[] { "email" })));
        HashSet billsIndices = new HashSet(2);
        billsIndices.add(new b.t.q.d_2.d_3("index_bills_creditor_email", false, Arrays.asList(new String[] { "creditor_email" })));
        billsIndices.add(new b.t.q.d_2.d_3("index_bills_group_name", false, Arrays.asList(new String[] { "group_name" })));
        b.t.q.d_2 expectedBills = new b.t.q.d_2("bills", billsColumns, billsForeignKeys, billsIndices);
        b.t.q.d_2        existingBills = b.t.q.d_2.a(db, "bills");
        if (!expectedBills.equals(existingBills)) {
          throw new IllegalStateException("Migration didn't properly handle bills(org.veltator.valtarix.data.Bill).\n Expected:\n" + expectedBills + "\n Found:\n" + existingBills);
        }
        HashMap debtorsColumns = new HashMap(3);
        // Positions 1 and 2 follow PRIMARY KEY(`bill_id`, `member_email`). amount is 0 because it
        // is outside the key.
        debtorsColumns.put("bill_id", new b.t.q.d_2.a_2("bill_id", "TEXT", true, 1));
        debtorsColumns.put("member_email", new b.t.q.d_2.a_2("member_email", "TEXT", true, 2));
        debtorsColumns.put("amount", new b.t.q.d_2.a_2("amount", "TEXT", true, 0));
        HashSet debtorsForeignKeys = new HashSet(2);
        debtorsForeignKeys.add(new b.t.q.d_2.b_2("bills", "CASCADE", "CASCADE", Arrays.asList(new String[] { "bill_id" }), Arrays.asList(new String[] { "id" })));
        debtorsForeignKeys.add(new b.t.q.d_2.b_2("members", "CASCADE", "CASCADE", Arrays.asList(new String[] { "member_email" }), Arrays.asList(new String[] { "email" })));
        HashSet debtorsIndices = new HashSet(1);
        debtorsIndices.add(new b.t.q.d_2.d_3("index_debtors_member_email", false, Arrays.asList(new String[] { "member_email" })));
        b.t.q.d_2 expectedDebtors = new b.t.q.d_2("debtors", debtorsColumns, debtorsForeignKeys, debtorsIndices);
        b.t.q.d_2 existingDebtors = b.t.q.d_2.a(db, "debtors");
        if (!expectedDebtors.equals(existingDebtors)) {
          throw new IllegalStateException("Migration didn't properly handle debtors(org.veltator.valtarix.data.Debtor).\n Expected:\n" + expectedDebtors + "\n Found:\n" + existingDebtors);
        }
      }
    };
    // Wraps the delegate together with the schema identity hashes.
    b.t.k openHelper = new b.t.k(configuration, delegate, "ae6112f8ec713b84031f0afa9b25aeb0", "7a0dfeb3c195febb0ed37fb3ea6e8ba2");
    b.v.a.c_2.b_2.a_2 builder = b.v.a.c_2.b_2.a(configuration.b);
    builder.a(configuration.c);
    builder.a(openHelper);
    return configuration.a.a(builder.a());
  }
  
  @Override
  public b.t.g_2 d()
  {
    HashMap<String, String>        tableNames = new HashMap<>(0);
    HashMap<String, Set<String>>        tableSets = new HashMap<>(0);
    // This list names the same five tables created above. A table added to the schema also belongs
    // here.
    return new b.t.g_2( this, tableNames, tableSets, new String[] { "groups", "members", "groups_members", "bills", "debtors" });
  }
  
  @Override
  public BillDao getBillDao()
  {
    // Each getter uses a double-checked pattern. The unlocked read serves the common case, and the
    // second check under the lock on this stops two threads from each building a DAO.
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
  public DebtorDaoBase getGroupDao()
  {
    if (groupDao != null) {
      return groupDao;
    }
    synchronized (this)
    {
      if (groupDao == null) {
        groupDao = new RoomBillDebtorDao(this);
      }
      return groupDao;
    }
  }
  
  @Override
  public BillDaoBase getMemberDao()
  {
    if (memberDao != null) {
      return memberDao;
    }
    synchronized (this)
    {
      if (memberDao == null) {
        memberDao = new GroupDaoImpl(this);
      }
      return memberDao;
    }
  }
  
  @Override
  public GroupWithMembersDao getGroupMemberDao()
  {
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
  public MembersDao getDebtorDao()
  {
    if (debtorDao != null) {
      return debtorDao;
    }
    synchronized (this)
    {
      if (debtorDao == null) {
        debtorDao = new MembersDaoImpl(this);
      }
      return debtorDao;
    }
  }
}
