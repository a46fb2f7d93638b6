/*
 * Loads a PNG by name from the assets "pic/" folder, XORs each byte with a constant, and decodes
 * the restored bytes into a Bitmap.
 */
package com.draranix.riddle.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Pic {
	
	static String file_path = "pic/";
	public  static Bitmap getPic(String pic_name,Context context)
	{
		String path = file_path+pic_name+".png";
		Bitmap bit = null;
		List<Byte> bm = new ArrayList<Byte>();
		try (InputStream is = context.getAssets().open(path)) {			
			int data = 0;  
	        // 资源图片按字节异或加密，读取时解密
	        while((data = is.read()) > -1) {
	        	// The XOR can set bits above the low 8, but the byte cast below keeps only the low
	        	// 8 bits.
	        	data = data^6482;
	        	bm.add((byte) data);
	        }			        
	        byte[] temp = new byte[bm.size()];
	        	int i=0;
	        	for(byte o:bm)
	        	{
	        	  temp[i++] = o;
	        	}
	        for(int p=0;p<bm.size();p++)
	        {
	        	temp[p] = bm.get(p);
	        }
	        bit = BitmapFactory.decodeByteArray(temp,0,bm.size());
	        
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Null when the asset can't be opened or read, or when the bytes don't decode as an image.
		return bit;
	}

}
