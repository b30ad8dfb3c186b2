// Stand-in for the commerce tools' dynamic list tag helpers: the HTML of a list's table, rows and control panel.
package com.ibm.commerce.tools.common.ui.taglibs;

import java.util.Locale;

import com.ibm.commerce.tools.util.UIUtil;

public class comm {

    /** The list's control panel: its list name, the zero-based index of its last page and its number of items. */
    public static String addControlPanel(String listName, int lastPage, int size, Locale locale) {
        return "<DIV CLASS=\"controlPanel\" ID=\"" + UIUtil.toHTML(listName) + "\" LASTPAGE=\"" + lastPage
                + "\" SIZE=\"" + size + "\"></DIV>\n";
    }

    public static String startDlistTable(String summary) {
        return summary == null ? "<TABLE CLASS=\"list\">\n" : "<TABLE CLASS=\"list\" SUMMARY=\"" + UIUtil.toHTML(summary) + "\">\n";
    }

    public static String startDlistRowHeading() {
        return "<TR CLASS=\"list_roles\">";
    }

    public static String addDlistCheckHeading() {
        return "<TH CLASS=\"list_check_all\"><INPUT TYPE=\"checkbox\" NAME=\"select_deselect\" onClick=\"parent.selectDeselectAll()\"></TH>";
    }

    /** The check column's heading: with a select-all check box when asked, else empty. */
    public static String addDlistCheckHeading(boolean selectAll) {
        return selectAll ? addDlistCheckHeading() : "<TH CLASS=\"list_check_all\"></TH>";
    }

    /** The check column's heading: with a select-all check box running the action when asked, else empty. */
    public static String addDlistCheckHeading(boolean selectAll, String action) {
        return selectAll ? "<TH CLASS=\"list_check_all\"><INPUT TYPE=\"checkbox\" NAME=\"select_deselect\" onClick=\""
                + UIUtil.toHTML(action) + "\"></TH>" : addDlistCheckHeading(false);
    }

    /** A column heading (HTML); a column other than null or "none" sorts the list, marked when it is the current sort. */
    public static String addDlistColumnHeading(String text, String column, boolean sorted) {
        if (column == null || "none".equals(column)) {
            return "<TH CLASS=\"list_header\">" + text + "</TH>";
        }
        return "<TH CLASS=\"" + (sorted ? "list_header_sorted" : "list_header") + "\"><A HREF=\"javascript:top.sortby('"
                + UIUtil.toHTML(UIUtil.toJavaScript(column)) + "')\">" + text + "</A></TH>";
    }

    /** A column heading of a width ("30%"); a column of null or "none" does not sort. */
    public static String addDlistColumnHeading(String text, String column, boolean sorted, String width) {
        String heading = addDlistColumnHeading(text, column, sorted);
        return "<TH WIDTH=\"" + UIUtil.toHTML(width) + "\" " + heading.substring("<TH ".length());
    }

    /** A column heading of a width, as above; a heading that may not wrap is marked NOWRAP. */
    public static String addDlistColumnHeading(String text, String column, boolean sorted, String width, boolean wrap) {
        String heading = addDlistColumnHeading(text, column, sorted, width);
        return wrap ? heading : "<TH NOWRAP " + heading.substring("<TH ".length());
    }

    public static String endDlistRowHeading() {
        return "</TR>\n";
    }

    /** A row's check box of a name and value; an action other than "none" runs when it is clicked. */
    public static String addDlistCheck(String name, String action, String value) {
        return "<TD CLASS=\"list_check\"><INPUT TYPE=\"checkbox\" NAME=\"" + UIUtil.toHTML(name) + "\" VALUE=\""
                + UIUtil.toHTML(value) + "\" onClick=\"" + ("none".equals(action) ? "" : UIUtil.toHTML(action)) + "\"></TD>";
    }

    public static String endDlistRow() {
        return "</TR>\n";
    }

    public static String startDlistRow(int rowClass) {
        return "<TR CLASS=\"list_row" + rowClass + "\">";
    }

    /** A row's check box named by its value; an action other than "none" runs when it is clicked. */
    public static String addDlistCheck(String value, String action) {
        String name = UIUtil.toHTML(value);
        return "<TD CLASS=\"list_check\"><INPUT TYPE=\"checkbox\" NAME=\"" + name + "\" onClick=\"parent.setChecked();"
                + ("none".equals(action) ? "" : UIUtil.toHTML(action)) + "\"></TD>";
    }

    /** A cell of HTML; a link other than "none" (or null) makes it an anchor. */
    public static String addDlistColumn(String html, String link) {
        return "<TD CLASS=\"list_info1\">" + ("none".equals(link) || link == null ? html : "<A HREF=\"" + UIUtil.toHTML(link) + "\">" + html + "</A>")
                + "</TD>";
    }

    public static String endDlistTable() {
        return "</TABLE>\n";
    }

    /** A cell of HTML, as above; the column's heading is not repeated in the cell. */
    public static String addDlistColumn(String html, String link, String title) {
        return addDlistColumn(html, link);
    }
}
