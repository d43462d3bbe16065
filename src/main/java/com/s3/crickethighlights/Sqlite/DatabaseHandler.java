/*
 * Stores cricket data in a local SQLite database with four tables: highlights, match parts, score
 * lines and news. Each table has an insert that writes one row, a getter that reads every row into
 * a list, and a delete that empties it. Getters map columns by position, with index 0 being the
 * auto-assigned id, so each mapping depends on the column order in onCreate. Most methods open the
 * writable database, do one operation and close it.
 */
package com.s3.crickethighlights.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.s3.crickethighlights.Model.NewsModel;
import com.s3.crickethighlights.services.Model;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * File name of the database, created in the app's database directory.
	 */
	private static final String DATABASE_NAME = "cricket_highlights";

	private static final String TABLE_HIGHLIGHTS = "highlights_table";
	private static final String TABLE_PARTS = "parts_table";
	private static final String TABLE_SCORE="score_table";
	
	private static final String TABLE_NEWS = "news_table";

	private static final String KEY_ID = "id";
	
	private static final String KEY_TEAMS = "teams_name";
	private static final String KEY_DETAIL = "teams_detail";
	private static final String KEY_MATCH_IMAGE = "match_image";
	/**
	 * Shared by the highlights and parts tables, linking each part to its match by this text
	 * value.
	 */
	private static final String KEY_MATCH_ID = "match_id";

	private static final String KEY_PART= "match_part";
	
	private static final String KEY_MATCH_URL = "match_url";
	private static final String KEY_HLINE="headlines";
	
	private static final String KEY_NEWS_IMG = "img";
	private static final String KEY_NEWS_DATE = "news_date";
	private static final String KEY_NEWS_ID = "news_id";

	// version number to upgrade database version each time
	// the schema changes
	private static final int DATABASE_VERSION = 1;

	/**
	 * The database and its tables are only created on the first getWritableDatabase call, which
	 * triggers onCreate.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// KEY_ID as INTEGER PRIMARY KEY aliases the SQLite row id, so inserts that omit it get a
		// new value. The column order here is what the getters read by index: id 0, teams 1,
		// detail 2, image 3, match id 4.
		final String CREATE_TABLE_HIGHLIGHTS = "CREATE TABLE " + TABLE_HIGHLIGHTS
				+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TEAMS
				+ " TEXT," + KEY_DETAIL + " TEXT,"+ KEY_MATCH_IMAGE + " TEXT,"+ KEY_MATCH_ID + " TEXT" + ")";
		db.execSQL(CREATE_TABLE_HIGHLIGHTS);
		
		// Parts columns by index: id 0, part 1, match id 2, url 3, image 4.
		final String CREATE_TABLE_PARTS = "CREATE TABLE " + TABLE_PARTS
				+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PART
				+ " TEXT," + KEY_MATCH_ID + " TEXT,"+ KEY_MATCH_URL + " TEXT,"+ KEY_MATCH_IMAGE + " TEXT"+ ")";
		db.execSQL(CREATE_TABLE_PARTS);
		
		// The score table holds only the id and one text column, reusing the KEY_DETAIL name.
		final String CREATE_TABLE_SCORE = "CREATE TABLE " + TABLE_SCORE
				+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_DETAIL
				+ " TEXT" + ")";
		db.execSQL(CREATE_TABLE_SCORE);
		
		// News columns by index: id 0, headline 1, image 2, date 3, news id 4.
		final String CREATE_TABLE_NEWS = "CREATE TABLE " + TABLE_NEWS
				+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_HLINE
				+ " TEXT," + KEY_NEWS_IMG + " TEXT," + KEY_NEWS_DATE + " TEXT," + KEY_NEWS_ID + " TEXT"+ ")";
		db.execSQL(CREATE_TABLE_NEWS);
	}

	/**
	 * Runs only when DATABASE_VERSION is raised above the stored version; it drops all four
	 * tables, so every cached row is lost before onCreate rebuilds them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older  table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HIGHLIGHTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
		// create tables again
		onCreate(db);
	}

   // *** Get Highlights ***  
	public void insertImage(Model image) {
 
        SQLiteDatabase db = this.getWritableDatabase();
 
      
        ContentValues values = new ContentValues();
        // The Model id goes into match_id, not the row id, so inserting the same match twice
        // creates two separate rows.
        values.put(KEY_MATCH_IMAGE, image.getMatchImage());
        values.put(KEY_TEAMS, image.getTeams());
        values.put(KEY_DETAIL, image.getDetail());
        values.put(KEY_MATCH_ID, image.getId());
 
        // insert reports failure through its return value of -1 rather than by throwing.
        db.insert(TABLE_HIGHLIGHTS, null, values);
        Log.d("data inserted", image.getMatchImage());
        db.close(); // Closing database connection
    }
    
    // get all images
    public ArrayList<Model> getImages(){
    	ArrayList<Model>  highlightList = new  ArrayList<Model> ();
         
        String selectQuery = "SELECT  * FROM " + TABLE_HIGHLIGHTS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        
        // SELECT * returns columns in table order, which is why the indexes below line up with
        // onCreate.
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // For an empty table, moveToFirst is false and an empty list is returned.
            do {
            	Model model = new Model ();
            	
            	model.setTeams(cursor.getString(1));
            	model.setDetail(cursor.getString(2));
            	model.setMatchImage(cursor.getString(3));
            	// Index 4 is match_id, read back into the same Model id field it was written from.
            	model.setId(cursor.getString(4));
            	highlightList.add(model);
                
            } while (cursor.moveToNext());
        }
        System.out.println("data deleted");
        db.close();
        // return image list
        return  highlightList;
    }
    
    public void deleteHighlights(){
    	System.out.println("data deleted");
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row but keeps the table.
		db.delete(TABLE_HIGHLIGHTS, null, null);
		db.close();
	}
    
    // *** get parts ***
    
    public void insertParts(Model part) {
		 
        SQLiteDatabase db = this.getWritableDatabase();
 
      
        ContentValues values = new ContentValues();
        // The part name comes from the Model's detail field and is stored in match_part; getParts
        // puts it back into detail.
        values.put(KEY_PART, part.getDetail());
        values.put(KEY_MATCH_ID, part.getId());
        values.put(KEY_MATCH_URL, part.getUrl());
        values.put(KEY_MATCH_IMAGE, part.getMatchImage());
 
        
        db.insert(TABLE_PARTS, null, values);
        Log.d("insterting data to parst", "true");
        db.close(); // Closing database connection
    }
    
    // get all parts
    public ArrayList<Model> getParts(){
    	
    	ArrayList<Model>  partList = new  ArrayList<Model> ();
         
        String selectQuery = "SELECT  * FROM " + TABLE_PARTS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Model model = new Model ();
            	
            	// Reads the columns back into the same fields that insertParts wrote them from.
            	model.setDetail(cursor.getString(1));
            	model.setId(cursor.getString(2));
            	model.setUrl(cursor.getString(3));
            	model.setMatchImage(cursor.getString(4));
            	partList.add(model);
            	
                
            } while (cursor.moveToNext());
        }
        System.out.println("getting data from parts table");
        db.close();
        // return parts list
        return  partList;
    }
    
    public void deleteParts(){
    	System.out.println("data deleted from parts");
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_PARTS, null, null);
		db.close();
	}
    
    // *** score table ***
    
    public void insertScore(String score) {
		 
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        // Each call adds one row; getScore returns the rows in whatever order SQLite yields them,
        // since there is no ORDER BY.
        values.put(KEY_DETAIL, score);
        
 
        db.insert(TABLE_SCORE, null, values);
        Log.d("data inserted", score);
        db.close(); // Closing database connection
    }
    
    public ArrayList<String> getScore(){
    	ArrayList<String>  scoreList = new  ArrayList<String> ();
         
        String selectQuery = "SELECT  * FROM " + TABLE_SCORE;
 
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	
            	
            	// Index 1 is the only text column; index 0 is the row id.
            	scoreList.add(cursor.getString(1));
                
            } while (cursor.moveToNext());
        }
      db.close();
        // return score list
        return  scoreList;
    }
    public void deleteScore(){
    	System.out.println("data deleted");
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes all score rows; getScore returns an empty list until insertScore runs again.
		db.delete(TABLE_SCORE, null, null);
		db.close();
	}
   
    //** News Table ***
    
    
    public void insertNews(NewsModel news){
	    SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        values.put(KEY_HLINE,news.getHline());
        values.put(KEY_NEWS_IMG, news.getImg());
        // All four news fields are stored as TEXT, exactly as the model returns them.
        values.put(KEY_NEWS_DATE,news.getDate());
        values.put(KEY_NEWS_ID, news.getNewsid());
       
        
 
        db.insert(TABLE_NEWS, null, values);
        Log.d("data inserted into news table",news.getHline());
        db.close(); // Closing database connection
    }
    
    public ArrayList<NewsModel> getNews(){
    	ArrayList<NewsModel> newsList = new ArrayList<NewsModel>();
    	
    	String selectQuery = "SELECT  * FROM " + TABLE_NEWS;
    	SQLiteDatabase db = this.getWritableDatabase();
        // As with the other getters, an empty table yields an empty list.
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	NewsModel model = new NewsModel();
            	
            	// Indexes 1 to 4 follow the news column order: headline, image, date, news id.
            	model.setHline(cursor.getString(1));
            	model.setImg(cursor.getString(2));
            	model.setDate(cursor.getString(3));
            	model.setNewsid(cursor.getString(4));
            	newsList.add(model);
            	
                
            } while (cursor.moveToNext());
        }
        System.out.println("data retrived");
        // return news list
        return  newsList;
    }
    
    public void deleteNews(){
    	System.out.println("News table deleted :");
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes all news rows without dropping the table.
		db.delete(TABLE_NEWS, null, null);
		db.close();
	}
    
}
