package kd.bos.host;

import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.sihc.soeem.mservice.EvalMsgSendService;
import kd.sihc.soeem.mservice.EvalReportService;
import kd.sihc.soeem.mservice.EvalTaskService;
import kd.sihc.soeem.mservice.login.SoeemBizLoginService;

/** 宿主示例（替身）：保存数据，像宿主一样调用六项服务 */
public class HostExample {
    public static DynamicObject row(Object... namesAndValues) {
        DynamicObject row = new DynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    public static DynamicObject saveTask(String phone, String account, String password, String evalBody) {
        DynamicObject anonDO = row("accountanon", account, "passwordanon", password, "evalbodynameanon", evalBody);
        DynamicObject contentDO = row();
        contentDO.getDynamicObjectCollection("realoutsidersubentry").add(row("evalorouttel", phone));
        contentDO.getDynamicObjectCollection("realinnersubentry").add(row());
        contentDO.getDynamicObjectCollection("evaluatoranonsubentry").add(anonDO);
        DynamicObject evalTaskDO = row();
        evalTaskDO.getDynamicObjectCollection("contententryentity").add(contentDO);
        new HRBaseServiceHelper("bes_evaltask").saveOne(evalTaskDO);
        HRDBUtil.query(new DBRoute("hr"), "INSERT INTO t_bes_evaluatoranon VALUES (?, ?, ?)", new Object[]{anonDO.get("id"), account, password}, null);
        return evalTaskDO;
    }

    public static void main(String[] args) {
        DynamicObject evalTaskDO = saveTask("13800000000", "anon01", "secret", "body01");
        String taskId = evalTaskDO.getString("id");
        List<Long> taskIds = Collections.singletonList(evalTaskDO.getLong("id"));
        SoeemBizLoginService loginService = new SoeemBizLoginService();
        String anonId = loginService.getRealBizUserId(new HRBaseServiceHelper("bes_loginbizparam").saveOne(row("evaltaskid", taskIds.get(0), "evalbody", "body01")).getString("id"), "3", "anon01");
        new EvalReportService().generateEvalReport(taskIds);
        System.out.println("1 " + new EvalMsgSendService().send(taskIds, 1001L, "host")
                + "\n2 " + new EvalTaskService().sendMsgByEvaluators(taskIds, 2002L, null, null, null, false)
                + "\n3 " + new HRBaseServiceHelper("bes_evalreport").queryOne("", new QFilter("evaltask", "=", taskIds.get(0)).toArray())
                + "\n4 " + loginService.getRealBizUserId(taskId, "1", "13800000000") + " " + anonId
                + "\n5 " + loginService.checkUserIdAndPhone(taskId, "13800000000")
                + "\n6 " + loginService.checkUserIdAndUserNamePassword(anonId, "anon01", "secret"));
    }
}
