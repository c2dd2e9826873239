/*
 * SAX handler that parses an XML response into an HttpBaseResponseBean. startDocument creates a
 * fresh bean, and characters accumulates text into textBuffer. endElement copies the trimmed text
 * of Status and ErrorMsg elements into the bean, then clears the buffer. Read response only after
 * parsing has ended.
 */
package com.lc.baseui.data.xml;

import com.lc.baseui.bean.http.HttpBaseResponseBean;
import com.lc.baseui.tools.data.XMLSAXUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 接收响应的XMl
 */

public class XMLHttpResponseResult extends DefaultHandler implements XMLSAXUtil.XMLSerialize{
    public HttpBaseResponseBean response;
    public StringBuffer textBuffer=new StringBuffer();


    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Matches on localName, which SAX fills only when namespace processing is on; otherwise it
        // may be empty and neither field is set.
        if(localName.equals("ErrorMsg")){
            response.setErrormsg(textBuffer.toString().trim());
        }else if(localName.equals("Status")){
            response.setStatus(textBuffer.toString().trim());
        }
        // Clearing the buffer at every end tag keeps text from earlier elements out of the next
        // value.
        textBuffer.setLength(0);
        super.endElement(uri, localName, qName);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        if(chars!=null){
            textBuffer.append(chars,start,length);
        }
        super.characters(chars, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startDocument() throws SAXException {
        // A new bean for each document, so reusing the handler never mixes results from two
        // parses.
        response=new HttpBaseResponseBean();
        super.startDocument();
    }
}
