// The host's request handling: sets the command context and the parameters as request attributes, as the commerce server would.
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;

public class CommandContextFilter implements Filter {

    public static final String DEFAULT_STORE_ID = "1";
    public static final String DEFAULT_LANGUAGE_ID = "-1";
    public static final String DEFAULT_LOCALE = "en_US";
    public static final String DEFAULT_USER_ID = "1";

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        if (request.getCharacterEncoding() == null) {
            request.setCharacterEncoding("UTF-8");
        }
        CommandContext context = new CommandContext();
        context.setStoreId(Integer.valueOf(parameter(request, "storeId", DEFAULT_STORE_ID)));
        context.setLanguageId(Integer.valueOf(parameter(request, "langId", DEFAULT_LANGUAGE_ID)));
        context.setLocale(locale(parameter(request, "locale", DEFAULT_LOCALE)));
        context.setUserId(Long.valueOf(parameter(request, "userId", DEFAULT_USER_ID)));
        // the contracts a request names (by number) are those it trades under
        String[] contracts = request.getParameterValues("contractId");
        List<Long> agreements = new ArrayList<Long>();
        for (int i = 0; contracts != null && i < contracts.length; i++) {
            if (contracts[i].trim().matches("\\d+")) {
                agreements.add(Long.valueOf(contracts[i].trim()));
            }
        }
        context.setCurrentTradingAgreements(agreements.isEmpty() ? null : agreements.toArray(new Long[0]));
        context.setRequestProperties(new TypedProperty(request.getParameterMap()));
        request.setAttribute("CommandContext", context);
        // the server hands a view its request's properties under this name as well
        request.setAttribute("RequestProperties", context.getRequestProperties());
        // and each parameter as an attribute of its values, unless an attribute of that name is set
        for (Map.Entry<String, String[]> parameter : request.getParameterMap().entrySet()) {
            if (request.getAttribute(parameter.getKey()) == null) {
                request.setAttribute(parameter.getKey(), parameter.getValue());
            }
        }
        chain.doFilter(request, response);
    }

    private static String parameter(ServletRequest request, String name, String value) {
        String given = request.getParameter(name);
        return given == null || given.trim().isEmpty() ? value : given.trim();
    }

    /** "fr_FR" or "fr-FR" to a Locale. */
    public static Locale locale(String name) {
        String[] parts = name.split("[_-]", 3);
        return parts.length == 1 ? new Locale(parts[0])
                : parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }

    public void destroy() {
    }
}
