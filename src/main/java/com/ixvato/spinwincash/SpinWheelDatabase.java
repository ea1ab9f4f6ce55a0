/*
 * Ships a prebuilt SQLite file in the app assets and copies it into the app's databases directory
 * when it is absent, then reads and updates a SpinWheel table of scores. createDatabase must run
 * before openDatabase or any score method, because they open the file at its fixed path without a
 * create flag. One SQLiteDatabase handle is cached and reopened whenever it is null or closed, and
 * close shuts both it and the helper's own connection.
 */
package com.ixvato.spinwincash;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpinWheelDatabase extends SQLiteOpenHelper
{
    /**
     * Serves as both the asset name and the file name on disk, so the two must match.
     */
    private static String DB_NAME = "Speen_wheel.sql";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Keeps a reference of the passed context in order to access the application assets.
     */
    public SpinWheelDatabase(Context context) {

        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Overwrites the database file with the asset bytes in 1024-byte chunks. The databases
     * directory must already exist, which createDatabase ensures by calling getWritableDatabase
     * first.
     */
    private void copyDatabaseFromAssets() throws IOException {


        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName =  myContext.getApplicationInfo().dataDir+ "/databases/" + DB_NAME;

        //Open the empty db as the output stream
        FileOutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, so the loop stops once the whole asset has been
        // copied.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    // Returns true if the database file can be opened
    public boolean checkDatabase() {

        SQLiteDatabase checkDB = null;

        try {

            String myPath =  myContext.getApplicationInfo().dataDir+ "/databases/" + DB_NAME;
            // Opening read-write without a create flag throws when the file is absent, so a
            // missing file lands in a catch and leaves checkDB null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteCantOpenDatabaseException cod) {

            cod.printStackTrace();

        } catch (SQLiteException sqle) {

            sqle.printStackTrace();
            Log.e("CheckDb", "DB not found");

        } finally {

            if (checkDB != null)
                checkDB.close();

            // Also closes the cached handle and the helper's connection, so openDatabase reopens
            // on its next call.
            close();
        }

        // checkDB keeps its reference after being closed, so this still reports whether the open
        // succeeded.
        return checkDB != null;
    }


    public void createDatabase() throws IOException {

        //If database not exists copy it from the assets
        boolean mDataBaseExist = checkDatabase();
        if(mDataBaseExist)
            Log.i("DB....", "database available....");
        else
        {
            //By calling this method an empty database will be created into the default system path of your application
            //so we are going to be able to overwrite that database with our database.
            this.getWritableDatabase();
            // getWritableDatabase above has created an empty file and the databases directory, and
            // onCreate adds no tables, so the copy below supplies the whole schema and data.
            try {

                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Converting the failure to an Error lets it pass through catch blocks that only
                // catch Exception.
                throw new Error("Error copying database");
            }
            Log.i("DB..", "database created.....");
        }
    }

    public SQLiteDatabase openDatabase() throws SQLException {
        //Open the database
        String myPath =  myContext.getApplicationInfo().dataDir+ "/databases/" + DB_NAME;
        // Reopens only when there is no handle or it was closed, for example by checkDatabase or
        // close.
        if (myDataBase == null || !myDataBase.isOpen())
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return  myDataBase;
    }

    @Override
    public synchronized void close() {

        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * The tables come from the asset copy, not from here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // This applies only to connections the helper opens, such as getWritableDatabase, not to
        // those opened by openDatabase.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }
    /**
     * Inserts a row holding only the score text, bound as a parameter.
     */
    public void insertScore(String score)
    {
        myDataBase=openDatabase();
        myDataBase.execSQL("INSERT INTO SpinWheel (score) VALUES(?);", new Object[]{score});
    }
    /**
     * Returns a cursor already moved to the first row, or null if opening or the query threw.
     * Callers must check for null and for an empty result before reading, and must close the
     * cursor.
     */
    public Cursor getScore(int id)
    {
        Cursor cursor = null;
        try {
            myDataBase = openDatabase();
            // id is an int, so concatenating it can only add digits and a sign to the SQL.
            cursor = myDataBase.rawQuery("SELECT score FROM SpinWheel WHERE id = " + id, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
        }catch (Exception e){}
        return cursor;
    }
    /**
     * Writes the score text into the row with the given id; an id that matches no row changes
     * nothing and raises no error.
     */
    public void updateScore(String score,String id )
    {
        myDataBase=openDatabase();
        myDataBase.execSQL("UPDATE SpinWheel SET score = ? WHERE id = ?", new Object[]{score, id});
    }
}
