package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.xml.parser.TXDocument;

import org.w3c.dom.Element;

/**
 * The answer to a payment engine or servlet command: the return codes and, when the command
 * failed, the messages for the buyer and the merchant that explain them.
 */
public class PaymentResponse extends PSAPIResponse
{
    private String buyerMessage;
    private String merchantMessage;

    public PaymentResponse(ReturnCodes rc, String operation, String dtdPath)
    {
        super(rc, operation, dtdPath);
    }

    /**
     * Either message may be null; a null message adds no element.
     */
    public PaymentResponse(ReturnCodes rc, String operation, String dtdPath, String buyerMessage, String merchantMessage)
    {
        super(rc, operation, dtdPath);
        this.buyerMessage = buyerMessage;
        this.merchantMessage = merchantMessage;
    }

    public TXDocument getPaymentXMLDocument()
    {
        return document(true);
    }

    /** The answer to RECEIVEPAYMENT goes to the buyer: it holds the buyer's message alone. */
    public TXDocument getReceivePaymentXMLDocument()
    {
        return document(false);
    }

    private TXDocument document(boolean withMerchantMessage)
    {
        TXDocument xml = new TXDocument();
        Element result = createResult(xml);
        // objectCount stays 0: the messages are not counted as objects.
        addMessage(xml, result, "BuyerMessage", buyerMessage);
        // The merchant's message goes only into the payment answer, never into the one sent to the
        // buyer.
        if (withMerchantMessage)
            addMessage(xml, result, "MerchantMessage", merchantMessage);
        xml.getDocument().appendChild(result);
        return xml;
    }

    private static void addMessage(TXDocument xml, Element result, String name, String text)
    {
        if (text != null) {
            Element message = xml.getDocument().createElement(name);
            message.setTextContent(text);
            result.appendChild(message);
        }
    }
}
