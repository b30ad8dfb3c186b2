// Stand-in for the store flow tools' panel bean: writes the option groups of a panel of the flow definition
// devtools/flexflow.xml (<panel id><optionGroup id type label><option id label/>) as form controls.
package com.ibm.commerce.tools.devtools.flexflow.ui.databeans;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.commerce.tools.util.UIUtil;

public class PanelBean {

    /** The flow definition, on the class path of the application. */
    public static final String FLOW = "devtools/flexflow.xml";

    private HttpServletRequest request;

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    /** The option groups of the panel named by the request parameter "panel"; nothing for an unknown panel. */
    public void writeBody(JspWriter out) throws IOException {
        Element panel = panel(request.getParameter("panel"));
        if (panel == null) {
            return;
        }
        for (Element group : children(panel, "optionGroup")) {
            String name = UIUtil.toHTML(group.getAttribute("id"));
            String type = group.getAttribute("type");
            out.print("<P>" + UIUtil.toHTML(group.getAttribute("label")) + "<BR>\n");
            if (type.equals("select")) {
                out.print("<SELECT NAME=\"" + name + "\" onChange=\"optionListener(this)\">\n");
                for (Element option : children(group, "option")) {
                    out.print("<OPTION VALUE=\"" + UIUtil.toHTML(option.getAttribute("id")) + "\">"
                            + UIUtil.toHTML(option.getAttribute("label")) + "</OPTION>\n");
                }
                out.print("</SELECT>\n");
            } else {
                String input = type.equals("checkbox") ? "checkbox" : "radio";
                for (Element option : children(group, "option")) {
                    out.print("<INPUT TYPE=\"" + input + "\" NAME=\"" + name + "\" VALUE=\""
                            + UIUtil.toHTML(option.getAttribute("id")) + "\" onClick=\"optionListener(this)\">"
                            + UIUtil.toHTML(option.getAttribute("label")) + "<BR>\n");
                }
            }
        }
    }

    private static Element panel(String id) throws IOException {
        if (id == null) {
            return null;
        }
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(FLOW);
        if (in == null) {
            throw new IOException("no flow definition " + FLOW);
        }
        try {
            Element flow = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Element panel : children(flow, "panel")) {
                if (id.equals(panel.getAttribute("id"))) {
                    return panel;
                }
            }
            return null;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read " + FLOW, e);
        } finally {
            in.close();
        }
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
                found.add((Element) node);
            }
        }
        return found;
    }
}
