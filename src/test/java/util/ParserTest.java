/*
 * Tests for Parser.parseMHTtoDom against a sample MHTML file in the working directory and against
 * a hand-written MIME message that has only a text/plain part.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParserTest {

	@Test
	void decodesQuotedPrintableHtmlPart() {
		Document doc = Parser.parseMHTtoDom("samples/privacy-policy.mhtml");
		assertEquals("示例 App 隐私政策", doc.title());
		assertEquals("一、我们如何收集和使用您的个人信息", doc.selectFirst("h2").text());
		// The third paragraph is checked so that multi-byte text is shown to survive the part's
		// quoted-printable decoding.
		assertEquals("注册账号时，您需要提供手机号，用于接收验证码。", doc.select("p").get(2).text());
	}

	@Test
	void givesNullWithoutHtmlPartOrFile(@TempDir Path dir) throws Exception {
		Path plain = dir.resolve("plain.mhtml");
		Files.writeString(plain, "MIME-Version: 1.0\r\nContent-Type: multipart/related; boundary=\"b\"\r\n\r\n"
				+ "--b\r\nContent-Type: text/plain\r\n\r\n隐私政策\r\n--b--\r\n", StandardCharsets.UTF_8);
		assertNull(Parser.parseMHTtoDom(plain.toString()));
		// A path with no file behind it takes the exception path and also gives null.
		assertNull(Parser.parseMHTtoDom(dir.resolve("missing.mhtml").toString()));
	}
}
