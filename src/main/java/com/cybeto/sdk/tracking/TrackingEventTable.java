/*
 * Stores tracking events in the SQLite table "trackingevent" and reads them back, with seqnum as
 * the autoincrement key that ties a stored row to its in-memory TrackingEvent. insertEvent writes
 * an event and gives it the new row id, loadEvents rebuilds every row into an event carrying that
 * id, and deleteEvents removes rows by those ids. createTable builds the full schema, while
 * addLateColumns and addLocationColumns extend a table that lacks the later column groups. Column
 * names must match across COLUMNS, the reader, the writer and these DDL strings.
 */
package com.cybeto.sdk.tracking;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;

import java.util.LinkedList;
import java.util.List;

public class TrackingEventTable {
	private static final String LOG_TAG = TrackingEventTable.class.getName();

	/**
	 * Projection for loadEvents; each name is also looked up with getColumnIndexOrThrow, so a name
	 * missing from the table makes the query or the lookup throw.
	 */
	private static final String[] COLUMNS = {"seqnum", "network", "rooted", "ts", "gid",
		"type", "platform", "advertisingId", "publisherId", "advertiserId", "p5", "data",
		"reportingId", "appId", "appV", "lv", "osv", "dm", "p1", "p2", "p3", "p4", "p6",
		"servingId", "campaignId", "lo", "lu", "lx", "ly"};

	/**
	 * Returns null, not an empty list, when the query gives no cursor or the table has no rows, so
	 * callers must check for null before iterating.
	 */
	public static List loadEvents(SQLiteDatabase database) {
		List events = null;
		Cursor cursor = database.query("trackingevent", COLUMNS, null, null, null, null, null);
		if (cursor != null) {
			try {
				// The early return still runs the finally block, so the cursor is closed on the
				// empty path too.
				if (!cursor.moveToFirst())
					return null;

				// Indexes are resolved once, before the loop, and reused for every row.
				int seqnumIndex = cursor.getColumnIndexOrThrow("seqnum");
				int networkIndex = cursor.getColumnIndexOrThrow("network");
				int rootedIndex = cursor.getColumnIndexOrThrow("rooted");
				int tsIndex = cursor.getColumnIndexOrThrow("ts");
				int gidIndex = cursor.getColumnIndexOrThrow("gid");
				int typeIndex = cursor.getColumnIndexOrThrow("type");
				int platformIndex = cursor.getColumnIndexOrThrow("platform");
				int advertisingIdIndex = cursor.getColumnIndexOrThrow("advertisingId");
				int publisherIdIndex = cursor.getColumnIndexOrThrow("publisherId");
				int advertiserIdIndex = cursor.getColumnIndexOrThrow("advertiserId");
				int p5Index = cursor.getColumnIndexOrThrow("p5");
				int dataIndex = cursor.getColumnIndexOrThrow("data");
				int reportingIdIndex = cursor.getColumnIndexOrThrow("reportingId");
				int appIdIndex = cursor.getColumnIndexOrThrow("appId");
				int appVIndex = cursor.getColumnIndexOrThrow("appV");
				int lvIndex = cursor.getColumnIndexOrThrow("lv");
				int osvIndex = cursor.getColumnIndexOrThrow("osv");
				int dmIndex = cursor.getColumnIndexOrThrow("dm");
				int p1Index = cursor.getColumnIndexOrThrow("p1");
				int p2Index = cursor.getColumnIndexOrThrow("p2");
				int p3Index = cursor.getColumnIndexOrThrow("p3");
				int p4Index = cursor.getColumnIndexOrThrow("p4");
				int p6Index = cursor.getColumnIndexOrThrow("p6");
				int servingIdIndex = cursor.getColumnIndexOrThrow("servingId");
				int campaignIdIndex = cursor.getColumnIndexOrThrow("campaignId");
				int loIndex = cursor.getColumnIndexOrThrow("lo");
				int luIndex = cursor.getColumnIndexOrThrow("lu");
				int lxIndex = cursor.getColumnIndexOrThrow("lx");
				int lyIndex = cursor.getColumnIndexOrThrow("ly");

				events = new LinkedList();
				do {
					TrackingEvent event;
					{
						long seqnum = cursor.getLong(seqnumIndex);//0
						int network = cursor.getInt(networkIndex);//1
						// insertEvent stores 1 or 0; any value other than 1 reads as false.
						boolean rooted = (cursor.getInt(rootedIndex) == 1);//2
						long ts = cursor.getLong(tsIndex);//3
						String gid = cursor.getString(gidIndex);//4
						String type = cursor.getString(typeIndex); //5
						// Nullable columns fall back to different defaults: null for platform
						// through data, an empty string for reportingId through p2, p6 and
						// servingId, 0 for p3, p4 and campaignId, and -1 for the location columns.
						// A row whose later columns are NULL, for example one inserted before
						// addLateColumns ran, reads back these defaults.
						String platform = null;
						if (!cursor.isNull(platformIndex)) //6
							platform = cursor.getString(platformIndex);

						String advertisingId = null;
						if (!cursor.isNull(advertisingIdIndex)) //7
							advertisingId = cursor.getString(advertisingIdIndex);

						String publisherId = null;
						if (!cursor.isNull(publisherIdIndex)) //8
							publisherId = cursor.getString(publisherIdIndex);

						String advertiserId = null;
						if (!cursor.isNull(advertiserIdIndex)) //9
							advertiserId = cursor.getString(advertiserIdIndex);

						String p5 = null;
						if (!cursor.isNull(p5Index)) //10
							p5 = cursor.getString(p5Index);

						String data = null;
						if (!cursor.isNull(dataIndex)) //11
							data = cursor.getString(dataIndex);

						String reportingId = "";
						if (!cursor.isNull(reportingIdIndex)) // 12
							reportingId = cursor.getString(reportingIdIndex);

						String appId = "";
						if (!cursor.isNull(appIdIndex)) // 13
							appId = cursor.getString(appIdIndex);

						String appV = "";
						if (!cursor.isNull(appVIndex)) // 14
							appV = cursor.getString(appVIndex);

						String lv = "";
						if (!cursor.isNull(lvIndex)) // 15
							lv = cursor.getString(lvIndex);

						String osv = "";
						if (!cursor.isNull(osvIndex)) // 16
							osv = cursor.getString(osvIndex);

						String dm = "";
						if (!cursor.isNull(dmIndex)) // 17
							dm = cursor.getString(dmIndex);

						String p1 = "";
						if (!cursor.isNull(p1Index)) // 18
							p1 = cursor.getString(p1Index);

						String p2 = "";
						if (!cursor.isNull(p2Index)) // 19
							p2 = cursor.getString(p2Index);

						long p3 = 0;
						if (!cursor.isNull(p3Index)) //20
							p3 = cursor.getLong(p3Index);

						long p4 = 0;
						if (!cursor.isNull(p4Index)) //21
							p4 = cursor.getLong(p4Index);

						String p6 = "";
						if (!cursor.isNull(p6Index)) //22
							p6 = cursor.getString(p6Index);

						String servingId = "";
						if (!cursor.isNull(servingIdIndex)) //23
							servingId = cursor.getString(servingIdIndex);

						long campaignId = 0;
						if (!cursor.isNull(campaignIdIndex))//24
							campaignId = cursor.getLong(campaignIdIndex);

						// -1 marks an absent location value, so a NULL lo, lu, lx or ly stays
						// distinct from a stored 0.
						int lo = -1;
						if (!cursor.isNull(loIndex))
							lo = cursor.getInt(loIndex);

						int lu = -1;
						if (!cursor.isNull(luIndex))
							lu = cursor.getInt(luIndex);

						int lx = -1;
						if (!cursor.isNull(lxIndex))
							lx = cursor.getInt(lxIndex);

						int ly = -1;
						if (!cursor.isNull(lyIndex))
							ly = cursor.getInt(lyIndex);

						event = new TrackingEvent(
							network,
							rooted,
							ts,
							gid,
							type,
							platform,
							advertisingId,
							publisherId,
							advertiserId,
							p5,
							data,
							reportingId,
							appId,
							appV,
							lv,
							osv,
							dm,
							p1,
							p2,
							p3,
							p4,
							p6,
							servingId,
							campaignId,
							lo,
							lu,
							lx,
							ly
						);
						// The sequence number is not a constructor argument, so it is set
						// afterwards; deleteEvents needs it to find the row.
						event.setSequenceNumber(seqnum);
					}
					events.add(event);
				} while (cursor.moveToNext());
			} finally {
				cursor.close();
			}
		}
		return events;
	}

