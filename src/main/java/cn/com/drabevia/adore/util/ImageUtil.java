/*
 * On macOS, turns a "file:" image source into an inline data URI by reading and base64-encoding
 * the file. Other sources, other systems and unreadable files return the input unchanged. For an
 * svg file containing xlink:href, converToBase64 returns a text fragment instead of base64, and
 * dealSource pulls the quoted value out of it.
 */
package cn.com.drabevia.adore.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * 该工具类用于将file:开头的图片路径转换为BASE64编码格式的图片路径
 */
public class ImageUtil {
	
	public static String dealSource(String source){
		//在mac下file:路径下需要对这些路径进行特殊处理，需要转换为base64
		String path = source;
		String os = System.getProperty("os.name");
		if(source.startsWith("file:") && os.startsWith("Mac")) {
			// The type comes from the suffix with jpg as the default. For example,
			// "file:/tmp/a.png" reads "/tmp/a.png" and gets the prefix "data:image/png;base64,".
			String type = "jpg";
			if(source.endsWith("png")){
				type = "png";
			} else if(source.endsWith("gif")) {
				type = "gif";
			} else if(source.endsWith("bmp")) {
				type = "bmp";
			} 
			String prefix = new StringBuilder("data:image/").append(type).append(";base64,").toString();
			// substring(5) removes the five-character "file:" scheme.
			String base64 = converToBase64(source.substring(5));
			if(base64 == null) return path;
			if(base64.startsWith("xlink:href")){
				int quoteIndex = base64.indexOf("\"");
				int length = base64.trim().length();
				// The value is taken between the first quote and the last trimmed character. For
				// example, xlink:href="X" yields X.
				path = base64.trim().substring(quoteIndex + 1, length -1);
				path=path.replaceAll("\n", "");
				path=path.replaceAll("\"", "");
			} else {
				path = new StringBuilder(prefix).append(base64).toString();
			}
		}
		return path;
	}
	
	//图片转换为Base64字符串
    public static String converToBase64(String file) {   
        String imgFile = file;// 待处理的图片   
        InputStream in = null;  
        byte[] data = null; 
        // 读取图片字节数组   
        try {   
            in = new FileInputStream(imgFile);   
            ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    	    byte[] buffer = new byte[in.available()];
			int count = 0;
			while ((count = in.read(buffer)) > 0) {
			    baos.write(buffer, 0, count);
			}
			data = baos.toByteArray();
        } catch (FileNotFoundException e) { 
        	LogUtil.error("没有找到" + imgFile + "文件", e);
        } catch (IOException e) {
        	LogUtil.error("读取文件失败", e);
        } finally {
        	try {
				if(in != null) {
					in.close();   
				}
			} catch (IOException e) {
				LogUtil.error("关闭文件流失败", e);
			}
        }   
        // Any read failure has already been logged, and null tells dealSource to keep the original
        // source.
        if(data == null) return null;
        
        //对svg进行处理
        if(file.endsWith("svg")) {
        	// Decodes with the platform default charset.
        	String source = new String(data);
        	if(source.contains("xlink:href")) {
        		int i = source.indexOf("xlink:href");
            	int target = source.indexOf("transform", i);
            	// The slice runs to the next "transform" when one follows. Otherwise it runs to
            	// just past the second quote after the attribute, so xlink:href="a.png" is cut off
            	// right after its closing quote.
            	if(target < 0) target = source.indexOf("\"", source.indexOf("\"", i) + 1) + 1;
            	return source.substring(i, target);
        	}
        }
        
        // 对字节数组Base64编码   
        // 返回Base64编码过的字节数组字符串   
        String value = Base64.getEncoder().encodeToString(data);
        value = value.replaceAll("\n", "");
        value = value.replaceAll("\r", "");
        return value;   
    }  
}
