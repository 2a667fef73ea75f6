/*
 * Keeps bitmaps in an in-memory LRU map backed by files named by the MD5 value of each key. put
 * stores the bitmap in memory and then writes a JPEG copy, either under cachePath when external
 * storage is mounted or in app-private storage otherwise. get tries memory first, then opens the
 * file from the place hasSDCard chooses at that moment and puts the decoded bitmap back into
 * memory. cachePath is joined to the file name by plain concatenation, so it must end with a
 * separator.
 */
package com.example.yhbj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LruFileCache {
	private	LruCache<String, Bitmap>	cache;
	private Context context;
	private String cachePath;
	// 缓存类型，限定在 1 到 3 之间
	private int type = 3;
	
	private LruFileCache(int maxSize){
		// With LruCache's default sizeOf each entry counts as one, so maxSize is a number of
		// bitmaps.
		cache = new LruCache<String, Bitmap>(maxSize);
	}
	
	/**
	 * @param cacheSize 大小
	 */
	public LruFileCache(Context context,int type,String cachePath,int cacheSize){
		this(cacheSize);
		this.context=context;
		this.type = type;
		// Clamps type into 1..3, so 5 becomes 3 and 0 becomes 1.
		if(this.type>3){
			this.type = 3;
		}
		if(this.type<1){
			this.type = 1; 
		}
		this.cachePath = cachePath;
	}
	    
	public void put(String key,Bitmap image){
 
		cache.put(key, image);
		//将图像保存到SD卡中
		saveBitmapToSDCard(key,image);
 
 
	}
	    
    public Bitmap get(String key){
 
    	Bitmap image;
    	image=cache.get(key);
    	// A memory hit returns without touching storage.
    	if(image!=null) return image; 
    	try{
    		String filename = MD5.getMd5Value(key);
    		FileInputStream is;
    		if(hasSDCard()){
    			File file = new File(cachePath+filename);
        		if(file==null){
        			return null;
        		}
        		is= new FileInputStream(file);
    		}else{
    			is= context.openFileInput(filename);
    		}
    		// A missing or undecodable file ends in the catch block, so the caller gets null.
    		image=BitmapFactory.decodeStream(is);
    		is.close();
    		// Reloading into memory makes the next get for this key skip the file read.
    		cache.put(key, image);
    		return image;
    	}
    	catch(Exception ex){
    		return null;
    	}
	    }
	    
	/**
	 * 判断手机是否安装SD卡;
	 */
	public boolean hasSDCard(){
		// 判断SDcard是否存在并且可读写;
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){    
			Log.v("error","SD card is not avaiable/writeable right now.");    
		    return false;
		}else{
			return true;
		}
		
	}
	    
    /**
     * 将图像保存到SD卡中
     */
    public void saveBitmapToSDCard(String key,Bitmap bitmap){
    		// Write failures are swallowed, and the bitmap stays in memory either way.
    		if(hasSDCard()){//SD存在的情况
    			File dir = new File(cachePath);    
	    		if(!dir.exists()){    
	    			dir.mkdirs();    
	         }
	         if(dir.isDirectory()){  	
			   	    	try{
			   	    		String filename = MD5.getMd5Value(key);
			   	    		//如果SD卡已经存文件则删除
			   	    		File f=new File(cachePath+ filename);
			   	    		// Deleting first makes the new image fully replace any older file for
			   	    		// the same key.
			   	    		if(f.exists()){
			   	    			f.delete();
			   	    		}
			   	    		FileOutputStream fOut = new FileOutputStream(f);   
			   	    		try{
			   	    			bitmap.compress(Bitmap.CompressFormat.JPEG,100,fOut);
			   	    			fOut.flush();
			   	    		}finally{
			   	    			fOut.close();
			   	    		}
			   	    	}catch(FileNotFoundException e){
			   	    	}catch(IOException e){
			   	    	}
	    		 }    		
    		}else{//不存在SD卡的情况
    					try{
		   	    				String filename = MD5.getMd5Value(key);
			   	    		FileOutputStream fOut = context.openFileOutput(filename, Context.MODE_PRIVATE);    
			   	    		try{
			   	    			// Private storage gets quality 50, whereas external storage gets
			   	    			// 100.
			   	    			bitmap.compress(Bitmap.CompressFormat.JPEG,50,fOut);
			   	    			fOut.flush();
			   	    		}finally{
			   	    			fOut.close();
			   	    		}
			   	    	}catch(FileNotFoundException e){
			   	    	}catch(IOException e){
			   	    	}
    		}
		   	    
   	}

}
