/*
 * End-to-end tests for the parseToTree command-line entry point. Standard output is captured to
 * check the printed verdict, and the XML written into a temporary directory is read back with
 * dom4j to check the extracted section.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParseToTreeTest {

    private static String run(String... args) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output goes to a UTF-8 buffer and is restored in finally, so System.out stays intact for
        // later tests even when main throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            parseToTree.main(args);
        } finally {
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void writesVerdictAndSectionForSample(@TempDir Path dir) throws Exception {
        // The output directory is passed with a trailing separator, and the test expects the XML
        // file to be named after the input file plus .xml.
        String printed = run("-i", "samples", "-o", dir + File.separator);
        assertTrue(printed.contains("privacy-policy.mhtml: 符合评估点6？ true"), printed);

        Element root = new SAXReader().read(dir.resolve("privacy-policy.mhtml.xml").toFile()).getRootElement();
        assertEquals("title", root.getName());
        assertEquals("一、我们如何收集和使用您的个人信息", root.getTextTrim());
        Element register = root.elements("h3").get(0);
        assertEquals("1、注册与登录", register.getTextTrim());
        assertEquals("2", register.attributeValue("type"));
        Element data = register.element("content");
        assertTrue(data.getText().contains("手机号"));
        assertEquals("1", data.attributeValue("type"));
        assertEquals("2、设备安全", root.elements("h3").get(1).getTextTrim());
    }

    @Test
    void refusesTooFewArguments(@TempDir Path dir) {
        // Three arguments, with -o left out, must be rejected with a message carrying the argument
        // count, and no file may be created.
        assertEquals("参数错误！3", run("-i", "samples", dir + File.separator).trim());
        assertEquals(0, dir.toFile().list().length);
    }
}
