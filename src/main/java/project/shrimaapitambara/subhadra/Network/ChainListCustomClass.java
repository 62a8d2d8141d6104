/*
 * Holds one chain row as seven immutable strings, built from one JSON element in ChainList and
 * read by its table and row clicks.
 */
package project.shrimaapitambara.subhadra.Network;

 class ChainListCustomClass {

    public String getPancardno() {
        return pancardno;
    }

    private final String pancardno;

    public String getAgentid() {
        return agentid;
    }

    private final String agentid;

    public String getAgentname() {
        return agentname;
    }

    private final String agentname;
    private final String sponsorid;
    private final String sponsorname;
    private final String contactno;
    private final String position;

    /**
     * The parameter order differs from the field order, and all seven parameters are Strings, so a
     * swapped argument compiles without error and appears in the wrong table column.
     */
    public ChainListCustomClass(String agentid, String agentname, String sponsorid, String sponsorname, String contactno, String position, String pancardno) {
        this.agentid = agentid;
        this.agentname = agentname;
        this.sponsorid = sponsorid;
        this.sponsorname = sponsorname;
        this.contactno = contactno;
        this.position = position;
        this.pancardno = pancardno;
    }

    public String getSponsorid() {
        return sponsorid;
    }

    public String getSponsorname() {
        return sponsorname;
    }

    public String getContactno() {
        return contactno;
    }

    public String getPosition() {
        return position;
    }
}
