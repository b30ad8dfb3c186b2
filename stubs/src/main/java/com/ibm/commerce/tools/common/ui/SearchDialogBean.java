// Stand-in for the commerce tools' search dialog bean: the dialog's fields, messages and scripts from the XML file the request names.
package com.ibm.commerce.tools.common.ui;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.Util;

public class SearchDialogBean {

    private HttpServletRequest request;
    private Hashtable dialog;
    private Hashtable resources;
    private Locale locale;

    /** Reads the dialog named by the request's XMLFile parameter and its bundle in the request's locale. */
    public void setRequest(HttpServletRequest request) {
        this.request = request;
        CommandContext context = (CommandContext) request.getAttribute("CommandContext");
        locale = context != null && context.getLocale() != null ? context.getLocale() : request.getLocale();
        Hashtable file = ResourceDirectory.lookup(request.getParameter("XMLFile"));
        if (file == null) {
            throw new IllegalArgumentException("no search dialog " + request.getParameter("XMLFile"));
        }
        dialog = (Hashtable) file.get("searchDialog");
        resources = ResourceDirectory.lookup(value("resourceBundle"), locale);
    }

    private String value(String name) {
        Object value = dialog.get(name);
        return value == null ? "" : value.toString();
    }

    public Locale getLocale() {
        return locale;
    }

    /** The bundle's text of a key; the key itself where the bundle has none. */
    public String getResourceString(String key) {
        Object text = resources == null || key == null ? null : resources.get(key);
        return text == null ? key : text.toString();
    }

    public String getTitle() {
        return getResourceString(value("title"));
    }

    public String getDescription() {
        return getResourceString(value("description"));
    }

    public String getResultUrl() {
        return value("resultUrl");
    }

    public String getResultTargetFrame() {
        return value("resultTargetFrame");
    }

    public String getResultNavigationPanelXMLFile() {
        return value("resultNavigationPanelXMLFile");
    }

    public Vector getJSMessages() {
        return Util.convertToVector(dialog.get("jsMessage"));
    }

    public Vector getJSFiles() {
        return Util.convertToVector(dialog.get("jsFile"));
    }

    public Vector getFields() {
        return Util.convertToVector(dialog.get("field"));
    }

    /**
     * The values of a field: for a choice field its options (value to text from the bundle), for
     * any other field the request's value of that name.
     */
    public Object getUserBean(String name) {
        for (Object field : getFields()) {
            Hashtable hField = (Hashtable) field;
            if (name != null && name.equals(hField.get("name")) && hField.containsKey("option")) {
                Hashtable<String, String> options = new Hashtable<String, String>();
                for (Object option : Util.convertToVector(hField.get("option"))) {
                    Hashtable hOption = (Hashtable) option;
                    options.put((String) hOption.get("value"), getResourceString((String) hOption.get("resourceKey")));
                }
                return options;
            }
        }
        String value = request.getParameter(name);
        return value == null ? "" : value;
    }
}
