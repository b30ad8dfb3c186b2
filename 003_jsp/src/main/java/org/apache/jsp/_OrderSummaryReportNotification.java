/*
 * Renders a plain-text summary of the orders for the store in the request's command context,
 * filtered by the StartDate and EndDate request parameters. The store and its localized
 * description are read first. One order search is run with the two parsed dates, and its result
 * supplies both the order count and the list of order ids. A localized header is printed, followed
 * by a block of aligned label and value lines for each id, each built from an activated
 * OrderSummaryDataBean. Any throwable clears the buffer and is passed to the page context's error
 * handling.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean;
import com.ibm.commerce.payment.utils.TextAlignHelper;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.common.helpers.DynamicListData;
import com.ibm.commerce.tools.optools.order.beans.OrderSummaryDataBean;
import com.ibm.commerce.tools.optools.order.helpers.OrderSearchAccessBean;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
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

public class _OrderSummaryReportNotification extends HttpJspBase {


  /**
   * Column width passed to TextAlignHelper.leftAlign for every label; together with NUMBER_SIDE
   * each report line is given 35 + 43 = 78 units.
   */
  private static final int HEADING_SIDE = 35;
  private static final int NUMBER_SIDE = 43;
  /**
   * Encoding name passed to every alignment call, matching the UTF-8 content type declared later
   * in the response.
   */
  private static final String ENCODING = "UTF-8";


  public _OrderSummaryReportNotification( ) {
  }

  /**
   * Static, so it is shared by every request to this class; the check in _jspService reads it so
   * that _jspx_init runs once.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;


    Stack _jspx_resourceInjectorStack = new Stack();

    try {
      // The flag is tested once without the lock and again inside it, so concurrent first requests
      // call _jspx_init only once.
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
      // No session is requested (false), and output goes through an 8192-byte buffer with
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      
      
      out = pageContext.getOut();
      out.write("\r\n\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // Replaces the ISO-8859-1 content type set above, so the report is declared as UTF-8 like
      // ENCODING.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n");
 response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
 response.setDateHeader("Expires", 0);
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");

  	

  
	StoreAccessBean storeAB = null;
	OrderSearchAccessBean orderSearchAB = new OrderSearchAccessBean();
 	StoreEntityDescriptionAccessBean storeEntityDescriptionAB = null;
  	CommandContext commandContext = null;
  	JSPHelper jHelper = null;
  	String startDate;
  	String endDate; 
  	DynamicListData dld = null;
  	Vector ordersVector = null;
 	int size = 0;

  	// The store, the locale and data bean activation below all depend on this request attribute.
  	commandContext = (CommandContext)request.getAttribute("CommandContext");
  
    	// get store access bean
    	try {
	        // If the store or description lookup throws, the exception text is printed into the
	        // report and rendering continues.
	        storeAB = commandContext.getStore();
		storeEntityDescriptionAB = storeAB.getDescription(new Integer(storeAB.getLanguageId()));
   	}
    	catch(Exception e){
		out.println(e);
	}

	// process filter information
  	jHelper = new JSPHelper(request);	
  	// Both values are later parsed with Timestamp.valueOf, so they must have the form
  	// yyyy-[m]m-[d]d hh:mm:ss[.f...]; a missing or malformed value throws
  	// IllegalArgumentException, which ends in the outer catch.
  	startDate = jHelper.getParameter("StartDate");
  	endDate = jHelper.getParameter("EndDate");

  	// The two parsed timestamps are the only request-driven criteria in the search; every other
  	// argument is a literal or null.
  	dld = orderSearchAB.findOrdersForStoreAdvanced(new Long(storeAB.getStoreEntityId()),"orderId", null, null, null, null, "all", null, new Integer("0"), new Integer("10000"), Timestamp.valueOf(startDate),Timestamp.valueOf(endDate), null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	ordersVector = dld.getSubset();
	// The total size is reported as the order count; the loop covers only the returned subset.
	size = dld.getTotalSize();
  
       // A key missing from the OrderNotification bundle, after ResourceBundle's usual locale
       // fallback, throws MissingResourceException.
       ResourceBundle msgProps = ResourceBundle.getBundle("OrderNotification", commandContext.getLocale());

	out.println(msgProps.getString("OrderSummaryReportTitle"));
	out.println("");
	out.println(msgProps.getString("OrderSummaryReportDescription"));
	out.print(msgProps.getString("OrderSummaryReportStore"));
	out.print(" ");
	out.println(storeEntityDescriptionAB.getDisplayName());

	out.print(msgProps.getString("OrderSummaryReportDate"));
	out.print(" ");
	// Only the start date is printed, formatted for the context locale; the end date affects the
	// search but is not shown.
	out.println(TimestampHelper.getDateFromTimestamp(java.sql.Timestamp.valueOf(startDate), commandContext.getLocale()));


	out.print(msgProps.getString("OrderSummaryReportTotalOrders"));
	out.print(" ");
	out.println(size);
	out.println("");
	out.println(msgProps.getString("shortDelimeter"));
	out.println("");
	
	// A total of zero prints the no-orders message instead of any order blocks.
	if(size != 0){
  		for( int i=0; i<ordersVector.size(); i++ ) {
	
			// create and setup order summary data bean
	        	OrderSummaryDataBean orderSummaryDB = new OrderSummaryDataBean();
 		  	// The string form of each subset element serves as the order id; activation with the
 		  	// request happens before any getter is read.
 		  	orderSummaryDB.setOrderId(ordersVector.elementAt(i).toString());
      			DataBeanManager.activate(orderSummaryDB,request);

			// Each line pairs a label left-aligned to HEADING_SIDE with a value right-aligned to
			// NUMBER_SIDE, so values line up in one column.
			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportOrderNumberColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getOrderId(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportStatusColumnTitle"), HEADING_SIDE, ENCODING));
			// The status code itself is used as a bundle key, so each status the search returns
			// needs an entry in the bundle.
			out.println(TextAlignHelper.rightAlign(msgProps.getString(orderSummaryDB.getOrderStatus()), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportCurrencyColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getOrderCurrency(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportProductTotalColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getFormattedTotalProductPrice(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportShippingTotalColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getFormattedTotalShippingCharges(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportShippingTaxColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getFormattedTotalShippingTax(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportTaxColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getFormattedTotalTax(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportAdjustmentsColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getOrderLevelMinusAdjustment(), NUMBER_SIDE, ENCODING));

			out.print(TextAlignHelper.leftAlign(msgProps.getString("OrderSummaryReportTotalColumnTitle"), HEADING_SIDE, ENCODING));
			out.println(TextAlignHelper.rightAlign(orderSummaryDB.getOrderGrandTotal(), NUMBER_SIDE, ENCODING));

			// A delimiter line and a blank line separate consecutive order blocks.
			out.println(msgProps.getString("shortDelimeter"));
			out.println("");
  		}
	}
	else{
		out.println(msgProps.getString("OrderSummaryReportNoOrders"));

	}
  
      out.write("\r\n");
    } catch (Throwable t) {
      // Buffered partial output is discarded before the exception is handed to the page context.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Tag handlers left on the stack are released, then the page context is returned to the
      // factory; both happen whether or not rendering failed.
      while (!_jspx_resourceInjectorStack.empty()) {
        ((Tag) _jspx_resourceInjectorStack.pop()).release();
      }
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }

}
