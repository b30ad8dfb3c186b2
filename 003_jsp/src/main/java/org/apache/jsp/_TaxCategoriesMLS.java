/*
 * Renders an HTML frameset page for editing tax category descriptions per language, along with a
 * large inline script that works on tax data objects read from the parent window through
 * parent.get. On the Java side, the page reads the request's CommandContext to get a locale, loads
 * the taxation resource bundle for that locale and sets no-cache headers. It then writes the
 * script and the frameset, printing localized labels into the script text. In the browser,
 * populateTable fills the lower CategoryLangTable frame from taxcgry and taxcgryds for the
 * language chosen in the upper Description frame, and validateEntry writes edits back into
 * taxcgryds. The script also holds ID counters cached under parent keys, builders and removers for
 * linked calculation objects, and setNameValuePair, which syncs each data field with its InEJBType
 * twin.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet for the page. All per-request work happens in _jspService, and the only mutable state is
 * the static init flag below.
 */
public class _TaxCategoriesMLS extends HttpJspBase {
    static final String fHeader = "";

  /**
   * Static, so every instance shares it. It becomes true after the first request has run
   * _jspx_init, which lets later requests skip the synchronized block entirely.
   */
  private static boolean _jspx_inited = false;

  /**
   * Init hook called once, under the lock in _jspService, before the flag is set. It has no body,
   * so the first request does no extra setup work.
   */
  public final void _jspx_init() throws JspException {
  }
  /**
   * Handles each request: it sets up the page context and writer, resolves the locale and resource
   * bundle, and writes the whole page. On any Throwable it clears the buffered output and hands
   * the error to the page context. The finally block always runs and releases the page context,
   * guarding against a factory that was never obtained.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    String value = null;
    // Popped and released in the finally block, whatever the outcome of the page.
    Stack _jspx_iContextStack = new Stack();

    try {
      // Double-checked test: the outer read avoids taking the lock on every request, and the inner
      // read under the lock stops two first requests from both running _jspx_init. The flag is set
      // only after init returns, so an exception in init leaves it false and the next request
      // tries again.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      // Factory that creates the page context here and that the finally block uses to release it
      // again.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Besides the servlet, request and response, the call asks for no session, an 8192-byte
      // output buffer and auto-flush. With auto-flush, output beyond 8192 bytes is sent early, and
      // the catch block can then only clear what is still buffered.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // All page output goes through this buffered writer, so the client sees nothing until the
      // buffer fills or the request completes.
      out = pageContext.getOut();

      out.write("\r\n");
      out.write("\r\n");
      Locale jLocale = null ;
      // Reads the CommandContext that the request carries as an attribute. If none is present, the
      // cast yields null and getLocale throws a NullPointerException. The catch block then handles
      // it after only a few line breaks have been written.
      CommandContext jCmdContext = (CommandContext) request.getAttribute("CommandContext");
      jLocale = jCmdContext.getLocale();
      // Looks up the taxation.taxationNLS bundle for that locale. Every label printed later with
      // getJSProperty comes from this object, so the script text and frame titles follow the
      // user's locale.
      ResourceBundleProperties jProperties = (ResourceBundleProperties)ResourceDirectory.lookup("taxation.taxationNLS", jLocale); ;
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n");
      out.write("\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/ConvertToXML.js\"></SCRIPT>\r\n");
      out.write("<SCRIPT>\r\n");
      // Forwards the call to the Description frame's own visibleList when that frame defines one.
      // A call made while the frame lacks the function does nothing instead of failing.
      out.write("function visibleList(s){\r\n");
      out.write("   if (this.Description.visibleList){\r\n");
      out.write("    Description.visibleList(s);\r\n");
      out.write("   }\r\n");
      out.write("}\r\n");
      // Index of the option that populateLanguageList selects after filling the list. Nothing in
      // this script changes it, so the first available language starts selected.
      out.write("  var selectedLangIndex = 0;\r\n");
      out.write("  \r\n");
      out.write("  ");
      out.write("\r\n");
      out.write("\r\n");
      // Page-level list of calculation scale IDs, removed by removeCalruleAssociations, that do
      // not begin with "@". It starts empty on each page load and grows across calls, and each
      // call stores it under the parent key remCalScale.
      out.write("var remCalScale = new Vector();\r\n");
      out.write("\r\n");
      // Numeric comparator for Array.sort. Without it, sort compares elements as strings, so [100,
      // 99] would stay in that order instead of becoming [99, 100]. The uid functions rely on it
      // to put the largest ID last.
      out.write("function compareValues(a, b)\r\n");
      out.write("  {\r\n");
      out.write("    if ( a > b ) return 1;\r\n");
      out.write("    else if ( a < b ) return -1;\r\n");
      out.write("    else return 0;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      // Case-insensitive string equality, so "Tax" and "TAX" give true. It throws if either
      // argument lacks toLowerCase, such as null.
      out.write("  function compareMixedCase(x, y)\r\n");
      out.write("  {\r\n");
      out.write("    if (x.toLowerCase() == y.toLowerCase()) return true;\r\n");
      out.write("    else return false;\r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      // Returns the next sequence number, cached under the parent key sequence. On a first call
      // with no calculation codes it returns 0. With codes present, it first renumbers every
      // code's sequence field to that code's index and returns the count. Each later call just
      // adds one to the cached value.
      out.write("  function getSequence()\r\n");
      out.write("  {\r\n");
      out.write("     var sequence = parent.get(\"sequence\");\r\n");
      out.write("     \r\n");
      out.write("     if (sequence == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var calcode = taxes.calcode;\r\n");
      out.write("     \r\n");
      out.write("        if (calcode.size() == 0) {\r\n");
      out.write("           sequence = 0;\r\n");
      out.write("           parent.put(\"sequence\", sequence);\r\n");
      out.write("           return sequence;\r\n");
      out.write("        } \r\n");
      out.write("        else {\r\n");
      // Example: three codes get sequence 0, 1 and 2, the loop leaves sequence at 2, and the
      // increment below returns 3, one past the last index.
      out.write("       \t\tvar sequence = 0;\r\n");
      out.write("       \t\tfor (var x=0; x < calcode.size(); x++)     {\r\n");
      out.write("       \t\t\tvar thiscalcode = calcode.elementAt(x);\r\n");
      out.write("       \t\t\tthiscalcode.sequence = x;\r\n");
      out.write("\t\t\tsequence = x;\r\n");
      out.write("       \t\t}\r\n");
      out.write("       \t\tsequence ++;\r\n");
      out.write("       \t\tparent.put(\"sequence\", sequence);\r\n");
      out.write("           \treturn sequence;\r\n");
      out.write("        }\r\n");
      out.write("     } \r\n");
      out.write("     else {\r\n");
      out.write("        sequence ++;\r\n");
      out.write("        parent.put(\"sequence\", sequence);\r\n");
      out.write("        return sequence;\r\n");
      out.write("     }  \r\n");
      out.write("  \r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      // Hands out numbers for new jurisdiction IDs. The first call scans the existing
      // jurisdictions, and the result is cached under the parent key jurstuid. Later calls only
      // increment the cached value and never rescan, so jurisdictions added in between by other
      // code are not taken into account.
      out.write("  function getJurstuid()\r\n");
      out.write("  {\r\n");
      out.write("     var jurstuid = parent.get(\"jurstuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (jurstuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var jurst = taxes.jurst;\r\n");
      out.write("     \r\n");
      out.write("        if (jurst.size() == 0) {\r\n");
      out.write("           jurstuid = 100;\r\n");
      out.write("           parent.put(\"jurstuid\", jurstuid);\r\n");
      out.write("           return jurstuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < jurst.size(); i++) {\r\n");
      out.write("              var thisjurst = jurst.elementAt(i);\r\n");
      // Only IDs starting with the ten-character prefix "@jurst_id_" count, and the rest of each
      // such string is parsed as a number. Example: "@jurst_id_104" and "@jurst_id_99" give [104,
      // 99], which sorts to [99, 104], so the result is 105. An ID such as "2001" is ignored.
      out.write("              if (thisjurst.jurisdictionId.substring(0,10) == \"@jurst_id_\") idArray[idArray.length] = parseFloat(thisjurst.jurisdictionId.substring(10));\r\n");
      out.write("           }\r\n");
      // When jurisdictions exist but none carries the prefix, the start is 100, the same as for an
      // empty list.
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              jurstuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           } else jurstuid = 100;\r\n");
      out.write("           \r\n");
      out.write("           parent.put(\"jurstuid\", jurstuid);\r\n");
      out.write("           return jurstuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        jurstuid++;\r\n");
      out.write("        parent.put(\"jurstuid\", jurstuid);\r\n");
      out.write("        return jurstuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Same scheme as getJurstuid, applied to jurisdiction groups. It is keyed jurstgroupuid,
      // uses the fifteen-character prefix "@jurstgroup_id_", and falls back to 100 for both an
      // empty list and a list without prefixed IDs.
      out.write("  function getJurstgroupuid()\r\n");
      out.write("  {\r\n");
      out.write("     var jurstgroupuid = parent.get(\"jurstgroupuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (jurstgroupuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var jurstgroup = taxes.jurstgroup;\r\n");
      out.write("        \r\n");
      out.write("        if (jurstgroup.size() == 0) {\r\n");
      out.write("           jurstgroupuid = 100;\r\n");
      out.write("           parent.put(\"jurstgroupuid\", jurstgroupuid);\r\n");
      out.write("           return jurstgroupuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < jurstgroup.size(); i++) {\r\n");
      out.write("              var thisjurstgroup = jurstgroup.elementAt(i);\r\n");
      // Example: groups "@jurstgroup_id_100" and "@jurstgroup_id_101" give 102, while a group
      // whose ID lacks the prefix adds nothing to idArray.
      out.write("              if (thisjurstgroup.jurisdictionGroupId.substring(0,15) == \"@jurstgroup_id_\") idArray[idArray.length] = parseFloat(thisjurstgroup.jurisdictionGroupId.substring(15));\r\n");
      out.write("           }\r\n");
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              jurstgroupuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           }else jurstgroupuid = 100;   \r\n");
      out.write("           parent.put(\"jurstgroupuid\", jurstgroupuid);\r\n");
      out.write("           return jurstgroupuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        jurstgroupuid++;\r\n");
      out.write("        parent.put(\"jurstgroupuid\", jurstgroupuid);\r\n");
      out.write("        return jurstgroupuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // The first call starts from 100 and takes the largest digit-only calculationCodeId, then
      // adds one. For example, ids "150" and "120" give 151, and if no id exceeds 100 the result
      // is 101. The scan starts at index 1, so element 0 never raises the value. Ids are compared
      // as numbers, and the maximum is kept as a number.
      out.write("  function getCalcodeuid()\r\n");
      out.write("  {\r\n");
      out.write("     var calcodeuid = parent.get(\"calcodeuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (calcodeuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var calcode = taxes.calcode;\r\n");
      out.write("     \r\n");
      out.write("//        if (calcode.size() == 0) {\r\n");
      out.write("//           calcodeuid = 1;\r\n");
      out.write("//           parent.put(\"calcodeuid\", calcodeuid); \r\n");
      out.write("//           return calcodeuid;\r\n");
      out.write("//        } else {\r\n");
      out.write("//           var idArray = new Array();\r\n");
      out.write("//           for (var i=0; i < calcode.size(); i++) {\r\n");
      out.write("//              var thiscalcode = calcode.elementAt(i);\r\n");
      out.write("//              if (thiscalcode.calculationCodeId.substring(0,12) == \"@calcode_id_\") idArray[idArray.length] = parseFloat(thiscalcode.calculationCodeId.substring(12));\r\n");
      out.write("//           }\r\n");
      out.write("//           if (idArray.length != 0) {\r\n");
      out.write("//              idArray.sort(compareValues);\r\n");
      out.write("//              calcodeuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("//           }else calcodeuid = 100;   \r\n");
      out.write("//           parent.put(\"calcodeuid\", calcodeuid);\r\n");
      out.write("//           return calcodeuid;\r\n");
      out.write("//        }\r\n");
      out.write("\tvar allowed = '0123456789';\r\n");
      out.write("\tvar calcodeuid = 100;\r\n");
      out.write("\tfor(var i=1; i < calcode.size(); i++) {\r\n");
      out.write("\t var thiscalcode = calcode.elementAt(i);\r\n");
      out.write("\t if(isValid(calcode.elementAt(i).calculationCodeId, allowed)) {\r\n");
      out.write("\t\t if(Number(calcode.elementAt(i).calculationCodeId) > calcodeuid) calcodeuid = Number(calcode.elementAt(i).calculationCodeId);\r\n");
      out.write("\t }\t \r\n");
      out.write("\t}\r\n");
      out.write("\tcalcodeuid++;\r\n");
      out.write("\tparent.put(\"calcodeuid\", calcodeuid);\r\n");
      out.write("\treturn calcodeuid;\r\n");
      out.write("     } else {\r\n");
      out.write("        calcodeuid++;\r\n");
      out.write("        parent.put(\"calcodeuid\", calcodeuid);\r\n");
      out.write("        return calcodeuid;\r\n");
      out.write("     }\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // True when every character of string appears in allowed. An empty string returns true,
      // since the loop never runs.
      out.write("  function isValid(string,allowed) {\r\n");
      out.write("    for (var i=0; i< string.length; i++) {\r\n");
      out.write("       if (allowed.indexOf(string.charAt(i)) == -1)\r\n");
      out.write("          return false;\r\n");
      out.write("    }\r\n");
      out.write("    return true;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      // Same caching scheme for calculation ranges, under key calrangeuid with the
      // thirteen-character prefix "@calrange_id_". The two fallbacks differ: an empty calrange
      // list starts at 1, while a non-empty list with no prefixed IDs starts at 100.
      out.write("  function getCalrangeuid()\r\n");
      out.write("  {\r\n");
      out.write("     var calrangeuid = parent.get(\"calrangeuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (calrangeuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var calrange = taxes.calrange;\r\n");
      out.write("     \r\n");
      out.write("        if (calrange.size() == 0) {\r\n");
      out.write("           calrangeuid = 1;\r\n");
      out.write("           parent.put(\"calrangeuid\", calrangeuid);\r\n");
      out.write("           return calrangeuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < calrange.size(); i++) {\r\n");
      out.write("              var thiscalrange = calrange.elementAt(i);\r\n");
      out.write("              if (thiscalrange.calculationRangeId.substring(0,13) == \"@calrange_id_\") idArray[idArray.length] = parseFloat(thiscalrange.calculationRangeId.substring(13));\r\n");
      out.write("           }\r\n");
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              calrangeuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           }else calrangeuid = 100;   \r\n");
      out.write("           parent.put(\"calrangeuid\", calrangeuid);\r\n");
      out.write("           return calrangeuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        calrangeuid++;\r\n");
      out.write("        parent.put(\"calrangeuid\", calrangeuid);\r\n");
      out.write("        return calrangeuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Calculation range lookup results use key calrlookupuid and the fifteen-character prefix
      // "@calrlookup_id_". They fall back to 1000 for both the empty case and the no-prefix case.
      out.write("  function getCalrlookupuid()\r\n");
      out.write("  {\r\n");
      out.write("     var calrlookupuid = parent.get(\"calrlookupuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (calrlookupuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var calrlookup = taxes.calrlookup;\r\n");
      out.write("     \r\n");
      out.write("        if (calrlookup.size() == 0) {\r\n");
      out.write("           calrlookupuid = 1000;\r\n");
      out.write("           parent.put(\"calrlookupuid\", calrlookupuid);\r\n");
      out.write("           return calrlookupuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < calrlookup.size(); i++) {\r\n");
      out.write("              var thiscalrlookup = calrlookup.elementAt(i);\r\n");
      out.write("              if (thiscalrlookup.calculationRangeLookupResultId.substring(0,15) == \"@calrlookup_id_\") idArray[idArray.length] = parseFloat(thiscalrlookup.calculationRangeLookupResultId.substring(15));\r\n");
      out.write("           }\r\n");
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              calrlookupuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           }else calrlookupuid = 1000;   \r\n");
      out.write("           parent.put(\"calrlookupuid\", calrlookupuid);\r\n");
      out.write("           return calrlookupuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        calrlookupuid++;\r\n");
      out.write("        parent.put(\"calrlookupuid\", calrlookupuid);\r\n");
      out.write("        return calrlookupuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      out.write("  \r\n");
      // Calculation rules use key calruleuid, the twelve-character prefix "@calrule_id_" and a
      // fallback of 1000. createNewCalrule also uses the returned number as the rule's identifier.
      out.write("  function getCalruleuid()\r\n");
      out.write("  {\r\n");
      out.write("     var calruleuid = parent.get(\"calruleuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (calruleuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var calrule = taxes.calrule;\r\n");
      out.write("     \r\n");
      out.write("        if (calrule.size() == 0) {\r\n");
      out.write("           calruleuid = 1000;\r\n");
      out.write("           parent.put(\"calruleuid\", calruleuid);\r\n");
      out.write("           return calruleuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < calrule.size(); i++) {\r\n");
      out.write("              var thiscalrule = calrule.elementAt(i);\r\n");
      out.write("              if (thiscalrule.calculationRuleId.substring(0,12) == \"@calrule_id_\") idArray[idArray.length] = parseFloat(thiscalrule.calculationRuleId.substring(12));\r\n");
      out.write("           }\r\n");
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              calruleuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           }else calruleuid = 1000;   \r\n");
      out.write("           parent.put(\"calruleuid\", calruleuid);\r\n");
      out.write("           return calruleuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        calruleuid++;\r\n");
      out.write("        parent.put(\"calruleuid\", calruleuid);\r\n");
      out.write("        return calruleuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      out.write("  \r\n");
      // Calculation scales use key calscaleuid, the thirteen-character prefix "@calscale_id_" and
      // a fallback of 1000. createNewCalrule also stores the returned number as the new scale's
      // code.
      out.write("  function getCalscaleuid()\r\n");
      out.write("  {\r\n");
      out.write("     var calscaleuid = parent.get(\"calscaleuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (calscaleuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var calscale = taxes.calscale;\r\n");
      out.write("     \r\n");
      out.write("        if (calscale.size() == 0) {\r\n");
      out.write("           calscaleuid = 1000;\r\n");
      out.write("           parent.put(\"calscaleuid\", calscaleuid);\r\n");
      out.write("           return calscaleuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < calscale.size(); i++) {\r\n");
      out.write("              var thiscalscale = calscale.elementAt(i);\r\n");
      out.write("              if (thiscalscale.calculationScaleId.substring(0,13) == \"@calscale_id_\") idArray[idArray.length] = parseFloat(thiscalscale.calculationScaleId.substring(13));\r\n");
      out.write("           }\r\n");
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              calscaleuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           }else calscaleuid = 1000;   \r\n");
      out.write("           parent.put(\"calscaleuid\", calscaleuid);\r\n");
      out.write("           return calscaleuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        calscaleuid++;\r\n");
      out.write("        parent.put(\"calscaleuid\", calscaleuid);\r\n");
      out.write("        return calscaleuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      out.write("  \r\n");
      // Tax categories use key taxcgryuid, with the twelve-character prefix "@taxcgry_id_" checked
      // against categoryId, and a fallback of 100.
      out.write("  function getTaxcgryuid()\r\n");
      out.write("  {\r\n");
      out.write("     var taxcgryuid = parent.get(\"taxcgryuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (taxcgryuid == null) {\r\n");
      out.write("     \r\n");
      out.write("        var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("        var taxcgry = taxes.taxcgry;\r\n");
      out.write("     \r\n");
      out.write("        if (taxcgry.size() == 0) {\r\n");
      out.write("           taxcgryuid = 100;\r\n");
      out.write("           parent.put(\"taxcgryuid\", taxcgryuid);\r\n");
      out.write("           return taxcgryuid;\r\n");
      out.write("        } else {\r\n");
      out.write("           var idArray = new Array();\r\n");
      out.write("           for (var i=0; i < taxcgry.size(); i++) {\r\n");
      out.write("              var thistaxcgry = taxcgry.elementAt(i);\r\n");
      out.write("              if (thistaxcgry.categoryId.substring(0,12) == \"@taxcgry_id_\") idArray[idArray.length] = parseFloat(thistaxcgry.categoryId.substring(12));\r\n");
      out.write("           }\r\n");
      out.write("           if (idArray.length != 0) {\r\n");
      out.write("              idArray.sort(compareValues);\r\n");
      out.write("              taxcgryuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("           } else taxcgryuid = 100;   \r\n");
      out.write("           parent.put(\"taxcgryuid\", taxcgryuid);\r\n");
      out.write("           return taxcgryuid;\r\n");
      out.write("        }\r\n");
      out.write("     } else {\r\n");
      out.write("        taxcgryuid++;\r\n");
      out.write("        parent.put(\"taxcgryuid\", taxcgryuid);\r\n");
      out.write("        return taxcgryuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Builds the linked lookup, range, scale and rule-to-scale objects for a new calculation
      // rule of type "sales" or "shipping", and appends those four to the tax bean's collections.
      // It returns the new rule without adding it to calrule. tempcalrlookup becomes the lookup's
      // value. IDs are taken in a fixed order (lookup, range, scale, then rule), and each advances
      // its own cached counter.
      out.write("  function createNewCalrule(taxtype, tempcalrlookup)\r\n");
      out.write("  {\r\n");
      out.write("      var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("      var storeid = parent.get(\"storeid\");\r\n");
      out.write("      var calrlookup = taxes.calrlookup;\r\n");
      out.write("      var calrange = taxes.calrange;\r\n");
      out.write("      var calscale = taxes.calscale;\r\n");
      out.write("      var crulescale = taxes.crulescale;\r\n");
      out.write("      var calcode = taxes.calcode;\r\n");
      out.write("      var calcode_id;\r\n");
      out.write("      \r\n");
      // Finds the first calculation code whose code is "Default", and the new rule points at that
      // code's ID. With no such code, calcode_id stays undefined, and so does the rule's
      // calculationCodeId.
      out.write("      for (var x=0; x < calcode.size(); x++) {\r\n");
      out.write("         var thiscalcode = calcode.elementAt(x);\r\n");
      out.write("         if(thiscalcode.code == \"Default\") {\r\n");
      out.write("            calcode_id = thiscalcode.calculationCodeId;\r\n");
      out.write("            break;\r\n");
      out.write("         }\r\n");
      out.write("      }\r\n");
      out.write("\r\n");
      out.write("      ");
      out.write("\r\n");
      // The lookup and the range share one range ID: the ID made here is copied into newCalrange
      // below, which is how getCalrlookup later finds this lookup from its range. Example: a first
      // call on empty lists gives "@calrlookup_id_1000" and "@calrange_id_1".
      out.write("      var newCalrlookup = new parent.calrlookup();\r\n");
      out.write("      newCalrlookup.calculationRangeLookupResultId = \"@calrlookup_id_\" + getCalrlookupuid();\r\n");
      out.write("\tnewCalrlookup.calculationRangeLookupResultId = newCalrlookup.calculationRangeLookupResultId;\r\n");
      out.write("      newCalrlookup.calculationRangeId = \"@calrange_id_\" + getCalrangeuid();\r\n");
      out.write("\tnewCalrlookup.calculationRangeId = newCalrlookup.calculationRangeId;\r\n");
      out.write("      newCalrlookup.value = tempcalrlookup;\r\n");
      out.write("\tnewCalrlookup.value = tempcalrlookup;\r\n");
      out.write("            \r\n");
      out.write("      ");
      out.write("\r\n");
      // The constructor depends on taxtype. For any value other than "sales" or "shipping",
      // newCalrange stays undefined and the next assignment throws a TypeError before anything is
      // added to the collections.
      out.write("      if (taxtype == \"sales\"){\r\n");
      out.write("       \tvar newCalrange = new parent.calrange();\r\n");
      out.write("      }\r\n");
      out.write("      else if (taxtype == \"shipping\"){\r\n");
      out.write("       \tvar newCalrange = new parent.shippingcalrange();\r\n");
      out.write("      }\r\n");
      out.write("      newCalrange.calculationRangeId = newCalrlookup.calculationRangeId;\r\n");
      out.write("\tnewCalrange.calculationRangeId = newCalrlookup.calculationRangeId;\r\n");
      // The scale number is kept in scaleid because it is used twice: inside the scale ID, and as
      // a bare number for the new scale's code. Example: on an empty scale list this is 1000,
      // giving "@calscale_id_1000" and code 1000.
      out.write("      var scaleid = getCalscaleuid();\r\n");
      out.write("      newCalrange.calculationScaleId = \"@calscale_id_\" + scaleid;\r\n");
      out.write("\tnewCalrange.calculationScaleId = newCalrange.calculationScaleId;\r\n");
      out.write("\r\n");
      out.write("      ");
      out.write("\r\n");
      out.write("      if (taxtype == \"sales\"){\r\n");
      out.write("       \tvar newCalscale = new parent.calscale();\r\n");
      out.write("      }\r\n");
      out.write("      else if (taxtype == \"shipping\"){\r\n");
      out.write("       \tnewCalscale = new parent.shippingcalscale();\r\n");
      out.write("      }\r\n");
      out.write("      newCalscale.calculationScaleId = newCalrange.calculationScaleId;\r\n");
      out.write("      newCalscale.calculationScaleId = newCalrange.calculationScaleId;\r\n");
      out.write("      newCalscale.code = scaleid;\r\n");
      out.write("      newCalscale.storeEntityId = storeid;\r\n");
      out.write("      newCalscale.storeEntityId = storeid;\r\n");
      out.write("\r\n");
      out.write("      ");
      out.write("\r\n");
      // The rule number cid likewise serves twice, in "@calrule_id_" + cid and as the identifier.
      // The rule's link to its scale is not stored on the rule itself but in the crulescale object
      // built next.
      out.write("      if (taxtype == \"sales\"){\r\n");
      out.write("       \tvar newCalrule = new parent.calrule();\r\n");
      out.write("      }\r\n");
      out.write("      else if (taxtype == \"shipping\"){\r\n");
      out.write("       \tvar newCalrule = new parent.shippingcalrule();\r\n");
      out.write("      }\r\n");
      out.write("      var cid = getCalruleuid();\r\n");
      out.write("      newCalrule.calculationRuleId = \"@calrule_id_\" + cid;\r\n");
      out.write("      newCalrule.calculationRuleId = newCalrule.calculationRuleId;\r\n");
      out.write("      newCalrule.calculationCodeId = calcode_id;\r\n");
      out.write("\tnewCalrule.calculationCodeId = newCalrule.calculationCodeId;\r\n");
      out.write("      newCalrule.identifier = cid;\r\n");
      out.write("\tnewCalrule.identifier = cid;\r\n");
      out.write("      \r\n");
      out.write("      ");
      out.write("\r\n");
      // Joins the rule to its scale. removeCalruleAssociations and getCalscaleIdFromCalruleId find
      // a rule's scale only through these objects.
      out.write("      var newCrulescale = new parent.crulescale();\r\n");
      out.write("      newCrulescale.calculationRuleId = newCalrule.calculationRuleId;\r\n");
      out.write("      newCrulescale.calculationRuleId = newCalrule.calculationRuleId;\r\n");
      out.write("      newCrulescale.calculationScaleId = newCalscale.calculationScaleId;\r\n");
      out.write("\tnewCrulescale.calculationScaleId = newCalscale.calculationScaleId;\r\n");
      out.write("\r\n");
      out.write("      ");
      out.write("\r\n");
      // The new objects are appended only at this point, so a throw in any step above leaves the
      // collections untouched. The uid counters called before the throw have still advanced.
      out.write("      calrlookup.addElement(newCalrlookup);\r\n");
      out.write("      calrange.addElement(newCalrange);\r\n");
      out.write("      calscale.addElement(newCalscale);\r\n");
      out.write("      crulescale.addElement(newCrulescale);\r\n");
      out.write("\r\n");
      out.write("      return newCalrule;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Maps a jurisdiction to its group through jurstgprel, taking the first relation whose
      // jurisdictionId matches and whose subclass equals "2". With no match it shows an alert and
      // returns undefined. The same name is declared again further down this script, and
      // JavaScript uses the last declaration of a function name in a scope, so that later one is
      // what callers get.
      out.write("  function getJurstgroupIdFromJurstId(jurst_id)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var jurstgprel = taxes.jurstgprel;\r\n");
      out.write("     var jurstgroup_id = -1;\r\n");
      out.write("\r\n");
      out.write("     for (var i=0; i < jurstgprel.size(); i++) {\r\n");
      out.write("        var temp = jurstgprel.elementAt(i);\r\n");
      out.write("        if (temp.jurisdictionId == jurst_id && temp.subclass==\"2\") {\r\n");
      out.write("           jurstgroup_id = temp.jurisdictionGroupId;\r\n");
      out.write("           break;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("     if (jurstgroup_id == -1) {\r\n");
      out.write("        alertDialog(\"Rates1.jsp::getJurstgroupIdFromJurstId() - jurst_id= \" + jurst_id + \" does not belong to a group.\");\r\n");
      out.write("        return;\r\n");
      out.write("     }      \r\n");
      out.write("     \r\n");
      out.write("     return jurstgroup_id;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Deletes a calculation rule's dependents. First it removes the rule's taxjcrule entries in
      // the fulfillment bean. Then, for each of the rule's crulescale links, it removes the linked
      // scale with that scale's calscaleds entries, every range on that scale together with the
      // range's lookups, and finally the link itself. The rule object in calrule is not touched.
      out.write("  function removeCalruleAssociations(calrule_id)\r\n");
      out.write("  {\r\n");
      out.write("    var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("    var taxFulfillmentInfoBean = parent.get(\"TaxFulfillmentInfoBean1\");\r\n");
      out.write("    var taxjcrule = taxFulfillmentInfoBean.taxjcrule;\r\n");
      out.write("    var crulescale = taxes.crulescale;\r\n");
      out.write("    var calscale = taxes.calscale;\r\n");
      out.write("    var calscaleds = taxes.calscaleds;\r\n");
      out.write("    var calrange = taxes.calrange;\r\n");
      out.write("    var calrlookup = taxes.calrlookup;\r\n");
      out.write("    \r\n");
      out.write("    \r\n");
      out.write("    ");
      out.write("\r\n");
      // Walks from the end so that removeElementAt does not shift elements that are still to be
      // checked. Walking forward would skip the element that follows each removal.
      out.write("    for (var i=taxjcrule.size()-1; i >= 0 ; i--) {\r\n");
      out.write("       var temp = taxjcrule.elementAt(i);\r\n");
      out.write("       if (temp.calculationRuleId == calrule_id) {\r\n");
      out.write("          taxjcrule.removeElementAt(i);\r\n");
      out.write("       }\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("    ");
      out.write("\r\n");
      // Also walks backward, because the link at index i is removed at the end of its own
      // iteration.
      out.write("    for (var i=crulescale.size()-1; i >= 0; i--) {\r\n");
      out.write("       var thisCrulescale = crulescale.elementAt(i);\r\n");
      out.write("\r\n");
      out.write("       if (thisCrulescale.calculationRuleId == calrule_id) {\r\n");
      out.write("\r\n");
      out.write("           var calscale_id = thisCrulescale.calculationScaleId;\r\n");
      out.write("\r\n");
      out.write("           ");
      out.write("\r\n");
      out.write("           for (var j=0; j < calscale.size(); j++) {\r\n");
      out.write("              var tmp = calscale.elementAt(j);\r\n");
      out.write("              \r\n");
      out.write("               if (tmp.calculationScaleId == calscale_id) {\r\n");
      // calscaleds is optional on the bean. When it is present, every description entry whose
      // calscale_id matches is dropped before the scale itself is removed.
      out.write("\t\t\t\t     if (calscaleds != null){\r\n");
      out.write("\t\t\t\t\t     for (var n=calscaleds.size() -1; n >= 0; n--) {\r\n");
      out.write("\t\t\t\t\t\t     var thiscalscaleds = calscaleds.elementAt(n);\r\n");
      out.write("\t\t\t\t\t\t\t  if (thiscalscaleds.calscale_id == calscale_id) {\r\n");
      out.write("\t\t\t\t\t\t\t\tcalscaleds.removeElementAt(n);\r\n");
      out.write("\t\t\t\t\t\t\t  }\t\r\n");
      out.write("\t\t\t\t\t\t  }\r\n");
      out.write("\t\t\t\t\t  } \r\n");
      out.write("                 calscale.removeElementAt(j);\r\n");
      out.write("\t\t     ");
      out.write("\r\n");
      // Scale IDs made by getCalscaleuid start with "@", so only scales that did not come from
      // that counter are recorded in remCalScale. Scales created through that counter are simply
      // dropped.
      out.write("                 if (tmp.calculationScaleId.substring(0,1) != \"@\"){\r\n");
      out.write("                     remCalScale.addElement(tmp.calculationScaleId);\r\n");
      out.write("                 }\r\n");
      out.write("              }\r\n");
      out.write("           }\r\n");
      out.write("\r\n");
      out.write("           ");
      out.write("\r\n");
      // Removes each range that points at the scale, and before that every lookup pointing at the
      // range, so no lookup is left referring to a removed range.
      out.write("           for (var j=calrange.size()-1; j >= 0; j--) {\r\n");
      out.write("              var tmp = calrange.elementAt(j);\r\n");
      out.write("\r\n");
      out.write("              if (tmp.calculationScaleId == calscale_id) {\r\n");
      out.write("                 var calrange_id = tmp.calculationRangeId;\r\n");
      out.write("\r\n");
      out.write("                 ");
      out.write("\r\n");
      out.write("                 for (var k=calrlookup.size()-1; k >= 0; k--) {\r\n");
      out.write("                    var tmp2 = calrlookup.elementAt(k);\r\n");
      out.write("      \r\n");
      out.write("                    if (tmp2.calculationRangeId == calrange_id) {\r\n");
      out.write("                       calrlookup.removeElementAt(k);\r\n");
      out.write("                    }\r\n");
      out.write("                 }\r\n");
      out.write("                 calrange.removeElementAt(j);\r\n");
      out.write("              } \r\n");
      out.write("           }\r\n");
      out.write("\r\n");
      out.write("           crulescale.removeElementAt(i);\r\n");
      out.write("       }\r\n");
      out.write("    }\r\n");
      // Stores the running list on every call, even when nothing matched, so the parent key always
      // holds the full list collected since the page loaded.
      out.write("    parent.put(\"remCalScale\",remCalScale);\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Finds the range lookup result that holds a jurisdiction's value for a tax category by
      // following a chain of links. The chain goes jurisdiction to group, group to the taxjcrule
      // entry whose rule has that category, rule to scale through crulescale, scale to range, and
      // range to lookup. Each step takes the first match. It returns the lookup object, or
      // undefined after an alert when the rule or lookup cannot be found.
      out.write("  function getCalrlookup(jurst_id, taxcgry_id)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var calrulebean = taxes.calrule;\r\n");
      out.write("     var jurstgroup_id = getJurstgroupIdFromJurstId(jurst_id);\r\n");
      out.write("\r\n");
      out.write("     ");
      out.write("\r\n");
      out.write("     var taxFulfillmentInfoBean = parent.get(\"TaxFulfillmentInfoBean1\");\r\n");
      out.write("     var taxjcrule = taxFulfillmentInfoBean.taxjcrule;\r\n");
      out.write("     var calrule_id = -1;\r\n");
      out.write("\r\n");
      // Only taxjcrule entries for the group are checked, and among those the first whose rule has
      // a taxCategoryId equal to taxcgry_id wins. getCalrule alerts and returns undefined for a
      // rule ID missing from calrule, and reading taxCategoryId from that result then throws.
      out.write("     for (var i=0; i < taxjcrule.size(); i++) {\r\n");
      out.write("        var temp = taxjcrule.elementAt(i);\r\n");
      out.write("        if (temp.jurisdictionGroupId == jurstgroup_id) {\r\n");
      out.write("\r\n");
      out.write("           ");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\t     var calrule = getCalrule(temp.calculationRuleId);\r\n");
      out.write("\t\r\n");
      out.write("           if (calrule.taxCategoryId == taxcgry_id) {\r\n");
      out.write("              calrule_id = temp.calculationRuleId;\r\n");
      out.write("              break;\r\n");
      out.write("           }\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      // -1 means no rule was found, and the early return keeps the rest of the chain from running
      // without a rule.
      out.write("     if (calrule_id == -1) {\r\n");
      out.write("        alertDialog(\"Rates.jsp::getTaxRate() - no calrule_id was found for jurstgroup_id = \" + jurstgroup_id + \" and taxcgry_id=\" + taxcgry_id + \".\");\r\n");
      out.write("        return;\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("     ");
      out.write("\r\n");
      out.write("     var calscale_id = getCalscaleIdFromCalruleId(calrule_id);\r\n");
      out.write("\r\n");
      out.write("     ");
      out.write("\r\n");
      out.write("     var calrange_id = getCalrangeIdFromCalscaleId(calscale_id);\r\n");
      out.write("\r\n");
      out.write("     ");
      out.write("\r\n");
      // The first lookup on the range is returned. createNewCalrule gives each new range exactly
      // one lookup.
      out.write("     var calrlookup = taxes.calrlookup;\r\n");
      out.write("\t\r\n");
      out.write("     for (var i=0; i < calrlookup.size(); i++) {\r\n");
      out.write("        var temp = calrlookup.elementAt(i);\r\n");
      out.write("        if (temp.calculationRangeId == calrange_id) {\r\n");
      out.write("           return temp;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("     alertDialog(\"Rates.jsp::getCalrlookup() - no value found for jurst_id=\" + jurst_id + \" and taxcgry_id=\" + taxcgry_id + \".\");\r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      out.write("  ");
      out.write("\r\n");
      // Linear search of calrule by calculationRuleId. It returns the first match, or undefined
      // after an alert.
      out.write("  function getCalrule(calrule_id)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var calrule = taxes.calrule;\r\n");
      out.write("\r\n");
      out.write("     for (var i=0; i < calrule.size(); i++) {\r\n");
      out.write("        var temp = calrule.elementAt(i);\r\n");
      out.write("        if (temp.calculationRuleId == calrule_id) {\r\n");
      out.write("           return temp;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("     alertDialog(\"Rates.jsp::getCalrule() - calrule_id=\" + calrule_id + \" not found in calrule.\");\r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      out.write("  ");
      out.write("\r\n");
      // The first crulescale link for the rule gives its scale ID. With no link, it alerts and
      // returns undefined.
      out.write("  function getCalscaleIdFromCalruleId(calrule_id)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var crulescale = taxes.crulescale;\r\n");
      out.write("\r\n");
      out.write("     for (var i=0; i < crulescale.size(); i++) {\r\n");
      out.write("        var temp = crulescale.elementAt(i);\r\n");
      out.write("        if (temp.calculationRuleId == calrule_id) {\r\n");
      out.write("           return temp.calculationScaleId;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("     alertDialog(\"Rates.jsp::getCalscaleIdFromCalruleId() - calrule_id=\" + calrule_id + \" not found in crulescale.\");\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // The first range on the scale gives its range ID. With none, it alerts and returns
      // undefined, and a scale with several ranges still yields only the first.
      out.write("  function getCalrangeIdFromCalscaleId(calscale_id)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var calrange = taxes.calrange;\r\n");
      out.write("\r\n");
      out.write("     for (var i=0; i < calrange.size(); i++) {\r\n");
      out.write("        var temp = calrange.elementAt(i);\r\n");
      out.write("        if (temp.calculationScaleId == calscale_id) {\r\n");
      out.write("           return temp.calculationRangeId;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("     alertDialog(\"Rates.jsp::getCalrangeIdFromCalscaleId() - calscale_id=\" + calscale_id + \" not found in calrange.\");\r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      // As the later declaration, this is the definition used by every call in the script,
      // including the call from getCalrlookup. It behaves like the earlier one apart from its
      // alert text.
      out.write("  function getJurstgroupIdFromJurstId(jurst_id)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var jurstgprel = taxes.jurstgprel;\r\n");
      out.write("     var jurstgroup_id = -1;\r\n");
      out.write("\r\n");
      out.write("     for (var i=0; i < jurstgprel.size(); i++) {\r\n");
      out.write("        var temp = jurstgprel.elementAt(i);\r\n");
      out.write("        if (temp.jurisdictionId == jurst_id && temp.subclass==\"2\") {\r\n");
      out.write("           jurstgroup_id = temp.jurisdictionGroupId;\r\n");
      out.write("           break;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("     if (jurstgroup_id == -1) {\r\n");
      out.write("        alertDialog(\"Rates.jsp::getJurstgroupIdFromJurstId() - jurst_id= \" + jurst_id + \" does not belong to a group.\");\r\n");
      out.write("        return;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("     return jurstgroup_id;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      // Returns numbers for tax jurisdiction calculation rules. Unlike the other uid functions it
      // never scans existing entries: the first call with no cached value returns 1000 regardless
      // of how many taxjcrule entries exist. Each later call adds one to the value cached under
      // taxjcruleuid.
      out.write("  function getTaxjcruleuid()\r\n");
      out.write("  {\r\n");
      out.write("     var taxjcruleuid = parent.get(\"taxjcruleuid\");\r\n");
      out.write("     \r\n");
      out.write("     if (taxjcruleuid == null) {\r\n");
      out.write("     \r\n");
      out.write("//        var taxFulfillmentInfoBean = parent.get(\"TaxFulfillmentInfoBean1\");\r\n");
      out.write("//     \tvar taxjcrule = taxFulfillmentInfoBean.taxjcrule;\r\n");
      out.write("\r\n");
      out.write("//        if (taxjcrule.size() == 0) {\r\n");
      out.write("           taxjcruleuid = 1000;\r\n");
      out.write("           parent.put(\"taxjcruleuid\", taxjcruleuid);\r\n");
      out.write("           return taxjcruleuid;\r\n");
      out.write("//        } else {\r\n");
      out.write("//           var idArray = new Array();\r\n");
      out.write("//           for (var i=0; i < taxjcrule.size(); i++) {\r\n");
      out.write("//              var thistaxjcrule = taxjcrule.elementAt(i);\r\n");
      out.write("//              if (thistaxjcrule.taxJCRuleId.substring(0,14) == \"@taxjcrule_id_\") idArray[idArray.length] = parseFloat(thistaxjcrule.taxJCRuleId.substring(14));\r\n");
      out.write("//           }\r\n");
      out.write("//           if (idArray.length != 0) {\r\n");
      out.write("//              idArray.sort(compareValues);\r\n");
      out.write("//              taxjcruleuid = idArray[idArray.length -1] + 1;\r\n");
      out.write("//           }else taxjcruleuid = 1000;   \r\n");
      out.write("//           parent.put(\"taxjcruleuid\", taxjcruleuid);\r\n");
      out.write("//           return taxjcruleuid;\r\n");
      out.write("//        }\r\n");
      out.write("     } else {\r\n");
      out.write("        taxjcruleuid++;\r\n");
      out.write("        parent.put(\"taxjcruleuid\", taxjcruleuid);\r\n");
      out.write("        return taxjcruleuid;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      // Returns the precedence of the first taxjcrule entry for the given group, or undefined when
      // no entry matches.
      out.write("  function getPrecedence(ajurstgroup_id)\r\n");
      out.write("  {\r\n");
      out.write("    var taxFulfillmentInfoBean = parent.get(\"TaxFulfillmentInfoBean1\");\r\n");
      out.write("    var taxjcrule = taxFulfillmentInfoBean.taxjcrule;\r\n");
      out.write("    var thisprecedence;\r\n");
      out.write("    \r\n");
      out.write("    for (j=0; j < taxjcrule.size(); j++) {\r\n");
      out.write("       var thistaxjcrule = taxjcrule.elementAt(j);\r\n");
      out.write("       if (thistaxjcrule.jurisdictionGroupId == ajurstgroup_id) {\r\n");
      out.write("          thisprecedence=thistaxjcrule.precedence;\r\n");
      out.write("          return(thisprecedence);\r\n");
      out.write("       }\r\n");
      out.write("    }\r\n");
      out.write("  }\r\n");
      out.write("             \r\n");
      // Brings each data object's fields in line with their InEJBType twins, across the
      // fulfillment bean, the tax bean and the store catalog tax bean. For most pairs the twin is
      // copied into the field first, converted to a string, and then the field is copied back into
      // the twin, so both end up holding the same string. Copies happen only for truthy values, so
      // a twin of 0, an empty string or null is ignored and the field stays as it was.
      out.write("  function setNameValuePair()\r\n");
      out.write("  {    \r\n");
      out.write("    var taxFulfillmentInfoBean = parent.get(\"TaxFulfillmentInfoBean1\");\r\n");
      out.write("    var taxjcrule = taxFulfillmentInfoBean.taxjcrule;\r\n");
      out.write("    \r\n");
      out.write("    for(var i=0; i< taxjcrule.size(); i++) {\r\n");
      out.write("       var thistaxjcrule = taxjcrule.elementAt(i);\r\n");
      // Here the order is reversed: the field is copied to the twin first, and then the twin is
      // copied back as a string. jurisdictionGroupId therefore ends up as String of its own value,
      // and a set twin is replaced by the field's value.
      out.write("       if (thistaxjcrule.jurisdictionGroupId) thistaxjcrule.jurisdictionGroupIdInEJBType = thistaxjcrule.jurisdictionGroupId;\r\n");
      out.write("       if (thistaxjcrule.jurisdictionGroupIdInEJBType) thistaxjcrule.jurisdictionGroupId = String(thistaxjcrule.jurisdictionGroupIdInEJBType);\r\n");
      out.write("       \r\n");
      out.write("       if (thistaxjcrule.calculationRuleIdInEJBType) thistaxjcrule.calculationRuleId = String(thistaxjcrule.calculationRuleIdInEJBType);\r\n");
      out.write("       if (thistaxjcrule.calculationRuleId) thistaxjcrule.calculationRuleIdInEJBType = thistaxjcrule.calculationRuleId;\r\n");
      out.write("       \r\n");
      out.write("       if (thistaxjcrule.fulfillmentCenterIdInEJBType) thistaxjcrule.fulfillmentCenterId = String(thistaxjcrule.fulfillmentCenterIdInEJBType);\r\n");
      out.write("       if (thistaxjcrule.fulfillmentCenterId) thistaxjcrule.fulfillmentCenterIdInEJBType = thistaxjcrule.fulfillmentCenterId;\r\n");
      out.write("       \r\n");
      // Example: a precedenceInEJBType of 5 sets precedence to "5" and then precedenceInEJBType to
      // "5". A precedenceInEJBType of 0 skips the first copy, so precedence keeps its own value
      // and, if that value is truthy, overwrites the twin.
      out.write("       if (thistaxjcrule.precedenceInEJBType) thistaxjcrule.precedence = String(thistaxjcrule.precedenceInEJBType);\r\n");
      out.write("       if (thistaxjcrule.precedence) thistaxjcrule.precedenceInEJBType = thistaxjcrule.precedence;\r\n");
      out.write("    }\r\n");
      out.write("    \r\n");
      // Same twin sync for each jurisdiction's ID, delete flag, subclass and store entity.
      // getJurstuid calls substring on jurisdictionId, which needs a string, and the String copy
      // provides one whenever the twin is set.
      out.write("    var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("    var jurst = taxes.jurst;\r\n");
      out.write("    \r\n");
      out.write("    for(var i=0; i < jurst.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thisjurst = jurst.elementAt(i);\r\n");
      out.write("        if (thisjurst.jurisdictionIdInEJBType) thisjurst.jurisdictionId = String(thisjurst.jurisdictionIdInEJBType);\r\n");
      out.write("        if (thisjurst.jurisdictionId) thisjurst.jurisdictionIdInEJBType = thisjurst.jurisdictionId;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurst.markForDeleteInEJBType) thisjurst.markForDelete = String(thisjurst.markForDeleteInEJBType);\r\n");
      out.write("        if (thisjurst.markForDelete) thisjurst.markForDeleteInEJBType = thisjurst.markForDelete;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurst.subclassInEJBType) thisjurst.subclass = String(thisjurst.subclassInEJBType);\r\n");
      out.write("        if (thisjurst.subclass) thisjurst.subclassInEJBType = thisjurst.subclass;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurst.storeEntityIdInEJBType) thisjurst.storeEntityId = String(thisjurst.storeEntityIdInEJBType);\r\n");
      out.write("        if (thisjurst.storeEntityId) thisjurst.storeEntityIdInEJBType = thisjurst.storeEntityId;\r\n");
      out.write("    }\r\n");
      out.write("    \r\n");
      out.write("    \r\n");
      // Jurisdiction groups use the field name storeentId rather than storeEntityId, so its twin
      // is storeentIdInEJBType.
      out.write("    var jurstgroup = taxes.jurstgroup;\r\n");
      out.write("    for(var i=0; i < jurstgroup.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thisjurstgroup = jurstgroup.elementAt(i);\r\n");
      out.write("        if (thisjurstgroup.storeentIdInEJBType) thisjurstgroup.storeentId = String(thisjurstgroup.storeentIdInEJBType);\r\n");
      out.write("        if (thisjurstgroup.storeentId) thisjurstgroup.storeentIdInEJBType = thisjurstgroup.storeentId;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurstgroup.markForDeleteInEJBType) thisjurstgroup.markForDelete = String(thisjurstgroup.markForDeleteInEJBType);\r\n");
      out.write("        if (thisjurstgroup.markForDelete) thisjurstgroup.markForDeleteInEJBType = thisjurstgroup.markForDelete;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurstgroup.subclassInEJBType) thisjurstgroup.subclass = String(thisjurstgroup.subclassInEJBType);\r\n");
      out.write("        if (thisjurstgroup.subclass) thisjurstgroup.subclassInEJBType = thisjurstgroup.subclass;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurstgroup.jurisdictionGroupIdInEJBType) thisjurstgroup.jurisdictionGroupId = String(thisjurstgroup.jurisdictionGroupIdInEJBType);\r\n");
      out.write("        if (thisjurstgroup.jurisdictionGroupId) thisjurstgroup.jurisdictionGroupIdInEJBType = thisjurstgroup.jurisdictionGroupId;\r\n");
      out.write("        \r\n");
      out.write("    }    \r\n");
      out.write("    \r\n");
      // Syncs the relation fields that getJurstgroupIdFromJurstId reads: jurisdictionId, subclass
      // and jurisdictionGroupId. That lookup compares subclass to "2" with ==, which matches the
      // number 2 as well as the string, so the result is the same before or after this sync.
      out.write("    var jurstgprel = taxes.jurstgprel;\r\n");
      out.write("    for(var i=0; i < jurstgprel.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thisjurstgprel = jurstgprel.elementAt(i);\r\n");
      out.write("        if (thisjurstgprel.jurisdictionIdInEJBType) thisjurstgprel.jurisdictionId = String(thisjurstgprel.jurisdictionIdInEJBType);\r\n");
      out.write("        if (thisjurstgprel.jurisdictionId) thisjurstgprel.jurisdictionIdInEJBType = thisjurstgprel.jurisdictionId;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurstgprel.subclassInEJBType) thisjurstgprel.subclass = String(thisjurstgprel.subclassInEJBType);\r\n");
      out.write("        if (thisjurstgprel.subclass) thisjurstgprel.subclassInEJBType = thisjurstgprel.subclass;\r\n");
      out.write("        \r\n");
      out.write("        if (thisjurstgprel.jurisdictionGroupIdInEJBType) thisjurstgprel.jurisdictionGroupId = String(thisjurstgprel.jurisdictionGroupIdInEJBType);\r\n");
      out.write("        if (thisjurstgprel.jurisdictionGroupId) thisjurstgprel.jurisdictionGroupIdInEJBType = thisjurstgprel.jurisdictionGroupId;\r\n");
      out.write("    }   \r\n");
      out.write("    \r\n");
      // Tax categories carry nine synced pairs, including categoryId, which getTaxcgryuid slices
      // with substring and populateTable compares against taxcgryds entries.
      out.write("    var taxcgry = taxes.taxcgry;    \r\n");
      out.write("    for(var i=0; i < taxcgry.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thistaxcgry = taxcgry.elementAt(i);\r\n");
      out.write("        if (thistaxcgry.field2InEJBType) thistaxcgry.field2 = String(thistaxcgry.field2InEJBType);\r\n");
      out.write("        if (thistaxcgry.field2) thistaxcgry.field2InEJBType = thistaxcgry.field2;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.categoryIdInEJBType) thistaxcgry.categoryId = String(thistaxcgry.categoryIdInEJBType);\r\n");
      out.write("        if (thistaxcgry.categoryId) thistaxcgry.categoryIdInEJBType = thistaxcgry.categoryId;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.markForDeleteInEJBType) thistaxcgry.markForDelete = String(thistaxcgry.markForDeleteInEJBType);\r\n");
      out.write("        if (thistaxcgry.markForDelete) thistaxcgry.markForDeleteInEJBType = thistaxcgry.markForDelete;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.displayUsageInEJBType) thistaxcgry.displayUsage = String(thistaxcgry.displayUsageInEJBType);\r\n");
      out.write("        if (thistaxcgry.displayUsage) thistaxcgry.displayUsageInEJBType = thistaxcgry.displayUsage;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.storeEntityIdInEJBType) thistaxcgry.storeEntityId = String(thistaxcgry.storeEntityIdInEJBType);\r\n");
      out.write("        if (thistaxcgry.storeEntityId) thistaxcgry.storeEntityIdInEJBType = thistaxcgry.storeEntityId;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.field1InEJBType) thistaxcgry.field1 = String(thistaxcgry.field1InEJBType);\r\n");
      out.write("        if (thistaxcgry.field1) thistaxcgry.field1InEJBType = thistaxcgry.field1;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.typeIdInEJBType) thistaxcgry.typeId = String(thistaxcgry.typeIdInEJBType);\r\n");
      out.write("        if (thistaxcgry.typeId) thistaxcgry.typeIdInEJBType = thistaxcgry.typeId;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.calculationSequenceInEJBType) thistaxcgry.calculationSequence = String(thistaxcgry.calculationSequenceInEJBType);\r\n");
      out.write("        if (thistaxcgry.calculationSequence) thistaxcgry.calculationSequenceInEJBType = thistaxcgry.calculationSequence;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgry.displaySequenceInEJBType) thistaxcgry.displaySequence = String(thistaxcgry.displaySequenceInEJBType);\r\n");
      out.write("        if (thistaxcgry.displaySequence) thistaxcgry.displaySequenceInEJBType = thistaxcgry.displaySequence;\r\n");
      out.write("    }\r\n");
      out.write("    \r\n");
      // For category descriptions only taxCategoryId and languageId are synced. description has no
      // twin, so text stored by validateEntry is left as it is.
      out.write("    var taxcgryds = taxes.taxcgryds;\r\n");
      out.write("    for(var i=0; i < taxcgryds.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thistaxcgryds = taxcgryds.elementAt(i);\r\n");
      out.write("        if (thistaxcgryds.taxCategoryIdInEJBType) thistaxcgryds.taxCategoryId = String(thistaxcgryds.taxCategoryIdInEJBType);\r\n");
      out.write("        if (thistaxcgryds.taxCategoryId) thistaxcgryds.taxCategoryIdInEJBType = thistaxcgryds.taxCategoryId;\r\n");
      out.write("        \r\n");
      out.write("        if (thistaxcgryds.languageIdInEJBType) thistaxcgryds.languageId = String(thistaxcgryds.languageIdInEJBType);\r\n");
      out.write("        if (thistaxcgryds.languageId) thistaxcgryds.languageIdInEJBType = thistaxcgryds.languageId;\r\n");
      out.write("    }\r\n");
      out.write("    \r\n");
      // Calculation codes have seventeen pairs, with calculationCodeId synced last. A published
      // twin of true becomes the string "true". A twin of false is skipped, so the field keeps its
      // previous value.
      out.write("    var calcode = taxes.calcode;\r\n");
      out.write("    for(var i=0; i < calcode.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thiscalcode = calcode.elementAt(i);\r\n");
      out.write("        if (thiscalcode.precedenceInEJBType) thiscalcode.precedence = String(thiscalcode.precedenceInEJBType);\r\n");
      out.write("        if (thiscalcode.precedence) thiscalcode.precedenceInEJBType = thiscalcode.precedence;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.calculationUsageIdInEJBType) thiscalcode.calculationUsageId = String(thiscalcode.calculationUsageIdInEJBType);\r\n");
      out.write("        if (thiscalcode.calculationUsageId) thiscalcode.calculationUsageIdInEJBType = thiscalcode.calculationUsageId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.sequenceInEJBType) thiscalcode.sequence = String(thiscalcode.sequenceInEJBType);\r\n");
      out.write("        if (thiscalcode.sequence) thiscalcode.sequenceInEJBType = thiscalcode.sequence;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.publishedInEJBType) thiscalcode.published = String(thiscalcode.publishedInEJBType);\r\n");
      out.write("        if (thiscalcode.published) thiscalcode.publishedInEJBType = thiscalcode.published;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.calculationMethodIdInEJBType) thiscalcode.calculationMethodId = String(thiscalcode.calculationMethodIdInEJBType);\r\n");
      out.write("        if (thiscalcode.calculationMethodId) thiscalcode.calculationMethodIdInEJBType = thiscalcode.calculationMethodId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.endDateInEJBType) thiscalcode.endDate = String(thiscalcode.endDateInEJBType);\r\n");
      out.write("        if (thiscalcode.endDate) thiscalcode.endDateInEJBType = thiscalcode.endDate;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.combinationInEJBType) thiscalcode.combination = String(thiscalcode.combinationInEJBType);\r\n");
      out.write("        if (thiscalcode.combination) thiscalcode.combinationInEJBType = thiscalcode.combination;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.groupByInEJBType) thiscalcode.groupBy = String(thiscalcode.groupByInEJBType);\r\n");
      out.write("        if (thiscalcode.groupBy) thiscalcode.groupByInEJBType = thiscalcode.groupBy;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.taxCodeClassIdInEJBType) thiscalcode.taxCodeClassId = String(thiscalcode.taxCodeClassIdInEJBType);\r\n");
      out.write("        if (thiscalcode.taxCodeClassId) thiscalcode.taxCodeClassIdInEJBType = thiscalcode.taxCodeClassId;        \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.startDateInEJBType) thiscalcode.startDate = String(thiscalcode.startDateInEJBType);\r\n");
      out.write("        if (thiscalcode.startDate) thiscalcode.startDateInEJBType = thiscalcode.startDate;                \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.storeEntityIdInEJBType) thiscalcode.storeEntityId = String(thiscalcode.storeEntityIdInEJBType);\r\n");
      out.write("        if (thiscalcode.storeEntityId) thiscalcode.storeEntityIdInEJBType = thiscalcode.storeEntityId;                 \r\n");
      out.write("\r\n");
      out.write("        if (thiscalcode.flagsInEJBType) thiscalcode.flags = String(thiscalcode.flagsInEJBType);\r\n");
      out.write("        if (thiscalcode.flags) thiscalcode.flagsInEJBType = thiscalcode.flags;                 \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.calculationCodeApplyMethodIdInEJBType) thiscalcode.calculationCodeApplyMethodId = String(thiscalcode.calculationCodeApplyMethodIdInEJBType);\r\n");
      out.write("        if (thiscalcode.calculationCodeApplyMethodId) thiscalcode.calculationCodeApplyMethodIdInEJBType = thiscalcode.calculationCodeApplyMethodId;                 \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.calculationCodeQualifyMethodIdInEJBType) thiscalcode.calculationCodeQualifyMethodId = String(thiscalcode.calculationCodeQualifyMethodIdInEJBType);\r\n");
      out.write("        if (thiscalcode.calculationCodeQualifyMethodId) thiscalcode.calculationCodeQualifyMethodIdInEJBType = thiscalcode.calculationCodeQualifyMethodId; \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.displayLevelInEJBType) thiscalcode.displayLevel = String(thiscalcode.displayLevelInEJBType);\r\n");
      out.write("        if (thiscalcode.displayLevel) thiscalcode.displayLevelInEJBType = thiscalcode.displayLevel;                 \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.lastUpdateInEJBType) thiscalcode.lastUpdate = String(thiscalcode.lastUpdateInEJBType);\r\n");
      out.write("        if (thiscalcode.lastUpdate) thiscalcode.lastUpdateInEJBType = thiscalcode.lastUpdate;                 \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalcode.calculationCodeIdInEJBType) thiscalcode.calculationCodeId = String(thiscalcode.calculationCodeIdInEJBType);\r\n");
      out.write("        if (thiscalcode.calculationCodeId) thiscalcode.calculationCodeIdInEJBType = thiscalcode.calculationCodeId; \r\n");
      out.write("\r\n");
      out.write("    }   \r\n");
      out.write("    \r\n");
      // Rules sync their fields the same way, including taxCategoryId, which getCalrlookup
      // compares with == against a category ID, and calculationRuleId, which the crulescale and
      // taxjcrule links match on.
      out.write("    var calrule = taxes.calrule;\r\n");
      out.write("    for(var i=0; i < calrule.size(); i++)\r\n");
      out.write("    {\r\n");
      out.write("        var thiscalrule = calrule.elementAt(i);\r\n");
      out.write("        if (thiscalrule.sequenceInEJBType) thiscalrule.sequence = String(thiscalrule.sequenceInEJBType);\r\n");
      out.write("        if (thiscalrule.sequence) thiscalrule.sequenceInEJBType = thiscalrule.sequence;\r\n");
      out.write("\r\n");
      out.write("        if (thiscalrule.taxCategoryIdInEJBType) thiscalrule.taxCategoryId = String(thiscalrule.taxCategoryIdInEJBType);\r\n");
      out.write("        if (thiscalrule.taxCategoryId) thiscalrule.taxCategoryIdInEJBType = thiscalrule.taxCategoryId;\r\n");
      out.write("\r\n");
      out.write("        if (thiscalrule.calculationMethodIdInEJBType) thiscalrule.calculationMethodId = String(thiscalrule.calculationMethodIdInEJBType);\r\n");
      out.write("        if (thiscalrule.calculationMethodId) thiscalrule.calculationMethodIdInEJBType = thiscalrule.calculationMethodId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.endDateInEJBType) thiscalrule.endDate = String(thiscalrule.endDateInEJBType);\r\n");
      out.write("        if (thiscalrule.endDate) thiscalrule.endDateInEJBType = thiscalrule.endDate;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.endDateInEJBType) thiscalrule.endDate = String(thiscalrule.endDateInEJBType);\r\n");
      out.write("        if (thiscalrule.endDate) thiscalrule.endDateInEJBType = thiscalrule.endDate;        \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.calculationRuleIdInEJBType) thiscalrule.calculationRuleId = String(thiscalrule.calculationRuleIdInEJBType);\r\n");
      out.write("        if (thiscalrule.calculationRuleId) thiscalrule.calculationRuleIdInEJBType = thiscalrule.calculationRuleId;        \r\n");
      out.write("\r\n");
      out.write("        if (thiscalrule.combinationInEJBType) thiscalrule.combination = String(thiscalrule.combinationInEJBType);\r\n");
      out.write("        if (thiscalrule.combination) thiscalrule.combinationInEJBType = thiscalrule.combination;        \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.identifierInEJBType) thiscalrule.identifier = String(thiscalrule.identifierInEJBType);\r\n");
      out.write("        if (thiscalrule.identifier) thiscalrule.identifierInEJBType = thiscalrule.identifier;        \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.flagsInEJBType) thiscalrule.flags = String(thiscalrule.flagsInEJBType);\r\n");
      out.write("        if (thiscalrule.flags) thiscalrule.flagsInEJBType = thiscalrule.flags;        \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.calculationRuleQualifyMethodIdInEJBType) thiscalrule.calculationRuleQualifyMethodId = String(thiscalrule.calculationRuleQualifyMethodIdInEJBType);\r\n");
      out.write("        if (thiscalrule.calculationRuleQualifyMethodId) thiscalrule.calculationRuleQualifyMethodIdInEJBType = thiscalrule.calculationRuleQualifyMethodId;        \r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.field1InEJBType) thiscalrule.field1 = String(thiscalrule.field1InEJBType);\r\n");
      out.write("        if (thiscalrule.field1) thiscalrule.field1InEJBType = thiscalrule.field1;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrule.calculationCodeIdInEJBType) thiscalrule.calculationCodeId = String(thiscalrule.calculationCodeIdInEJBType);\r\n");
      out.write("        if (thiscalrule.calculationCodeId) thiscalrule.calculationCodeIdInEJBType = thiscalrule.calculationCodeId;                        \r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      // Scales sync usage, method, ID and store entity. calculationScaleId is the value that
      // crulescale links and ranges point to.
      out.write("     var calscale = taxes.calscale;\r\n");
      out.write("     for(var i=0; i < calscale.size(); i++)\r\n");
      out.write("     {\r\n");
      out.write("        var thiscalscale = calscale.elementAt(i);\r\n");
      out.write("        if (thiscalscale.calculationUsageIdInEJBType) thiscalscale.calculationUsageId = String(thiscalscale.calculationUsageIdInEJBType);\r\n");
      out.write("        if (thiscalscale.calculationUsageId) thiscalscale.calculationUsageIdInEJBType = thiscalscale.calculationUsageId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalscale.calculationMethodIdInEJBType) thiscalscale.calculationMethodId = String(thiscalscale.calculationMethodIdInEJBType);\r\n");
      out.write("        if (thiscalscale.calculationMethodId) thiscalscale.calculationMethodIdInEJBType = thiscalscale.calculationMethodId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalscale.calculationScaleIdInEJBType) thiscalscale.calculationScaleId = String(thiscalscale.calculationScaleIdInEJBType);\r\n");
      out.write("        if (thiscalscale.calculationScaleId) thiscalscale.calculationScaleIdInEJBType = thiscalscale.calculationScaleId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalscale.storeEntityIdInEJBType) thiscalscale.storeEntityId = String(thiscalscale.storeEntityIdInEJBType);\r\n");
      out.write("        if (thiscalscale.storeEntityId) thiscalscale.storeEntityIdInEJBType = thiscalscale.storeEntityId;\r\n");
      out.write("     }     \r\n");
      out.write("     \r\n");
      // Rule-to-scale links sync both ends of the link, the scale ID and the rule ID.
      out.write("     var crulescale = taxes.crulescale;     \r\n");
      out.write("     for(var i=0; i < crulescale.size(); i++)\r\n");
      out.write("     {\r\n");
      out.write("        var thiscrulescale = crulescale.elementAt(i);\r\n");
      out.write("        if (thiscrulescale.calculationScaleIdInEJBType) thiscrulescale.calculationScaleId = String(thiscrulescale.calculationScaleIdInEJBType);\r\n");
      out.write("        if (thiscrulescale.calculationScaleId) thiscrulescale.calculationScaleIdInEJBType = thiscrulescale.calculationScaleId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscrulescale.calculationRuleIdInEJBType) thiscrulescale.calculationRuleId = String(thiscrulescale.calculationRuleIdInEJBType);\r\n");
      out.write("        if (thiscrulescale.calculationRuleId) thiscrulescale.calculationRuleIdInEJBType = thiscrulescale.calculationRuleId;\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      // Ranges have eight pairs, including rangeStart and the scale and range IDs that tie a range
      // to its scale and to its lookups.
      out.write("     var calrange = taxes.calrange;\r\n");
      out.write("     for(var i=0; i < calrange.size(); i++)\r\n");
      out.write("     {\r\n");
      out.write("        var thiscalrange = calrange.elementAt(i);\r\n");
      out.write("        if (thiscalrange.cumulativeInEJBType) thiscalrange.cumulative = String(thiscalrange.cumulativeInEJBType);\r\n");
      out.write("        if (thiscalrange.cumulative) thiscalrange.cumulativeInEJBType = thiscalrange.cumulative;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrange.field2InEJBType) thiscalrange.field2 = String(thiscalrange.field2InEJBType);\r\n");
      out.write("        if (thiscalrange.field2) thiscalrange.field2InEJBType = thiscalrange.field2;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrange.field1InEJBType) thiscalrange.field1 = String(thiscalrange.field1InEJBType);\r\n");
      out.write("        if (thiscalrange.field1) thiscalrange.field1InEJBType = thiscalrange.field1;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrange.calculationMethodIdInEJBType) thiscalrange.calculationMethodId = String(thiscalrange.calculationMethodIdInEJBType);\r\n");
      out.write("        if (thiscalrange.calculationMethodId) thiscalrange.calculationMethodIdInEJBType = thiscalrange.calculationMethodId;\r\n");
      out.write("\r\n");
      out.write("        if (thiscalrange.markForDeleteInEJBType) thiscalrange.markForDelete = String(thiscalrange.markForDeleteInEJBType);\r\n");
      out.write("        if (thiscalrange.markForDelete) thiscalrange.markForDeleteInEJBType = thiscalrange.markForDelete;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrange.rangeStartInEJBType) thiscalrange.rangeStart = String(thiscalrange.rangeStartInEJBType);\r\n");
      out.write("        if (thiscalrange.rangeStart) thiscalrange.rangeStartInEJBType = thiscalrange.rangeStart;\r\n");
      out.write("\r\n");
      out.write("        if (thiscalrange.calculationScaleIdInEJBType) thiscalrange.calculationScaleId = String(thiscalrange.calculationScaleIdInEJBType);\r\n");
      out.write("        if (thiscalrange.calculationScaleId) thiscalrange.calculationScaleIdInEJBType = thiscalrange.calculationScaleId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrange.calculationRangeIdInEJBType) thiscalrange.calculationRangeId = String(thiscalrange.calculationRangeIdInEJBType);\r\n");
      out.write("        if (thiscalrange.calculationRangeId) thiscalrange.calculationRangeIdInEJBType = thiscalrange.calculationRangeId;\r\n");
      out.write("     }     \r\n");
      out.write("     \r\n");
      // Lookups sync their ID, range ID and value. A value of 0 is falsy, so it is never copied in
      // either direction.
      out.write("     var calrlookup = taxes.calrlookup;\r\n");
      out.write("     for(var i=0; i < calrlookup.size(); i++)\r\n");
      out.write("     {\r\n");
      out.write("        var thiscalrlookup = calrlookup.elementAt(i);\r\n");
      out.write("        if (thiscalrlookup.calculationRangeLookupResultIdInEJBType) thiscalrlookup.calculationRangeLookupResultId = String(thiscalrlookup.calculationRangeLookupResultIdInEJBType);\r\n");
      out.write("        if (thiscalrlookup.calculationRangeLookupResultId) thiscalrlookup.calculationRangeLookupResultIdInEJBType = thiscalrlookup.calculationRangeLookupResultId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrlookup.calculationRangeIdInEJBType) thiscalrlookup.calculationRangeId = String(thiscalrlookup.calculationRangeIdInEJBType);\r\n");
      out.write("        if (thiscalrlookup.calculationRangeId) thiscalrlookup.calculationRangeIdInEJBType = thiscalrlookup.calculationRangeId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscalrlookup.valueInEJBType) thiscalrlookup.value = String(thiscalrlookup.valueInEJBType);\r\n");
      out.write("        if (thiscalrlookup.value) thiscalrlookup.valueInEJBType = thiscalrlookup.value;\r\n");
      out.write("        \r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      // The catalog entry calculation code data comes from a separate parent key,
      // StoreCatalogTaxBean1. Its five pairs follow the same truthy-only rule.
      out.write("    var storecatalogtaxbean = parent.get(\"StoreCatalogTaxBean1\");\r\n");
      out.write("    var catencalcd = storecatalogtaxbean.catencalcd;\r\n");
      out.write("    for (var i=0; i < catencalcd.size(); i++)\r\n");
      out.write("     {\r\n");
      out.write("        var thiscatencalcd = catencalcd.elementAt(i);\r\n");
      out.write("        if (thiscatencalcd.contractIdInEJBType) thiscatencalcd.contractId = String(thiscatencalcd.contractIdInEJBType);\r\n");
      out.write("        if (thiscatencalcd.contractId) thiscatencalcd.contractIdInEJBType = thiscatencalcd.contractId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscatencalcd.storeIdInEJBType) thiscatencalcd.storeId = String(thiscatencalcd.storeIdInEJBType);\r\n");
      out.write("        if (thiscatencalcd.storeId) thiscatencalcd.storeIdInEJBType = thiscatencalcd.storeId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscatencalcd.catalogEntryCalculationCodeIdInEJBType) thiscatencalcd.catalogEntryCalculationCodeId = String(thiscatencalcd.catalogEntryCalculationCodeIdInEJBType);\r\n");
      out.write("        if (thiscatencalcd.catalogEntryCalculationCodeId) thiscatencalcd.catalogEntryCalculationCodeIdInEJBType = thiscatencalcd.catalogEntryCalculationCodeId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscatencalcd.catalogEntryIdInEJBType) thiscatencalcd.catalogEntryId = String(thiscatencalcd.catalogEntryIdInEJBType);\r\n");
      out.write("        if (thiscatencalcd.catalogEntryId) thiscatencalcd.catalogEntryIdInEJBType = thiscatencalcd.catalogEntryId;\r\n");
      out.write("        \r\n");
      out.write("        if (thiscatencalcd.calculationCodeIdInEJBType) thiscatencalcd.calculationCodeId = String(thiscatencalcd.calculationCodeIdInEJBType);\r\n");
      out.write("        if (thiscatencalcd.calculationCodeId) thiscatencalcd.calculationCodeIdInEJBType = thiscatencalcd.calculationCodeId;\r\n");
      out.write("     }\r\n");
      out.write("\r\n");
      out.write("    \r\n");
      out.write("  }");
      out.write("\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // With at least one category, fills the table and focuses the first cell; with none, it
      // leaves the table alone. In both cases it reports the content frame as loaded through
      // parent.setContentFrameLoaded(true).
      out.write("  function initializeState()\r\n");
      out.write("  {\r\n");
      out.write("    var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("    var categories = taxes.taxcgry;\r\n");
      out.write("\r\n");
      out.write("\t if (categories.size() == 0) {\r\n");
      out.write("\t }\r\n");
      out.write("\t else {\r\n");
      out.write("\t    populateTable();\r\n");
      // Row 0, column 0 names the field "Category0Jurisdiction0", the first category's description
      // cell.
      out.write("   \t var entryName = tableEntryName(0, 0);\r\n");
      out.write("\t    CategoryLangTable.document.f1[entryName].focus();\r\n");
      out.write("\t }\r\n");
      out.write("  \t parent.setContentFrameLoaded(true);\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Builds the form field name for a cell, with the column placed before the row in the name.
      // Example: row 3, column 0 gives "Category0Jurisdiction3".
      out.write("  function tableEntryName( row, column )\r\n");
      out.write("  {\r\n");
      out.write("    return \"Category\" + column + \"Jurisdiction\" + row;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Inverse of tableEntryName. The column is the text between the eight characters of
      // "Category" and the word "Jurisdiction", and the row is whatever follows the twelve
      // characters of "Jurisdiction". Example: "Category0Jurisdiction3" gives column "0" and row
      // "3", both as strings.
      out.write("  function tableIndex( entryName )\r\n");
      out.write("  {\r\n");
      out.write("    var index      = new Object();\r\n");
      out.write("    var jurstIndex = entryName.indexOf(\"Jurisdiction\");\r\n");
      out.write("\r\n");
      out.write("    index.column = entryName.substring(8, jurstIndex);\r\n");
      out.write("    index.row    = entryName.substr(jurstIndex+12);\r\n");
      out.write("    return(index);\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Builds the row labels for the table from each category's name, in taxcgry order, adding
      // the localized VAT note when displayUsage is non-zero. Categories that compare equal to the
      // localized default-tax or shipping-tax label are left out, so there can be fewer labels
      // than categories.
      out.write("  function getRowArray()\r\n");
      out.write("  {\r\n");
      out.write("    var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("    var categories = taxes.taxcgry;\r\n");
      out.write("    var categoryNames = new Array();\r\n");
      out.write("\r\n");
      out.write("    for(var i=0; i < categories.size(); i++) {\r\n");
      out.write("      var category = categories.elementAt(i);\r\n");
      out.write("\r\n");
      // The label text is printed into the script source at render time from the resource bundle,
      // inside a double-quoted string literal.
      out.write("      if( (category != \"");
      out.print(jProperties.getJSProperty("CategoriesDefaultTax"));
      out.write("\") &&\r\n");
      out.write("          (category != \"");
      out.print(jProperties.getJSProperty("CategoriesShippingTax"));
      out.write("\") ) {\r\n");
      out.write("\r\n");
      out.write("\t\t  var displayName = category.name;\r\n");
      // Example: a category named Food with displayUsage 1 is listed as "Food (", then the VAT
      // label, then ")". A displayUsage of 0, or the string "0", leaves the name unchanged.
      out.write("        if (category.displayUsage != 0) displayName += ' (");
      out.print(jProperties.getJSProperty("VATCheckboxDesc"));
      out.write(")';\r\n");
      out.write("        \r\n");
      out.write("\t\t  categoryNames[categoryNames.length] = displayName;\r\n");
      out.write("      }\r\n");
      out.write("    }\r\n");
      out.write("    return categoryNames;\r\n");
      out.write(" }\r\n");
      out.write(" \r\n");
      out.write("  ");
      out.write("\r\n");
      // Table heading text, printed from the resource bundle when the page is rendered.
      out.write("  var headingName = \"");
      out.print(jProperties.getJSProperty("CategoryTableHead"));
      out.write("\";\r\n");
      // The table has a single column, labeled with the localized CategoryLangMsg text, and
      // populateTable and initializeState address only column 0.
      out.write("  function getColumnArray()\r\n");
      out.write("  {\r\n");
      out.write("    var colArray = new Array();\r\n");
      out.write("            \r\n");
      out.write("    colArray[0] = \"");
      out.print(jProperties.getJSProperty("CategoryLangMsg"));
      out.write("\";\r\n");
      out.write("    \r\n");
      out.write("    return colArray;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Same body as the comparator declared near the top. As the later declaration it is the one
      // in effect, so the uid functions sort with this one.
      out.write("  function compareValues(a, b)\r\n");
      out.write("    {\r\n");
      out.write("      if ( a > b ) return 1; \r\n");
      out.write("      else if ( a < b ) return -1;\r\n");
      out.write("      else return 0;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Appends one option per available language to the Description frame's langList, using each
      // language's description as both the option text and its value, then selects the option at
      // selectedLangIndex. Options are added after any already in the list, so calling this twice
      // lists each language twice.
      out.write("  function populateLanguageList()\r\n");
      out.write("  {\r\n");
      out.write("    var avLangList = parent.get(\"AvailLangList\");\r\n");
      out.write("    var alLangList = parent.get(\"AllLangList\");\r\n");
      out.write("\r\n");
      out.write("    for( var i = 0; i < avLangList.length; i++ ) {\r\n");
      out.write("       displayName = avLangList[i].description;\r\n");
      out.write("       Description.document.f1.langList[Description.document.f1.langList.length] = new Option(displayName, displayName, false, false);\r\n");
      out.write("    }\r\n");
      out.write("    Description.document.f1.langList[selectedLangIndex].selected = true;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Fills the description cell of each category row for the current language, where row i is
      // taxcgry element i. For each category, the first taxcgryds entry with the same category ID
      // and language is shown. Where none exists, an entry with an empty description is created
      // and appended. After one call, every category therefore has an entry for that language,
      // which validateEntry can then update.
      out.write("  function populateTable()\r\n");
      out.write("  { \r\n");
      out.write("    var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("    var avLangList = parent.get(\"AvailLangList\");\r\n");
      out.write("    \r\n");
      out.write("    var taxcgry = taxes.taxcgry;\r\n");
      out.write("    var taxcgryds = taxes.taxcgryds;\r\n");
      out.write("    var categoryCount = 0;\r\n");
      out.write("    var selectedlang;\r\n");
      out.write("    var langIndex;\r\n");
      out.write("              \r\n");
      out.write("    var langIndex;\r\n");
      out.write("        \r\n");
      // Falls back to the first available language while the Description frame or its list is
      // missing or has nothing selected. Otherwise the selected option index is used as an index
      // into AvailLangList, which matches as long as the options were added in the same order, as
      // populateLanguageList adds them.
      out.write("\tif (Description == null || Description.document == null || Description.document.f1 == null || Description.document.f1.langList == null || Description.document.f1.langList.selectedIndex == -1)\r\n");
      out.write("\t{\r\n");
      out.write("    \t// the language list frame hasn't loaded yet\r\n");
      out.write("\t\tlangIndex = avLangList[0].languageId;\r\n");
      out.write("\t}\r\n");
      out.write("\telse\r\n");
      out.write("\t{\r\n");
      out.write("\t\t// a null object error happens here when Description.document.f1.langList.selectedIndex == -1, since avLangList has an index of 0...n\r\n");
      out.write("\t\tlangIndex = avLangList[Description.document.f1.langList.selectedIndex].languageId;\r\n");
      out.write("\t}\r\n");
      out.write("    \r\n");
      out.write("\r\n");
      out.write("    for (var i=0; i < taxcgry.size(); i++) {\r\n");
      out.write("       var thistaxcgry = taxcgry.elementAt(i);  \r\n");
      out.write("              \r\n");
      out.write("\t\t var cgryFound = false;\r\n");
      // Stops at the first matching description, so a second entry for the same category and
      // language never overwrites the cell.
      out.write("       for (var j=0; j < taxcgryds.size() && cgryFound == false; j++) {\r\n");
      out.write("          var thistaxcgryds = taxcgryds.elementAt(j);\r\n");
      out.write("          if (thistaxcgry.categoryId == thistaxcgryds.taxCategoryId && thistaxcgryds.languageId == langIndex) {\r\n");
      out.write("          \r\n");
      out.write("             var fieldName = tableEntryName(i, 0);\r\n");
      out.write("             var categoryName = thistaxcgryds.description;\r\n");
      out.write("             CategoryLangTable.document.f1[fieldName].value = categoryName;\r\n");
      out.write("\t\t\t\t cgryFound = true;\r\n");
      out.write("          }\r\n");
      out.write("       }\r\n");
      out.write("\r\n");
      // The new entry is a plain object holding only taxCategoryId, description and languageId,
      // with no InEJBType twins.
      out.write("\t\t if (cgryFound == false) {\r\n");
      out.write("\t\t     var newTaxcgryds = new Object();\r\n");
      out.write("             newTaxcgryds.taxCategoryId = thistaxcgry.categoryId;\r\n");
      out.write("\t\t\t newTaxcgryds.description = \"\";\r\n");
      out.write("\t\t\t newTaxcgryds.languageId = langIndex;\r\n");
      out.write("\r\n");
      out.write("          var fieldName = tableEntryName(i, 0);\r\n");
      out.write("          CategoryLangTable.document.f1[fieldName].value = newTaxcgryds.description;\r\n");
      out.write("\r\n");
      out.write("\t\t\t taxcgryds.addElement(newTaxcgryds);\r\n");
      out.write("\r\n");
      out.write("\t\t }\r\n");
      out.write("    }\r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      out.write("  ");
      out.write("\r\n");
      // Refills every cell for the language now selected, so text entered under the previous
      // language stays in that language's own taxcgryds entries.
      out.write("  function languageChanged()\r\n");
      out.write("  {\r\n");
      out.write("    populateTable();\r\n");
      out.write("    Description.document.f1.langList.options.selectedIndex.selected = true;\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      // Returns the column part of a field name: the text from index 8, just past "Category", up
      // to the first "J". Example: "Category0Jurisdiction12" gives "0".
      out.write("  function getColumnName(fieldName)\r\n");
      out.write("  {\r\n");
      out.write("     var endindex = fieldName.indexOf(\"J\");\r\n");
      out.write("     var num = fieldName.substring(8, endindex);\r\n");
      out.write("     return num;\r\n");
      out.write("  }\r\n");
      out.write("  \r\n");
      // Returns the row part of a field name: the text after the first "n". "Category" contains no
      // n, and the first one is the last letter of "Jurisdiction", so "Category0Jurisdiction12"
      // gives "12".
      out.write("  function getRowName(fieldName)\r\n");
      out.write("  {\r\n");
      out.write("     var beginindex = fieldName.indexOf(\"n\") + 1;\r\n");
      out.write("     var num = fieldName.substring(beginindex); \r\n");
      out.write("     return num;\r\n");
      out.write("  }\r\n");
      out.write("  ");
      out.write("\r\n");
      // Handles an edited cell. It rejects text that fails the 255 UTF-8 length check. Otherwise
      // it stores the cell's text as the description of every taxcgryds entry for that row's
      // category and the selected language, then writes the collection back under the parent key
      // TaxInfoBean1.taxcgryds.
      out.write("  function validateEntry(fieldName)\r\n");
      out.write("  {\r\n");
      out.write("     var taxes = parent.get(\"TaxInfoBean1\");\r\n");
      out.write("     var taxcgry = taxes.taxcgry;\r\n");
      out.write("     var taxcgryds = taxes.taxcgryds;\r\n");
      out.write("     var avLangList = parent.get(\"AvailLangList\");\r\n");
      out.write("     \r\n");
      out.write("     var jurst_id = -1;\r\n");
      out.write("     var taxcgry_id = -1;\r\n");
      out.write("\r\n");
      // On overflow, the alert shows the localized tooLong text, the value is cut to its first 254
      // characters and the field keeps focus. Nothing is stored in taxcgryds.
      out.write("\t  if ( !isValidUTF8length(CategoryLangTable.document.f1[fieldName].value, 255)) {\r\n");
      out.write("       alertDialog ( \"");
      out.print(jProperties.getJSProperty("tooLong"));
      out.write("\" );\r\n");
      out.write("\t\t CategoryLangTable.document.f1[fieldName].value = CategoryLangTable.document.f1[fieldName].value.substring(0,254);\r\n");
      out.write("\t\t CategoryLangTable.document.f1[fieldName].focus();\r\n");
      out.write("       return;\r\n");
      out.write("    } \r\n");
      out.write("     \r\n");
      // Both come back as strings, and the row string is passed straight to elementAt to pick the
      // category.
      out.write("     var columnindex = getColumnName(fieldName);\r\n");
      out.write("     var rowindex = getRowName(fieldName);\r\n");
      out.write("   \r\n");
      // Uses the first available language while the Description frame or its list is missing, and
      // otherwise the language at the selected option's index.
      out.write("     if (Description == null || Description.document == null || Description.document.f1 == null || Description.document.f1.langList == null) {\r\n");
      out.write("        langIndex = avLangList[0].languageId;\r\n");
      out.write("     }\r\n");
      out.write("     else {\r\n");
      out.write("        langIndex = avLangList[Description.document.f1.langList.selectedIndex].languageId;\r\n");
      out.write("     }   \r\n");
      out.write("   \r\n");
      out.write("     var thistaxcgry = taxcgry.elementAt(rowindex);\r\n");
      out.write("          \r\n");
      // Updates every matching entry, not just the first. populateTable shows only the first
      // match, so any later duplicates receive the same text.
      out.write("     for (var j=0; j < taxcgryds.size(); j++) {\r\n");
      out.write("        var thistaxcgryds = taxcgryds.elementAt(j);\r\n");
      out.write("        if (thistaxcgryds.taxCategoryId == thistaxcgry.categoryId && thistaxcgryds.languageId == langIndex) {\r\n");
      out.write("           //thistaxcgryds.description = CategoryLangTable.document.f1[fieldName].value;\r\n");
      out.write("           taxcgryds.elementAt(j).description = CategoryLangTable.document.f1[fieldName].value;\r\n");
      out.write("        }\r\n");
      out.write("     }\r\n");
      out.write("     \r\n");
      out.write("     parent.put(\"TaxInfoBean1.taxcgryds\", taxcgryds);\r\n");
      out.write("\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("  ");
      out.write("\r\n");
      // Returns true whatever the table holds.
      out.write("  function validateEntries()\r\n");
      out.write("  {\r\n");
      out.write("    return(true);\r\n");
      out.write("  }\r\n");
      out.write("\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("  <HEAD>\r\n");
      // Stylesheet chosen for the request's locale by UIUtil.getCSSFile.
      out.write("  <LINK REL=stylesheet HREF=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" TYPE=\"text/css\">\r\n");
      out.write("  </HEAD>\r\n");
      // Two frames: the 165-pixel top frame named Description holds the language list, and the
      // rest of the window holds the CategoryLangTable frame. The script reaches both frames by
      // these names.
      out.write("  <FRAMESET ROWS=\"165, *\" BORDER=0>\r\n");
      out.write("      <FRAME NAME=\"Description\"\r\n");
      out.write("               SRC=\"TaxCategoriesMLSTopView\"\r\n");
      out.write("               TITLE=\"");
      out.print(jProperties.getJSProperty("taxWizardCategoriesMLSTab_title"));
      out.write("\"\r\n");
      out.write("               FRAMEBORDER=\"0\"\r\n");
      out.write("               BORDER=\"0\"\r\n");
      out.write("               NORESIZE\r\n");
      out.write("               SCROLLING=\"no\"\r\n");
      out.write("               MARGINWIDTH=15\r\n");
      out.write("               MARGINHEIGHT=15>\r\n");
      out.write("      <FRAME NAME=\"CategoryLangTable\"\r\n");
      // Appends the current time in milliseconds as the CTS query value, giving each render a
      // different URL so the browser fetches the table page again instead of reusing a cached
      // copy.
      out.write("               SRC=\"/wcs/tools/taxation/tablemls.html?CTS=");
      out.print(System.currentTimeMillis());
      out.write("\"\r\n");
      out.write("               TITLE=\"");
      out.print(jProperties.getJSProperty("taxWizardCategoriesMLSTab"));
      out.write("\"\r\n");
      out.write("               FRAMEBORDER=\"0\"\r\n");
      out.write("               BORDER=\"0\"\r\n");
      out.write("               NORESIZE\r\n");
      out.write("               SCROLLING=\"auto\"\r\n");
      out.write("               MARGINWIDTH=15\r\n");
      out.write("               MARGINHEIGHT=15>\r\n");
      out.write("  </FRAMESET>\r\n");
      out.write("</HTML>\r\n");
      out.write("\r\n");

    } catch (Throwable t) {
      // Clears whatever is still buffered so that error handling does not follow partial page
      // output. Anything already flushed under auto-flush has been sent and stays sent. If the
      // page context was never created, the Throwable is dropped.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers left on the stack, then returns the page context to the factory.
      // The null check covers failures that happen before the factory was obtained.
      while (!_jspx_iContextStack.empty()) {
        ((Tag) _jspx_iContextStack.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
