package com.lc.baseui.tools.data;

import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * SAX 解析 XML
 */
public class XMLSAXUtil {

    /**
     * 由 SAX handler 实现，表示可以把 XML 解析成对象
     */
    public interface XMLSerialize {
    }

    /**
     * 用 handler 解析 inputStream，返回这个 handler，结果从 handler 里取。
     * 解析器开启命名空间支持，handler 收到的 localName 才有值。解析失败返回 null。
     */
    public static <T extends DefaultHandler> T parse(InputStream inputStream, T handler) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            parser.parse(inputStream, handler);
            return handler;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
