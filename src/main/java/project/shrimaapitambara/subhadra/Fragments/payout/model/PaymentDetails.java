/*
 * Holds one payout line for an agent as plain mutable text: identity, sponsor, bank, PAN and
 * amount values plus commission and plot fields. Values go in through the 18-argument constructor
 * and are read or changed one at a time through get and set pairs. Nothing is computed, checked or
 * converted.
 */
package project.shrimaapitambara.subhadra.Fragments.payout.model;

/**
 * Neither equals nor hashCode is overridden, so two instances with the same values are still
 * unequal and hash apart.
 */
public class PaymentDetails {

    /**
     * Fields have package access, so code in this package can read or write them without going
     * through the getters and setters.
     */
    String AgentId;
    String AgentName;
    String Position;
    String SponserId;
    String BankName;
    String AccountNo;
    String IFSCCode;
    String PanCardNo;
    /**
     * Amounts such as TotalAmount, TDS and PayableAmount are text. Any sum or comparison needs
     * parsing by the caller, and a value that is not a number is stored without complaint.
     */
    String TotalAmount;
    String TDS;
    String PayableAmount;
    String PaymentMode;
    String MainId;
    String RankPost;
    String FinalCommission;
    String Business;
    String PlotNo;
    String ComissionType;

    /**
     * All 18 parameters are Strings taken by position, so passing two in the wrong order still
     * compiles. Null is stored as given.
     */
    public PaymentDetails(String agentId, String agentName, String position, String sponserId, String bankName, String accountNo, String IFSCCode, String panCardNo, String totalAmount, String TDS, String payableAmount, String paymentMode, String mainId, String rankPost, String finalCommission, String business, String plotNo, String comissionType) {
        AgentId = agentId;
        AgentName = agentName;
        Position = position;
        SponserId = sponserId;
        BankName = bankName;
        AccountNo = accountNo;
        // The parameter IFSCCode has the same name as the field, so this. is needed. Without it
        // the parameter would be assigned to itself and the field would stay null.
        this.IFSCCode = IFSCCode;
        PanCardNo = panCardNo;
        TotalAmount = totalAmount;
        // Same shadowing as IFSCCode: the TDS parameter hides the field, so the field is reached
        // through this.
        this.TDS = TDS;
        PayableAmount = payableAmount;
        PaymentMode = paymentMode;
        MainId = mainId;
        RankPost = rankPost;
        FinalCommission = finalCommission;
        Business = business;
        PlotNo = plotNo;
        ComissionType = comissionType;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getSponserId() {
        return SponserId;
    }

    public void setSponserId(String sponserId) {
        SponserId = sponserId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    /**
     * Like the constructor, this uses this. because the parameter name shadows the field.
     */
    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getPanCardNo() {
        return PanCardNo;
    }

    public void setPanCardNo(String panCardNo) {
        PanCardNo = panCardNo;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }

    public String getPayableAmount() {
        return PayableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        PayableAmount = payableAmount;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getMainId() {
        return MainId;
    }

    public void setMainId(String mainId) {
        MainId = mainId;
    }

    public String getRankPost() {
        return RankPost;
    }

    public void setRankPost(String rankPost) {
        RankPost = rankPost;
    }

    public String getFinalCommission() {
        return FinalCommission;
    }

    public void setFinalCommission(String finalCommission) {
        FinalCommission = finalCommission;
    }

    public String getBusiness() {
        return Business;
    }

    public void setBusiness(String business) {
        Business = business;
    }

    public String getPlotNo() {
        return PlotNo;
    }

    public void setPlotNo(String plotNo) {
        PlotNo = plotNo;
    }

    public String getComissionType() {
        return ComissionType;
    }

    public void setComissionType(String comissionType) {
        ComissionType = comissionType;
    }
}
