/*
 * Carries one usable bill and its endorsement history as the data of an API answer. There are no
 * getters, so DataStore.GSON reads the private fields directly and each field name is the JSON key
 * callers see.
 */
package kd.tmc.cdm.webapi.bizdto;

import java.util.Date;
import java.util.List;

/**
 * 可用票据
 */
public class BillAvaliableDto {

    private String billNo;

    private String draftBillNo;

    private Date bizDate;

    private String draftbilltype;

    /**
     * A null list is left out of the JSON, because GSON here does not serialize nulls.
     */
    private List<BackInfoEntity> backInfoList;

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setDraftBillNo(String draftBillNo) {
        this.draftBillNo = draftBillNo;
    }

    public void setBizDate(Date bizDate) {
        this.bizDate = bizDate;
    }

    public void setDraftbilltype(String draftbilltype) {
        this.draftbilltype = draftbilltype;
    }

    public void setBackInfoList(List<BackInfoEntity> backInfoList) {
        this.backInfoList = backInfoList;
    }

    /**
     * 背书信息
     */
    public static class BackInfoEntity {

        /**
         * Kept as Date, so GSON writes it in yyyy-MM-dd HH:mm:ss form, as in the test's
         * "2026-03-02 09:30:00".
         */
        private Date bizDate;

        private String billOpType;

        public void setBizDate(Date bizDate) {
            this.bizDate = bizDate;
        }

        public void setBillOpType(String billOpType) {
            this.billOpType = billOpType;
        }
    }
}
