/*
 * Strips every directory part from a path or URL, leaving only the file name.
 */
package com.solnelor.yiwushop.utils.imageload;

import java.io.File;

/**
 * 获取有效的文件名称
 */
public class FileNameUtils {

	
	/** 
     * 私有化构造函数 
     */  
    private FileNameUtils(){}
    /** 
     * 返回去掉路径部分后的文件名称<br> 
     * 依次去掉最后一个系统分隔符、/(正斜杠)、\(反斜杠)之前的内容<br>
     * @param urlFileName 
     * @return 
     */  
    public static String getLocalFileName(String urlFileName){
        String ret="";
        // Each pass keeps the text after the last separator. For example, "a/b\\c.jpg" becomes
        // "b\\c.jpg" after "/" and "c.jpg" after "\\".
        ret=getLastSpStringByName(urlFileName, File.separator);
        ret=getLastSpStringByName(ret, "/");
        ret=getLastSpStringByName(ret, "\\");
        return ret;
    }
    
    
    private static String getLastSpStringByName(String name,String sp){
        int index=name.lastIndexOf(sp);
        // When sp is absent, lastIndexOf gives -1, so substring(0) keeps the whole string.
        return name.substring(index+sp.length());
    }
}
