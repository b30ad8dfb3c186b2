/*
 * Renders the list page of rule-based product discounts inside a frame set. The request method
 * reads the CommandContext from the request and looks up the action descriptor named by the
 * ActionXMLFile parameter. It then instantiates and activates the list bean that descriptor names.
 * After that it writes HTML and JavaScript: client handlers for the create, modify, detail,
 * delete, duplicate, report and rule actions, the column headings, one table row per entry in the
 * requested window, and a message when the list is empty. Feedback on duplicate names travels
 * through a flag that the page's script keeps on the top frame and a DuplicateMsg request
 * parameter. Errors in the list-building block go to ExceptionHandler, and anything that escapes
 * the whole method goes to the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.epromotion.util.EproUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * The only class-level state is the static initialization flag; every other value lives in locals
 * of _jspService, so requests share nothing else through this class.
 */
public class _RLProdPromoList extends HttpJspBase
{
  static final String fHeader = "";
  /**
   * Static, so one flag covers every instance; it turns true the first time a request passes the
   * double-checked block in _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Runs at most once per class, under the lock in _jspService; its body is empty, so calling it
   * has no effect beyond letting the flag be set.
   */
  public final void _jspx_init() throws JspException
  {
  }
  /**
   * Handles each request in three stages: set up the page context and writer, write the page, then
   * release the page context in the finally block on every path, including the early return below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Any tag handlers on this stack are released in the finally block before the page context is
    // returned.
    Stack _jspx_iaction = new Stack();
    try
    {
      // The first test skips the lock once initialization is done. The second test, inside the
      // lock, stops two threads that both saw false from running the initialization twice.
      if (!_jspx_inited)
      {
        synchronized (this)
        {
          if (!_jspx_inited)
          {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments are: no error page URL, no session, an 8192-byte output buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // All page output goes through this buffered writer, so the outer catch can still discard
      // whatever has not yet been flushed.
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n\r\n<!-- Generic JSP for all components -->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write(" \r\n<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Declares UTF-8 for the response. The three headers that follow ask browsers and proxies
      // not to cache it, so each visit to the list fetches current data.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader( "Pragma", "No-cache" );
      out.write("\r\n");
      // An Expires value of zero milliseconds since the epoch marks the page as already expired.
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader( "Cache-Control", "no-cache" );
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// Get command context
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");

// If there is no CommandContext in the request, then fail.
if (commandContext == null) {
   // Without a CommandContext the page stops after the header markup; the finally block still
   // releases the page context.
   return;
}

// Get session parameters, store ID, and language ID
String fLanguageId = commandContext.getLanguageId().toString();
commandContext.getStoreId();
Locale jLocale     = commandContext.getLocale();

// This locale table supplies the duplicate-name alerts, the name validation messages and the
// empty-list text used further down.
Hashtable promotionNLS = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
StringBuffer style = new StringBuffer("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>")
		    .append("<LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(jLocale)).append("' type='text/css'>");

      out.write("\r\n");
      out.write("\r\n\r\n<!-- Get user bean -->\r\n");

   // Everything up to the matching catch builds the list. Any Exception, such as a missing
   // descriptor entry, a bad bean class, an unparsable index or a malformed timestamp, goes to
   // ExceptionHandler.displayJspException. The closing FORM and script are still written
   // afterwards.
   try {
      
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale locale = cmdContext.getLocale();

      // Only the two values tested here produce an alert; any other value, or no parameter, writes
      // nothing.
      String duplicateMsg = request.getParameter("DuplicateMsg");
      if(duplicateMsg !=null){
      		if(duplicateMsg.trim().equals("rlPromotionDuplicateName")){ 

      
      // The emitted script alerts only if the top frame holds the clickedDuplicate flag, which
      // duplicate() sets before it submits. It removes the flag first, so the message shows once
      // per duplicate attempt rather than on every later reload.
      out.write("\r\n\t\t<script Language=\"JavaScript\"> \r\n\t\tif(top.get(\"clickedDuplicate\", false))\r\n\t\t{\r\n\t\t\ttop.remove(\"clickedDuplicate\");\t\t\t\r\n\t\t\tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(promotionNLS.get("rlPromotionDuplicateName")) );
      out.write("');\r\n\t\t}\t\r\n\t\t</script>\r\n");
      		}else if(duplicateMsg.trim().equals("rlPromotionDeletedDuplicateName")){ 
      			
      out.write("\r\n\t\t<script Language=\"JavaScript\"> \r\n\t\tif(top.get(\"clickedDuplicate\", false))\r\n\t\t{\r\n\t\t\ttop.remove(\"clickedDuplicate\");\t\t\t\r\n\t\t\tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(promotionNLS.get("rlPromotionDeletedDuplicateName")) );
      out.write("');\r\n\t\t}\t\r\n\t\t</script>\r\n");
      		}
      
      }
      
      // try to get App Command File from request
      String actionXmlFile = request.getParameter("ActionXMLFile");
      // The lookup yields a nested Hashtable whose "action" entry holds every key read below:
      // beanClass, resourceBundle, parameter, jsFile, scrollcontrol and formName. If either lookup
      // result is null, the next get throws NullPointerException and the catch reports it.
      Hashtable xml = (Hashtable)ResourceDirectory.lookup(actionXmlFile);
      Hashtable actionXML = (Hashtable)xml.get("action");

      // get names from actionXML file
      String beanName = (String)actionXML.get("beanClass");
      // beanClass is loaded reflectively below, so it needs an accessible no-argument constructor
      // and must be a SimpleDynamicListBean, or the cast throws. resourceBundle names a second
      // locale table that labels the title, headings, action captions and some column values.
      String rbName = (String)actionXML.get("resourceBundle");


      // instantiate bean
      SimpleDynamicListBean listBean = (SimpleDynamicListBean)Class.forName(beanName).newInstance();

      // get resource bundle
      Hashtable rbTable = (Hashtable)ResourceDirectory.lookup(rbName, locale);

      // get store/language ids
      String storeId = cmdContext.getStoreId().toString(); 
      String langId = cmdContext.getLanguageId().toString();

      // set store and language parms
      listBean.setParm("storeID", storeId);
      listBean.setParm("languageID", langId);


      // set parms named in actionXML file from the request
      Hashtable parms = (Hashtable)actionXML.get("parameter");
      // Only the parameter names listed in the descriptor are forwarded, and the descriptor's own
      // values for them are ignored. A name that is absent from the request is skipped, so this
      // loop never passes null to setParm.
      Enumeration parmNames = parms.keys();
      while (parmNames.hasMoreElements() ) {
         String pName = (String)parmNames.nextElement();
         String pValue = request.getParameter(pName);
         if (pValue != null) listBean.setParm(pName, pValue);
      }

      // set both index parms to zero
      listBean.setParm("startindex", "0");  
      // The bean gets zero for both indexes. The page does its own slicing with the request's
      // startindex and listsize and reads rows from the bean by absolute position.
      listBean.setParm("endindex", "0");


      // activate bean
      DataBeanManager.activate((DataBean)listBean, request);

      
      // Activation above follows the last setParm call; the list size, headings and rows used
      // below are read only after it.
      out.write("\r\n         <!-- user javascript function include here -->\r\n");

      // Each jsFile entry is a table whose src attribute becomes a SCRIPT tag; entries without src
      // are skipped, and a null vector writes no tags.
      Vector jslist = Util.convertToVector(actionXML.get("jsFile"));
      if (jslist != null) {
      Enumeration jsfiles = jslist.elements();
         while (jsfiles.hasMoreElements()) {
         Hashtable jsfile = (Hashtable)jsfiles.nextElement();
         String fname = (String)jsfile.get("src");
         if (fname != null) {
      
      out.write("\r\n           <SCRIPT SRC=\"");
      out.print(fname);
      out.write("\"></SCRIPT>\r\n");

         }
      }
      }

      
      out.write("\r\n\r\n           <HTML>\r\n           <HEAD>\r\n           ");
      out.print(""); 
      out.write("\r\n           <link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\"> \r\n");

   // set page title if title exists in scrollcontrol table
   Hashtable scrollcontrol = (Hashtable)actionXML.get("scrollcontrol");
   // A TITLE element is written only when the descriptor has a scrollcontrol table; its title
   // entry is a key into rbTable, not the literal title text.
   if (scrollcontrol != null) {
      String titleName = (String)scrollcontrol.get("title");
      
      out.write("\r\n           <TITLE>");
      out.print(UIUtil.toHTML((String)rbTable.get(titleName)));
      out.write("</TITLE>\r\n");

   }

      
      // The client functions read the chosen row through parent.getSelected() and navigate with
      // top.setContent or top.showContent. Their captions come from rbTable and pass through
      // UIUtil.toJavaScript because they end up inside single-quoted literals.
      out.write("\r\n           <SCRIPT language=\"JavaScript\">\r\n           function create() {\r\n\t\t\ttop.remove(\"chosenBranch\");\r\n\t\t\ttop.remove(\"lastCatentType\");\r\n              top.setContent('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("createDiscount")) );
      out.write("','/webapp/wcs/tools/servlet/WizardView?XMLFile=RLPromotion.RLProdPromoWizard',true);\r\n           }\r\n\r\n           function modify() {\r\n              top.setContent('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("modifyDiscount")) );
      out.write("','/webapp/wcs/tools/servlet/NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&amp;calcodeId=' + parent.getSelected(),true);\r\n           }\r\n\r\n           function detail() {\r\n              top.setContent('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("RLDiscountDetailsDialog_title")) );
      out.write("','/webapp/wcs/tools/servlet/DialogView?XMLFile=RLPromotion.RLDiscountDetails&amp;calcodeId=' + parent.getSelected(),true);\r\n           }\r\n           \r\n           function remove() {\r\n              if (parent.confirmDialog('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("DiscountDeleteMsg")) );
      out.write("'))\r\n                top.showContent('/webapp/wcs/tools/servlet/RLPromotionDelete?calcodeId=' + parent.getSelected() + '&amp;RLPromotionDisplayLevel=2')\r\n           }\r\n\r\n\t     function duplicate() {\r\n\t\t    var newDiscountName = \"\";\r\n               newDiscountName = promptDialog('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("EnterNewDiscountNameMsg")) );
      out.write("','");
      out.print( UIUtil.toJavaScript((String)rbTable.get("duplicateNewName")) );
      // The duplicate name is checked in order: blank after trim, first character a digit, then
      // any listed punctuation character. For example, "2forOne" fails the digit check and
      // "Summer-Sale" fails the character check. Only a name that passes all three sets
      // clickedDuplicate and posts calcodeId, display level 2 and the new name.
      out.write("',30, false);\r\n               if(newDiscountName != null)\r\n               {\r\n               \tif(trim(newDiscountName) == '')\r\n                {\r\n\t\t\tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(promotionNLS.get("nameBlankMsg"))  );
      out.write("');\r\n\t        }\r\n\t        else if (isNaN(newDiscountName.charAt(0)) == false)\r\n\t\t{\r\n\t\t\tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(promotionNLS.get("rlDiscountNameNonNumeric").toString()) );
      out.write("');\r\n\t\t}\t\r\n\t    \telse if ( (numOfOccur(newDiscountName, \"$\") >0)  || (numOfOccur(newDiscountName, \"!\") >0)  || (numOfOccur(newDiscountName, \"@\") >0) || (numOfOccur(newDiscountName, \"%\") >0) || (numOfOccur(newDiscountName, \"^\") >0) || (numOfOccur(newDiscountName, \"&\") >0) || (numOfOccur(newDiscountName, \"~\") >0) || (numOfOccur(newDiscountName, \">\") >0) || (numOfOccur(newDiscountName, \"<\") >0) || (numOfOccur(newDiscountName, \"?\") >0) || (numOfOccur(newDiscountName, \",\") >0) || (numOfOccur(newDiscountName, \".\") >0)  || (numOfOccur(newDiscountName, \"/\") >0) || (numOfOccur(newDiscountName, \"-\") >0) || (numOfOccur(newDiscountName, \"'\") >0)|| (numOfOccur(newDiscountName, \"_\") >0) || (numOfOccur(newDiscountName, '\"') >0) || (numOfOccur(newDiscountName, \"#\") >0) || (numOfOccur(newDiscountName, \"=\") >0) || (numOfOccur(newDiscountName, \"{\") >0) || (numOfOccur(newDiscountName, \"}\") >0) || (numOfOccur(newDiscountName, \"\\\\\") >0) || (numOfOccur(newDiscountName, \"/\") >0))  \t    \r\n\t      \t{\r\n\t\t\tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(promotionNLS.get("rlDiscountInvalidName").toString()) );
      // report and brbRule fall back to replacing the parent frame's location when the top frame
      // has no setContent function.
      out.write("');\r\n\t\t}\t\r\n\t        else\r\n \t        {\r\n\t        \ttop.put(\"clickedDuplicate\", true);\r\n\t        \tvar params = new Object();\r\n\t           \tparams.calcodeId = parent.getSelected();\r\n\t           \tparams.RLPromotionDisplayLevel = 2;\r\n\t           \tparams.discountName = newDiscountName;\r\n\t           \ttop.showContent('/webapp/wcs/tools/servlet/RLPromotionDuplicate', params);\r\n\t\t//    top.showContent('/webapp/wcs/tools/servlet/RLPromotionDuplicate?calcodeId=' + parent.getSelected() + '&amp;RLPromotionDisplayLevel=2' + '&amp;discountName=' + newDiscountName);\r\n\t\t}    \r\n\t       }    \t\r\n\t     }\r\n\t     \r\n\t     function report() {\r\n\t\t      var url = \"/webapp/wcs/tools/servlet/DialogView?XMLFile=RLPromotion.RuleBasedDiscountReportDialog&amp;pageName=RLProdPromoList&calcodeId=\" + parent.getSelected();\r\n\t\t      if (top.setContent)\r\n\t\t      {\r\n\t\t   \t\ttop.setContent('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("report")) );
      out.write("',url,true);\r\n\t\t      }\r\n\t\t      else\r\n\t\t      {\r\n\t\t\t\tparent.location.replace(url);\r\n\t\t      }\r\n\t\t}\r\n\r\n\t    function brbRule() {\r\n\t\t      var url = \"/webapp/wcs/tools/servlet/RLPromotionBRBRule\"; \r\n\t\t      if (top.setContent)\r\n\t\t      {\r\n\t\t   \t\ttop.setContent('");
      out.print( UIUtil.toJavaScript((String)rbTable.get("brbrule")) );
      // The store and language IDs are echoed into script and exposed as getStore and getLang for
      // other scripts on the page.
      out.write("',url,true);\r\n\t\t      }\r\n\t\t      else\r\n\t\t      {\r\n\t\t\t\tparent.location.replace(url);\r\n\t\t      }\r\n\t\t}\t\t\r\n\r\n           </SCRIPT>\r\n           <SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n           <META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n           <BODY class=\"content_list\">\r\n\r\n           <SCRIPT> parent.loadFrames()</SCRIPT>\r\n           <SCRIPT>\r\n                   var storeID = \"");
      out.print(storeId);
      out.write("\";\r\n                   var languageID = \"");
      out.print(langId);
      out.write("\";\r\n\r\n                   function getLang() {\r\n                       return languageID;\r\n                   }\r\n        \r\n                   function getStore() {\r\n                       return storeID;\r\n                   }\r\n\r\n                   function getResultsSize(){\r\n                       return ");
      // getResultsSize reports the full list size, not the number of rows shown; the closing
      // script passes it to parent.setResultssize.
      out.print(listBean.getListSize());
      out.write(";\r\n                   }\r\n\r\n                   ");
      // The bean builds its own script functions from rbTable, so any captions they use follow the
      // same locale as the rest of the page.
      out.print(listBean.getUserJSfnc(rbTable));
      out.write("\r\n\r\n           </SCRIPT>\r\n\r\n           ");

      // get start index and list size
      int fStartIndex = Integer.parseInt(request.getParameter("startindex"));
      // For example, startindex=20 and listsize=10 give fEndIndex=30. With 25 rows it is clamped
      // to 25 below, so rows 20 to 24 are shown. A missing parameter makes parseInt throw
      // NumberFormatException, and listsize 0 makes the division below throw ArithmeticException;
      // both reach the catch.
      int fListSize = Integer.parseInt(request.getParameter("listsize"));
      int fEndIndex = fStartIndex + fListSize;
      // This value is passed to startDlistRow and alternates 1, 2, 1 from the first displayed row.
      int fRowIndex = 1;
      int fNumRows = listBean.getListSize();
      // Integer division, so 25 rows at 10 per page gives 2, which goes to the control panel.
      int fMax = fNumRows / fListSize;

      
      out.write("\r\n           ");
      out.print(comm.addControlPanel(actionXmlFile, fMax, fNumRows, locale));
      out.write("\r\n           <FORM NAME=\"");
      out.print((String)actionXML.get("formName"));
      out.write("\">\r\n              ");
      out.print(comm.startDlistTable((String)rbTable.get("accessProducts")));
      out.write("\r\n              ");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n              ");
      out.print(comm.addDlistCheckHeading());
      out.write("\r\n           ");

      // Each heading is a pair: a resource key for the label and a sort name. The column whose
      // sort name equals orderby is flagged as the active sort.
      String orderBy = request.getParameter("orderby");
      String[][] headings = listBean.getHeadings();
      for (int i=0; i<headings.length; i++) {
      
      out.write("\r\n                  ");
      out.print(comm.addDlistColumnHeading((String)rbTable.get (headings[i][0]), headings[i][1], orderBy.equals(headings[i][1])));
      out.write("\r\n           ");

      }

      
      out.write("\r\n              ");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n           ");

   // adjust end index if necessary
   if (fEndIndex > listBean.getListSize()) { fEndIndex = listBean.getListSize();}
   
   // If fStartIndex is at or beyond the list size, the loop writes no rows, but the table frame
   // and headings remain.
   for (int rows=fStartIndex; rows<fEndIndex; rows++) {
   
      out.write("\r\n                 ");
      out.print(comm.startDlistRow(fRowIndex));
      out.write("\r\n                 ");
      out.print(comm.addDlistCheck(listBean.getCheckBoxName(rows), "none"));
      out.write("\r\n           ");

             // Column positions are fixed. Position 0 is the name, linked to the row's default
             // action and labelled by heading 0. Position 1 is a key translated through rbTable.
             // Positions 2 and 3 are timestamps. Position 4 is a plain value labelled by heading
             // 4. Timestamp.valueOf accepts only the JDBC escape form and throws
             // IllegalArgumentException otherwise.
             String[] colnames = listBean.getColumns(rows);
      
      out.write("\r\n                 ");
      out.print(comm.addDlistColumn(colnames[0], listBean.getDefaultAction(rows), (String)rbTable.get(headings[0][0])));
      out.write("\r\n                 ");
      out.print(comm.addDlistColumn((String)rbTable.get (colnames[1]), "none"));
      out.write("\r\n                 ");
      out.print(comm.addDlistColumn( TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(colnames[2]), locale), "none") ); 
      
      out.write("\r\n           ");

             // The value in position 3 is reformatted to day-month-year only so it can be compared
             // with the sentinel literal below. A null or empty value, or that sentinel, shows the
             // neverExpire caption; any other value is printed as a localized date through
             // TimestampHelper.
             final String DATE_PATTERN = "dd-MM-yyyy";
             String formattedUsageDate = EproUtil.timestampToString(EproUtil.stringToTimestamp(colnames[3]), DATE_PATTERN);
             if(colnames[3] == null || colnames[3].equals("") || formattedUsageDate.trim().equals("31-12-9999")) {
      
      out.write("\r\n                 ");
      out.print(comm.addDlistColumn( (String)rbTable.get("neverExpire"), "none"));
      out.write("                 \r\n           ");
 } else { 
      
      out.write("\r\n                 ");
      out.print(comm.addDlistColumn( TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(colnames[3]), locale), "none" ));
      out.write("\r\n           ");

             }
      
      out.write("\r\n                 ");
      out.print(comm.addDlistColumn(colnames[4], "none", (String)rbTable.get(headings[4][0])));
      out.write("\r\n                 ");
      out.print(comm.endDlistRow());
      out.write("\r\n           ");
   
             // Toggling after each row makes consecutive rows alternate between 1 and 2.
             if (fRowIndex == 1) fRowIndex = 2;
             else fRowIndex = 1;

         }
      
      out.write("\r\n   ");
      out.print(comm.endDlistTable());
      out.write("           \r\n");
   // The empty-list message comes after the closed table, so the headings still appear above it.
   if(fNumRows == 0) {
      
      out.write("\r\n\t\t<P><P>\r\n\t\t\t");
      out.print(promotionNLS.get("RLEmptyDiscountList"));
      out.write("\r\n");
   }
      
      out.write("\r\n           \r\n");
   } 
   
   catch (Exception e) {
      // After the error is reported, execution continues to the closing markup below rather than
      // leaving the method.
      ExceptionHandler.displayJspException(request, response, e);
   }

      // The closing script calls parent.afterLoads and hands getResultsSize() to
      // parent.setResultssize. It runs on both the normal and the caught-exception path, but not
      // after the early return for a missing CommandContext.
      out.write("\r\n           </FORM>\r\n           <SCRIPT>\r\n           <!--\r\n             parent.afterLoads();\r\n             parent.setResultssize(getResultsSize());\r\n           //-->\r\n           </SCRIPT>\r\n\r\n         </BODY>\r\n         </HTML>\r\n         \r\n         \r\n");
    } catch (Throwable t) {
      // Discards buffered but unflushed output so the error handling does not follow partial
      // markup, then lets handlePageException deal with the Throwable.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path: it releases any tag handlers left on the stack, then returns the page
      // context. _jspxFactory is still null only if the failure came before getDefaultFactory.
      while (!_jspx_iaction.empty())
        ((Tag)_jspx_iaction.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
