/*
 * Checks the evaluation services against the in-memory stubs, by their return values and by the
 * messages MessageCenter prints. JUnit builds a new instance for each test, so each test gets a
 * freshly saved task. The id list also carries the unknown id -1, and some tests save extra rows
 * before asserting.
 */
package kd.sihc.soeem.mservice;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.HostExample;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soeem.mservice.login.SoeemBizLoginService;

class SoeemServicesTest {
    /**
     * The task has one content row with one real outsider (phone 139), one real inner row and one
     * anonymous row (account anon, password pw, body body).
     */
    private final DynamicObject evalTaskDO = HostExample.saveTask("139", "anon", "pw", "body");
    private final String taskId = evalTaskDO.getString("id");
    private final List<Long> taskIds = Arrays.asList(evalTaskDO.getLong("id"), -1L);
    private final DynamicObject contentDO = evalTaskDO.getDynamicObjectCollection("contententryentity").get(0);
    private final String outsiderId = contentDO.getDynamicObjectCollection("realoutsidersubentry").get(0).getString("id");
    private final String innerId = contentDO.getDynamicObjectCollection("realinnersubentry").get(0).getString("id");
    private final String anonId = contentDO.getDynamicObjectCollection("evaluatoranonsubentry").get(0).getString("id");
    private final SoeemBizLoginService loginService = new SoeemBizLoginService();

    /** 返回发出的消息与发送结果 */
    private static String sendAndRecord(Supplier<?> send) {
        PrintStream out = System.out;
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        // Restoring the old stream right after the call leaves only this call's printed lines,
        // followed by the result's toString.
        System.setOut(new PrintStream(messages, true));
        Object result = send.get();
        System.setOut(out);
        return messages + "" + result;
    }

    @Test
    void sendMsgByEvaluators() {
        EvalTaskService service = new EvalTaskService();
        // An empty outsider set drops the outsider, while a null inner set keeps the inner row.
        assertEquals("message 7 to [" + innerId + "]\n{success=true, count=1}", sendAndRecord(() ->
                service.sendMsgByEvaluators(taskIds, 7L, Collections.emptySet(), null, null, true)));
        // Content filter {-1} matches no row, so nothing is printed.
        assertEquals("{success=false, count=0}", sendAndRecord(() -> service.sendMsgByEvaluators(taskIds, 7L, null, null, Collections.singleton(-1L), true)));
        // Per-receiver mode prints one line each, outsider before inner.
        assertEquals("message 7 to [" + outsiderId + "]\nmessage 7 to [" + innerId + "]\n{success=true, count=2}",
                sendAndRecord(() -> service.sendMsgByEvaluators(taskIds, 7L, null, null, null, false)));
    }

    @Test
    void send() {
        EvalMsgSendService service = new EvalMsgSendService();
        // Scene 1002 is expected to send template 2002 in one batch. An empty task id list and the
        // unknown scene 9999 are expected to give null.
        assertEquals("message 2002 to [" + outsiderId + ", " + innerId + "]\n{success=true, count=2}", sendAndRecord(() -> service.send(taskIds, 1002L, "test")));
        assertNull(service.send(Collections.emptyList(), 1001L, "test"));
        assertNull(service.send(taskIds, 9999L, "test"));
    }

    @Test
    void generateEvalReport() {
        // This adds a row without evaluators, so the reports should count 3 and 0.
        evalTaskDO.getDynamicObjectCollection("contententryentity").add(HostExample.row());
        new HRBaseServiceHelper("bes_evaltask").saveOne(evalTaskDO);
        new EvalReportService().generateEvalReport(taskIds);
        for (DynamicObject reportContentDO : evalTaskDO.getDynamicObjectCollection("contententryentity")) {
            DynamicObject evalReportDO = new HRBaseServiceHelper("bes_evalreport").queryOne("", new QFilter("evalcontent", "=", reportContentDO.get("id")).toArray());
            assertEquals(taskIds.get(0), evalReportDO.get("evaltask"));
            assertEquals(reportContentDO == contentDO ? 3 : 0, evalReportDO.get("evaluatornum"));
        }
    }

    /**
     * Saves a login parameter that links the task to an eval body and returns its id.
     */
    private String loginParamId(String evalBody) {
        return new HRBaseServiceHelper("bes_loginbizparam").saveOne(HostExample.row("evaltaskid", taskIds.get(0), "evalbody", evalBody)).getString("id");
    }

    @Test
    void getRealBizUserId() {
        // Login type 1 with phone 139 expects the task id to resolve to the outsider. With phone
        // 138, the id comes back unchanged.
        assertEquals(outsiderId, loginService.getRealBizUserId(taskId, "1", "139"));
        assertEquals(taskId, loginService.getRealBizUserId(taskId, "1", "138"));
        assertEquals(outsiderId, loginService.getRealBizUserId(outsiderId, "1", "139"));
        // Type 3 with account anon expects the anonymous row for body "body" or "0", and the
        // parameter id itself for "other".
        assertEquals(anonId, loginService.getRealBizUserId(loginParamId("body"), "3", "anon"));
        assertEquals(anonId, loginService.getRealBizUserId(loginParamId("0"), "3", "anon"));
        String otherBodyParamId = loginParamId("other");
        assertEquals(otherBodyParamId, loginService.getRealBizUserId(otherBodyParamId, "3", "anon"));
    }

    @Test
    void checkUserIdAndPhone() {
        assertTrue(loginService.checkUserIdAndPhone(taskId, "139"));
        assertFalse(loginService.checkUserIdAndPhone(taskId, "138"));
        assertFalse(loginService.checkUserIdAndPhone("", "139"));
        // After the outsider is tracked with phone 139, its own id is expected to match only that
        // phone.
        new HRBaseServiceHelper("bes_trackevaluatorreal").saveOne(HostExample.row("evaloutsiderentryid", Long.valueOf(outsiderId), "evalorouttel", "139"));
        assertTrue(loginService.checkUserIdAndPhone(outsiderId, "139"));
        assertFalse(loginService.checkUserIdAndPhone(outsiderId, "138"));
    }

    @Test
    void checkUserIdAndUserNamePassword() {
        // Only the anonymous row's id is expected to match the credentials that saveTask inserted.
        assertTrue(loginService.checkUserIdAndUserNamePassword(anonId, "anon", "pw"));
        assertFalse(loginService.checkUserIdAndUserNamePassword(anonId, "anon", "pw2"));
        assertFalse(loginService.checkUserIdAndUserNamePassword(outsiderId, "anon", "pw"));
    }
}
