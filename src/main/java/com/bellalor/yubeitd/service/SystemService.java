/*
 * Static helpers for external storage state, conversions between Bitmap, byte arrays and streams,
 * Java serialization of objects into files, and deleting files or whole folders. Most failures are
 * printed and swallowed, so callers see null, false or simply nothing instead of an exception.
 * writeObject and readObject do nothing while external storage is not mounted.
 */
package com.bellalor.yubeitd.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.RandomAccessFile;
import java.io.StreamCorruptedException;

public class SystemService {
	protected static final boolean Debug = true;
	private static final String TAG = SystemService.class.getSimpleName();

	private SystemService() {	}
	
	/**
	 * 获取服务对象.
	 * 
	 * @param name
	 *            服务名称
	 * @return Object
	 */
	public static Object getServiceManager(Context context, String name) {
		// The result comes straight from Context.getSystemService, and callers cast it to the
		// manager type they asked for.
		return context.getSystemService(name);
	}
	
	/**------------------------------------------------------------------------------------------
	 * 检查SDkard
	 */
	public static boolean checkedSDCard() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount or removed card returns false.
		if( state.equals(Environment.MEDIA_MOUNTED) ) {
			return true;
		} else {
			return false;
		}
	}
	/**---------------------------------------------------------------------------------------------
	 * 获取SD卡根目录
	 */
	public static String getSDCardRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	/**---------------------------------------------------------------------------------------------
	 * 将bitmap以PNG格式保存到文件
	 * @param bitmap 图片
	 * @param file 目标文件
	 */
	public static void saveImageToFile(Bitmap bitmap, File file) {
		if( bitmap != null && file != null ) {
			// 图片类型    
			ByteArrayOutputStream baos = new ByteArrayOutputStream();	 
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bytes = baos.toByteArray();
			
			RandomAccessFile access = null;
			try {
				access = new RandomAccessFile( file, "rw" );
				access.write(bytes);
				// Cutting the length to the new byte count drops any tail left from a longer old
				// file; an old 500-byte file rewritten with 300 bytes ends at 300.
				access.setLength(bytes.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Closing sits in its own try, so the streams are still closed after a failed write.
			try {
				baos.close();
				if( access != null )
					access.close();	
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**---------------------------------------------------------------------------------------------
	 * 将bitmap转换成字节数组
	 * @param bm Bitmap类型对象，传入的参数。
	 */
	public static byte[] bitmapToByteArray(Bitmap bm) {
		if( bm == null ) 
			return null;
		
		// 图片类型    
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();	    
	    // Encodes as PNG, so the array round-trips through byteArrayTobitmap.
	    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();    
	}
	
	/**---------------------------------------------------------------------------------------------
	 * 将文件流转换成字节数组
	 * @param inputStream
	 */
	public static byte[] streamToByteArray(InputStream inputStream) {
		if( inputStream == null ) 
			return null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();		
		try {
			int ch;
			// Reads one byte at a time until read returns -1. The input stream is closed here on
			// success and on failure, and an IOException gives null rather than partial bytes.
			while ((ch = inputStream.read()) != -1) {
				baos.write(ch);
			}
			baos.close();
			inputStream.close();
			
		} catch (IOException e) {
			e.printStackTrace();
			try {
				inputStream.close();
			} catch (IOException ignored) {
			}
			return null;
		}
		
		return baos.toByteArray();
	}
	
	/**---------------------------------------------------------------------------------------------
	 * 将字节数组转换成图片
	 * @param buffer 图片数组
	 */
	public static Bitmap byteArrayTobitmap(byte[] buffer) {
		if( buffer == null ) 
			return null;
		
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);  
		// createFromStream gives null for data it cannot decode, which turns into a null Bitmap
		// here.
		BitmapDrawable bmpDraw = (BitmapDrawable) Drawable.createFromStream(bais, "image");  
		Bitmap byteArrayTobitmap = bmpDraw != null ? bmpDraw.getBitmap() : null;
		
		return byteArrayTobitmap;
	}
	
	/**---------------------------------------------------------------------------------------------
	 * 将文件流转换成图片
	 * @param inputStream 图片流
	 */
	public static Bitmap streamTobitmap(InputStream inputStream) {
		if( inputStream == null ) 
			return null;
		
		// Unlike streamToByteArray, the stream is not closed here, so the caller still owns it.
		BitmapDrawable bmpDraw = (BitmapDrawable) Drawable.createFromStream(inputStream, "image");  
		Bitmap byteArrayTobitmap = bmpDraw != null ? bmpDraw.getBitmap() : null;
		
		return byteArrayTobitmap;
	}	
	
	/**---------------------------------------------------------------------------------------------
	 * 判断指定路径的文件是否存在
	 * @return 返回结果。
	 */
	public static boolean isExistsFile( String path ) {
		boolean isExist = false;
		
		// A null path throws NullPointerException from the File constructor.
		File file = new File(path);
		if( file.exists() )
			isExist = true;
		else
			isExist = false;
		
		return isExist;
	}
	/**---------------------------------------------------------------------------------------------
	 * 创建指定路径的目录
	 * @param path 参数，描述目录全路径。
	 */
	public static void mkFile( String path ) {
		if( !isExistsFile(path) ) {
			File file = new File(path);
			// mkdir makes only the last level and mkdirs then makes any missing parents; when
			// mkdir already succeeded, mkdirs just returns false.
			file.mkdir();
			file.mkdirs();
		}
	}
	/**---------------------------------------------------------------------------------------------
	 * 将对象写到文件
	 * @param object 对象
	 * @param path 文件夹
	 * @param objectName 文件名
	 */
	public static void writeObject( Object object, String path, String objectName ) {
		// When storage is not mounted the object is not written and the caller is not told.
		if( SystemService.checkedSDCard() ) {			
			if( !SystemService.isExistsFile(path) ) {
				SystemService.mkFile(path);
			}
			String fPath = path + "/" + objectName;
			File filePath = new File(fPath);
			// Any old file is removed first, and a failed write below also deletes the partial
			// file.
			if( filePath.exists() )
				filePath.delete();
			
			FileOutputStream fos = null;  
	        ObjectOutputStream oos = null;  
	        try {  
	            fos = new FileOutputStream(fPath);  
	            oos = new ObjectOutputStream(fos);  
	            // An object that is not Serializable throws NotSerializableException, an
	            // IOException, so it lands in the catch and the file is removed.
	            oos.writeObject(object);  
	            oos.flush();;          
	        } catch (IOException e) {  
	            e.printStackTrace();  
	            if(filePath.exists() )
	            	filePath.delete();
	        } finally {        	
	            try {  
	                if(oos != null)
	                	oos.close();
	                if(fos != null)
	                	fos.close();  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        }  
		}
	}
	
	/**---------------------------------------------------------------------------------------------
	 * 从文件读取对象
	 * @param path 文件全路径
	 * @return Object
	 */
	public static Object readObject( String path ) {		
		// Takes the full file path, unlike writeObject's folder and name, so pass path + "/" +
		// objectName to read back what writeObject stored.
		if( !SystemService.checkedSDCard() )
			return null;
		
		Object readObject = null;		
		FileInputStream fis = null;  
        ObjectInputStream ois = null; 
        try {  
            fis = new FileInputStream(path);  
            ois = new ObjectInputStream(fis);  
            // Every failure leaves readObject null, so a missing file, a wrong class or corrupt
            // data all look the same to the caller.
            readObject = ois.readObject();
                      
        } catch (StreamCorruptedException e) {  
            e.printStackTrace();  
        } catch (OptionalDataException e) {  
            e.printStackTrace();  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (ClassNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {           
            try {  
            	if(fis != null)
            		fis.close();  
                if( ois != null) 
                	ois.close();  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        } 		

		return readObject;
	}
	
	/**---------------------------------------------------------------------------------------------
	 * 删除指定对象文件.
	 * @param path 文件夹
	 * @param objectName 文件名
	 */
	public static void deleteObject(String path, String objectName) {
		// Builds the path the same way as writeObject, so the same folder and name remove what it
		// wrote.
		String fPath = path + "/" + objectName;
		
		File file = new File(fPath);
		if( file.exists() )
			file.delete();
	}
	/**
	 * Works for both plain files and folders, since deleteDir recurses only into folders.
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		if( file.exists() )
			deleteDir(file);
	}
	public static boolean deleteDir(File dir) {
	    // Children are deleted depth first before the folder itself. For folder a holding file b,
	    // b is removed, then a. The first child that fails stops the loop and returns false,
	    // leaving the rest in place.
	    if (dir.isDirectory()) {
	        String[] children = dir.list();  
	        for (int i=0; i<children.length; i++) {  
	            boolean success = deleteDir(new File(dir, children[i]));  
	            if (!success) {  
	                return false;  
	            }  
	        }  
	    }  
	    
	    return dir.delete();  
	}
}
