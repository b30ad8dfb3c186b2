/*
 * Builds an HTML dialog page, with embedded JavaScript, for creating or changing an email
 * activity. It reads the CommandContext from the request, loads a localized string table, and
 * enters change mode when an emailActivityId parameter is present. It then activates data beans
 * for message templates, customer profiles and the configured send time. Server-side branches
 * decide what JavaScript goes into loadPanelData: either alerts that send the user back, or code
 * that fills the select lists and date fields. The hour and minute strings, worked out once from
 * the configured time, are reused in validatePanelData, in passParameters and in the page body.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.emarketing.beans.CustomerProfileDataBean;
import com.ibm.commerce.emarketing.beans.EmailActivityDataBean;
import com.ibm.commerce.emarketing.beans.EmailActivityListDataBean;
import com.ibm.commerce.emarketing.beans.EmailConfigurationTimeDataBean;
import com.ibm.commerce.emarketing.beans.EmailMessageDataBean;
import com.ibm.commerce.emarketing.beans.EmailMessageListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet class for the dialog; all per-request state lives in local variables of _jspService, and
 * the only shared state is the static init flag.
 */
public class _EmailActivityDialog extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
    {
  static final String fHeader = "";

  /**
   * Static, so it is shared by every instance; it turns true once _jspx_init has run and keeps
   * that method from running again.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.runtime.JspException
  {
}
  /**
   * Writes the whole page in one pass: header markup, cache headers, bean lookups, then script and
   * form markup whose content depends on changeMode, isConfigured, the profile count and the
   * message count.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    // Tag handlers pushed onto this stack are released in the finally block, whether the request
    // completes, returns early or fails.
    Stack _jspx_TagHandlerStack = new Stack();


    try {
      // Checks the flag before and after taking the lock, so concurrent first requests run
      // _jspx_init at most once, and later requests skip the lock entirely.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments ask for no HttpSession (false) and an 8192-byte output buffer with
      // autoflush, so the small header comments below stay buffered while the response headers are
      // still changed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--========================================================================== \r\n/*\r\n *-------------------------------------------------------------------\r\n * Licensed Materials - Property of IBM \r\n *\r\n * 5724-A18\r\n *\r\n * (c) Copyright International Business Machines Corporation.2002,2003\r\n *     All rights reserved.\r\n *\r\n * US Government Users Restricted Rights - Use, duplication or\r\n * disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n *-------------------------------------------------------------------\r\n*/\r\n////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Change History\r\n//\r\n// YYMMDD    F/D#   WHO       Description\r\n//------------------------------------------------------------------------------\r\n//\r\n////////////////////////////////////////////////////////////////////////////////\r\n===========================================================================-->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n");
      out.write(" \r\n");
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
  // Replaces the ISO-8859-1 content type set earlier with UTF-8; it runs before the buffer could
  // have filled, so the header can still change.
  response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
     response.setHeader("Pragma","No-cache");
      out.write("\r\n");
     response.setDateHeader ("Expires", 0);
      out.write("\r\n");
     response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
      out.write("<!-- ========================================================================\r\n/*\r\n *-------------------------------------------------------------------\r\n * Licensed Materials - Property of IBM \r\n *\r\n * 5724-A18\r\n *\r\n * (c) Copyright International Business Machines Corporation. 2002, 2003\r\n *     All rights reserved.\r\n *\r\n * US Government Users Restricted Rights - Use, duplication or\r\n * disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n *-------------------------------------------------------------------\r\n*/\r\n////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Change History\r\n//\r\n// YYMMDD    F/D#   WHO       Description\r\n//------------------------------------------------------------------------------\r\n//\r\n////////////////////////////////////////////////////////////////////////////////\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");
  response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

		// Without a CommandContext there is no locale or bean context, so the method logs and
		// returns with only the header markup written; the finally block still releases the page
		// context.
		CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
		if (commandContext == null) {
			System.out.println("Email Activity commandContext is null");
			return;
		}
		// The string table is chosen by bundle name and the request's locale; a null table is only
		// logged here and rendering continues.
		Hashtable resources = (Hashtable)ResourceDirectory.lookup("emailactivity.EmailActivityNLS", commandContext.getLocale());
		if (resources == null) {
		    System.out.println("Email Activity resouces bundle is null");
		}
		
		Locale locale = commandContext.getLocale();
	
	// The stylesheet link depends on the locale, so each language can get its own CSS file.
	String styleHtml = new StringBuffer("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(locale)).append("'>").toString();
		
      out.write("\r\n");
      out.print(styleHtml);
      out.write("\r\n");
      out.write("\r\n\r\n\r\n<TITLE>");
      out.print( resources.get("emailActivityDialogTitle"));
      out.write("</TITLE>\r\n");

   // A non-empty activity id means an existing activity is being changed
   String parameter = request.getParameter("emailActivityId");   
   boolean changeMode = false;
   EmailActivityDataBean sla = null;
   EmailActivityListDataBean slal=null;
   // Change mode needs a non-empty id; sla stays null otherwise, and every later use of sla sits
   // inside a changeMode branch.
   if (parameter != null && parameter.length() > 0){
       changeMode = true;
       slal = new EmailActivityListDataBean();
       sla = slal.getEmailActivity(parameter);
   }
   
      
    EmailMessageListDataBean  emailMessageList = new EmailMessageListDataBean();
    // activate fills the bean using the request, and it has to run before getEmailMessageList is
    // read; the same holds for the profile and time beans below.
    DataBeanManager.activate(emailMessageList, request);
    EmailMessageDataBean[] messageList = null;
    int messageLength = 0;
    messageList = emailMessageList.getEmailMessageList();
    // A null list leaves messageLength at 0, so the loops below run no times and the "no message
    // template" branch treats null as empty.
    if (messageList != null)
    	messageLength =  messageList.length;
    
    CustomerProfileDataBean customerProfileList = new CustomerProfileDataBean();
    DataBeanManager.activate(customerProfileList, request);
    
    EmailConfigurationTimeDataBean time = new EmailConfigurationTimeDataBean();
	DataBeanManager.activate(time, request);
		// isConfigured decides whether hour and minute get values; without it loadPanelData only
		// alerts and goes back.
		boolean isConfigured = time.getIsConfigured();
      // showEmailActivitySuccessMessage is written with the create or the modify text, chosen here
      // on the server by changeMode, so the browser has no branch to take.
      out.write("\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\n<!---- hide script from old browsers\r\nfunction showEmailActivitySuccessMessage()\r\n{\r\n    ");
 if (!changeMode) { 
      out.write("\r\n       alertDialog(\"");
      // Each localized string passes through UIUtil.toJavaScript before it is placed between the
      // double quotes of the JavaScript string literal.
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityCreateSuccessConfirmation")));
      out.write("\");\r\n    ");
 } else {  
      out.write("\r\n       alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityModifySuccessConfirmation")));
      out.write("\"); \r\n    ");
 } 
      out.write("\r\n}\r\n\r\nfunction showCreateEmailActivityErrorMessage()\r\n{\r\n   alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityErrorCreate")));
      out.write("\");\r\n}\r\n\r\nfunction showChangeEmailActivityErrorMessage()\r\n{\r\n    alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityErrorChange")));
      // The rest of loadPanelData's body is made by the server-side branches that follow, so its
      // client behaviour differs per request.
      out.write("\");\r\n}\r\n\r\nfunction loadPanelData()\r\n{\r\n    if (parent.setContentFrameLoaded){\r\n      parent.setContentFrameLoaded(true);\r\n    }\r\n    \r\n    ");

     
 	// Both stay null unless a send time is configured; in that case loadPanelData sends the user
 	// back.
 	String hour = null;
    String minute = null;
    
  if (isConfigured) {
    	int outHour = 0;
    	int outMin = 0;
    	
    	int minPerHour = 60; 
    	
  		// The outbound time is split into whole hours and the remaining minutes; for example, 545
  		// gives 545 / 60 = 9 hours and 545 - 540 = 5 minutes. A null time leaves both at 0.
  		if (time.getOutboundTime() != null) {
  			int outboundTime = time.getOutboundTime().intValue();
			outHour = outboundTime / minPerHour;
			outMin = outboundTime - (outHour * minPerHour);
  		}
  		
		//Set the send hour 
	   if(outHour < 10){
			hour = new StringBuffer("0").append(String.valueOf(outHour)).toString();
		} else {
			hour = String.valueOf(outHour);
		}
		
		// Set the send minute
		if(outMin < 10){
			minute = new StringBuffer("0").append(String.valueOf(outMin)).toString();
		}else{
		   	minute = String.valueOf(outMin);
		}	   	
    } else {
    
      // The missing-configuration alert and goBack are written into loadPanelData, and the profile
      // and message checks below still run, so more alerts can follow in the same function.
      out.write("\r\n               \r\n               alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityConfigurationRequired")));
      out.write("\");\r\n              parent.top.goBack();\r\n    \r\n       ");

    }

 // Only the first matching case writes code: no profiles when creating, no profiles when changing,
 // no message templates, or else the code that fills the form. The same getMemberGroupLength value
 // drives both profile checks.
 if (customerProfileList.getMemberGroupLength() == 0 && !changeMode) { 
      out.write("      \r\n         alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityCreateCustomerProfile")));
      out.write("\");\r\n         parent.top.goBack();\r\n     ");
 } else  if (customerProfileList.getMemberGroupLength() == 0 && changeMode){
	  
      out.write("\r\n         alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("CustomerProfileNoneInChange")));
      out.write("\");  \r\n         parent.top.goBack();\r\n      ");
 
  }else if(messageLength == 0){
	  
      out.write("\r\n         alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityCreateMessageTemplate")));
      out.write("\");  \r\n         parent.top.goBack();\r\n     "); 
 
  }else{
      
   // nameList and idList are read as parallel vectors: the name and the id at the same position
   // describe one member group, and getMemberGroupLength bounds both.
   Vector nameList = customerProfileList.getAllMemberGroupNames();
   Vector idList = customerProfileList.getAllMemberGroupIds();
   Timestamp deliveryDate; 
   
   int length = customerProfileList.getMemberGroupLength();  
      out.write("\r\n \r\n     \r\n    ");
 if (changeMode) { 
      out.write("\r\n                document.emailActivityForm.Name.value = \"");
      out.print( UIUtil.toJavaScript( sla.getName()));
      out.write("\";\r\n                document.emailActivityForm.Description.value = \"");
      out.print( UIUtil.toJavaScript( sla.getDescription()));
      out.write("\";\r\n                ");
 // When the activity's group still exists, it becomes option 0, already selected, and every other
 // group is appended after it by skipping the matching id. For example, with ids 10, 11, 12 and a
 // current 11, the options are 11 (selected), 10, 12.
 if (sla.isCustomerProfileExist()){ 
      out.write("\r\n                \tdocument.emailActivityForm.CustomerProfileList.options[0] = \r\n\t\t                                        new Option(\"");
      out.print( UIUtil.toJavaScript( sla.getMemberGroupName()));
      out.write("\",\r\n\t\t          \t          \t\t     \"");
      out.print( sla.getMemberGroupId().toString());
      // The client-side counter starts at 1 because option 0 already holds the current group.
      out.write("\", true, true);\r\n\t\t            \r\n\t\t\tvar count = 1;      \r\n\t\t\t");
 for (int position=0; position < length; position++){        			
        			if (!sla.getMemberGroupId().toString().equals(idList.elementAt(position))) {
            	    		
      out.write("                   \r\n\t\t\t              document.emailActivityForm.CustomerProfileList.options[count++] = \r\n\t\t      \t      \t              new Option(\"");
      out.print( UIUtil.toJavaScript( nameList.elementAt(position)));
      out.write("\",\r\n\t\t      \t\t                                                      \"");
      out.print( idList.elementAt(position));
      out.write("\", false, false);    \r\n\t\t      \r\n\t\t                ");
        }
        			}
      out.write("\r\n                ");
 } else { 
      // If the activity's group is gone, the user is told so, and all groups are listed at indexes
      // 0 to length-1 with none preselected.
      out.write("\r\n                       alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("CustomerProfileDeletedChange")));
      out.write("\");  \r\n                    ");
	                for (int position=0; position < length; position++){
                    	
      out.write("                   \r\n\t\t      \t       document.emailActivityForm.CustomerProfileList.options[");
      out.print( position);
      out.write("] = \r\n\t\t      \t\t      \t\t        new Option(\"");
      out.print( UIUtil.toJavaScript( nameList.elementAt(position)));
      out.write("\",\r\n\t\t      \t\t      \t\t                    \"");
      out.print( idList.elementAt(position));
      out.write("\", false, false);    \r\n\t\t      \t \r\n\t\t       ");
      }
                }
      // The message list follows the same pattern: the activity's current message is option 0 and
      // selected, and each template with a different id is appended through messageCount.
      out.write("\r\n                \r\n              \r\n                document.emailActivityForm.MessageContentList.options[0] = \r\n      \t\t\t\tnew Option(\"");
      out.print( UIUtil.toJavaScript( sla.getMessageContentName()));
      out.write("\",\r\n      \t\t\t\t           \"");
      out.print( sla.getMessageContentId());
      out.write("\", true, true);\r\n                \r\n                var messageCount = 1;\r\n                ");
 for (int position=0; position < messageLength; position++){
                        	if (!(sla.getMessageContentId()).equals(messageList[position].getId())){
      out.write("  \r\n                            document.emailActivityForm.MessageContentList.options[messageCount++] = \r\n            \t\t                                           new Option(\"");
      out.print( UIUtil.toJavaScript( messageList[position].getName()));
      out.write("\",\r\n            \t\t                                                      \"");
      out.print( messageList[position].getId().toString());
      out.write("\", false, false);          \r\n                      ");
        }                        	
                   	}
      out.write("\r\n       \r\n                ");
 // Only the year, month and day of the stored delivery date go into the editable fields; the hour
 // and minute always come from the configured send time.
 deliveryDate = sla.getDeliveryDate();
                 
      out.write("\r\n                document.emailActivityForm.YEAR.value =  ");
      out.print(TimestampHelper.getYearFromTimestamp(deliveryDate));
      out.write(";\r\n                document.emailActivityForm.MONTH.value = ");
      out.print(TimestampHelper.getMonthFromTimestamp(deliveryDate));
      out.write(";\r\n                document.emailActivityForm.DAY.value = ");
      out.print(TimestampHelper.getDayFromTimestamp(deliveryDate));
      out.write(";\r\n                \r\n    ");
 } else { 
   // When creating, the date fields default to today's server date, and both lists are filled in
   // the order the beans return them, with nothing marked selected.
   Timestamp currentTime = TimestampHelper.getCurrentTime();
      out.write("\r\n\t  \r\n\t  document.emailActivityForm.YEAR.value = ");
      out.print(TimestampHelper.getYearFromTimestamp(currentTime));
      out.write(";\r\n      \t  document.emailActivityForm.MONTH.value = ");
      out.print(TimestampHelper.getMonthFromTimestamp(currentTime));
      out.write(";\r\n      \t  document.emailActivityForm.DAY.value = ");
      out.print(TimestampHelper.getDayFromTimestamp(currentTime));
      out.write(";\r\n        \r\n      \t  ");
 for (int position=0; position < length; position++){
      out.write("\r\n      \t     document.emailActivityForm.CustomerProfileList.options[");
      out.print(position );
      out.write("] = \r\n                                            new Option(\"");
      out.print( UIUtil.toJavaScript( nameList.elementAt(position)));
      out.write("\",\r\n                                                       \"");
      out.print(idList.elementAt(position));
      out.write("\", false, false);    \r\n      \t  ");
}
      out.write("\r\n          \r\n      \t  ");
 for (int listCount=0; listCount < messageLength;listCount++){
      out.write("\r\n      \t     document.emailActivityForm.MessageContentList.options[");
      out.print(listCount);
      out.write("] = \r\n                                            new Option(\"");
      out.print( UIUtil.toJavaScript( messageList[listCount].getName()));
      out.write("\",\r\n          \t\t                                                  \"");
      out.print( messageList[listCount].getId().toString());
      out.write("\", false, false);       \r\n          ");
}
    }    
      // Focus on the name field is written only in the branch that fills the form, not after the
      // alert-and-back cases.
      out.write("\r\n \r\n    document.emailActivityForm.Name.focus();\r\n   ");
}
      // shouldGoBack returns the result of the confirm dialog, so a cancelled confirmation keeps
      // the user on the dialog.
      out.write("\r\n}\r\n\r\nfunction shouldGoBack()\r\n{ \r\n   if(! confirmDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityCancelConfirmation")));
      // validatePanelData stops at the first failure, in this order: a name is required, the name
      // and description must each fit 254 UTF-8 bytes, the date must be valid, and the send date
      // and time must be later than the server time.
      out.write("\")){\r\n         return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\twith (document.emailActivityForm) {\r\n                if (!Name.value) {\r\n\t\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityNameRequired")));
      out.write("\");\r\n\t\t\tName.focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!isValidUTF8length(Name.value, 254)) {\r\n\t\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityNameTooLong")));
      out.write("\");\r\n\t\t\tName.select();\r\n\t\t\tName.focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!isValidUTF8length(Description.value, 254)) {\r\n\t\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityDescriptionTooLong")));
      out.write("\");\r\n\t\t\tDescription.select();\r\n\t\t\tDescription.focus();\r\n\t\t\treturn false;\r\n\t\t}\t\r\n\t\tvar vd = validDate(document.emailActivityForm.YEAR.value, document.emailActivityForm.MONTH.value, document.emailActivityForm.DAY.value);\t\t\r\n\t        if(!vd){\r\n                        alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityInvalidDate")));
      out.write("\");\r\n\t\t        return false;\r\n\t        }  \r\n\t       \r\n\t        //To validate the send date is later than current server time\r\n\t        ");
 // The server time is printed into the script when the page is built, so the check compares
 // against the time the page was rendered, not the time the form is submitted.
 Timestamp currentTimestamp = TimestampHelper.getCurrentTime(); 
      // The end time joins the configured hour and minute, so the user's date is combined with the
      // fixed send time when validateStartEndDateTime compares it with the server date and time.
      out.write("\r\n\t        var endTime = \"");
      out.print(hour);
      out.write("\" + \":\" + ");
      out.print(minute );
      out.write(";\r\n\t        var vStartTime = validateStartEndDateTime(\"");
      out.print(TimestampHelper.getYearFromTimestamp(currentTimestamp));
      out.write("\",\"");
      out.print(TimestampHelper.getMonthFromTimestamp(currentTimestamp));
      out.write("\",\"");
      out.print(TimestampHelper.getDayFromTimestamp(currentTimestamp));
      out.write("\",YEAR.value, MONTH.value, DAY.value,\"");
      out.print(TimestampHelper.getTimeFromTimestamp(currentTimestamp));
      out.write("\", endTime);\t        \t\t\t\t\t  \r\n                if(vStartTime != true){\r\n                        alertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityErrorDeliveryTime")));
      // passParameters copies the form values into the parent under fixed keys. In change mode it
      // also passes the request's activity id as emailPromotionId, and hour and minute are the
      // server's configured values, not form input.
      out.write("\");\r\n\t\t        return false;\r\n    \t        }\r\n\t}\r\n        return true;\r\n}\r\n\r\nfunction passParameters()\r\n{    \r\n    ");
 if (changeMode) { 
      out.write(" \r\n        parent.put(\"");
      out.print( "emailPromotionId" );
      out.write("\", \"");
      out.print(UIUtil.toJavaScript(parameter));
      out.write("\");    \r\n    ");
 } 
      out.write("\r\n    \r\n    parent.put(\"");
      out.print( "name");
      out.write("\", document.emailActivityForm.Name.value);\r\n    parent.put(\"");
      out.print( "description");
      out.write("\", document.emailActivityForm.Description.value);   \r\n    parent.put(\"");
      out.print( "emailMessageId");
      out.write("\", document.emailActivityForm.MessageContentList.options[document.emailActivityForm.MessageContentList.selectedIndex].value);\r\n    parent.put(\"");
      out.print( "memberGroupId");
      out.write("\",document.emailActivityForm.CustomerProfileList.options[document.emailActivityForm.CustomerProfileList.selectedIndex].value );\r\n    parent.put(\"");
      out.print( "year");
      out.write("\", emailActivityForm.YEAR.value);\r\n    parent.put(\"");
      out.print( "month");
      out.write("\",emailActivityForm.MONTH.value);\r\n    parent.put(\"");
      out.print( "day");
      out.write("\", emailActivityForm.DAY.value);   \r\n    parent.put(\"");
      out.print( "hour");
      out.write("\", \"");
      out.print(hour);
      out.write("\");   \r\n    parent.put(\"");
      out.print( "minute");
      out.write("\", \"");
      out.print(minute);
      // Any click on the document hides the calendar iframe, and setupDate points the window's
      // date fields at this form's YEAR, MONTH and DAY inputs before showCalendar runs.
      out.write("\");   \r\n\r\n}\r\n\r\nfunction setupDate() \r\n{\r\n    window.yearField = document.emailActivityForm.YEAR;\r\n    window.monthField = document.emailActivityForm.MONTH;\r\n    window.dayField = document.emailActivityForm.DAY;\r\n} \r\n\r\n//-->\r\n</SCRIPT>\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\ndocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" ID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO SRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n\r\n<H1>");
 // The heading text follows the same changeMode choice as the success message.
 if (!changeMode) { 
      out.write(" ");
      out.print( resources.get("emailActivityDialogNewTitle"));
      out.write(" ");
 } else {  
      out.write(" ");
      out.print( resources.get("emailActivityDialogChangeTitle"));
      out.write(" ");
 } 
      out.write("</H1>\r\n\r\n<FORM NAME=\"emailActivityForm\">\r\n\r\n<P>");
      out.print(  resources.get("emailActivityDialogNameInput"));
      out.write("<BR>\r\n<INPUT NAME=\"Name\" TYPE=\"TEXT\" size=30 maxlength=254> <BR>\r\n<BR>\r\n\r\n");
      out.print( resources.get("emailActivityDialogDescriptionLabel"));
      // limitTextArea on key down and key up keeps the description to the same 254 limit that
      // validatePanelData checks again.
      out.write("<BR>\r\n<TEXTAREA NAME=\"Description\" ROWS=\"4\" COLS=\"50\" WRAP=physical onKeyDown=\"limitTextArea(this.form.Description, 254);\" onKeyUp=\"limitTextArea(this.form.Description, 254);\"></TEXTAREA> <BR>\r\n<BR>\r\n\r\n");
      out.print(  resources.get("emailActivityDialogCustomerProfileList"));
      // Both selects are empty in the markup; loadPanelData, run from BODY ONLOAD, adds their
      // options.
      out.write("<BR>\r\n<SELECT NAME=\"CustomerProfileList\" SINGLE>\r\n</SELECT> <BR>\r\n<BR>\r\n\r\n");
      out.print( resources.get("emailActivityDialogMessageContentList"));
      out.write("<BR>\r\n<SELECT NAME=\"MessageContentList\" SINGLE>\r\n</SELECT> <BR>\r\n<BR>\r\n\r\n");
 // In change mode the stored delivery date and time are shown as text, formatted for the request's
 // locale, above the fields used to change the date.
 if (changeMode) { 
      out.write("\r\n");
      out.print(  resources.get("emailActivityDialogCurrentTime"));
      out.write("\r\n");
      out.print( TimestampHelper.getDateTimeFromTimestamp(sla.getDeliveryDate(), locale));
      out.write("\r\n<BR><BR>\r\n");
 } 
      out.write("\r\n<Table NAME=\"dateTable\">\r\n     <tr>\r\n        <td></td>\r\n        <td>");
      out.print(  resources.get("emailActivityDialogYear"));
      out.write("</td>\r\n        <td>");
      out.print(  resources.get("emailActivityDialogMonth"));
      out.write("</td>\r\n        <td>");
      out.print(  resources.get("emailActivityDialogDay"));
      out.write("</td>\r\n        <td></td>\r\n        <td></td>\r\n        <td></td>\r\n     </tr>\r\n     <tr>\r\n        <td>\r\n            ");
 if (changeMode) { 
      out.write("\r\n                 ");
      out.print( resources.get("emailActivityDialogChangeTo"));
      out.write("\r\n            ");
 } else { 
      out.write("\r\n                 ");
      out.print( resources.get("emailActivityDialogDeliveryOn"));
      out.write("\r\n            ");
 } 
      // The date inputs start empty and get their values from loadPanelData once the page loads.
      out.write("\r\n        </td>\r\n        <td><INPUT TYPE=TEXT VALUE=\"\" NAME=YEAR SIZE=4 maxlength=4></td>\r\n        <td><INPUT TYPE=TEXT VALUE=\"\" NAME=MONTH SIZE=2 maxlength=2></td>\r\n        <td><INPUT TYPE=TEXT VALUE=\"\" NAME=DAY SIZE=2 maxlength=2></td>\r\n        <td><A HREF=\"javascript:setupDate();showCalendar(document.emailActivityForm.calImg1)\"><IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 alt=\"");
      out.print( UIUtil.toJavaScript((String)resources.get("emailActivityCalendarText")));
      out.write("\" id=calImg1></td>\r\n        <td>");
      out.print( resources.get("emailActivityDialogHour"));
      out.write("</td>\r\n        <td>");
      // The send time is shown as read-only text, such as 09:05, because the user cannot edit it
      // in this dialog.
      out.print( hour );
      out.write(":");
      out.print( minute );
      out.write("</td>\r\n    </tr>\r\n    </Table>\r\n        <BR>\r\n        <BR>\r\n        </FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch( Throwable t ) {
    	// Buffered output is dropped before the exception is handed to the page context, so a
    	// partly written page is not sent together with the error output.
    	if (out != null && out.getBufferSize() != 0)
    		out.clearBuffer();
    	if (pageContext != null) pageContext.handlePageException(t);
    } finally {
    	// Runs after a normal finish, after the early return for a missing CommandContext, and
    	// after an exception, so tag handlers and the page context are released in every case.
    	while (!_jspx_TagHandlerStack.empty()) {
    		((Tag)_jspx_TagHandlerStack.pop()).release();
    	}
    	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
