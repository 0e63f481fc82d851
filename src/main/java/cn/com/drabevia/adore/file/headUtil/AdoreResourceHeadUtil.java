/*
 * Command-line tool that hashes each non-ignored file under src/main/resources/www, writes one
 * "path:md5" line per file to wwwFileMd5Map.heads, then writes the MD5 of that heads file to
 * wwwFileMd5Map.head. Paths are relative to the working directory, so it must run from the project
 * root. The heads file is fully written and closed before it is hashed.
 */
package cn.com.drabevia.adore.file.headUtil;

import cn.com.drabevia.adore.util.LogUtil;
import cn.com.drabevia.commons.util.hash.MD5Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Writes the path:md5 list of the www resources to the heads file
 * and the md5 of that list to the head file.
 */
public class AdoreResourceHeadUtil {

	public static void main(String[] args) throws IOException{
		generateHeadsFile();
	}

	private static void generateHeadsFile() throws IOException{

		long beginTime = System.currentTimeMillis();
		File wwwDir = new File("src/main/resources/www");
		File headsFile = new File("src/main/resources/wwwFileMd5Map.heads");
		File headFile = new File("src/main/resources/wwwFileMd5Map.head");
		if(!headsFile.exists()) {
			boolean flag = headsFile.createNewFile();
			LogUtil.info("创建" + headsFile.getName() + "成功：" + flag);
		}
		if(!headFile.exists()) {
			boolean flag = headFile.createNewFile();
			LogUtil.info("创建" + headFile.getName() + "成功：" + flag);
		}

		createHeadsFile(wwwDir, headsFile);
		// Files.write replaces any previous content with the digest string's bytes in the platform
		// default charset.
		Files.write(headFile.toPath(), MD5Util.md5(headsFile).getBytes());

		long endTime = System.currentTimeMillis();
		System.out.println("生成heads/head文件成功");
		System.out.println("耗时：" + (endTime - beginTime));
	}

	/**
	 * createHeadsFile.
	 * @param wwwDir wwwDir
	 * @param headsFile headsFile
	 */
	private static void createHeadsFile(File wwwDir, File headsFile) throws IOException{
		List<String> pathMd5List = new LinkedList<>();
		generteListFile(wwwDir, pathMd5List);
		generateContentHeads(headsFile, pathMd5List);
	}

	/**
	 * generteListFile.
	 * @param file file
	 */
	private static void generteListFile(File file, List result) {
		if(file.isFile()) {
			if(!ignoreFile(file)) {
				String resourceFileMd5 = MD5Util.md5(file);
				// The path is cut at the first "www" in the full path, e.g.
				// src/main/resources/www/js/a.js gives www/js/a.js.
				int begin = file.getPath().indexOf("www");
				String path = file.getPath().substring(begin);
				String pathMd5 = path + ":" + resourceFileMd5;
				result.add(pathMd5);
			}
			return;
		}

		// listFiles has no guaranteed order, so line order, and thus the head digest, may differ
		// between machines.
		for(File cFile: file.listFiles()) {
			generteListFile(cFile, result);
		}
	}

	private static boolean ignoreFile(File file) {
		String name = file.getName();
		// Suffix match, so a.d.ts is skipped while other .ts files are kept.
		if(name.endsWith(".d.ts") || name.endsWith(".scss")
				|| name.endsWith(".bat") || name.endsWith(".bak")
				|| name.endsWith(".stamp")) {
			System.out.println("忽略文件:[" + file.getAbsolutePath() + "]");
			return true;
		}
		return false;
	}

	/**
	 * generateContentHeads.
	 * @param file file
	 * @param result result
	 */
	private static void generateContentHeads(File file, List<String> result){
		Map<String, String> map = new HashMap<>();
		// IOExceptions are logged, not rethrown, so the head digest is still computed on whatever
		// was written.
		try(BufferedWriter br = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"))){
			for(String s : result) {
				br.write(s);
				br.newLine();
			}
		}catch(IOException e){
			LogUtil.error(e.getMessage(), e);
		}
	}
}
