/*
 * Base class for SQLite storage whose schema is read from an SQL script in the app's assets. The
 * constructor builds an SQLiteOpenHelper from the subclass's database name, script name and
 * version, and opens the writable database at once, so subclasses can use mSQLiteDatabase as soon
 * as super() returns. Read helpers turn rows into JSON objects that map column names to strings,
 * or read the first column of the first row; they print errors and return null or an empty result.
 * insert, clear and execute each run inside a transaction that commits only if no exception is
 * thrown. insert keeps only keys that are table columns, found once per table name through a
 * static cache.
 */
package com.zaltatra.commonlib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本地存储类
 *
 */
public abstract class Dao {
	/**
	 * Static, so one cache serves every Dao instance and every database file, and tables with the
	 * same name share one entry.
	 */
	private static HashMap<String, HashSet<String>> tableMap = new HashMap<String, HashSet<String>>();

	protected Context mContext = null;
	protected SQLiteOpenHelper dh;
	protected SQLiteDatabase mSQLiteDatabase;

	protected abstract String getConfigName();

	protected abstract String getDatabaseName();

	/**
	 * SQLiteOpenHelper rejects versions below 1.
	 */
	protected int getVersion() {
		return 0x01;// 初始值
	}

	/**
	 * Opening the writable database here runs onCreate only while no version is stored yet: a new
	 * file, or one whose script failed. onUpgrade does nothing.
	 */
	public Dao(Context context) {
		mContext = context;
		// getDatabaseName, getConfigName and getVersion are called during this constructor, before
		// subclass fields are set, so they must not depend on those fields.
		dh = new SQLiteOpenHelper(context, getDatabaseName(),
				null, getVersion()) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// A script error fails the open, so the version is not stored and the next open runs
				// the script again.
				try {
					create(db);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			}

			// Trimmed lines are joined with no separator, and a statement runs when a line ends
			// with ';'. Example: "CREATE TABLE t (" followed by "id TEXT);" runs "CREATE TABLE t
			// (id TEXT)". A ';' in the middle of a line does not split. If the script is empty,
			// the first readLine returns null and the trim throws, which fails the open.
			private void create(SQLiteDatabase db) throws Exception {
				AssetManager am = mContext.getResources().getAssets();
				InputStream reader = null;
				try {
					reader = am.open(getConfigName());
					BufferedReader buffReader = new BufferedReader(
							new InputStreamReader(reader));
					StringBuffer temp = new StringBuffer();
					String line = buffReader.readLine().trim();
					temp.append(line);
					while (line != null) {
						if (line.length() > 0) {
							if (line.charAt(line.length() - 1) == ';') {
								// The ';' is the last character of temp because every appended
								// line was trimmed.
								temp.deleteCharAt(temp.length() - 1);
								String sql = temp.toString();
								// A line holding only ';' leaves an empty statement, which is
								// skipped.
								if (sql.length() > 0) {
									db.execSQL(sql);
									System.out.println(sql);
								}
								// Text after the last ';' is never executed.
								temp = new StringBuffer();
							}
						}
						line = buffReader.readLine();
						if (line != null) {
							temp.append(line.trim());
						}
					}
				} finally {
					if (reader != null) {
						reader.close();
					}
				}

			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		};

		// A script error rethrown from onCreate leaves this constructor as a RuntimeException.
		mSQLiteDatabase = dh.getWritableDatabase();
	}

