/*
 * Holds one payment record as twelve immutable strings that the constructor sets once and the
 * getters read back. No field is parsed or checked, so amounts, late fees, dates and status keep
 * whatever text the caller passed, including null. The class is package-private, so only code in
 * this package can build or read it.
 */
package project.shrimaapitambara.subhadra.Main;

 class TeamBusinessCustomClass{

    public String getBookingid() {
        return bookingid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getLatefees() {
        return latefees;
    }

    public String getPaidamount() {
        return paidamount;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getReceiptno() {
        return receiptno;
    }

    public String getSponsorid() {
        return sponsorid;
    }

    public String getSponsorname() {
        return sponsorname;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    /**
     * Declared apart from the other fields, but final like them, so the constructor must assign it
     * exactly once.
     */
    private final String bookingid;

    /**
     * Twelve positional String parameters: the compiler cannot catch two swapped arguments, so a
     * caller must pass values in exactly this order (booking, customer id, customer name, payment
     * type, late fees, paid amount, payment date, pay mode, receipt, sponsor id, sponsor name,
     * status).
     */
    public TeamBusinessCustomClass(String bookingid, String customerid, String customername,
                                   String paymenttype, String latefees, String paidamount,
                                   String paymentdate, String paymode, String receiptno,
                                   String sponsorid, String sponsorname, String paymentstatus) {
        this.bookingid = bookingid;
        this.customerid = customerid;
        this.customername = customername;
        this.paymenttype = paymenttype;
        this.latefees = latefees;
        this.paidamount = paidamount;
        this.paymentdate = paymentdate;
        this.paymode = paymode;
        this.receiptno = receiptno;
        this.sponsorid = sponsorid;
        this.sponsorname = sponsorname;
        this.paymentstatus = paymentstatus;
    }

    /**
     * Every field is final and the class has no setters, so a record's values cannot change after
     * construction.
     */
    private final String customerid;
    private final String customername;
    private final String paymenttype;
    private final String latefees;
    private final String paidamount;
    private final String paymentdate;
    private final String paymode;
    private final String receiptno;
    private final String sponsorid;
    private final String sponsorname;
    private final String paymentstatus;
}
