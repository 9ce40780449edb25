/*
 * Lists the fixed thumbnail sizes the SDK can request, each with a display name of the form
 * width*height plus its width and height in pixels.
 */
package com.qihoo.yunpan.sdk.android.config;

public class YunpanDataType {

	//缩略图大小类型
	public static enum PreviewType {
		/**
		 * For example, X100_85 has name 100*85, width 100 and height 85; X640_960 is the only size
		 * taller than it is wide.
		 */
		X58_58("58*58",58,58),
		X100_85("100*85",100,85),
		X128_128("128*128",128,128),
		X138_138("138*138",138,138),
		X140_140("140*140",140,140),
		X205_205("205*205",205,205),
		X256_256("256*256",256,256),
		X640_960("640*960",640,960),
		X800_600("800*600",800,600),
		X1280_1280("1280*1280",1280,1280);
		
		private int width = 0;
		private int height = 0;
	    private String name;
	    
	    PreviewType(String name,int width,int height) {
	        this.name = name;
	        this.width = width;
	        this.height = height;
	    }
	    
	    public String getName(){
	        return this.name;
	    }
	    
	    public int getWidth(){
	        return this.width;
	    }
	    
	    public int getHeight(){
	        return this.height;
	    }
	}
	
}
