/*
 * Looks up receivable bills by the draftBillNo request parameter and flattens their endorsement
 * entries into one list, one DTO per entry, each repeating its parent bill's numbers. Bills are
 * loaded twice: first with only the id field to find matches, then by primary key against the full
 * entity type so the entry collection can be read. Code 2001 means no bill or no entry was found;
 * 2000 with success false means an exception.
 */
package kd.tmc.cdm.webapi.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.api.ApiResult;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.tmc.cdm.webapi.bizdto.BillBackInfoDto;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;

public class BillBackInfoPlugin implements IBillWebApiPlugin {

    public ApiResult doCustomService(Map<String, Object> params) {
        ApiResult result = new ApiResult();
        result.setSuccess(true);

        try {
            // 根据票据号码查询票据
            DynamicObject[] receiveIds = TmcDataServiceHelper.load(
                    "cdm_receivablebill",
                    "id",
                    new QFilter[]{
                            new QFilter("draftbillno", QCP.equals, params.get("draftBillNo")),
                    }
            );

            // This early exit and the empty-result check below share one code and message, so
            // callers cannot tell a missing bill from one with no endorsements; success stays true
            // in both.
            if (receiveIds == null || receiveIds.length <= 0) {
                result.setErrorCode("2001");
                result.setMessage(ResManager.loadKDString("该票据背书信息不存在", "BillBackInfoPlugin_0", "tmc-cdm-webapi", new Object[0]));
                return result;
            }

            // 根据票据id查询应收票据详细信息
            Object[] pkValueArray = Arrays.stream(receiveIds).map(o -> o.getLong("id")).toArray();
            // Ids from the first load are read as longs and used to reload the bills with all
            // their fields.
            DynamicObject[] receiveDys = TmcDataServiceHelper.load(pkValueArray, EntityMetadataCache.getDataEntityType("cdm_receivablebill"));

            // 构造参数
            List<BillBackInfoDto> resultList = new ArrayList<>(10);
            // Output follows bill order, then entry order within each bill.
            for (DynamicObject receiveDy : receiveDys) {
                DynamicObjectCollection entryBackInfos = receiveDy.getDynamicObjectCollection("endorseentry");
                if (!entryBackInfos.isEmpty()) {
                    for (DynamicObject entryBackInfo : entryBackInfos) {
                        BillBackInfoDto billBackInfo = new BillBackInfoDto();
                        billBackInfo.setBillNo(receiveDy.getString("billno"));
                        billBackInfo.setDraftBillNo(receiveDy.getString("draftbillno"));
                        billBackInfo.setEndorseType(entryBackInfo.getString("endorsetype"));
                        billBackInfo.setInitiatorName(entryBackInfo.getString("initiatorname"));
                        billBackInfo.setOpponentName(entryBackInfo.getString("opponentname"));
                        // Dates become eight-digit yyyyMMdd strings, and a null date becomes an
                        // empty string rather than null.
                        billBackInfo.setSignDate((entryBackInfo.getDate("signdate") == null) ? "" : DateUtils.formatString(entryBackInfo.getDate("signdate"), "yyyyMMdd"));
                        billBackInfo.setPledgeReleaseDate((entryBackInfo.getDate("pledgereleasedate") == null) ? "" : DateUtils.formatString(entryBackInfo.getDate("pledgereleasedate"), "yyyyMMdd"));
                        billBackInfo.setEndorseIsTransfer(entryBackInfo.getString("endorseistransfer"));

                        resultList.add(billBackInfo);
                    }
                }
            }
            if (resultList.isEmpty()) {
                result.setErrorCode("2001");
                result.setMessage(ResManager.loadKDString("该票据背书信息不存在", "BillBackInfoPlugin_0", "tmc-cdm-webapi", new Object[0]));
                return result;
            }
            result.setData(resultList);
        } catch (Exception e) {
            result.setSuccess(false);
            result.setErrorCode("2000");
            result.setMessage(ResManager.loadKDString("BillBackInfoPlugin has err:"+e.getMessage(), "BillBackInfoPlugin_1", "tmc-cdm-webapi", new Object[0]));
        }


        return result;
    }
}
