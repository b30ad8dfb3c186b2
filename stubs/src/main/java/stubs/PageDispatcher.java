// The host's JSP dispatcher: runs /<Name>.jsp as the compiled page class org.apache.jsp._<Name>.
package stubs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageDispatcher extends HttpServlet {

    private final Map<String, Servlet> pages = new HashMap<String, Servlet>();

    /** The page class of a request path: "/approval_list.jsp" names org.apache.jsp._approval_5F_list. */
    public static String pageClass(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".jsp")) {
            return null;
        }
        name = name.substring(0, name.length() - ".jsp".length());
        return "org.apache.jsp._" + name.replace("_", "_5F_");
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // an included page is named by the include's attribute; the request keeps the includer's path
        String path = (String) request.getAttribute("javax.servlet.include.servlet_path");
        if (path == null) {
            path = request.getServletPath();
        }
        Servlet page = page(pageClass(path));
        if (page == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }
        page.service(request, response);
    }

    private synchronized Servlet page(String className) throws ServletException {
        if (className == null) {
            return null;
        }
        Servlet page = pages.get(className);
        if (page == null) {
            Class<?> type;
            try {
                // Unlike a JSP container such as Jasper, which translates and compiles the .jsp
                // source on first request, this stub only loads a page class already on the
                // context class path, and a missing class ends in a 404.
                type = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            }
            try {
                page = (Servlet) type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new ServletException("cannot create " + className, e);
            }
            page.init(getServletConfig());
            pages.put(className, page);
        }
        return page;
    }

    public void destroy() {
        for (Servlet page : pages.values()) {
            page.destroy();
        }
        pages.clear();
    }
}