	/**
	 * Writes one event and, on success, stores the generated row id back on the same object as its
	 * sequence number, so that object can later be passed to deleteEvents.
	 */
	public static void insertEvent(SQLiteDatabase database, TrackingEvent event) {
		Preconditions.checkNotNull(event, "event must not be null");
		// Within this class a sequence number is set only by insertEvent or loadEvents, so a
		// non-null one marks an event that already came from or went to the table.
		if (event.getSequenceNumber() != null)
			throw new IllegalArgumentException("event.sequenceNumber must be null");
		ContentValues values = new ContentValues();
		values.put("network", event.getNetwork());
		values.put("rooted", event.isRooted() ? 1 : 0);
		values.put("ts", event.getTimestamp());
		values.put("gid", event.getGid());
		values.put("type", event.getType());
		// Null strings are left out of the values rather than put, so the column stays NULL and
		// loadEvents reads back its fallback.
		if (event.getPlatform() != null)
			values.put("platform", event.getPlatform());
		if (event.getAdvertisingId() != null)
			values.put("advertisingId", event.getAdvertisingId());
		if (event.getPublisherId() != null)
			values.put("publisherId", event.getPublisherId());
		if (event.getAdvertiserId() != null)
			values.put("advertiserId", event.getAdvertiserId());
		if (event.getP5() != null)
			values.put("p5", event.getP5());
		if (event.getData() != null)
			values.put("data", event.getData());

		if (event.getReportingId() != null)
			values.put("reportingId", event.getReportingId());
		if (event.getAppId() != null)
			values.put("appId", event.getAppId());
		if (event.getAppVersion() != null)
			values.put("appV", event.getAppVersion());
		if (event.getLv() != null)
			values.put("lv", event.getLv());
		if (event.getOsv() != null)
			values.put("osv", event.getOsv());
		if (event.getDm() != null)
			values.put("dm", event.getDm());
		if (event.getP1() != null)
			values.put("p1", event.getP1());
		if (event.getP2() != null)
			values.put("p2", event.getP2());

		// p3, p4, campaignId and the four location fields are put without a null check.
		values.put("p3", event.getP3());
		values.put("p4", event.getP4());
		if (event.getP6() != null)
			values.put("p6", event.getP6());
		if (event.getServingId() != null)
			values.put("servingId", event.getServingId());
		values.put("campaignId", event.getCampaignId());

		values.put("lo", event.getLo());
		values.put("lu", event.getLu());
		values.put("lx", event.getLx());
		values.put("ly", event.getLy());

		// insert returns the new row id, which for the INTEGER PRIMARY KEY column is the seqnum
		// value, or -1 on failure.
		long seqnum = database.insert("trackingevent", null, values);
		// On failure nothing is thrown and the event keeps a null sequence number; only the log
		// records it.
		if (seqnum == -1)
			Logger.error(LOG_TAG, "New event cannot be added; {0}", event);
		else {
			event.setSequenceNumber(seqnum);
			Logger.debug(LOG_TAG, "New event added; {0}", event);
		}
	}

