/*
 * Renders an HTML panel for choosing a payment policy inside a contract payment dialog.
 * _jspService reads the CommandContext request attribute and resolves the store. It then loads a
 * locale-specific resource table and queries the store's payment policies. Each policy is written
 * as one index across seven parallel JavaScript arrays inside a client-side onload function. That
 * script fills the PaymentPolicy select, preselects the entry matching the top frame's changeRow,
 * and reports the chosen policy's attribute page and brand to the parent frame. The number of
 * policies written, and any payment-system communication failure, decide the message shown as the
 * select's first option.
 */
package org.apache.jsp;

import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet page class whose whole output is produced by _jspService; apart from the init flag it
 * keeps no state in fields.
 */
public class _ContractPaymentDialogPaymentPolicySelectionPanel extends HttpJspBase
{

	static final String fHeader = "";

	/**
	 * Set once _jspx_init has run; being static, it is shared by every instance of this class.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Called from _jspService before the first request is rendered; its body is empty, so the call
	 * only leads to _jspx_inited being set.
	 */
	public final void _jspx_init() throws JspException
	{
	}

	/**
	 * Writes the whole panel for one request through the PageContext's buffered JspWriter; any
	 * Throwable is passed to the PageContext for handling, and the finally block always hands the
	 * PageContext back to the factory.
	 */
	public void _jspService( HttpServletRequest request, HttpServletResponse response )
			throws java.io.IOException, ServletException
	{

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		PageContext _jspx_page_context = null;

		// Holds tags awaiting release; the finally block pops and releases each one even when
		// rendering fails.
		java.util.Stack _jspx_bodyContentStack = new java.util.Stack();

		try
			{
				// The flag is read once without the lock and again under it, so concurrent first
				// requests on this instance do not both run _jspx_init.
				if ( !_jspx_inited )
					{
						synchronized ( this )
							{
								if ( !_jspx_inited )
									{
										_jspx_init();
										_jspx_inited = true;
									}
							}
					}
				_jspxFactory = JspFactory.getDefaultFactory();
				response.setContentType( "text/html;charset=ISO-8859-1" );
				// Arguments are no error page URL, no session, an 8192-character buffer and
				// autoflush on, so output is flushed when the buffer fills rather than raising an
				// overflow.
				pageContext =
						_jspxFactory.getPageContext( this, request, response, "", false, 8192, true );
				_jspx_page_context = pageContext;
				pageContext.getServletContext();
				pageContext.getServletConfig();
				out = pageContext.getOut();

				out.write( "<!--==========================================================================\r\n"
						+ "//********************************************************************\r\n"
						+ "//*-------------------------------------------------------------------\r\n"
						+ "//* Licensed Materials - Property of Acme Software\r\n" + "//*\r\n"
						+ "//* 5724-A18\r\n" + "//*\r\n"
						+ "//* (c) Copyright Acme Software 2001, 2002\r\n" + "//*\r\n"
						+ "//* US Government Users Restricted Rights - Use, duplication or\r\n"
						+ "//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n"
						+ "//*\r\n" + "//*-------------------------------------------------------------------\r\n"
						+ "//*\r\n"
						+ "===========================================================================-->\r\n"
						+ "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n" );
				out.write( "\r\n\r\n" );
				out.write( "<!--\r\n"
						+ "//********************************************************************\r\n"
						+ "//*-------------------------------------------------------------------\r\n"
						+ "//* Licensed Materials - Property of Acme Software\r\n" + "//*\r\n"
						+ "//* 5724-A18\r\n" + "//*\r\n"
						+ "//* (c) Copyright Acme Software 2000, 2002\r\n" + "//*\r\n"
						+ "//* US Government Users Restricted Rights - Use, duplication or\r\n"
						+ "//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n"
						+ "//*\r\n" + "//*--------------------------------------------------------------------->\r\n\r\n" );
				out.write( "\r\n" );
				out.write( "\r\n" );
				response.setContentType( "text/html;charset=UTF-8" );
				out.write( "\r\n\r\n" );
				response.setHeader( "Pragma", "No-cache" );
				out.write( "\r\n" );
				response.setDateHeader( "Expires", 0 );
				out.write( "\r\n" );
				response.setHeader( "Cache-Control", "no-cache" );
				out.write( "\r\n\r\n" );
				out.write( "\r\n" );
				out.write( "\r\n" );
				out.write( "<!--==========================================================================\r\n"
						+ "//********************************************************************\r\n"
						+ "//*-------------------------------------------------------------------\r\n"
						+ "//* Licensed Materials - Property of Acme Software\r\n" + "//*\r\n"
						+ "//* 5724-A18\r\n" + "//*\r\n"
						+ "//* (c) Copyright Acme Software 2001, 2002\r\n" + "//*\r\n"
						+ "//* US Government Users Restricted Rights - Use, duplication or\r\n"
						+ "//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n"
						+ "//*\r\n" + "//*-------------------------------------------------------------------\r\n"
						+ "//*\r\n"
						+ "===========================================================================-->\r\n"
						+ "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n" );
				out.write( "\r\n\r\n" );

				com.ibm.commerce.command.CommandContext commandContextJSP =
						(com.ibm.commerce.command.CommandContext) request.getAttribute( "CommandContext" );
				// Without a CommandContext neither store nor locale can be resolved, so a plain
				// message is written and the method returns; the finally block still releases the
				// page context.
				if ( commandContextJSP == null )
					{
						out.println( "CommandContext is null" );
						return;
					}
				// now set up other values

				java.lang.String langIdStr = commandContextJSP.getLanguageId().toString();
				Integer intrestIdInt = commandContextJSP.getStoreId();
				java.util.Locale jLocale = commandContextJSP.getLocale();
				Object jspUserIdInt = commandContextJSP.getUserId();

				// find out the member ID
				com.ibm.commerce.common.beans.StoreEntityDataBean storeBeanJSP =
						new com.ibm.commerce.common.beans.StoreEntityDataBean();
				// The bean is keyed by the command context's store id and filled by activate
				// against this request; its member id and identifier are then read as strings.
				storeBeanJSP.setDataBeanKeyStoreEntityId( intrestIdInt.toString() );
				com.ibm.commerce.beans.DataBeanManager.activate( storeBeanJSP, request );

				Object myMemberIdInt = storeBeanJSP.getMemberId();
				java.lang.String jspMemberId = myMemberIdInt.toString();
				Object storeIdObj = storeBeanJSP.getIdentifier();
				java.lang.String jspStoreId = storeIdObj.toString();
				// Locale-specific lookup of the contract resource table; every visible label, both
				// headings and the select's first option text are read from it by key.
				java.util.Hashtable contractsRB =
						(java.util.Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup( "contract.contractRB",
								jLocale );
				// A missing table only produces a message here; rendering carries on past this
				// check.
				if ( contractsRB == null )
					{
						out.println( "Contracts resources bundle is null" );
					}

				// a contract or account id in the request marks an update
				boolean updateDisplay = false;
				boolean selectFirstValue = false;
				java.lang.String defaultPaymentFormErrorCode = null, policyStoreEntityId = null;
				java.lang.String jspContractId = null;
				// Any exception from reading the property is swallowed, so jspContractId stays
				// null and updateDisplay stays false in that case.
				try
					{
						jspContractId = commandContextJSP.getRequestProperties().getString( "contractId" );
						if ( jspContractId != null && jspContractId.length() > 0 )
							updateDisplay = true;
					}
				catch ( Exception exp2 )
					{
						// ignored
					}
				java.lang.String jspAccountId = null;
				// Same pattern as contractId; either id being non-empty is enough to set
				// updateDisplay.
				try
					{
						jspAccountId = commandContextJSP.getRequestProperties().getString( "accountId" );
						if ( jspAccountId != null && jspAccountId.length() > 0 )
							updateDisplay = true;
					}
				catch ( Exception exp3 )
					{
						// ignored
					}

				out.write( "\r\n\r\n\r\n" );
				out.write( "\r\n\r\n" );

				//Policies of type credit must not be displayed
				java.lang.String paymentPolicyName2Skip = "Credit";
				// Counts the policies actually written to the JavaScript arrays; it later bounds
				// the client-side matching loop and decides the select's first option text.
				int paymentpolicyMem = 0;
				Integer myStoreIdInt = commandContextJSP.getStoreId();

				com.ibm.commerce.payment.beans.PaymentPolicyListDataBean ppInfoBean =
						new com.ibm.commerce.payment.beans.PaymentPolicyListDataBean();
				// The listing is scoped to the command context's store; activate is called later,
				// inside the guarded block, so a failure there is caught with the rest of the
				// policy output.
				ppInfoBean.setStoreId( myStoreIdInt );

				java.lang.String policyName = new String( "" );
				java.lang.String policyDesc = new String( "" );
				java.lang.String brand = new String( "" );

				out.write( "\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n" );
				out.print( fHeader );
				out.write( "\r\n<LINK rel=\"stylesheet\" href=\"" );
				out.print( com.ibm.commerce.tools.util.UIUtil.getCSSFile( jLocale ) );
				out.write( "\" type=\"text/css\">\r\n" + "<TITLE>" );
				out.print( contractsRB.get( "contractPaymentFormSelectionPanelTitle" ) );
				out.write( "</TITLE>\r\n" + "<SCRIPT LANGUAGE=\"JavaScript\" SRC=\""
						+ "/wcs/javascript/tools/contract/ContractUtil.js" + "\"></SCRIPT>\r\n" );
				out.write( "<SCRIPT LANGUAGE=\"JavaScript\">\r\n" );
				out.write( "<!---- hide script from old browsers\r\n" );
				out.write( "\r\n" );
				out.write( "var policyNameArray = new Array();\r\n" );
				out.write( "var policyDescArray = new Array();\r\n" );
				out.write( "var brandArray = new Array();\r\n" );
				out.write( "var snipFileNameArray = new Array();\r\n" );
				out.write( "var policyStoreIdentity = new Array();\r\n" );
				out.write( "var policyStoreMemberId = new Array();\r\n" );
				out.write( "var policyStoreMemberObj = new Array();\r\n" );
				out.write( "\r\n" );
				out.write( "function onload()\r\n" );
				out.write( "{\r\n" );
				out.write( "  " );

				// After the PM loop, i is reused as the next free array index for non-PM policies,
				// while j walks the non-PM list offset by the PM count.
				int i;
				int j;
				// Resource key for the select's first option text, adjusted below by the fetch
				// result and the policy count.
				java.lang.String errorCodeTxt = new String( "GeneralPleaseSpecify" );
				try
					{
						com.ibm.commerce.beans.DataBeanManager.activate( ppInfoBean, request );
						com.ibm.commerce.payment.beans.PaymentPolicyInfo[] infoNonPM =
								ppInfoBean.getNonPMPaymentPolicyInfo();
						com.ibm.commerce.payment.beans.PaymentPolicyInfo[] infoPM =
								ppInfoBean.getPMPaymentPolicyInfo();
						// A PaymentServerCommunicationException from the payment system switches
						// the key to the unavailable message; that text only appears if no policy
						// ends up written.
						if ( (Object) ppInfoBean.getPaymentSystemException() instanceof com.ibm.etill.framework.clientapi.PaymentServerCommunicationException )
							{
								errorCodeTxt = new String( "contractPaymentFormPMUnavailable" );
							}
						int storeCounter = 0;
						com.ibm.commerce.tools.contract.beans.MemberDataBean memb =
								new com.ibm.commerce.tools.contract.beans.MemberDataBean();
						// Each PM policy gets index i in all seven arrays, so entries sharing an
						// index describe a single policy.
						for ( i = 0; i < infoPM.length; i++ )
							{
								// the store entity owning this policy
								java.lang.String storeEntityId = infoPM[i].getStoreEntityId();
								com.ibm.commerce.common.beans.StoreEntityDataBean storeBean1 =
										new com.ibm.commerce.common.beans.StoreEntityDataBean();
								storeBean1.setDataBeanKeyStoreEntityId( storeEntityId );
								// Resolves the policy's owning store entity to its member id and
								// identifier, which the client compares against
								// changeRow.storeMemberId and changeRow.storeIdentity.
								com.ibm.commerce.beans.DataBeanManager.activate( storeBean1, request );
								Object memberIdObj = storeBean1.getMemberId();
								java.lang.String memberId = memberIdObj.toString();
								Object storeIdObjn = storeBean1.getIdentifier();
								java.lang.String storeId = storeIdObjn.toString();
								// memb is shared across iterations; if setId or activate throws,
								// the error is ignored and the Member entry is built from whatever
								// the bean already holds.
								try
									{
										memb.setId( memberId );
										com.ibm.commerce.beans.DataBeanManager.activate( memb, request );
									}
								catch ( Exception exp4 )
									{
										// ignored
									}
								out.write( "\r\n" + "\t    policyStoreMemberObj[" );
								out.print( i );
								out.write( "]= new Member('" );
								// Text fields pass through UIUtil.toJavaScript before landing
								// inside quoted JavaScript literals; the member types and memberId
								// are printed unconverted.
								out.print( memb.getMemberType() );
								out.write( "',\r\n" + "                                 '" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( memb.getMemberDN() ) );
								out.write( "',\r\n" + "                                 '" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( memb.getMemberGroupName() ) );
								out.write( "',\r\n" + "                                 '" );
								out.print( memb.getMemberGroupOwnerMemberType() );
								out.write( "',\r\n" + "                                 '" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( memb.getMemberGroupOwnerMemberDN() ) );
								out.write( "');\r\n" + "\t    policyStoreMemberId[" );
								out.print( i );
								out.write( "]=\"" );
								out.print( memberId );
								out.write( "\";\r\n" + "\t    policyStoreIdentity[" );
								out.print( i );
								out.write( "]=\"" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( storeId ) );
								out.write( "\";\r\n" + "\r\n" + "\t    policyNameArray[" );
								out.print( i );
								out.write( "]=\"" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoPM[i].getPolicyName() ) );
								out.write( "\";\r\n" + "\t    policyDescArray[" );
								out.print( i );
								out.write( "]=\"" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoPM[i].getLongDescription() ) );
								out.write( "\";\r\n" + "\t    brandArray[" );
								out.print( i );
								out.write( "]=\"" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoPM[i].getBrand() ) );
								out.write( "\";\r\n" + "\t    snipFileNameArray[" );
								out.print( i );
								out.write( "]=\"" );
								out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoPM[i].getAttrPageName() ) );
								out.write( "\";\r\n" + "\t" );
								paymentpolicyMem = paymentpolicyMem + 1;
							}
						// After the PM loop i equals infoPM.length, which is the first index
						// available for non-PM policies.
						int pmloopCount = i;
						// j runs from pmloopCount up to pmloopCount + infoNonPM.length, so j -
						// pmloopCount is the zero-based position in infoNonPM.
						for ( j = pmloopCount; j < pmloopCount + infoNonPM.length; j++ )
							{
								// Only non-PM policies are checked against the skipped name, and
								// the comparison is exact and case-sensitive.
								if ( !paymentPolicyName2Skip.equals( infoNonPM[j - pmloopCount].getPolicyName() ) )
									{
										java.lang.String storeEntityId = infoNonPM[j - pmloopCount].getStoreEntityId();
										com.ibm.commerce.common.beans.StoreEntityDataBean storeBean1 =
												new com.ibm.commerce.common.beans.StoreEntityDataBean();
										storeBean1.setDataBeanKeyStoreEntityId( storeEntityId );
										com.ibm.commerce.beans.DataBeanManager.activate( storeBean1, request );
										Object memberIdObj = storeBean1.getMemberId();
										java.lang.String memberId = memberIdObj.toString();
										Object storeIdObjn = storeBean1.getIdentifier();
										java.lang.String storeId = storeIdObjn.toString();
										try
											{
												memb.setId( memberId );
												com.ibm.commerce.beans.DataBeanManager.activate( memb, request );
											}
										catch ( Exception exp5 )
											{
												// ignored
											}
										out.write( "\r\n" + "  \t    policyStoreMemberObj[" );
										out.print( i );
										out.write( "]= new Member('" );
										out.print( memb.getMemberType() );
										out.write( "',\r\n" + "                                 '" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( memb.getMemberDN() ) );
										out.write( "',\r\n" + "                                 '" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( memb.getMemberGroupName() ) );
										out.write( "',\r\n" + "                                 '" );
										out.print( memb.getMemberGroupOwnerMemberType() );
										out.write( "',\r\n" + "                                 '" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( memb.getMemberGroupOwnerMemberDN() ) );
										out.write( "');\r\n" + "\r\n" + "  \t    policyStoreMemberId[" );
										out.print( i );
										out.write( "]=\"" );
										out.print( memberId );
										out.write( "\";\r\n" + "  \t    policyStoreIdentity[" );
										out.print( i );
										out.write( "]=\"" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( storeId ) );
										out.write( "\";\r\n" + "\r\n" + "  \t    policyNameArray[" );
										out.print( i );
										out.write( "]=\"" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoNonPM[j - pmloopCount].getPolicyName() ) );
										out.write( "\";\r\n" + "  \t    policyDescArray[" );
										out.print( i );
										out.write( "]=\"" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoNonPM[j - pmloopCount].getLongDescription() ) );
										out.write( "\";\r\n" + "  \t    brandArray[" );
										out.print( i );
										out.write( "]=\"" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoNonPM[j - pmloopCount].getBrand() ) );
										out.write( "\";\r\n" + "\t      snipFileNameArray[" );
										out.print( i );
										out.write( "]=\"" );
										out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( infoNonPM[j - pmloopCount].getAttrPageName() ) );
										out.write( "\";\r\n" + "\t      " );
										// i advances only for written policies, which keeps the
										// arrays dense. Example: with 2 PM policies and non-PM
										// names Credit and COD, j=2 (Credit) is skipped, j=3 (COD)
										// is written at index 2, leaving i=3 and
										// paymentpolicyMem=3.
										i = i + 1;
										out.write( "\r\n"
												+ "\r\n" + "\t" );
										paymentpolicyMem = paymentpolicyMem + 1;
									}
							}
					}
				catch ( Exception exp6 )
					{
						// ignored
					}

				// Any exception in the block above stops output early; policies already written
				// stay in the arrays and in paymentpolicyMem. With at least one policy, the key
				// returns to GeneralPleaseSpecify even after a communication failure.
				if ( paymentpolicyMem != 0 )
					{
						errorCodeTxt = new String( "GeneralPleaseSpecify" );
					}
				// With no policies, the generic key becomes the no-policy key, but an unavailable
				// key set earlier is kept. For example, zero policies plus a communication failure
				// shows contractPaymentFormPMUnavailable.
				if ( paymentpolicyMem == 0 )
					{
						if ( errorCodeTxt.equals( "GeneralPleaseSpecify" ) )
							errorCodeTxt = new String( "contractPaymentFormPMNoPolicy" );
					}

				out.write( "\r\n" );
				out.write( "\r\n" );
				// Option 0 is the message option written in the form, so array index k is placed
				// at options[k+1].
				out.write( "  for (var i = 0; i< policyNameArray.length; i++)\r\n" );
				out.write( "  {\r\n" );
				out.write( "    document.paymentForm.PaymentPolicy.options[i+1] = new Option(policyDescArray[i], policyNameArray[i], false, false);\r\n" );
				out.write( "  }\r\n" );
				out.write( "\r\n" );
				// changeRow comes from the top frame; when it is non-null, its name fills
				// PaymentName and its store ids, paymentPolicy and cardBrand attribute choose the
				// option to preselect.
				out.write( "  var changeRow=top.getData(\"changeRow\",1);\r\n" );
				out.write( "  if (changeRow!=null)\r\n" );
				out.write( "  {\r\n" );
				out.write( "    //display name\r\n" );
				out.write( "    document.paymentForm.PaymentName.value=changeRow.name;\r\n" );
				out.write( "    var brand=\"\";\r\n" );
				out.write( "    if (changeRow.atts != null)\r\n" );
				out.write( "    {\r\n" );
				out.write( "      for (var i=0; i < changeRow.atts.length; i++)\r\n" );
				out.write( "      {\r\n" );
				out.write( "        if (changeRow.atts[i].name == \"" );
				out.print( "cardBrand" );
				out.write( "\")\r\n" );
				out.write( "        {\r\n" );
				out.write( "          brand = changeRow.atts[i].value;\r\n" );
				out.write( "          break;\r\n" );
				out.write( "        }\r\n" );
				out.write( "      }\r\n" );
				out.write( "    }\r\n" );
				// The loop bound is paymentpolicyMem printed as a literal, which equals the number
				// of entries written to each array.
				out.write( "    for (var i=0; i < " );
				out.print( paymentpolicyMem );
				out.write( "; i++)\r\n" );
				out.write( "    {\r\n" );
				out.write( "      if (policyStoreMemberId[i]==changeRow.storeMemberId && policyStoreIdentity[i]==changeRow.storeIdentity)\r\n" );
				out.write( "      {\r\n" );
				// Without a brand attribute, the option's value must equal
				// changeRow.paymentPolicy. With a brand, a brandless policy of the same name
				// matches first; otherwise both name and brand must match. The first match selects
				// its option and returns.
				out.write( "        if (brand == \"\")\r\n" );
				out.write( "        {\r\n" );
				out.write( "          if (document.paymentForm.PaymentPolicy.options[i+1].value==changeRow.paymentPolicy)\r\n" );
				out.write( "          {\r\n" );
				out.write( "            document.paymentForm.PaymentPolicy.options[i+1].selected=true;\r\n" );
				out.write( "            return;\r\n" );
				out.write( "          }\r\n" );
				out.write( "        }\r\n" );
				out.write( "        else\r\n" );
				out.write( "        {\r\n" );
				out.write( "\t  if (brandArray[i] == \"\" && policyNameArray[i]==changeRow.paymentPolicy)\r\n" );
				out.write( "\t  {\r\n" );
				out.write( "\t\tdocument.paymentForm.PaymentPolicy.options[i+1].selected=true;\r\n" );
				out.write( "            \treturn;\r\n" );
				out.write( "\t  } \r\n" );
				out.write( "\t  else \r\n" );
				out.write( "          if (policyNameArray[i]==changeRow.paymentPolicy && brandArray[i] == brand)\r\n" );
				out.write( "          {\r\n" );
				out.write( "            document.paymentForm.PaymentPolicy.options[i+1].selected=true;\r\n" );
				out.write( "            return;\r\n" );
				out.write( "          }\r\n" );
				out.write( "        }\r\n" );
				out.write( "      }\r\n" );
				out.write( "    }\r\n" );
				out.write( "  }\r\n" );
				out.write( "}\r\n" );
				out.write( "\r\n" );
				out.write( "\r\n" );
				out.write( "function paymentFormDetailChange()\r\n" );
				out.write( "{\r\n" );
				out.write( "  with (document.paymentForm)\r\n" );
				out.write( "  {\r\n" );
				// Subtracting one maps the select index back to array positions, so the message
				// option yields -1 and falls through to the empty-string call.
				out.write( "    var selectedIndex= PaymentPolicy.selectedIndex -1;\r\n" );
				out.write( "    if (selectedIndex >=0 && snipFileNameArray[selectedIndex]!=\"\")\r\n" );
				out.write( "    {\r\n" );
				// A policy with an attribute page sends, for snip name X and brand Y, the string
				// X.jsp&cardBrand=Y; a policy without one sends NOATTRPAGE.
				out.write( "      var paymentPolicy = snipFileNameArray[selectedIndex] + \".jsp&cardBrand=\" + brandArray[selectedIndex];\r\n" );
				out.write( "      parent.paymentFormDetailChange(paymentPolicy);\r\n" );
				out.write( "    }\r\n" );
				out.write( "    else if (selectedIndex >=0 && snipFileNameArray[selectedIndex]==\"\")\r\n" );
				out.write( "      parent.paymentFormDetailChange(\"NOATTRPAGE\");\r\n" );
				out.write( "    else\r\n" );
				out.write( "      parent.paymentFormDetailChange(\"\");\r\n" );
				out.write( "  }\r\n" );
				out.write( "}\r\n" );
				out.write( "-->\r\n" );
				out.write( "</script>\r\n" );
				out.write( "</HEAD>\r\n" );
				// Order matters here: parent data loads first, then onload fills and preselects
				// the select, and only afterwards is the selection reported to the parent.
				out.write( "<body onLoad=\"parent.loadPanelData();onload();paymentFormDetailChange();\" class=\"content\">\r\n" );
				out.write( "<SCRIPT>\r\n" );
				// The change title is shown when changeRow exists and the add title otherwise;
				// both are converted with UIUtil.toJavaScript because they sit inside a
				// single-quoted writeln argument.
				out.write( "  var changeRow=top.getData(\"changeRow\",1);\r\n" );
				out.write( "  if (changeRow!=null)\r\n" );
				out.write( "\tdocument.writeln('<h1>" );
				out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( (java.lang.String) contractsRB.get( "contractPaymentDialogChangeTitle" ) ) );
				out.write( "</h1>');\r\n" );
				out.write( "  else\r\n" );
				out.write( "\tdocument.writeln('<h1>" );
				out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript( (java.lang.String) contractsRB.get( "contractPaymentDialogAddTitle" ) ) );
				out.write( "</h1>');\r\n" );
				out.write( "</SCRIPT>\r\n" );
				out.write( "<form name=\"paymentForm\">\r\n" );
				out.write( "<p>" );
				out.print( contractsRB.get( "contractPaymentPolicyPrompt" ) );
				out.write( "<br>\r\n" + "<!-- this list should comes from policy databean -->\r\n"
						+ "<select name=\"PaymentPolicy\" onChange=\"paymentFormDetailChange();\">\r\n" + "  <option value=\"\">" );
				// The first option's text is looked up by the key settled above: a please-specify
				// prompt, a no-policy message or a payment-system-unavailable message.
				out.print( contractsRB.get( errorCodeTxt ) );
				out.write( "</option>\r\n" );
				out.write( "</select>\r\n" );
				out.write( "<p>" );
				out.print( contractsRB.get( "contractPaymentDisplayNamePrompt" ) );
				out.write( "<br>\r\n" + "<input type=\"text\" name=\"PaymentName\" size=\"30\" maxlength=254>\r\n" + "</form>\r\n" );
				out.write( "<SCRIPT LANGUAGE=\"JavaScript\">\r\n" );
				// Placed after the form so the parent's handler runs once the form elements exist
				// in the document.
				out.write( "parent.AddressFormDetailChange();\r\n" );
				out.write( "</SCRIPT>\r\n" );
				out.write( "</body>\r\n" );
				out.write( "</HTML>\r\n" );
			}
		catch ( Throwable t )
			{
				// Buffered output is discarded only when a buffer exists, so a half-written page
				// is not sent ahead of the error handling.
				if ( out != null && out.getBufferSize() != 0 )
					out.clearBuffer();
				if ( pageContext != null )
					pageContext.handlePageException( t );
			}
		finally
			{
				// Runs on every exit, including the early return for a missing CommandContext.
				while ( !_jspx_bodyContentStack.empty() )
					( (Tag) ( _jspx_bodyContentStack.pop() ) ).release();
				// Skipped when the factory was never obtained, for example if _jspx_init threw
				// before getDefaultFactory was called.
				if ( _jspxFactory != null )
					_jspxFactory.releasePageContext( _jspx_page_context );
			}
	}
}
