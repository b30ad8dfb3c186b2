/*
 * Builds the HTML panel for editing a catalog category's general fields: code, name, short
 * description, a published flag and, for B2B stores, a contracts flag. The request method reads
 * the command context from a request attribute and looks up the store, the category and its
 * description, keyed by the categoryId parameter and the context's store and language. It escapes
 * the values and prints them into a page script whose CategoryGeneralData object seeds the form.
 * Browser-side functions move data between the form and the parent frame's get/put store, validate
 * field lengths and show localized messages.
 */
package org.apache.jsp;

import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupProductSetRelAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet whose single request method renders the whole page; the only state shared between
 * requests is the static init flag.
 */
public class _CategoryGeneral extends HttpJspBase
        {
        public _CategoryGeneral( ) {
        }

        /**
         * Static, so it is shared by every instance; it is set only after _jspx_init has returned.
         */
        private static boolean _jspx_inited = false;

        /**
         * Empty hook, so the guarded first-request initialization does no work beyond setting the
         * flag.
         */
        public final void _jspx_init() throws JspException {
                }

    static final String fHeader = "";

/**
 * Resolves every dynamic value in Java before printing it into the static markup. Errors in the
 * page body go to ExceptionHandler, and the closing tags are still written afterward. Any other
 * Throwable discards the buffered output and is passed to the page context's error handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


JspFactory _jspxFactory = null;
PageContext pageContext = null;
JspWriter out = null;
Stack tagstack = new Stack();


try {
        // The first test skips the lock on every later request, and the second test inside the
        // lock lets only one thread run the init call.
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
        // No session is attached (false), output is buffered in 8192 bytes with auto-flush, and no
        // error page is named. The buffer is what the Throwable handler clears on failure.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();

                // Static preamble, written while the declared charset is still ISO-8859-1.
                out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n"); out.write( "\r\n" ); out.write( "<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n" ); out.write( "\r\n" ); out.write( "\r\n" );
                 // Replaces the earlier content-type declaration so that the localized text below
                 // is declared as UTF-8.
                 response.setContentType("text/html;charset=UTF-8"); out.write( "\r\n\r\n" ); 

        // Disable browser caching
        response.setHeader("Pragma","No-cache");  out.write( "\r\n" ); 
        response.setDateHeader("Expires",0);  out.write( "\r\n" ); 
        response.setHeader("Cache-Control","no-cache");  out.write( "\r\n\r\n" );  out.write( "\r\n" ); out.write( "\r\n\r\n" );
                        // The caller must have stored a CommandContext under this attribute name.
                        // If it is absent, the next line throws, and the outer Throwable handler
                        // takes over before any body is rendered.
                        CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            Locale    jLocale  = cmdContext.getLocale();
            cmdContext.getCurrency();

            // Keyed message tables for the context's locale; they supply the title, captions,
            // checkbox labels and validation messages.
            Hashtable categoryNLS = (Hashtable)ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);
            Hashtable itemNLS = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
 
            // Store and language ids as strings, because the access beans take string init keys.
            String experimentStoreId  = cmdContext.getStoreId().toString();
            String experimentlanguageId  = cmdContext.getLanguageId().toString();
           // Any Exception from here to the end of the form is shown through ExceptionHandler, and
           // then the closing BODY/HTML tags are still written.
           try 
        {
            String categoryId = null;
            categoryId = request.getParameter("categoryId");

            /* set up the local variables */
            String tName = "";
            String tCode = "";
            String tShortDesc = "";
            String temppublished = "";


            // Only the exact text "true" selects create mode. A missing parameter, "TRUE" or "1"
            // all give false, so the existing category is loaded.
            String tBCreate = request.getParameter("bCreate");
            Boolean bb = null;
            if (tBCreate != null && tBCreate.equals("true")) {
               bb = new Boolean( true );
            } else {
               bb = new Boolean( false );
            }
            boolean bCreate = bb.booleanValue();
            
            String tContracts = "false";
            String storeType = "";
            String catalog_id = null;
            String ps_id = "";
            // Becomes 1 only when the category has a product-set relation in the store's master
            // catalog; it is turned into the tContracts string further down.
            int contracts = 0;
            boolean b2bStore = false;

            // Store lookup failures are swallowed. In that case catalog_id stays null, storeType
            // stays "" and b2bStore stays false, so the contracts controls are left out of the
            // page.
            try { 
                 StoreAccessBean thsStoreAB = new StoreAccessBean();
                 thsStoreAB.setInitKey_storeEntityId(experimentStoreId);

                 catalog_id = thsStoreAB.getMasterCatalog().getCatalogReferenceNumber();

                 storeType  = thsStoreAB.getStoreType();
                 // This flag decides three emitted pieces that must agree: the contracts branch in
                 // load(), the contracts branch in display() and the contracts checkbox in the
                 // form.
                 b2bStore = storeType.equals("B2B");

            } catch (Exception e) { }

            /* If not bCreate */
            if ( bCreate == false )  {

                 // This block runs only when editing. In create mode every field stays "" and
                 // contracts stays 0; display() treats a published value of "" as checked, so a
                 // new category opens with published ticked.
                 CatalogGroupAccessBean thisCatGrpAB = null;
                 String tmp_code = null;

                 // Any exception while reading the category, including one caused by a null or
                 // unknown categoryId, leaves the code as "".
                 try { 
                   thisCatGrpAB = new CatalogGroupAccessBean();
                   thisCatGrpAB.setInitKey_catalogGroupReferenceNumber(categoryId);
                   thisCatGrpAB.refreshCopyHelper();

                   tmp_code = thisCatGrpAB.getIdentifier();

                 } catch (Exception e) { 
                      tmp_code = "";
                 }    

                 CatalogGroupDescriptionAccessBean thisCatGrpDescAB = null; 
                 String tmp_name = null;
                 String tmp_desc = null;
                 String tmp_pub = null;

                 // The description row is keyed by category and language. When a getter fails,
                 // description and published are reset to "", but a name already read is kept.
                 try { 
                   thisCatGrpDescAB = new CatalogGroupDescriptionAccessBean();
                   thisCatGrpDescAB.setInitKey_catalogGroupReferenceNumber(categoryId);
                   thisCatGrpDescAB.setInitKey_language_id(experimentlanguageId);
                   thisCatGrpDescAB.refreshCopyHelper();

                   tmp_name = thisCatGrpDescAB.getName();
                   tmp_desc = thisCatGrpDescAB.getShortDescription();
                   tmp_pub  = thisCatGrpDescAB.getPublished();

                 } catch (Exception e) { 
                   // Keeps a name read before a later getter threw. For example, if getName
                   // succeeded and getShortDescription failed, the name survives and the other two
                   // become "".
                   if ( tmp_name == null ) {
                        tmp_name = "";
                   }
                   tmp_desc = "";
                   tmp_pub  = "";
                 }    

                 // Each value is passed through UIUtil.toJavaScript because it is printed inside a
                 // double-quoted string literal in the script below. A null becomes "".
                 tName = (tmp_name != null) ?
                                UIUtil.toJavaScript( tmp_name ) : "";
                 tCode = (tmp_code != null) ?
                                UIUtil.toJavaScript( tmp_code ) : "";
                 tShortDesc = (tmp_desc != null) ?
                                UIUtil.toJavaScript( tmp_desc ) : "";
                 temppublished = (tmp_pub != null) ?
                                 UIUtil.toJavaScript( tmp_pub ) : "";

                 CatalogGroupProductSetRelAccessBean thisCatGrpPSPAB = null;

                 try
                 {
                   thisCatGrpPSPAB = new CatalogGroupProductSetRelAccessBean();
      
                   // new Long throws for a null or non-numeric categoryId. The catch below absorbs
                   // that failure, so contracts stays 0 and ps_id stays "".
                   Enumeration thisCatGrpPSPABE = thisCatGrpPSPAB.findByCatGroupId(new Long(categoryId));
      
                   while ( thisCatGrpPSPABE.hasMoreElements() ) 
                   {
                       CatalogGroupProductSetRelAccessBean catentrAB = (CatalogGroupProductSetRelAccessBean) thisCatGrpPSPABE.nextElement();
                       // The first relation in the store's master catalog wins, and the loop stops
                       // there. If the store lookup failed, catalog_id is null, this call throws,
                       // and the catch leaves the defaults in place.
                       if (catalog_id.equals(catentrAB.getCatalogId())) {
                            contracts =  1;
                            ps_id = catentrAB.getProductSetId();

                         // ps_id is escaped only when a match is found; otherwise it keeps its ""
                         // default.
                         ps_id = (ps_id != null) ? UIUtil.toJavaScript( ps_id) : "";
                            break;
                       }

                   }

                 } catch (Exception e) { 
                    // Do nothing - go to default
                 }

            }

            // Converted to the literal text the script compares against: contracts 1 gives "true",
            // and anything else gives "false".
            tContracts = (contracts== 1) ? "true" : "false";

                // From here on the page head is written. The Java values are inserted as string
                // fields of CategoryGeneralData, which is the panel's initial data when the parent
                // frame holds none.
                out.write("\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Page Designer V3.0.2 for Windows\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<TITLE>"); 
                        out.print( UIUtil.toHTML((String)categoryNLS.get("categoryGeneralTitle")) ); 
                out.write("</TITLE>\r\n"); out.write(" \r\n<link rel=stylesheet href=\""); 
                        out.print( UIUtil.getCSSFile(jLocale) ); 
                out.write("\" type=\"text/css\"> \r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT> \r\n\r\n<SCRIPT>\r\n \r\nfunction CategoryGeneralData(){\r\n\r\n   this.code = \""); 
                        out.print( tCode ); 
                out.write("\"; \r\n   this.name = \""); 
                        out.print( tName ); 
                out.write("\"; \r\n   this.description = \""); 
                        out.print( tShortDesc ); 
                out.write("\"; \r\n   this.contracts = \""); 
                        out.print( tContracts ); 
                out.write("\"; \r\n   this.catalog_id = \""); 
                        // Printed without escaping. When the store lookup failed, JspWriter.print
                        // writes the text null into the script.
                        out.print( catalog_id ); 
                out.write("\";\r\n   this.ps_id = \""); 
                        out.print( ps_id ); 
                out.write("\";\r\n   this.published = \""); 
                        out.print( temppublished ); 
                // load() copies the trimmed form values into data and turns the published checkbox
                // into "1" or "0". display() does the reverse; the two must use the same field
                // names as the FORM below.
                out.write("\";\r\n}\r\n\r\nCategoryGeneral.messages = new Object();\r\nCategoryGeneral.ID = \"categorygeneral\";\r\n\r\nfunction CategoryGeneral () {\r\n   this.data = new CategoryGeneralData();\r\n   this.id = CategoryGeneral.ID;\r\n   this.formref = null;\r\n   this.msgs = CategoryGeneral.messages;\r\n}\r\n\r\nfunction moveFocus(formFieldName) {\r\n    var focus_target = \"this.formref.\" + formFieldName + \".\" + \"focus()\";\r\n    eval(focus_target);\r\n}\r\n\r\nfunction load() {\r\n\r\n   this.data.name = parent.cutspace( this.formref.cname.value );\r\n   this.data.code = parent.cutspace( this.formref.code.value );\r\n   this.data.description = parent.cutspace( this.formref.description.value );\r\n   \r\n   if (this.formref.published.checked == true) {\r\n      this.data.published = \"1\";\r\n   } else {\r\n      this.data.published = \"0\";\r\n   }\r\n\r\n\r\n"); 
                // Emitted only for B2B stores, because the contracts checkbox that this code reads
                // exists only in that case.
                if ( b2bStore ) { 
                out.write("\r\n   if (this.formref.contracts.checked == true) {\r\n     this.data.contracts = \"true\";\r\n   } else {\r\n     this.data.contracts = \"false\";\r\n   }\r\n"); 
                }  
                // In display(), a published value of "1" or "" checks the box. Any other value,
                // such as "0", clears it.
                out.write("\r\n}\r\n\r\nfunction display() {\r\n\r\n\r\n    this.formref.cname.value = this.data.name;\r\n    this.formref.code.value = this.data.code;\r\n    this.formref.description.value = this.data.description;\r\n    \r\n    if ( this.data.published == \"1\" || this.data.published == \"\" ) {\r\n      this.formref.published.checked = true;\r\n    } else {\r\n      this.formref.published.checked = false;\r\n    }\r\n    \r\n"); 
                // Paired with the B2B branch in load(); both reference the contracts checkbox that
                // is emitted only for B2B stores.
                if ( b2bStore ) { 
                out.write("\r\n    if ( this.data.contracts == \"true\" ) {\r\n      this.formref.contracts.checked = true;\r\n    } else {\r\n      this.formref.contracts.checked = false;\r\n    }\r\n"); 
                }  
                // initForm() either builds a fresh panel, filling the messages through
                // initPanelObject(), or restores saved data and messages from the parent and
                // reports the pending error. doAlert splits that error at its first underscore:
                // "misscode_code" shows the message "misscode" and focuses the field code.
                // validatePanelData checks code, then name, then description against a 254-byte
                // UTF-8 limit, also rejects an empty code or name, and stops at the first failure.
                out.write(" \r\n}    \r\n\r\nfunction getData() {\r\n    return this.data;\r\n}\r\n\r\nCategoryGeneral.prototype.load = load;\r\nCategoryGeneral.prototype.display = display;\r\nCategoryGeneral.prototype.getData = getData;\r\nCategoryGeneral.prototype.focus = moveFocus;\r\nCategoryGeneral.prototype.doAlert = doAlert;\r\n\r\nvar cg = null;\r\n\r\nfunction savePanelData() {\r\n\r\n   if (cg != null)   {\r\n       cg.formref = document.categorygeneral;\r\n       cg.load();\r\n       parent.put( CategoryGeneral.ID, cg.getData());\r\n       parent.putPanelMsgs( CategoryGeneral.ID, cg.msgs);\r\n   }\r\n     \r\n}\r\n \r\nfunction initForm() {\r\n \r\n    var dataObject = parent.get( CategoryGeneral.ID );\r\n    \r\n    if (dataObject == null) {\r\n        \r\n        initPanelObject();\r\n        \r\n        cg = new CategoryGeneral ();\r\n        cg.formref = document.categorygeneral;\r\n\tcg.msgs = CategoryGeneral.messages;  \r\n        cg.display();\r\n        \r\n    } else {\r\n\r\n        var code = parent.getErrorParams();\r\n        \r\n        cg = new CategoryGeneral();\r\n        cg.msgs = parent.getPanelMsgs(CategoryGeneral.ID);\r\n        cg.data = dataObject;\r\n        cg.formref = document.categorygeneral;\r\n        cg.doAlert(code);\r\n        cg.display();\r\n         \r\n    }\r\n    parent.setContentFrameLoaded(true);\r\n}    \r\n\r\nfunction doAlert(code) \r\n{\r\n    if (code != null) \r\n    {\r\n      var sep = \"_\";\r\n      var msgName = code.substring(0, code.indexOf(sep));\r\n      var guiltyField = code.substring(code.indexOf(sep) + 1, code.length);\r\n      \r\n      alertDialog(this.msgs[msgName]);\r\n      this.focus(guiltyField);\r\n    }\r\n}\r\n\r\nfunction validatePanelData() {\r\n\r\n      var name = document.categorygeneral.cname.value;\r\n      var code = document.categorygeneral.code.value;\r\n      var desc = document.categorygeneral.description.value;\r\n\r\n\r\n  \tif ( !isValidUTF8length(code, 254)  )\r\n      \t{\r\n\t     alertDialog(cg.msgs[\"fieldSizeExceeded\"]);\r\n             document.categorygeneral.code.focus();\r\n             document.categorygeneral.code.select();\r\n             return false;\r\n      \t}\r\n     \t\r\n     \tif ((code == \"\") || ( code == null ) ) {\r\n\t   alertDialog(cg.msgs[\"misscode\"]);\r\n           document.categorygeneral.code.focus();\r\n           document.categorygeneral.code.select();\r\n           return false;\r\n     \t}\r\n\r\n\r\n  \tif ( !isValidUTF8length(name, 254)  )\r\n      \t{\r\n\t     alertDialog(cg.msgs[\"fieldSizeExceeded\"]);\r\n             document.categorygeneral.cname.focus();\r\n             document.categorygeneral.cname.select();\r\n             return false;\r\n      \t}\r\n     \t\r\n     \tif ((name == \"\") || ( name == null ) ) {\r\n           alertDialog(cg.msgs[\"missname\"]);\r\n           document.categorygeneral.cname.focus();\r\n           document.categorygeneral.cname.select();\r\n           return false;\r\n     \t}\r\n\r\n\r\n\r\n        if ( !isValidUTF8length(desc, 254)  )\r\n      \t{\r\n           alertDialog(cg.msgs[\"fieldSizeExceeded\"]);\r\n           document.categorygeneral.description.focus();\r\n           document.categorygeneral.description.select();\r\n   \t   return false;\r\n      \t}\r\n\r\n      return true;\r\n}\r\n\r\nfunction initPanelObject() {\r\n\r\n   CategoryGeneral.messages[\"missname\"] = \""); 
                        // Messages go inside double-quoted JavaScript strings, so they are escaped
                        // for that context rather than for HTML.
                        out.print( UIUtil.toJavaScript((String) categoryNLS.get("missname")) ); 
                out.write("\";\r\n   CategoryGeneral.messages[\"misscode\"] = \""); 
                        out.print( UIUtil.toJavaScript((String) categoryNLS.get("misscode")) ); 
                out.write("\";\r\n   CategoryGeneral.messages[\"fieldSizeExceeded\"] = \""); 
                        out.print( UIUtil.toJavaScript((String) categoryNLS.get("fieldSizeExceeded")) ); 
                out.write("\";  \r\n \r\n} \r\n       \r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY onload=\"initForm()\" class=\"content\">\r\n<H1>"); 
                        out.print( UIUtil.toHTML((String) categoryNLS.get("categoryGeneralTitle")) ); 
                // The input names code, cname, description, published and contracts must match the
                // references in the script.
                out.write("</H1>\r\n\r\n<FORM name=\"categorygeneral\">\r\n<TABLE cols=6>   \r\n    <TH colspan=\"6\"></TH>   \r\n    <TR>\r\n\t<TD colspan=\"4\">\r\n                "); 
                        out.print( UIUtil.toHTML((String) categoryNLS.get("categoryCode_caption")) ); 
                out.write("<BR>\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n\t<TD colspan=\"4\">\r\n\t   <INPUT size=\"32\" maxlength=\"254\" type=\"text\"  name=\"code\"> <BR><BR>\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n\t<TD colspan=\"4\">\r\n           "); 
                        out.print( UIUtil.toHTML((String) categoryNLS.get("categoryName_caption")) ); 
                out.write("<BR>\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n\t<TD colspan=\"4\">\r\n\t   <INPUT size=\"32\" maxlength=\"254\" type=\"text\"  name=\"cname\"> <BR><BR>\r\n           </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n\t<TD colspan=\"4\">\r\n\t   "); 
                        out.print( UIUtil.toHTML((String) categoryNLS.get("categoryDescription")) ); 
                out.write(" <BR>\r\n        </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n\t<TD colspan=\"4\">\r\n           <TEXTAREA name=\"description\" value='' rows=\"3\" cols=\"50\" WRAP=\"HARD\"></TEXTAREA><BR><BR>\r\n\t</TD>\r\n    </TR>\r\n\r\n\r\n    <TR>\r\n       <TD colspan=\"4\">\r\n           <INPUT type=\"checkbox\" name=\"published\" > &nbsp;"); 
                        out.print( UIUtil.toHTML((String) itemNLS.get("published")) ); 
                out.write("<BR><BR>\r\n       </TD>\r\n    </TR>\r\n\r\n\r\n\r\n\r\n\r\n"); 
                // This checkbox exists only in B2B stores, which matches the guarded branches in
                // load() and display().
                if ( b2bStore ) { 
                out.write("\r\n    <TR>\r\n       <TD colspan=\"4\">\r\n           <INPUT type=\"checkbox\" name=\"contracts\"> &nbsp;"); 
                        out.print( UIUtil.toHTML((String) categoryNLS.get("categoryContracts")) ); 
                out.write("<BR><BR>\r\n       </TD>\r\n    </TR>\r\n"); 
                }  
                out.write("\r\n</TABLE>\r\n</FORM>    \r\n \r\n"); 

             } // end of try

            catch (Exception wcse) {
               // Writes the error output in place of the rest of the form; the closing tags below
               // are still appended.
               ExceptionHandler.displayJspException(request, response, wcse);
            } 

         
                out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n"); 
        } catch (Throwable t) {
                // Discards buffered output that has not been flushed, so a partial page is not
                // sent before the error handling runs.
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
                } finally {
                // Tags are released before the page context is returned to the factory. The null
                // check covers failures that happen before the factory was obtained.
                while (!tagstack.empty()) 
                		 ((Tag)tagstack.pop()).release();
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
                }

}


}