	/**
	 * An error part way through keeps the rows already read; no rows gives an empty array.
	 */
	protected JSONArray gets(String sql, String... args) {
		JSONArray result = new JSONArray();
		Cursor res = null;
		try {
			res = mSQLiteDatabase.rawQuery(sql, args);
			if (res.moveToFirst()) {
				while (res.isAfterLast() == false) {
					result.put(get(res));
					res.moveToNext();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (res != null) {
				res.close();
			}
		}
		return result;
	}

	/**
	 * Returns only the first row, and null both when there are no rows and on error.
	 */
	protected JSONObject get(String sql, String... args) {
		Cursor res = null;
		try {
			res = mSQLiteDatabase.rawQuery(sql, args);
			if (res.moveToFirst()) {
				return get(res);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (res != null) {
				res.close();
			}
		}
		return null;
	}

	/**
	 * Every value is read as a string. An SQL NULL gives a Java null, and JSONObject.put with null
	 * removes the key, so NULL columns are left out.
	 */
	private JSONObject get(Cursor res) throws Exception {
		String[] columnNames = res.getColumnNames();
		JSONObject obj = new JSONObject();
		for (String columnName : columnNames) {
			obj.put(columnName,
					res.getString(res.getColumnIndex(columnName)));
		}
		return obj;
	}

	/**
	 * First column of the first row; null for no rows or on error.
	 */
	public String getString(String sql, String... args) {
		Cursor res = null;
		try {
			res = mSQLiteDatabase.rawQuery(sql, args);
			if (res.moveToFirst()) {
				return res.getString(0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (res != null) {
				res.close();
			}
		}
		return null;
	}

	public Long getLong(String sql, String... args) {
		Cursor res = null;
		try {
			res = mSQLiteDatabase.rawQuery(sql, args);
			if (res.moveToFirst()) {
				return res.getLong(0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (res != null) {
				res.close();
			}
		}
		return null;
	}

	public Integer getInt(String sql, String... args) {
		Cursor res = null;
		try {
			res = mSQLiteDatabase.rawQuery(sql, args);
			if (res.moveToFirst()) {
				return res.getInt(0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (res != null) {
				res.close();
			}
		}
		return null;
	}

	protected void insert(String tableName, JSONArray arrs) {
		// The column set is fetched before the transaction begins. If the lookup fails it is empty
		// and no keys are kept.
		HashSet<String> fields = checkTableStruct(tableName);
		try {
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < arrs.length(); i++) {
				JSONObject obj = arrs.getJSONObject(i);
				ContentValues values = new ContentValues();
				Iterator<String> it = obj.keys();
				while (it.hasNext()) {
					String key = it.next();
					// Keys that are not columns are dropped without an error.
					if (fields.contains(key)) { // 所有json的key，都必须存在于表结构中，否则会报错
						values.put(key, obj.getString(key));
					}
				}
				// SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
				// that row is skipped and the others still commit.
				mSQLiteDatabase.insert(tableName, null, values);
			}
			// An exception, such as an element that is not an object, skips this line, and
			// endTransaction then rolls back every row in the array.
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Called outside the try so the transaction ends on both paths.
		mSQLiteDatabase.endTransaction();
	}

	protected void insert(String tableName, JSONObject data) {
		JSONArray arr = new JSONArray();
		arr.put(data);
		insert(tableName, arr);
	}

	/**
	 * Deletes every row but keeps the table.
	 */
	protected void clear(String tableName) {
		try {
			mSQLiteDatabase.beginTransaction();
			mSQLiteDatabase.delete(tableName, null, null);
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		mSQLiteDatabase.endTransaction();
	}

	/**
	 * Closes the helper's database; later calls through mSQLiteDatabase fail.
	 */
	public void close() {
		if (dh != null) {
			dh.close();
		}
	}

	/**
	 * The table name is concatenated into the SQL. "limit 0" returns the column names without
	 * reading any rows.
	 */
	private HashSet<String> checkTableStruct(String tableName) {
		if (tableMap.containsKey(tableName)) {
			return tableMap.get(tableName);
		}
		HashSet<String> fields = new HashSet<String>();
		Cursor res = null;
		try {
			res = mSQLiteDatabase.rawQuery("SELECT * FROM " + tableName
					+ " limit 0", null);
			String[] tmp = res.getColumnNames();
			for (String field : tmp) {
				fields.add(field);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (res != null) {
				res.close();
			}
		}
		// A table has at least one column, so an empty set is a failed lookup and is not cached.
		if (!fields.isEmpty()) {
			tableMap.put(tableName, fields);
		}
		return fields;
	}

	/**
	 * args are bound to the statement's placeholders; on an error the statement is rolled back and
	 * the error is only printed.
	 */
	protected void execute(String sql, String... args) {
		try {
			mSQLiteDatabase.beginTransaction();
			mSQLiteDatabase.execSQL(sql, args);
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		mSQLiteDatabase.endTransaction();
	}
}
