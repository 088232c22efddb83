/*
 * Holds the face information of one bill as the data of the positive-info API answer. Every field
 * is a String with only a setter, and DataStore.GSON reads the private fields by name. Each field
 * name is therefore a JSON key that callers see and the test checks, and renaming one changes the
 * answer. GSON leaves out null fields, so a value that is never set is absent from the JSON, while
 * an empty string keeps its key.
 */
package kd.tmc.cdm.webapi.bizdto;

/**
 * 票据正面信息
 */
public class BillPositiveDto {

    private String company;

    /**
     * The test expects "6222020200011112222" for a receivable bill, and "" when the answer falls
     * back to a payable bill, so there the key is present but empty.
     */
    private String bankAccount;

    /**
     * Text here, unlike the Date-typed bizDate of BillAvaliableDto, so GSON's yyyy-MM-dd HH:mm:ss
     * date format does not apply and the text is written exactly as set.
     */
    private String bizDate;

    private String draftBillType;

    private String draftBillNo;

    /**
     * The test reads "20260228" here, a compact yyyyMMdd form rather than the GSON date pattern.
     */
    private String issueDate;

    private String draftBillExpireDate;

    private String isTransfer;

    private String isSplit;

    private String isPayInterest;

    private String returnNoteTag;

    private String acceptNo;

    private String payeeType;

    private String deliverName;

    private String deliverAccountText;

    private String deliverOpenBank;

    private String deliverOpenBankNum;

    private String drawerName;

    private String drawerAccountName;

    /**
     * Checked by the test for both the receivable answer and the payable fallback, with a
     * different value in each case.
     */
    private String drawerBank;

    private String drawerBankNo;

    private String receiverName;

    private String receiverAccount;

    private String receiverBank;

    private String receiverBankNo;

    private String accepterName;

    private String accepterAccount;

    private String accepterBank;

    private String accepterBankNo;

    private String currency;

    /**
     * A String rather than a number, so the JSON keeps the text as given, e.g. "100000.5" and
     * "60000.25" in the test, with no numeric reformatting by GSON.
     */
    private String amount;

    private String supperBillAmount;

    private String subBillStartFlag;

    private String subBillEndFlag;

    /**
     * The test expects "registered" here for draft number 110000000001.
     */
    private String draftBillStatus;

    private String eleDraftStatus;

    private String billPool;

    private String lockBillUser;

    private String source;

    /**
     * Each setter stores its argument as is, with no check or conversion; null removes the key
     * from the JSON, and any formatting must happen before the call.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    public void setDraftBillType(String draftBillType) {
        this.draftBillType = draftBillType;
    }

    public void setDraftBillNo(String draftBillNo) {
        this.draftBillNo = draftBillNo;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setDraftBillExpireDate(String draftBillExpireDate) {
        this.draftBillExpireDate = draftBillExpireDate;
    }

    public void setIsTransfer(String isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setIsSplit(String isSplit) {
        this.isSplit = isSplit;
    }

    public void setIsPayInterest(String isPayInterest) {
        this.isPayInterest = isPayInterest;
    }

    public void setReturnNoteTag(String returnNoteTag) {
        this.returnNoteTag = returnNoteTag;
    }

    public void setAcceptNo(String acceptNo) {
        this.acceptNo = acceptNo;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public void setDeliverAccountText(String deliverAccountText) {
        this.deliverAccountText = deliverAccountText;
    }

    public void setDeliverOpenBank(String deliverOpenBank) {
        this.deliverOpenBank = deliverOpenBank;
    }

    public void setDeliverOpenBankNum(String deliverOpenBankNum) {
        this.deliverOpenBankNum = deliverOpenBankNum;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setDrawerAccountName(String drawerAccountName) {
        this.drawerAccountName = drawerAccountName;
    }

    public void setDrawerBank(String drawerBank) {
        this.drawerBank = drawerBank;
    }

    public void setDrawerBankNo(String drawerBankNo) {
        this.drawerBankNo = drawerBankNo;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public void setReceiverBank(String receiverBank) {
        this.receiverBank = receiverBank;
    }

    public void setReceiverBankNo(String receiverBankNo) {
        this.receiverBankNo = receiverBankNo;
    }

    public void setAccepterName(String accepterName) {
        this.accepterName = accepterName;
    }

    public void setAccepterAccount(String accepterAccount) {
        this.accepterAccount = accepterAccount;
    }

    public void setAccepterBank(String accepterBank) {
        this.accepterBank = accepterBank;
    }

    public void setAccepterBankNo(String accepterBankNo) {
        this.accepterBankNo = accepterBankNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSupperBillAmount(String supperBillAmount) {
        this.supperBillAmount = supperBillAmount;
    }

    public void setSubBillStartFlag(String subBillStartFlag) {
        this.subBillStartFlag = subBillStartFlag;
    }

    public void setSubBillEndFlag(String subBillEndFlag) {
        this.subBillEndFlag = subBillEndFlag;
    }

    public void setDraftBillStatus(String draftBillStatus) {
        this.draftBillStatus = draftBillStatus;
    }

    public void setEleDraftStatus(String eleDraftStatus) {
        this.eleDraftStatus = eleDraftStatus;
    }

    public void setBillPool(String billPool) {
        this.billPool = billPool;
    }

    public void setLockBillUser(String lockBillUser) {
        this.lockBillUser = lockBillUser;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
