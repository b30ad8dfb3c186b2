// An initiative of the stand-in commerce server's campaigns, by the collateral it uses (a host data record).
package stubs.campaigns;

public class Initiative {

    private Long collateralId;

    public Long getCollateralId() {
        return collateralId;
    }

    public void setCollateralId(Long collateralId) {
        this.collateralId = collateralId;
    }
}
