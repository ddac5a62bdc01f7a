/*
 * Creates and opens the local SQLite database for bound devices, which holds one table keyed by
 * MAC address. The public static strings name the table and its columns, so other code can build
 * queries with the same names that onCreate uses.
 */
package com.fq.bluetooth.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//数据库名称：itcast.db
public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    //表明
    public static String TableName = "equipment";
    //列名
    public static String macAddress = "macAddress";
    public static String deviceName = "deviceName";
    public static String bindTime = "bindTime";
    public static String deviceNo = "deviceNo";
    public static String deviceKey = "deviceKey";
    public static String userFlag = "userFlag";

    public MySQLiteOpenHelper(Context context) {                  //数据库名 版本号
        // SQLiteOpenHelper calls onCreate only when this database file does not yet exist, and
        // calls onUpgrade when the stored version is lower than the number passed here.
        super(context, "itcast.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Because macAddress is the primary key, inserting a second row with an address already
        // present fails unless the caller replaces the row. SQLite does not enforce the
        // VARCHAR(20) lengths.
        db.execSQL("CREATE TABLE " + TableName + "("
                + macAddress + " VARCHAR(20) PRIMARY KEY, "
                + deviceName + " VARCHAR(20), "
                + bindTime + " VARCHAR(20), "
                + deviceNo + " VARCHAR(20), "
                + deviceKey + " VARCHAR(20), "
                + userFlag + " VARCHAR(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
