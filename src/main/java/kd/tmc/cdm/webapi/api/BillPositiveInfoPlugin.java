/*
 * Returns the face details of one bill, found by the draftBillNo request parameter.
 * doCustomService loads receivable bills of rptype receivebill and payable bills, each newest
 * modification first, loading only the fields in the two selector strings; the newest receivable
 * bill is used when one exists, otherwise the newest payable one. resultBuild maps that single
 * record into a BillPositiveDto, picking the receivable or payable mapping from the record's
 * rptype. Both mappings fill the same DTO fields, so the output shape never changes, and fields
 * payable bills lack are sent as empty strings.
 */
package kd.tmc.cdm.webapi.api;

import java.util.Map;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.api.ApiResult;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.cdm.webapi.bizdto.BillPositiveDto;
import kd.tmc.fbp.common.util.DateUtils;

/**
 * Holds no per-call state beyond the two selector strings; each call builds its own filters and
 * result.
 */
public class BillPositiveInfoPlugin implements IBillWebApiPlugin {

    /**
     * Field list for the receivable load. resultBuild's receivable branch reads these keys, and
     * rptype and modifytime drive the branch choice and the ordering, so a new output field needs
     * its key added here too.
     */
    private static String selectReceiveSelectors = "company,bankaccount,bizdate,draftbilltype,draftbillno,issuedate,draftbillexpiredate,istransfer,issplit,ispayinterest,returnnotetag,"+
            "acceptno,payeetype,delivername,deliveraccounttext,deliveropenbank,deliveropenbanknum,drawername,draweraccountname,"+
            "drawerbank,drawerbankno,receivername,receiveraccount,receiverbank,receiverbankno,acceptername,accepteraccount,"+
            "accepterbank,accepterbankno,currency,amount,supperbillamount,subbillstartflag,subbillendflag,draftbillstatus,"+
            "eledraftstatus,billpool,lockbilluser,source,modifytime,rptype";

    /**
     * Field list for the payable load. It has no bank account, deliverer, return note, pool or
     * lock user keys, and names the drawer and accepter banks by the text fields drawerbankname
     * and accepterbankname.
     */
    private static String selectPaySelectors = "company,bizdate,draftbilltype,draftbillno,issuedate,draftbillexpiredate,istransfer,issplit,ispayinterest,acceptno,"+
            "payeetype,drawername,draweraccountname,drawerbankname,drawerbankno,receivername,receiveraccount,"+
            "receiverbank,receiverbankno,acceptername,accepterbankname,accepteraccount,accepterbankno,"+
            "currency,amount,supperbillamount,subbillstartflag,subbillendflag,draftbillstatus,eledraftstatus,"+
            "source,modifytime,rptype";

    /**
     * Code 2001 with success still true when neither entity has the bill, 2000 with success false
     * on any exception; on a hit, data holds a single DTO, not a list.
     */
    public ApiResult doCustomService(Map<String, Object> params) {
        ApiResult result = new ApiResult();
        result.setSuccess(true);

        try {
            // 查询应收,应付单据查询参数
            QFilter qFilter = new QFilter("draftbillno", QCP.equals, params.get("draftBillNo"));

            // 查询应收单据详细信息,按照修改时间倒序，取最新一条的修改信息
            QFilter recQFilter = new QFilter("rptype", QCP.equals, "receivebill");
            // Sorted by modifytime descending, so index 0 is the most recently modified receivable
            // bill with this number.
            DynamicObject[] receiveDynamicObjects = BusinessDataServiceHelper.load(
                    "cdm_receivablebill",
                    selectReceiveSelectors,
                    new QFilter[]{qFilter,recQFilter},
                    "modifytime desc");

            // 查询应付单据详细信息,按照修改时间倒序，取最新一条的修改信息
            QFilter payQFilter = new QFilter("rptype", QCP.equals, "paybill");
            DynamicObject[] payDynamicObjects = BusinessDataServiceHelper.load(
                    "cdm_payablebill",
                    selectPaySelectors,
                    new QFilter[]{qFilter},
                    "modifytime desc");

            // 数据判断
            if(receiveDynamicObjects.length <= 0 && payDynamicObjects.length <=0){
                result.setErrorCode("2001");
                result.setMessage(ResManager.loadKDString("data解析失败,数据不存在", "BillPositiveInfoPlugin_0", "tmc-cdm-webapi", new Object[0]));
            }else{
                // Receivable data wins: a payable bill is returned only when no receivable bill
                // matched, even if the payable one was modified later.
                if(receiveDynamicObjects.length >0){
                    // 应收单据取最新一条
                    result.setData(resultBuild(receiveDynamicObjects[0]));
                }else{
                    // 应付单据取最新一条
                    result.setData(resultBuild(payDynamicObjects[0]));
                }
            }

        } catch (Exception e) {
            result.setSuccess(false);
            result.setErrorCode("2000");
            result.setMessage(ResManager.loadKDString("BillPositiveInfoPlugin has err:"+e.getMessage(), "BillPositiveInfoPlugin_1", "tmc-cdm-webapi", new Object[0]));
        }

        return result;
    }

