/*
 * Renders an HTML frame with four buttons for a product's item list: new item, update item,
 * generate items and remove. Labels and dialog texts come from a locale-specific string table.
 * _jspService gets a page context and writer from the default JSP factory and sets no-cache
 * headers. It then reads the command context from a request attribute and writes static markup
 * interleaved with escaped strings. The emitted script relies on the parent frames and the top
 * window, and its displayButtons(count, size) switches the buttons' classes. Any failure clears
 * the buffer and passes the exception to the page context, and the finally block releases tag
 * handlers and the page context.
 */
package org.apache.jsp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class _ProductUpdateAttribute3Buttons extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {

	static final java.lang.String fHeader = "";

	/**
	 * Static, so one initialisation serves every instance of the class; it is read once without
	 * the lock and checked again inside it.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Has no body, so the once-only block in _jspService only sets the flag.
	 */
	public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException {

		com.ibm.commerce.command.CommandContext commandContext;
		java.util.Hashtable nlsStrings;
		javax.servlet.jsp.JspFactory factory = null;
		javax.servlet.jsp.PageContext out_pageContext = null;
		Object application = null;
		Object config = null;
		Object page0 = this;
		javax.servlet.jsp.JspWriter out_jspx = null;
		Object exception = null;
		// Tag handlers pushed here are released in the finally block; this page pushes none, so
		// that loop finds the stack empty.
		java.util.Stack refStack = new java.util.Stack();
		try {
			// Double-checked test: the outer check avoids locking on every request, and the inner
			// one stops two threads that both passed it from initialising twice.
			if (!_jspx_inited) {
				synchronized (this) {
					if (!_jspx_inited) {
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}
			factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=ISO-8859-1");
			// The arguments are: no error page URL, no session needed, an 8192-byte buffer and
			// autoflush on. Because the text written before the headers below is far below that
			// size, the response is not yet committed when those headers are set.
			out_pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			out_pageContext.getServletContext();
			out_pageContext.getServletConfig();
			out_jspx = out_pageContext.getOut();
			out_jspx.write(
					"<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n");
			// The single-character writes only emit line breaks between the static blocks.
			out_jspx.write('\r');
			out_jspx.write('\n');
			out_jspx.write('\r');
			out_jspx.write('\n');
			out_jspx.write('\r');
			out_jspx.write('\n');
			out_jspx.write('\r');
			out_jspx.write('\n');
			out_jspx.write(
					"<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
			out_jspx.write('\r');
			out_jspx.write('\n');
			out_jspx.write('\r');
			out_jspx.write('\n');
			response.setContentType("text/html;charset=UTF-8");
			out_jspx.write("\r\n\r\n");
			// These three headers ask browsers and proxies not to cache the frame, so labels are
			// fetched fresh on each request; an Expires date of 0 is the epoch, already in the
			// past.
			response.setHeader("Pragma", "No-cache");
			out_jspx.write("\r\n");
			response.setDateHeader("Expires", 0);
			out_jspx.write("\r\n");
			response.setHeader("Cache-Control", "no-cache");
			out_jspx.write("\r\n\r\n");
			out_jspx.write('\r');
			out_jspx.write('\n');
			out_jspx.write('\r');
			out_jspx.write('\n');
			commandContext = null;
			// The command context must be stored as a request attribute; without it, the getLocale
			// call below throws, which is caught and handed to handlePageException.
			commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
			nlsStrings = null;
			// The returned table maps message keys to text for the request's locale, and each
			// label below is fetched from it by key.
			nlsStrings = (java.util.Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("catalog.ProductNLS",
					commandContext.getLocale());
			out_jspx.write("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
			// toHTML is used where the text lands in markup, while toJavaScript is used where it
			// lands inside a script string literal.
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String) nlsStrings.get("ProductAttributeEditor_FrameTitle_4")));
			out_jspx.write(
					"</TITLE>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/catalog/button.js\"></SCRIPT>\r\n<SCRIPT>\r\n   var css = top.getCSSFile();\r\n   document.writeln(\"<link rel=stylesheet href='\" + css + \"' type='text/css'>\");\r\n\r\n   function buttonRemove() {\r\n\t\tif (removeButton.className == 'disabled') return;\r\n   \tif (confirmDialog(\"");
			// The message sits inside a double-quoted script string, and removal goes to the items
			// frame only if the user confirms.
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("ItemDeleteMsg")));
			out_jspx.write(
					"\"))\r\n\t      parent.frameItems.buttonRemove();\r\n   }\r\n   \r\n   function buttonNewItem() {\r\n\t\tif (newButton.className == 'disabled') return;\r\n\t\tif (parent.attributeChanged) {\r\n\t\t\tif (top.confirmDialog('");
			// This prompt is shown only when parent.attributeChanged is true, so pending edits are
			// not dropped without asking.
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil
					.toJavaScript((String) nlsStrings.get("productUpdateDetailCancelConfirmation")));
			out_jspx.write("')) {\r\n\t\t\t\ttop.setContent('");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("attribute_title_newItem")));
			// In this URL, & is written plainly into a script string, since it is not HTML
			// markup.
			out_jspx.write(
					"', '/webapp/wcs/tools/servlet/WizardView?XMLFile=catalog.itemWizard&productrfnbr=' + parent.frameProduct.getProductId() + '&langId=");
			// The language id is printed unescaped between the langId and storeId parts of the
			// script-built URL.
			out_jspx.print(commandContext.getLanguageId());
			out_jspx.write("&storeId=' + parent.frameItems.getStoreId(),true);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\ttop.setContent('");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("attribute_title_newItem")));
			out_jspx.write(
					"', '/webapp/wcs/tools/servlet/WizardView?XMLFile=catalog.itemWizard&productrfnbr=' + parent.frameProduct.getProductId() + '&langId=");
			out_jspx.print(commandContext.getLanguageId());
			out_jspx.write("&storeId=' + parent.frameItems.getStoreId(),true);\r\n\t\t}\r\n   }\r\n\r\n\tfunction buttonGenerate() \r\n\t{\r\n\t\tif (generateButton.className == 'disabled') return;\r\n\t\tif (confirmDialog(\"");
			// On confirmation, the generate handler sends the current product id as
			// checkedProductRefNum to the ItemGenerate servlet.
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("itemGenerateConfirm")));
			out_jspx.write(
					"\")) \r\n\t\t{\r\n\t\t\tvar url                      = \"/webapp/wcs/tools/servlet/ItemGenerate\";\r\n\t\t\tvar urlPara                  = new Object();\r\n\t\t\turlPara.checkedProductRefNum = parent.frameProduct.getProductId();\r\n\t\t\ttop.setContent(\"");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("productList_button_generate")));
			// The update handler collects the product, selected item, language and store ids into
			// urlPara before opening the item notebook.
			out_jspx.write(
					"\", url, true, urlPara);     \r\n\t\t}\r\n\t}\r\n\r\n\r\n\tfunction buttonUpdateItem()\r\n\t{\r\n\t\tif (updateButton.className == 'disabled') return;\r\n\t\tvar url                = '/webapp/wcs/tools/servlet/NotebookView';\r\n\t\tvar urlPara            = new Object();\r\n\t\turlPara.XMLFile        = \"catalog.itemNotebook\";\r\n\t\turlPara.productrfnbr   = parent.frameProduct.getProductId();\r\n\t\turlPara.itemrfnbr      = parent.frameItems.getSKUId();\r\n\t\turlPara.langId         = \"");
			out_jspx.print(commandContext.getLanguageId());
			out_jspx.write(
					"\";\r\n\t\turlPara.storeId        = parent.frameItems.getStoreId();\r\n\t\tif (parent.attributeChanged) \r\n\t\t{\r\n\t\t\tif (top.confirmDialog('");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil
					.toJavaScript((String) nlsStrings.get("productUpdateDetailCancelConfirmation")));
			out_jspx.write("')) \r\n\t\t\t{\r\n\t\t\t\ttop.setContent('");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("attribute_itemUpdate")));
			out_jspx.write("', url, true, urlPara);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\ttop.setContent('");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) nlsStrings.get("attribute_itemUpdate")));
			// In displayButtons, if getDOIOWN is false, all four buttons are disabled and it
			// returns. Otherwise generate is enabled only when size is 0. A count of 0 enables
			// only new, 1 enables update and remove, and above 1 enables only remove. For example,
			// count 2 and size 5 leaves just remove enabled. A negative count leaves new, update
			// and remove as they were.
			out_jspx.write(
					"', url, true, urlPara);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction displayButtons(count, size)\r\n\t{\r\n\r\n\t\tif (parent.getDOIOWN() == false)\r\n\t\t{\r\n\t\t\tgenerateButton.className = 'disabled';\r\n\t\t\tnewButton.className      = 'disabled';\r\n\t\t\tupdateButton.className   = 'disabled';\r\n\t\t\tremoveButton.className   = 'disabled';\r\n\t\t\treturn;\r\n\t\t} \r\n\r\n\t\tif (size == 0) \r\n\t\t{\r\n\t\t\tgenerateButton.className = 'enabled';\r\n\t\t} else {\r\n\t\t\tgenerateButton.className = 'disabled';\r\n\t\t}\r\n\r\n\t\tif (count == 0)\r\n\t\t{\r\n\t\t\tnewButton.className    = 'enabled';\r\n\t\t\tupdateButton.className = 'disabled';\r\n\t\t\tremoveButton.className = 'disabled';\r\n\t\t}\r\n\r\n\t\tif (count == 1)\r\n\t\t{\r\n\t\t\tnewButton.className    = 'disabled';\r\n\t\t\tupdateButton.className = 'enabled';\r\n\t\t\tremoveButton.className = 'enabled';\r\n\t\t}\r\n\r\n\t\tif (count > 1)\r\n\t\t{\r\n\t\t\tnewButton.className    = 'disabled';\r\n\t\t\tupdateButton.className = 'disabled';\r\n\t\t\tremoveButton.className = 'enabled';\r\n\t\t}\r\n\t}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY class=\"content_bt\">\r\n\r\n  \t<script>\r\n  \tbeginButtonTable();\r\n\t</script>\r\n\r\n\t<TR HEIGHT=20>\r\n\t\t<TD>&nbsp;</TD>\r\n\t</TR>\r\n\r\n  \t<script>\r\n\tdrawButton(\"newButton\", \r\n\t\t\t\t\"");
			// drawButton takes the element id, label, click handler and initial class; all four
			// buttons start enabled until displayButtons changes them.
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String) nlsStrings.get("attribute_button_newItem")));
			out_jspx.write(
					"\", \r\n\t\t\t\t\"buttonNewItem()\", \r\n\t\t\t\t\"enabled\");\t\t  \t\t\t\t\r\n\r\n\tdrawButton(\"updateButton\", \r\n\t\t\t\t\"");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String) nlsStrings.get("attribute_button_updateAttribute")));
			out_jspx.write(
					"\", \t//LL0410 -- sharing property string ?\r\n\t\t\t\t\"buttonUpdateItem()\", \r\n\t\t\t\t\"enabled\");\t\t  \t\t\t\t\r\n\r\n\tdrawButton(\"generateButton\", \r\n\t\t\t\t\"");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String) nlsStrings.get("productList_button_generate")));
			out_jspx.write(
					"\", \r\n\t\t\t\t\"buttonGenerate()\", \r\n\t\t\t\t\"enabled\");\t\t  \t\t\t\t\r\n\r\n\tdrawButton(\"removeButton\", \r\n\t\t\t\t\"");
			out_jspx.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String) nlsStrings.get("attribute_button_removeItem")));
			// The AdjustRefreshButton calls run after the body so that the button elements drawn
			// above already exist.
			out_jspx.write("\", \r\n\t\t\t\t\"buttonRemove()\", \r\n\t\t\t\t\"enabled\");\t\t  \t\t\t\t\r\n\r\n\tendButtonTable();\t\t\t\r\n  \t</script>\r\n\r\n</BODY>\r\n<SCRIPT>\r\n\tAdjustRefreshButton(newButton);\r\n\tAdjustRefreshButton(updateButton);\r\n\tAdjustRefreshButton(generateButton);\r\n\tAdjustRefreshButton(removeButton);\r\n</SCRIPT>\r\n\r\n</HTML>\r\n");
		} catch (Throwable ex) {
			// Discards partial page output so it does not precede the error output; this is
			// skipped when the writer is unbuffered.
			if (out_jspx != null && out_jspx.getBufferSize() != 0) {
				out_jspx.clearBuffer();
			}
			// The page context is still null if the failure came before it was obtained, and then
			// the exception goes no further than this return.
			if (out_pageContext != null) {
				out_pageContext.handlePageException(ex);
			}
			return;
		} finally {
			// Runs on success and on failure alike, releasing any tag handlers before the page
			// context.
			while (!refStack.isEmpty()) {
				((javax.servlet.jsp.tagext.Tag) refStack.pop()).release();
			}
			// Returns the page context to the factory that issued it; the check covers failures
			// before the factory was fetched.
			if (factory != null) {
				factory.releasePageContext(out_pageContext);
			}
		}
	}

}
