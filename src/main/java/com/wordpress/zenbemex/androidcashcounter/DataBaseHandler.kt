/*
 * Stores counted cash lists in one SQLite table, one row per list with a name, two date strings
 * and a count column for each euro coin and note. The top-level constants name the table and
 * columns, and the CREATE TABLE statement, the inserts, the reads and the single-column updates
 * all use them. Each method opens the database through the helper and does its work; all but
 * insertData close it before returning. The helper creates the table on first open. addOne takes
 * one of these column names as toKey to step that count up or down for one row.
 */
package com.wordpress.zenbemex.androidcashcounter

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

val DATABASE_NAME = "CashCounterDB"
val TABLE_NAME = "CashList"
val COL_ID ="id"
val COL_NAME = "name"
val COL_CREATED = "dateCreated"
val COL_CHANGED = "dateChanged"
val COL_ONECT = "OneCent"
val COL_TWOCT = "TwoCent"
val COL_FIVECT = "FiveCent"
val COL_TENCT = "TenCent"
val COL_TWENTYCT = "TwentyCent"
val COL_FIVTYCT = "FivetyCent"
val COL_ONEEU = "OneEuro"
val COL_TWOEU = "TwoEuro"
val COL_FIVEEU = "FiveEuro"
val COL_TENEU = "TenEuro"
val COL_TWENTYEU = "TwentyEuro"
val COL_FIVTYEU = "FivtyEuro"
val COL_HUNDREDEU = "HEuro"
val COL_TWOHUNDREDEU = "TwoHEuro"
val COL_FIVEHUNDREDEU = "FiveHEuro"

/**
 * Passes version 1 and no cursor factory; onCreate runs only when the database file does not exist
 * yet.
 */
class DataBaseHandler(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME,null, 1){
    override fun onCreate(db: SQLiteDatabase?) {
        val createTable = "CREATE TABLE "+ TABLE_NAME +" ("+
                COL_ID +" INTEGER PRIMARY KEY AUTOINCREMENT," +
                COL_NAME +" VARCHAR(256)," +
                COL_CREATED +" DATE," +
                COL_CHANGED +" DATE," +
                COL_ONECT +" INTEGER," +
                COL_TWOCT +" INTEGER," +
                COL_FIVECT +" INTEGER," +
                COL_TENCT +" INTEGER," +
                COL_TWENTYCT +" INTEGER," +
                COL_FIVTYCT +" INTEGER," +
                COL_ONEEU +" INTEGER," +
                COL_TWOEU +" INTEGER," +
                COL_FIVEEU +" INTEGER," +
                COL_TENEU +" INTEGER," +
                COL_TWENTYEU +" INTEGER," +
                COL_FIVTYEU +" INTEGER," +
                COL_HUNDREDEU +" INTEGER," +
                COL_TWOHUNDREDEU +" INTEGER," +
                COL_FIVEHUNDREDEU +" INTEGER)"
        // The schema is built only here, so a column added to the constants must also be added to
        // this statement and to insertData and readData.
        db?.execSQL(createTable)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        TODO("Not yet implemented")
    }


    /**
     * The id column is left out so AUTOINCREMENT assigns the next key; the id field of cashList is
     * not written.
     */
    fun insertData(cashList: CashList){
        val db = this.writableDatabase
        var cv = ContentValues()
        // Create the record
        cv.put(COL_NAME, cashList.name)
        cv.put(COL_CREATED, cashList.dateCreated)
        cv.put(COL_CHANGED, cashList.dateChanged)
        cv.put(COL_ONECT, cashList.oneCent)
        cv.put(COL_TWOCT, cashList.twoCent)
        cv.put(COL_FIVECT, cashList.fiveCent)
        cv.put(COL_TENCT, cashList.tenCent)
        cv.put(COL_TWENTYCT, cashList.twentyCent)
        cv.put(COL_FIVTYCT, cashList.fivtyCent)
        cv.put(COL_ONEEU, cashList.oneEuro)
        cv.put(COL_TWOEU, cashList.twoEuro)
        cv.put(COL_FIVEEU, cashList.fiveEuro)
        cv.put(COL_TENEU, cashList.tenEuro)
        cv.put(COL_TWENTYEU, cashList.twentyEuro)
        cv.put(COL_FIVTYEU, cashList.fivtyEuro)
        cv.put(COL_HUNDREDEU, cashList.hundredEuro)
        cv.put(COL_TWOHUNDREDEU, cashList.twohundredEuro)
        cv.put(COL_FIVEHUNDREDEU, cashList.fivehundredEuro)

        // Save the record
        var result = db.insert(TABLE_NAME, null, cv)

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and the
        // outcome is only printed to standard output, not returned.
        if(result == -1L)
            println("failed")
        else
            println("success")
    }

