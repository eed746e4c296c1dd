/*
 * Checks the download record table through DownloadDao: a full insert, query, update and delete
 * round trip, plus the upgrade of databases left at schema versions 2, 3 and 4. AdDatabaseHelper
 * and DownloadDao keep singletons in a static instance field, so the before hook clears both by
 * reflection and each test or upgrade round opens the database afresh. The upgrade test writes an
 * old database file by hand under the helper's name and sets its user version. The dao then opens
 * that file and must upgrade it.
 */
package com.zenrimex.android.sdk.ads.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {
    // The table as versions 3 and 4 made it (version 2 had none)
    private static final String TABLE_3 = "CREATE TABLE downloadlist (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " downloadid VARCHAR NOT NULL, adid VARCHAR NOT NULL, requestid VARCHAR NOT NULL,"
            + " requestbackdata VARCHAR NOT NULL, resurl VARCHAR NOT NULL, path VARCHAR NOT NULL,"
            + " status INTEGER NOT NULL, packagename VARCHAR NOT NULL";
    /**
     * Version 4 adds three URL columns to the version-3 table. Both strings lack the closing
     * parenthesis, which the test appends when it runs them.
     */
    private static final String TABLE_4 = TABLE_3 + ", changeUrl VARCHAR NOT NULL,"
            + " adactivateTrackerUrl VARCHAR NOT NULL, downloadedTrackerUrl VARCHAR NOT NULL";
    private final Context context = RuntimeEnvironment.getApplication();

    /** The helper and the dao keep their database open across tests: each test opens its own. */
    @Before
    public void forgetOpenDatabase() throws Exception {
        for (Class<?> type : new Class<?>[]{AdDatabaseHelper.class, DownloadDao.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the target object passed is null.
            instance.set(null, null);
        }
    }

    /**
     * Every field gets a distinct value, so a lost or swapped column shows in the joined-string
     * comparisons below.
     */
    private static DownloadEntity download(String downloadId) {
        DownloadEntity entity = new DownloadEntity();
        entity.setDownloadId(downloadId);
        entity.setAdId("ad-7");
        entity.setRequestId("req-1");
        entity.setRequestBackData("{}");
        entity.setResUrl("http://api.zenrimex.com/galaxy.apk");
        entity.setPath("/sdcard/galaxy.apk");
        entity.setStatus(1);
        entity.setChangeUrl("http://api.zenrimex.com/change");
        entity.setAdActivateTrackerUrl("http://api.zenrimex.com/activated");
        entity.setDownloadedTrackerUrl("http://api.zenrimex.com/downloaded");
        entity.setAppKey("sgb");
        entity.setUuid("uuid-1");
        entity.setOrderId("order-1");
        entity.setAdMode(2);
        return entity;
    }

    @Test
    public void recordsAreInsertedFoundUpdatedAndDeleted() {
        DownloadDao dao = DownloadDao.getInstance(context);
        // insert reports success with a value above zero.
        assertTrue(dao.insert(download("dl-1")) > 0);
        // queryByKey takes a column name and a value to match; here the downloadid column.
        DownloadEntity stored = dao.queryByKey("downloadid", "dl-1");
        assertEquals("ad-7 req-1 {} http://api.zenrimex.com/galaxy.apk /sdcard/galaxy.apk 1 2 sgb uuid-1 order-1",
                String.join(" ", stored.getAdId(), stored.getRequestId(), stored.getRequestBackData(),
                        stored.getResUrl(), stored.getPath(), "" + stored.getStatus(), "" + stored.getAdMode(),
                        stored.getAppKey(), stored.getUuid(), stored.getOrderId()));
        assertEquals("http://api.zenrimex.com/change http://api.zenrimex.com/activated http://api.zenrimex.com/downloaded",
                stored.getChangeUrl() + " " + stored.getAdActivateTrackerUrl() + " " + stored.getDownloadedTrackerUrl());

        stored.setStatus(3);
        dao.update(stored);
        // The updated row is looked up through a different column, adid, and shows the new status.
        assertEquals(3, dao.queryByKey("adid", "ad-7").getStatus());
        dao.deleteByKey("downloadid", "dl-1");
        // After deleting, the lookup returns null.
        assertNull(dao.queryByKey("downloadid", "dl-1"));
    }

    @Test
    public void databasesOfVersionsTwoThreeAndFourUpgradeToATableTheDaoWritesAndReads() throws Exception {
        // The database name the helper uses: the package name plus a fixed suffix.
        String name = context.getPackageName() + ".zplayad";
        for (int version = 2; version <= 4; version++) {
            // Each round drops the singletons and the file, so the dao sees only the hand-built
            // old database.
            forgetOpenDatabase();
            context.deleteDatabase(name);
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
            // A version-2 database gets no table. Versions 3 and 4 get the old table plus one row
            // with status 4, which must survive the upgrade.
            if (version > 2) {
                old.execSQL((version == 3 ? TABLE_3 : TABLE_4) + ")");
                old.execSQL("INSERT INTO downloadlist (downloadid, adid, requestid, requestbackdata, resurl, path, status,"
                        + " packagename" + (version == 4 ? ", changeUrl, adactivateTrackerUrl, downloadedTrackerUrl" : "")
                        + ") VALUES ('old', 'ad-1', 'req-0', '{}', 'http://a', '/a', 4, 'p'" + (version == 4 ? ", '', '', ''" : "") + ")");
            }
            // SQLiteOpenHelper compares this stored user version with its own version to decide
            // whether to run its upgrade.
            old.setVersion(version);
            old.close();

            DownloadDao dao = DownloadDao.getInstance(context);
            // The entity carries columns that TABLE_4 lacks, such as appKey, uuid, orderId and
            // adMode. A working insert and read-back shows the upgrade added them.
            assertTrue("from version " + version, dao.insert(download("new")) > 0);
            assertEquals("order-1", dao.queryByKey("downloadid", "new").getOrderId());
            if (version > 2) {
                assertEquals("from version " + version, 4, dao.queryByKey("downloadid", "old").getStatus());
            }
            // Closing the helper releases the file before the next round deletes it.
            AdDatabaseHelper.getInstance(context).close();
        }
    }
}
