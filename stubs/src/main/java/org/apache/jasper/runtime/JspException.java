// Stand-in for the application server's JSP runtime exception that the compiled pages declare.
package org.apache.jasper.runtime;

public class JspException extends javax.servlet.jsp.JspException {
}
