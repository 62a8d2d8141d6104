/*
 * Holds one plot booking record as seven final strings, set once through the constructor and read
 * back through getters; nothing in it changes after construction.
 */
package project.shrimaapitambara.subhadra.Main;

class PlotDetailCustomClass {
    public String getBookingid() {
        return bookingid;
    }

    private final String bookingid;

    public String getPlotno() {
        return plotno;
    }

    private final String plotno;

    public String getCustomerid() {
        return customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public String getProjectname() {
        return projectname;
    }

    public String getBlockno() {
        return blockno;
    }

    public String getBookingdate() {
        return bookingdate;
    }

    private final String customerid;
    private final String customername;
    private final String projectname;
    private final String blockno;
    private final String bookingdate;



    /**
     * Arguments come in the order booking id, customer id, customer name, project name, block,
     * plot number, booking date. This differs from the field order, so callers must follow this
     * signature and not the declarations.
     */
    public PlotDetailCustomClass(String bookingid, String customerid,String customername, String projectname, String blockno, String plotno, String bookingdate) {
        this.bookingid=bookingid;
        this.customerid=customerid;
        this.customername=customername;
        this.projectname=projectname;
        this.blockno=blockno;
        this.plotno=plotno;
        this.bookingdate=bookingdate;
    }
}
