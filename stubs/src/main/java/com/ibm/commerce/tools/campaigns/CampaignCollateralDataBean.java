// Stand-in for the campaign tools' bean of one piece of collateral (the collateral records).
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class CampaignCollateralDataBean extends SmartDataBeanImpl {

    private Long id;
    private Integer storeId;
    private String collateralName;
    private String collateralType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getCollateralName() {
        return collateralName;
    }

    public void setCollateralName(String collateralName) {
        this.collateralName = collateralName;
    }

    /** The type's code; the bundle key "collateralType" + code names it. */
    public String getCollateralType() {
        return collateralType;
    }

    public void setCollateralType(String collateralType) {
        this.collateralType = collateralType;
    }
}
