// Stand-in for the campaign tools' collateral delete command (CampaignCollateralDelete).
package stubs.campaigns;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.campaigns.CampaignCollateralDataBean;

import stubs.HostData;

/**
 * Deletes the collateral records of the comma-separated "collateralIds", keeping those an initiative record uses,
 * and forwards to CollateralDeleteRedirect.jsp with the request properties "collateralDeleted" and
 * "collateralNotDeleted" (the ids deleted and kept) and "collateralIdInvalid" (true when an id names no collateral).
 */
public class CampaignCollateralDeleteServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Vector<String> deleted = new Vector<String>();
        Vector<String> notDeleted = new Vector<String>();
        boolean invalid = false;
        for (String id : request.getParameter("collateralIds").split(",")) {
            List<CampaignCollateralDataBean> collateral = HostData.select(CampaignCollateralDataBean.class, "id", id);
            if (collateral.isEmpty()) {
                invalid = true;
            } else if (!HostData.select(Initiative.class, "collateralId", id).isEmpty()) {
                notDeleted.add(id);
            } else {
                HostData.remove(collateral.get(0));
                deleted.add(id);
            }
        }
        TypedProperty properties = (TypedProperty) request.getAttribute("RequestProperties");
        properties.put("collateralDeleted", deleted);
        properties.put("collateralNotDeleted", notDeleted);
        properties.put("collateralIdInvalid", invalid);
        request.getRequestDispatcher("/CollateralDeleteRedirect.jsp").forward(request, response);
    }
}