    /*
     * 返回数据构建
     */
    private BillPositiveDto resultBuild(DynamicObject dy){
        if (dy == null){
            return null;
        }
        // The mapping is chosen by the record's own rptype, not by which query found it: exactly
        // "receivebill" takes the receivable branch, and any other value, null included, takes the
        // payable one.
        BillPositiveDto  positiveInfo = new BillPositiveDto();
        // 判断是应收还是应付
        if("receivebill".equals(dy.getString("rptype"))){
                // Reference fields are rendered as the referenced object's name, or an empty
                // string when the reference is empty; the bank account alone uses its number.
                positiveInfo.setCompany((dy.getDynamicObject("company") == null) ? "" :dy.getDynamicObject("company").getString("name"));
                positiveInfo.setBankAccount((dy.getDynamicObject("bankaccount") == null) ? "" : dy.getDynamicObject("bankaccount").getString("number"));
                // Dates are formatted as yyyyMMdd with no separators, and a null date becomes an
                // empty string.
                positiveInfo.setBizDate((dy.getDate("bizdate") == null) ? "" : DateUtils.formatString(dy.getDate("bizdate"), "yyyyMMdd"));
                positiveInfo.setDraftBillType((dy.getDynamicObject("draftbilltype") == null) ? "" : dy.getDynamicObject("draftbilltype").getString("name"));
                positiveInfo.setDraftBillNo(dy.getString("draftbillno"));
                positiveInfo.setIssueDate((dy.getDate("issuedate") == null) ? "" : DateUtils.formatString(dy.getDate("issuedate"), "yyyyMMdd"));
                positiveInfo.setDraftBillExpireDate((dy.getDate("draftbillexpiredate") == null) ? "" : DateUtils.formatString(dy.getDate("draftbillexpiredate"), "yyyyMMdd"));
                positiveInfo.setIsTransfer(dy.getString("istransfer"));
                positiveInfo.setIsSplit(dy.getString("issplit"));
                positiveInfo.setIsPayInterest(dy.getString("ispayinterest"));
                positiveInfo.setReturnNoteTag(dy.getString("returnnotetag"));
                positiveInfo.setAcceptNo(dy.getString("acceptno"));
                positiveInfo.setPayeeType(dy.getString("payeetype"));
                positiveInfo.setDeliverName(dy.getString("delivername"));
                positiveInfo.setDeliverAccountText(dy.getString("deliveraccounttext"));
                positiveInfo.setDeliverOpenBank((dy.getDynamicObject("deliveropenbank") == null) ? "" : dy.getDynamicObject("deliveropenbank").getString("name"));
                positiveInfo.setDeliverOpenBankNum(dy.getString("deliveropenbanknum"));
                positiveInfo.setDrawerName(dy.getString("drawername"));
                positiveInfo.setDrawerAccountName(dy.getString("draweraccountname"));
                positiveInfo.setDrawerBank((dy.getDynamicObject("drawerbank") == null) ? "" : dy.getDynamicObject("drawerbank").getString("name"));
                positiveInfo.setDrawerBankNo(dy.getString("drawerbankno"));
                positiveInfo.setReceiverName(dy.getString("receivername"));
                positiveInfo.setReceiverAccount(dy.getString("receiveraccount"));
                positiveInfo.setReceiverBank((dy.getDynamicObject("receiverbank") == null) ? "" : dy.getDynamicObject("receiverbank").getString("name"));
                positiveInfo.setReceiverBankNo(dy.getString("receiverbankno"));
                positiveInfo.setAccepterName(dy.getString("acceptername"));
                positiveInfo.setAccepterAccount(dy.getString("accepteraccount"));
                positiveInfo.setAccepterBank((dy.getDynamicObject("accepterbank") == null) ? "" : dy.getDynamicObject("accepterbank").getString("name"));
                positiveInfo.setAccepterBankNo(dy.getString("accepterbankno"));
                positiveInfo.setCurrency((dy.getDynamicObject("currency") == null) ? "" : dy.getDynamicObject("currency").getString("name"));
                // String.valueOf uses BigDecimal.toString, which keeps the scale: an amount
                // 1000.50 stored with scale 2 comes out as "1000.50".
                positiveInfo.setAmount(String.valueOf(dy.getBigDecimal("amount")));
                positiveInfo.setSupperBillAmount(String.valueOf(dy.getBigDecimal("supperbillamount")));
                positiveInfo.setSubBillStartFlag(dy.getString("subbillstartflag"));
                positiveInfo.setSubBillEndFlag(dy.getString("subbillendflag"));
                positiveInfo.setDraftBillStatus(dy.getString("draftbillstatus"));
                positiveInfo.setEleDraftStatus(dy.getString("eledraftstatus"));
                // Pool and lock user are references present only in the receivable field list.
                positiveInfo.setBillPool((dy.getDynamicObject("billpool") == null) ? "" : dy.getDynamicObject("billpool").getString("name"));
                positiveInfo.setLockBillUser((dy.getDynamicObject("lockbilluser") == null) ? "" : dy.getDynamicObject("lockbilluser").getString("name"));
                positiveInfo.setSource(dy.getString("source"));
        }else{
                positiveInfo.setCompany((dy.getDynamicObject("company") == null) ? "" :dy.getDynamicObject("company").getString("name"));
                // Payable bills carry no bank account key in selectPaySelectors, so an empty
                // string keeps the DTO shape the same as for receivable bills.
                positiveInfo.setBankAccount("");
                positiveInfo.setBizDate((dy.getDate("bizdate") == null) ? "" : DateUtils.formatString(dy.getDate("bizdate"), "yyyyMMdd"));
                positiveInfo.setDraftBillType((dy.getDynamicObject("draftbilltype") == null) ? "" : dy.getDynamicObject("draftbilltype").getString("name"));
                positiveInfo.setDraftBillNo(dy.getString("draftbillno"));
                positiveInfo.setIssueDate((dy.getDate("issuedate") == null) ? "" : DateUtils.formatString(dy.getDate("issuedate"), "yyyyMMdd"));
                positiveInfo.setDraftBillExpireDate((dy.getDate("draftbillexpiredate") == null) ? "" : DateUtils.formatString(dy.getDate("draftbillexpiredate"), "yyyyMMdd"));
                positiveInfo.setIsTransfer(dy.getString("istransfer"));
                positiveInfo.setIsSplit(dy.getString("issplit"));
                positiveInfo.setIsPayInterest(dy.getString("ispayinterest"));
                positiveInfo.setReturnNoteTag("");
                positiveInfo.setAcceptNo(dy.getString("acceptno"));
                positiveInfo.setPayeeType(dy.getString("payeetype"));
                // The deliverer name, account, bank and bank number are likewise blank for payable
                // bills.
                positiveInfo.setDeliverName("");
                positiveInfo.setDeliverAccountText("");
                positiveInfo.setDeliverOpenBank("");
                positiveInfo.setDeliverOpenBankNum("");
                positiveInfo.setDrawerName(dy.getString("drawername"));
                positiveInfo.setDrawerAccountName(dy.getString("draweraccountname"));
                // The drawer bank is a text field on payable bills and is copied directly rather
                // than through a reference name; the accepter bank below works the same way.
                positiveInfo.setDrawerBank(dy.getString("drawerbankname"));
                positiveInfo.setDrawerBankNo(dy.getString("drawerbankno"));
                positiveInfo.setReceiverName(dy.getString("receivername"));
                positiveInfo.setReceiverAccount(dy.getString("receiveraccount"));
                // The receiver bank, like the currency, is still a reference here and is resolved
                // to its name.
                positiveInfo.setReceiverBank((dy.getDynamicObject("receiverbank") == null) ? "" : dy.getDynamicObject("receiverbank").getString("name"));
                positiveInfo.setReceiverBankNo(dy.getString("receiverbankno"));
                positiveInfo.setAccepterName(dy.getString("acceptername"));
                positiveInfo.setAccepterAccount(dy.getString("accepteraccount"));
                positiveInfo.setAccepterBank(dy.getString("accepterbankname"));
                positiveInfo.setAccepterBankNo(dy.getString("accepterbankno"));
                positiveInfo.setCurrency((dy.getDynamicObject("currency") == null) ? "" : dy.getDynamicObject("currency").getString("name"));
                positiveInfo.setAmount(String.valueOf(dy.getBigDecimal("amount")));
                positiveInfo.setSupperBillAmount(String.valueOf(dy.getBigDecimal("supperbillamount")));
                positiveInfo.setSubBillStartFlag(dy.getString("subbillstartflag"));
                positiveInfo.setSubBillEndFlag(dy.getString("subbillendflag"));
                positiveInfo.setDraftBillStatus(dy.getString("draftbillstatus"));
                positiveInfo.setEleDraftStatus(dy.getString("eledraftstatus"));
                // Pool and lock user have no payable counterpart and are sent blank.
                positiveInfo.setBillPool("");
                positiveInfo.setLockBillUser("");
                positiveInfo.setSource(dy.getString("source"));
        }


        // Resolved references and dates never come back as null; fields copied straight with
        // getString pass through exactly as read.
        return positiveInfo;
    }

}
