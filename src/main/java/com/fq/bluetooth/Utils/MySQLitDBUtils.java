/*
 * Wraps the device table behind MySQLiteOpenHelper with static insert, rename, delete and read-all
 * operations. Each method opens a writable database, runs a single statement and closes the
 * database before returning, so no handle is held between calls. Rename and delete find rows by
 * MAC address.
 */
package com.fq.bluetooth.Utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fq.bluetooth.entity.EquipmentItem;
import com.fq.bluetooth.helpers.MySQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MySQLitDBUtils {

    public static void insert(MySQLiteOpenHelper helper, String deviceName, String bindTime,
                              String macAddress, String deviceNo, String deviceKey, String userFlag) {
        SQLiteDatabase database = helper.getWritableDatabase();
        //写入的数据ContentValues存放，键值对形式
        ContentValues values = new ContentValues();
        values.put(MySQLiteOpenHelper.deviceName, deviceName);
        values.put(MySQLiteOpenHelper.bindTime, bindTime);
        values.put(MySQLiteOpenHelper.macAddress, macAddress);
        values.put(MySQLiteOpenHelper.deviceNo, deviceNo);
        values.put(MySQLiteOpenHelper.deviceKey, deviceKey);
        values.put(MySQLiteOpenHelper.userFlag, userFlag);
        // Every column is set explicitly, so a null argument is stored as SQL NULL rather than
        // left out.
        database.insert(MySQLiteOpenHelper.TableName, null, values);
        database.close();
    }

    public static int updateDeviceName(MySQLiteOpenHelper helper, String name, String mac) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MySQLiteOpenHelper.deviceName, name);
        // Renames every row whose MAC equals mac and returns how many rows changed; 0 means no
        // device has that address.
        int num = database.update(MySQLiteOpenHelper.TableName, values, MySQLiteOpenHelper.macAddress + " = ?", new String[]{mac});
        database.close();
        return num;
    }

    public static int deleteAll(MySQLiteOpenHelper helper) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // A null where clause removes every row, and the count returned is the number of rows
        // removed.
        int num = database.delete(MySQLiteOpenHelper.TableName, null, null);
        database.close();
        return num;
    }

    public static int delete(MySQLiteOpenHelper helper, String mac) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Removes every row with a matching MAC, so duplicates are all deleted, and returns how
        // many were removed.
        int num = database.delete(MySQLiteOpenHelper.TableName, MySQLiteOpenHelper.macAddress + " = ?", new String[]{mac});
        database.close();
        return num;
    }

    public static List<EquipmentItem> find(MySQLiteOpenHelper helper) {
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = database.query(MySQLiteOpenHelper.TableName, null, null, null, null, null, null);
        List<EquipmentItem> equipmentItems = new ArrayList<>();
        // An empty table gives an empty list, never null, after the cursor and database are
        // released.
        if (cursor.getCount() == 0) {
            cursor.close();
            database.close();
            return equipmentItems;
        }
        while (cursor.moveToNext()) {
            EquipmentItem item = new EquipmentItem();
            // Columns are read by position, so this relies on the table's column order being MAC,
            // name, bind time, device number, key, user flag; any other order would silently swap
            // fields.
            item.setMacAddress(cursor.getString(0));
            item.setDeviceName(cursor.getString(1));
            item.setBindTime(cursor.getString(2));
            item.setDeviceNo(cursor.getString(3));
            item.setDeviceKey(cursor.getString(4));
            item.setUserFlag(cursor.getString(5));
            equipmentItems.add(item);
        }
        cursor.close();
        database.close();
        return equipmentItems;
    }
}
