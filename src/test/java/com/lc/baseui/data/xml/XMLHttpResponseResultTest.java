/*
 * Tests of the SAX handler XMLHttpResponseResult run through XMLSAXUtil.parse. The handler is
 * expected to read Status and ErrorMsg into its response with the text trimmed, ignore other
 * elements, and start each document empty when reused.
 */
package com.lc.baseui.data.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lc.baseui.tools.data.XMLSAXUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XMLHttpResponseResultTest {

    /**
     * The XML is encoded as UTF-8 bytes, and the helper returns whatever parse hands back for the
     * given handler.
     */
    private static XMLHttpResponseResult parse(XMLHttpResponseResult handler, String xml) {
        return XMLSAXUtil.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
    }

    @Test
    public void readsStatusAndErrorMessageTrimmed() {
        XMLHttpResponseResult result = parse(new XMLHttpResponseResult(),
                "<Response><Status> 1 </Status><Other>x</Other><ErrorMsg>密码 &amp; 账号错误</ErrorMsg></Response>");
        assertEquals("1", result.response.getStatus());
        assertEquals("密码 & 账号错误", result.response.getErrormsg());
        // The document has no SessionId element, so that value stays null.
        assertNull(result.response.getSessionId());
    }

    @Test
    public void aReusedHandlerStartsEachDocumentEmpty() {
        XMLHttpResponseResult handler = parse(new XMLHttpResponseResult(), "<R><Status>0</Status><ErrorMsg>bad</ErrorMsg></R>");
        // The second document lacks ErrorMsg, so the null expected below shows that nothing from
        // the first parse carries over. The root element's name plays no part.
        parse(handler, "<R><Status>1</Status></R>");
        assertEquals("1", handler.response.getStatus());
        assertNull(handler.response.getErrormsg());
    }
}
