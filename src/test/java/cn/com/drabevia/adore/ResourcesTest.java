/*
 * Covers resources sent or read outside widgets: the global font size script, image inlining by
 * ImageUtil, and the heads files that AdoreResourceHeadUtil writes from a module's www folder when
 * run in a child JVM.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.drabevia.adore.file.headUtil.AdoreResourceHeadUtil;
import cn.com.drabevia.adore.util.ImageUtil;
import cn.com.drabevia.adore.util.js.invoke.GlobalConfigManager;
import cn.com.drabevia.adore.util.js.invoke.GlobalFontSizeOption;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourcesTest extends AdoreTestSupport {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theGlobalFontSizeIsSentToThePage() {
		int before = mark();
		// Called from the test thread, it sends a require script that loads
		// util/GlobalConfigManager and passes the size; fromCssString rejects 15px with
		// IllegalArgumentException.
		GlobalConfigManager.setGlobalFieldFontSize(GlobalFontSizeOption.fromCssString("18px"));
		assertTrue(sentSince(before).contains("require([\"util/GlobalConfigManager\"], function (GlobalConfigManager)"));
		assertTrue(sentSince(before).contains("GlobalConfigManager.GlobalConfigManager.setGlobalFieldFontSize({\"fontSize\":\"18px\"})"));
		try {
			GlobalFontSizeOption.fromCssString("15px");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void imagesAreEncodedInBase64() throws Exception {
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3 };
		File png = folder.newFile("a.png");
		Files.write(png.toPath(), bytes);
		// A png's bytes come back as plain Base64 of the file content.
		assertEquals(Base64.getEncoder().encodeToString(bytes), ImageUtil.converToBase64(png.getPath()));
		File svg = folder.newFile("b.svg");
		Files.write(svg.toPath(), "<svg><image xlink:href=\"data:x\" transform=\"t\"/></svg>".getBytes(StandardCharsets.UTF_8));
		// For an svg only the xlink:href attribute is returned, here with the trailing space
		// before transform; when only whitespace and a newline follow it, that whitespace is
		// dropped.
		assertEquals("xlink:href=\"data:x\" ", ImageUtil.converToBase64(svg.getPath()));
		File bare = folder.newFile("c.svg");
		Files.write(bare.toPath(), "<svg><image xlink:href=\"data:y\"  \n/></svg>".getBytes(StandardCharsets.UTF_8));
		assertEquals("xlink:href=\"data:y\"", ImageUtil.converToBase64(bare.getPath()));
		// Rewrites b.svg with a newline before transform; the dealSource check below reads this
		// version and still gets data:x.
		Files.write(svg.toPath(), "<svg><image xlink:href=\"data:x\"  \n transform=\"t\"/></svg>".getBytes(StandardCharsets.UTF_8));
		// A missing file gives null instead of an exception, and a source without the file: prefix
		// is returned as given.
		assertEquals(null, ImageUtil.converToBase64(folder.getRoot() + "/missing.png"));

		assertEquals("img/a.png", ImageUtil.dealSource("img/a.png"));
		String os = System.getProperty("os.name");
		// With os.name set to Mac OS X, file: sources are inlined: a png as a data:image/png URI,
		// an svg as its href value, while an unreadable path stays as given; the property is
		// restored in finally.
		System.setProperty("os.name", "Mac OS X");
		try {
			assertEquals("data:image/png;base64," + Base64.getEncoder().encodeToString(bytes), ImageUtil.dealSource("file:" + png.getPath()));
			assertEquals("data:x", ImageUtil.dealSource("file:" + svg.getPath()));
			assertEquals("data:y", ImageUtil.dealSource("file:" + bare.getPath()));
			assertEquals("file:missing.png", ImageUtil.dealSource("file:missing.png"));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	public void resourceHeadsListEachFilesMd5AndTheHeadHashesTheList() throws Exception {
		Path module = folder.getRoot().toPath();
		// Builds a module with one js and one scss file under src/main/resources/www, then runs
		// the tool's main with that module as the working directory.
		Path www = Files.createDirectories(module.resolve("src/main/resources/www/js"));
		Files.write(www.resolve("a.js"), "var a;".getBytes(StandardCharsets.UTF_8));
		Files.write(www.resolve("style.scss"), "a{}".getBytes(StandardCharsets.UTF_8));
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process run = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), AdoreResourceHeadUtil.class.getName())
				.directory(module.toFile()).redirectErrorStream(true).redirectOutput(folder.newFile("out.txt")).start();
		assertTrue(run.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, run.exitValue());

		Path heads = module.resolve("src/main/resources/wwwFileMd5Map.heads");
		List<String> lines = Files.readAllLines(heads);
		// The heads file lists only a.js, by its path relative to resources plus its md5, so the
		// scss file is left out; the head file holds the md5 of the heads file's bytes.
		assertEquals(Arrays.asList("www" + File.separator + "js" + File.separator + "a.js:" + md5("var a;".getBytes(StandardCharsets.UTF_8))), lines);
		String head = new String(Files.readAllBytes(module.resolve("src/main/resources/wwwFileMd5Map.head")), StandardCharsets.UTF_8);
		assertEquals(md5(Files.readAllBytes(heads)), head);
	}

	private static String md5(byte[] bytes) throws Exception {
		// Lowercase hex of the digest, zero-padded to 32 digits because BigInteger drops leading
		// zeros, e.g. a digest starting with byte 0x0a prints as 0a.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
	}
}