	/**
	 * A null or empty list leaves the table untouched.
	 */
	public static void deleteEvents(SQLiteDatabase database, List events) {
		if (events == null || events.size() == 0)
			return ;

		// Builds a comma-separated id list for a single DELETE; for events with sequence numbers
		// 3, 7 and 9 the clause becomes "seqnum IN (3,7,9)".
		StringBuffer seqnums = new StringBuffer();
		for (int i = 0; i < events.size(); i++) {
			TrackingEvent event = (TrackingEvent)events.get(i);
			seqnums.append((i == 0 ? "" : ",") + event.getSequenceNumber());
		}
		// Ids not present in the table simply match no row.
		database.delete("trackingevent", "seqnum IN ("+seqnums.toString()+")", null);
	}

	public static void createTable(SQLiteDatabase sqLiteDatabase) {
		// AUTOINCREMENT keeps seqnum values from being reused after rows are deleted. The table
		// holds every column in COLUMNS, so it needs neither addLateColumns nor
		// addLocationColumns, and running them on it would fail because ALTER TABLE ADD rejects an
		// existing column.
		sqLiteDatabase.execSQL("CREATE TABLE trackingevent (seqnum INTEGER PRIMARY KEY " +
				"AUTOINCREMENT, network INTEGER NOT NULL, rooted INTEGER NOT NULL, ts " +
				"INTEGER NOT NULL, gid TEXT, type TEXT NOT NULL, platform TEXT, advertisingId " +
				"TEXT, publisherId TEXT, advertiserId TEXT, p5 TEXT, data TEXT," +
				"reportingId TEXT," +
				"appId TEXT," +
				"appV TEXT," +
				"lv TEXT," +
				"osv TEXT," +
				"dm TEXT," +
				"p1 TEXT," +
				"p2 TEXT," +
				"p3 INTEGER," +
				"p4 INTEGER," +
				"p6 TEXT," +
				"servingId TEXT," +
				"campaignId INTEGER," +
				"lo INTEGER," +
				"lu INTEGER," +
				"lx INTEGER," +
				"ly INTEGER)");
	}

	public static void addLateColumns(SQLiteDatabase database) {
		String LATE_COLUMNS = "reportingId TEXT," +
				"appId TEXT," +
				"appV TEXT," +
				"lv TEXT," +
				"osv TEXT," +
				"dm TEXT," +
				"p1 TEXT," +
				"p2 TEXT," +
				"p3 INTEGER," +
				"p4 INTEGER," +
				"p6 TEXT," +
				"servingId TEXT," +
				"campaignId INTEGER";

		// Splitting on commas turns the string into 13 pieces such as "appId TEXT", each added by
		// its own ALTER TABLE statement, since SQLite adds one column per statement.
		String[] columns = LATE_COLUMNS.split(",");
		for (String column : columns)
			database.execSQL("ALTER TABLE trackingevent ADD " + column);
	}

	/**
	 * Adds lo, lu, lx and ly; existing rows get NULL in them, which loadEvents reads back as -1.
	 */
	public static void addLocationColumns(SQLiteDatabase database) {
		String LOCATION_COLUMNS = "lo INTEGER," +
				"lu INTEGER," +
				"lx INTEGER," +
				"ly INTEGER";

		String[] columns = LOCATION_COLUMNS.split(",");
		for (String column : columns)
			database.execSQL("ALTER TABLE trackingevent ADD " + column);
	}
}
