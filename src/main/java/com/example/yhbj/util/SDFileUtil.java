/*
 * Static helpers that build paths by appending names to the external storage root and create,
 * test, read and write files there. writeInSDCard creates the folder and file through
 * createSDFile, copies the stream in 4 KB chunks and closes both streams. writeStringInSDCard
 * feeds it a string's bytes. readFileFromSDCard instead takes a full path, reads the whole file
 * and decodes it with the given charset. Folder names are concatenated straight onto file names,
 * so a folderPath such as "cache/" needs its own trailing slash.
 */
package com.example.yhbj.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

public class SDFileUtil {
	/**
	 * The root is read once when the class loads and already ends with "/".
	 */
	private static String SDPath = Environment.getExternalStorageDirectory()
			+ "/";

	public SDFileUtil() {
	}

	/**
	 * 取得SD卡根目录路径
	 */
	public String getSDRootPath() {
		return SDPath;
	}

	/**
	 * 在根目录底下在建一个目录
	 */
	public static File createSDDir(String dirName) {
		File dir = new File(SDPath + dirName);
		if (!dir.exists()) {
			// mkdir creates only the last level, so the parent must already exist; createSDDirs
			// uses mkdirs for nested paths.
			dir.mkdir();
		}
		return dir;
	}

	/**
	 * 在根目录底下创建多个级联的目录
	 * @param dir
	 *            : 路线
	 */
	public static File createSDDirs(String dir) {
		File dirFile = new File(SDPath + dir);
		System.out.println("path==" + dirFile.getAbsolutePath());
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		return dirFile;
	}

	/**
	 * 在根目录下创建一个文件
	 */
	public static File createSDFileInRootPath(String fileName)
			throws IOException {
		File file = new File(SDPath + fileName);
		// If the file already exists, createNewFile leaves it untouched and the same File is
		// returned.
		file.createNewFile();
		return file;
	}

	/**
	 * 在根目录下的一个文件夹底下创建一个文件
	 * @param folderPath
	 *            :目录路线
	 */
	public static File createSDFile(String folderPath, String fileName)
			throws IOException {
		// Because createSDDir uses mkdir, a folderPath like "a/b/" works only if "a" already
		// exists.
		createSDDir(folderPath);
		File file = new File(SDPath + folderPath + fileName);
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	/**
	 * 判断文件是否已经存在
	 * @return boolean 存在为true，否则为false;
	 */
	public static boolean isFileExits(String fileName) {
		File file = new File(SDPath + fileName);
		// The isFile check only prints a message, so a directory with this name still yields true.
		if(!file.isFile()){
			System.out.println("fuck!!!!!!!!!!!!!");
		}
		return file.exists();
	}

	/**
	 * 向文件中写入内容
	 * @param folderPath
	 *            ： 文件夹路径
	 * @param fileName
	 *            ：文件名称
	 * @param input
	 *            ：输入流
	 */
	public static File writeInSDCard(String folderPath, String fileName,
			InputStream input) {
		File file = null;
		OutputStream outputStream = null;
		try {
			//先创建SD文件再向文件中写入内容
			file = createSDFile(folderPath, fileName);
			outputStream = new FileOutputStream(file);
			int temp;
			byte[] buffer = new byte[1024 * 4];
			while ((temp = input.read(buffer)) != -1) {
				outputStream.write(buffer, 0, temp);
			}
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// A null return tells the caller that creating or copying failed.
			file = null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The caller's stream is always closed here, even on success, so it cannot be reused.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The file is null when creating or copying it failed.
		return file;
	}

	/**
	 * 读取文件内容
	 * @param fileRealPath : 文件完整路径
	 * @param charset : 编码
	 */
	public static String readFileFromSDCard(String fileRealPath, String charset)
	{
		String result="";
		FileInputStream in = null;
		//如果没有指定编码默认为utf-8
		String _characterSet="utf-8";
		// A null or empty charset falls back to utf-8.
		if((null != charset) && !"".equals(charset)){
			_characterSet = charset;
		}			
		try {
			//InputStream是抽象类，FileInputStream是具体流  
			File file = new File(fileRealPath);
			in = new FileInputStream(file);
			// The buffer is sized to the whole file, and readFully reads exactly that many bytes;
			// an empty file decodes to "".
			int length = (int)file.length();
		    byte[] temp = new byte[length];
		    new DataInputStream(in).readFully(temp); 
		    //设置编码格式
		    result = EncodingUtils.getString(temp, _characterSet);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					//文件最后一定要关闭！  
					in.close();  
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// On any read failure result keeps its initial "" value.
		return result;
	}
	
	/**
	 * 向文件中写入内容
	 * @param folderPath
	 *            ： 文件夹路径
	 * @param fileName
	 *            ：文件名称
	 * @param content
	 *            ：内容
	 */
	public static void writeStringInSDCard(String folderPath, String fileName,String content) {
		//先将字符串转为byte数组再转流
		InputStream input = new ByteArrayInputStream(content.getBytes());
		//执行写入文件的动作
		writeInSDCard(folderPath,fileName,input);
	}
	
	
}
