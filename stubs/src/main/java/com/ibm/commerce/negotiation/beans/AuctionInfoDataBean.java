// Stand-in for the commerce server's auction information data bean.
package com.ibm.commerce.negotiation.beans;

import com.ibm.commerce.negotiation.objects.AuctionInfoAccessBean;

public class AuctionInfoDataBean extends AuctionInfoAccessBean {
}
