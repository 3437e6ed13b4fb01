/*
 * Loads a saved MHTML page as a MIME message, finds its first text/html part by a depth-first
 * walk, and passes that part's decoded body to jsoup. Every failure path ends in a null result
 * rather than an exception.
 */
package util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeMessage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Parser {
	
	/**
	 * 读取浏览器保存的mhtml文件（multipart/related的MIME消息），返回其中页面的Document
	 * 文件无法读取或没有text/html部分时返回null
	 * */
	public static Document parseMHTtoDom(String path){
		try(InputStream in = new FileInputStream(path)){
			// An empty Properties session is enough here because the message is only read from the
			// stream and never sent.
			MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), in);
			Part html = findHtmlPart(message);
			if(html == null){
				return null;
			}
			// 部分头中有charset时按其解码，否则由jsoup按页面的meta charset识别
			String charset = new ContentType(html.getContentType()).getParameter("charset");
			try(InputStream body = html.getInputStream()){
				return Jsoup.parse(body, charset, "");
			}
		}catch(Exception e){
			// Any exception, including a missing file, is printed and then turned into a null
			// result.
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 深度优先查找第一个text/html部分
	 * */
	private static Part findHtmlPart(Part part) throws Exception {
		if(part.isMimeType("text/html")){
			return part;
		}
		if(part.isMimeType("multipart/*")){
			Multipart multipart = (Multipart) part.getContent();
			for(int i = 0; i < multipart.getCount(); i++){
				Part found = findHtmlPart(multipart.getBodyPart(i));
				if(found != null){
					return found;
				}
			}
		}
		return null;
	}
}