    /**
     * Reads every row in table order and copies each column into a new CashList, returning an
     * empty list when the table has no rows.
     */
    fun readData(): MutableList<CashList>{
        var list: MutableList<CashList> = ArrayList()

        val db = this.readableDatabase
        val query = "Select * from $TABLE_NAME"
        val result = db.rawQuery(query, null)
        if(result.moveToFirst()){
            do{
                var cash = CashList()
                // Values are fetched as strings and parsed with toInt, so every count and id
                // column must hold a value that parses as an Int.
                cash.id = result.getString(result.getColumnIndex(COL_ID)).toInt()
                cash.name = result.getString(result.getColumnIndex(COL_NAME)).toString()
                cash.dateCreated = result.getString(result.getColumnIndex(COL_CREATED)).toString()
                cash.dateChanged = result.getString(result.getColumnIndex(COL_CHANGED)).toString()
                cash.oneCent = result.getString(result.getColumnIndex(COL_ONECT)).toInt()
                cash.twoCent = result.getString(result.getColumnIndex(COL_TWOCT)).toInt()
                cash.fiveCent = result.getString(result.getColumnIndex(COL_FIVECT)).toInt()
                cash.tenCent = result.getString(result.getColumnIndex(COL_TENCT)).toInt()
                cash.twentyCent = result.getString(result.getColumnIndex(COL_TWENTYCT)).toInt()
                cash.fivtyCent = result.getString(result.getColumnIndex(COL_FIVTYCT)).toInt()
                cash.oneEuro = result.getString(result.getColumnIndex(COL_ONEEU)).toInt()
                cash.twoEuro = result.getString(result.getColumnIndex(COL_TWOEU)).toInt()
                cash.fiveEuro = result.getString(result.getColumnIndex(COL_FIVEEU)).toInt()
                cash.tenEuro = result.getString(result.getColumnIndex(COL_TENEU)).toInt()
                cash.twentyEuro = result.getString(result.getColumnIndex(COL_TWENTYEU)).toInt()
                cash.fivtyEuro = result.getString(result.getColumnIndex(COL_FIVTYEU)).toInt()
                cash.hundredEuro = result.getString(result.getColumnIndex(COL_HUNDREDEU)).toInt()
                cash.twohundredEuro = result.getString(result.getColumnIndex(COL_TWOHUNDREDEU)).toInt()
                cash.fivehundredEuro = result.getString(result.getColumnIndex(COL_FIVEHUNDREDEU)).toInt()
                //Add to the list
                list.add(cash)
            }while(result.moveToNext())
        }
        // The cursor is closed before the database it reads from.
        result.close()
        db.close()
        return list
    }

    fun deleteData(id: Int){
        val db = this.writableDatabase
        // The id is bound as a ? argument; an id with no row deletes nothing.
        db.delete(TABLE_NAME,"$COL_ID=?", arrayOf(id.toString()))
        db.close()
    }
    //Add/subtract amount of selected money item by 1
    fun addOne(toKey : String,toID: Int,positive: Boolean){
        val db = this.writableDatabase
        val query = "SELECT * FROM $TABLE_NAME"
        val result = db.rawQuery(query,null)
        //Look for our ID
        if(result.moveToFirst()){
            do {
                // Every row is scanned and only the row whose id equals toID is updated, so an
                // unknown toID changes nothing; toKey must be one of the count column names.
                val key = result.getInt(result.getColumnIndex(COL_ID))
                if(key == toID){
                    val data = ContentValues()
                    // Example: a count of 3 becomes 4 when positive and 2 otherwise, while a count
                    // of 0 stays 0 on decrement because maxOf clamps at zero.
                    if (positive){
                        //Add one
                        data.put(toKey,result.getInt(result.getColumnIndex(toKey))+1)
                    }else{
                        //substract 1, down to 0
                        data.put(toKey,maxOf(result.getInt(result.getColumnIndex(toKey))-1, 0))
                    }
                    //Update data
                    db.update(TABLE_NAME,data,"$COL_ID=?", arrayOf(result.getString(result.getColumnIndex(COL_ID))))
                }
            }while (result.moveToNext())
        }
        // The update goes through the same connection that backs the open cursor, which is closed
        // only after the loop ends.
        result.close()
        db.close()
    }
}
