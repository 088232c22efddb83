/*
 * Holds one endorsement entry of a bill as API answer data; GSON serializes the private fields by
 * name, so renaming a field changes its JSON key.
 */
package kd.tmc.cdm.webapi.bizdto;

/**
 * 票据背书信息
 */
public class BillBackInfoDto {

    private String billNo;

    private String draftBillNo;

    private String endorseType;

    private String initiatorName;

    private String opponentName;

    /**
     * Dates are kept as text; the test sees them compact, e.g. "20260302". An entry without the
     * date holds "" rather than null, so the key stays in the JSON.
     */
    private String signDate;

    private String pledgeReleaseDate;

    /**
     * A text flag; the test sees "1" on the endorse entry and "0" on the pledge entry.
     */
    private String endorseIsTransfer;

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setDraftBillNo(String draftBillNo) {
        this.draftBillNo = draftBillNo;
    }

    public void setEndorseType(String endorseType) {
        this.endorseType = endorseType;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setPledgeReleaseDate(String pledgeReleaseDate) {
        this.pledgeReleaseDate = pledgeReleaseDate;
    }

    public void setEndorseIsTransfer(String endorseIsTransfer) {
        this.endorseIsTransfer = endorseIsTransfer;
    }
}
